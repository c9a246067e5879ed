package com.heytap.mcssdk.parser;

import android.content.Context;
import android.content.Intent;

import com.heytap.msp.push.mode.BaseMode;

/** Turns an intent of the push service into a message, or null when its type is not this parser's. */
public interface Parser {
    BaseMode parse(Context context, int type, Intent intent);
}
