// Stand-in for ir.tapsell.plus.model.AdNetworkError (Tapsell Plus ad SDK): why an ad network
// failed to initialise.
package ir.tapsell.plus.model;

public class AdNetworkError {
    private final String errorMessage;

    public AdNetworkError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
