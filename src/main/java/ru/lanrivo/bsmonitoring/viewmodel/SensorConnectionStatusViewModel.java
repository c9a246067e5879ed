package ru.lanrivo.bsmonitoring.viewmodel;

import android.app.Application;

import ru.lanrivo.base.BaseViewModel;

import unnamed.ActionRecordViewModel;
import unnamed.NonNull3;

/**
 * Adds no fields or behaviour beyond BaseViewModel. onCreate only delegates to it.
 */
public class SensorConnectionStatusViewModel extends BaseViewModel<ActionRecordViewModel> {
    public SensorConnectionStatusViewModel(@NonNull3 Application application) {
        super(application);
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
