/*
 * Centered popup with a message field and close, cancel and confirm controls, all routed through
 * one onClick that tells them apart by id. Close and cancel only call z(). Confirm calls z() and
 * then passes the trimmed message to the listener set by setListener.
 */
package ru.lanrivo.personalcenter.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import ru.lanrivo.personalcenter.R;

public class FriendDetailReapplyPop extends CenterPopupView implements View.OnClickListener {

    public EditText messageInput;

    public OnReapplyListener listener;

    public interface OnReapplyListener {
        void onMessageSubmitted(String message);
    }

    public FriendDetailReapplyPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.personalcenter_pop_friend_detail_message;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            z();
        } else if (id == R.id.tv_cancel) {
            z();
        } else if (id == R.id.tv_confirm) {
            z();
            // Trimmed, so a blank entry arrives as an empty string; the listener must be set
            // before this runs.
            String message = messageInput.getText().toString().trim();
            listener.onMessageSubmitted(message);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ImageView close = findViewById(R.id.iv_close);
        // Kept as a field because onClick reads it later.
        messageInput = findViewById(R.id.edt_msg);
        TextView cancel = findViewById(R.id.tv_cancel);
        TextView confirm = findViewById(R.id.tv_confirm);

        close.setOnClickListener(this);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    public void setListener(OnReapplyListener listener) {
        this.listener = listener;
    }
}
