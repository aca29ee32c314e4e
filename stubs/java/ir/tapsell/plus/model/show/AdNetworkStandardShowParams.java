// Stand-in for ir.tapsell.plus.model.show.AdNetworkStandardShowParams (Tapsell Plus ad SDK): a
// banner show, with the container the banner goes into.
package ir.tapsell.plus.model.show;

import android.view.ViewGroup;

import ir.tapsell.plus.j.e.g;

public class AdNetworkStandardShowParams extends AdNetworkShowParams {
    private final ViewGroup adContainer;

    public AdNetworkStandardShowParams(String adNetworkZoneId, g adResponse, ViewGroup adContainer) {
        super(adNetworkZoneId, adResponse);
        this.adContainer = adContainer;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }
}
