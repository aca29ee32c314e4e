// Stand-in for ir.tapsell.plus.model.AdNetworkEnum (Tapsell Plus ad SDK): the mediated networks
// the two adapter files name.
package ir.tapsell.plus.model;

public enum AdNetworkEnum {
    AD_COLONY,
    CHARTBOOST
}
