package cn.jpush.android.service;

import android.content.Context;

import cn.jpush.android.cache2.MessageDispatcher;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.PushConnection;
import cn.jpush.android.local.JPushResponse;
import cn.jpush.android.protocol.RecordResponse;
import cn.jpush.android.tagalias.TagAliasHelper;

import java.nio.charset.StandardCharsets;

/**
 * The push module's handling of what the push server sends. Command 3 carries a push: a record of
 * type, time and "sid\nappKey\nbody" (RecordResponse), handed to the SDK's
 * cache2.MessageDispatcher.handleResponse, which acknowledges it, checks it (package, app key,
 * repeats, overrides) and shows it as a notification and/or delivers it to the app's receiver.
 * Commands 10, 28, 29, 38 and 40 are the replies to tag/alias (protoType 0), tag (1),
 * alias (2), property (3) and push-status (4) requests and go to TagAliasHelper.dispatchAction.
 */
public class PushModule implements PushConnection.PacketHandler {
    private static final String TAG = "PushModule";
    public static final int CMD_MESSAGE = 3;

    @Override
    public void onPacket(Context context, JPushResponse packet) {
        int cmd = packet.getCmd();
        if (cmd == CMD_MESSAGE) {
            MessageDispatcher.handleResponse(context, new RecordResponse(packet.getCmd(), packet.getRid(), packet.rquestId, packet.getBody()));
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
