/*
 * Shows a centered dialog with a title, a body and one confirm button, limited to 80% of the
 * screen width. There is no text constructor: title, content and confirm text come only from the
 * setters. They must be called before onCreate, because that is where the values are copied into
 * the views. Any value still null leaves the layout's text in place.
 */
package ru.lanrivo.common.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import ru.lanrivo.common.R;

import unnamed.ScreenUtils;

public class CommonCenterWhiteBgPop extends CenterPopupView {
    public String title;
    public String content;
    public String confirmText;
    public WhiteBgConfirmListener listener;

    public CommonCenterWhiteBgPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.common_pop_center_white_bg;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        TextView tvTitle = findViewById(R.id.tv_title);
        if (title != null) {
            tvTitle.setText(title);
        }

        TextView tvContent = findViewById(R.id.tv_content);
        if(content!= null){
            tvContent.setText(content);
        }

        TextView tvConfirm = findViewById(R.id.tv_sure);
        if(confirmText != null){
            tvConfirm.setText(confirmText);
        }

        tvConfirm.setOnClickListener(this::onConfirmClick);
    }

    public void setTitle(String title){
        this.title = title;
    }

    public void setContent(String content){
        this.content = content;
    }

    public void setOnConfirmListener(WhiteBgConfirmListener listener){
        this.listener = listener;
    }

    public void setConfirmText(String text){
        this.confirmText = text;
    }

    private void onConfirmClick(View view){
        // z() runs before the listener is told, and it runs even when no listener is set.
        z();
        if(listener != null){
            listener.confirm();
        }
    }

    @Override
    public int getMaxWidth() {
        // Example: a 720-pixel-wide screen gives (int)(720 * 0.8) = 576.
        return (int) (ScreenUtils.getScreenWidth() * 0.8);
    }


    public interface WhiteBgConfirmListener{
        void confirm();
    }
}
