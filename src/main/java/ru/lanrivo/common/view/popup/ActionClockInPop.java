package ru.lanrivo.common.view.popup;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;

import ru.lanrivo.common.R;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;
import unnamed.TimeFormatter;

/**
 * The bubble shown over the home chart's event bar for one clocked-in life event: its time and
 * detail. The popup is built once; each click swaps the record it shows.
 */
public class ActionClockInPop extends AttachPopupView {
    private ActionRecordEntity actionRecordEntity;

    public ActionClockInPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.common_pop_action_clock_in;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        showRecord();
    }

    public void setActionRecordEntity(ActionRecordEntity entity) {
        this.actionRecordEntity = entity;
        if (getPopupImplView() != null) {
            showRecord();
        }
    }

    private void showRecord() {
        if (actionRecordEntity == null) {
            return;
        }
        TextView timeText = findViewById(R.id.tv_clock_in_time);
        TextView detailText = findViewById(R.id.tv_clock_in_detail);
        timeText.setText(TimeFormatter.format(actionRecordEntity.getStartTime(), "HH:mm"));
        detailText.setText(actionRecordEntity.getEventDetail());
    }
}
