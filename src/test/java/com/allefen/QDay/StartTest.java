/*
 * Starts the app as a new guest and follows it to the home screen. It checks that FragMain is
 * current, that exactly one user was added on the test server and is found by the app's token, and
 * that the footer shows. It then prints the home texts and saves a PNG of the drawn screen.
 */
package com.allefen.QDay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.allefen.QDay.Main.MainPages.Main.FragMain;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start command (README): from MainActivity's start to the home screen, its texts and a picture of it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void newGuestRunsFromSplashToHome() throws Exception {
        int users = server.users().size();
        startToHome();
        String texts = texts();
        System.out.println("Home screen texts: " + texts);
        assertTrue(current() instanceof FragMain);
        assertEquals(users + 1, server.users().size());
        assertNotNull(server.user(token()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.relFooter).getVisibility());

        View root = main.getWindow().getDecorView();
        // createBitmap throws if the decor view has zero width or height, that is, if it was never
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file goes under the buildDir system property, or under target when that is unset.
        File png = new File(System.getProperty("buildDir", "target"), "home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
    }
}
