/*
 * Request body with two push identifiers, both taken by field initializers when an instance is
 * constructed, so MainActivity.getGlobal() and Firebase must be ready at that moment; without
 * getters the values leave only through serialization.
 */
package com.allefen.QDay.core.Request.Login;

import co.ronash.pushe.Pushe;

import com.allefen.QDay.MainActivity;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.firebase.iid.FirebaseInstanceId;

public class ReqInfo {

    @JsonProperty("pushe")
    private String pushe = Pushe.getPusheId(MainActivity.getGlobal());
    @JsonProperty("fcm")
    private String fcm = FirebaseInstanceId.getInstance().getToken();
}
