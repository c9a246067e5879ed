/*
 * Drives a sharing list screen. Each onResume reloads the follow list and a count. The list is
 * published with a loaded flag, and the count is published as text plus a nonzero flag.
 * updateRemark submits a remark and echoes the list position on success. loadShareCode fetches a
 * config string and publishes an empty string when the request fails.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.personalcenter.MyFollowNewEntity;

import unnamed.MutableEvent;
import unnamed.ObservableBoolean2;
import unnamed.ObservableString;
import unnamed.PersonalCenterViewModel2;
import unnamed.ResultCallback2;

/**
 * 血糖分享列表 ViewModel
 */
public class BloodSugarSharingViewModel extends BaseViewModel<PersonalCenterViewModel2> {
    public ObservableString<String> searchKeyword = new ObservableString<>("");
    public ObservableBoolean2<Boolean> isShared = new ObservableBoolean2<>(false);
    public MutableEvent<List<MyFollowNewEntity.RecordsDTO>> followRecords = new MutableEvent<>();
    public ObservableString<String> userRemark = new ObservableString<>("");
    public MutableEvent<Integer> selectedPosition = new MutableEvent<>();
    public ObservableBoolean2<Boolean> isSwitchOn = new ObservableBoolean2<>(true);
    public ObservableBoolean2<Boolean> isLoading = new ObservableBoolean2<>(false);
    public MutableEvent<String> remarkResult = new MutableEvent<String>();
    public MutableEvent<Boolean> loadingState = new MutableEvent<>();

    public BloodSugarSharingViewModel(@NonNull Application application) {
        super(application);
    }
    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }

    public void loadFollowList(boolean followingFlag) {
        // Requests page 1 with a page size of 9999, so one page holds the whole list. loadingState
        // carries true after a successful load and false after a failure or an error.
        model.getMyFollowNew(followingFlag,1, 9999, 3, new ResultCallback2<MyFollowNewEntity, Object>() {
            @Override
            public void onSuccess(MyFollowNewEntity myFollowNewEntity, String msg) {
                List<MyFollowNewEntity.RecordsDTO> list = myFollowNewEntity.getRecords();
                followRecords.setValue(list);
                loadingState.setValue(true);
            }

            @Override
            public void onFailure(int errorCode, String msg, Object data) {
                ToastUtils.showShort(msg);
                loadingState.setValue(false);
            }

            @Override
            public void onError(String errorMsg) {
                loadingState.setValue(false);
            }
        });
    }
    public void loadShareStatus() {
        // For example, a count of 3 posts "3" to searchKeyword and sets isShared to true, while 0
        // posts "0" and false. A null count changes nothing. postValue delivers asynchronously,
        // whereas setValue applies immediately.
        model.getUnreadCount(false,new ResultCallback2<Integer, Object>() {
            @Override
            public void onSuccess(Integer integer, String s) {
                if(integer != null) {
                    searchKeyword.postValue(integer + "");
                    isShared.setValue(integer != 0);
                }
            }

            @Override
            public void onFailure(int i, String s, Object o) {}

            @Override
            public void onError(String s) {}
        });
    }

    /**
     * Only the remark is sent. The position is echoed through selectedPosition on success so the
     * view can update that row.
     */
    public void updateRemark(String remark, int position) {
        model.submitRequest(remark, new ResultCallback2<Object, Object>() {
            @Override
            public void onSuccess(Object o, String msg) {
                selectedPosition.setValue(position);
                ToastUtils.showShort(msg);
            }

            @Override
            public void onFailure(int errorCode, String msg, Object data) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onError(String errorMsg) {}
        });
    }

    @Override
    public void onResume() {
        // Both requests run on every resume, so returning to the screen refreshes the list and the
        // count.
        super.onResume();
        loadFollowList(true);
        loadShareStatus();
    }

    public void loadShareCode() {
        // Failure and error both publish an empty string, so observers get a value on every
        // outcome.
        model.getConfig(new ResultCallback2<String, Object>() {
            @Override
            public void onSuccess(String s, String msg) {
                remarkResult.setValue(s);
            }

            @Override
            public void onFailure(int errorCode, String msg, Object data) {
                remarkResult.setValue("");
            }

            @Override
            public void onError(String errorMsg) {
                remarkResult.setValue("");
            }
        });
    }
}
