// Stand-in for the NetEase Yidun captcha SDK's CaptchaListener: what the captcha reports.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onCaptchaShow();

    void onValidate(String result, String validate, String message);

    void onClose(Captcha.CloseType closeType);

    void onError(int errorCode, String message);
}
