/*
 * A centered popup with one text field. Cancel only calls z(). Confirm reads the field and, when
 * the text is not empty, hands it to the InputListener given at construction and then calls z().
 */
package ru.lanrivo.personalcenter.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import ru.lanrivo.personalcenter.R;

import unnamed.InputListener;
import unnamed.NullEmptyUtils;

public class InputConfirmPopup extends CenterPopupView {

    /**
     * Set once in the constructor. It is called without a null check, so the popup needs a
     * non-null listener before confirm is tapped.
     */
    public InputListener listener;

    public InputConfirmPopup(@NonNull Context context, InputListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.personalcenter_popup_input_confirm;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        EditText input = findViewById(R.id.edt_input);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                z();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                // When isEmpty7 is true for the text, the popup stays as it is and the listener is
                // never reached.
                if (NullEmptyUtils.isEmpty7(text)) {
                    return;
                }
                // The listener gets the text before z() is called.
                listener.onInput(text);
                z();
            }
        });
    }
}
