/*
 * Holds the blood-sugar alarm settings screen state: observable fields for two status texts, the
 * alarm interval, the sync notice rate and two alarm switches, which the view binds to. onCreate
 * reads the user key and loads the personal info from the server, decrypting it and keeping it in
 * personalInfo, AppState and personalInfoLiveData. saveAlarmScenes then depends on that load: it
 * edits the cached entity and sends the four observable values as an alarm config request. On
 * success it stores those values per user key, sends a local broadcast, raises alarmSyncEvent and
 * closes the screen. submitAlarmScenes is a separate path that sends a scene request and only
 * toasts the reply.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import android.view.View;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.entity.BsAlarmCScenesRequestBean;
import ru.lanrivo.personalcenter.entity.ModifyBsAlarmConfigRequestBean;

import unnamed.AppState;
import unnamed.LocalBroadcastHelper;
import unnamed.CryptoHelper;
import unnamed.GlucoseStats2;
import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.ObservableString;
import unnamed.PersonalCenterViewModel2;
import unnamed.ResultCallback2;

public class BsParamViewModel extends BaseViewModel<PersonalCenterViewModel2> {
    private static short[] $ = {8354, 639};
    public PersonalInfoEntity personalInfo;
    public ObservableString<String> pageTitle = new ObservableString<>();
    public MutableEvent<PersonalInfoEntity> personalInfoLiveData;
    public MutableEvent<Integer> tabSelection;
    public ObservableString<String> dataSyncStatus;
    public ObservableString<String> deviceStatus;
    public String userKey;
    public MutableEvent<Boolean> saveResult;
    public MutableEvent<Boolean> alarmSyncEvent = new MutableEvent<>();
    public ObservableString<Integer> alarmInterval = new ObservableString<>();
    public ObservableString<Integer> dataSyncNoticeRate;
    public ObservableString<Boolean> enableDataSyncAlarm;
    public ObservableString<Boolean> enableDeviceAlarm;

    // Decodes an XOR-obfuscated string from the table above
    private static String $(int i, int i1, int i2) {
        // Returns a string of i1 - i chars, where each char is the table entry at offset i onward
        // XORed with i2; for example $(0, 1, k) yields one char from the first entry.
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) ($[i + i3] ^ i2);
        }
        return new String(cs);
    }

    public BsParamViewModel(@NonNull Application application) {
        super(application);
        // Both status texts start with the same one-char value taken from the table.
        dataSyncStatus = new ObservableString<>($(0, 1, 8338));
        deviceStatus = new ObservableString<>($(0, 1, 8338));
        saveResult = new MutableEvent<>();
        enableDataSyncAlarm = new ObservableString<>(false);
        enableDeviceAlarm = new ObservableString<>(false);
        personalInfoLiveData = new MutableEvent<>();
        tabSelection = new MutableEvent<>();
        // The notice rate starts at 30 until the view or a later set changes it.
        dataSyncNoticeRate = new ObservableString<>(30);
    }

    public void refreshStatusText(boolean useMmol) {
        // Both texts get the same suffix from the table after the formatted limit, and useMmol
        // chooses the unit the formatter uses, so calling this again after a unit switch rewrites
        // both.
        dataSyncStatus.set(GlucoseStats2.formatGlucose(AppState.getGlucoseUpperLimit(), useMmol) + $(1, 2, 607));
        deviceStatus.set(GlucoseStats2.formatGlucose(AppState.getGlucoseLowerLimit(), useMmol) + $(1, 2, 607));
    }


    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }

    public void submitAlarmScenes(BsAlarmCScenesRequestBean param) {
        model.saveBsAlarmScenes(true, param, new ResultCallback2<Object, Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        userKey = AppState.getUserKey();
        loadPersonalInfo();
    }

    public final void loadPersonalInfo() {
        model.getServerInfo(false, new ResultCallback2<String, Object>() {
            @Override
            public void onSuccess(String dataStr, String msg) {
                // An empty reply changes nothing, so personalInfo stays as it was, which is null
                // before the first successful load.
                if (NullEmptyUtils.isNotEmpty(dataStr)) {
                    PersonalInfoEntity data = CryptoHelper.INSTANCE.decryptPersonalInfo(dataStr);
                    // The field is set before the entity is saved and posted, so observers that
                    // react to personalInfoLiveData already find personalInfo filled.
                    assignPersonalInfo(BsParamViewModel.this, data);
                    AppState.savePersonalInfo(data);
                    personalInfoLiveData.setValue(data);
                }
            }

            @Override
            public void onFailure(int code, String msg, Object data) {

            }

            @Override
            public void onError(String s) {

            }
        });
    }

    /**
     * Static setter that stores info on the given view model and hands the same object back.
     */
    public static PersonalInfoEntity assignPersonalInfo(BsParamViewModel vm, PersonalInfoEntity info) {
        vm.personalInfo = info;
        return info;
    }

    public void onTabClick(View view) {
        // Observers get the clicked view's id, not a tab index, so they must compare it with the
        // layout ids.
        tabSelection.setValue(view.getId());
    }

    public void saveAlarmScenes(ArrayList<PersonalInfoEntity.AlarmScene> alarmScenes) {
        // Nothing is sent when the list counts as empty by NullEmptyUtils.
        if (NullEmptyUtils.isEmpty5(alarmScenes)) {
            return;
        }
        // Without a finished loadPersonalInfo there is no entity to update, so the save is dropped
        // with no message.
        if (personalInfo == null) {
            return;
        }
        // Each scene becomes one toggle holding only its id and enable status, in list order, and
        // the list replaces the one on the cached entity.
        List<PersonalInfoEntity.SceneToggleEnableDTO> sceneToggleEnableDTOSDTO=new ArrayList<>();
        for (PersonalInfoEntity.AlarmScene alarmScene :
                alarmScenes) {
            PersonalInfoEntity.SceneToggleEnableDTO  sceneToggleEnableDTO= new PersonalInfoEntity.SceneToggleEnableDTO();
            sceneToggleEnableDTO.setId(alarmScene.getId());
            sceneToggleEnableDTO.setEnableStatus(alarmScene.isEnableStatus());
            sceneToggleEnableDTOSDTO.add(sceneToggleEnableDTO);
        }
        personalInfo.setSceneToggleEnableDTOList(sceneToggleEnableDTOSDTO);

        Integer integer = personalInfo.getDrType();
        // This check runs after the toggle list is already set, so an abort here still leaves that
        // change on personalInfo.
        if (integer == null) {
            ToastUtils.showShort(getContext().getString(R.string.personalcenter_get_dr_type_except));
            return;
        }
        // Types 5 and 6 are sent as types 1 and 2
        if (integer == 5) {
            // The cached entity is changed in place, so drType 5 reads back as 1 afterwards, and
            // any other value is left as it is.
            personalInfo.setDrType(1);
        }
        if (integer == 6) {
            personalInfo.setDrType(2);
        }
        ModifyBsAlarmConfigRequestBean bsAlarmConfigRequestBean = new ModifyBsAlarmConfigRequestBean();
        // The request carries only these four observable values.
        bsAlarmConfigRequestBean.setAlarmInterval(alarmInterval.get());
        bsAlarmConfigRequestBean.setDataSyncNoticeRate(dataSyncNoticeRate.get());
        bsAlarmConfigRequestBean.setEnableDataSyncAlarm(enableDataSyncAlarm.get());
        bsAlarmConfigRequestBean.setEnableDeviceAlarm(enableDeviceAlarm.get());
        model.modifyBsAlarmConfig(true, bsAlarmConfigRequestBean, new ResultCallback2<Object, Object>() {
            private static short[] $ = {7567, 7583, 7554, 7564, 7561, 7566, 7564, 7582, 7577, 7602, 7581, 7560,
                    7583, 7582, 7554, 7555, 7564, 7553, 7602, 7556, 7555, 7563, 7554, 7602, 7566, 7557, 7564, 7555,
                    7562, 7560};

            // Decodes an XOR-obfuscated string from the table above
            private static String $(int i, int i1, int i2) {
                char[] cs = new char[i1 - i];
                for (int i3 = 0; i3 < i1 - i; i3++) {
                    cs[i3] = (char) ($[i + i3] ^ i2);
                }
                return new String(cs);
            }

            @Override
            public void onSuccess(Object data, String msg) {
                // Values are stored under the userKey read in onCreate, and the config time is the
                // wall-clock millis at the moment the reply arrives.
                AppState.saveAlarmInterval(userKey, alarmInterval.get());
                AppState.saveAlarmConfigTime(userKey, System.currentTimeMillis());
                AppState.saveDataSyncNoticeRate(userKey, dataSyncNoticeRate.get());
                // The action string comes from this callback's own table.
                LocalBroadcastHelper.getInstance(getContext()).sendBroadcast($(0, 30, 7661));
                alarmSyncEvent.setValue(true);
                // finish runs after alarmSyncEvent is set, so observers get the event before the
                // screen closes.
                BsParamViewModel.this.finish();
            }

            @Override
            public void onFailure(int code, String msg, Object data) {

            }

            @Override
            public void onError(String s) {

            }
        });
    }
}
