package com.allefen.QDay;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by a push notification whose action is an address: reports the click and opens the
 * address (SendClickViewInstall.getUrl) in the browser.
 */
public class URL_Executer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SendClickViewInstall send = SendClickViewInstall.getGlobal();
        // Null when the process was restarted since the notification was shown.
        if (send != null) {
            send.SendClick(this, send.getMdate(), send.getUrl());
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(send.getUrl())));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
