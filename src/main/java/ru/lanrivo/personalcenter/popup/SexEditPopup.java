/*
 * A bottom popup with a finish button and boy and girl rows. All three share one click handler.
 * That handler first calls z(), then reports 1 for the boy row and 2 for any other row except
 * finish. Finish only triggers the z() call. The listener is only supplied through setSexListener.
 */
package ru.lanrivo.personalcenter.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

import ru.lanrivo.personalcenter.R;

/**
 * Bottom popup for choosing the user's sex.
 */
public class SexEditPopup extends BottomPopupView implements View.OnClickListener {

    public interface SexSelectListener {
        void onSexSelected(int gender);
    }

    /**
     * Null until setSexListener is called. Tapping a sex row before that would dereference null.
     */
    public SexSelectListener sexListener;

    public TextView finishView;
    public LinearLayout boyLayout, girlLayout;

    public SexEditPopup(@NonNull Context context) {
        super(context);
    }

    public void setSexListener(SexSelectListener listener) {
        this.sexListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.personalcenter_popup_sex_edit;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        finishView = findViewById(R.id.tv_finish);
        boyLayout = findViewById(R.id.ll_sex_boy);
        girlLayout = findViewById(R.id.ll_sex_girl);

        finishView.setOnClickListener(this);
        boyLayout.setOnClickListener(this);
        girlLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // z() runs before the id check, so every tap takes it, including finish.
        z();
        // Finish reports nothing. Each id that is not finish and not the boy row falls through to
        // the else branch and reports 2.
        if (id == R.id.tv_finish) {
        } else if (id == R.id.ll_sex_boy) { // Male
            sexListener.onSexSelected(1);
        } else { // Female
            sexListener.onSexSelected(2);
        }
    }
}
