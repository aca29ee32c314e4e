// Stand-in for ir.tapsell.plus.j.e.d, the Tapsell Plus SDK's adapter event about a zone's ad
// (obfuscated name, as the adapter files use it).
package ir.tapsell.plus.j.e;

public class d {
    private final String adNetworkZoneId;

    public d(String adNetworkZoneId) {
        this.adNetworkZoneId = adNetworkZoneId;
    }

    @Override
    public String toString() {
        return "zone " + adNetworkZoneId;
    }
}
