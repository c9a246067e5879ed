/*
 * Screen that edits alarm settings: a snooze interval, a data-loss notice rate, two on/off
 * switches and a list of alarm scenes. It pushes each change into `BsParamViewModel` fields and
 * reports user actions to `AnalyticsTracker`. `init` injects `unit` and seeds the page title.
 * `personalInfoLiveData` then fills the controls and the scene list. Tab clicks either open an
 * interval popup, whose `onConfirm` reads the shared `intervalMode`, or start the scene editor for
 * a result. `onActivityResult` uses the shared `selectedIndex` to add, replace or remove a scene,
 * and the title bar's save action hands the list to the view model.
 */
package ru.lanrivo.personalcenter.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import ru.lanrivo.common.view.SwitchButton;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.entity.BsAlarmCScenesRequestBean;
import ru.lanrivo.personalcenter.popup.BsWarningIntervalNumPop;
import ru.lanrivo.personalcenter.viewmodel.BsParamViewModel;

import unnamed.AlarmSceneAdapter;
import unnamed.AnalyticsTracker;
import unnamed.AppState;
import unnamed.BR;
import unnamed.NullEmptyUtils;
import unnamed.Observer3;
import unnamed.BloodGlucoseAlarmSender;
import unnamed.PopupBuilder;
import unnamed.Router;
import unnamed.PersonalcenterActivityBsParamBinding;

@Route(path = "/personal/center/bs/param/setting")
public class BsParamActivity extends BaseActivity<PersonalcenterActivityBsParamBinding, BsParamViewModel> implements BsWarningIntervalNumPop.OnIntervalConfirmListener, SwitchButton.CheckedChangeListener {

    /**
     * One request code serves both the add and the edit navigation, so `onActivityResult` tells
     * them apart only by `selectedIndex`.
     */
    public static final int REQUEST_CODE_ALARM_SCENE = 100;

    /**
     * Character table for `decrypt`. Each string used by this class is one slice of it, XORed with
     * its own key.
     */
    private static short[] encodedChars = new short[]{16846, -30889, 29265, -32749, -31627, -30955, 29322, -26375, -32045, -32333, 30219, 30219, 30217, 30218, 30281, 30250, 21432, 32135, 19184, 31029, -27834, 32584, -29430, 19599, 25264, 21959, 28953, 25518, 24703, -28099, -31821, -31836, -31828, -31832, -31825, -31835, -31836, -31821, -31842, -31835, -31836, -31827, -31836, -31819, -31836, -31842, -31835, -31832, -31816, -22875, -22862, -22854, -22850, -22855, -22861, -22862, -22875, -22904, -22861, -22850, -22866, 7413, 7413, 7415, 7412, 7351, 7380, 7701, 7684, 7684, 7737, 7707, 7696, 7697, 7704, 7723, 7682, 7701, 7686, 6441, 6458, 6433, 6444, 6459, 6438, 6432, 6433, 6401, 6446, 6434, 6442, 6416, 6457, 6446, 6461, 10506, 10524, 10509, 10539, 10524, 10506, 10508, 10517, 10509, 10534, 10511, 10520, 10507, 19181, 16834, 19443, -28819, 3484, 3469, 3469, 3504, 3474, 3481, 3480, 3473, 3490, 3467, 3484, 3471, 5373, 5358, 5365, 5368, 5359, 5362, 5364, 5365, 5333, 5370, 5366, 5374, 5316, 5357, 5370, 5353, 1636, 1655, 1644, 1633, 1654, 1643, 1645, 1644, 1617, 1654, 1635, 1654, 1655, 1649, 1629, 1652, 1635, 1648};

    /**
     * Set to 1 for the snooze interval or 4 for the data-loss interval just before
     * `showIntervalPopup`. It is passed to the popup and read back in `onConfirm`, which treats
     * any value other than 1 as data-loss.
     */
    public int intervalMode;
    @Autowired(name = "unit")
    public String unit;
    /**
     * -1 means the next editor result is a new scene. Otherwise it holds the adapter position
     * opened for editing, which `onActivityResult` replaces or removes.
     */
    public int selectedIndex = -1;
    public AlarmSceneAdapter adapter;
    /**
     * The same instance is handed to `AlarmSceneAdapter` and to the editor route, so changes made
     * here must be followed by `notifyDataSetChanged`.
     */
    public ArrayList<PersonalInfoEntity.AlarmScene> alarmScenes = new ArrayList<>();
    /**
     * For each switch, the first checked change only sets its flag and is not reported. Only later
     * changes call `reportSwitchState`.
     */
    public boolean dataLossSwitchTouched = false;
    public boolean sensorSwitchTouched = false;

    /**
     * Same XOR scheme as in the injector, over this class's own `encodedChars`. The range must lie
     * inside the array.
     */
    private static String decrypt(int start, int end, int freRate) {
        char[] spa = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            spa[i] = (char) (encodedChars[start + i] ^ freRate);
        }
        return new String(spa);
    }
   
    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_bs_param;
    }

    @Override
    public int getVariableId() {
        return unnamed.BR.viewModel;
    }
    
    @Override
    public void initViewObservable() {
        // Each observer is bound to this activity's lifecycle. A tab id that matches none of the
        // three branches is ignored.
        viewModel.tabSelection.observe(this, new unnamed.Observer3<Integer>() {
    
            // This anonymous class has its own table and `decrypt`, so indices used inside it
            // refer to this array, not the outer one.
            private static short[] encodedChars = new short[]{2680, 2667, 2672, 2685, 2666, 2679, 2673, 2672, 2640, 2687, 2675, 2683, 2625, 2664, 2687, 2668, 18, 3, 3, 62, 28, 23, 22, 31, 44, 5, 18, 1, 2913, 2878, 2859, 2876, 2877, 2849, 2848, 2863, 2850, 2913, 2861, 2859, 2848, 2874, 2859, 2876, 2913, 2863, 2858, 2858, 2913, 2876, 2859, 2851, 2855, 2848, 2858, 2859, 2876, 4929, 4950, 4958, 4954, 4957, 4951, 4950, 4929, 4972, 4951, 4954, 4938, 4972, 4944, 4959, 4954, 4944, 4952, 4972, 4931, 4956, 4928, 4954, 4935, 4954, 4956, 4957, 8476, 8476, 8478, 8477, 8542, 8509, 6196, 6179, 6187, 6191, 6184, 6178, 6179, 6196, 6169, 6195, 6184, 6191, 6194, 6169, 6191, 6197, 6169, 6187, 6187, 6185, 6186, 5796, 5811, 5819, 5823, 5816, 5810, 5811, 5796, 5769, 5823, 5797, 5769, 5815, 5810, 5810, 5769, 5810, 5823, 5807, 6116, 6131, 6139, 6143, 6136, 6130, 6131, 6116, 6089, 6130, 6143, 6127, 6089, 6138, 6143, 6117, 6114, 31025, 18026, 30490, -31400, 29770, -31224, -32146, -32498, 30017, -24782, -31464, -31112};

            private static String decrypt(int start, int end, int freRate) {
                char[] spa = new char[end - start];
                for (int i = 0; i < end - start; ++i) {
                    spa[i] = (char) (encodedChars[start + i] ^ freRate);
                }
                return new String(spa);
            }

            @Override
            public void onChanged(Integer value) {
                 if (value == R.id.tv_add_diy_reminder) {
                    // Reset to -1 so the editor's result is appended rather than written over an
                    // earlier selection. At 5 or more scenes, a toast is shown and neither
                    // navigation nor logging happens.
                    selectedIndex = -1;
                    if(BsParamActivity.this.alarmScenes.size()>= 5){
                        ToastUtils.showShort(getString(R.string.personalcenter_diy_reached_max_length));
                        return;
                    }
                    // Starts the editor for a result, passing index -1, a flag from comparing
                    // `pageTitle` with a fixed string, `true`, and the whole scene list.
                    Router.getInstance().build(decrypt(28, 57, 2894)).withInt(decrypt(57, 84, 4915), selectedIndex)
                            .withBoolean(decrypt(90, 111, 6214), viewModel.pageTitle.get().equals(decrypt(84, 90, 8561)))
                            .withBoolean(decrypt(111, 130, 5846), true)
                            .withParcelableArrayList(decrypt(130, 147, 6038), alarmScenes)
                            .navigation(BsParamActivity.this, REQUEST_CODE_ALARM_SCENE);
                    // Event 106 takes two parallel arrays, keys and values. The three branches
                    // differ only in the last value.
                    AnalyticsTracker.INSTANCE.logEvent(106, new String[]{decrypt(16, 28, 115), decrypt(0, 16, 2590)}, new String[]{AppState.getUserId(), decrypt(147, 151, 5322)});
                } 
                else if (value == R.id.tv_show_snooze_interval) {
                    intervalMode = 1;
                    // `showIntervalPopup` shows nothing when the stored interval is `null`, but
                    // the event below is still logged.
                    showIntervalPopup(viewModel.alarmInterval.get());
                    AnalyticsTracker.INSTANCE.logEvent(106, new String[]{decrypt(16, 28, 115), decrypt(0, 16, 2590)}, new String[]{AppState.getUserId(), decrypt(151, 155, 6042)});
                } 
                else if (value == R.id.tv_show_data_loss_interval) {
                    intervalMode = 4;
                    showIntervalPopup(viewModel.dataSyncNoticeRate.get());
                    AnalyticsTracker.INSTANCE.logEvent(106, new String[]{decrypt(16, 28, 115), decrypt(0, 16, 2590)}, new String[]{AppState.getUserId(), decrypt(155, 159, 4332)});
                }
            }
        });
        // The Boolean payload is ignored: every emission, `false` included, builds a new sender
        // and sends a sync request.
        viewModel.alarmSyncEvent.observe(this,new Observer3<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                new BloodGlucoseAlarmSender(BsParamActivity.this).sendSyncRequest();
            }
        });
        viewModel.personalInfoLiveData.observe(this,new Observer3<PersonalInfoEntity>() {
            @Override
            public void onChanged(PersonalInfoEntity o) {
                // Settings are applied before the scene list is rebuilt.
                showAlarmSettings(o);
                showAlarmScenes(o.getAlarmSceneList());
            }
        });
    }

   
    @Override
    public void onConfirm(int value) {
        // Mode 1 writes `alarmInterval` and every other mode writes `dataSyncNoticeRate`. The
        // logged value is the number followed by a fixed suffix, so 15 becomes "15" plus that
        // suffix.
        if(intervalMode == 1){
            viewModel.alarmInterval.set(value);
            logEvent(decrypt(2, 6, 4481), value+ decrypt(0, 2, 5064));
        }
        else{
            viewModel.dataSyncNoticeRate.set(value);
            logEvent(decrypt(6, 10, 5927), value+decrypt(0, 2, 5064));
        }
    }
   
    @Override
    public void init() {
        super.init();
        // Injection has to follow `super.init()` and come before the next lines, which read `unit`
        // to set the title and the status text.
        Router.getInstance().inject(this);
        initTitleBar();
        viewModel.pageTitle.set(unit);
        // `refreshStatusText` receives whether `unit` equals one fixed string.
        viewModel.refreshStatusText(unit.equals(decrypt(10, 16, 30310)));
    }
    
    public final void initTitleBar() {
        // Position 2 closes the screen and position 3 saves the current `alarmScenes`. Other
        // positions do nothing.
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View view, int position, String title) {
                if (position == 2) {
                    finish();
                } else if (position == 3) {
                    viewModel.saveAlarmScenes(alarmScenes);
                }
            }
        });
    }
   
    public final void showAlarmScenes(List<PersonalInfoEntity.AlarmScene> alarmScenes) {
        // When the list is null or empty, the list stays as it was, but the adapter is still created.
        // New scenes are appended to what the list already holds rather than replacing it.
        if(!NullEmptyUtils.isEmpty(alarmScenes)) this.alarmScenes.addAll(alarmScenes);
        // The layout manager and adapter are created anew on every call, and the listeners below
        // are attached to each new adapter.
        binding.rvAlarmScene.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds this activity's list instance, not the argument. Its flag comes from
        // comparing `pageTitle` with a fixed string.
        adapter = new AlarmSceneAdapter(this, this.alarmScenes, viewModel.pageTitle.get().equals(decrypt(61, 67, 7320)));
        adapter.initCheckedStates();
        binding.rvAlarmScene.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new AlarmSceneAdapter.ItemChildClickListener() {

            private static short[] encodedChars = new short[]{5038, 5105, 5092, 5107, 5106, 5102, 5103, 5088, 5101, 5038, 5090, 5092, 5103, 5109, 5092, 5107, 5038, 5088, 5093, 5093, 5038, 5107, 5092, 5100, 5096, 5103, 5093, 5092, 5107, 5609, 5630, 5622, 5618, 5621, 5631, 5630, 5609, 5572, 5631, 5618, 5602, 5572, 5624, 5623, 5618, 5624, 5616, 5572, 5611, 5620, 5608, 5618, 5615, 5618, 5620, 5621, 4439, 4439, 4437, 4438, 4373, 4470, 6507, 6524, 6516, 6512, 6519, 6525, 6524, 6507, 6470, 6508, 6519, 6512, 6509, 6470, 6512, 6506, 6470, 6516, 6516, 6518, 6517, 7501, 7514, 7506, 7510, 7505, 7515, 7514, 7501, 7520, 7510, 7500, 7520, 7518, 7515, 7515, 7520, 7515, 7510, 7494, 4266, 4285, 4277, 4273, 4278, 4284, 4285, 4266, 4231, 4284, 4273, 4257, 4888, 4879, 4871, 4867, 4868, 4878, 4879, 4888, 4917, 4878, 4867, 4883, 4917, 4870, 4867, 4889, 4894};

            private static String decrypt(int start, int end, int freRate) {
                char[] spa = new char[end - start];
                for (int i = 0; i < end - start; ++i) {
                    spa[i] = (char) (encodedChars[start + i] ^ freRate);
                }
                return new String(spa);
            }

            @Override
            public void onItemChildClick(int position) {
                // Recording the position lets `onActivityResult` replace or remove this scene. The
                // route passes the same data as the add path, but with `false` and the clicked
                // scene added.
                selectedIndex = position;
                PersonalInfoEntity.AlarmScene scene = BsParamActivity.this.alarmScenes.get(position);
                Router.getInstance().build(decrypt(0, 29, 4993)).withInt(decrypt(29, 56, 5531), selectedIndex)
                        .withBoolean(decrypt(62, 83, 6425), viewModel.pageTitle.get().equals(decrypt(56, 62, 4410)))
                        .withBoolean(decrypt(83, 102, 7487), false)
                        .withParcelable(decrypt(102, 114, 4312), scene)
                        .withParcelableArrayList(decrypt(114, 131, 4970), BsParamActivity.this.alarmScenes)
                        .navigation(BsParamActivity.this, REQUEST_CODE_ALARM_SCENE);
            }
        });
        adapter.setSaveListener(new AlarmSceneAdapter.SceneSaveListener() {
            @Override
            public void onSave(BsAlarmCScenesRequestBean requestBean) {
                // Scene changes made inside the adapter are forwarded straight to the view model.
                viewModel.submitAlarmScenes(requestBean);
            }
        });
    }
   
    public final void showAlarmSettings(PersonalInfoEntity value) {
        // A missing interval falls back to 5 and a missing notice rate to 30.
        viewModel.alarmInterval.set(value.getAlarmInterval() == null?5:value.getAlarmInterval());
        boolean enableDataSyncAlarm = value.isEnableDataSyncAlarm();
        viewModel.enableDataSyncAlarm.set(enableDataSyncAlarm);
        // The switch and the view model field are set to the same value, so the two start in
        // agreement.
        binding.sbDataLossAlert.setChecked(enableDataSyncAlarm);
        viewModel.dataSyncNoticeRate.set(value.getDataSyncNoticeRate() == null?30:value.getDataSyncNoticeRate());
        boolean enableDeviceAlarm = value.isEnableDeviceAlarm();
        viewModel.enableDeviceAlarm.set(enableDeviceAlarm);
        binding.sbSensorAbnormal.setChecked(enableDeviceAlarm);
        // Listeners are attached only after both `setChecked` calls above.
        binding.sbDataLossAlert.setOnCheckedChangeListener(this);
        binding.sbSensorAbnormal.setOnCheckedChangeListener(this);
    }
    
    public final void showIntervalPopup(Integer value) {
        // A `null` value leaves no popup open, so `onConfirm` cannot run for that click.
        if(value == null)return;
        new PopupBuilder.Builder(this)
                .asCustom(new BsWarningIntervalNumPop(this, this, intervalMode, value))
                .show();
    }
    
    public final void logEvent(String targetPage, String value){
        // Event 108 pairs three keys with the user id, the setting label and the value, in that
        // order.
        AnalyticsTracker.INSTANCE.logEvent(108, new String[]{decrypt(67, 79, 7796), decrypt(79, 95, 6479), decrypt(95, 108, 10617)}, new String[]{AppState.getUserId(), targetPage, value});
    }
    
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Each switch writes its own view model field on every change, even the unreported first
        // one.
        if(view.getId() == R.id.sb_data_loss_alert){
            viewModel.enableDataSyncAlarm.set(isChecked);
            if(dataLossSwitchTouched){
                reportSwitchState(isChecked, decrypt(16, 23, 7320));
            }
            dataLossSwitchTouched = true;
        }
        else if(view.getId() == R.id.sb_sensor_abnormal){
            viewModel.enableDeviceAlarm.set(isChecked);
            if(sensorSwitchTouched){
                reportSwitchState(isChecked, decrypt(23, 30, 943));
            }
            sensorSwitchTouched = true;
        }
    }
    //switch事件上报
    public final void reportSwitchState(boolean isOpen, String switchId){
        // One fixed label stands for on and another for off. The second is used only when `isOpen`
        // is `false`.
        String state = decrypt(108, 110, 5613);
        if(!isOpen){
            state = decrypt(110, 112, 6784);
        }
        // Event 107 pairs three keys with the user id, the switch label and the on/off label.
        AnalyticsTracker.INSTANCE.logEvent(107, new String[]{decrypt(112, 124, 3581), decrypt(124, 140, 5275), decrypt(140, 158, 1538)}, new String[]{AppState.getUserId(), switchId, state});
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code, or that are not `RESULT_OK`, leave the list
        // unchanged.
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_ALARM_SCENE){
            // The string extra is the add screen's delete mark. Without it the returned scene is
            // added when selectedIndex is -1 and otherwise replaces that index; with it the scene
            // at selectedIndex is removed.
            if(NullEmptyUtils.isEmpty(data.getStringExtra(decrypt(30, 49, -31807)))){
                PersonalInfoEntity.AlarmScene scene = data.getParcelableExtra(decrypt(49, 61, -22825));
                if(selectedIndex == -1){
                    alarmScenes.add(scene);
                }
                else {
                    alarmScenes.set(selectedIndex,scene);
                }
               // Checked states are rebuilt only after an add or replace. Both paths then refresh
               // the adapter below.
               adapter.initCheckedStates();
            }
            else {
                alarmScenes.remove(selectedIndex);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
