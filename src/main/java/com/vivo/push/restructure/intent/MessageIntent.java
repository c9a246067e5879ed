package com.vivo.push.restructure.intent;

import android.content.Intent;

import com.vivo.push.restructure.request.a.a_2;

/** A message the phone's push service delivered in an intent, as the chain's steps read it ({@link IntentMessage}). */
public interface MessageIntent {
    /** The message id; empty when the intent has none. */
    String getMsgId();

    Intent getIntent();

    String getAppId();

    /** When the service sent it (elapsed real time), 0 when unknown. */
    long getLongParam();

    boolean getBooleanParam();

    boolean getExtrasBooleanParam();

    /** Whether it carries a request of the client's router (type 2018). */
    boolean isValidRequest();

    a_2 getRequest();

    String getPkgName();

    int getType();

    int getTargetType2();

    String getTargetContent2();
}
