package com.qiyukf.nimlib.ysf.locale;

import com.qiyukf.nimlib.sdk.NimStrings;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

/**
 * Texts for the language in use: the notification strings and a message's one-line summary.
 */
public interface TextProvider {

    NimStrings getStrings();

    String getMessageText(IMMessage message);
}
