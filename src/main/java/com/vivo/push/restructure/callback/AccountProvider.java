package com.vivo.push.restructure.callback;

import android.content.Context;

import com.vivo.push.PushConfig;

/**
 * The client's registration store as the hub hands it out ({@code PushComponents.getSettingsStore}):
 * reg id, secret, the app's receiver for an action, the push config, and the other values kept
 * for this client.
 */
public interface AccountProvider {
    String getRegId();

    /** The class of this app's receiver for the action; empty or null when there is none. */
    String getReceiverClass(Context context, String action);

    void setPushConfig(PushConfig pushConfig);

    void setRegId(String regId);

    void clearRegId();

    void setSecret(String secret);

    String getSecret();

    void setLocalId(String localId);

    void clearSecret();

    void setRegisterTime(String time);

    void clearAll();

    void setDeviceToken(String token);

    String getAccount();

    String getTopic();

    void clearTopic();

    String getPushTime();

    void clearPushTime();

    /** The info of the client model this app resolves to; null when there is none. */
    String getClientInfo();

    PushConfig getPushConfig();
}
