package com.qiyukf.unicorn.message.attach;

import android.content.Context;

/**
 * An attachment that shows as plain text in the chat list.
 */
public interface TextContent {

    String getText(Context context);
}
