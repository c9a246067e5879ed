/*
 * Loads and changes the user's doctor link through the model. loadDoctorDetail posts the doctor's
 * details to doctorDetail. bindDoctor sends a remark for the current device and reports the
 * outcome on doctorActionResult. bindDoctorByCode checks a code with the server and reloads the
 * details when the check succeeds. A refused code is shown as a toast through
 * handleDoctorNotFound. In loadDoctorDetail, failures and errors post nothing.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.common.entity.personalcenter.DoctorDetailEntity;

import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.PersonalCenterViewModel2;
import unnamed.ResultCallback2;

public class MyDoctorViewModel extends BaseViewModel<PersonalCenterViewModel2> {

    public MutableEvent<DoctorDetailEntity> doctorDetail = new MutableEvent<>();
    public MutableEvent<Integer> doctorActionResult = new MutableEvent<>();

    public MyDoctorViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }

    public void loadDoctorDetail() {
        model.getDoctorDetail(new ResultCallback2<DoctorDetailEntity, Object>() {
            @Override
            public void onFailure(int code, String msg, Object data) {
            }

            @Override
            public void onSuccess(DoctorDetailEntity data, String msg) {
                doctorDetail.setValue(data);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    public void bindDoctor(String remark) {
        // Without a device id nothing is sent and doctorActionResult gets no value, so observers
        // see no outcome at all for that call.
        String deviceId = DeviceManager.getInstance().getDeviceEntity().getDeviceId();
        if (NullEmptyUtils.isEmpty(deviceId)) return;

        model.updateRemark(deviceId, remark, new ResultCallback2<Object, Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                // 0 means success; both failure paths post -1.
                doctorActionResult.setValue(0);
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                doctorActionResult.setValue(-1);
            }

            @Override
            public void onError(String msg) {
                doctorActionResult.setValue(-1);
            }
        });
    }

    public void bindDoctorByCode(String code) {
        // An empty code returns early without any request or feedback.
        if (NullEmptyUtils.isEmpty(code)) return;
        model.checkExists(code, new ResultCallback2<Boolean, Object>() {
            @Override
            public void onSuccess(Boolean exists, String msg) {
                // The Boolean is not inspected: any success response triggers a reload, whether
                // exists is true or false.
                loadDoctorDetail();
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                handleDoctorNotFound(msg);
            }

            // onError shows nothing, unlike onFailure, which shows the server message.
            @Override
            public void onError(String msg) {
            }


        });
    }

    /** The server refused the code or the doctor: its message is shown. */
    public void handleDoctorNotFound(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
