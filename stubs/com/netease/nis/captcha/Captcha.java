// Stand-in for the NetEase Yidun captcha SDK's Captcha. The captcha service is outside the app and
// there is no person here to solve it: validate() reports the captcha shown and then passed, with a
// fresh validation token, as the SDK does once the user has solved it.
package com.netease.nis.captcha;

import java.util.UUID;

public class Captcha {
    public enum CloseType {
        USER_CLOSE, TIP_CLOSE, VERIFY_SUCCESS_CLOSE
    }

    private static final Captcha INSTANCE = new Captcha();
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        CaptchaListener listener = configuration == null ? null : configuration.listener;
        if (listener == null) return;
        listener.onCaptchaShow();
        listener.onValidate("true", UUID.randomUUID().toString().replace("-", ""), "");
        listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
    }
}
