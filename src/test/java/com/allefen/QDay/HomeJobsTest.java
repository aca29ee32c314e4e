package com.allefen.QDay;

import android.view.View;

import org.junit.Test;

/** Home and engagement: dashboard (J7), server dialogs (J8), offer (J9), logo gift (J10), daily box (J11), daily login (J12), wheel (J13), video (J14). */
public class HomeJobsTest extends AppTest {

    @Test
    public void explore() {
        startToHome();
        System.out.println("START " + texts());
        clickIn(R.id.relMessageBox, R.id.rel_cancel);
        idle(800);
        System.out.println("AFTER CANCEL " + texts());
        clickIn(R.id.relMainDialogs, R.id.btnGetPrize);
        idle(1500);
        System.out.println("AFTER CLAIM " + texts() + " ticket=" + server.user(token()).ticket);
    }

    private void clickIn(int layer, int id) {
        View v = main.findViewById(layer).findViewById(id);
        if (v == null) throw new AssertionError("no view " + id + " in layer: " + texts());
        v.performClick();
        idle(300);
    }
}
