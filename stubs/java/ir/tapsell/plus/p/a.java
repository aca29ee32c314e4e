// Stand-in for ir.tapsell.plus.p.a, the Tapsell Plus SDK's AdColony size mapper under its
// obfuscated name, as AdColonyStandardBanner calls it.
package ir.tapsell.plus.p;

import com.adcolony.sdk.AdColonyAdSize;

import ir.tapsell.plus.model.TapsellPlusBannerType;

public class a {
    /** The AdColony size of a banner type, or null when AdColony has none. */
    public static AdColonyAdSize a(TapsellPlusBannerType bannerType) {
        switch (bannerType) {
            case BANNER_320x50:
                return AdColonyAdSize.BANNER;
            case BANNER_300x250:
                return AdColonyAdSize.MEDIUM_RECTANGLE;
            case BANNER_728x90:
                return AdColonyAdSize.LEADERBOARD;
            default:
                return null;
        }
    }
}
