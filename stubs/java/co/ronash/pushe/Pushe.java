// Stand-in for co.ronash.pushe.Pushe, the Pushe push SDK (1.x), which no reachable registry
// serves. Only what the app calls: the install's Pushe id, and topic unsubscription.
package co.ronash.pushe;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class Pushe {
    private static final String PREFS = "pushe_stand_in";
    private static final String KEY_ID = "pushe_id";

    /** Made once per install and kept in SharedPreferences. */
    public static String getPusheId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = "pid_" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }

    /** No push server here: only logged. */
    public static void unsubscribe(Context context, String topic) {
        Log.i("Pushe", "unsubscribe " + topic);
    }
}
