package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;

import ru.lanrivo.base.BaseViewModel;

import unnamed.NonNull;
import unnamed.PersonalCenterViewModel;

/**
 * Holds no state. It only supplies the shared model and the base lifecycle.
 */
public class MyReportViewModel extends BaseViewModel<PersonalCenterViewModel> {

    public MyReportViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public PersonalCenterViewModel createModel() {
        return new PersonalCenterViewModel(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
