package com.allefen.QDay;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.allefen.QDay.Setting.nValue;

/**
 * Opened by a push notification whose action is an in-app route (nValue.StartjoinModel, set when
 * the notification was shown). Reports the click, hands the route to start-up (FragSplash and
 * FragBeforeStart follow getJoinModel) and starts MainActivity afresh.
 */
public class NotifyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = nValue.getGlobal().StartjoinModel;
        // Null when the process was restarted since the notification was shown.
        if (SendClickViewInstall.getGlobal() != null)
            SendClickViewInstall.getGlobal().SendClick(this, SendClickViewInstall.getGlobal().getMdate(), action);
        nValue.getGlobal().setJoinModel(action);
        // MainActivity is singleTask: a running one is replaced, so start-up runs and follows the route.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
