/*
 * Serves the user's likes screen through the model. loadLikeNum posts the like counts,
 * loadLikeRecords posts the records of one like type, and toggleLike sends a like request for a
 * media item. A null payload is skipped, so likeNum and likeRecords fire only with data. Failures
 * post nothing, except in toggleLike, which shows the server message as a toast.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.personalcenter.MyLikeListEntity;
import ru.lanrivo.common.entity.personalcenter.MyLikeNumEntity;

import unnamed.MutableEvent;
import unnamed.PersonalCenterViewModel2;
import unnamed.ResultCallback2;

public class MyLikeViewModel extends BaseViewModel<PersonalCenterViewModel2> {

    public MutableEvent<MyLikeNumEntity> likeNum = new MutableEvent<>();
    public MutableEvent<List<MyLikeListEntity.RecordsDTO>> likeRecords = new MutableEvent<>();

    public MyLikeViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }

    public void loadLikeNum() {
        model.getMyLikeNum(new ResultCallback2<MyLikeNumEntity, Object>() {
            @Override
            public void onFailure(int code, String msg, Object data) {
            }

            @Override
            public void onSuccess(MyLikeNumEntity data, String msg) {
                if (data != null) {
                    likeNum.setValue(data);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    public void loadLikeRecords(int type) {
        // The type goes straight to the model with a fixed size of 200. Each response replaces the
        // posted list, so after quick type switches observers hold whichever response arrived
        // last.
        model.getMyLikeList(type, 200, new ResultCallback2<MyLikeListEntity, Object>() {
            @Override
            public void onFailure(int code, String msg, Object data) {
            }

            @Override
            public void onSuccess(MyLikeListEntity data, String msg) {
                if (data != null) {
                    List<MyLikeListEntity.RecordsDTO> records = data.getRecords();
                    likeRecords.setValue(records);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    public void toggleLike(int mediaId) {
        model.postLike(mediaId, new ResultCallback2<Object, Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }
}
