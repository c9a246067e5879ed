package com.tencent.open.web.security;

/** Told by the page whether the focused field is a password field. */
public class SecureJsInterface {
    public static boolean isPWDEdit = false;

    public void curPosFromJS(String position) {
    }

    public void isPasswordEdit(String flag) {
        isPWDEdit = "1".equals(flag) || "true".equals(flag);
    }
}
