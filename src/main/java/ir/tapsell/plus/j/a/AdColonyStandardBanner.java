/*
 * Standard banner adapter that loads ads through the AdColony SDK and places them in a caller's
 * container. A request first goes to the superclass a method, and then requestBanner runs through
 * ir.tapsell.plus.h.c: it maps the banner type to an AdColonyAdSize, configures AdColony and asks
 * for a view, and its filled callback wraps that view in an `a` response. Showing checks that the
 * response is of that type and holds a view, and addBanner then inserts it only into an empty
 * container. Disposal destroys the wrapped AdColonyAdView.
 */
package ir.tapsell.plus.j.a;

import android.view.ViewGroup;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyAppOptions;

import ir.tapsell.plus.e;
import ir.tapsell.plus.j.e.c;
import ir.tapsell.plus.j.e.d;
import ir.tapsell.plus.j.e.g;
import ir.tapsell.plus.j.e.h;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;

public class AdColonyStandardBanner extends ir.tapsell.plus.j.e.l.a {
    /**
     * These options are given at construction and passed to every AdColony.configure call that
     * requestBanner makes.
     */
    private final AdColonyAppOptions options;

    public AdColonyStandardBanner(AdColonyAppOptions adColonyAppOptions) {
        this.options = adColonyAppOptions;
    }

    private void requestBanner(final StandardBannerAdRequestParams standardBannerAdRequestParams) {
        // When this mapping yields null, the request never reaches AdColony and falls through to
        // the error path below.
        AdColonyAdSize adSize = ir.tapsell.plus.p.a.a(standardBannerAdRequestParams.getTapsellPlusBannerType());
        if (adSize != null) {
            // Configure runs before each request, using the adColonyId from
            // ir.tapsell.plus.k.b.e().c_3 and the zone id, so the SDK is set up before
            // requestAdView is called.
            AdColony.configure(standardBannerAdRequestParams.getActivity(), this.options, ir.tapsell.plus.k.b.e().c_3.adColonyId, standardBannerAdRequestParams.getAdNetworkZoneId());
            AdColony.requestAdView(standardBannerAdRequestParams.getAdNetworkZoneId(), new AdColonyAdViewListener() {
                // Only onRequestFilled is overridden here; the returned view is wrapped with its
                // zone id in an `a` response and handed to b.
                public void onRequestFilled(AdColonyAdView adColonyAdView) {
                    e.a(false, "AdColonyStandardBanner", "onRequestFilled");
                    AdColonyStandardBanner.this.b(new a(adColonyAdView, standardBannerAdRequestParams.getAdNetworkZoneId()));
                }
            }, adSize);
            return;
        }
        e.a("AdColonyStandardBanner", "This Banner Size is not Valid for AdColony!");
        a(new c(standardBannerAdRequestParams.getAdNetworkZoneId(), AdNetworkEnum.AD_COLONY, "This Banner Size is not Valid for AdColony!"));
    }

    private void addBanner(AdNetworkStandardShowParams adNetworkStandardShowParams, a bannerResponse) {
        // The banner goes only into an empty container; if the container already has a child, a c
        // error is passed to b instead and nothing is added.
        if (adNetworkStandardShowParams.getAdContainer().getChildCount() == 0) {
            adNetworkStandardShowParams.getAdContainer().addView(bannerResponse.c());
            b(new d(adNetworkStandardShowParams.getAdNetworkZoneId()));
            a(true);
            return;
        }
        b(new c(adNetworkStandardShowParams.getAdNetworkZoneId(), AdNetworkEnum.AD_COLONY, "adContainer should not have child!"));
    }

    /**
     * Calls the superclass first, then destroys the AdColonyAdView when the response is this
     * adapter's `a` type; other response types get only the superclass handling.
     */
    public void a(g adResponse, ViewGroup viewGroup) {
        super.a(adResponse, viewGroup);
        if (adResponse instanceof a) {
            ((a) adResponse).c().destroy();
        }
    }

    public void a(StandardBannerAdRequestParams standardBannerAdRequestParams, h listener) {
        super.a(standardBannerAdRequestParams, listener);
        // After the superclass has taken the params and listener, the request itself is deferred
        // through ir.tapsell.plus.h.c rather than run inline.
        ir.tapsell.plus.h.c(() -> requestBanner(standardBannerAdRequestParams));
    }

    public void a(AdNetworkStandardShowParams adNetworkStandardShowParams) {
        super.a(adNetworkStandardShowParams);
        e.a(false, "AdColonyStandardBanner", "showStandardBannerAd() Called.");
        // Responses from other adapters are rejected before the cast below, so that cast cannot
        // throw ClassCastException.
        if (!(adNetworkStandardShowParams.getAdResponse() instanceof a)) {
            AdNetworkEnum ane = AdNetworkEnum.AD_COLONY;
            e.a(false, "AdColonyStandardBanner", "The Ad Response Is Not Instance of " + ane.name());
            b(new c(adNetworkStandardShowParams.getAdNetworkZoneId(), ane, "The Ad Response Is Not Instance of " + ane.name()));
            return;
        }
        final a bannerResponse = (a) adNetworkStandardShowParams.getAdResponse();
        // A response whose wrapped view is null is reported and dropped here, so addBanner never
        // receives a null view.
        if (bannerResponse.c() == null) {
            e.a(false, "AdColonyStandardBanner", "The Ad Is Null to Show!");
            b(new c(adNetworkStandardShowParams.getAdNetworkZoneId(), AdNetworkEnum.AD_COLONY, "The Ad Is Null to Show!"));
            return;
        }
        final AdNetworkStandardShowParams showParams = adNetworkStandardShowParams;
        // The container is changed inside h.c, not directly in this method.
        ir.tapsell.plus.h.c(() -> addBanner(showParams, bannerResponse));
    }
}
