package com.qiyukf.unicorn.api;

import android.content.Context;

/**
 * Told when a link inside a message item is tapped.
 */
public interface OnMessageItemClickListener {

    void onURLClicked(Context context, String url);
}
