/*
 * Shows a centered export dialog with a password field and cancel and confirm buttons. Confirm
 * calls z() and then hands the listener the isValid flag fixed at construction; cancel only calls
 * z().
 */
package ru.lanrivo.common.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import ru.lanrivo.common.R;

public class ExportBsDataPop extends CenterPopupView {

    public boolean isValid;
    public ExportBsDataListener listener;

    public ExportBsDataPop(@NonNull Context context, boolean isValid, ExportBsDataListener listener) {
        super(context);
        this.isValid = isValid;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.common_pop_export_bs_data;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EditText edtPwd = findViewById(R.id.edt_pwd);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                z();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                z();
                // The callback gets the same value on every tap, since isValid is set once in the
                // constructor and nothing here changes it.
                listener.onExport(isValid);
            }
        });
    }

    public interface ExportBsDataListener {
        void onExport(boolean isValid);
    }
}
