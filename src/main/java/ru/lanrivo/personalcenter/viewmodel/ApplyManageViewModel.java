/*
 * Loads pages of follow applications, approves one, or sends a reject for one. Results reach the
 * view as the record list of a loaded page and as the list position of an approved item. Failure
 * messages are toasted, and errors are ignored by every callback.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.personalcenter.AgreeFollowEntity;
import ru.lanrivo.common.entity.personalcenter.ApplyManageEntity;

import unnamed.MutableEvent;
import unnamed.PersonalCenterViewModel2;
import unnamed.ResultCallback2;

/**
 * 申请管理 ViewModel
 */
public class ApplyManageViewModel extends BaseViewModel<PersonalCenterViewModel2> {
    public MutableEvent<List<ApplyManageEntity.RecordsDTO>> records = new MutableEvent<>();
    public MutableEvent<Integer> handledPosition = new MutableEvent<>();

    public ApplyManageViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }

    public void loadApplyList(int num) {
        // num is the page number, and the page size is fixed at 15. A null entity publishes
        // nothing, while a null records list inside a valid entity is published as is.
        model.getApplyManage(num, 15, new ResultCallback2<ApplyManageEntity, Object>() {
            @Override
            public void onSuccess(ApplyManageEntity applyManageEntity, String msg) {
                if(applyManageEntity != null){
                    List<ApplyManageEntity.RecordsDTO> list = applyManageEntity.getRecords();
                    records.setValue(list);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg, Object data) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * position is not sent to the model. It is echoed back through handledPosition only on
     * success, so the view can update that row.
     */
    public void agreeFollow(AgreeFollowEntity agreeFollowEntity, int position) {
        model.agreeFollow(agreeFollowEntity, new ResultCallback2<Object, Object>() {
            @Override
            public void onSuccess(Object o, String msg) {
                handledPosition.setValue(position);
                ToastUtils.showShort(msg);
            }

            @Override
            public void onFailure(int errorCode, String msg, Object data) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    public void rejectApply(int position) {
        // The position is passed to model.postLike. Success publishes no event and shows no toast,
        // so only a failure is visible.
        model.postLike(position, new ResultCallback2<Object, Object>() {
            @Override
            public void onSuccess(Object o, String msg) {

            }

            @Override
            public void onFailure(int errorCode, String msg, Object data) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }
}
