// Stand-in for ir.tapsell.plus.j.e.g, the Tapsell Plus SDK's base of an adapter's filled ad
// (obfuscated name, as the adapter files use it).
package ir.tapsell.plus.j.e;

public abstract class g {
    private final String adNetworkZoneId;

    protected g(String adNetworkZoneId) {
        this.adNetworkZoneId = adNetworkZoneId;
    }

    public String getAdNetworkZoneId() {
        return adNetworkZoneId;
    }
}
