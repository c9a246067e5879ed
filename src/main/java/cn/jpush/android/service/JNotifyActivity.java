package cn.jpush.android.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.messaging.MessageDispatcher;

/**
 * Opened by a click on a push notification. It hands the click to the SDK
 * (MessageDispatcher.dispatch, event 0), which reports the open to the app's receiver, and closes.
 */
public class JNotifyActivity extends Activity {
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_PLATFORM = "cn.jpush.android.PLATFORM";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            MessageDispatcher.dispatch(getApplicationContext(), intent.getStringExtra(EXTRA_MSG_ID), null,
                    intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0), intent.getByteExtra(EXTRA_PLATFORM, (byte) 0), 0);
        }
        finish();
    }
}
