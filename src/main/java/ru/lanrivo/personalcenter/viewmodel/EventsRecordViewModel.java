/*
 * A minimal view model for an events-record screen; it only passes construction and onCreate
 * through to BaseViewModel, with PersonalCenterViewModel2 as its repository type.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import ru.lanrivo.base.BaseViewModel;

import unnamed.PersonalCenterViewModel2;

public class EventsRecordViewModel extends BaseViewModel<PersonalCenterViewModel2> {

    public EventsRecordViewModel(@NonNull Application application){
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
