// Stand-in for the NetEase Yidun captcha SDK's CaptchaConfiguration: the captcha id and the listener.
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {
    final Context context;
    final String captchaId;
    final CaptchaListener listener;

    CaptchaConfiguration(Builder builder, Context context) {
        this.context = context;
        this.captchaId = builder.captchaId;
        this.listener = builder.listener;
    }

    public static class Builder {
        String captchaId;
        CaptchaListener listener;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this, context);
        }
    }
}
