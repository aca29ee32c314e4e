// Stand-in for ir.tapsell.plus.model.request.StandardBannerAdRequestParams (Tapsell Plus ad SDK):
// a banner request, with the banner's size.
package ir.tapsell.plus.model.request;

import android.app.Activity;

import ir.tapsell.plus.model.TapsellPlusBannerType;

public class StandardBannerAdRequestParams extends GeneralAdRequestParams {
    private final TapsellPlusBannerType tapsellPlusBannerType;

    public StandardBannerAdRequestParams(Activity activity, String adNetworkZoneId, TapsellPlusBannerType tapsellPlusBannerType) {
        super(activity, adNetworkZoneId);
        this.tapsellPlusBannerType = tapsellPlusBannerType;
    }

    public TapsellPlusBannerType getTapsellPlusBannerType() {
        return tapsellPlusBannerType;
    }
}
