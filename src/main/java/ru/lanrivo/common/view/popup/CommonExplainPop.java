/*
 * Shows a centered explanation dialog with a title, a tip text and a single acknowledge button, at
 * most 80% of the screen wide. Title and tip come from the constructor and are set unconditionally
 * in onCreate, so a null value replaces the layout's text instead of keeping it.
 */
package ru.lanrivo.common.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import ru.lanrivo.common.R;

import unnamed.ConfirmListener;
import unnamed.ScreenUtils;

public class CommonExplainPop extends CenterPopupView {

    public String title;
    public String tip;
    public ConfirmListener listener;

    public CommonExplainPop(@NonNull Context context, String title, String tip) {
        super(context);
        this.title = title;
        this.tip = tip;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.common_pop_explain;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvTip = findViewById(R.id.tv_content);
        tvTitle.setText(title);
        tvTip.setText(tip);

        findViewById(R.id.tv_i_known).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional and is read at click time, so setOnConfirmListener may
                // be called any time before the tap.
                z();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    @Override
    public int getMaxWidth() {
        return (int) (ScreenUtils.getScreenWidth() * 0.8);
    }

    public void setOnConfirmListener(ConfirmListener onConfirmListener){
        this.listener = onConfirmListener;
    }
}
