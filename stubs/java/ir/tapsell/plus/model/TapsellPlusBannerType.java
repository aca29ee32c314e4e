// Stand-in for ir.tapsell.plus.model.TapsellPlusBannerType (Tapsell Plus ad SDK): standard
// banner sizes, width x height in dp.
package ir.tapsell.plus.model;

public enum TapsellPlusBannerType {
    BANNER_320x50,
    BANNER_320x100,
    BANNER_300x250,
    BANNER_728x90
}
