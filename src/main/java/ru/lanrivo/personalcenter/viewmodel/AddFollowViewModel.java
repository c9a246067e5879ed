/*
 * Forwards a follow request made of a user id and a remark to the model, and republishes a
 * successful result through followResult. Failures and errors are dropped, so the view gets no
 * event for them.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.NotNull;

import ru.lanrivo.base.BaseViewModel;

import unnamed.MutableEvent;
import unnamed.PersonalCenterViewModel2;
import unnamed.ResultCallback2;

@Deprecated
public class AddFollowViewModel extends BaseViewModel<PersonalCenterViewModel2> {
    public MutableEvent<Object> followResult = new MutableEvent<>();

    public AddFollowViewModel(@NotNull @NonNull Application application) {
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

    public void notifyFollowAdded(String userId, String remark) {
        // Every call reuses the one shared followCallback. Overlapping requests therefore all
        // report to the same followResult event.
        model.submitAuthorization(userId, remark, followCallback);
    }

    public ResultCallback2 followCallback = new ResultCallback2<Object, Object>() {
        @Override
        public void onSuccess(Object o, String msg) {
            followResult.setValue(o);
        }

        @Override
        public void onFailure(int errorCode, String msg, Object data) {}

        @Override
        public void onError(String errorMsg) {}
    };
}
