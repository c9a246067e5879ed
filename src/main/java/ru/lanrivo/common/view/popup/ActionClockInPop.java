package ru.lanrivo.common.view.popup;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;

import ru.lanrivo.common.R;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;

import unnamed.NonNull3;
import unnamed.TimeFormatter;

/**
 * The clock-in (life event) tapped on a friend's event bar, shown beside the bar: its name and the
 * time it started.
 */
public class ActionClockInPop extends AttachPopupView {
    public ActionRecordEntity actionRecordEntity;

    public ActionClockInPop(@NonNull3 Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.common_pop_action_clock_in;
    }

    public void setActionRecordEntity(ActionRecordEntity actionRecordEntity) {
        this.actionRecordEntity = actionRecordEntity;
        showRecord();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        showRecord();
    }

    private void showRecord() {
        if (actionRecordEntity == null || findViewById(R.id.tv_title) == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(actionRecordEntity.getName());
        ((TextView) findViewById(R.id.tv_content)).setText(TimeFormatter.formatDate(actionRecordEntity.getStartTime(), "HH:mm"));
    }
}
