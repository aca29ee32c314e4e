/*
 * End-to-end tests of the leaderboards, the five-point removal, the gift hall and the profile
 * achievements, each run against the game server started in AppTest. Each test starts the app as a
 * new guest and looks up that guest's record on the server with me(). It edits the record while
 * holding the server's monitor, then drives the screens with clicks, swipes and back presses. It
 * checks both what the screens show and how the record has changed. The private helpers at the end
 * find dialog layers, list rows and achievement cups, and close the league help that covers a
 * board.
 */
package com.allefen.QDay;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.MainPages.LeaderBoards.DialogDecrease5Point;
import com.allefen.QDay.Main.MainPages.LeaderBoards.FragBaseLeaderBoard;
import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.Main.MainPages.Store.FragStore;
import com.allefen.QDay.Main.MainPages.Store.RelStoreDialog;
import com.allefen.QDay.Main.Others.Dialogs.RelDialogSpecial;
import com.allefen.QDay.Main.Others.GiftHall.Dialogs.RelDialogGiftHall;
import com.allefen.QDay.Main.Others.GiftHall.FragGifthall;
import com.allefen.QDay.Main.Select._Select._FragSelect;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Leaderboards, removing 5 points, the gift hall and achievements. */
@Config(qualifiers = "w360dp-h780dp")
public class BoardJobsTest extends AppTest {

    /** The stand-in's first special league. */
    static final long SPECIAL = 2001;

    /** The special board from the footer, the next league by arrow, total and normal by swipes. */
    @Test
    public void leaderboardsByFooterArrowsAndSwipes() {
        // The user record is fetched after the guest exists, because me() finds it by the token
        // that startToHome stored.
        toHomeAsGuest();
        GameServer.User u = me();
        // Writes the record while holding the server's monitor, so it runs under the same lock as
        // any other code that synchronizes on the server.
        synchronized (server) {
            u.points.put(SPECIAL, 17);
            u.won = 900000;
        }
        click(R.id.relWinner);
        waitFor("special board", () -> current() instanceof FragBaseLeaderBoard && text(R.id.nameOFLeader).equals("لیگ ویژه"));
        closeHelp();
        // The banner shows the 17 points put on the special league above, and the row ending in
        // the guest's name and score shows that the user is listed on that board.
        assertEquals("17", text(R.id.txtNumOfCupBanner));
        assertTrue(rows().toString(), rows().stream().anyMatch(r -> r.endsWith(" مهمان 17 امتیاز 333333 تومان")));

        // The next-league arrow goes to the bomb league, where no points were set, so the banner
        // reads 0 and no row carries the 17.
        click(R.id.imgLast);
        waitFor("bomb board", () -> text(R.id.nameOFLeader).equals("لیگ بمب"));
        closeHelp();
        assertEquals("0", text(R.id.txtNumOfCupBanner));
        assertTrue(rows().toString(), rows().stream().noneMatch(r -> r.contains(" مهمان 17 ")));

        // A leftward fling across the right pager leaves the league boards for the total board.
        // Its banner has no league title, which is why the wait checks that the topic is hidden
        // and the banner is shown.
        swipe(R.id.scrollViewPagerRight, -300);
        waitFor("total board", () -> !visible(R.id.topic) && visible(R.id.relParentBanner));
        idle(1200);
        closeHelp();
        assertEquals("1", text(R.id.txtMedalBanner));
        assertEquals("900,000", text(R.id.txtNumMoneyBanner));
        // The 900000 set as the user's winnings comes back grouped as 900,000, and with that sum
        // the guest is first in the list.
        assertEquals("1 مهمان 900,000 تومان", rows().get(0));

        // Two rightward flings on the left pager lead to the normal board. The pause between them
        // lets the first page change finish before the second fling starts.
        swipe(R.id.scrollViewPagerLeft, 300);
        idle(1200);
        swipe(R.id.scrollViewPagerLeft, 300);
        // The guest has no points in the first normal league, so the no-points panel shows and the
        // previous-league arrow is disabled.
        waitFor("normal board", () -> main.findViewById(R.id.relNoPoints).getVisibility() == View.VISIBLE);
        closeHelp();
        assertEquals("تاریخ", text(R.id.nameOFLeader));
        assertTrue(texts().contains("هنوز در این لیگ بازی نکرده‌اید"));
        assertFalse(main.findViewById(R.id.imgPast).isEnabled());
        // On the last league the next arrow turns off and the previous arrow turns on, which is
        // the mirror of the first league's state.
        click(R.id.imgLast); // the stand-in's last normal league
        waitFor("science board", () -> text(R.id.nameOFLeader).equals("علوم"));
        closeHelp();
        assertFalse(main.findViewById(R.id.imgLast).isEnabled());
        assertTrue(main.findViewById(R.id.imgPast).isEnabled());
        click(R.id.txtSpecial); // each tab keeps its league and the arrows that go with it
        waitFor("bomb board again", () -> text(R.id.nameOFLeader).equals("لیگ بمب"));
        closeHelp();
        assertTrue(main.findViewById(R.id.imgPast).isEnabled());
        click(R.id.txtNormal);
        waitFor("science board again", () -> text(R.id.nameOFLeader).equals("علوم") && main.findViewById(R.id.relNoPoints).isShown());
        closeHelp();
        assertFalse(main.findViewById(R.id.imgLast).isEnabled());
        // The start-game link leaves the board for the league list.
        click(R.id.txtStartGame);
        idle(600);
        waitFor("league list", () -> current() instanceof _FragSelect);
    }

    /** With a life, 5 points leave the special-league score and the board reloads. */
    @Test
    public void removingFivePointsSpendsALife() {
        // One life turns 7 special points into 2, because 7 - 5 = 2.
        toHomeAsGuest();
        GameServer.User u = me();
        synchronized (server) {
            u.points.put(SPECIAL, 7);
        }
        click(R.id.relWinner);
        waitFor("decrease button", () -> text(R.id.nameOFLeader).equals("لیگ ویژه") && visible(R.id.relDecreasePoint));
        closeHelp();
        click(R.id.relDecreasePoint);
        // The decrease dialog goes into the top dialog layer, and its text offers to spend a life
        // because the user still has one.
        assertTrue(layer(R.id.relMainDialogs) instanceof DialogDecrease5Point);
        assertTrue(texts(), texts().contains("استفاده از جون"));
        click(R.id.relBackToWinner);
        waitFor("success box", () -> texts().contains("۵ امتیاز با موفقیت از شما کم شد"));
        assertEquals(2, (int) u.points.get(SPECIAL));
        // After one removal the server holds 2 lives.
        assertEquals(2, u.life);
        idle(1500);
        // After the success box the board loads again, and the wait ends only once the banner
        // shows the new score of 2.
        waitFor("reloaded board", () -> current() instanceof FragBaseLeaderBoard && text(R.id.txtNumOfCupBanner).equals("2"));
    }

    /** The server refuses when the last life is gone elsewhere; with no life left the dialog leads to the store. */
    @Test
    public void removingPointsWithoutALife() {
        // With life set to 0 on the server while the screen still offers a life, the server
        // refuses the removal and the 17 points stay.
        toHomeAsGuest();
        GameServer.User u = me();
        synchronized (server) {
            u.points.put(SPECIAL, 17);
            u.life = 0;
        }
        click(R.id.relWinner);
        waitFor("decrease button", () -> text(R.id.nameOFLeader).equals("لیگ ویژه") && visible(R.id.relDecreasePoint));
        closeHelp();
        click(R.id.relDecreasePoint);
        click(R.id.relBackToWinner);
        waitFor("refusal", () -> texts().contains("خطا. لطفا دوباره تلاش کنید"));
        assertEquals(17, (int) u.points.get(SPECIAL));
        // The back press closes the error box, which leaves the decrease dialog open, so the same
        // button can be tapped again after a life is restored.
        main.onBackPressed();

        // With exactly one life the second tap succeeds: 17 - 5 = 12 and the life count falls to
        // 0.
        synchronized (server) {
            u.life = 1;
        }
        click(R.id.relBackToWinner);
        waitFor("success box", () -> texts().contains("۵ امتیاز با موفقیت از شما کم شد"));
        idle(1500);
        main.onBackPressed();
        // The reloaded board shows 12, and the decrease dialog now offers to buy a life. Its
        // button opens the store without spending anything, so life stays 0 and points stay 12.
        waitFor("reloaded board", () -> current() instanceof FragBaseLeaderBoard && text(R.id.txtNumOfCupBanner).equals("12") && visible(R.id.relDecreasePoint));
        closeHelp();
        click(R.id.relDecreasePoint);
        assertTrue(texts(), texts().contains("خرید جون"));
        click(R.id.relBackToWinner);
        waitFor("store", () -> current() instanceof FragStore);
        assertEquals(0, u.life);
        assertEquals(12, (int) u.points.get(SPECIAL));
    }

    /** A step's normal reward, the VIP pass paid at the bank gateway, then the step's VIP reward. */
    @Test
    public void giftHallRewardsAndVipPass() throws Exception {
        // A hall count of 3 makes step 0 claimable, so its dark (normal) button shows and the
        // light (VIP) one does not.
        toHomeAsGuest();
        GameServer.User u = me();
        synchronized (server) {
            u.hallCount = 3;
        }
        // Baselines are read before any claim, so the later waits can check a rise of exactly one
        // ticket and one golden.
        int ticket = u.ticket, golden = u.golden;
        openHall();
        assertEquals("3", text(R.id.Score_today));
        View step = hallRow(0);
        assertTrue(step.findViewById(R.id.btnActionDark).isShown());
        assertFalse(step.findViewById(R.id.btnActionLight).isShown());

        // Buying the VIP pass opens the store dialog in the hall's dialog layer, and its buy
        // button starts a browser intent at the gateway's page.
        click(R.id.btnBuy);
        idle(800);
        View shop = layerOf(R.id.RelDialogHelpGiftHall);
        assertTrue(String.valueOf(shop), shop instanceof RelStoreDialog);
        assertTrue(texts(), texts().contains("20,000 تومان"));
        shop.findViewById(R.id.relBuy).performClick();
        waitFor("the gateway", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Paying on the gateway page marks the pass on the server. The return link is not handed
        // back to the app here, so the hall is reopened to pick up the pass.
        gateway(browser.getDataString(), true); // paid on the page; its return link is ShopJobsTest's
        assertTrue(u.hallVip);

        main.onBackPressed();
        waitFor("home", () -> current() instanceof FragMain);
        idle(1000);
        openHall();
        // With the pass owned the buy panel is gone, and step 0 offers the VIP reward.
        assertEquals(View.GONE, main.findViewById(R.id.relBottom).getVisibility());
        hallRow(0).findViewById(R.id.btnActionLight).performClick();
        waitFor("VIP reward", () -> u.golden == golden + 1 && !hallRow(0).findViewById(R.id.btnActionLight).isShown());
        // The VIP reward comes first, then the normal one. After both claims the hall's pointer on
        // the server has moved to 1.
        hallRow(0).findViewById(R.id.btnActionDark).performClick();
        waitFor("normal reward", () -> u.ticket == ticket + 1 && !hallRow(0).findViewById(R.id.btnActionDark).isShown());
        assertEquals(1, u.hallPtr);
        waitFor("header", () -> text(R.id.txtHeaderGolden).equals(String.valueOf(golden + 1)));
    }

    /** A step's description and its "play" button, the help, the story of past halls, a failed claim retried. */
    @Test
    public void giftHallDescriptionHelpStoryAndRetry() {
        toHomeAsGuest();
        GameServer.User u = me();
        synchronized (server) {
            u.hallCount = 3;
        }
        int ticket = u.ticket;
        openHall();
        // The help opens in the hall's own dialog layer, not in the main dialog layer.
        click(R.id.imgHelp);
        waitFor("help", () -> texts().contains("با هر جواب درست در لیگ‌های ویژه"));
        layerOf(R.id.RelDialogHelpGiftHall).findViewById(R.id.btnBack).performClick();
        idle(800);

        // The story list loads its seasons first. Tapping its first row opens that story's text.
        click(R.id.btnStory);
        idle(800);
        waitFor("stories", () -> texts().contains("فصل دوم"));
        RecyclerView stories = layerOf(R.id.RelDialogHelpGiftHall).findViewById(R.id.recycler);
        stories.getChildAt(0).findViewById(R.id.itemStory).performClick();
        idle(800);
        waitFor("story", () -> texts().contains("روزی روزگاری تالاری پر از جایزه بود."));
        assertTrue(texts().contains("آغاز"));
        main.onBackPressed();
        idle(800);

        // The next gift-hall request fails, so the tap gives no ticket and the row's progress view
        // turns into a retry control.
        server.failNext("giftHall/get");
        hallRow(0).findViewById(R.id.btnActionDark).performClick();
        idle(1500);
        assertEquals(ticket, u.ticket);
        // The adapter is kept so that the wait can tell when the list has been rebuilt after the
        // retried claim, and not just updated.
        RecyclerView.Adapter<?> before = ((RecyclerView) main.findViewById(R.id.rvHall)).getAdapter();
        hallRow(0).findViewById(R.id.mProgressDark).performClick();
        waitFor("retried claim", () -> u.ticket == ticket + 1 && ((RecyclerView) main.findViewById(R.id.rvHall)).getAdapter() != before);
        idle(800);
        ((RecyclerView) main.findViewById(R.id.rvHall)).scrollToPosition(0); // back from the list's scroll to the current step
        waitFor("claimed step", () -> hallRow(0) != null && !hallRow(0).findViewById(R.id.btnActionDark).isShown());

        // Tapping the step's image opens its description, which shows the hall count of 3. Its
        // button leads to the league list so that the user can play for more.
        hallRow(0).findViewById(R.id.orgimal).performClick();
        idle(800);
        View desc = layerOf(R.id.RelDialogHelpGiftHall);
        assertEquals("3", ((TextView) desc.findViewById(R.id.txtScoreCount)).getText().toString());
        desc.findViewById(R.id.relBuy).performClick();
        waitFor("league list", () -> current() instanceof _FragSelect);
    }

    /** A closed hall shows its teaser; "notify me" registers once, then the button only closes. */
    @Test
    public void giftHallTeaserNotifyMe() {
        // The hall is closed on the server for this test only. The finally block reopens it so
        // that later tests see an open hall.
        server.setGiftHallOpen(false);
        try {
            toHomeAsGuest();
            waitFor("teaser entry", () -> visible(R.id.txtTimer));
            click(R.id.relGiftHall);
            assertTrue(layer(R.id.relMainDialogs) instanceof RelDialogGiftHall);
            assertEquals("تالار بهار", text(R.id.hallName));
            assertEquals("باخبرم کن", text(R.id.btnCancell));
            assertEquals("3", text(R.id.txtCoin));
            click(R.id.relBuy);
            // Notify-me sets the alert flag on the server and closes the dialog.
            waitFor("alert", () -> me().hallAlert && layer(R.id.relMainDialogs) == null);
            // Opened again, the dialog's button only closes it and sends nothing, so the dialog
            // layer is empty afterwards.
            click(R.id.relGiftHall);
            assertEquals("بستن", text(R.id.btnCancell));
            click(R.id.relBuy);
            assertEquals(null, layer(R.id.relMainDialogs));
        } finally {
            server.setGiftHallOpen(true);
        }
    }

    /** The profile's achievements: claim a finished one, see another's details, turn to a locked page. */
    @Test
    public void achievementsClaimDetailsAndPages() {
        // One game and two right answers finish the first cup and leave the second at 2 of 5.
        toHomeAsGuest();
        GameServer.User u = me();
        synchronized (server) {
            u.games = 1;
            u.trueCount = 2;
        }
        int ticket = u.ticket;
        click(R.id.relProfile);
        waitFor("profile", () -> visible(R.id.btnGotoAchievement));
        click(R.id.btnGotoAchievement);
        waitFor("level 1 page", () -> achievement(0) != null && achievement(1) != null);
        assertEquals("برنزی", text(R.id.txtMedal));
        assertEquals("دریافت جایزه", ((TextView) achievement(0).findViewById(R.id.txtAccept)).getText().toString());
        assertEquals("2 / 5", ((TextView) achievement(1).findViewById(R.id.txtAccept)).getText().toString());
        // Claiming the finished cup adds one ticket, and its label switches from the claim text to
        // the cup's goal.
        achievement(0).findViewById(R.id.imgGetReward).performClick();
        waitFor("claimed", () -> u.achDone.contains(1) && ((TextView) achievement(0).findViewById(R.id.txtAccept)).getText().toString().equals("1 یک بازی انجام بده"));
        assertEquals(ticket + 1, u.ticket);

        achievement(1).findViewById(R.id.relParentReceive).performClick();
        idle(300);
        assertTrue(layer(R.id.relMainDialogs) instanceof RelDialogSpecial);
        assertTrue(texts().contains("به 5 سوال درست جواب بده"));
        main.onBackPressed();

        // A locked cup on the next page opens no details dialog, unlike the unlocked cup tapped
        // before.
        click(R.id.imgRight);
        waitFor("level 2 page", () -> text(R.id.txtMedal).equals("نقره ای") && achievement(0) != null
                && ((TextView) achievement(0).findViewById(R.id.txtAccept)).getText().toString().equals("1 یک لیگ را ببر"));
        achievement(0).findViewById(R.id.relParentReceive).performClick();
        idle(300);
        assertEquals(null, layer(R.id.relMainDialogs));
    }

    /** The app opens on the user's level; claiming the last achievement turns it to -1, which opens the fourth page. */
    @Test
    public void achievementsAllTaken() {
        // All five earlier achievements are marked done, so the user's level is the third page,
        // and the sixth cup (50 right answers) is ready to claim.
        toHomeAsGuest();
        GameServer.User u = me();
        synchronized (server) {
            u.games = 1;
            u.wins = 5;
            u.trueCount = 50;
            u.achDone.addAll(List.of(1, 2, 3, 4, 5));
        }
        // Starting home again makes the app read the level that was set above, so the achievement
        // screen opens on that page.
        toHomeAsGuest();
        click(R.id.relProfile);
        waitFor("profile", () -> visible(R.id.btnGotoAchievement));
        click(R.id.btnGotoAchievement);
        waitFor("level 3 page", () -> text(R.id.txtMedal).equals("طلایی") && achievement(1) != null
                && ((TextView) achievement(1).findViewById(R.id.txtAccept)).getText().toString().equals("دریافت جایزه"));
        // The next-page arrow stays off until the last achievement is taken.
        assertFalse(main.findViewById(R.id.imgRight).isEnabled());
        achievement(1).findViewById(R.id.imgGetReward).performClick();
        waitFor("claimed", () -> u.achDone.contains(6) && ((TextView) achievement(1).findViewById(R.id.txtAccept)).getText().toString().equals("50 به 50 سوال درست جواب بده"));
        // Claiming the sixth cup pays 5000 in money and sets the level to -1. The arrows then
        // reach a fourth page that says every achievement is taken.
        assertEquals(5000, u.money);
        idle(500);
        click(R.id.imgLeft);
        click(R.id.imgRight);
        click(R.id.imgRight);
        waitFor("last page", () -> text(R.id.txtMedal).equals("پایان") && visible(R.id.relAllPoints));
        assertTrue(texts().contains("همه دستاوردها را گرفته‌اید"));
    }

    /**
     * Waits for the home screen's hall entry, then for the hall's first row to be laid out,
     * because hallRow(0) is what the tests tap.
     */
    private void openHall() {
        waitFor("gift hall entry", () -> visible(R.id.relGiftHall));
        click(R.id.relGiftHall);
        idle(600);
        waitFor("gift hall", () -> current() instanceof FragGifthall && hallRow(0) != null);
    }

    /** The gift hall's row of step i (null until shown). */
    private View hallRow(int i) {
        RecyclerView r = main.findViewById(R.id.rvHall);
        RecyclerView.ViewHolder h = r == null ? null : r.findViewHolderForAdapterPosition(i);
        return h == null ? null : h.itemView;
    }

    /** The achievement page's i-th cup (null until shown). */
    private View achievement(int i) {
        RecyclerView r = main.findViewById(R.id.recyclerReceive);
        // Each list row holds three cups, so cup i is in row i / 3 and slot i % 3. For example,
        // cup 4 is in row 1, second slot. A cup that is not shown counts as absent.
        RecyclerView.ViewHolder h = r == null ? null : r.findViewHolderForAdapterPosition(i / 3);
        if (h == null) return null;
        View v = h.itemView.findViewById(new int[]{R.id.relItemReceive1, R.id.relItemReceive2, R.id.relItemReceive3}[i % 3]);
        return v.isShown() ? v : null;
    }

    /**
     * Gives the newest dialog on a layer, which is its last child, whether or not the layer is
     * visible.
     */
    private View layerOf(int id) {
        ViewGroup g = main.findViewById(id);
        return g.getChildCount() > 0 ? g.getChildAt(g.getChildCount() - 1) : null;
    }

    /**
     * Finds the server's record by the token of the guest that the app is now logged in as.
     */
    private GameServer.User me() {
        return server.user(token());
    }

    /** Closes the league help that opens by itself over a board. */
    private void closeHelp() {
        // The help opens on its own a short time after a board loads, so the method waits before
        // checking for it. It closes the help only when that text is on screen, and leaves other
        // dialogs open.
        idle(1200);
        View back = main.findViewById(R.id.relMainDialogs).findViewById(R.id.imgBack);
        if (back != null && texts().contains("راهنمای لیگ")) {
            back.performClick();
            idle(300);
        }
    }

    /**
     * Gives the first dialog of a layer, or null when the layer is hidden or empty, so that a
     * closed layer compares equal to null.
     */
    private View layer(int id) {
        ViewGroup g = main.findViewById(id);
        return g.getVisibility() == View.VISIBLE && g.getChildCount() > 0 ? g.getChildAt(0) : null;
    }

    /**
     * Shown means the view and all its ancestors are visible, so a view inside a hidden panel
     * counts as not visible.
     */
    private boolean visible(int id) {
        View v = main.findViewById(id);
        return v != null && v.isShown();
    }

    /** The texts of each row the board's list shows. */
    private List<String> rows() {
        // Joins each row's visible texts with spaces, in view order. Empty texts are kept, unlike
        // texts(), which skips them.
        RecyclerView r = main.findViewById(R.id.recyclerDisplaySteps);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < r.getChildCount(); i++) {
            List<String> l = new ArrayList<>();
            sub(r.getChildAt(i), l);
            out.add(String.join(" ", l));
        }
        return out;
    }

    private static void sub(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sub(((ViewGroup) v).getChildAt(i), out);
    }

    /** A quick horizontal fling across the view, dx pixels (negative: to the left). */
    private void swipe(int id, float dx) {
        View v = main.findViewById(id);
        long t = SystemClock.uptimeMillis();
        // A leftward fling starts at x 350 and a rightward one at x 10, so the path stays on the
        // view. With dx = -300 the moves go from 350 to 50 in five steps of 60 pixels, 10 ms
        // apart, which is fast enough to count as a fling.
        float x = dx < 0 ? 350 : 10, y = 200;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 5, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y, 0));
        idle(300);
    }
}
