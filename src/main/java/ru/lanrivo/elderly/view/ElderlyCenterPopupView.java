/*
 * Centred confirmation popup. Before the popup is created, the caller sets the message, an
 * optional confirm listener and whether the cancel button shows, and onCreate applies them.
 * Confirm runs the listener and then z(); cancel only calls z().
 */
package ru.lanrivo.elderly.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import ru.lanrivo.elderly.R;

import unnamed.ConfirmListener;
import unnamed.ScreenUtils;

/**
 *  居中的提醒弹窗
 */
public class ElderlyCenterPopupView extends CenterPopupView {

    public String content;
    public ConfirmListener confirmListener;

    /**
     * Read only in onCreate, so changing it after creation does not show or hide the button.
     */
    public boolean showCancel = true;


    public ElderlyCenterPopupView(@NonNull Context context) {
        super(context);
    }


    private void onSureClick(View view){
        // The listener runs before z(), and z() is still called when no listener is set.
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        z();
    }

    private void onCancelClick(View view){
        z();
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.elderly_pop_center;
    }

    @Override
    public int getMaxWidth() {
        // 90% of the screen width, for example 972 px on a 1080 px wide screen.
        return (int) (ScreenUtils.getScreenWidth() * 0.9);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_content)).setText(content);

        findViewById(R.id.tv_sure).setOnClickListener(this::onSureClick);
        TextView cancelView = findViewById(R.id.tv_cancel);
        cancelView.setVisibility(showCancel ? VISIBLE : GONE);
        cancelView.setOnClickListener(this::onCancelClick);

    }

    /**
     * Must be called before the popup is created; later calls do not change the text already
     * shown.
     */
    public void setConent(String content){
        this.content = content;
    }

    public void setOnConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
