/*
 * Runs the home screen and its engagement features against GameServer, checking both the UI and
 * the user record the server keeps. A test calls startToHome(), then claims or dismisses the
 * register prompt and the daily login gift before acting. Because the login gift stays unclaimed,
 * it reappears whenever home is shown again, and backHome() deals with that. Server behaviour is
 * arranged with aim, runOffer, failNext and MarketBilling.setResultForTests; aim, runOffer and the
 * billing result are put back in finally blocks. Dialogs are read through layer(), which gives the
 * first child of a visible, non-empty layer or null.
 */
package com.allefen.QDay;

import android.content.Intent;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.allefen.QDay.Main.Dialogs.DailyLogin.RelDailyLogin;
import com.allefen.QDay.Main.MainPages.Free.FragFree;
import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.Main.MainPages.Store.FragStore;
import com.allefen.QDay.Main.Others.Dialogs.RelDialogDailyBox;
import com.allefen.QDay.Main.Others.Dialogs.RelDialogLogo;
import com.allefen.QDay.Main.Others.Dialogs.RelDialogSpecial;
import com.allefen.QDay.Main.Others.Roll.FragRoll;
import com.allefen.QDay.Main.Quests.Quest.FragAnswer_LifeDialog;
import com.allefen.QDay.Setting.Setting;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;


import gameserver.GameServer;
import marketbilling.MarketBilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home and engagement: dashboard, server dialogs, offer, logo gift, daily box, daily login, wheel, video. */
public class HomeJobsTest extends AppTest {

    @Test
    public void homeShowsTheGuestItsCountersAndTiles() {
        home();
        GameServer.User u = server.user(token());
        // The header and tiles mirror the server's user record; the tile labels are their idle
        // texts, shown before any timer runs.
        assertEquals(u.name, text(R.id.txtUserName));
        assertEquals(String.valueOf(u.ticket), text(R.id.txtHeaderTicket));
        assertEquals(String.valueOf(u.golden), text(R.id.txtHeaderGolden));
        assertEquals(String.valueOf(u.life), text(R.id.txtHeaderLife));
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtEnter).getVisibility());
        assertEquals("پیشنهاد ویژه", text(R.id.Special2Timer));
        assertEquals("تالار جایزه", text(R.id.textGifthall));
        assertEquals("دریافت", text(R.id.prizeTimer));
        assertEquals("دیدن ویدیو", text(R.id.VideoTimer));
        assertEquals(View.VISIBLE, main.findViewById(R.id.relDialogLarzan).getVisibility());
    }

    @Test
    public void shakingLogoGivesTodaysGiftOnce() {
        home();
        // Reading golden before the click lets the test prove that the logo gift adds exactly one.
        int golden = server.user(token()).golden;
        click(R.id.imgClick);
        waitFor("logo gift", () -> layer(R.id.relMainDialogs) instanceof RelDialogLogo);
        assertTrue(texts().contains("هدیه گرفتی!"));
        assertEquals(golden + 1, server.user(token()).golden);
        idle(1500);
        // After the gift, the shaking logo is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.relDialogLarzan).getVisibility());
    }

    @Test
    public void logoGiftErrorKeepsTheLogo() {
        home();
        // With the logo request failing, the error box appears, no gift dialog opens, and the logo
        // stays visible and clickable for another try.
        server.failNext("gift/logo/get");
        click(R.id.imgClick);
        waitFor("error box", () -> texts().contains("خطا در ارتباط با سرور"));
        idle(500);
        assertNull(layer(R.id.relMainDialogs));
        assertEquals(View.VISIBLE, main.findViewById(R.id.relDialogLarzan).getVisibility());
        assertTrue(main.findViewById(R.id.imgClick).isClickable());
    }

    @Test
    public void dailyBoxGivesAPrizeAndRestartsTheCountdown() {
        home();
        int golden = server.user(token()).golden;
        click(R.id.linPrize);
        waitFor("box dialog", () -> layer(R.id.relMainDialogs) instanceof RelDialogDailyBox);
        clickIn(R.id.relMainDialogs, R.id.box1);
        waitFor("win", () -> text(R.id.txtTitleWin).contains("برنده"));
        assertEquals("تبریک ! 1 بلیط طلایی برنده شدی!", text(R.id.txtTitleWin));
        assertEquals(golden + 1, server.user(token()).golden);
        // The countdown restarts near 24 hours, so its first reading matches 23:59:ss, and
        // linPrize takes no clicks meanwhile.
        waitFor("countdown", () -> text(R.id.prizeTimer).matches("23:59:\\d+"));
        assertFalse(main.findViewById(R.id.linPrize).isClickable());
        idle(4500);
        // The result dialog closes by itself within the 4.5 seconds of idle.
        assertNull(layer(R.id.relMainDialogs));
    }

    @Test
    public void dailyBoxGivesOnlyOnePrizeADay() {
        home();
        click(R.id.linPrize);
        waitFor("box dialog", () -> layer(R.id.relMainDialogs) instanceof RelDialogDailyBox);
        // The first pick fails on the server, and the box dialog stays open so that another box
        // can be picked.
        server.failNext("dailyGift/get");
        clickIn(R.id.relMainDialogs, R.id.box1);
        waitFor("error", () -> layer(R.id.relMessageBox) != null);
        clickIn(R.id.relMessageBox, R.id.rel_cancel);
        idle(500);
        assertTrue(layer(R.id.relMainDialogs) instanceof RelDialogDailyBox);
        clickIn(R.id.relMainDialogs, R.id.box2);
        waitFor("win", () -> text(R.id.txtTitleWin).contains("برنده"));
        int golden = server.user(token()).golden;
        // After a win, a third pick is refused and golden does not change.
        clickIn(R.id.relMainDialogs, R.id.box3);
        waitFor("refusal", () -> texts().contains("شما جایزه امروزتون رو دریافت کردید"));
        assertEquals(golden, server.user(token()).golden);
    }

    @Test
    public void dailyLoginGiftIsClaimed() {
        startToHome();
        // Dismissing the register prompt leads on to the daily login gift.
        clickIn(R.id.relMessageBox, R.id.rel_cancel);
        idle(800);
        assertTrue(layer(R.id.relMainDialogs) instanceof RelDailyLogin);
        assertEquals("1 بلیط نقره ای", ((TextView) layer(R.id.relMainDialogs).findViewById(R.id.txtPrize)).getText().toString());
        int ticket = server.user(token()).ticket;
        clickIn(R.id.relMainDialogs, R.id.btnGetPrize);
        waitFor("success box", () -> texts().contains("تبریک ، شما برنده 1 بلیط نقره ای شدید"));
        assertNull(layer(R.id.relMainDialogs));
        assertEquals(ticket + 1, server.user(token()).ticket);
        // The claim is stored on the server as day 0 in loginDays.
        assertTrue(server.user(token()).loginDays.contains(0));
    }

    @Test
    public void dialogAimedAtHomeWaitsForTheDailyGiftAndFollowsItsRoute() {
        // aim attaches a dialog with id 7001 to the "main" answer, routed to "#free"; it is not
        // shown while the login gift is pending.
        server.aim("main", 7001, "خبر", "مسابقه جدید شروع شد", "ببین", "#free");
        try {
            startToHome();
            clickIn(R.id.relMessageBox, R.id.rel_cancel);
            idle(800);
            assertTrue(layer(R.id.relMainDialogs) instanceof RelDailyLogin);
            assertFalse(texts().contains("مسابقه جدید شروع شد"));
            clickIn(R.id.relMainDialogs, R.id.btnGetPrize);
            waitFor("gift box", () -> layer(R.id.relMessageBox) != null);
            clickIn(R.id.relMessageBox, R.id.rel_cancel);
            // Destroying the activity and starting again acts as a later launch, after the gift
            // was claimed, and this time the dialog shows.
            controller.pause().stop().destroy(); // the app is started again later
            startToHome();
            waitFor("dialog", () -> texts().contains("مسابقه جدید شروع شد"));
            // introHits records the view and click reports, so the test checks both for id 7001.
            assertTrue(server.introHits().contains("view/7001"));
            clickIn(R.id.relMessageBox, R.id.rel_action);
            waitFor("route", () -> current() instanceof FragFree);
            assertTrue(server.introHits().contains("click/7001"));
        } finally {
            // Resetting with id 0 keeps the dialog out of later tests.
            server.aim("main", 0, null, null, null, null);
        }
    }

    @Test
    public void dialogInAnotherAnswerShowsOncePerIdAndOpensItsAddress() {
        home();
        // This dialog is attached to the shop answer, so it shows when the store opens from the
        // footer.
        server.aim("shop", 7002, "فروش ویژه", "همه بسته‌ها با تخفیف", "ببین", "https://example.com/sale");
        try {
            clickIn(R.id.relFooter, R.id.relFree);
            waitFor("store dialog", () -> texts().contains("همه بسته‌ها با تخفیف"));
            clickIn(R.id.relMessageBox, R.id.rel_action);
            Intent browser = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("https://example.com/sale", browser.getDataString());
            // An http address opens a browsable VIEW intent instead of a route inside the app.
            assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
            clickIn(R.id.relFooter, R.id.relHome);
            backHome();
            clickIn(R.id.relFooter, R.id.relFree);
            waitFor("store", () -> current() instanceof FragStore);
            idle(2000);
            assertFalse(texts().contains("همه بسته‌ها با تخفیف"));
            // Reopening the store shows no dialog and leaves exactly one view report, so the id is
            // shown only once.
            assertEquals(1, server.introHits().stream().filter("view/7002"::equals).count());
        } finally {
            server.aim("shop", 0, null, null, null, null);
        }
    }

    @Test
    public void specialOfferIsBoughtThroughTheBankGateway() throws Exception {
        home();
        openOffer();
        assertTrue(texts().contains("پیشنهاد امروز"));
        // The offer's value and the visible full price come from the server's offer.
        assertEquals("3 بلیط طلایی", text(R.id.txtItemValue));
        assertEquals(View.VISIBLE, main.findViewById(R.id.relFullPrice).getVisibility());
        clickIn(R.id.relMainDialogs, R.id.btnBuy);
        Intent browser = gateway();
        // Pressing buy closes the offer dialog and opens the gateway in the browser.
        assertNull(layer(R.id.relMainDialogs));
        int golden = server.user(token()).golden;
        // Golden does not change until the return link is handled; then it rises by the offer's 3
        // and a purchase message appears.
        returnLink(gateway(browser.getDataString(), true)); // the user pays on the gateway's page
        assertEquals(golden + 3, server.user(token()).golden);
        assertTrue(texts().contains("خرید 3 بلیط طلایی"));
    }

    @Test
    public void offerOpensByItselfOnceADay() {
        // runOffer makes the offer open on its own at start; a second start on the same day must
        // not open it again.
        server.runOffer(true);
        try {
            startToHome();
            waitFor("the offer", () -> layer(R.id.relMainDialogs) instanceof RelDialogSpecial);
            assertEquals("3 بلیط طلایی", text(R.id.txtItemValue));
            controller.pause().stop().destroy();
            startToHome(); // the same day
            idle(1000);
            assertFalse(layer(R.id.relMainDialogs) instanceof RelDialogSpecial);
        } finally {
            server.runOffer(false);
        }
    }

    @Test
    public void offerPurchaseTriesTheSecondGateAndTellsTheMarketsAnswer() {
        home();
        // With shop/buy failing, the purchase falls back to the bank gateway page, an address with
        // /pay/ in it.
        server.failNext("shop/buy");
        openOffer();
        clickIn(R.id.relMainDialogs, R.id.btnBuy);
        assertTrue(gateway().getDataString().contains("/pay/"));
        int golden = server.user(token()).golden;
        try {
            // The market's answer is forced: a canceled payment gives the failure box and no
            // tickets, while RESULT_OK gives success, 3 golden and no browser launch.
            MarketBilling.setResultForTests(MarketBilling.RESULT_USER_CANCELED);
            openOffer();
            clickIn(R.id.relMainDialogs, R.id.btnBuy);
            waitFor("failure box", () -> texts().contains("پرداخت با موفقیت انجام نشد"));
            assertEquals(golden, server.user(token()).golden);
            clickIn(R.id.relMessageBox, R.id.rel_cancel);
            MarketBilling.setResultForTests(MarketBilling.RESULT_OK);
            openOffer();
            clickIn(R.id.relMainDialogs, R.id.btnBuy);
            waitFor("success box", () -> texts().contains("پرداخت با موفقیت انجام شد"));
            assertEquals(golden + 3, server.user(token()).golden);
            assertEquals(String.valueOf(golden + 3), text(R.id.txtHeaderGolden));
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            // The billing result goes back to RESULT_BILLING_UNAVAILABLE for the other tests.
            MarketBilling.setResultForTests(MarketBilling.RESULT_BILLING_UNAVAILABLE);
        }
    }

    @Test
    public void wheelStopsOnThePrizeWonThenOffersTheVipSpin() {
        home();
        click(R.id.relWheel);
        waitFor("wheel", () -> current() instanceof FragRoll && "بچرخون".equals(text(R.id.btnRotate)));
        GameServer.User u = server.user(token());
        // The three counters are summed, so any kind of prize shows up as a difference.
        int sum = u.ticket + u.golden + u.life;
        View wheel = main.findViewById(R.id.imgSpinRotate);
        ShadowChoreographer.setPaused(true); // frames come with the clock, so the spin takes its 5 s
        click(R.id.relBtn);
        waitFor("spin", () -> wheel.getAnimation() != null);
        Animation spin = wheel.getAnimation();
        waitFor("prize", () -> layer(R.id.relMessageBox) instanceof RelDialogLogo);
        Transformation t = new Transformation();
        // The spin's transformation at the current animation time gives the final rotation matrix.
        spin.getTransformation(AnimationUtils.currentAnimationTimeMillis(), t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        // In a rotation matrix MSCALE_X holds the cosine and MSKEW_Y the sine, so atan2 gives the
        // angle in degrees between -180 and 180.
        double deg = Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]));
        // The difference is brought into 0 to 360: for example, deg -90 and spinDeg 990 give
        // ((-1080 % 360) + 360) % 360 = 0, a match, and 359.6 also passes as within half a degree.
        double off = ((deg - server.user(token()).spinDeg) % 360 + 360) % 360;
        assertTrue("stopped at " + deg, off < 0.5 || off > 359.5);
        String won = ((TextView) layer(R.id.relMessageBox).findViewById(R.id.txt_title)).getText().toString();
        u = server.user(token());
        // The prize title starts with the count won, and the counter sum must grow by that count;
        // a title starting with ناراحت means nothing was won.
        assertEquals(won, won.startsWith("ناراحت") ? 0 : Integer.parseInt(won.split(" ")[0]), u.ticket + u.golden + u.life - sum);
        clickIn(R.id.relMessageBox, R.id.btnBack);
        idle(500);
        // After the free spin the button offers VIP, and pressing it opens FragAnswer_LifeDialog
        // in relDialogs.
        waitFor("no spins left", () -> "خرید VIP".equals(text(R.id.btnRotate)));
        click(R.id.relBtn);
        assertTrue(layer(R.id.relDialogs) instanceof FragAnswer_LifeDialog);
    }

    @Test
    public void rewardedVideoGivesItsRewardAndLocksTheVideoTile() {
        home();
        int ticket = server.user(token()).ticket;
        click(R.id.clickVideo);
        waitFor("reward", () -> texts().contains("جایزه ویدیو: 1 ticket"));
        assertEquals(ticket + 1, server.user(token()).ticket);
        backHome();
        assertEquals(String.valueOf(ticket + 1), text(R.id.txtHeaderTicket));
        // The video tile is locked: half alpha and the UnAccessVideo overlay.
        assertEquals(0.5f, main.findViewById(R.id.relVideo).getAlpha(), 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.UnAccessVideo).getVisibility());
        click(R.id.clickVideo);
        // A click while locked shows a remaining-seconds message and counts no further video.
        waitFor("still locked", () -> texts().contains("ثانیه دیگر آماده است"));
        assertEquals(1, server.user(token()).videosToday);
        main.onBackPressed();
        main.onBackPressed();
        backHome();
        // After 61 seconds of idle the lock has run out, the label is back and the tile is opaque
        // again.
        idle(61000);
        assertEquals("دیدن ویدیو", text(R.id.VideoTimer));
        assertEquals(1f, main.findViewById(R.id.relVideo).getAlpha(), 0);

        // the next video comes through TapsellPlus, and pays the day's second reward
        synchronized (server) {
            // Zeroing videoLock lets the server take the second video now.
            server.user(token()).videoLock = 0; // the stand-in's lock counts real seconds, not the app's
        }
        click(R.id.clickVideo);
        waitFor("second reward", () -> texts().contains("جایزه ویدیو: 1 life"));
        assertEquals(1, server.user(token()).tapsellVideos);
        // The second reward is one life, 3 becoming 4, and it is counted as a TapsellPlus video.
        assertEquals(4, server.user(token()).life);
    }

    @Test
    public void videoReportErrorGivesNoReward() {
        home();
        server.failNext("video/watchVideo");
        click(R.id.clickVideo);
        // A failed video report shows the server error text, counts no video and leaves the video
        // timer at 0.
        waitFor("error box", () -> layer(R.id.relMessageBox) != null && texts().contains(Setting.ServerError()));
        assertEquals(0, server.user(token()).videosToday);
        assertEquals(0, main.getVideoTimer());
    }

    // ------------------------------------------------------------------ helpers

    /** Starts to the home screen and closes what it shows a new guest: the register prompt ("never mind"), then the daily login gift. */
    private void home() {
        startToHome();
        // This assumes a new guest: the register prompt and then the login gift must both appear,
        // or clickIn throws.
        clickIn(R.id.relMessageBox, R.id.rel_cancel);
        idle(800);
        clickIn(R.id.relMainDialogs, R.id.imgBack);
        assertTrue(current() instanceof FragMain);
    }

    /** Back on the home screen, whose daily login gift (still unclaimed) shows again: closed. */
    private void backHome() {
        // Waits for both FragMain and the returning login gift before closing the gift.
        waitFor("home", () -> current() instanceof FragMain && layer(R.id.relMainDialogs) instanceof RelDailyLogin);
        clickIn(R.id.relMainDialogs, R.id.imgBack);
    }

    private void openOffer() {
        click(R.id.relDialogSpecial);
        waitFor("offer", () -> layer(R.id.relMainDialogs) instanceof RelDialogSpecial);
    }

    /** The bank gateway's page the app opened in the browser. */
    private Intent gateway() {
        Intent[] i = new Intent[1];
        // A one-element array lets the lambda keep the intent it took, because
        // getNextStartedActivity removes each intent as it returns it.
        waitFor("gateway", () -> (i[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, i[0].getAction());
        return i[0];
    }

    private void clickIn(int layer, int id) {
        View v = main.findViewById(layer).findViewById(id);
        // A missing view fails with all visible texts instead of a NullPointerException.
        if (v == null) throw new AssertionError("no view " + id + " in layer: " + texts());
        v.performClick();
        idle(300);
    }

    /** What a layer of MainActivity shows, or null. */
    private View layer(int id) {
        android.view.ViewGroup g = main.findViewById(id);
        // Null when the layer is hidden or empty, so assertNull(layer(...)) means the layer shows
        // nothing.
        return g.getVisibility() == View.VISIBLE && g.getChildCount() > 0 ? g.getChildAt(0) : null;
    }
}
