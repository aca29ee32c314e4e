/*
 * Drives the running main activity through the Free page and the league list's popups, then checks
 * the screens against the GameServer's user records after each action. Every test first calls
 * home(), which starts the app to the home screen and dismisses the register prompt and the daily
 * login gift. Dialogs land in the relMainDialogs layer and server answers in the relMessageBox
 * layer, and the helpers clickIn, message and refer act on and close those layers in that order.
 * Tests that need a second account get one from player(), which makes a first request under a new
 * token.
 */
package com.allefen.QDay;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.Dialogs.DailyLogin.RelDailyLogin;
import com.allefen.QDay.Main.MainPages.Free.FragFree;
import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.Main.MainPages.Store.FragStore;
import com.allefen.QDay.Main.Others.Dialogs.RelDialogFreinds;
import com.allefen.QDay.Main.Others.Dialogs.RelSetPoint;
import com.allefen.QDay.Main.Select._Select._FragSelect;
import com.allefen.QDay.Main.stor.didntBuyDialog;
import com.allefen.QDay.Setting.mLocalData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import gameserver.GameServer.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Free page (invite friends, gift code, sponsored offers, the page itself) and the popups of the league list. */
public class FreeJobsTest extends AppTest {

    // ------------------------------------------------------------------ invite friends

    @Test
    public void inviteFriendsSharesOwnCodeAndTakesAFriendsCode() {
        // The friend is made first, so that his refCode exists on the server before this device's
        // user types it.
        User friend = player();
        home();
        openFree();
        click(R.id.relMoaref);
        // This device's account; the dialog must show its refCode before the invite actions are
        // used.
        User me = server.user(token());
        waitFor("own code", () -> me.refCode.equals(text(R.id.relMainDialogs, R.id.txt_code_moaref_label)));

        clickIn(R.id.relMainDialogs, R.id.rel_bottom_panel);
        // The bottom panel starts a share Intent, and getNextStartedActivity takes the one the
        // activity launched.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.allefen.QDay.fileprovider", image.getAuthority());
        assertTrue(share.getStringExtra(Intent.EXTRA_SUBJECT).contains(me.refCode));
        // The shared image goes through the app's FileProvider authority from a PNG in the cache
        // directory, so a non-empty file shows the image was written.
        assertTrue(new File(main.getCacheDir(), "images/shared_image.png").length() > 0);

        // A valid friend's code gives both players two lives: each goes from 3 to 5, and the
        // header shows the new count.
        assertTrue(refer(friend.refCode).contains("2 جون گرفتی."));
        assertEquals(friend.refCode, me.usedRef);
        assertEquals(5, me.life);
        assertEquals(5, friend.life);
        assertEquals("5", text(R.id.relHeader, R.id.txtHeaderLife));
        // The code field is emptied after a successful entry.
        assertEquals("", text(R.id.relMainDialogs, R.id.txtNumberLife));
    }

    @Test
    public void friendsCodeRules() {
        User friend = player();
        home();
        openFree();
        click(R.id.relMoaref);
        User me = server.user(token());
        waitFor("own code", () -> me.refCode.equals(text(R.id.relMainDialogs, R.id.txt_code_moaref_label)));
        // Three refusals in turn: a code that is not six characters, an unknown code and the
        // player's own code; none of them sets usedRef or changes the 3 lives.
        assertTrue(refer("QD12").contains("حروف وارد شده باید 6 رقم باشد"));
        assertTrue(refer("ZZ9999").contains("کد معرف نامعتبر است."));
        assertTrue(refer(me.refCode).contains("کد معرف نامعتبر است."));
        assertNull(me.usedRef);
        assertEquals(3, me.life);
        assertTrue(refer(friend.refCode).contains("2 جون گرفتی."));
        // Once a friend's code is stored, a further code is refused even when it is a new player's
        // valid one, and usedRef keeps the first.
        assertTrue(refer(player().refCode).contains("قبلا کد معرف ثبت کرده‌ای."));
        assertEquals(friend.refCode, me.usedRef);
        assertEquals(5, me.life);
        clickIn(R.id.relMainDialogs, R.id.close);
        assertEquals(View.GONE, main.findViewById(R.id.relMainDialogs).getVisibility());
    }

    // ------------------------------------------------------------------ gift code

    @Test
    public void giftCodeOnTheFreePage() {
        home();
        openFree();
        EditText code = main.findViewById(R.id.ed_gifCode);
        code.setText("GIFT24"); // the sixth character sends it
        assertTrue(message().contains("2 بلیط طلایی گرفتی."));
        // A successful code clears the field, and golden goes from 2 to 4 on the server and in the
        // header.
        assertEquals("", code.getText().toString());
        assertTrue(server.user(token()).redeemed);
        assertEquals(4, server.user(token()).golden);
        assertEquals("4", text(R.id.relHeader, R.id.txtHeaderGolden));
    }

    @Test
    public void giftCodeRules() {
        home();
        openFree();
        EditText code = main.findViewById(R.id.ed_gifCode);
        code.setText("GIF");
        // With fewer than six characters nothing is sent on its own, so the submit button is
        // pressed to get the length error.
        click(R.id.btnSubmitRefer);
        assertTrue(message().contains("کد وارد شده باید به صورت ۶ رقمی وارد شود"));
        code.setText("WRONG1");
        assertTrue(message().contains("کد نامعتبر است."));
        // A code the server rejects stays in the field, while the connection failure below clears
        // it.
        assertEquals("WRONG1", code.getText().toString());
        // The failed redeem is neither recorded nor credited, so the same code still works on the
        // next try.
        server.failNext("redeem/use");
        code.setText("GIFT24");
        assertTrue(message().contains("خطا در برقراری اتصال"));
        assertEquals("", code.getText().toString());
        assertFalse(server.user(token()).redeemed);
        assertEquals(2, server.user(token()).golden);
        code.setText("GIFT24");
        assertTrue(message().contains("2 بلیط طلایی گرفتی."));
        code.setText("GIFT24");
        // A second use of a redeemed code is refused, and golden stays at 4.
        assertTrue(message().contains("این کد را قبلا استفاده کرده‌ای."));
        assertEquals(4, server.user(token()).golden);
    }

    // ------------------------------------------------------------------ sponsored offers, social links

    @Test
    public void sponsoredOffersAndSocialLinks() {
        home();
        openFree();
        RecyclerView page = main.findViewById(R.id.Recycler);
        // The page's list holds two items; the second, reached by scrolling, carries the sponsored
        // offers and the social links.
        assertEquals(2, page.getAdapter().getItemCount());
        page.scrollToPosition(1);
        waitFor("social links", () -> "تلگرام".equals(text(R.id.Recycler, R.id.txtLeft)));
        assertEquals("اینستاگرام", text(R.id.Recycler, R.id.txtRight));
        assertTrue(texts().contains("به ما امتیاز بده"));

        adRow("بازی حدس کلمه").performClick();
        // An offer row that has a link opens it as the data of a new activity.
        assertEquals(Uri.parse("http://ads.example/word"), shadowOf(main).getNextStartedActivity().getData());
        adRow("به ما امتیاز بده").performClick();
        idle(300);
        // The rating offer opens RelSetPoint in the dialogs layer instead of a link.
        assertTrue(((ViewGroup) main.findViewById(R.id.relMainDialogs)).getChildAt(0) instanceof RelSetPoint);
        main.HideMainDialogs();
        main.findViewById(R.id.relChap).performClick();
        assertEquals(Uri.parse("http://telegram.me/example_app"), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void socialLinksFailingLeaveTheOffers() {
        // Only the free-page ad request fails, so the offers still load while the social strip
        // stays hidden.
        server.failNext("ad/getFreePage");
        home();
        openFree();
        ((RecyclerView) main.findViewById(R.id.Recycler)).scrollToPosition(1);
        waitFor("offers", () -> texts().contains("بازی حدس کلمه"));
        // The idle gives any pending update time to run before the hidden state is checked.
        idle(1000);
        assertEquals(View.GONE, main.findViewById(R.id.linSocial).getVisibility());
        assertFalse(texts().contains("تلگرام"));
    }

    // ------------------------------------------------------------------ the Free page

    @Test
    public void freePageFromTheFooter() {
        home();
        openFree();
        String t = texts();
        for (String entry : new String[]{"جوایز رایگان", "تماشای ویدیو", "تمرین", "جعبه جایزه", "دریافت جایزه", "گردونه شانس",
                "معرفی به دوستان", "کد هدیه", "چالش روزانه"})
            assertTrue(entry, t.contains(entry));
        // the video strip: one coin per reward of the day, as the stand-in lists them
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.RecyclerVideoRaygan)).getAdapter().getItemCount());
        assertEquals(0, server.user(token()).videosToday);
        // The Free tab is stored as page 3 in local data, and back returns to FragMain.
        assertEquals(3, mLocalData.getPageNum(main));
        main.onBackPressed();
        idle(300);
        assertTrue(current() instanceof FragMain);
    }

    @Test
    public void freePageRetriesAfterAServerError() {
        home();
        server.failNext("gift/list_V2");
        click(R.id.relStore);
        // mProgress is the view clicked to retry once the gift list request has failed and
        // btnRetry is shown.
        View retry = main.findViewById(R.id.mProgress);
        waitFor("retry", () -> main.findViewById(R.id.btnRetry).getVisibility() == View.VISIBLE);
        // invisibleView going GONE shows the footer takes clicks again after the error.
        assertEquals(View.GONE, main.findViewById(R.id.invisibleView).getVisibility()); // the footer works again
        idle(600);
        retry.performClick();
        // The retry goes through because only the next request was made to fail; a non-null
        // getFreeBaseItem means the page data arrived.
        waitFor("free page", () -> current() instanceof FragFree && ((FragFree) current()).getFreeBaseItem() != null);
        assertTrue(texts().contains("کد هدیه"));
    }

    // ------------------------------------------------------------------ winners-league gift popup

    @Test
    public void winnersLeagueGiftWhenTheLeagueListOpens() {
        home();
        String won = "در لیگ دیروز 5000 تومان بردی!"; // what the stand-in keeps after a league won
        // A winText on the user makes the league list show it in RelGift as it opens.
        server.user(token()).winText = won;
        click(R.id.btnStart);
        waitFor("gift popup", () -> ((ViewGroup) main.findViewById(R.id.relMainDialogs)).getChildAt(0) instanceof RelGift);
        assertTrue(current() instanceof _FragSelect);
        assertEquals(won, text(R.id.relMainDialogs, R.id.txtDesc));
        // The server clears winText once the app has fetched it, so the popup appears only once.
        assertNull(server.user(token()).winText);
        clickIn(R.id.relMainDialogs, R.id.btn);
        assertEquals(View.GONE, main.findViewById(R.id.relMainDialogs).getVisibility());

        // nothing new won: the list opens without a popup (nor the golden-ticket prompt, with 2 left)
        backHome();
        click(R.id.btnStart);
        idle(2000);
        assertTrue(current() instanceof _FragSelect);
        assertEquals(View.GONE, main.findViewById(R.id.relMainDialogs).getVisibility());
    }

    // ------------------------------------------------------------------ free golden ticket prompt

    @Test
    public void freeGoldenTicketPromptLeadsToAVideo() {
        // noGoldenLeft must run before home(), so that the app starts with this user's token.
        User me = noGoldenLeft();
        home();
        click(R.id.btnStart);
        waitFor("prompt", () -> ((ViewGroup) main.findViewById(R.id.relMainDialogs)).getChildAt(0) instanceof didntBuyDialog);
        settle();
        // The prompt leaves the app on FragMain; settle and closeHomeDialogs then clear anything
        // the home screen opened with it.
        assertTrue(current() instanceof FragMain);
        closeHomeDialogs();
        assertTrue(texts().contains("بلیط طلایی رایگان بگیر !"));
        assertTrue(texts().contains("ویدئو ببین و بلیط طلایی بگیر"));

        clickIn(R.id.relMainDialogs, R.id.linVideo);
        // The video reward is counted on the server first, and the app then returns to FragMain.
        waitFor("video reward", () -> me.videosToday == 1);
        waitFor("back home", () -> current() instanceof FragMain);
        assertEquals(6, me.ticket); // the day's first video reward: 1 ticket
        assertEquals("6", text(R.id.relHeader, R.id.txtHeaderTicket));
    }

    @Test
    public void freeGoldenTicketPromptOnceADay() {
        noGoldenLeft();
        home();
        click(R.id.btnStart);
        waitFor("prompt", () -> ((ViewGroup) main.findViewById(R.id.relMainDialogs)).getChildAt(0) instanceof didntBuyDialog);
        settle();
        closeHomeDialogs();
        // Showing the prompt records today's day in mLocalData, and that stored day is what holds
        // it back on the next start.
        String today = mLocalData.getDay(main);
        assertFalse(today.isEmpty());
        clickIn(R.id.relMainDialogs, R.id.linFriends);
        assertTrue(((ViewGroup) main.findViewById(R.id.relMainDialogs)).getChildAt(0) instanceof RelDialogFreinds);
        clickIn(R.id.relMainDialogs, R.id.close);

        // the same day: the league list opens without the prompt
        click(R.id.btnStart);
        idle(2000);
        assertTrue(current() instanceof _FragSelect);
        assertEquals(View.GONE, main.findViewById(R.id.relMainDialogs).getVisibility());

        // the next day it comes again; its store row opens the store
        mLocalData.setDay(main, "yesterday");
        backHome();
        click(R.id.btnStart);
        waitFor("prompt", () -> ((ViewGroup) main.findViewById(R.id.relMainDialogs)).getChildAt(0) instanceof didntBuyDialog);
        settle();
        closeHomeDialogs();
        clickIn(R.id.relMainDialogs, R.id.linStore);
        assertTrue(current() instanceof FragStore);
        // Showing the prompt again writes today's day back.
        assertEquals(today, mLocalData.getDay(main));
    }

    // ------------------------------------------------------------------ helpers

    /** A player the stand-in knows, as one who started the app on another phone. */
    private User player() {
        // nanoTime keeps each token distinct within the run, so every call yields a new account.
        String token = "t-free-" + System.nanoTime();
        try {
            // The first request under an unknown token is what makes the server hold that user;
            // the body is read only to finish the request.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/user/properties").openConnection();
            c.setRequestProperty("Authorization", "Bearer " + token);
            c.getInputStream().readAllBytes();
        } catch (Exception e) {
            // Any network failure fails the test at once.
            throw new RuntimeException(e);
        }
        return server.user(token);
    }

    /** A player who started this phone's app earlier today (its token kept, today's login gift taken) and has spent every golden ticket. */
    private User noGoldenLeft() {
        User u = player();
        // Day 0 in loginDays marks today's login gift as taken, and golden at 0 brings the free
        // golden ticket prompt when the league list is opened.
        u.loginDays.add(0);
        u.golden = 0;
        // Storing the token makes the app act as this user on its next start.
        mLocalData.SetToken(RuntimeEnvironment.getApplication(), u.token);
        return u;
    }

    /** Starts to the home screen and answers its dialogs as a user: "never mind" to the register prompt, then closes the daily login gift. */
    private void home() {
        startToHome();
        closeHomeDialogs();
    }

    /** "Never mind" to the register prompt; the daily login gift closed. */
    private void closeHomeDialogs() {
        // Each dialog is closed only if it is there, so the helper also works when the login gift
        // was already taken.
        if (main.findViewById(R.id.relMessageBox).getVisibility() == View.VISIBLE) clickIn(R.id.relMessageBox, R.id.rel_cancel);
        if (((ViewGroup) main.findViewById(R.id.relMainDialogs)).getChildAt(0) instanceof RelDailyLogin)
            clickIn(R.id.relMainDialogs, R.id.imgBack);
    }

    /** The header's back button, from the league list to the home screen. */
    private void backHome() {
        click(R.id.imgHeaderBtn);
        // Waiting for btnStart makes sure the home layout is in place before its dialogs are
        // checked.
        waitFor("home", () -> current() instanceof FragMain && main.findViewById(R.id.btnStart) != null);
        idle(1000);
        closeHomeDialogs();
    }

    /** The footer's "free" tab. */
    private void openFree() {
        click(R.id.relStore);
        // The fragment must be current and its data loaded; the short idle then lets the list lay
        // out.
        waitFor("free page", () -> current() instanceof FragFree && ((FragFree) current()).getFreeBaseItem() != null);
        idle(300);
    }

    /** Types a friend's code in the invite dialog, taps accept and reads the answer. */
    private String refer(String code) {
        ((EditText) main.findViewById(R.id.relMainDialogs).findViewById(R.id.txtNumberLife)).setText(code);
        clickIn(R.id.relMainDialogs, R.id.txtAccept);
        return message();
    }

    /** Waits for the message box, reads it and closes it. */
    private String message() {
        ViewGroup box = main.findViewById(R.id.relMessageBox);
        // The box counts as shown only once it is visible and has content.
        waitFor("message", () -> box.getVisibility() == View.VISIBLE && box.getChildCount() > 0);
        // The texts are read before the cancel click closes the box.
        String t = texts();
        box.findViewById(R.id.rel_cancel).performClick();
        idle(300);
        return t;
    }

    private String text(int within, int id) {
        View v = main.findViewById(within).findViewById(id);
        // Returns null when the view is absent, so the waitFor conditions above compare against
        // null instead of throwing.
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /** The row of the sponsored offer with this name. */
    private View adRow(String name) {
        RecyclerView ads = main.findViewById(R.id.rv);
        for (int i = 0; i < ads.getChildCount(); i++) {
            View row = ads.getChildAt(i);
            // Only rows attached at the moment are scanned, so the list must already be scrolled
            // to the offers.
            if (name.equals(((TextView) row.findViewById(R.id.txtIconTitle)).getText().toString()))
                return row.findViewById(R.id.relParentAds);
        }
        // The failure message carries all visible texts, to show what the page held.
        throw new AssertionError("no offer " + name + ": " + texts());
    }

    private void clickIn(int layer, int id) {
        ViewGroup g = main.findViewById(layer);
        // A click into a hidden or empty layer fails here with the screen's texts instead of a
        // null view.
        assertTrue("layer shown: " + texts(), g.getVisibility() == View.VISIBLE && g.getChildCount() > 0);
        View v = g.findViewById(id);
        assertTrue("view in layer: " + texts(), v != null);
        v.performClick();
        idle(300);
    }
}
