package com.allefen.QDay;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Start.FragBeforeStart;
import com.allefen.QDay.Start.FragLogin;
import com.allefen.QDay.Start.FragSplash;

import org.junit.Test;
import org.robolectric.Robolectric;

import co.ronash.pushe.Pushe;
import com.google.firebase.iid.FirebaseInstanceId;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** J1-J6: start-up, the welcome prompts, sign in/up, the registration wizard, log out, push tokens. */
public class AccountJobsTest extends AppTest {

    private static final String PROMPT = "هنوز ثبت نام نکردی";

    // ------------------------------------------------------------------ J1, J2

    /** J1: a second launch restores the stored token through users/data and shows that account. */
    @Test
    public void storedTokenIsRestoredOnNextLaunch() {
        startToHome();
        String token = token();
        int users = server.users().size();
        server.user(token).name = "مریم";

        relaunch();

        assertEquals(token, token());
        assertEquals(users, server.users().size());
        assertEquals("مریم", text(R.id.txtUserName));
    }

    /** J2: the register prompt shows once, its button opens the login screen; a server dialog shows once per id. */
    @Test
    public void welcomePromptAndServerDialogShowOnce() {
        startToHome();
        assertTrue(texts().contains(PROMPT));
        tapInBox(R.id.rel_action);
        waitFor("login screen", () -> current() instanceof FragLogin);

        relaunch();
        assertFalse(texts().contains(PROMPT));

        server.announce(77, "خبر", "مسابقه امشب ساعت 9");
        try {
            relaunch(); // the prompt was shown, so the server dialog comes instead
            assertTrue(texts().contains("مسابقه امشب ساعت 9"));
            tapInBox(R.id.rel_cancel);
            relaunch();
            assertFalse(texts().contains("مسابقه امشب ساعت 9"));
        } finally {
            server.announce(0, null, null);
        }
    }

    /** J1: a server error on start-up offers exit or retry; retry starts over and reaches home. */
    @Test
    public void startErrorOffersExitOrRetry() {
        server.failNext("users/new");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        waitFor("retry box", () -> texts().contains("تلاش مجدد"));
        assertTrue(texts().contains("خروج"));
        tapInBox(R.id.rel_cancel);
        assertTrue(main.isFinishing());

        server.failNext("avatar/get");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        waitFor("retry box", () -> texts().contains("تلاش مجدد"));
        assertTrue(current() instanceof FragSplash);
        tapInBox(R.id.rel_action);
        waitFor("home screen", () -> current() instanceof FragMain);
        assertEquals(server.users().get(server.users().size() - 1).token, token());
    }

    // ------------------------------------------------------------------ J6

    /** J6: the Pushe and Firebase ids reach users/tokens, and log/install is sent, once each. */
    @Test
    public void pushTokensAndInstallPingAreSentOnce() {
        startToHome();
        GameServer.User u = server.user(token());
        waitFor("tokens and install", () -> u.tokenPosts == 1 && u.installs == 1);
        assertEquals(Pushe.getPusheId(main), u.pushe);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), u.fcm);

        relaunch();
        idle(1000);
        assertEquals(1, u.tokenPosts);
        assertEquals(1, u.installs);
    }

    /** J6: a failed users/tokens shows its error, and both are sent again on the next home screen until stored. */
    @Test
    public void failedPushTokensAndInstallAreRetried() {
        server.failNext("users/tokens");
        server.failNext("log/install");
        startToHome();
        assertTrue(texts().contains("500"));
        GameServer.User u = server.user(token());
        assertEquals(0, u.tokenPosts);
        assertEquals(0, u.installs);

        relaunch();
        waitFor("tokens and install", () -> u.tokenPosts == 1 && u.installs == 1);
    }

    // ------------------------------------------------------------------ helpers

    /** Closes the app and launches it again; the stored preferences stay. */
    private void relaunch() {
        controller.pause().stop().destroy();
        startToHome();
    }

    /** Taps a button of the message box. */
    private void tapInBox(int id) {
        View box = main.findViewById(R.id.relMessageBox);
        box.findViewById(id).performClick();
        idle(1000);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
