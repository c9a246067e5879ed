/*
 * Backs a screen with a view model whose only behaviour is creating a PersonalCenterViewModel2
 * bound to itself as model; it has no fields and makes no requests.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import ru.lanrivo.base.BaseViewModel;

import unnamed.PersonalCenterViewModel2;

public class PDFConfigViewModel extends BaseViewModel<PersonalCenterViewModel2> {


    public PDFConfigViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }



}
