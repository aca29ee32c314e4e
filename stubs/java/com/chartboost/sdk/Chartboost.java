// Stand-in for com.chartboost.sdk.Chartboost, the Chartboost ad SDK's entry point, which no
// reachable registry serves. Only what ChartboostRewardedVideo calls: caching a location's
// rewarded video succeeds, and showing it plays it through. The delegate is called on the main
// thread (at once when already there).
package com.chartboost.sdk;

import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static ChartboostDelegate delegate;
    private static final Set<String> cachedRewardedVideos = Collections.synchronizedSet(new HashSet<>());

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static ChartboostDelegate getDelegate() {
        return delegate;
    }

    /** An empty location finds no ad; any other is cached. */
    public static void cacheRewardedVideo(String location) {
        onMain(() -> {
            if (location == null || location.isEmpty()) {
                if (delegate != null) delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
                return;
            }
            cachedRewardedVideos.add(location);
            if (delegate != null) delegate.didCacheRewardedVideo(location);
        });
    }

    public static boolean hasRewardedVideo(String location) {
        return cachedRewardedVideos.contains(location);
    }

    /** Plays a cached video once: displayed, completed (reward 1), dismissed. */
    public static void showRewardedVideo(String location) {
        onMain(() -> {
            if (!cachedRewardedVideos.remove(location) || delegate == null) return;
            delegate.willDisplayVideo(location);
            delegate.didCompleteRewardedVideo(location, 1);
            delegate.didDismissRewardedVideo(location);
        });
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
