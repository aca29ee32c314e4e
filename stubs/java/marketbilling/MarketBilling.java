// Stand-in for the market app's (Myket's) in-app billing service, which cannot be had here: the
// purchase flow the app starts when it buys an item. With no market app there is no billing, so by
// default every purchase is answered RESULT_BILLING_UNAVAILABLE and the app pays through its bank
// gateway instead. Only a test's own call to setResultForTests makes it answer otherwise.
package marketbilling;

import java.util.UUID;

public final class MarketBilling {
    /** Response codes, numbered as in the market's in-app billing API (v3). */
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_BILLING_UNAVAILABLE = 3;
    public static final int RESULT_ERROR = 6;

    public interface Listener {
        /** purchaseToken is set only with RESULT_OK. */
        void onPurchaseFinished(int response, String purchaseToken);
    }

    private static int response = RESULT_BILLING_UNAVAILABLE;

    private MarketBilling() {
    }

    /**
     * For tests only. RESULT_OK answers every later purchase as paid, each with a new purchase
     * token; RESULT_BILLING_UNAVAILABLE restores the default.
     */
    public static synchronized void setResultForTests(int result) {
        response = result;
    }

    public static void purchase(String sku, String developerPayload, Listener listener) {
        int r;
        synchronized (MarketBilling.class) {
            r = response;
        }
        listener.onPurchaseFinished(r, r == RESULT_OK ? "pt-" + UUID.randomUUID() : null);
    }
}
