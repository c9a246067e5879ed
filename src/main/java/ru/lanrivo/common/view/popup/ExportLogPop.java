/*
 * Shows a centered dialog that asks for a password before exporting logs, with cancel and confirm
 * buttons and an error line. Confirm does not call z(): it passes the popup itself and the raw
 * password to the listener, so the listener can call setPwdErrShow on it. Any edit to the field
 * hides the error again.
 */
package ru.lanrivo.common.view.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import ru.lanrivo.common.R;

public class ExportLogPop extends CenterPopupView {

    public TextView pwdErrView;

    public ExportLogPop.ExportLogListener listener;

    public ExportLogPop(@NonNull Context context, ExportLogListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.common_pop_export_log;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EditText pwdEdit = findViewById(R.id.edt_pwd);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        pwdErrView = findViewById(R.id.tv_pwd_err);

        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so an error shown after a failed confirm disappears as
                // soon as the user edits the password.
                setPwdErrShow(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                z();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is passed untrimmed and may be empty; no check happens here.
                listener.onExport(ExportLogPop.this, pwdEdit.getText().toString());
            }
        });
    }

    public void setPwdErrShow(boolean isShow) {
        // Before onCreate the view has not been looked up yet, so a call at that point is ignored
        // rather than failing.
        if (pwdErrView == null) return;

        if (isShow) {
            pwdErrView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the error line's space, so showing and hiding it
            // does not shift the rest of the layout.
            pwdErrView.setVisibility(View.INVISIBLE);
        }
    }

    public interface ExportLogListener {
        void onExport(ExportLogPop pop, String password);
    }
}
