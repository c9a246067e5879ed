/*
 * Marked deprecated, this view model only passes the Application to BaseViewModel and adds no
 * state or behaviour of its own.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import ru.lanrivo.base.BaseViewModel;

import unnamed.PersonalCenterViewModel2;

@Deprecated
public class LifeEventsViewModel extends BaseViewModel<PersonalCenterViewModel2> {

    public LifeEventsViewModel(@NonNull Application application) {
        super(application);
    }
}
