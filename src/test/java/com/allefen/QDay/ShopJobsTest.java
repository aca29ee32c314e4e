/*
 * Drives the app's purchase flows end to end against the test GameServer: store packages, the
 * wheel's VIP spin, lives sold inside league, speedy and daily games, the league list's ticket
 * offer and the gift hall pass. Each test starts as a guest and taps through the views. A purchase
 * then ends in one of two ways. Either MarketBilling answers, with its test result set before the
 * tap and put back to RESULT_BILLING_UNAVAILABLE in a finally, or the test waits for the gateway
 * Intent, settles it with gateway and passes the address that gateway returns to returnLink.
 * Balances are checked both on the server's User object and in the header texts.
 */
package com.allefen.QDay;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.MainPages.Store.FragStore;
import com.allefen.QDay.Main.MainPages.Store.RelStoreDialog;
import com.allefen.QDay.Main.Others.GiftHall.FragGifthall;
import com.allefen.QDay.Main.Others.Roll.FragRoll;
import com.allefen.QDay.Main.MainPages.Free.FragFree;
import com.allefen.QDay.Main.Quests.DailyChallange.Dialogs.FragDailyDialog;
import com.allefen.QDay.Main.Quests.DailyChallange.FragDailyChallange;
import com.allefen.QDay.Main.Quests.Quest.FragAnswer;
import com.allefen.QDay.Main.Quests.SpeedyQuest.Dialog.FragSpeedDialog;
import com.allefen.QDay.Main.Quests.SpeedyQuest.FragSpeedy;
import com.allefen.QDay.Main.Quests.Quest.FragAnswer_LifeDialog;
import com.allefen.QDay.Main.Quests.Quest.FragQuest;
import com.allefen.QDay.Main.Select._Select._FragSelect;

import com.allefen.QDay.Setting.mLocalData;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import gameserver.GameServer;
import marketbilling.MarketBilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store, single buys inside a flow and the payment-return link. */
public class ShopJobsTest extends AppTest {

    @Test
    public void storeBuysThroughTheGatewayAndTheReturnLinkUpdatesBalances() throws Exception {
        toHomeAsGuest();
        GameServer.User me = server.user(token());
        openStore();
        // Rows are not listed in the order shown here: position 1 is the lives row, 2 the tickets
        // row and 0 the golden tickets row, and later tests pick packages by these positions.
        assertEquals("بسته های جون اضافه", text(row(1), R.id.txtTitle));
        assertEquals("بسته های بلیط", text(row(2), R.id.txtTitle));
        assertEquals("بسته های بلیط طلایی", text(row(0), R.id.txtTitle));
        assertEquals("پیشنهاد امروز", text(main.findViewById(R.id.relInfo), R.id.txtInfo));
        assertEquals(View.VISIBLE, main.findViewById(R.id.relBannerTop).getVisibility());

        // firstPacket is the first package of row 0, so the dialog offers a single golden ticket.
        row(0).findViewById(R.id.firstPacket).performClick();
        idle(300);
        RelStoreDialog dialog = (RelStoreDialog) dialogs().getChildAt(0);
        assertEquals("خرید 1 بلیط طلایی", text(dialog, R.id.txt_title));
        ((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.edit_OffCode)).setText("ABCD");
        // The refusal is polled rather than asserted, since it may appear after setText returns;
        // an unknown code puts its error into txtOnEror.
        waitFor("code refused", () -> text(dialog, R.id.txtOnEror).equals("کد تخفیف نامعتبر است"));
        ((EditText) dialog.findViewById(R.id.edit_OffCode)).setText("OFF2");
        // With OFF2 accepted the price drops to 4,000 toman, and the gateway page below must carry
        // the same 4000, which shows the discount reaches the payment.
        waitFor("code accepted", () -> text(dialog, R.id.txt_price).equals("4,000 تومان"));

        dialog.findViewById(R.id.relBuy).performClick();
        // Buying outside the market ends in an ACTION_VIEW Intent for the gateway address, and the
        // dialog layer is hidden as it opens.
        Intent gate = waitForGate();
        assertEquals(Intent.ACTION_VIEW, gate.getAction());
        assertEquals(View.GONE, dialogs().getVisibility());

        // the user pays on the gateway's page, which sends the browser back to the app
        assertTrue(open(gate.getData().toString()).contains("4000"));
        // Settling the payment changes the server's count at once (golden 3) while the header
        // still reads 2; the header is only expected to change after the return link is opened.
        String back = gateway(gate.getDataString(), true);
        assertEquals(3, me.golden);
        assertEquals("2", text(main.getWindow().getDecorView(), R.id.txtHeaderGolden));
        returnLink(back);
        waitFor("new balance", () -> text(main.getWindow().getDecorView(), R.id.txtHeaderGolden).equals("3"));
        assertTrue(texts().contains("خرید 1 بلیط طلایی  با موفقیت انجام شد"));
    }

    @Test
    public void paidMarketPurchaseTakesTheServersBalances() {
        toHomeAsGuest();
        GameServer.User me = server.user(token());
        openStore();
        row(2).findViewById(R.id.firstPacket).performClick();
        idle(300);
        RelStoreDialog dialog = (RelStoreDialog) dialogs().getChildAt(0);
        assertEquals("خرید 5 بلیط", text(dialog, R.id.txt_title));
        // RESULT_OK makes the market answer the buy, so no gateway Intent is needed; the finally
        // restores RESULT_BILLING_UNAVAILABLE even when the wait fails, so later purchases do not
        // meet a successful market.
        MarketBilling.setResultForTests(MarketBilling.RESULT_OK);
        try {
            dialog.findViewById(R.id.relBuy).performClick();
            // The ticket count goes from 5 to 10 for the 5-ticket package, and a guest also gets
            // the sign-up prompt.
            waitFor("market purchase", () -> me.ticket == 10 && texts().contains("برای کسب سکه رایگان و جایزه ثبت نام کنید"));
        } finally {
            MarketBilling.setResultForTests(MarketBilling.RESULT_BILLING_UNAVAILABLE);
        }
        assertEquals("10", text(main.getWindow().getDecorView(), R.id.txtHeaderTicket));
        // This success text has two spaces between the number and the word, unlike the gateway
        // messages; contains matches the spacing exactly.
        assertTrue(texts().contains("خرید 5  بلیط"));
        assertEquals(View.GONE, dialogs().getVisibility());
        // The market path leaves the user on the store screen.
        assertTrue(current() instanceof FragStore);
    }

    @Test
    public void storeCancelledPurchaseAndBannerThroughTheSecondGate() throws Exception {
        toHomeAsGuest();
        GameServer.User me = server.user(token());
        openStore();
        row(0).findViewById(R.id.firstPacket).performClick();
        idle(300);
        RelStoreDialog dialog = (RelStoreDialog) dialogs().getChildAt(0);
        // A cancelled market purchase shows its own error inside the dialog and leaves golden at
        // its starting 2.
        MarketBilling.setResultForTests(MarketBilling.RESULT_USER_CANCELED);
        try {
            dialog.findViewById(R.id.relBuy).performClick();
            waitFor("refused", () -> text(dialog, R.id.txtOnEror).equals("پرداخت انجام نشد"));
        } finally {
            MarketBilling.setResultForTests(MarketBilling.RESULT_BILLING_UNAVAILABLE);
        }
        assertEquals(2, me.golden);
        main.onBackPressed();

        // the banner's offer; the first gate fails and the second one answers
        click(R.id.relBannerTop);
        RelStoreDialog banner = (RelStoreDialog) dialogs().getChildAt(0);
        assertEquals("3 بلیط طلایی", text(banner, R.id.txt_title));
        assertEquals("به قیمت 12,000 تومان", text(banner, R.id.txt_price));
        // failNext makes the next shop/buy request fail; the purchase must still end at a /pay/
        // address, so one failing request does not stop it.
        server.failNext("shop/buy");
        banner.findViewById(R.id.relBuy).performClick();
        String gate = waitForGate().getDataString();
        assertTrue(open(gate).contains("12000"));
        gateway(gate, true);
        // 5 is the starting 2 plus the banner's 3; only the server's count is checked, so no
        // return link is opened.
        assertEquals(5, me.golden);
    }

    @Test
    public void wheelSellsOneVipSpinAndTheReturnLinkReloadsIt() throws Exception {
        toHomeAsGuest();
        GameServer.User me = server.user(token());
        // Setting the spin day to today's epoch day uses up the free spin, so the wheel's button
        // offers VIP instead of a spin.
        me.spinDay = LocalDate.now().toEpochDay(); // today's free spin is used
        click(R.id.relWheel);
        waitFor("wheel", () -> current() instanceof FragRoll && text(main.getWindow().getDecorView(), R.id.btnRotate).equals("خرید VIP"));
        click(R.id.relBtn);
        // The VIP spin is sold through the FragAnswer_LifeDialog class; its btnCancell starts the
        // purchase, as the gate is awaited right after the click.
        FragAnswer_LifeDialog dialog = (FragAnswer_LifeDialog) dialogs().getChildAt(0);
        assertEquals("خرید گردونه VIP", text(dialog, R.id.txtTitle));
        // The expected price ends with a space and must match exactly.
        assertEquals("5,000 تومان ", text(dialog, R.id.txt_price));
        dialog.findViewById(R.id.btnCancell).performClick();
        Intent gate = waitForGate();
        assertEquals(View.GONE, dialogs().getVisibility());
        String back = gateway(gate.getDataString(), true);
        // rollvip counts bought spins; after the return link the button goes back to the spin
        // label.
        assertEquals(1, me.rollvip);
        returnLink(back);
        waitFor("spin", () -> text(main.getWindow().getDecorView(), R.id.btnRotate).equals("بچرخون"));
        assertTrue(texts().contains("خرید 1 گردونه VIP  با موفقیت انجام شد"));
    }

    @Test
    public void wheelSpinPaidInTheMarketIsUsable() {
        toHomeAsGuest();
        GameServer.User me = server.user(token());
        me.spinDay = LocalDate.now().toEpochDay();
        click(R.id.relWheel);
        waitFor("wheel", () -> current() instanceof FragRoll && text(main.getWindow().getDecorView(), R.id.btnRotate).equals("خرید VIP"));
        click(R.id.relBtn);
        MarketBilling.setResultForTests(MarketBilling.RESULT_OK);
        try {
            // While RESULT_OK is set, the dialog's btnCancell pays through the market, so the spin
            // label comes back with no gateway step.
            dialogs().getChildAt(0).findViewById(R.id.btnCancell).performClick();
            waitFor("spin", () -> text(main.getWindow().getDecorView(), R.id.btnRotate).equals("بچرخون"));
        } finally {
            MarketBilling.setResultForTests(MarketBilling.RESULT_BILLING_UNAVAILABLE);
        }
        assertEquals(1, me.rollvip);
        assertTrue(texts().contains("پرداخت با موفقیت انجام شد"));
    }

    @Test
    public void returnLinkTellsEachOutcome() throws Exception {
        toHomeAsGuest();
        GameServer.User me = server.user(token());
        // Each round chains buyInStore, gateway and returnLink, and a back press after each
        // message clears it before the next round. Traced: tickets 5 to 10, lives 3 to 4, a
        // cancelled golden buy keeps 2, then a paid one makes 3.
        returnLink(gateway(buyInStore(2), true)); // 5 tickets
        waitFor("tickets", () -> text(main.getWindow().getDecorView(), R.id.txtHeaderTicket).equals("10"));
        assertTrue(texts().contains("خرید 5 بلیط با موفقیت انجام شد ."));
        assertTrue(texts().contains("برای کسب سکه رایگان و جایزه ثبت نام کنید"));
        main.onBackPressed();

        returnLink(gateway(buyInStore(1), true)); // 1 life
        waitFor("lives", () -> text(main.getWindow().getDecorView(), R.id.txtHeaderLife).equals("4"));
        assertTrue(texts().contains("خرید 1 جون اضافه  با موفقیت انجام شد ."));
        main.onBackPressed();

        // Passing false makes the gateway page cancel, so the return link reports failure and
        // golden stays 2.
        returnLink(gateway(buyInStore(0), false)); // the user cancels on the page
        assertTrue(texts().contains("پرداخت با موفقیت انجام نشد"));
        assertEquals(2, me.golden);
        main.onBackPressed();

        // a registered user gets no sign-up offer
        mLocalData.setRegistered(main, true);
        // With the registered flag set locally the success text comes without the sign-up line,
        // checked by the absence of its last words.
        returnLink(gateway(buyInStore(0), true));
        assertTrue(texts().contains("خرید 1 بلیط طلایی با موفقیت انجام شد ."));
        assertTrue(!texts().contains("ثبت نام کنید"));
        assertEquals(3, me.golden);
    }

    /** A user without tickets is offered a ticket package on the league list, bought at the gateway. */
    @Test
    public void leagueListOffersTicketsWhenNoneAreLeft() throws Exception {
        toHomeAsGuest();
        GameServer.User me = server.user(token());
        synchronized (server) {
            // Zero tickets are written under the server's lock, as the life changes below are.
            me.ticket = 0;
        }
        click(R.id.btnStart);
        waitFor("the list's offer", () -> current() instanceof _FragSelect && main.findViewById(R.id.relShopItem2).getVisibility() == View.VISIBLE);
        idle(1000);
        click(R.id.relShopItem2);
        // This offer's dialog sits in relBuyDialog, not in the store's relDialogs layer.
        RelStoreDialog dialog = (RelStoreDialog) ((ViewGroup) main.findViewById(R.id.relBuyDialog)).getChildAt(0);
        assertEquals("خرید 5 بلیط", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        dialog.findViewById(R.id.relBuy).performClick();
        returnLink(gateway(waitForGate().getDataString(), true));
        // 5 is the emptied balance plus the package.
        assertEquals(5, me.ticket);
        assertTrue(texts().contains("خرید 5 بلیط با موفقیت انجام شد ."));
    }

    @Test
    public void gameSellsOneLifeAndTheReturnLinkResumesTheGame() throws Exception {
        toHomeAsGuest();
        GameServer.User me = server.user(token());
        startLeague();
        answer(true);
        waitFor("result", () -> current() instanceof FragAnswer);
        // idle(4500) lets the result screen move on to the next question by itself.
        idle(4500);
        waitFor("second question", () -> current() instanceof FragQuest);
        idle(300);
        answer(false);
        waitFor("life offer", () -> current() instanceof FragAnswer && texts().contains("استفاده از جون"));
        synchronized (server) {
            // Lives are emptied only after the use-a-life offer is shown, so tapping it turns into
            // an offer to buy one.
            me.life = 0;
        }
        click(R.id.relBtn);
        ViewGroup shop = main.findViewById(R.id.RelDialog_Shop);
        waitFor("offer to buy a life", () -> shop.getChildCount() > 0);
        FragAnswer_LifeDialog dialog = (FragAnswer_LifeDialog) shop.getChildAt(0);
        assertEquals("خرید جون اضافه", text(dialog, R.id.txtTitle));
        dialog.findViewById(R.id.btnCancell).performClick();
        String back = gateway(waitForGate().getDataString(), true);
        // The bought life reaches the server before the return link; afterwards the same game
        // resumes at question 2 and life is back to 0, spent on continuing.
        assertEquals(1, me.life);

        returnLink(back);
        waitFor("same game goes on", () -> current() instanceof FragQuest);
        idle(300);
        assertEquals("2", text(main.getWindow().getDecorView(), R.id.txt_soal));
        assertEquals(0, me.life);
    }

    @Test
    public void speedyAndDailyResultsSellOneLifeAndTheReturnLinkResumesThem() throws Exception {
        ShadowChoreographer.setPostFrameCallbackDelay(16); // the speedy prize tiles' endless fade would otherwise hold the looper
        toHomeAsGuest();
        GameServer.User me = server.user(token());
        openSelect();
        tapCard(R.id.rvSpecialLeagues, 2, R.id.relContent);
        click(R.id.relBtn);
        waitFor("speedy game", () -> current() instanceof FragSpeedy);
        idle(500);
        tapTile("w1");
        tapTile("w2");
        tapTile("w1"); // the third lamp loses
        waitFor("result", () -> current() instanceof FragSpeedDialog);
        synchronized (server) {
            me.life = 0;
        }
        // relChance on the speedy result asks to go on; with no life it opens the buy offer in
        // RelDialog_speedyShop.
        click(R.id.relChance);
        ViewGroup speedyShop = main.findViewById(R.id.RelDialog_speedyShop);
        waitFor("offer to buy a life", () -> speedyShop.getChildCount() > 0);
        speedyShop.getChildAt(0).findViewById(R.id.btnCancell).performClick();
        String back = gateway(waitForGate().getDataString(), true);
        assertEquals(1, me.life);
        returnLink(back);
        waitFor("speedy game goes on", () -> current() instanceof FragSpeedy);
        assertEquals(0, me.life);

        // the daily challenge, lost while a life was left, retried when none is
        main.onBackPressed(); // leaving the game asks first
        idle(300);
        // rel_action confirms leaving the game.
        click(R.id.rel_action);
        synchronized (server) {
            // One life is put back so the challenge can be entered; it is emptied again after the
            // loss, so StartDaily offers to buy one.
            me.life = 1;
        }
        // relStore leads to FragFree here, while openStore uses relFree to reach FragStore.
        click(R.id.relStore);
        waitFor("free page", () -> current() instanceof FragFree && main.findViewById(R.id.relbtnChallenge) != null);
        idle(500);
        click(R.id.relbtnChallenge);
        waitFor("offer", () -> main.findViewById(R.id.RelDialog2).getVisibility() == View.VISIBLE);
        idle(300);
        click(R.id.relDialog);
        waitFor("challenge", () -> current() instanceof FragDailyChallange);
        idle(300);
        // chTruths holds the server's truth for each statement; the first one decides which tap
        // loses.
        boolean truth = me.chTruths.get(0);
        click(truth ? R.id.btnYes : R.id.btnNo); // the right tap is the opposite of the statement's truth
        waitFor("lost", () -> current() instanceof FragDailyDialog);
        synchronized (server) {
            me.life = 0;
        }
        click(R.id.StartDaily);
        ViewGroup dailyShop = main.findViewById(R.id.dailyShop);
        waitFor("offer to buy a life", () -> dailyShop.getChildCount() > 0);
        dailyShop.getChildAt(0).findViewById(R.id.btnCancell).performClick();
        returnLink(gateway(waitForGate().getDataString(), true));
        waitFor("challenge goes on", () -> current() instanceof FragDailyChallange);
        assertEquals(0, me.life);
    }

    @Test
    public void giftHallPassReturnLinkFailsThenSucceeds() throws Exception {
        toHomeAsGuest();
        GameServer.User me = server.user(token());
        waitFor("gift hall entry", () -> main.findViewById(R.id.relGiftHall).getVisibility() == View.VISIBLE);
        click(R.id.relGiftHall);
        waitFor("gift hall", () -> current() instanceof FragGifthall && main.findViewById(R.id.btnBuy) != null);
        idle(600);
        click(R.id.btnBuy);
        idle(800);
        ViewGroup layer = main.findViewById(R.id.RelDialogHelpGiftHall);
        // The newest dialog is the layer's last child, so relBuy is looked up there, here and on
        // the second try.
        layer.getChildAt(layer.getChildCount() - 1).findViewById(R.id.relBuy).performClick();
        returnLink(gateway(waitForGate().getDataString(), false)); // the user cancels on the page
        // texts() is also the assertion message, so a failure prints what the screen shows.
        assertTrue(texts(), texts().contains("متاسفانه  پرداخت انجام نشد"));
        assertTrue(current() instanceof FragGifthall);
        // The message box is closed so the next tap reaches btnBuy.
        main.findViewById(R.id.relMessageBox).findViewById(R.id.rel_cancel).performClick();
        idle(300);

        click(R.id.btnBuy);
        idle(800);
        layer.getChildAt(layer.getChildCount() - 1).findViewById(R.id.relBuy).performClick();
        String back = gateway(waitForGate().getDataString(), true);
        // hallVip is set by the paid gateway; after the return link, relBottom going away is the
        // sign that the hall shows the pass.
        assertTrue(me.hallVip);
        returnLink(back);
        waitFor("the hall with its pass", () -> current() instanceof FragGifthall && main.findViewById(R.id.relBottom).getVisibility() == View.GONE);
    }

    private void openStore() {
        click(R.id.relFree);
        // The store counts as open only once its RecyclerView has an adapter, and the half second
        // after lets the rows be laid out.
        waitFor("store", () -> current() instanceof FragStore && ((RecyclerView) main.findViewById(R.id.recycler)).getAdapter() != null);
        idle(500);
    }

    private View row(int position) {
        RecyclerView rv = main.findViewById(R.id.recycler);
        // Scrolling and idling bind the row first; findViewHolderForAdapterPosition gives null for
        // a position that is not laid out, which would throw on itemView.
        rv.scrollToPosition(position);
        idle(200);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private ViewGroup dialogs() {
        return main.findViewById(R.id.relDialogs);
    }

    private Intent waitForGate() {
        Intent[] seen = new Intent[1];
        // A one-slot array carries the Intent out of the lambda, which can only capture
        // effectively final locals; getNextStartedActivity removes each Intent it returns, so each
        // gate is seen once.
        waitFor("payment address", () -> (seen[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertTrue(seen[0].getDataString(), seen[0].getDataString().startsWith(server.baseUrl().replace("127.0.0.1", "localhost") + "/pay/"));
        return seen[0];
    }

    /** What the browser does with the payment address. */
    private static String open(String url) throws Exception {
        // Reads the whole body as UTF-8; an HTTP error status makes openStream throw instead of
        // returning a page.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Taps the first package of a store row and buys it; gives the gateway's page. */
    private String buyInStore(int row) {
        if (!(current() instanceof FragStore)) openStore();
        row(row).findViewById(R.id.firstPacket).performClick();
        idle(300);
        dialogs().getChildAt(0).findViewById(R.id.relBuy).performClick();
        return waitForGate().getDataString();
    }

    private static String text(View in, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if no
        // view with that id is found under in.
        return ((TextView) in.findViewById(id)).getText().toString();
    }
}
