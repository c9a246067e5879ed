/*
 * Gives the report screen a view model that creates a PersonalCenterViewModel2 bound to itself as
 * model. It otherwise defers to BaseViewModel for construction and onCreate and holds no state.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import ru.lanrivo.base.BaseViewModel;

import unnamed.PersonalCenterViewModel2;

public class MyReportViewModel extends BaseViewModel<PersonalCenterViewModel2> {

    public MyReportViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
