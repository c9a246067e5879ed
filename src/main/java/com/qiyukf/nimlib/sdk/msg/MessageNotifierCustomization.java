package com.qiyukf.nimlib.sdk.msg;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

/**
 * Customises the texts of the SDK's message notifications (set on SDKOptions.messageNotifierCustomization):
 * the content and the ticker shown for a message from the given sender; null or empty keeps the
 * SDK's own text.
 */
public interface MessageNotifierCustomization {

    String makeNotifyContent(String nick, IMMessage message);

    String makeTicker(String nick, IMMessage message);
}
