/*
 * Shows a centered message dialog with a title, a body and a single confirm button, no wider than
 * 80% of the screen. The constructor takes the title and content, and the setters can change them
 * and the confirm text. Only values set before onCreate reach the views, because onCreate is the
 * only place that copies them. A null value keeps the layout's own text.
 */
package ru.lanrivo.common.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import ru.lanrivo.common.R;

import unnamed.ScreenUtils;

public class CommonCenterPop extends CenterPopupView {
    public String title;
    public String content;
    public String confirmText;
    public CenterConfirmListener listener;

    public CommonCenterPop(@NonNull Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.common_pop_center;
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

        // A confirm tap calls the listener first and z() after it, the reverse of the order used
        // in the other popups here.
        tvConfirm.setOnClickListener(this::onConfirmClick);
    }

    public void setTitle(String title){
        this.title = title;
    }

    public void setContent(String content){
        this.content = content;
    }

    public void setOnConfirmListener(CenterConfirmListener listener){
        this.listener = listener;
    }

    public void setConfirmText(String text){
        this.confirmText = text;
    }

    private void onConfirmClick(View view){
        if(listener != null){
            listener.confirm();
        }
        z();
    }

    @Override
    public int getMaxWidth() {
        // Example: a 1080-pixel-wide screen gives (int)(1080 * 0.8) = 864; the cast drops any
        // fraction.
        return (int) (ScreenUtils.getScreenWidth() * 0.8);
    }


    public interface CenterConfirmListener{
        void confirm();
    }
}
