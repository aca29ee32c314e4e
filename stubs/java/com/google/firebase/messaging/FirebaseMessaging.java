// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging): a plain
// stand-in; there is no push service here, so leaving a topic only writes to the log.
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void unsubscribeFromTopic(String topic) {
        Log.i("FirebaseMessaging", "unsubscribed from " + topic);
    }
}
