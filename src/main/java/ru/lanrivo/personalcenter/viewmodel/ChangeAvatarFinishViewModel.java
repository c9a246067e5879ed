/*
 * Uploads the avatar file whose path is in avatarPath when the finish view is tapped, and closes
 * the screen on cancel. A loading indicator stays up during the upload and is dismissed on
 * success, failure and error alike. Only a successful upload closes the screen, and a failure
 * shows the server message.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import android.view.View;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.personalcenter.R;

import unnamed.ObservableString;
import unnamed.PersonalCenterViewModel2;
import unnamed.ResultCallback2;

public class ChangeAvatarFinishViewModel extends BaseViewModel<PersonalCenterViewModel2> {
    public ObservableString<String> avatarPath = new ObservableString<>("");

    public ChangeAvatarFinishViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.tv_finish) {
            submitAvatar();
        }
    }

    public final void submitAvatar() {
        // Every callback path below dismisses this loading indicator, so none can leave it
        // showing.
        showLoading("");
        model.uploadFile(avatarPath.get(), new ResultCallback2<Object, Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                dismissLoading();
                ChangeAvatarFinishViewModel.this.finish();
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                dismissLoading();
                ToastUtils.showShort(msg);
            }

            @Override
            public void onError(String s) {
                // An error closes the loading indicator without any message, and the screen stays
                // open.
                dismissLoading();
            }
        });
    }
}
