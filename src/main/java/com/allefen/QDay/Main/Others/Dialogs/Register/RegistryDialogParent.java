/*
 * Declares two callbacks, neither taking arguments nor returning values, for a dialog's owner.
 */
package com.allefen.QDay.Main.Others.Dialogs.Register;

public interface RegistryDialogParent {

    public void onHideDialogRegister();
    public void onSetRegistryCoins();

}
