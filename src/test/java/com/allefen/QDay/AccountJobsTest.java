/*
 * Drives the account flows through a MainActivity built by Robolectric, talking to the GameServer
 * held in the inherited server field. The flows are: start-up, the welcome prompt and server
 * dialog, sign-up and sign-in by SMS code, the registration wizard after a purchase, logout, and
 * the push-token and install calls. Each test works through the real screens by setting EditText
 * text and clicking views, then checks both the UI and the server's user records. The helpers wrap
 * each action with an idle wait, and relaunch keeps SharedPreferences so stored state carries into
 * the next launch.
 */
package com.allefen.QDay;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.Main.Others.FragSettings;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Start.FragCheckCode;
import com.allefen.QDay.Start.FragLogin;
import com.allefen.QDay.Start.FragRegister;
import com.allefen.QDay.Start.FragSplash;

import org.junit.Test;
import org.robolectric.Robolectric;

import co.ronash.pushe.Pushe;
import com.google.firebase.iid.FirebaseInstanceId;

import gameserver.GameServer;

import java.util.Random;

import marketbilling.MarketBilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Start-up, the welcome prompts, sign in/up, the registration wizard, log out, push tokens. */
public class AccountJobsTest extends AppTest {

    /**
     * The welcome prompt's text; whether texts() contains it is how the tests tell if the register
     * prompt is showing.
     */
    private static final String PROMPT = "هنوز ثبت نام نکردی";
    /**
     * Shared by newMobile; random numbers make it very likely that each run gets a number the
     * server has not seen.
     */
    private static final Random RANDOM = new Random();

    /** A second launch restores the stored token through users/data and shows that account. */
    @Test
    public void storedTokenIsRestoredOnNextLaunch() {
        startToHome();
        String token = token();
        // Counted before the relaunch: if the launch made a new guest instead of restoring the
        // stored one, the count would grow by one.
        int users = server.users().size();
        // The name is changed on the server only, so seeing it on screen after the relaunch shows
        // the app fetched the account with the stored token.
        server.user(token).name = "مریم";

        relaunch();

        assertEquals(token, token());
        assertEquals(users, server.users().size());
        assertEquals("مریم", text(R.id.txtUserName));
    }

    /** The register prompt shows once, its button opens the login screen; a server dialog shows once per id. */
    @Test
    public void welcomePromptAndServerDialogShowOnce() {
        startToHome();
        assertTrue(texts().contains(PROMPT));
        // rel_action is the prompt's positive button, and here it leads to the login screen.
        tapInBox(R.id.rel_action);
        waitFor("login screen", () -> current() instanceof FragLogin);

        // Once shown, the prompt is remembered across launches, so it must be gone now.
        relaunch();
        assertFalse(texts().contains(PROMPT));

        // Queues a server dialog with id 77; the later launches check that this id shows once.
        server.announce(77, "خبر", "مسابقه امشب ساعت 9");
        // The finally block calls announce(0, null, null) even when an assertion fails, so this
        // dialog does not carry into other tests that share the server.
        try {
            relaunch(); // the prompt was shown, so the server dialog comes instead
            assertTrue(texts().contains("مسابقه امشب ساعت 9"));
            // Closing the dialog; the next launch checks that the same id is not shown again.
            tapInBox(R.id.rel_cancel);
            relaunch();
            assertFalse(texts().contains("مسابقه امشب ساعت 9"));
        } finally {
            server.announce(0, null, null);
        }
    }

    /** A server error on start-up offers exit or retry; retry starts over and reaches home. */
    @Test
    public void startErrorOffersExitOrRetry() {
        // The next users/new call fails, so this launch stops on the error box during start-up.
        server.failNext("users/new");
        // Built directly instead of through startToHome, since home is not reached on this launch.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        waitFor("retry box", () -> texts().contains("تلاش مجدد"));
        assertTrue(texts().contains("خروج"));
        tapInBox(R.id.rel_cancel);
        // rel_cancel is the exit button of this box; the activity finishing is the whole effect.
        assertTrue(main.isFinishing());

        // This launch fails later, at avatar/get, and must still be on the splash screen when the
        // box appears.
        server.failNext("avatar/get");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        waitFor("retry box", () -> texts().contains("تلاش مجدد"));
        assertTrue(current() instanceof FragSplash);
        // rel_action is retry; it reruns start-up, and this time no failure is queued.
        tapInBox(R.id.rel_action);
        waitFor("home screen", () -> current() instanceof FragMain);
        assertEquals(server.users().get(server.users().size() - 1).token, token());
    }

    /** A guest signs up with number, name and SMS code; on a fresh install the number signs into that account. */
    @Test
    public void signUpThenSignInOnAnotherInstall() {
        startToHome();
        // The guest token before sign-up. Signing up must keep this account and attach the number
        // to it, not create a new one.
        String account = token();
        String mobile = newMobile();
        signUp(mobile, "مریم");

        assertEquals(account, token());
        assertEquals(mobile, mLocalData.getMobile(main));
        assertTrue(mLocalData.getRegistered(main));
        assertEquals(mobile, server.user(account).mobile);
        assertEquals("مریم", server.user(account).name);
        assertEquals("مریم", text(R.id.txtUserName));
        assertEquals(View.GONE, main.findViewById(R.id.txtEnter).getVisibility());

        // Clearing the MyDB preferences leaves the next launch with no stored token, as on a fresh
        // install, so it starts as a new guest.
        main.getSharedPreferences("MyDB", 0).edit().clear().commit();
        relaunch();
        assertNotEquals(account, token());
        tapInBox(R.id.rel_action); // the prompt's sign-up button
        waitFor("login screen", () -> current() instanceof FragLogin);
        type(R.id.edt_info, mobile);
        // The server already knows this number, so the login screen goes straight to the code
        // screen, without FragRegister.
        waitFor("code screen", () -> current() instanceof FragCheckCode); // a known number skips the name
        type(R.id.edtCode, server.lastSmsCode(mobile));
        waitFor("home screen", () -> current() instanceof FragMain);
        // The code sign-in replaces the new guest's token with the old account's.
        assertEquals(account, token());
        assertEquals("مریم", text(R.id.txtUserName));
    }

    /** Wrong numbers, a short name and wrong codes get their messages; the code can be resent after 59 s. */
    @Test
    public void loginInputMistakesAndResend() {
        startToHome();
        // Dismisses the welcome prompt so that txtEnter on home can be clicked.
        tapInBox(R.id.rel_cancel);
        click(R.id.txtEnter);
        waitFor("login screen", () -> current() instanceof FragLogin);
        // Four digits are too short, so pressing the button shows the wrong-number message.
        type(R.id.edt_info, "0912");
        click(R.id.btn_recive_code);
        assertEquals("شماره تلفن خود را به صورت صحیح وارد کنید!", text(R.id.txt_error));
        assertEquals(View.VISIBLE, main.findViewById(R.id.linError).getVisibility());
        // Eleven characters submit without a click. This number fails the 09 prefix rule, so the
        // screen stays on FragLogin.
        type(R.id.edt_info, "19121234567"); // 11 characters submit by themselves
        assertEquals("شماره تلفن همراه باید با 09 شروع شود", text(R.id.txt_error));
        assertTrue(current() instanceof FragLogin);

        String mobile = newMobile();
        // The first users/login fails, so the screen stays and relBtn comes back. Typing the same
        // number again retries it.
        server.failNext("users/login"); // the first try fails; the same number is typed again
        type(R.id.edt_info, mobile);
        settle();
        assertTrue(current() instanceof FragLogin);
        assertEquals(View.VISIBLE, main.findViewById(R.id.relBtn).getVisibility());
        type(R.id.edt_info, mobile);
        waitFor("name screen", () -> current() instanceof FragRegister);
        // One letter is too short for a name, so the screen stays on FragRegister with the name
        // error.
        type(R.id.edt_username, "م");
        click(R.id.btn_submit_user);
        assertEquals("نام خود را به صورت صحیح وارد کنید!", text(R.id.txt_error));
        assertTrue(current() instanceof FragRegister);
        type(R.id.edt_username, "رضا");
        click(R.id.btn_submit_user);
        waitFor("code screen", () -> current() instanceof FragCheckCode);
        // Waiting 1.5 s lets the countdown start, so the resend label shows the seconds left
        // instead of the resend link.
        idle(1500);
        assertTrue(text(R.id.txt_Resend), text(R.id.txt_Resend).endsWith("ثانیه تا درخواست مجدد پیامک"));

        // Two digits fail the code length check, which shows txt_error2 on the screen.
        type(R.id.edtCode, "12");
        click(R.id.relBtn);
        assertEquals("کد وارد شده صحیح نیست", text(R.id.txt_error2));
        // Picks a four-digit code that differs from the real one: 1111 if the real code is 0000,
        // else 0000.
        String wrong = server.lastSmsCode(mobile).equals("0000") ? "1111" : "0000";
        type(R.id.edtCode, wrong);
        waitFor("wrong code", () -> text(R.id.txt_error2).equals("کد وارد شده اشتباه است"));
        // After a wrong code the server still has no mobile for this user, so nothing was
        // registered.
        assertEquals("", server.user(token()).mobile);

        // 60 s passes the 59 s wait, after which the label turns into the resend link.
        idle(60000);
        assertEquals("دریافت مجدد پیامک کد تایید", text(R.id.txt_Resend));
        main.findViewById(R.id.txt_Resend).performClick();
        waitFor("resend box", () -> texts().contains("پیامک کد تایید مجددا برای شما ارسال شد."));
        // Closes the resend confirmation before the newest code is typed.
        tapInBox(R.id.rel_cancel);
        type(R.id.edtCode, server.lastSmsCode(mobile));
        waitFor("home screen", () -> current() instanceof FragMain);
        assertEquals(mobile, server.user(token()).mobile);
    }

    /** After a market purchase a guest is offered the wizard: name, number, code, each with its reward. */
    @Test
    public void registerWizardAfterPurchase() {
        startToHome();
        tapInBox(R.id.rel_cancel);
        String account = token();
        GameServer.User u = server.user(account);
        buyAndOpenWizard();
        // The wizard labels must read 1, 1 and 2 when it opens. The later checks find one ticket
        // after the name step, and one golden and two lives at the end.
        assertEquals("1|1|2", wizardText(R.id.txtLeft) + "|" + wizardText(R.id.txtCenter) + "|" + wizardText(R.id.txtRight));
        assertTrue(wizardText(R.id.txt_info).contains("2 جون اضافه"));
        // Taken after the purchase, so the later +1 and +2 checks count only the wizard's rewards.
        int ticket = u.ticket, golden = u.golden, life = u.life;

        wizardType("نیما");
        wizard().findViewById(R.id.imgBtn).performClick();
        // The button label changing to the mobile step's text shows the name was accepted.
        waitFor("mobile step", () -> wizardText(R.id.txtBtn).equals("دریافت کد"));
        assertEquals(ticket + 1, u.ticket);
        // The header must show the new ticket count at once, not only the server record.
        assertEquals(String.valueOf(ticket + 1), text(R.id.txtHeaderTicket));
        String mobile = newMobile();
        wizardType(mobile);
        wizard().findViewById(R.id.imgBtn).performClick();
        waitFor("code step", () -> wizardText(R.id.txtBtn).equals("تایید کد"));
        wizardType(server.lastSmsCode(mobile));
        waitFor("home screen", () -> current() instanceof FragMain);
        // Gives the last reward calls time to reach the server before its counters are read.
        idle(1000);

        // With relDialogs hidden, the wizard has closed itself after the code step.
        assertEquals(View.GONE, main.findViewById(R.id.relDialogs).getVisibility());
        assertEquals(account, token());
        assertTrue(mLocalData.getRegistered(main));
        assertEquals("نیما", mLocalData.getRegisteredNAME(main));
        assertEquals(mobile, u.mobile);
        assertEquals("نیما", u.name);
        assertEquals(golden + 1, u.golden);
        assertEquals(life + 2, u.life);
        assertEquals(View.GONE, main.findViewById(R.id.txtEnter).getVisibility());
    }

    /** Wrong name, number and code get their messages; a cancelled wizard resumes at the number step. */
    @Test
    public void registerWizardMistakesAndResume() {
        startToHome();
        tapInBox(R.id.rel_cancel);
        buyAndOpenWizard();
        // Submitting an empty name shows the name error inside the wizard.
        wizard().findViewById(R.id.imgBtn).performClick();
        idle(300);
        assertEquals("نام خود را به صورت صحیح وارد کنید!", wizardText(R.id.txtError));
        assertEquals(View.VISIBLE, wizard().findViewById(R.id.linError).getVisibility());
        wizardType("لیلا");
        wizard().findViewById(R.id.imgBtn).performClick();
        waitFor("mobile step", () -> wizardText(R.id.txtBtn).equals("دریافت کد"));
        // Cancelling after the name step keeps the name, which the second opening checks.
        wizard().findViewById(R.id.relBtnCancel).performClick();
        idle(500);
        assertEquals(View.GONE, main.findViewById(R.id.relDialogs).getVisibility());

        buyAndOpenWizard(); // the stored name makes it start at the number
        assertEquals("شماره همراه", wizardText(R.id.txt));
        wizardType("0912");
        wizard().findViewById(R.id.imgBtn).performClick();
        idle(300);
        assertEquals("شماره تلفن خود را به صورت صحیح وارد کنید!", wizardText(R.id.txtError));
        String mobile = newMobile();
        wizardType(mobile); // 11 digits submit by themselves
        waitFor("code step", () -> wizardText(R.id.txtBtn).equals("تایید کد"));
        String wrong = server.lastSmsCode(mobile).equals("0000") ? "1111" : "0000";
        wizardType(wrong);
        waitFor("wrong code", () -> wizardText(R.id.txtError).equals("کد وارد شده اشتباه است"));
        // A wrong code must not mark the install as registered.
        assertFalse(mLocalData.getRegistered(main));
        wizardType(server.lastSmsCode(mobile));
        waitFor("home screen", () -> current() instanceof FragMain);
        assertTrue(mLocalData.getRegistered(main));
        assertEquals("لیلا", server.user(token()).name);
        assertEquals(mobile, server.user(token()).mobile);
    }

    /** Logging out in Settings clears the stored keys and starts over as a new guest. */
    @Test
    public void logoutStartsOverAsNewGuest() {
        startToHome();
        tapInBox(R.id.rel_cancel);
        String mobile = newMobile();
        signUp(mobile, "سارا");
        String account = token();

        click(R.id.imgHeaderBtn);
        waitFor("settings", () -> current() instanceof FragSettings);
        // txtBtnExit asks for confirmation first, and rel_action confirms.
        click(R.id.txtBtnExit);
        assertTrue(texts().contains("آیا برای خروج مطمئن هستید ؟"));
        tapInBox(R.id.rel_action);
        waitFor("home screen", () -> current() instanceof FragMain);
        idle(1000);

        // After logout the app is a new guest, with the local mobile, registered flag and name
        // cleared, and the prompt and sign-in button back.
        assertNotEquals(account, token());
        assertEquals("", mLocalData.getMobile(main));
        assertFalse(mLocalData.getRegistered(main));
        assertEquals("", mLocalData.getRegisteredNAME(main));
        assertTrue(texts().contains(PROMPT));
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtEnter).getVisibility());
        // The old account keeps its number on the server, so logout changes only local state.
        assertEquals(mobile, server.user(account).mobile);
    }

    /** The Pushe and Firebase ids reach users/tokens, and log/install is sent, once each. */
    @Test
    public void pushTokensAndInstallPingAreSentOnce() {
        startToHome();
        GameServer.User u = server.user(token());
        // u is the server's record for this token; the wait polls its counters until both calls
        // have arrived.
        waitFor("tokens and install", () -> u.tokenPosts == 1 && u.installs == 1);
        assertEquals(Pushe.getPusheId(main), u.pushe);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), u.fcm);

        // After a relaunch the counts must stay at 1, so the app does not send either call again.
        relaunch();
        idle(1000);
        assertEquals(1, u.tokenPosts);
        assertEquals(1, u.installs);
    }

    /** A failed users/tokens shows its error, and both are sent again on the next home screen until stored. */
    @Test
    public void failedPushTokensAndInstallAreRetried() {
        server.failNext("users/tokens");
        server.failNext("log/install");
        startToHome();
        // The error message shown includes the status 500 of the failed call.
        assertTrue(texts().contains("500"));
        GameServer.User u = server.user(token());
        assertEquals(0, u.tokenPosts);
        assertEquals(0, u.installs);

        // The next launch sends both again, and this time each succeeds once.
        relaunch();
        waitFor("tokens and install", () -> u.tokenPosts == 1 && u.installs == 1);
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the store tab, buys its first packet through the market and takes the offer to sign up. */
    private void buyAndOpenWizard() {
        // relFree opens the store tab; the first packet is waited for because the store list loads
        // from the server.
        click(R.id.relFree);
        waitFor("store packets", () -> main.findViewById(R.id.firstPacket) != null && main.findViewById(R.id.firstPacket).isShown());
        click(R.id.firstPacket);
        // Billing is forced to OK for this purchase only. The finally block restores
        // BILLING_UNAVAILABLE, so other tests keep taking the web-gate path.
        MarketBilling.setResultForTests(MarketBilling.RESULT_OK);
        try {
            main.findViewById(R.id.relDialogs).findViewById(R.id.relBuy).performClick();
            waitFor("sign-up offer", () -> texts().contains("برای کسب سکه رایگان و جایزه ثبت نام کنید"));
        } finally {
            MarketBilling.setResultForTests(MarketBilling.RESULT_BILLING_UNAVAILABLE);
        }
        tapInBox(R.id.rel_cancel); // "ثبت نام"
        waitFor("wizard", () -> wizard() != null);
    }

    /**
     * The dialog layer counts as the wizard only while it contains progressBar1, so null means the
     * wizard is not showing yet; waitFor polls this.
     */
    private View wizard() {
        View layer = main.findViewById(R.id.relDialogs);
        return layer.findViewById(R.id.progressBar1) == null ? null : layer;
    }

    /**
     * Throws a NullPointerException when the wizard is not showing, since wizard() then returns
     * null.
     */
    private String wizardText(int id) {
        return ((TextView) wizard().findViewById(id)).getText().toString();
    }

    /**
     * Sets the wizard's input, then idles 300 ms so that listeners submitting on input length have
     * run before the next check.
     */
    private void wizardType(String text) {
        ((EditText) wizard().findViewById(R.id.edt_info)).setText(text);
        idle(300);
    }

    /** Home's sign-in button, number, name and the SMS code, back to home. */
    private void signUp(String mobile, String name) {
        // Needs a number the server does not know, because a known one skips FragRegister and the
        // name-screen wait would not be met.
        click(R.id.txtEnter);
        waitFor("login screen", () -> current() instanceof FragLogin);
        type(R.id.edt_info, mobile);
        waitFor("name screen", () -> current() instanceof FragRegister);
        type(R.id.edt_username, name);
        click(R.id.btn_submit_user);
        waitFor("code screen", () -> current() instanceof FragCheckCode);
        idle(500);
        type(R.id.edtCode, server.lastSmsCode(mobile));
        waitFor("home screen", () -> current() instanceof FragMain);
        idle(1000);
    }

    private static String newMobile() {
        // Always 11 characters: 0935 plus seven zero-padded digits, so 42 gives 09350000042.
        // Starting with 09, it passes the login's prefix check.
        return String.format("0935%07d", RANDOM.nextInt(10_000_000));
    }

    /**
     * Setting the text fires the field's listeners as typing would, and the 300 ms idle lets any
     * auto-submit run.
     */
    private void type(int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
        idle(300);
    }

    /** Closes the app and launches it again; the stored preferences stay. */
    private void relaunch() {
        idle(3000); // answers still on their way would reach detached screens
        // Pausing, stopping and destroying in this order closes the activity as leaving the app
        // would, while the preferences stay.
        controller.pause().stop().destroy();
        startToHome();
    }

    /** Taps a button of the message box. */
    private void tapInBox(int id) {
        // Buttons are looked up inside relMessageBox, so rel_action and rel_cancel always mean the
        // message box's two buttons.
        View box = main.findViewById(R.id.relMessageBox);
        box.findViewById(id).performClick();
        idle(1000);
    }
}
