package ru.lanrivo.common.view.vcedittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The code input field: an edit text of a fixed number of figures that tells its listener each
 * change of the text and, once every figure is typed, the whole code.
 */
public class VerificationCodeEditText extends EditText implements VerificationCodeView, TextWatcher {
    private OnVerificationCodeChangedListener listener;
    private int figures = 8;
    private int cursorBottomLineColor;
    private int bottomNormalColor;
    private int bottomSelectedColor;
    private int selectedBackgroundColor;
    private int verCodeMargin;
    private int bottomLineHeight;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(figures)});
        addTextChangedListener(this);
    }

    @Override
    public void setFigures(int figures) {
        this.figures = figures;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(figures)});
    }

    @Override
    public void setCursorBottomLineColor(int color) {
        cursorBottomLineColor = color;
    }

    @Override
    public void setBottomNormalColor(int color) {
        bottomNormalColor = color;
    }

    @Override
    public void setBottomSelectedColor(int color) {
        bottomSelectedColor = color;
    }

    @Override
    public void setSelectedBackgroundColor(int color) {
        selectedBackgroundColor = color;
    }

    @Override
    public void setVerCodeMargin(int margin) {
        verCodeMargin = margin;
    }

    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setBottomLineHeight(int height) {
        bottomLineHeight = height;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (listener == null) return;
        listener.onTextChanged(s, start, before, count);
        if (s.length() == figures) listener.onCodeChanged(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
