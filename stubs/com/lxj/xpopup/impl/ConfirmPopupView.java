// Stand-in for xpopup's ConfirmPopupView: a centred dialog with a title, a message and the cancel
// and confirm buttons; a button closes it and calls its listener (the app's ConfirmListener and
// OnCancelListener are xpopup's OnConfirmListener and OnCancelListener under other names).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ConfirmListener;
import unnamed.OnCancelListener;

public class ConfirmPopupView extends CenterPopupView {
    public final TextView titleView;
    public final TextView contentView;
    public final Button cancelButton;
    public final Button confirmButton;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content,
            ConfirmListener confirmListener, OnCancelListener cancelListener) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xFFFFFFFF);
        box.setPadding(48, 48, 48, 32);
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        contentView = new TextView(context);
        contentView.setText(content);
        cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        confirmButton = new Button(context);
        confirmButton.setText(android.R.string.ok);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        box.addView(titleView);
        box.addView(contentView);
        box.addView(buttons);
        contentContainer.addView(box);
        cancelButton.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) cancelListener.onCancel();
        });
        confirmButton.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) confirmListener.onConfirm();
        });
    }
}
