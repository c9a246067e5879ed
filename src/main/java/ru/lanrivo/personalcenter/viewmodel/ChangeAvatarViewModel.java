/*
 * Minimal avatar view model that only passes the application to BaseViewModel and forwards
 * onCreate, adding no state and no model factory.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import ru.lanrivo.base.BaseViewModel;

import unnamed.PersonalCenterViewModel2;

public class ChangeAvatarViewModel extends BaseViewModel<PersonalCenterViewModel2> {
    public ChangeAvatarViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
