// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase's old instance-id API), which
// no reachable registry serves in this form. Only getInstance().getToken(): a token made once and
// kept for the life of the process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = "fcm_" + UUID.randomUUID().toString().replace("-", "");

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
