/*
 * Shows a centered dialog for editing a friend's remark. It pre-fills the input from the value
 * given to setRemark, capped at 8 characters, and on confirm passes the trimmed text to
 * RemarkListener. Close and cancel only call z().
 */
package ru.lanrivo.common.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import ru.lanrivo.common.R;

import unnamed.NullEmptyUtils;
import unnamed.AppState;

/**
 * Description：设置备注弹窗
 */

public class FriendDetailSettingRemarkPop extends CenterPopupView implements View.OnClickListener{

    public FriendDetailSettingRemarkPop.RemarkListener listener;
    public EditText edtRemark;
    /**
     * Read only in onCreate, so setRemark has to be called before the popup is created. Later
     * calls do not update the input.
     */
    public String remark;

    public FriendDetailSettingRemarkPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.personalcenter_pop_friend_detail_setting_remark;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_close) {
            z();
        } else if (i == R.id.tv_cancel) {
            z();
        } else if (i == R.id.tv_confirm) {
            z();
            // Surrounding whitespace is trimmed, so input of "  ab  " is passed as "ab". Blank
            // input is passed as an empty string. There is no null check, so setListener must be
            // called first.
            String remark = edtRemark.getText().toString().trim();
            listener.onRemarkConfirmed(remark);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ImageView ivClose = findViewById(R.id.iv_close);
        edtRemark = findViewById(R.id.edt_remark);

        if (NullEmptyUtils.isNotEmpty(remark)) {
            // The pre-fill keeps at most 8 characters and puts the cursor at the end. For example,
            // a 10-character remark shows its first 8 characters with the cursor at 8. The length
            // counts UTF-16 units.
            if (remark.length() <= 8) {
                edtRemark.setText(remark);
                edtRemark.setSelection(remark.length());
            } else {
                String newRemark = remark.substring(0, 8);
                edtRemark.setText(newRemark);
                edtRemark.setSelection(8);
            }
        }

        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);

        ivClose.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        // Theme type 2 gives the confirm button the f5999f background. Any other value uses the
        // primary-color background.
        if (AppState.getThemeType() == 2) {
            tvConfirm.setBackgroundResource(R.drawable.bg_radius12_f5999f_solid);
        } else {
            tvConfirm.setBackgroundResource(R.drawable.bg_radius12_primary_color_solid);
        }

    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setListener(FriendDetailSettingRemarkPop.RemarkListener listener) {
        this.listener = listener;
    }

    public interface RemarkListener {
        void onRemarkConfirmed(String remark);
    }

}
