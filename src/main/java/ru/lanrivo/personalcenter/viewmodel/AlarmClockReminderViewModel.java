/*
 * Asks the model for all stored alarm clocks and publishes the returned list to alarmClocks for
 * the view.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.clcok.ClockEntity;

import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.PersonalCenterViewModel2;
import unnamed.ResponseCallback;

/**
 * 闹钟提醒 ViewModel
 */
public class AlarmClockReminderViewModel extends BaseViewModel<PersonalCenterViewModel2> {
    public MutableEvent<List<ClockEntity>> alarmClocks = new MutableEvent<>();

    public AlarmClockReminderViewModel(@NonNull Application application) {
        super(application);
    }
    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }

    public void loadAlarmClocks() {
        model.loadAllClocks(new ResponseCallback<List<ClockEntity>>() {
            @Override
            public void response(@Nullable List<ClockEntity> clockEntities) {
                // A null or empty result publishes nothing, so observers never receive an empty
                // list and keep whatever they last saw.
                if(NullEmptyUtils.isEmpty(clockEntities)) return;
                alarmClocks.setValue(clockEntities);
            }
        });
    }
}
