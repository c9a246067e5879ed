/*
 * Declares what a verification-code input view exposes: digit count, colors, spacing, bottom line
 * height and a listener for code and text changes.
 */
package ru.lanrivo.common.view.vcedittext;

import androidx.annotation.ColorInt;

public interface VerificationCodeView {
    interface OnVerificationCodeChangedListener {
        /**
         * 验证码改变时调用
         *
         * @param code 验证码
         */
        void onCodeChanged(CharSequence code);

        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    /**
     * 设置验证码数量
     *
     * @param figures 验证码位数
     */
    void setFigures(int figures);

    void setCursorBottomLineColor(@ColorInt int color);

    void setBottomNormalColor(@ColorInt int color);

    void setBottomSelectedColor(@ColorInt int color);

    void setSelectedBackgroundColor(@ColorInt int color);

    void setVerCodeMargin(int margin);

    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    void setBottomLineHeight(int height);
}
