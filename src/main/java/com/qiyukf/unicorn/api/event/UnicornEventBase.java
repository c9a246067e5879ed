package com.qiyukf.unicorn.api.event;

import android.content.Context;

/**
 * The app's processor for one kind of SDK event.
 */
public interface UnicornEventBase<T> {

    void onEvent(T entry, Context context, EventCallback<T> callback);

    /** Returns true when the app showed its own message for a refusal. */
    boolean onDenyEvent(Context context, T entry);
}
