package com.vivo.push.sdk;

import android.content.Context;

import com.vivo.push.model.UnvarnishedMessage;

/** What the app implements to receive what the vivo push client delivers. */
public interface PushMessageCallback {
    void onTransmissionMessage(Context context, UnvarnishedMessage message);

    void onTransmissionMessageExpired(UnvarnishedMessage message);
}
