package com.heytap.msp.push.mode;

/** A message of the OPPO/HeyTap push service, as a parser builds it; the type says which kind. */
public abstract class BaseMode {
    public abstract int getType();
}
