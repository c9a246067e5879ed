package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.cache.CachePrefs;
import cn.jpush.android.cache2.PushMessage;
import cn.jpush.android.cache2.RecordCache;
import cn.jpush.android.cache6.NotiCache;
import cn.jpush.android.cache6.NotificationHelper;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.NotificationReporter;
import cn.jpush.android.helper.PushConnection;
import cn.jpush.android.local.JPushResponse;
import cn.jpush.android.protocol.MessageEncoder;
import cn.jpush.android.protocol.RecordResponse;
import cn.jpush.android.tagalias.TagAliasHelper;

import java.nio.charset.StandardCharsets;

/**
 * The push module's handling of what the push server sends. Command 3 carries a push: a record of
 * type, time and "sid\nappKey\nbody" (RecordResponse). It is acknowledged, checked (package, app
 * key, repeats, overrides) and then shown as a notification and/or delivered to the app's
 * receiver, in the steps of cache2.MessageDispatcher.handleResponse, which cannot be built yet
 * (see README). Commands 10, 28, 29, 38 and 40 are the replies to tag/alias (protoType 0), tag (1),
 * alias (2), property (3) and push-status (4) requests and go to TagAliasHelper.dispatchAction.
 */
public class PushModule implements PushConnection.PacketHandler {
    private static final String TAG = "PushModule";
    public static final int CMD_MESSAGE = 3;

    @Override
    public void onPacket(Context context, JPushResponse packet) {
        int cmd = packet.getCmd();
        if (cmd == CMD_MESSAGE) {
            onRecord(context, new RecordResponse(packet.getCmd(), packet.getRid(), packet.rquestId, packet.getBody()));
            return;
        }
        int protoType = protoTypeOf(cmd);
        if (protoType < 0) {
            Logger.d(TAG, "packet not for push: " + packet);
            return;
        }
        byte[] body = new byte[packet.getBody().remaining()];
        packet.getBody().get(body);
        String json = new String(body, StandardCharsets.UTF_8);
        // Push-status and property replies carry their result code as the action.
        int action = protoType >= 3 ? parseCode(json) : -1;
        TagAliasHelper.dispatchAction(context, json, protoType, packet.rquestId, action);
    }

    private void onRecord(Context context, RecordResponse record) {
        String text = record.getText();
        String json = PushMessage.extractJsonBody(text);
        // The ack goes first, as the server keeps a push until it is acknowledged.
        JCoreHelper.sendData(context, "JPUSH", 4, 3, record.getRid(),
                MessageEncoder.encodePacket(0, (byte) record.getType(), record.getTimestamp(), json));
        String[] lines = text == null ? new String[0] : text.split("\n", 3);
        if (lines.length < 3) {
            Logger.w(TAG, "record without sid and app key");
            return;
        }
        String sid = lines[0];
        String appKey = lines[1];
        if (!sid.equals(context.getPackageName()) || !appKey.equals(JCoreHelper.getAppKey(context))) {
            Logger.w(TAG, "push for " + sid + "/" + appKey + " is not for this app");
            return;
        }
        PushMessage message = PushMessage.fromJson(json, sid, appKey, record.getTimestamp());
        if (message == null || RecordCache.addRecord(context, message.getFilterKey())
                || NotiCache.cancelIfMatch(context, message.msgId, message.rawTitle)) {
            return;
        }
        message.sourceType = record.getType();
        // Bit 2: deliver to the app's receiver; bit 1: show a notification.
        message.notificationLayer = message.isBatch ? (message.msgKind == 4 ? 3 : 1) : 2;
        if ((message.notificationLayer & 2) != 0 && !TextUtils.isEmpty(message.soundName)) {
            deliver(context, message);
        }
        if ((message.notificationLayer & 1) != 0 && !CachePrefs.warnIfUnregistered(context)) {
            message.loadFromJson(context);
            if (NotificationHelper.isWithinActiveTime(context)) {
                NotiCache.addShown(context, message.msgId);
                NotificationHelper.showNotification(context, message);
            } else {
                NotificationReporter.reportAction(message.msgId, 986L, context);
            }
        }
    }

    /** A custom message to the app's onMessage. */
    private static void deliver(Context context, PushMessage message) {
        Intent intent = JPushInterface.toReceiver(context, JPushInterface.ACTION_MESSAGE_RECEIVED);
        if (intent == null) {
            return;
        }
        CustomMessage custom = new CustomMessage();
        custom.messageId = message.msgId;
        custom.appId = message.appId;
        custom.message = message.soundName;
        custom.title = message.alias;
        custom.contentType = message.pushTag;
        custom.extra = message.inAppExtras;
        custom.platform = message.platform;
        intent.putExtra(JPushInterface.EXTRA_PUSH_MESSAGE, custom);
        context.sendBroadcast(intent);
        NotificationReporter.reportAction(message.msgId, 1106L, context);
    }

    private static int protoTypeOf(int cmd) {
        switch (cmd) {
            case 10:
                return 0;
            case 28:
                return 1;
            case 29:
                return 2;
            case 38:
                return 3;
            case 40:
                return 4;
            default:
                return -1;
        }
    }

    private static int parseCode(String json) {
        try {
            return new org.json.JSONObject(json).optInt("code");
        } catch (Throwable t) {
            return -1;
        }
    }
}
