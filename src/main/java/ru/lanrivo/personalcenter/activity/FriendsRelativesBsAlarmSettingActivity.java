/*
 * Edits the alarm settings for a followed user's blood glucose. init injects followId, wires the
 * scene list and switches, then asks the view model to load the detail for that id. When
 * alarmDetail arrives, applyOtherInfo copies the switches, the voice index and the two intervals
 * into view-model fields and widgets, and the scene list is filled and its item listeners are set.
 * Clicks arrive through the view model's clickedViewId and open the scene or voice pickers, the
 * interval popup or the save; picker results come back in onActivityResult and change sceneList or
 * voiceIndex in place. saveSettings reads the view-model fields into a request bean, and any save
 * result closes the screen.
 */
package ru.lanrivo.personalcenter.activity;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.guardianship.RelativesAlarmDetailResponseEntity;
import ru.lanrivo.common.view.SwitchButton;
import ru.lanrivo.common.view.popup.GuardianshipRulePop;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.entity.FollowFriendBsAlarmSettingRequestBean;
import ru.lanrivo.personalcenter.viewmodel.FriendsRelativesBsAlarmSettingViewModel;

import unnamed.RelativesAlarmSceneAdapter;
import unnamed.AlarmSettingBinding;
import unnamed.AppState;
import unnamed.BR;
import unnamed.EventTracker;
import unnamed.NullEmptyUtils;
import unnamed.PopupBuilder;
import unnamed.Router;
import unnamed.StringChecker;
import unnamed.UserSettingsStore;

//好友血糖告警设置
@Route(path = "/personal/center/Friends/Relatives/Bs/Alarm/Setting")
public class FriendsRelativesBsAlarmSettingActivity extends BaseActivity<AlarmSettingBinding, FriendsRelativesBsAlarmSettingViewModel> implements SwitchButton.CheckedChangeListener, GuardianshipRulePop.RuleValueListener {

    /**
     * XOR-encoded string tables; decode cuts each one into separate slices, and every slice uses
     * its own key.
     */
    private static short[] STRINGS = {30368, -20423, -28298, -28319, -28311, -28307, -28310, -28320, -28319, -28298, -28325,
            -28320, -28319, -28312, -28319, -28304, -28319, -28325, -28320, -28307, -28291, -22546, -22535, -22543,
            -22539, -22542, -22536, -22535, -22546, -22589, -22536, -22539, -22555, -31551, -31528, -31522, -31532,
            -31534, -31495, -31530, -31526, -31534, -25299, -25312, -25299, -25282, -25311, -25318, -25309, -25307,
            -25297, -25303, -25339, -25310, -25304, -25303, -25292};
    private static short[] CLICK_STRINGS = {4479, 4407, 4389, 4401, 4386, 4404, 4409, 4401, 4414, 4387, 4408, 4409, 4384,
            4479, 4386, 4405, 4412, 4401, 4388, 4409, 4390, 4405, 4387, 4479, 4386, 4405, 4413, 4409, 4414,
            4404, 4405, 4386, 4479, 4404, 4405, 4388, 4401, 4409, 4412, 7766, 7745, 7753, 7757, 7754, 7744,
            7745, 7766, 7803, 7744, 7757, 7773, 7803, 7751, 7752, 7757, 7751, 7759, 7803, 7764, 7755, 7767,
            7757, 7760, 7757, 7755, 7754, 9841, 9830, 9838, 9834, 9837, 9831, 9830, 9841, 9820, 9829, 9836,
            9839, 9839, 9836, 9844, 9820, 9834, 9831, 9763, 9089, 9110, 9118, 9114, 9117, 9111, 9110, 9089,
            9132, 9094, 9117, 9114, 9095, 9132, 9114, 9088, 9132, 9118, 9118, 9116, 9119, 204, 219, 211, 215,
            208, 218, 219, 204, 225, 215, 205, 225, 223, 218, 218, 225, 218, 215, 199, 5581, 5594, 5586, 5590,
            5585, 5595, 5594, 5581, 5600, 5595, 5590, 5574, 5600, 5587, 5590, 5580, 5579, 7211, 7284, 7265,
            7286, 7287, 7275, 7274, 7269, 7272, 7211, 7271, 7265, 7274, 7280, 7265, 7286, 7211, 7269, 7272,
            7269, 7286, 7273, 7211, 7282, 7275, 7277, 7271, 7265, 7211, 7287, 7265, 7280, 7280, 7277, 7274,
            7267, 3580, 3569, 3580, 3567, 3568, 3531, 3570, 3572, 3582, 3576, 3540, 3571, 3577, 3576, 3557,
            1461, 1464, 1461, 1446, 1465, 1415, 1440, 1453, 1464, 1457, 1437, 1466, 1456, 1457, 1452};
    private static short[] SCENE_TOGGLE_STRINGS = {25295, 17293, 23805, 23680};
    private static short[] SCENE_ITEM_STRINGS = {6073, 6129, 6115, 6135, 6116, 6130, 6143, 6135, 6136, 6117,
            6142, 6143, 6118, 6073, 6116, 6131, 6138, 6135, 6114, 6143, 6112, 6131, 6117, 6073,
            6116, 6131, 6139, 6143, 6136, 6130, 6131, 6116, 6073, 6130, 6131, 6114, 6135, 6143,
            6138, 9336, 9327, 9319, 9315, 9316, 9326, 9327, 9336, 9301, 9326, 9315, 9331, 9301,
            9321, 9318, 9315, 9321, 9313, 9301, 9338, 9317, 9337, 9315, 9342, 9315, 9317, 9316,
            8012, 8027, 8019, 8023, 8016, 8026, 8027, 8012, 8033, 8011, 8016, 8023, 8010, 8033,
            8023, 8013, 8033, 8019, 8019, 8017, 8018, 216, 207, 199, 195, 196, 206, 207, 216,
            245, 195, 217, 245, 203, 206, 206, 245, 206, 195, 211, 8136, 8159, 8151, 8147, 8148,
            8158, 8159, 8136, 8165, 8156, 8149, 8150, 8150, 8149, 8141, 8165, 8147, 8158, 8090,
            3417, 3406, 3398, 3394, 3397, 3407, 3406, 3417, 3444, 3407, 3394, 3410, 2426, 2413,
            2405, 2401, 2406, 2412, 2413, 2426, 2391, 2412, 2401, 2417, 2391, 2404, 2401, 2427,
            2428};

    /**
     * Set by the generated Autowired injector when init calls Router.inject, so it is null before
     * then.
     */
    @Autowired(name = "followId")
    public String followId;
    //1：预警间隔, 2：数据中断预警间隔
    public int noticeType = 1;
    /**
     * One list shared with the adapter and passed whole to the scene editor; scenes are appended,
     * replaced or removed in place.
     */
    public ArrayList<RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO> sceneList = new ArrayList<>();
    public RelativesAlarmSceneAdapter adapter;
    /**
     * Index of the scene being edited; -1 means a new scene, so onActivityResult appends instead
     * of replacing.
     */
    public int editingIndex = -1;
    /**
     * Taken from UserSettingsStore.isUnitMmol for the current user and handed to the adapter and
     * the scene editor.
     */
    public boolean hasPermission;
    /**
     * Position in alarmVoiceList; parsed from the loaded detail or returned by the voice picker,
     * and saved as its decimal string.
     */
    public int voiceIndex = 0;
    public String[] alarmVoiceList;
    /**
     * Tell onActivityResult which picker returned.
     */
    public static final int REQUEST_CODE_SCENE = 100;
    public static final int REQUEST_CODE_VOICE = 101;

    /**
     * XORs each entry from start up to, but not including, end with key; start 0 and end 2 give a
     * two-character string.
     */
    private static String decode(short[] data, int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (data[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_friend_s_relatives_bs_alarm_setting;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void observeViewModel() {
        // Every clickable view reports through clickedViewId, so one observer dispatches by
        // resource id.
        viewModel.clickedViewId.observe(this, resId -> {
            if (resId == R.id.tv_add_diy_reminder) {//添加DIY提醒
                editingIndex = -1;
                // At most five scenes are allowed; at five or more a toast refuses the add.
                if (sceneList.size() >= 5) {
                    ToastUtils.showShort(getString(R.string.personalcenter_diy_reached_max_length));
                } else {
                    // Opens the scene editor for a new entry with index -1, a true flag and the
                    // current list, expecting REQUEST_CODE_SCENE back.
                    Router.getInstance()
                            .build(decode(CLICK_STRINGS, 0, 39, 4432))
                            .withInt(decode(CLICK_STRINGS, 39, 66, 7716), editingIndex)
                            .withString(decode(CLICK_STRINGS, 66, 85, 9731), followId)
                            .withBoolean(decode(CLICK_STRINGS, 85, 106, 9203), hasPermission)
                            .withBoolean(decode(CLICK_STRINGS, 106, 125, 190), true)
                            .withParcelableArrayList(decode(CLICK_STRINGS, 125, 142, 5567), sceneList)
                            .navigation(this, REQUEST_CODE_SCENE);
                }
            } else if (resId == R.id.tv_alarm_interval_value) {//预警间隔
                noticeType = 1;
                // Rule type 3 is passed for this interval and 4 for the data-interruption one,
                // each starting from the current view-model value.
                showGuardianshipRule(3, viewModel.repeatCount.get());
            } else if (resId == R.id.tv_bs_missing_interval_value) {//数据中断预警间隔
                noticeType = 2;
                showGuardianshipRule(4, viewModel.durationMinutes.get());
            } else if (resId == R.id.tv_bs_data_lost_ring_name) {
                // Opens the voice picker at the current voiceIndex; its result comes back as
                // REQUEST_CODE_VOICE.
                Router.getInstance()
                        .build(decode(CLICK_STRINGS, 142, 178, 7172))
                        .withInt(decode(CLICK_STRINGS, 178, 193, 3485), voiceIndex)
                        .withInt(decode(CLICK_STRINGS, 193, 208, 1492), 1)
                        .navigation(this, REQUEST_CODE_VOICE);
            } else if (resId == R.id.tv_save) {
                saveSettings();
            }
        });
        // The result value is not checked; any emission closes the screen with RESULT_OK.
        viewModel.saveResult.observe(this, success -> {
            setResult(RESULT_OK);
            finish();
        });
        viewModel.alarmDetail.observe(this, data -> {
            if (data != null) {
                RelativesAlarmDetailResponseEntity.OtherInfoDTO otherInfo = data.getOtherInfo();
                // Switches and intervals are applied before the scene list is filled.
                applyOtherInfo(otherInfo);
                List<RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO> alarmSceneVOList = data.getAlarmSceneVOList();
                if (NullEmptyUtils.isNotEmpty(alarmSceneVOList)) {
                    // Loaded scenes are appended to the list the adapter already holds.
                    sceneList.addAll(alarmSceneVOList);
                    adapter.setData(sceneList);
                    adapter.notifyDataChanged();
                }
                // Click and toggle listeners are registered also when the loaded scene list is
                // empty, so scenes added later can be edited and switched.
                adapter.setOnItemClickListener(position -> {
                        // Remembers the tapped position so the editor's result replaces or removes
                        // this entry.
                        editingIndex = position;
                        RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO alarmSceneVOListDTO = sceneList.get(position);
                        Router.getInstance()
                                .build(decode(SCENE_ITEM_STRINGS, 0, 39, 6038))
                                .withInt(decode(SCENE_ITEM_STRINGS, 39, 66, 9226), editingIndex)
                                .withBoolean(decode(SCENE_ITEM_STRINGS, 66, 87, 7998), hasPermission)
                                .withBoolean(decode(SCENE_ITEM_STRINGS, 87, 106, 170), false)
                                .withString(decode(SCENE_ITEM_STRINGS, 106, 125, 8122), followId)
                                .withParcelable(decode(SCENE_ITEM_STRINGS, 125, 137, 3371), alarmSceneVOListDTO)
                                .withParcelableArrayList(decode(SCENE_ITEM_STRINGS, 137, 154, 2312), sceneList)
                                .navigation(this, REQUEST_CODE_SCENE);
                        EventTracker.getInstance(this).clearEvents(302);
                    }, (index, enable) -> {
                        LogUtils.dTag(decode(SCENE_TOGGLE_STRINGS, 0, 4, 4726), new Object[]{index, enable});
                        // A toggle only sends the new state and the scene id to the view model;
                        // sceneList is not changed here.
                        RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO alarmSceneVOListDTO = sceneList.get(index);
                        viewModel.updateSceneEnabled(enable, alarmSceneVOListDTO.getId());
                    });
            }
        });
    }


    @Override
    public void onValueSelected(int value) {
        // The same decoded suffix is added to the chosen value in both tracked events.
        String suffix = decode(STRINGS, 0, 2, 9382);
        // After the alarm-interval tap noticeType is 1, so choosing 10 sets repeatCount to 10 and
        // records 10 plus the suffix under event 304.
        if (noticeType == 1) {//预警间隔
            viewModel.repeatCount.set(value);
            EventTracker.getInstance(this).recordEvent(304, value + suffix);
        } else {//数据中断预警间隔
            viewModel.durationMinutes.set(value);
            EventTracker.getInstance(this).recordEvent(306, value + suffix);
        }
    }

    @Override
    public void init() {
        super.init();
        // Must run before loadAlarmDetail at the end of init, which needs followId.
        Router.getInstance().inject(this);
        // Loaded before the detail arrives, because applyOtherInfo indexes it by voiceIndex.
        alarmVoiceList = getResources().getStringArray(R.array.personalcenter_alarm_voice_list);
        binding.titleBar.setOnTitleBarClickListener((view, position, content) -> {
            // Title position 2 closes without saving; position 3 saves, as the save button does.
            if (position == 2) {
                finish();
            } else if (position == 3) {
                saveSettings();
            }
        });

        hasPermission = UserSettingsStore.getInstance().isUnitMmol(AppState.getUserId());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same sceneList instance, so later in-place edits only need
        // notifyDataChanged.
        adapter = new RelativesAlarmSceneAdapter(this, sceneList, hasPermission);
        binding.recyclerView.setAdapter(adapter);
        // All four switches share this activity as listener; onCheckedChanged tells them apart by
        // id.
        binding.sbBsLossAlert.setOnCheckedChangeListener(this);
        binding.sbDeviceStatusReminder.setOnCheckedChangeListener(this);
        binding.sbPhoneSysNotify.setOnCheckedChangeListener(this);
        binding.sbPublicNotify.setOnCheckedChangeListener(this);

        viewModel.loadAlarmDetail(followId);
    }

    @Override
    public void onCheckedChanged(SwitchButton button, boolean isChecked) {
        // Each switch writes its own view-model flag; only the loss-alert switch also updates
        // isSwitchChecked, and the public-notify switch records no event.
        if (button.getId() == R.id.sb_bs_loss_alert) {
            viewModel.isAlarmEnabled.set(isChecked);
            viewModel.isSwitchChecked.setValue(isChecked);
            EventTracker.getInstance(this).reportEvents(305, isChecked ? 38 : 39);
        } else if (button.getId() == R.id.sb_phone_sys_notify) {
            viewModel.isSoundEnabled.set(isChecked);
            EventTracker.getInstance(this).reportEvents(309, isChecked ? 38 : 39);
        } else if (button.getId() == R.id.sb_public_notify) {
            viewModel.isVibrateEnabled.set(isChecked);
        } else if (button.getId() == R.id.sb_device_status_reminder) {
            viewModel.isSceneEnabled.set(isChecked);
            EventTracker.getInstance(this).reportEvents(308, isChecked ? 38 : 39);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the list and the voice unchanged.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_CODE_SCENE) {
            // A non-empty string extra marks the edited scene as deleted; otherwise the returned
            // scene is appended when editingIndex is -1 or replaces the entry at editingIndex.
            if (!NullEmptyUtils.isEmpty(data.getStringExtra(decode(STRINGS, 2, 21, -28412)))) {
                sceneList.remove(editingIndex);
            } else {
                RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO alarmSceneVO = data.getParcelableExtra(decode(STRINGS, 21, 33, -22628));
                if (editingIndex == -1) {
                    sceneList.add(alarmSceneVO);
                } else {
                    sceneList.set(editingIndex, alarmSceneVO);
                }
                adapter.setData(sceneList);
            }
            // Runs in both branches, so deletions redraw too.
            adapter.notifyDataChanged();
        } else if (requestCode == REQUEST_CODE_VOICE) {
            String voiceName = data.getStringExtra(decode(STRINGS, 33, 42, -31561));
            // Falls back to 0 when the extra is absent.
            voiceIndex = data.getIntExtra(decode(STRINGS, 42, 57, -25268), 0);
            // The shown voice name changes only when the returned name is non-empty, but
            // voiceIndex is updated either way.
            if (NullEmptyUtils.isNotEmpty(voiceName)) {
                viewModel.targetUserId.set(voiceName);
                EventTracker.getInstance(this).reportEvent(307, 45, voiceName);
            }
        }
    }

    public final void applyOtherInfo(RelativesAlarmDetailResponseEntity.OtherInfoDTO info) {
        boolean isDataSyncEnable = info.isDataSyncEnable();
        boolean isMobilePush = info.isMobilePush();
        boolean isWarnWayOfficialAccount = info.isWarnWayOfficialAccount();
        boolean isDeviceStatusEnable = info.isDeviceStatusEnable();
        viewModel.isAlarmEnabled.set(isDataSyncEnable);
        viewModel.isSoundEnabled.set(isMobilePush);
        viewModel.isVibrateEnabled.set(isWarnWayOfficialAccount);
        viewModel.isSceneEnabled.set(isDeviceStatusEnable);
        binding.sbBsLossAlert.setChecked(isDataSyncEnable);
        binding.sbDeviceStatusReminder.setChecked(isDeviceStatusEnable);
        binding.sbPhoneSysNotify.setChecked(isMobilePush);
        binding.sbPublicNotify.setChecked(isWarnWayOfficialAccount);
        String dataSyncSound = info.getDataSyncNoticeSound();
        // A missing or non-numeric sound falls back to index 0; "2" gives voiceIndex 2 and shows
        // alarmVoiceList[2].
        if (!NullEmptyUtils.isEmpty(dataSyncSound) && StringChecker.isNumeric(dataSyncSound)) {
            voiceIndex = Integer.parseInt(dataSyncSound);
        } else {
            voiceIndex = 0;
        }
        viewModel.targetUserId.set(alarmVoiceList[voiceIndex]);
        viewModel.isSwitchChecked.setValue(isDataSyncEnable);
        int noticeRate = info.getNoticeRate();
        int dataSyncNoticeRate = info.getDataSyncNoticeRate();
        // A zero rate keeps the view model's current interval instead of overwriting it.
        if (noticeRate != 0) {
            viewModel.repeatCount.set(noticeRate);
        }
        if (dataSyncNoticeRate != 0) {
            viewModel.durationMinutes.set(dataSyncNoticeRate);
        }
    }

    public final void saveSettings() {
        FollowFriendBsAlarmSettingRequestBean body = new FollowFriendBsAlarmSettingRequestBean();
        body.setDataSyncEnable(viewModel.isAlarmEnabled.get());
        // Zero intervals are sent as null: durationMinutes 0 sends null, 15 sends 15.
        body.setDataSyncNoticeRate(viewModel.durationMinutes.get() == 0 ? null : viewModel.durationMinutes.get());
        // Sent as a decimal string, the same form applyOtherInfo parses.
        body.setDataSyncNoticeSound(String.valueOf(voiceIndex));
        body.setFollowId(followId);
        body.setMobilePush(viewModel.isSoundEnabled.get());
        body.setNoticeRate(viewModel.repeatCount.get() == 0 ? null : viewModel.repeatCount.get());
        body.setWarnWayOfficialAccount(viewModel.isVibrateEnabled.get());
        body.setDeviceStatusEnable(viewModel.isSceneEnabled.get());

        viewModel.saveAlarmSetting(body);
    }

    /**
     * This activity is passed to the popup as the RuleValueListener whose onValueSelected gets the
     * chosen value.
     */
    public final void showGuardianshipRule(int ruleType, int defaultRuleValue) {
        new PopupBuilder.Builder(this)
                .create(new GuardianshipRulePop(this, this, ruleType, defaultRuleValue))
                .show();
    }
}
