// Stand-in for com.adcolony.sdk.AdColony, the AdColony ad SDK's entry point, which no reachable
// registry serves. Only what AdColonyStandardBanner calls: a configured zone's banner request
// fills with a plain view, on the main thread (at once when already there).
package com.adcolony.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AdColony {
    private static Context context;
    private static final Set<String> zoneIds = Collections.synchronizedSet(new HashSet<>());

    public static boolean configure(Activity activity, AdColonyAppOptions appOptions, String appId, String... zoneIds) {
        context = activity;
        AdColony.zoneIds.addAll(Arrays.asList(zoneIds));
        return true;
    }

    public static boolean requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize adSize) {
        if (context == null || !zoneIds.contains(zoneId)) {
            Log.w("AdColony", "requestAdView: zone " + zoneId + " is not configured");
            return false;
        }
        Context viewContext = context;
        Runnable fill = () -> listener.onRequestFilled(new AdColonyAdView(viewContext, adSize));
        if (Looper.myLooper() == Looper.getMainLooper()) {
            fill.run();
        } else {
            new Handler(Looper.getMainLooper()).post(fill);
        }
        return true;
    }
}
