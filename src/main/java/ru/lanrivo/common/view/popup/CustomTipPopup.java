/*
 * Shows a centered tip dialog with one body text, a confirm button and a close icon, at most 80%
 * of the screen wide. The text must be given with setContent before onCreate, which copies it once
 * into the view; it starts as an empty string rather than null. Confirm calls z() and then the
 * optional listener, while close only calls z().
 */
package ru.lanrivo.common.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import ru.lanrivo.common.R;

import unnamed.ConfirmListener;
import unnamed.ScreenUtils;

/**
 * 自定义提示弹窗
 */
public class CustomTipPopup extends CenterPopupView {

    public String content = "";
    public ConfirmListener listener;
    /**
     * These view references are filled in onCreate and stay null until then.
     */
    public TextView contentView;
    public TextView confirmView;
    public ImageView closeView;

    public CustomTipPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getMaxWidth() {
        return (int) (ScreenUtils.getScreenWidth() * 0.8);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.common_custom_tip_popup;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        contentView = findViewById(R.id.tv_content);
        confirmView = findViewById(R.id.tv_confirm);
        closeView = findViewById(R.id.iv_close);

        contentView.setText(content);
        confirmView.setOnClickListener(this::onConfirmClick);
        closeView.setOnClickListener(this::onCloseClick);
    }

    private void onConfirmClick(View view){
        z();
        if(listener != null){
            listener.onConfirm();
        }
    }

    private void onCloseClick(View view){
        z();
    }

    public void setContent(String content){
        this.content = content;
    }

    public void setListener(ConfirmListener listener){
        this.listener = listener;
    }


}
