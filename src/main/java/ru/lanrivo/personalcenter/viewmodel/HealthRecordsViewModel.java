/*
 * Backs a health-records screen. Three observable strings hold the text shown for use type, course
 * of disease and treatment methods. onFieldClick maps the clicked row's view id to a number on
 * selectedFieldEvent for observers to act on. Nothing in this class sets the three strings after
 * construction.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import android.view.View;
import androidx.annotation.NonNull;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.personalcenter.R;

import unnamed.PersonalCenterViewModel2;
import unnamed.MutableEvent;
import unnamed.ObservableString;

public class HealthRecordsViewModel extends BaseViewModel<PersonalCenterViewModel2> {

    public ObservableString<String> useTypeText = new ObservableString<>("");
    public ObservableString<String> courseOfDiseaseText = new ObservableString<>("");
    public ObservableString<String> treatmentMethodsText = new ObservableString<>("");

    // Which row was clicked: 1 use type, 2 course of disease, 3 treatment methods
    public MutableEvent<Integer> selectedFieldEvent = new MutableEvent<>();

    public HealthRecordsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Handles clicks on input fields.
     */
    public void onFieldClick(View view) {
        // An id that is not one of the three rows posts nothing, so the event fires only for known
        // rows.
        int id = view.getId();

        if (id == R.id.rl_use_type) {
            selectedFieldEvent.setValue(1);
        } else if (id == R.id.rl_course_of_disease) {
            selectedFieldEvent.setValue(2);
        } else if (id == R.id.rl_treatment_methods) {
            selectedFieldEvent.setValue(3);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
