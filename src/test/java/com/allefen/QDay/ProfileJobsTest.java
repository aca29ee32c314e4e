package com.allefen.QDay;

import android.view.View;
import android.widget.TextView;

import com.allefen.QDay.Main.MainPages.Profile._FragProfile;

import org.junit.Test;

/** The profile (J33), game history (J34), accuracy stats (J35) and the wallet (J36-J38). */
public class ProfileJobsTest extends AppTest {

    @Test
    public void probe() {
        home();
        click(R.id.relProfile);
        waitFor("profile", () -> current() instanceof _FragProfile && text(R.id.txtRefCode).length() > 0);
        idle(1000);
        System.out.println("PROFILE: " + texts());
    }

    private void home() {
        startToHome();
        View cancel = main.findViewById(R.id.relMessageBox).findViewById(R.id.rel_cancel);
        if (cancel != null) cancel.performClick();
        View back = main.findViewById(R.id.relMainDialogs).findViewById(R.id.imgBack);
        if (back != null) back.performClick();
        idle(500);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
