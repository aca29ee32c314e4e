// Stand-in for ir.tapsell.plus.j.a.a, the Tapsell Plus SDK's filled AdColony banner (obfuscated
// name, as AdColonyStandardBanner uses it from the same package).
package ir.tapsell.plus.j.a;

import com.adcolony.sdk.AdColonyAdView;

import ir.tapsell.plus.j.e.g;

public class a extends g {
    private final AdColonyAdView adView;

    public a(AdColonyAdView adView, String adNetworkZoneId) {
        super(adNetworkZoneId);
        this.adView = adView;
    }

    public AdColonyAdView c() {
        return adView;
    }
}
