/*
 * Displays a reminder tip and, the first time a given message is shown, schedules a follow-up
 * message. First display is detected by looking for a key in the message's local extension. The
 * holder then writes a marker under that key and persists it with updateMessage, so the follow-up
 * goes out once per message rather than once per bind. After 500 ms, a HorizontalSlidingLabel
 * built from the reminder's template JSON is created as a custom message in the same session. That
 * message is given a unique key, marked successful and handed to MessageSender.
 */
package com.qiyukf.unicorn.ui.attachment;

import android.widget.TextView;

import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.MessageBuilder;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.ysf.YsfService;
import com.qiyukf.nimlib.session.SessionMessage;
import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.nimlib.ysf.MessageSender;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.card.JsonMessage;
import com.qiyukf.unicorn.h.attach.template.HorizontalSlidingLabel;
import com.qiyukf.unicorn.h.attach.template.ReminderAttachment;
import com.qiyukf.unicorn.util.ThreadManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReminderMessageHolder extends ActionHandler {

    private ReminderAttachment attachment;

    private TextView tipView;

    @Override
    public int getContentResId() {
        return R.layout.ysf_message_item_receive_reminder;
    }

    @Override
    public void inflateContentView() {
        tipView = findViewById(R.id.ysf_reminder_tip_txt);
    }

    @Override
    public final void refreshView() {
        attachment = (ReminderAttachment) message.getAttachment();
        tipView.setText(attachment.getTipText());

        // The extension key and its marker value both come from the static decode over the
        // class-level table.
        Map<String, Object> localExtension = message.getLocalExtension();
        String key = decode(0, 26, 1365);
        // A null extension and a missing key both count as a first appearance; once any value is
        // stored under the key, later binds skip the send.
        boolean isFirstAppeared = localExtension == null || localExtension.get(key) == null;
        if (isFirstAppeared) {
            localExtension = message.getLocalExtension();
            if (localExtension == null) {
                localExtension = new HashMap<>();
            }
            localExtension.put(key, decode(26, 30, 3246));
            // The extension is set back on the message and saved before the send is scheduled, so
            // a refresh during the 500 ms delay sees the marker and does not schedule a second
            // one.
            message.setLocalExtension(localExtension);
            NIMClient.getService(YsfService.class).updateMessage(message, true);
            // The current attachment, message and session id are captured in finals because a
            // later refreshView can overwrite the holder's fields before the delayed task runs.
            final ReminderAttachment boundAttachment = attachment;
            final IMMessage boundMessage = message;
            final long boundSessionId = getMsgSessionId();

            // 延迟发消息
            ThreadManager.getMainHandler().postDelayed(new Runnable() {
                // Table for this runnable's own decode; the field name, field value and unique-key
                // separator come from indices 0–2, 2–26 and 26–27.
                private final short[] encoded = {-20381, -20370, -23418, -23423, -23396, -23417, -23404, -23423, -23424,
                        -23398, -23409, -23422, -23375, -23395, -23422, -23417, -23414, -23417, -23424, -23415, -23375,
                        -23422, -23409, -23412, -23413, -23422, -19864};

                private String decode(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        chars[i] = (char) (encoded[start + i] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public final void run() {
                    HorizontalSlidingLabel horizontalSlidingLabel = new HorizontalSlidingLabel();
                    JSONObject jsonObject = boundAttachment.getTemplateJson();
                    if (jsonObject != null) {
                        // One extra field is written into the template JSON before it is parsed;
                        // when the template JSON is null, nothing is added.
                        JsonUtils.put(jsonObject, decode(0, 2, -20470), decode(2, 26, -23314));
                    }
                    horizontalSlidingLabel.fromJson(jsonObject);

                    JsonMessage jsonMessage = new JsonMessage();
                    jsonMessage.setContent(horizontalSlidingLabel.toJson());
                    horizontalSlidingLabel.setJsonMessage(jsonMessage);

                    // 发消息
                    SessionMessage imMessage = (SessionMessage) MessageBuilder.createCustomMessage(
                            boundMessage.getSessionId(),
                            SessionTypeEnum.Ysf, horizontalSlidingLabel);
                    // The unique key is the captured session id, then a one-character separator,
                    // then the new message's UUID.
                    imMessage.setUniqueKey(boundSessionId
                            + decode(26, 27, -19893) + imMessage.getUuid());
                    // The status is set to success before the message is handed to MessageSender.
                    imMessage.setStatus(MsgStatusEnum.success);
                    MessageSender.sendMessage(imMessage);
                }
            }, 500);
        }
    }
    /**
     * Returns the chars obtained by XOR-ing each entry of the static table in the range [start,
     * end) with key.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Indices 0–25 decode to the local-extension key and indices 26–29 to its marker value.
     */
    private static short[] encoded = {1309, 1306, 1287, 1308, 1295, 1306, 1307, 1281, 1300, 1305, 1290, 1308, 1286, 1290, 1286, 1296,
            1307, 1297, 1290, 1304, 1286, 1298, 1290, 1281, 1300, 1298, 3290, 3292, 3291, 3275};



    /**
     * Static accessors for this holder's message, current attachment and session id.
     */
    public static IMMessage getMessage(ReminderMessageHolder messageHolder){
        return messageHolder.message;
    }

    public static ReminderAttachment getAttachment(ReminderMessageHolder messageHolder){
        return messageHolder.attachment;
    }

    public static long sessionIdOf(ReminderMessageHolder messageHolder){
        return messageHolder.getMsgSessionId();
    }



}
