/*
 * A centered popup takes one line of drug information. The confirm button trims the typed text,
 * ignores the tap when NullEmptyUtils.isEmpty7 reports it empty, and otherwise calls z() and hands
 * the text to the listener. The close icon only calls z().
 */
package ru.lanrivo.bsmonitoring.pop;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import ru.lanrivo.bsmonitoring.R;

import unnamed.InputListener;
import unnamed.NullEmptyUtils;
import unnamed.ScreenUtils;

/**
 *    desc  : Ввод информации о препарате
 */
public class DrugInfoInputPop extends CenterPopupView {
    /**
     * Must be set through setListener before confirm is tapped with text, since onInput is called
     * on it without a null check.
     */
    public InputListener listener;

    public DrugInfoInputPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.bsmonitoring_pop__drug_input;
    }

    @Override
    public int getMaxWidth() {
        return (int) (ScreenUtils.getScreenWidth() * 0.8);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivClose = findViewById(R.id.iv_close);
        final EditText edtInput = findViewById(R.id.edt_input);
        TextView confirmView = findViewById(R.id.tv_confirm);
        ivClose.setOnClickListener(this::onCloseClicked);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming turns input made only of spaces into an empty string before the
                // emptiness check.
                final String drugInfo = edtInput.getText().toString().trim();
                if (NullEmptyUtils.isEmpty7(drugInfo)) return;
                z();
                listener.onInput(drugInfo);
            }
        });
    }

    private void onCloseClicked(View view) {
        z();
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }
}
