// Stand-in for ir.tapsell.plus.AdRequestCallback (Tapsell Plus ad SDK): the answer to an ad
// request. Callers override what they need and may call super.
package ir.tapsell.plus;

import ir.tapsell.plus.model.TapsellPlusAdModel;

public class AdRequestCallback {
    public void response(TapsellPlusAdModel tapsellPlusAdModel) {
    }

    public void error(String message) {
    }
}
