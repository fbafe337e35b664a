/*
 * Shows the notification-message layout as a plain screen. This activity loads and binds no data
 * itself.
 */
package com.lordalix.app.mynotificationmessage;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lordalix.app.R;

public class MyNotificationMessageActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notification_message);
    }
}
