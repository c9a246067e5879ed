/*
 * Lists data authorization records page by page and revokes an authorization. loadRecords posts
 * the records of the requested page to records, and revokeAuthorization posts true to revokeResult
 * once the server accepts the request. Both show the server message on failure, and on error both
 * stay silent.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.PingAnDataArsUtRequestEntity;
import ru.lanrivo.common.entity.personalcenter.DataAuthorizeManageEntity;

import unnamed.MutableEvent;
import unnamed.PersonalCenterViewModel2;
import unnamed.ResultCallback2;

public class DataAuthorizeManageViewModel extends BaseViewModel<PersonalCenterViewModel2> {
    public MutableEvent<List<DataAuthorizeManageEntity.RecordsDTO>> records;
    public MutableEvent<Boolean> revokeResult;

    public DataAuthorizeManageViewModel(@NonNull Application application) {
        super(application);
        records = new MutableEvent<>();
        revokeResult=new MutableEvent<>();
    }

    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }

    public void loadRecords(int current){
        // Pages hold 15 records, and current is passed through unchanged as the page to fetch.
        model.getDataAuthorizeManage(current,15  ,new ResultCallback2<DataAuthorizeManageEntity, Object>() {
            @Override
            public void onSuccess(DataAuthorizeManageEntity dataAuthorizeManageEntity, String s) {
                // A null body posts nothing, so observers keep the list they had.
                if (dataAuthorizeManageEntity != null) {
                    records.setValue(dataAuthorizeManageEntity.getRecords());
                }
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                ToastUtils.showShort( msg);
            }

            @Override
            public void onError(String s) {

            }
        });
    }
    /**
     * Sends the request through uploadArsData. On success the server message is toasted and true
     * is posted, and on failure only the message is shown.
     */
    public void revokeAuthorization(PingAnDataArsUtRequestEntity request) {
        model.uploadArsData(request, new ResultCallback2<String, Object>() {
            @Override
            public void onSuccess(String s, String s1) {
                ToastUtils.showShort(s1);
                revokeResult.setValue(true);
            }

            @Override
            public void onFailure(int i, String s, Object o) {
                ToastUtils.showShort(s);
            }

            @Override
            public void onError(String s) {

            }
        });
    }

}
