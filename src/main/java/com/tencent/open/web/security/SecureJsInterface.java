package com.tencent.open.web.security;

import android.webkit.JavascriptInterface;

/** Told by the page whether the focused field is a password field. */
public class SecureJsInterface {
    public static boolean isPWDEdit = false;

    @JavascriptInterface
    public void curPosFromJS(String position) {
    }

    @JavascriptInterface
    public void isPasswordEdit(String flag) {
        isPWDEdit = "1".equals(flag) || "true".equals(flag);
    }
}
