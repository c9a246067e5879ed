package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qiyukf.unicorn.Unicorn2;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's entry for the app: configure and start it, open the customer-service chat, tell who
 * the user is, follow the unread count.
 */
public final class Unicorn {

    private static final List<UnreadCountChangeListener> unreadListeners = new CopyOnWriteArrayList<>();

    private static volatile int unreadCount;

    private static volatile YSFUserInfo userInfo;

    private Unicorn() {
    }

    /** Gives the SDK its context, app key, options and image loader; initSdk then starts it. */
    public static void config(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        Unicorn2.config(context, appKey, options, imageLoader);
    }

    /** Starts the configured SDK; false while it has not been configured. */
    public static boolean initSdk() {
        return Unicorn2.init();
    }

    /** Opens the chat screen with the given title, for the given consultation source. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Intent intent = new Intent(context, ServiceMessageActivity.class);
        intent.putExtra(ServiceMessageActivity.EXTRA_TITLE, title);
        intent.putExtra(ServiceMessageActivity.EXTRA_SOURCE, source);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The user the staff see; false when there is none. */
    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return info != null;
    }

    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (listener == null) {
            return;
        }
        if (add) {
            if (!unreadListeners.contains(listener)) {
                unreadListeners.add(listener);
            }
        } else {
            unreadListeners.remove(listener);
        }
    }

    public static int getUnreadCount() {
        return unreadCount;
    }

    /** Sets the number of unread staff messages and tells the listeners when it changed. */
    public static void setUnreadCount(int count) {
        if (count == unreadCount) {
            return;
        }
        unreadCount = count;
        for (UnreadCountChangeListener listener : unreadListeners) {
            listener.onUnreadCountChange(count);
        }
    }
}
