package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;

import ru.lanrivo.base.BaseViewModel;

import unnamed.PersonalCenterViewModel2;
import unnamed.NonNull;

/**
 * Holds no state or behavior beyond the base constructor.
 */
@Deprecated
public class LifeEventsViewModel extends BaseViewModel<PersonalCenterViewModel2> {

    public LifeEventsViewModel(@NonNull Application application) {
        super(application);
    }
}
