package com.qiyukf.nimlib.sdk.msg;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

/**
 * A customisation that gives styled texts (CharSequence); the SDK asks these instead of the
 * String ones when the customisation has them.
 */
public interface MessageNotifierCustomizationCompat extends MessageNotifierCustomization {

    CharSequence makeNotifyContentChars(String nick, IMMessage message);

    CharSequence makeTickerChars(String nick, IMMessage message);
}
