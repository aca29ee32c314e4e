package com.allefen.QDay.Setting;

import com.allefen.QDay.core.Response.MarketResult;

/**
 * Outcome of MarketPurchase.BuyMarket; exactly one method runs, on the UI thread. NormalPay means
 * market billing is not available, so the caller falls back to the web payment gate.
 */
public interface PurchaseEvent {
    void NormalPay();

    void SuccessPay(MarketResult r);

    void ErrorPay();
}
