package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;

import ru.lanrivo.base.BaseViewModel;

import unnamed.NonNull;
import unnamed.PersonalCenterViewModel;

/**
 * Only supplies the shared personal-center model. It holds no state of its own.
 */
public class FriendBsReminderRingSettingViewModel extends BaseViewModel<PersonalCenterViewModel> {
    public FriendBsReminderRingSettingViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public PersonalCenterViewModel createModel() {
        return new PersonalCenterViewModel(this);
    }
}
