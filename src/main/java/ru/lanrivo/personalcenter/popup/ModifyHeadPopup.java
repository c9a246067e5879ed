/*
 * A bottom popup with three rows: upload photo, take photo and cancel. All three use the popup
 * itself as their click listener, so every tap goes to onClick, and onClick calls z() the same way
 * for each row.
 */
package ru.lanrivo.personalcenter.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

import ru.lanrivo.personalcenter.R;

public class ModifyHeadPopup extends BottomPopupView implements View.OnClickListener {

    public TextView uploadPhotoText, takePhotoText, cancelText;

    public ModifyHeadPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.personalcenter_popup_modify_head;
    }

    @Override
    public void onClick(View v) {

        v.getId();
        z();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These fields are only assigned here. They stay null until onCreate has run.
        uploadPhotoText = findViewById(R.id.tv_upload_photo);
        takePhotoText = findViewById(R.id.tv_take_photo);
        cancelText = findViewById(R.id.tv_cancel);
        uploadPhotoText.setOnClickListener(this);
        takePhotoText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }
}
