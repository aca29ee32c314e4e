/*
 * Rewarded video adapter built on the Chartboost SDK, whose callbacks arrive through one global
 * ChartboostDelegate. The constructor installs this instance's delegate. A request sets requested
 * and asks Chartboost to cache the zone, and the cache callback turns that into one b(new b(str))
 * call. Showing checks that Chartboost has a video for the zone, reinstalls the delegate if
 * another one was set, and then calls showRewardedVideo through ir.tapsell.plus.h.c. Completion,
 * dismissal, display and load failure are forwarded with the zone string to d, a, b and a.
 */
package ir.tapsell.plus.j.c;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import ir.tapsell.plus.e;
import ir.tapsell.plus.j.e.c;
import ir.tapsell.plus.j.e.d;
import ir.tapsell.plus.j.e.h;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public class ChartboostRewardedVideo extends ir.tapsell.plus.j.e.k.a {
    /**
     * The delegate is kept in a field so that show can compare it with Chartboost.getDelegate()
     * and notice when another delegate has replaced it.
     */
    private ChartboostDelegate delegate;
    /**
     * requested is set by a request and cleared by the first cache callback or a failed load.
     * This keeps later cache events from reporting a load again.
     */
    private boolean requested = false;

    protected ChartboostRewardedVideo() {
        setupDelegate();
    }

    /**
     * Builds a new delegate and registers it; it is called from the constructor and again from
     * show whenever the registered delegate differs.
     */
    private void setupDelegate() {
        this.delegate = new ChartboostDelegate() {
            // For example, a request sets requested to true, the first didCacheRewardedVideo
            // reports through b and clears the flag, and a second cache event for the same zone is
            // only logged.
            public void didCacheRewardedVideo(String str) {
                super.didCacheRewardedVideo(str);
                e.a(false, "ChartboostRewardedVideo", "didCacheRewardedVideo " + str);
                if (ChartboostRewardedVideo.this.requested) {
                    ChartboostRewardedVideo.this.b(new b(str));
                    ChartboostRewardedVideo.this.requested = false;
                }
            }

            // The int argument is only logged; just the zone string is passed to d.
            public void didCompleteRewardedVideo(String str, int i) {
                super.didCompleteRewardedVideo(str, i);
                e.a(false, "ChartboostRewardedVideo", "didCompleteRewardedVideo " + i);
                ChartboostRewardedVideo.this.d(new d(str));
            }

            public void didDismissRewardedVideo(String str) {
                super.didDismissRewardedVideo(str);
                e.a(false, "ChartboostRewardedVideo", "didDismissRewardedVideo");
                ChartboostRewardedVideo.this.a(new d(str));
            }

            // Clearing requested here means a cache event that arrives after a failed load is not
            // reported as a load, and the error's name() becomes the message in c.
            public void didFailToLoadRewardedVideo(String str, CBError.CBImpressionError cBImpressionError) {
                super.didFailToLoadRewardedVideo(str, cBImpressionError);
                e.a("ChartboostRewardedVideo", "didFailToLoadRewardedVideo " + cBImpressionError.name());
                ChartboostRewardedVideo.this.requested = false;
                ChartboostRewardedVideo.this.a(new c(str, AdNetworkEnum.CHARTBOOST, cBImpressionError.name()));
            }

            public void willDisplayVideo(String str) {
                super.willDisplayVideo(str);
                e.a(false, "ChartboostRewardedVideo", "willDisplayVideo");
                ChartboostRewardedVideo.this.b(new d(str));
            }
        };
        // Chartboost holds a single delegate, so registering here replaces whatever delegate was
        // set before.
        Chartboost.setDelegate(this.delegate);
    }

    /**
     * This method is static because it needs only the zone id; the delegate that is already
     * registered receives the callbacks that follow.
     */
    private static void showAd(AdNetworkShowParams adNetworkShowParams) {
        Chartboost.showRewardedVideo(adNetworkShowParams.getAdNetworkZoneId());
    }

    public void b(GeneralAdRequestParams generalAdRequestParams, h listener) {
        super.b(generalAdRequestParams, listener);
        e.a(false, "ChartboostRewardedVideo", "requestRewardedVideoAd() Called.");
        // The flag is set before caching starts, so any cache callback that follows this call
        // finds requested already true.
        this.requested = true;
        Chartboost.cacheRewardedVideo(generalAdRequestParams.getAdNetworkZoneId());
    }

    public void b(final AdNetworkShowParams adNetworkShowParams) {
        super.b(adNetworkShowParams);
        e.a(false, "ChartboostRewardedVideo", "show");
        // Without a cached video for the zone, the show fails early with a c error passed to b,
        // and neither the delegate check nor the show runs.
        if (!Chartboost.hasRewardedVideo(adNetworkShowParams.getAdNetworkZoneId())) {
            e.a("ChartboostRewardedVideo", "Ad is not ready");
            b(new c(adNetworkShowParams.getAdNetworkZoneId(), AdNetworkEnum.CHARTBOOST, "Ad is not ready"));
            return;
        }
        // Another ad may have replaced the global Chartboost delegate; restore ours before showing
        if (!Chartboost.getDelegate().equals(this.delegate)) {
            // This replaces the field with a newly built delegate, so later comparisons use that
            // new instance.
            setupDelegate();
        }
        // showAd runs through ir.tapsell.plus.h.c only after both checks pass, not inline.
        ir.tapsell.plus.h.c(() -> showAd(adNetworkShowParams));
    }
}
