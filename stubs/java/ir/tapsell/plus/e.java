// Stand-in for ir.tapsell.plus.e, the Tapsell Plus SDK's logger under its obfuscated name, as the
// adapter files under src/main/java/ir/tapsell/plus/j call it.
package ir.tapsell.plus;

import android.util.Log;

public class e {
    /** An adapter's progress note; the flag raises it from debug to info. */
    public static void a(boolean info, String tag, String message) {
        if (info) {
            Log.i(tag, message);
        } else {
            Log.d(tag, message);
        }
    }

    /** An adapter's error. */
    public static void a(String tag, String message) {
        Log.e(tag, message);
    }
}
