package com.qiyukf.unicorn.api;

import android.content.Context;

/**
 * Told about events inside robot messages; returns true when the app handled a link itself.
 */
public abstract class OnBotEventListener {

    public boolean onUrlClick(Context context, String url) {
        return false;
    }
}
