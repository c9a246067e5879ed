package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.messaging.ThirdPushManager;

/**
 * The push module's receiver for the broadcasts it sends itself (ThirdPushManager's start and
 * register actions, vendor tokens and messages): each goes to ThirdPushManager.handleAction,
 * which acts on the actions it knows.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        ThirdPushManager.getInstance().handleAction(context, intent.getAction(), intent.getExtras());
    }
}
