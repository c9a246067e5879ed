/*
 * Shows a centered dialog that asks for one line of text, with a title, a close icon, and cancel
 * and confirm buttons, at most 80% of the screen wide. Close and cancel both only call z() and
 * report nothing. Confirm trims the input and passes it to the listener, but only when the trimmed
 * text is not empty.
 */
package ru.lanrivo.common.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import ru.lanrivo.common.R;

import unnamed.InputListener;
import unnamed.NullEmptyUtils;
import unnamed.ScreenUtils;

public class CommonInputPop extends CenterPopupView {
    public String title;
    public InputListener listener;

    public CommonInputPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getMaxWidth() {
        return (int) (ScreenUtils.getScreenWidth() * 0.8);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.common_pop_input;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivClose = findViewById(R.id.iv_close);
        EditText editText = findViewById(R.id.edt_input);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);

        // A null or empty title keeps whatever title the layout defines.
        if(NullEmptyUtils.isNotEmpty(title)){
            tvTitle.setText(title);
        }

        ivClose.setOnClickListener(this::onCloseClick);
        tvCancel.setOnClickListener(this::onCancelClick);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: "  abc " is sent as "abc"; input made only of spaces trims to "", and
                // the handler returns before z() or the listener is reached.
                String input = editText.getText().toString().trim();
                if(NullEmptyUtils.isEmpty(input)){
                    return;
                }
                z();
                listener.onInput(input);
            }
        });

    }

    private void onCloseClick(View view){
        z();
    }

    private void onCancelClick(View view){
        z();
    }

    public void setTitle(String title){
        this.title = title;
    }

    public void setListener(InputListener listener){
        this.listener = listener;
    }
}
