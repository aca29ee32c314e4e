package com.allefen.QDay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.MainPages.Free.FragFree;
import com.allefen.QDay.Main.MainPages.Free.RelFreeBaseItem;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeJobsTest extends AppTest {

    @Test
    public void probe() throws Exception {
        home(false);
        System.out.println("HOME " + texts());
        openFree();
        RecyclerView rv = main.findViewById(R.id.Recycler);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle(1500);
        System.out.println("FREE " + texts() + " count=" + rv.getAdapter().getItemCount() + " children=" + rv.getChildCount());
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("/tmp/free.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Starts to the home screen and deals with its dialogs: "never mind" on the register prompt, then the daily login gift collected or closed. */
    private void home(boolean collectDaily) {
        startToHome();
        clickIn(R.id.relMessageBox, R.id.rel_cancel);
        clickIn(R.id.relMainDialogs, collectDaily ? R.id.btnGetPrize : R.id.imgBack);
        if (collectDaily) waitFor("daily gift", () -> ((ViewGroup) main.findViewById(R.id.relMainDialogs)).getChildCount() == 0);
    }

    /** The footer's "free" tab. */
    private void openFree() {
        click(R.id.relStore);
        waitFor("free page", () -> current() instanceof FragFree && ((FragFree) current()).getFreeBaseItem() != null);
        idle(300);
    }

    private void clickIn(int layer, int id) {
        ViewGroup g = main.findViewById(layer);
        assertTrue("layer shown: " + texts(), g.getVisibility() == View.VISIBLE && g.getChildCount() > 0);
        View v = g.findViewById(id);
        assertTrue("view in layer", v != null);
        v.performClick();
        idle(300);
    }
}
