// Stand-in for ir.tapsell.plus.h, the Tapsell Plus SDK's UI-thread helper under its obfuscated
// name, as the adapter files under src/main/java/ir/tapsell/plus/j call it.
package ir.tapsell.plus;

import android.os.Handler;
import android.os.Looper;

public class h {
    /** Runs at once on the main thread, otherwise posts to it. */
    public static void c(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
