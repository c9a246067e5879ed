/*
 * Centered popup that asks the user to confirm adding a blood glucose meter. Callers set the text
 * with `setContent` and the callback with `setListener` before showing it. `onCreate` fills the
 * text and routes both the close icon and the confirm button to `onClick`, which calls `z()` for
 * either tap. Only the confirm tap notifies the listener.
 */
package ru.lanrivo.device.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import ru.lanrivo.device.R;

import unnamed.NullEmptyUtils;
import unnamed.ScreenUtils;

public class AddBloodGlucoseMeterConfirmPop extends CenterPopupView implements View.OnClickListener {
    public OnConfirmListener listener;
    public String content;


    public AddBloodGlucoseMeterConfirmPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.device_pop_add_blood_glucose_confirm;
    }

    @Override
    public int getMaxWidth() {
        // Caps the width at 80% of the screen; e.g. a 1080 px wide screen gives 864, with the
        // fraction dropped by the cast.
        return (int) (ScreenUtils.getScreenWidth() * 0.8);
    }

    @Override
    public void onClick(View v) {
        // Runs for both the close and confirm taps before the id is checked.
        z();
        if (v.getId() == R.id.tv_confirm) {
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ImageView ivClose = findViewById(R.id.iv_close);
        TextView tvContent = findViewById(R.id.tv_content);
        // When no content was set, the text view keeps whatever the layout defines.
        if (NullEmptyUtils.isNotEmpty(content)) {
            tvContent.setText(content);
        }
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        ivClose.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void setContent(String no) {
        // Stores the string resource formatted with `no` as its argument. It must be called before
        // `onCreate` to appear, because the text is only applied there.
        this.content = getContext().getString(R.string.device_pop_my_blood_glucose_meter_addConfirm_content, no);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
