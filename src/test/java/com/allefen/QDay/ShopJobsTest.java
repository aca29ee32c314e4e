package com.allefen.QDay;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.MainPages.Store.FragStore;
import com.allefen.QDay.Main.MainPages.Store.RelStoreDialog;
import com.allefen.QDay.Main.Others.Roll.FragRoll;
import com.allefen.QDay.Main.Quests.Quest.FragAnswer_LifeDialog;

import com.allefen.QDay.Setting.mLocalData;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import gameserver.GameServer;
import marketbilling.MarketBilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store (J39), single buys inside a flow (J40) and the payment-return link (J41). */
public class ShopJobsTest extends AppTest {

    @Test
    public void storeBuysThroughTheGatewayAndTheReturnLinkUpdatesBalances() throws Exception {
        home();
        GameServer.User me = server.user(token());
        openStore();
        assertEquals("بسته های جون اضافه", text(row(1), R.id.txtTitle));
        assertEquals("بسته های بلیط", text(row(2), R.id.txtTitle));
        assertEquals("بسته های بلیط طلایی", text(row(0), R.id.txtTitle));
        assertEquals("پیشنهاد امروز", text(main.findViewById(R.id.relInfo), R.id.txtInfo));
        assertEquals(View.VISIBLE, main.findViewById(R.id.relBannerTop).getVisibility());

        row(0).findViewById(R.id.firstPacket).performClick();
        idle(300);
        RelStoreDialog dialog = (RelStoreDialog) dialogs().getChildAt(0);
        assertEquals("خرید 1 بلیط طلایی", text(dialog, R.id.txt_title));
        ((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.edit_OffCode)).setText("ABCD");
        waitFor("code refused", () -> text(dialog, R.id.txtOnEror).equals("کد تخفیف نامعتبر است"));
        ((EditText) dialog.findViewById(R.id.edit_OffCode)).setText("OFF2");
        waitFor("code accepted", () -> text(dialog, R.id.txt_price).equals("4,000 تومان"));

        dialog.findViewById(R.id.relBuy).performClick();
        Intent gate = waitForGate();
        assertEquals(Intent.ACTION_VIEW, gate.getAction());
        assertEquals(View.GONE, dialogs().getVisibility());

        // the user pays on the gateway's page, which sends the browser back to the app
        assertTrue(open(gate.getData().toString()).contains("4000"));
        assertEquals(3, me.golden);
        assertEquals("2", text(main.getWindow().getDecorView(), R.id.txtHeaderGolden));
        returnLink("status=true&type=golden&quantity=1&extra=");
        waitFor("new balance", () -> text(main.getWindow().getDecorView(), R.id.txtHeaderGolden).equals("3"));
        assertTrue(texts().contains("خرید 1 بلیط طلایی  با موفقیت انجام شد"));
    }

    @Test
    public void paidMarketPurchaseTakesTheServersBalances() {
        home();
        GameServer.User me = server.user(token());
        openStore();
        row(2).findViewById(R.id.firstPacket).performClick();
        idle(300);
        RelStoreDialog dialog = (RelStoreDialog) dialogs().getChildAt(0);
        assertEquals("خرید 5 بلیط", text(dialog, R.id.txt_title));
        MarketBilling.setResultForTests(MarketBilling.RESULT_OK);
        try {
            dialog.findViewById(R.id.relBuy).performClick();
            waitFor("market purchase", () -> me.ticket == 10 && texts().contains("برای کسب سکه رایگان و جایزه ثبت نام کنید"));
        } finally {
            MarketBilling.setResultForTests(MarketBilling.RESULT_BILLING_UNAVAILABLE);
        }
        assertEquals("10", text(main.getWindow().getDecorView(), R.id.txtHeaderTicket));
        assertTrue(texts().contains("خرید 5  بلیط"));
        assertEquals(View.GONE, dialogs().getVisibility());
        assertTrue(current() instanceof FragStore);
    }

    @Test
    public void storeCancelledPurchaseAndBannerThroughTheSecondGate() throws Exception {
        home();
        GameServer.User me = server.user(token());
        openStore();
        row(0).findViewById(R.id.firstPacket).performClick();
        idle(300);
        RelStoreDialog dialog = (RelStoreDialog) dialogs().getChildAt(0);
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
        server.failNext("shop/buy");
        banner.findViewById(R.id.relBuy).performClick();
        assertTrue(open(waitForGate().getDataString()).contains("12000"));
        assertEquals(5, me.golden);
    }

    @Test
    public void wheelSellsOneVipSpinAndTheReturnLinkReloadsIt() throws Exception {
        home();
        GameServer.User me = server.user(token());
        me.spinDay = LocalDate.now().toEpochDay(); // today's free spin is used
        click(R.id.relWheel);
        waitFor("wheel", () -> current() instanceof FragRoll && text(main.getWindow().getDecorView(), R.id.btnRotate).equals("خرید VIP"));
        click(R.id.relBtn);
        FragAnswer_LifeDialog dialog = (FragAnswer_LifeDialog) dialogs().getChildAt(0);
        assertEquals("خرید گردونه VIP", text(dialog, R.id.txtTitle));
        assertEquals("5,000 تومان ", text(dialog, R.id.txt_price));
        dialog.findViewById(R.id.btnCancell).performClick();
        Intent gate = waitForGate();
        assertEquals(View.GONE, dialogs().getVisibility());
        open(gate.getDataString());
        assertEquals(1, me.rollvip);
        returnLink("status=true&type=rollvip&quantity=1&extra=");
        waitFor("spin", () -> text(main.getWindow().getDecorView(), R.id.btnRotate).equals("بچرخون"));
        assertTrue(texts().contains("خرید 1 گردونه VIP  با موفقیت انجام شد"));
    }

    @Test
    public void wheelSpinPaidInTheMarketIsUsable() {
        home();
        GameServer.User me = server.user(token());
        me.spinDay = LocalDate.now().toEpochDay();
        click(R.id.relWheel);
        waitFor("wheel", () -> current() instanceof FragRoll && text(main.getWindow().getDecorView(), R.id.btnRotate).equals("خرید VIP"));
        click(R.id.relBtn);
        MarketBilling.setResultForTests(MarketBilling.RESULT_OK);
        try {
            dialogs().getChildAt(0).findViewById(R.id.btnCancell).performClick();
            waitFor("spin", () -> text(main.getWindow().getDecorView(), R.id.btnRotate).equals("بچرخون"));
        } finally {
            MarketBilling.setResultForTests(MarketBilling.RESULT_BILLING_UNAVAILABLE);
        }
        assertEquals(1, me.rollvip);
        assertTrue(texts().contains("پرداخت با موفقیت انجام شد"));
    }

    @Test
    public void returnLinkTellsEachOutcome() {
        home();
        GameServer.User me = server.user(token());
        me.ticket = 15;
        me.life = 8;
        returnLink("status=true&type=ticket&quantity=10&extra=2");
        waitFor("tickets", () -> text(main.getWindow().getDecorView(), R.id.txtHeaderTicket).equals("15"));
        assertTrue(texts().contains("خرید 10 بلیط+ 2 جون اضافه با موفقیت انجام شد ."));
        assertTrue(texts().contains("برای کسب سکه رایگان و جایزه ثبت نام کنید"));
        main.onBackPressed();

        returnLink("status=true&type=life&quantity=5");
        waitFor("lives", () -> text(main.getWindow().getDecorView(), R.id.txtHeaderLife).equals("8"));
        assertTrue(texts().contains("خرید 5 جون اضافه  با موفقیت انجام شد ."));
        main.onBackPressed();

        returnLink("status=true");
        assertTrue(texts().contains("پرداخت با موفقیت انجام شد ."));
        main.onBackPressed();

        returnLink("status=false&type=golden&quantity=1");
        assertTrue(texts().contains("پرداخت با موفقیت انجام نشد"));
        main.onBackPressed();

        // a registered user gets no sign-up offer
        mLocalData.setRegistered(main, true);
        returnLink("status=true&type=golden&quantity=3&extra=");
        assertTrue(texts().contains("خرید 3 بلیط طلایی با موفقیت انجام شد ."));
        assertTrue(!texts().contains("ثبت نام کنید"));
    }

    private void openStore() {
        click(R.id.relFree);
        waitFor("store", () -> current() instanceof FragStore && ((RecyclerView) main.findViewById(R.id.recycler)).getAdapter() != null);
        idle(500);
    }

    private View row(int position) {
        RecyclerView rv = main.findViewById(R.id.recycler);
        rv.scrollToPosition(position);
        idle(200);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private ViewGroup dialogs() {
        return main.findViewById(R.id.relDialogs);
    }

    private Intent waitForGate() {
        Intent[] seen = new Intent[1];
        waitFor("payment address", () -> (seen[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertTrue(seen[0].getDataString(), seen[0].getDataString().startsWith(server.baseUrl().replace("127.0.0.1", "localhost") + "/pay/"));
        return seen[0];
    }

    /** What the browser does with the payment address. */
    private static String open(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The gateway's redirect to qday://payment?..., handled by ParamsActivity. */
    private void returnLink(String query) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("qday://payment?" + query));
        ParamsActivity params = Robolectric.buildActivity(ParamsActivity.class, intent).setup().get();
        assertTrue(params.isFinishing());
        idle(300);
    }

    private void home() {
        startToHome();
        View cancel = main.findViewById(R.id.relMessageBox).findViewById(R.id.rel_cancel);
        if (cancel != null) cancel.performClick();
        View back = main.findViewById(R.id.relMainDialogs).findViewById(R.id.imgBack);
        if (back != null) back.performClick();
        idle(500);
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }
}
