/*
 * A view model for sensor connection status that keeps no state of its own and only forwards
 * construction and onCreate to BaseViewModel.
 */
package ru.lanrivo.bsmonitoring.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import ru.lanrivo.base.BaseViewModel;

import unnamed.ActionRecordViewModel;

public class SensorConnectionStatusViewModel extends BaseViewModel<ActionRecordViewModel> {
    public SensorConnectionStatusViewModel(@NonNull Application application) {
        super(application);
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
