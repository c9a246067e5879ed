/*
 * Shows a bottom sheet with a non-cyclic wheel of strings plus finish and cancel buttons, and
 * reports the chosen index through an IntCallback. setSelectItem must be called before onCreate,
 * which scrolls the wheel to that index and copies it into selectedIndex. Each wheel selection
 * event then overwrites selectedIndex. Finish sends selectedIndex to the listener after z();
 * cancel sends nothing.
 */
package ru.lanrivo.common.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

import ru.lanrivo.common.R;

import unnamed.AppState;
import unnamed.ColorUtils;
import unnamed.IntCallback;
import unnamed.ListWheelAdapter;

public class CustomWheelSelectPopup extends BottomPopupView {
    /**
     * Set to selectItem when the popup is created, then changed by the wheel's selection events.
     * Starts at 0.
     */
    public int selectedIndex=0;
    public WheelView wheelView;
    public List<String> datas;
    public Context context;
    public IntCallback listener;
    /**
     * Starting position for the wheel, defaulting to 0, the first entry. It is read only in
     * onCreate, so changing it afterwards does not move a wheel that has already been created.
     */
    public int selectItem;

    public CustomWheelSelectPopup(@NonNull Context context, List<String> datas, IntCallback listener) {
        super(context);
        this.datas = datas;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.common_popup_select_wheel;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        wheelView = findViewById(R.id.wheelView);
        wheelView.setCyclic(false);
        wheelView.setLineSpacingMultiplier(2f);
        wheelView.setTextColorCenter(ColorUtils.getColor(context, R.color.color_00AFAA));
        wheelView.setTextColorOut(ColorUtils.getColor(context, R.color.color_BEC0C4));
        wheelView.setAdapter(new ListWheelAdapter<String>(datas));
        wheelView.setCurrentItem(selectItem);
        // Without this copy, finishing without scrolling would report 0 instead of the preselected
        // row; example: setSelectItem(3) followed by finish right away reports 3.
        selectedIndex = selectItem;

        wheelView.setOnItemSelectedListener(index -> onItemSelected(index));
        TextView finishView = findViewById(R.id.tv_finish);
        // Dark mode only changes the finish text color; the wheel colors are the same in both
        // modes.
        if(AppState.isDarkMode()){
            finishView.setTextColor(ColorUtils.getColor(getContext(), R.color.color_19A1A0));
        }
        finishView.setOnClickListener(v -> onFinishClick(v));
        TextView cancelView = findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(v -> onCancelClick(v));
        TextView titleView = findViewById(R.id.tv_title);
    }

    private void onItemSelected(int index){
        selectedIndex = index;
    }

    private void onFinishClick(View view){
        z();
        if (listener != null) {
            listener.onValue(selectedIndex);
        }
    }

    private void onCancelClick(View view){
        z();
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
}
