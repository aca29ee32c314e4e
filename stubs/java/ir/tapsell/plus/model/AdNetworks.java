// Stand-in for ir.tapsell.plus.model.AdNetworks (Tapsell Plus ad SDK): the network an
// initialisation answer is about.
package ir.tapsell.plus.model;

public enum AdNetworks {
    TAPSELL
}
