/*
 * Centred popup with a title and one text field that hands non-empty input to an InputListener.
 * The caller sets the title, inputType and listener before creation, and onCreate reads them to
 * configure the field. In mode 1 the field takes signed decimal numbers, and a TextWatcher caps
 * the number of characters around a separator and puts a prefix character in front when the text
 * starts with a given character. Confirm rejects empty text with a toast that names the title.
 */
package ru.lanrivo.elderly.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;

import ru.lanrivo.elderly.R;

import unnamed.ScreenUtils;
import unnamed.InputListener;
import unnamed.NullEmptyUtils;

/**
 *  输入内容弹窗
 */
public class InputPopupView extends CenterPopupView {

    public String title;
    //0 默认 1 设置内容长度 3
    public int inputType;
    /**
     * Kept for the string lookup in onConfirmClick.
     */
    public Context context;
    public InputListener inputListener;


    public InputPopupView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    private void onCancelClick(View view){
        z();
    }

    private void onConfirmClick(EditText inputView, View view){
        // Empty input shows a long toast of the title followed by the can-not-empty string; the
        // popup stays open and the listener is not called.
        if (NullEmptyUtils.isEmpty(inputView.getText().toString())) {
            ToastUtils.showLong(title + context.getString(R.string.elderly_can_not_empty));
            return;
        }
        if (inputListener != null) {
            // The text is read again here. The listener gets it only when one is set, and z() runs
            // in either case.
            inputListener.onInput(inputView.getText().toString());
        }
        z();
    }
    @Override
    public int getImplLayoutId() {
        return R.layout.elderly_popup_input;
    }

    @Override
    public int getMaxWidth() {
        return (int) (ScreenUtils.getScreenWidth() * 0.8);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ((TextView) findViewById(R.id.tv_title)).setText(title);
        EditText inputView = findViewById(R.id.et_input);
        // Only values 0 and 1 change the input type; any other value keeps whatever the layout
        // defines.
        if (inputType == 0) {
            inputView.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (inputType == 1) {
            inputView.setInputType(InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_NUMBER_FLAG_SIGNED
                    | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        // Focuses the field as soon as the popup is created.
        inputView.requestFocus();

        if (inputType == 1) {
            inputView.addTextChangedListener(new TextWatcher() {
                // Three masked characters: index 0 is the leading character to check, index 1 the
                // character to prepend, and index 2 the separator.
                private final short[] encoded = {-24723, -26424, -25424};
                // Set in onTextChanged and read in afterTextChanged for the same edit.
                private boolean overLimit;

                // Decodes the XOR-masked range [start, end) of encoded
                private String decodeString(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        chars[i] = (char) (encoded[start + i] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String separator = decodeString(2, 3, -25442);
                    if (s.toString().contains(separator)) {
                        // Length minus the separator's last index counts the separator plus
                        // everything after it. For "12" + separator + "345" the length is 6 and
                        // the index is 2, giving 4 > 3, so at most two characters may follow the
                        // last separator.
                        if (s.length() - s.toString().lastIndexOf(separator) > 3) {
                            overLimit = true;
                        } else {
                            overLimit = false;
                        }
                    }else{
                        // Without a separator, at most three characters are allowed; a fourth sets
                        // overLimit.
                        if (s.length() > 3){
                            overLimit = true;
                        }else{
                            overLimit = false;
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s == null) {
                        return;
                    }
                    if (overLimit) {
                        // Drops the final character of the text. setText fires this watcher again,
                        // which recomputes overLimit for the shorter text.
                        inputView.setText(s.toString().substring(0, s.toString().length() - 1));
                        // Puts the caret back at the end after the text has been replaced.
                        inputView.setSelection(inputView.getText().length());
                    }
                    // When the text begins with the decoded leading character, the decoded prefix
                    // character is placed in front of it and the caret moves to the end.
                    if (s.toString().startsWith(decodeString(0, 1, -24765))) {
                        inputView.setText(decodeString(1, 2, -26376) + s);
                        inputView.setSelection(inputView.getText().length());
                    }
                }
            });
        }

        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        // The lambda captures inputView, so confirm reads the current text of this field.
        findViewById(R.id.tv_confirm).setOnClickListener(view -> onConfirmClick(inputView, view));


    }

    /**
     * Must be set before creation, because onCreate is the only reader.
     */
    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setonConfirmListener(InputListener confirmListener) {
        this.inputListener = confirmListener;
    }


}
