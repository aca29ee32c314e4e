package com.allefen.QDay;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.Quests.Quest.FragAnswer;
import com.allefen.QDay.Main.Quests.Quest.FragFinish;
import com.allefen.QDay.Main.Quests.Quest.FragQuest;
import com.allefen.QDay.Main.Select._Select._FragSelect;

import org.junit.Test;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Playing: choosing a league (J21), the quiz (J22), reports (J23), yes/no (J24), speedy (J25), practice (J26), daily challenge (J27). */
public class PlayJobsTest extends AppTest {

    @Test
    public void explore() {
        home();
        openSelect();
        tapCard(R.id.rvNormalLeagues1, 0, R.id.Relitem);
        click(R.id.relBtn);
        waitFor("question", () -> current() instanceof FragQuest);
        idle(600);
        answer(false);
        waitFor("answer", () -> current() instanceof FragAnswer);
        System.out.println("A1: " + texts());
        click(R.id.relBtn);
        waitFor("question", () -> current() instanceof FragQuest);
        idle(600);
        System.out.println("Q1b: " + texts());
        answer(true);
        waitFor("answer", () -> current() instanceof FragAnswer);
        idle(4500);
        waitFor("question", () -> current() instanceof FragQuest);
        idle(600);
        answer(false);
        waitFor("answer", () -> current() instanceof FragAnswer);
        System.out.println("A2: " + texts());
        click(R.id.relBtn);
        waitFor("question", () -> current() instanceof FragQuest);
        idle(600);
        System.out.println("Q2b: " + texts() + " life " + server.user(token()).life);
        answer(false);
        waitFor("answer", () -> current() instanceof FragAnswer);
        System.out.println("A3: " + texts());
        click(R.id.relBtn);
        waitFor("question", () -> current() instanceof FragQuest);
        idle(600);
        System.out.println("Q3: " + texts() + " ticket " + server.user(token()).ticket);
    }

    private void home() {
        startToHome();
        View back = main.findViewById(R.id.relMainDialogs).findViewById(R.id.imgBack);
        if (back != null) back.performClick();
        View cancel = main.findViewById(R.id.relMessageBox).findViewById(R.id.rel_cancel);
        if (cancel != null) cancel.performClick();
        idle(300);
    }

    private void openSelect() {
        click(R.id.btnStart);
        waitFor("league list", () -> current() instanceof _FragSelect && main.findViewById(R.id.bottom_panel).getVisibility() == View.VISIBLE);
        idle(300);
    }

    /** Scrolls the list to the card and taps its view. */
    private void tapCard(int list, int pos, int view) {
        RecyclerView rv = main.findViewById(list);
        rv.scrollToPosition(pos);
        idle(200);
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(view).performClick();
        idle(300);
    }

    /** Taps a right (or wrong) option of the question on screen. */
    private void answer(boolean right) {
        long id = server.rightOptions(token()).iterator().next();
        View q = main.findViewById(R.id.frameMaster);
        for (int v : new int[]{R.id.txt_first_question, R.id.txt_second_question, R.id.txt_third_question, R.id.txt_forth_question}) {
            View o = q.findViewById(v);
            if ((o.getTag().equals(id)) == right) {
                o.performClick();
                idle(300);
                return;
            }
        }
    }
}
