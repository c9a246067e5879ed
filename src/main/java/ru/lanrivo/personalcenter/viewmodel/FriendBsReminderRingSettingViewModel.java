/*
 * Holds no state or behaviour of its own and only supplies a PersonalCenterViewModel2 bound to
 * itself as the model required by BaseViewModel.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import ru.lanrivo.base.BaseViewModel;

import unnamed.PersonalCenterViewModel2;

public class FriendBsReminderRingSettingViewModel extends BaseViewModel<PersonalCenterViewModel2> {
    public FriendBsReminderRingSettingViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }
}
