package com.allefen.QDay.Setting;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Request.ReqMarket;
import com.allefen.QDay.core.Response.MarketResult;
import com.allefen.QDay.util.IabResult;

import marketbilling.MarketBilling;

/**
 * Buys one item through the market's in-app billing (nValue.marketModel). When billing is not
 * available (no market app) the answer is NormalPay, and the caller pays through the bank gate.
 * A purchase the market confirms is checked with the server (shop/market) and ends in SuccessPay
 * when the server says success; a cancelled, refused or failed purchase, or a failed check, ends
 * in ErrorPay. Exactly one of the three runs, on the main thread.
 */
public class MarketPurchase {

    /**
     * sku is "type-quantity[-discount]"; payload (the user id) goes to the market with the
     * purchase. offCode is not sent anywhere, since an accepted discount is already part of sku.
     */
    public static void BuyMarket(String sku, String payload, String offCode, PurchaseEvent ev) {
        MarketBilling.purchase(sku, payload, (response, purchaseToken) -> {
            IabResult result = new IabResult(response, "market purchase of " + sku + ": " + response);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result.getResponse() == MarketBilling.RESULT_BILLING_UNAVAILABLE) {
                    ev.NormalPay();
                } else if (result.isFailure() || purchaseToken == null || purchaseToken.isEmpty()) {
                    Log.w("MarketPurchase", result.getMessage());
                    ev.ErrorPay();
                } else {
                    CheckPurchase(sku, purchaseToken, ev);
                }
            });
        });
    }

    private static void CheckPurchase(String sku, String purchaseToken, PurchaseEvent ev) {
        Presenter.get_global().PostAction(new IView<MarketResult>() {
            @Override
            public void SendRequest() {
                CheckPurchase(sku, purchaseToken, ev);
            }

            @Override
            public void OnSucceed(MarketResult result) {
                if (result.isSuccess())
                    ev.SuccessPay(result);
                else
                    ev.ErrorPay();
            }

            @Override
            public void OnError(String msg, int code) {
                ev.ErrorPay();
            }
        }, "shop", "market", "", new ReqMarket(sku, purchaseToken, nValue.getValidateMarket()), MarketResult.class);
    }
}
