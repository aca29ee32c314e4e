// Stand-in for ir.tapsell.plus.model.request.GeneralAdRequestParams (Tapsell Plus ad SDK): what
// the SDK hands an adapter with an ad request.
package ir.tapsell.plus.model.request;

import android.app.Activity;

public class GeneralAdRequestParams {
    private final Activity activity;
    private final String adNetworkZoneId;

    public GeneralAdRequestParams(Activity activity, String adNetworkZoneId) {
        this.activity = activity;
        this.adNetworkZoneId = adNetworkZoneId;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAdNetworkZoneId() {
        return adNetworkZoneId;
    }
}
