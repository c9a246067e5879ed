/*
 * Holds no state and makes no requests: the constructor and onCreate only pass through to
 * BaseViewModel, and no model factory is overridden here.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import ru.lanrivo.base.BaseViewModel;

import unnamed.PersonalCenterViewModel2;

public class MySensorsViewModel extends BaseViewModel<PersonalCenterViewModel2> {

    public MySensorsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
