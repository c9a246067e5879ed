package com.youzan.androidsdk.event;

import android.content.Context;

/** The page asks who the user is; success tells whether a login is synced. */
public abstract class AbsAuthEvent extends Event {
    @Override
    public String subscribe() {
        return "authorize";
    }

    public abstract void call(Context context, boolean success);
}
