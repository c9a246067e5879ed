package com.vivo.push.sdk;

import android.content.Context;

import com.vivo.push.model.UnvarnishedMessage;

import java.util.List;

/** What the app implements to receive what the vivo push client delivers. */
public interface PushMessageCallback {
    void onTransmissionMessage(Context context, UnvarnishedMessage message);

    void onTransmissionMessageExpired(UnvarnishedMessage message);

    /** The push service's id for this client (the client report). */
    default void onReceiveRegId(Context context, String regId) {
    }

    /** The service's answer to a request: aliases/topics set ({@code added}) or removed. */
    default void onAliasTopicResult(Context context, boolean added, int sequence, List<String> aliases, List<String> topics, String token) {
    }

    /** The service's tags ({@code tags}) or aliases as it keeps them for this client. */
    /** A notification that is not shown while the app is in the foreground. */
    default void onForegroundMessageArrived(com.vivo.push.model.UPSNotificationMessage message) {
    }

    /** A notification that an app's install is complete. */
    default void onAppInstallCompleteShowMsg(String packageName) {
    }

    /** A notification arrived; the answer says whether the app takes it over (default: the client shows it). */
    default com.vivo.push.model.NotifyArriveCallbackByUser onNotificationMessageArrived(Context context, com.vivo.push.model.UPSNotificationMessage message) {
        return new com.vivo.push.model.NotifyArriveCallbackByUser(false);
    }

    /** The user tapped a notification of this app (after the tap was reported and its screen opened). */
    default void onNotificationMessageClicked(Context context, com.vivo.push.model.UPSNotificationMessage message) {
    }

    /** Whether the client may use the network for the notification's pictures. */
    default boolean isAllowNet(Context context) {
        return true;
    }

    default void onTagAliasSync(Context context, boolean tags, int sequence, List<String> fromAliases, List<String> fromTopics, String token) {
    }
}
