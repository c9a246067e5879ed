/*
 * Centered popup that collects an invite code and passes the raw text to a listener. Unlike the
 * close button, confirm does not call z(), so the caller can report a bad code through setErrorTip
 * or the error view.
 */
package ru.lanrivo.personalcenter.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import ru.lanrivo.personalcenter.R;

import unnamed.ScreenUtils;

public class DoctorInviteCodePop extends CenterPopupView {

    public ImageView closeButton;
    public TextView errorTip;
    public OnCodeConfirmListener listener;

    public interface OnCodeConfirmListener {
        void onCodeSubmitted(String code);
    }

    public DoctorInviteCodePop(@NonNull Context context, OnCodeConfirmListener listener) {
        super(context);
        this.listener = listener;
    }

    private void onCloseClick(View view) {
        z();
    }

    /**
     * Returns null until onCreate has looked the view up.
     */
    public TextView getErrorTextView() {
        return errorTip;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.personalcenter_pop_doctor_invite_code;
    }

    @Override
    public int getMaxWidth() {
        // Caps width at 80 percent of the screen, truncated: a 1080-pixel width gives 864.
        return (int) (ScreenUtils.getScreenWidth() * 0.8);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        EditText inputEdit = findViewById(R.id.edt_input_code);
        closeButton = findViewById(R.id.iv_close);
        errorTip = findViewById(R.id.tv_error_tip);
        TextView confirmView = findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passed untrimmed and possibly empty; checking is left to the listener.
                String code = inputEdit.getText().toString();
                listener.onCodeSubmitted(code);
            }
        });

        closeButton.setOnClickListener(v -> onCloseClick(v));
    }

    public void setErrorTip(String text) {
        // Calls made before onCreate are ignored, since the view is still null.
        if (errorTip != null) {
            errorTip.setText(text);
        }
    }
}
