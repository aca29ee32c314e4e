package com.allefen.QDay;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives the push messages and hands each one to SendClickViewInstall, which shows its
 * notification and reports the view to the push panel.
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        new SendClickViewInstall().OnGetNotification(this, remoteMessage);
    }
}
