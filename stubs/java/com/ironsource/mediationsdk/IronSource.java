// Stand-in for com.ironsource.mediationsdk.IronSource, the ironSource ad SDK's entry point, which
// no reachable registry serves. Only what FragShowVideo calls: after init for rewarded video one
// video is available, and showing it reports opened, rewarded and closed on the main thread.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;

public class IronSource {
    public enum AD_UNIT {
        REWARDED_VIDEO
    }

    private static RewardedVideoListener rewardedVideoListener;
    private static volatile boolean rewardedVideoAvailable;

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        if (Arrays.asList(adUnits).contains(AD_UNIT.REWARDED_VIDEO)) {
            rewardedVideoAvailable = true;
        }
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    /** Shows the available video once; the next init makes another one available. */
    public static void showRewardedVideo() {
        RewardedVideoListener listener = rewardedVideoListener;
        if (listener == null) return;
        boolean available = rewardedVideoAvailable;
        rewardedVideoAvailable = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!available) {
                listener.onRewardedVideoAdShowFailed(new IronSourceError(1, "No rewarded video available"));
                return;
            }
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoAdRewarded(new Placement("rewarded_video"));
            listener.onRewardedVideoAdClosed();
        });
    }
}
