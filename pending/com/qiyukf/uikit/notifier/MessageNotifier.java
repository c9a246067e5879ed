/*
 * Builds notification text for incoming messages through the NIM notifier customization hooks.
 * makeNotifyContent maps each message type to a localized resource string or to the message's own
 * content, makeTicker wraps that text in the SDK's ticker format, and makeRevokeMsgTip supplies no
 * text.
 */
package com.qiyukf.uikit.notifier;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.sdk.msg.MessageNotifierCustomization;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.model.attachment.BaseAttachment;

public final class MessageNotifier implements MessageNotifierCustomization {
    /**
     * Read only through decodeString, using fixed offsets and a key.
     */
    private static short[] encodedStrings = new short[]{-15995, -15986, -15972, -15925, -15994, -15986, -15976, -15976, -15990, -15988, -15986};

    // Decodes a slice of the XOR-encoded string table.
    private static String decodeString(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            cs[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(cs);
    }

    @Override
    public String makeNotifyContent(String nick, IMMessage message) {
        if (NimClient.getAppContext() == null) {
            return decodeString(0, 11, -15893);
        }

        if (message == null || NimClient.getAppContext() == null) {
            return NimClient.getAppContext().getString(2131889094);
        }

        switch (message.getMsgType()) {
            // Plain text messages return their raw content, which may itself be null.
            case text:
                return message.getContent();
            case image:
                return NimClient.getAppContext().getString(2131889074);
            case audio:
                return NimClient.getAppContext().getString(2131889067);
            case video:
                return NimClient.getAppContext().getString(2131889083);
            case file:
                return NimClient.getAppContext().getString(2131889072);
            case notification:
                return NimClient.getAppContext().getString(2131889079);
            case tip:
                return NimClient.getAppContext().getString(2131889082);
            default:
                // Only custom messages in Ysf sessions get content: BaseAttachment content is
                // preferred, then the message content; everything else falls back to the generic
                // string.
                if (message.getSessionType() == SessionTypeEnum.Ysf && message.getMsgType() == MsgTypeEnum.custom) {
                    if (message.getAttachment() instanceof BaseAttachment) {
                        return ((BaseAttachment) message.getAttachment()).getContent();
                    } else {
                        return message.getContent();
                    }
                }
                return NimClient.getAppContext().getString(2131889094);
        }
    }

    @Override
    public String makeRevokeMsgTip(String notifyContent, IMMessage message) {
        return null;
    }

    @Override
    public String makeTicker(String notifyContent, IMMessage message) {
        return String.format(NimClient.getNimStrings().status_bar_ticker_text, notifyContent);
    }

}
