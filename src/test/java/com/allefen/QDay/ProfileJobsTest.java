/*
 * Drives the profile screen, and the screens reached from it, through Robolectric. Each UI result
 * is checked against the fake game server's record for the signed-in guest. Each test starts with
 * toHomeAsGuest() and takes that record with server.user(token()). It then seeds or reads the
 * record's fields and clicks through the screens using the private helpers at the bottom. The
 * app's requests finish later, so the record and the screen are asserted only after waitFor() or
 * idle(). retry() only works after server.failNext() has made a request fail, so that the screen
 * shows its retry button.
 */
package com.allefen.QDay;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.allefen.QDay.Main.MainPages.LeaderBoards.FragBaseLeaderBoard;
import com.allefen.QDay.Main.MainPages.Profile._FragProfile;
import com.allefen.QDay.Main.Others.Achivment.FragAchivment;
import com.allefen.QDay.Main.Others.Date.FragDate;
import com.allefen.QDay.Main.MainPages.Profile.TruePercent.FragTruePercent;
import com.allefen.QDay.Main.Others.Wallet.FragWallet;

import com.allefen.QDay.Main.Others.Dialogs.Register.RelRegister;
import com.allefen.QDay.Main.Others.Wallet.History.FragHistoryWallet;
import com.allefen.QDay.Main.Select._Select._FragSelect;
import com.allefen.QDay.Setting.mLocalData;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import java.util.Map;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile, game history, accuracy stats and the wallet. */
public class ProfileJobsTest extends AppTest {

    @Test
    public void profileRenamesChoosesAvatarSharesAndLinks() {
        toHomeAsGuest();
        // a device with enough memory gets the cover flow rather than the three fixed slots
        ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
        // 3L << 30 is 3,221,225,472 bytes (3 GiB). The shadowed ActivityManager reports this
        // before openProfile(), so the profile reads it when the screen is built.
        mem.totalMem = 3L << 30;
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mem);
        // The server's live record for this guest: the asserts below read its fields after each
        // action to see what the app sent.
        GameServer.User me = server.user(token());
        openProfile();
        // The referral code on screen must match the server's, which also shows the profile data
        // has loaded.
        assertEquals(me.refCode, text(R.id.txtRefCode));

        // Tapping the name icon reveals the edit box. The rename is saved by a request, so the
        // test waits on the server record rather than on the screen.
        click(R.id.imgUserName);
        ((EditText) main.findViewById(R.id.editUserName)).setText("مریم");
        click(R.id.btnEditUserName);
        waitFor("new name", () -> me.name.equals("مریم"));

        // The label reads "selected" while the cover flow sits on the current avatar and "choose"
        // once it is moved off it. Two 300 px left swipes are expected to land on avatar 3.
        assertEquals("انتخاب شده", text(R.id.txtChooseAvatar));
        swipe(R.id.coverFlow, -300);
        swipe(R.id.coverFlow, -300);
        assertEquals("انتخاب", text(R.id.txtChooseAvatar));
        click(R.id.txtChooseAvatar);
        waitFor("avatar saved", () -> texts().contains("آواتار با موفقیت تغییر پیدا کرد"));
        assertEquals(3, me.avatar);
        // After saving, the newly centred avatar counts as the current one, so the label turns
        // back.
        assertEquals("انتخاب شده", text(R.id.txtChooseAvatar));
        // Closes the avatar screen so that the share icon of the profile is reachable.
        main.onBackPressed();

        click(R.id.imgShare);
        // Sharing goes out as a chooser whose EXTRA_INTENT carries the real send intent. The text
        // must hold the code both bare and as a "/r/<code>" path.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String msg = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(msg, msg.contains(me.refCode) && msg.contains("/r/" + me.refCode));

        // The two arrays are parallel: clicking links[i] must open a page of type pages[i].
        int[] links = {R.id.btnGoToWallet, R.id.btnGotoHistory, R.id.btnGotoPercent, R.id.btnGotoAchievement, R.id.relRotbe};
        Class<?>[] pages = {FragWallet.class, FragDate.class, FragTruePercent.class, FragAchivment.class, FragBaseLeaderBoard.class};
        for (int i = 0; i < links.length; i++) {
            click(links[i]);
            Class<?> page = pages[i];
            waitFor(page.getSimpleName(), () -> page.isInstance(current()));
            // Lets the opened page finish its own requests before the header button is used.
            idle(1000);
            // The last link (the rank row) is not followed by a return, so the test ends on the
            // leaderboard.
            if (i < links.length - 1) {
                click(R.id.imgHeaderBtn);
                // A filled ref code marks the profile as reloaded, not just attached.
                waitFor("profile again", () -> current() instanceof _FragProfile && text(R.id.txtRefCode).length() > 0);
            }
        }
    }

    @Test
    public void historyGroupsGamesByDate() {
        toHomeAsGuest();
        GameServer.User me = server.user(token());
        // Two games share a date. Grouping sums their winnings, 1000 + 2500 = 3,500, under one
        // date heading.
        me.history.add(game("1403/05/02", "تاریخ", 1000));
        me.history.add(game("1403/05/02", "ورزش", 2500));
        me.history.add(game("1403/05/01", "علمی", 500));
        openProfile();
        click(R.id.btnGotoHistory);
        waitFor("history", () -> current() instanceof FragDate && texts().contains("1403/05/01"));
        String t = texts();
        assertTrue(t, t.contains("1403/05/02") && t.contains("3,500") && t.contains("تاریخ") && t.contains("ورزش") && t.contains("علمی"));
        // First and last index being equal proves the shared date is printed only once.
        assertEquals(t.indexOf("1403/05/02"), t.lastIndexOf("1403/05/02"));
    }

    @Test
    public void statsShowAccuracyOrSendToLeagues() {
        toHomeAsGuest();
        openProfile();
        // Only the first stats request fails. retry() taps the retry button, and the second
        // request reaches the server, which has no stats yet.
        server.failNext("profile/getStats"); // the error offers a retry
        click(R.id.btnGotoPercent);
        retry();
        waitFor("empty stats", () -> texts().contains("هنوز که بازی نکردی"));
        // From the empty-stats message, the select button leads to the league list.
        click(R.id.btnSelect);
        waitFor("league list", () -> current() instanceof _FragSelect);

        // The pair {3, 1} must show as 3 of 4, that is 3 / 4 = 75.0% with "4 / 3" beside it.
        server.user(token()).stats.put("تاریخ", new int[]{3, 1});
        openProfile();
        click(R.id.btnGotoPercent);
        waitFor("stats", () -> texts().contains("تاریخ"));
        String t = texts();
        assertTrue(t, t.contains("75.0%") && t.contains("4 / 3"));
        // With at least one category, the no-stats panel is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.relNoPointss).getVisibility());
    }

    @Test
    public void walletTakesCardAndRequestsPayout() {
        toHomeAsGuest();
        GameServer.User me = server.user(token());
        // 60000 is shown grouped as "60,000" with the currency unit.
        me.money = 60000;
        openWallet();
        assertEquals("60,000 تومان", text(R.id.txtMoneyValue));
        // Four 4-digit groups make the 16-digit card number the payout sends and stores.
        typeCard("6037", "9912", "3456", "7890");
        click(R.id.relVariz);
        waitFor("payout", () -> me.payments.size() == 1);
        assertEquals("6037991234567890", me.card);
        // A payout takes the whole balance, so the server's money drops to 0, and the card is also
        // kept on the device.
        assertEquals(0, me.money);
        assertEquals("6037991234567890", mLocalData.getCard(main));
        // a guest is then offered to register
        waitFor("register offer", () -> ((ViewGroup) main.findViewById(R.id.relDialogs)).getChildAt(0) instanceof RelRegister);
        assertTrue(texts().contains("درخواست برداشت 60000 تومان ثبت شد."));
    }

    @Test
    public void walletHoldsBackBadCardsAndKeepsTheSavedOne() {
        toHomeAsGuest();
        GameServer.User me = server.user(token());
        me.money = 60000;
        openWallet();
        // The third group has 3 digits, so the number has 15. Both payout and change-card refuse
        // it on the device, and no payment reaches the server.
        typeCard("6037", "9912", "345", "7890");
        click(R.id.relVariz);
        assertTrue(texts().contains("لطفا شماره کارتت رو به صورت درست وارد کن!"));
        click(R.id.relChangeCard);
        idle(500);
        assertEquals(0, me.payments.size());
        main.onBackPressed();

        // A valid card saved through change-card is stored only on the device. The server's card
        // stays empty, because only a payout sends it.
        typeCard("6037", "9912", "3456", "7890");
        click(R.id.relChangeCard);
        assertTrue(texts().contains("شماره کارتت با موفقیت تغییر کرد"));
        assertEquals("6037991234567890", mLocalData.getCard(main));
        assertEquals("", me.card);
        main.onBackPressed();

        // the server refuses a payout below its minimum; the saved card comes back in the boxes
        me.money = 1000;
        click(R.id.imgHeaderBtn);
        waitFor("profile", () -> current() instanceof _FragProfile && text(R.id.txtRefCode).length() > 0);
        idle(500);
        openWallet();
        // The saved card refills the four boxes, here "3456" in the third.
        assertEquals("3456", text(R.id.edtCard3));
        click(R.id.relVariz);
        // The refusal comes from the server, not from a check on the device, and no payment is
        // recorded.
        waitFor("refusal", () -> texts().contains("حداقل مبلغ برداشت 50000 تومان است."));
        assertEquals(0, me.payments.size());
    }

    @Test
    public void walletMoneyTurnsIntoTickets() {
        toHomeAsGuest();
        GameServer.User me = server.user(token());
        // 10500 offers 10 tickets and leaves 500. The header's count of 15 after gaining 10 means
        // the guest started with 5.
        me.money = 10500;
        openWallet();
        click(R.id.relTicket);
        assertTrue(texts().contains("اگه تبدیل کنی 10 بلیط میگیری"));
        click(R.id.txtConvert);
        waitFor("converted", () -> current() instanceof FragWallet && text(R.id.txtMoneyValue).equals("500 تومان"));
        assertEquals(15, me.ticket);
        assertEquals("15", text(R.id.txtHeaderTicket));

        // too little for a golden ticket: the dialog only says the minimum
        click(R.id.relGolden);
        assertTrue(texts().contains("حداقل مبلغ تبدیل به بلیط طلایی 5,000 تومان می باشد"));
        click(R.id.txtConvert);
        assertEquals(2, me.golden);
        assertEquals(View.GONE, main.findViewById(R.id.relDialogs).getVisibility());
    }

    @Test
    public void walletHistoryHasTwoPages() {
        toHomeAsGuest();
        GameServer.User me = server.user(token());
        // One wallet log row and one payment whose status 0 is expected to read as the waiting
        // label, one row for each tab.
        me.walletLog.add(Map.of("value", 2500, "description", "جایزه لیگ تاریخ", "timestamp", "1403/05/01 10:00"));
        me.payments.add(Map.of("val", 50000, "status", 0, "date", "1403/05/02", "trackingCode", "TR77"));
        openWallet();
        // The failed second history request triggers the retry, which then loads both tabs.
        server.failNext("wallet/paymentsHistory2"); // its retry sends both requests again
        click(R.id.relHistory);
        retry();
        // A set adapter marks the pager as built from both responses.
        waitFor("history", () -> current() instanceof FragHistoryWallet && ((ViewPager) main.findViewById(R.id.viewPagerTabPage)).getAdapter() != null);
        idle(500);
        ViewPager pager = main.findViewById(R.id.viewPagerTabPage);
        assertEquals(2, pager.getAdapter().getCount());
        String t = texts();
        assertTrue(t, t.contains("2,500 تومان") && t.contains("جایزه لیگ تاریخ") && t.contains("50,000 تومان") && t.contains("در صف انتظار"));
        // On the history screen relHistory and relPeymentHistory act as tabs: they select pages 1
        // and 0 of the pager.
        click(R.id.relHistory);
        assertEquals(1, pager.getCurrentItem());
        click(R.id.relPeymentHistory);
        assertEquals(0, pager.getCurrentItem());
    }

    /**
     * One history entry keyed as the server sends it. Map.of gives an immutable map and rejects
     * null values, so every field must be given.
     */
    private static Map<String, Object> game(String date, String cat, int won) {
        return Map.of("date", date, "qNum", 5, "won", won, "cat", cat, "image", "cat/1.png", "wonText", "برنده", "prize", "100000", "winCount", "3");
    }

    /**
     * Opens the profile first unless it is already showing. A balance text containing the currency
     * unit means the wallet data has arrived.
     */
    private void openWallet() {
        if (!(current() instanceof _FragProfile)) openProfile();
        click(R.id.btnGoToWallet);
        waitFor("wallet", () -> current() instanceof FragWallet && text(R.id.txtMoneyValue).contains("تومان"));
        idle(600);
    }

    /**
     * Fills the four card boxes in order from the first four parts. Fewer than four parts throws
     * an ArrayIndexOutOfBoundsException.
     */
    private void typeCard(String... parts) {
        int[] boxes = {R.id.edtCard1, R.id.edtCard2, R.id.edtCard3, R.id.edtCard4};
        for (int i = 0; i < 4; i++) ((EditText) main.findViewById(boxes[i])).setText(parts[i]);
    }

    /** Waits for the screen's progress view to offer a retry, then taps it. */
    private void retry() {
        // The retry button only becomes visible inside the progress view. The tap goes to
        // mProgress, which holds the click handler.
        waitFor("retry", () -> current() != null && current().getView().findViewById(R.id.btnRetry).isShown());
        idle(600);
        current().getView().findViewById(R.id.mProgress).performClick();
        idle(600);
    }

    private void openProfile() {
        click(R.id.relProfile);
        waitFor("profile", () -> current() instanceof _FragProfile && text(R.id.txtRefCode).length() > 0);
        idle(500);
    }

    /** A sideways swipe across the view, dx pixels (negative: to the left). */
    private void swipe(int id, float dx) {
        View v = main.findViewById(id);
        // Every event takes the same down time t. The moves go halfway and then all the way in 20
        // ms steps, so the view sees one continuous drag from its centre.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y, 0));
        // Gives the cover flow time to settle on its new item before the label is read.
        idle(300);
    }
}
