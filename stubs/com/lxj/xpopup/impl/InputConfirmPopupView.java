// Stand-in for xpopup's InputConfirmPopupView: a centred dialog with a title, a message, a text
// field and the cancel and confirm buttons; confirm closes it and hands the entered text to its
// listener (the app's InputListener is xpopup's OnInputConfirmListener under another name).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

import unnamed.InputListener;

public class InputConfirmPopupView extends CenterPopupView {
    public final EditText inputView;
    public final Button confirmButton;

    public InputConfirmPopupView(Context context, CharSequence title, CharSequence content, InputListener listener) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        TextView contentView = new TextView(context);
        contentView.setText(content);
        inputView = new EditText(context);
        Button cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        confirmButton = new Button(context);
        confirmButton.setText(android.R.string.ok);
        box.addView(titleView);
        box.addView(contentView);
        box.addView(inputView);
        box.addView(cancelButton);
        box.addView(confirmButton);
        contentContainer.addView(box);
        cancelButton.setOnClickListener(v -> dismiss());
        confirmButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onInput(inputView.getText().toString());
        });
    }
}
