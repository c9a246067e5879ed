package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;

import ru.lanrivo.base.BaseViewModel;

import unnamed.NonNull;
import unnamed.PersonalCenterViewModel;

/**
 * Only supplies the shared model. No state or screen logic lives here.
 */
public class PDFConfigViewModel extends BaseViewModel<PersonalCenterViewModel> {


    public PDFConfigViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public PersonalCenterViewModel createModel() {
        return new PersonalCenterViewModel(this);
    }



}
