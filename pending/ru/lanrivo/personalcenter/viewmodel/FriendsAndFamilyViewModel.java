/*
 * Fetches the family nickname and exposes it to observers: createModel returns a model bound to
 * this view model, and loadFamilyInfo asks that model for family info and writes each callback
 * outcome into familyNickname.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import ru.lanrivo.base.BaseViewModel;

import unnamed.MutableEvent;
import unnamed.PersonalCenterViewModel;
import unnamed.ResultCallback2;

public class FriendsAndFamilyViewModel extends BaseViewModel<PersonalCenterViewModel> {
    /**
     * Public so views can observe it; loadFamilyInfo is its only writer in this class.
     */
    public MutableEvent<String> familyNickname = new MutableEvent<>();

    public FriendsAndFamilyViewModel(@NonNull Application application) {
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

    /**
     * Every outcome posts a value, with an empty string on failure or error, so observers always
     * get a reply.
     */
    public void loadFamilyInfo() {
        model.getFamilyInfo(new ResultCallback2<String, Object>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Data is posted unchanged, so null data from the model reaches observers as null
                // rather than an empty string.
                familyNickname.setValue(data);
            }

            @Override
            public void onFail(int code, String message, Object data) {
                // The code, message and data are dropped, so observers cannot tell a failure from
                // an error or from an empty nickname.
                familyNickname.setValue("");
            }

            @Override
            public void onError(String message) {
                familyNickname.setValue("");
            }
        });
    }
}
