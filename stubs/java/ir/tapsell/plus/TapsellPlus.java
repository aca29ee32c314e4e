// Stand-in for TapsellPlus (ir.tapsell.plus.TapsellPlus), the Tapsell Plus ad SDK's entry point,
// which no reachable registry serves. Only the calls FragShowVideo makes; every rewarded video
// request fills, and answers come on the main thread.
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import ir.tapsell.plus.model.AdNetworks;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;

public class TapsellPlus {
    /** Ids of filled requests not shown yet. */
    private static final Set<String> responses = Collections.synchronizedSet(new HashSet<>());

    public static void initialize(Context context, String appKey, TapsellPlusInitListener listener) {
        onMain(() -> listener.onInitializeSuccess(AdNetworks.TAPSELL));
    }

    public static void requestRewardedVideoAd(Activity activity, String zoneId, AdRequestCallback callback) {
        String responseId = UUID.randomUUID().toString();
        responses.add(responseId);
        onMain(() -> callback.response(new TapsellPlusAdModel(responseId)));
    }

    /** A filled response shows once: opened, rewarded, then closed. An unknown id gives onError. */
    public static void showRewardedVideoAd(Activity activity, String responseId, AdShowListener listener) {
        if (!responses.remove(responseId)) {
            onMain(() -> listener.onError(new TapsellPlusErrorModel("No ad to show for response id " + responseId)));
            return;
        }
        TapsellPlusAdModel model = new TapsellPlusAdModel(responseId);
        onMain(() -> {
            listener.onOpened(model);
            listener.onRewarded(model);
            listener.onClosed(model);
        });
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
