// Stand-in for ir.tapsell.plus.model.TapsellPlusAdModel (Tapsell Plus ad SDK): a filled ad
// request, shown later by its response id.
package ir.tapsell.plus.model;

public class TapsellPlusAdModel {
    private final String responseId;

    public TapsellPlusAdModel(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseId() {
        return responseId;
    }
}
