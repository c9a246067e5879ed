package com.vivo.push.restructure.net;

/** Where the chain reports a step's error code for a message. */
public interface NetFactory {
    void reportError(int errorCode, String messageId);
}
