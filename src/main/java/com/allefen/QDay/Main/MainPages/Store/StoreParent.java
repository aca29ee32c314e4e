/*
 * Callbacks a store host implements to hide a dialog and to handle a purchase succeeding or
 * failing.
 */
package com.allefen.QDay.Main.MainPages.Store;

import com.allefen.QDay.core.Response.Login.Properties;

public interface StoreParent {
    public void onHideDialog();
    public void onSuccedBuy(Properties properties);
    public void onErrorBuy();
}
