/*
 * Fetches the first page of the user's follow list, up to 200 entries, and posts the whole entity
 * to followList on success. Failures and errors post nothing, so observers get no event in those
 * cases.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.personalcenter.MyFollowListEntity;

import unnamed.MutableEvent;
import unnamed.PersonalCenterViewModel2;
import unnamed.ResultCallback2;

public class MyFollowViewModel extends BaseViewModel<PersonalCenterViewModel2> {

    public MutableEvent<MyFollowListEntity> followList = new MutableEvent<>();

    public MyFollowViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }

    public void loadFollowList() {
        // The page index is fixed at 1, so this method never requests later pages.
        model.getMyFollowListPage(1, 200, new ResultCallback2<MyFollowListEntity, Object>() {
            @Override
            public void onFailure(int code, String msg, Object data) {
            }

            @Override
            public void onSuccess(MyFollowListEntity data, String msg) {
                followList.setValue(data);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }
}
