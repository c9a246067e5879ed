package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.tagalias.TagAliasManager;

import org.json.JSONException;

/**
 * The app's entry for everything the push SDK delivers. The app subclasses it and declares the
 * subclass in its manifest with the action JPushInterface.ACTION_RECEIVE_MESSAGE; the SDK finds it
 * there (JPushConstants.getMessageReceiverClass) and either calls it directly or sends it an intent,
 * which onReceive turns into the matching callback. The default callbacks do nothing.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        try {
            dispatch(context.getApplicationContext(), intent);
        } catch (JSONException e) {
            android.util.Log.w("JPushMessageReceiver", "bad message: " + e.getMessage());
        }
    }

    private void dispatch(Context context, Intent intent) throws JSONException {
        String action = intent.getAction();
        switch (action) {
            case JPushInterface.ACTION_MESSAGE_RECEIVED:
                onMessage(context, (CustomMessage) intent.getSerializableExtra(JPushInterface.EXTRA_PUSH_MESSAGE));
                break;
            case JPushInterface.ACTION_NOTIFICATION_RECEIVED:
                onNotifyMessageArrived(context, notification(intent));
                break;
            case JPushInterface.ACTION_NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, notification(intent));
                break;
            case JPushInterface.ACTION_NOTIFICATION_DISMISSED:
                onNotifyMessageDismiss(context, notification(intent));
                break;
            case JPushInterface.ACTION_NOTIFICATION_CLICK_ACTION:
                onMultiActionClicked(context, intent);
                break;
            case JPushInterface.ACTION_REGISTRATION_ID:
                onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
                break;
            case JPushInterface.ACTION_CONNECTION_CHANGE:
                onConnected(context, intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false));
                break;
            case JPushInterface.ACTION_COMMAND_RESULT:
                CmdMessage cmdMessage = (CmdMessage) intent.getSerializableExtra(JPushInterface.EXTRA_PUSH_MESSAGE);
                if (cmdMessage != null && cmdMessage.extra == null) {
                    cmdMessage.extra = intent.getExtras();
                }
                onCommandResult(context, cmdMessage);
                break;
            case JPushInterface.ACTION_OPERATOR_RESULT:
                operatorResult(context, (JPushMessage) intent.getSerializableExtra(JPushInterface.EXTRA_PUSH_MESSAGE));
                break;
            default:
                // The SDK's own tag/alias result intents: TagAliasManager reads the result and
                // the pending request it answers.
                operatorResult(context, TagAliasManager.getInstance().buildMessage(context, intent));
                break;
        }
    }

    private static NotificationMessage notification(Intent intent) {
        return (NotificationMessage) intent.getSerializableExtra(JPushInterface.EXTRA_PUSH_MESSAGE);
    }

    /** protoType 1 tags (action 6: check), 2 alias, 3 properties/mobile number. */
    private void operatorResult(Context context, JPushMessage message) {
        if (message == null) {
            return;
        }
        switch (message.getProtoType()) {
            case 1:
                if (message.isTagCheckOperator()) {
                    onCheckTagOperatorResult(context, message);
                } else {
                    onTagOperatorResult(context, message);
                }
                break;
            case 2:
                onAliasOperatorResult(context, message);
                break;
            case 3:
                onMobileNumberOperatorResult(context, message);
                break;
            default:
                break;
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) throws JSONException {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) throws JSONException {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
