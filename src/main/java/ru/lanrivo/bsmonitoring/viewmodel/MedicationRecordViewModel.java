package ru.lanrivo.bsmonitoring.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import ru.lanrivo.base.BaseViewModel;

import unnamed.ActionRecordViewModel;
import unnamed.ObservableString;

/**
 * View model of the (deprecated) medication record screen: the picked drug, the shown time and the
 * time slot, with the start time in epoch milliseconds.
 */
public class MedicationRecordViewModel extends BaseViewModel<ActionRecordViewModel> {
    public ObservableString<String> eventDetail = new ObservableString<>("");
    public ObservableString<String> eventTime = new ObservableString<>("");
    public ObservableString<String> eventType = new ObservableString<>("");
    public long startTime;

    public MedicationRecordViewModel(@NonNull Application application) {
        super(application);
    }
}
