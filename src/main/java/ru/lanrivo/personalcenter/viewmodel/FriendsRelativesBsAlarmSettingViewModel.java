/*
 * Backs the alarm settings screen for a followed relative or friend. Observable fields hold switch
 * states and numeric defaults for the form. The view receives alarmDetail after loadAlarmDetail
 * and sends edits through saveAlarmSetting or updateSceneEnabled. Clicks are not handled here and
 * are forwarded as view ids on clickedViewId. Both save paths toast the server message and, on
 * success, post an UPDATE_DEFAULT_USER_ALARM event on the RxBus so other listeners can refresh.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import android.view.View;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.guardianship.RelativesAlarmDetailResponseEntity;
import ru.lanrivo.common.entity.guardianship.RelativesScenesEnableEntity;
import ru.lanrivo.common.entity.rxbusbean.RxBusGuardianshipHomeBean;
import ru.lanrivo.common.entity.rxbusbean.RxBusGuardianshipHomeType;
import ru.lanrivo.personalcenter.entity.FollowFriendBsAlarmSettingRequestBean;

import unnamed.MutableEvent;
import unnamed.ObservableBoolean2;
import unnamed.ObservableString;
import unnamed.PersonalCenterViewModel2;
import unnamed.ResultCallback2;
import unnamed.RxBusManager;

public class FriendsRelativesBsAlarmSettingViewModel extends BaseViewModel<PersonalCenterViewModel2> {
    public ObservableString<Boolean> isAlarmEnabled = new ObservableString<>(false);
    public ObservableString<Boolean> isSoundEnabled = new ObservableString<>(false);
    public ObservableString<Boolean> isVibrateEnabled = new ObservableString<>(false);
    public ObservableString<Boolean> isSceneEnabled = new ObservableString<>(false);
    /**
     * Defaults of 5 and 30 apply until the view changes them; nothing here copies alarmDetail into
     * these fields.
     */
    public ObservableString<Integer> repeatCount = new ObservableString<>(5);
    public ObservableString<Integer> durationMinutes = new ObservableString<>(30);
    public ObservableBoolean2<Boolean> isSwitchChecked = new ObservableBoolean2<>(false);
    public MutableEvent<Integer> clickedViewId = new MutableEvent<>();
    public MutableEvent<Integer> saveResult = new MutableEvent<>();
    public MutableEvent<RelativesAlarmDetailResponseEntity> alarmDetail = new MutableEvent<>();
    public ObservableString<String> targetUserId = new ObservableString<>("");

    public FriendsRelativesBsAlarmSettingViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }

    public void loadAlarmDetail(String userId) {
        model.getRelativesAlarmDetail(userId, new ResultCallback2<RelativesAlarmDetailResponseEntity, Object>() {
            @Override
            public void onSuccess(RelativesAlarmDetailResponseEntity data, String msg) {
                // The response is posted unchanged, even if null; failure and error leave
                // alarmDetail as it was.
                alarmDetail.setValue(data);
            }

            @Override
            public void onFailure(int code, String message, Object data) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    public void updateSceneEnabled(boolean enabled, String userId) {
        // Success toasts msg and broadcasts the refresh event, failure toasts the server message,
        // and onError is silent.
        model.saveRelativesScenes(new RelativesScenesEnableEntity(userId, enabled), new ResultCallback2<Object, Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                ToastUtils.showShort(msg);
                // The event carries only its type, with an empty string and null for the other
                // fields.
                RxBusManager.getInstance().post(new RxBusGuardianshipHomeBean(RxBusGuardianshipHomeType.UPDATE_DEFAULT_USER_ALARM, "", null,
                        null, null));
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    public void onClickView(View view) {
        int id = view.getId();
        // Each click id is forwarded unchanged, so the observing view decides what each id means.
        clickedViewId.setValue(id);
    }

    public void saveAlarmSetting(FollowFriendBsAlarmSettingRequestBean requestBean) {
        model.saveFollowBsAlarmSetting(requestBean, new ResultCallback2<Object, Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                ToastUtils.showShort(msg);
                // 1 tells observers the save succeeded; nothing is posted on failure or error.
                saveResult.setValue(1);
                RxBusManager.getInstance().post(new RxBusGuardianshipHomeBean(RxBusGuardianshipHomeType.UPDATE_DEFAULT_USER_ALARM, "", null,
                        null, null));
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
