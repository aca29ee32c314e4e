// Stand-in for ir.tapsell.plus.j.c.b, the Tapsell Plus SDK's filled Chartboost rewarded video
// (obfuscated name, as ChartboostRewardedVideo uses it from the same package).
package ir.tapsell.plus.j.c;

import ir.tapsell.plus.j.e.g;

public class b extends g {
    public b(String adNetworkZoneId) {
        super(adNetworkZoneId);
    }
}
