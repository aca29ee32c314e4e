// Stand-in for ir.tapsell.plus.model.show.AdNetworkShowParams (Tapsell Plus ad SDK): what the SDK
// hands an adapter to show an ad it filled.
package ir.tapsell.plus.model.show;

import ir.tapsell.plus.j.e.g;

public class AdNetworkShowParams {
    private final String adNetworkZoneId;
    private final g adResponse;

    public AdNetworkShowParams(String adNetworkZoneId, g adResponse) {
        this.adNetworkZoneId = adNetworkZoneId;
        this.adResponse = adResponse;
    }

    public String getAdNetworkZoneId() {
        return adNetworkZoneId;
    }

    public g getAdResponse() {
        return adResponse;
    }
}
