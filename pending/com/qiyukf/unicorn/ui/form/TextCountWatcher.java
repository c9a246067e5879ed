/*
 * Keeps the character counter under a multi-line form field up to date. FormDialog attaches one
 * watcher for each type 2 item. After every edit it writes the field's current length, followed by
 * a fixed suffix from the table, into the counter view. The other two callbacks do nothing.
 */
package com.qiyukf.unicorn.ui.form;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

final class TextCountWatcher implements TextWatcher {
    public final FormDialog dialog;
    public final TextView countView;

    private static short[] encoded = {-26199, -26189, -26186, -26186};

    // Decodes an XOR-obfuscated string from the table above.
    private static String decode(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int i = 0; i < cs.length; i++) {
            cs[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(cs);
    }

    public TextCountWatcher(FormDialog formDialog, TextView textView) {
        this.dialog = formDialog;
        this.countView = textView;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The count is Editable.length(), which counts UTF-16 chars, so a character outside the
        // basic plane, such as many emoji, counts as two.
        this.countView.setText(editable.length() + decode(0, 4, -26234));
    }
}
