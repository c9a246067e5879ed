package com.umeng.socialize;

/** A misuse of the share SDK (missing appkey and the like). */
public class SocializeException extends RuntimeException {
    public SocializeException(String message) {
        super(message);
    }
}
