/*
 * Shows a centered dialog that confirms deleting a friend. Close and cancel only call z(), while
 * confirm calls z() and then DeleteFriendListener.onConfirm.
 */
package ru.lanrivo.common.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import ru.lanrivo.common.R;

import unnamed.AppState;

/**
 * Description：删除好友弹窗
 */

public class FriendDetailDeleteFriendPop extends CenterPopupView implements View.OnClickListener{

    public FriendDetailDeleteFriendPop.DeleteFriendListener deleteListener;

    public FriendDetailDeleteFriendPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.common_pop_friend_detail_dellete_friend;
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
            // There is no null check, so setDeleteListener must be called before the user can tap
            // confirm.
            deleteListener.onConfirm();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ImageView ivClose = findViewById(R.id.iv_close);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);

        ivClose.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        // Theme mode 2 gives the confirm button the f5999f background. Any other value uses the
        // primary-color background.
        if (AppState.getThemeMode() == 2) {
            tvConfirm.setBackgroundResource(R.drawable.bg_radius12_f5999f_solid);
        } else {
            tvConfirm.setBackgroundResource(R.drawable.bg_radius12_primary_color_solid);
        }
    }

    public void setDeleteListener(FriendDetailDeleteFriendPop.DeleteFriendListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface DeleteFriendListener {
        void onConfirm();
    }
}
