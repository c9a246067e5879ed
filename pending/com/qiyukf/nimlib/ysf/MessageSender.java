/*
 * Sends one SessionMessage by preparing it, wrapping it in a one-element list and handing the
 * batch built from that list to ServiceNotifier.notifyAuthInfo.
 */
package com.qiyukf.nimlib.ysf;

import com.qiyukf.nimlib.dispatch2.ServiceNotifier;
import com.qiyukf.nimlib.session.MessageFactory;
import com.qiyukf.nimlib.session.SessionMessage;
import com.qiyukf.nimlib.session.SessionUtils;

import java.util.ArrayList;

/**
 * <pre>
 * 消息发送者
 */
public final class MessageSender {

    /**
     * 发送一条消息
     *
     * @param message 消息体
     */
    public static void sendMessage(SessionMessage message) {
        // Preparation happens before the message is added to the list, so the batch is built from
        // the prepared message.
        SessionUtils.prepareMessage(message);
        ArrayList<SessionMessage> messages = new ArrayList<>();
        messages.add(message);
        ServiceNotifier.notifyAuthInfo(MessageFactory.createMessageBatch(messages, ""));
    }
}
