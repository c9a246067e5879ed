package com.youzan.androidsdk.event;

import android.content.Context;

/** A page finished loading (its title is known). */
public abstract class AbsStateEvent extends Event {
    @Override
    public String subscribe() {
        return "state";
    }

    public abstract void call(Context context);
}
