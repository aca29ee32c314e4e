// Stand-in for ir.tapsell.plus.j.e.c, the Tapsell Plus SDK's adapter error (obfuscated name, as
// the adapter files use it).
package ir.tapsell.plus.j.e;

import ir.tapsell.plus.model.AdNetworkEnum;

public class c {
    private final String adNetworkZoneId;
    private final AdNetworkEnum adNetwork;
    private final String message;

    public c(String adNetworkZoneId, AdNetworkEnum adNetwork, String message) {
        this.adNetworkZoneId = adNetworkZoneId;
        this.adNetwork = adNetwork;
        this.message = message;
    }

    @Override
    public String toString() {
        return adNetwork.name() + " zone " + adNetworkZoneId + ": " + message;
    }
}
