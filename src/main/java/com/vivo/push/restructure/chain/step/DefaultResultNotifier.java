package com.vivo.push.restructure.chain.step;

import com.vivo.push.restructure.intent.MessageIntent;
import com.vivo.push.util.PushLogger;

/** Writes a message's chain record to the client's log. */
final class DefaultResultNotifier implements ResultNotifier {
    @Override
    public void report(MessageIntent message, String chainRecord) {
        PushLogger.log("Chain", message.getMsgId() + " " + chainRecord);
    }
}
