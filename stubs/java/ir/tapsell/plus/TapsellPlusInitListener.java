// Stand-in for ir.tapsell.plus.TapsellPlusInitListener (Tapsell Plus ad SDK): the answer to
// TapsellPlus.initialize.
package ir.tapsell.plus;

import ir.tapsell.plus.model.AdNetworkError;
import ir.tapsell.plus.model.AdNetworks;

public interface TapsellPlusInitListener {
    void onInitializeSuccess(AdNetworks adNetworks);

    void onInitializeFailed(AdNetworks adNetworks, AdNetworkError adNetworkError);
}
