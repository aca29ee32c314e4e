/*
 * Callback pair the helper uses to report whether an insert or update took effect.
 */
package com.allefen.QDay.core.DB;

public interface dbResults {

    void onSuccessed();

    void onError();
}
