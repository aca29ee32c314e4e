package com.allefen.QDay;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allefen.QDay.Main.MainPages.LeaderBoards.FragBaseLeaderBoard;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Leaderboards (J28), removing 5 points (J29), the gift hall (J30, J31) and achievements (J32). */
public class BoardJobsTest extends AppTest {

    @Test
    public void probe() {
        home();
        click(R.id.relWinner);
        waitFor("special board", () -> current() instanceof FragBaseLeaderBoard && text(R.id.nameOFLeader).equals("لیگ ویژه"));
        idle(1000);
        System.out.println("SPECIAL: " + texts());
        layers();
        click(R.id.imgLast);
        waitFor("bomb board", () -> text(R.id.nameOFLeader).equals("لیگ بمب"));
        idle(1000);
        System.out.println("BOMB: " + texts());
        swipe(R.id.scrollViewPagerRight, -300);
        idle(1500);
        System.out.println("TOTAL: " + texts());
        swipe(R.id.scrollViewPagerLeft, 300);
        swipe(R.id.scrollViewPagerLeft, 300);
        idle(1500);
        System.out.println("NORMAL: " + texts());
        layers();
    }

    private void home() {
        startToHome();
        View back = main.findViewById(R.id.relMainDialogs).findViewById(R.id.imgBack);
        if (back != null) back.performClick();
        View cancel = main.findViewById(R.id.relMessageBox).findViewById(R.id.rel_cancel);
        if (cancel != null) cancel.performClick();
        idle(500);
    }

    private void layers() {
        for (int id : new int[]{R.id.relMessageBox, R.id.relMainDialogs, R.id.relDialogs}) {
            ViewGroup g = main.findViewById(id);
            System.out.println("LAYER " + main.getResources().getResourceEntryName(id) + " vis=" + g.getVisibility() + " children=" + (g.getChildCount() > 0 ? g.getChildAt(0).getClass().getName() : "-"));
        }
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** A quick horizontal fling across the view, dx pixels (negative: to the left). */
    private void swipe(int id, float dx) {
        View v = main.findViewById(id);
        long t = SystemClock.uptimeMillis();
        float x = dx < 0 ? 350 : 10, y = 200;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 5, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y, 0));
        idle(300);
    }
}
