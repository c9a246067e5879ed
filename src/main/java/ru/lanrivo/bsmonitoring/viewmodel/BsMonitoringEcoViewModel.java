package ru.lanrivo.bsmonitoring.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.common.entity.actionRecord.ActionData;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;
import unnamed.ActionRecordViewModel;

import unnamed.AppState;
import unnamed.Callbacks;
import unnamed.DateUtils2;
import unnamed.GlucoseStats2;
import unnamed.LifeEventPresenter;
import unnamed.ObservableBoolean2;
import unnamed.ObservableString;
import unnamed.ResponseCallback;
import unnamed.ResultCallback2;
import unnamed.TimeFormatter;
import unnamed.UserSettingsStore;

/**
 * Model of the eco glucose home (/bsm/Bsm/eco): the connected sensor, the readings the device link
 * stored for it over the chart window (the latest shown as the current value), the user's records
 * of that window from the server, and the high/low alarm of a new latest reading.
 */
public class BsMonitoringEcoViewModel extends BaseViewModel<LifeEventPresenter> {
    private static final long HOUR = 3600000L;
    private static final int RECORD_PAGE_SIZE = 200;

    /** Sensor status line (connected to ..., or not connected). */
    public final ObservableBoolean2<String> sensorStatusText = new ObservableBoolean2<>();
    /** Sensor number of the connected device. */
    public final ObservableBoolean2<String> sensorNumber = new ObservableBoolean2<>();
    /** Latest reading in the user's unit, its unit and time; "--" while there is none. */
    public final ObservableBoolean2<String> glucoseText = new ObservableBoolean2<>("--");
    public final ObservableBoolean2<String> unitText = new ObservableBoolean2<>();
    public final ObservableBoolean2<String> glucoseTimeText = new ObservableBoolean2<>();
    /** Number of readings in the chart window. */
    public final ObservableBoolean2<Integer> measureCount = new ObservableBoolean2<>(0);
    /** True while a permission request for a connect is open. */
    public final ObservableString<Boolean> clickAllowed = new ObservableString<>(false);

    private final MutableLiveData<DeviceEntity> deviceToConnect = new MutableLiveData<>();
    private final MutableLiveData<Boolean> chartSettingChanged = new MutableLiveData<>();
    private final MutableLiveData<Float> highAlarm = new MutableLiveData<>();
    private final MutableLiveData<Float> lowAlarm = new MutableLiveData<>();
    private final MutableLiveData<List<BloodGlucoseEntity>> bloodGlucoseList = new MutableLiveData<>();
    private final MutableLiveData<List<LifeEventEntity.RecordsDTO>> recordList = new MutableLiveData<>();
    private final MutableLiveData<String> wearReminder = new MutableLiveData<>();

    private DeviceEntity device;
    private boolean connecting;
    private int windowHours = 24;
    /** Time of the latest reading already checked against the alarm limits. */
    private long alarmedTime;

    public BsMonitoringEcoViewModel(Application application) {
        super(application);
    }

    @Override
    public LifeEventPresenter createModel() {
        return new LifeEventPresenter(this);
    }

    @Override
    public void onResume() {
        refresh();
    }

    public DeviceEntity getDevice() {
        return device;
    }

    public void setDevice(DeviceEntity device) {
        this.device = device;
    }

    public ObservableBoolean2<String> getSensorStatusText() {
        return sensorStatusText;
    }

    public ObservableBoolean2<String> getSensorNumber() {
        return sensorNumber;
    }

    public ObservableString<Boolean> getClickAllowed() {
        return clickAllowed;
    }

    public MutableLiveData<DeviceEntity> getDeviceToConnect() {
        return deviceToConnect;
    }

    public MutableLiveData<Boolean> getChartSettingChanged() {
        return chartSettingChanged;
    }

    public MutableLiveData<Float> getHighAlarm() {
        return highAlarm;
    }

    public MutableLiveData<Float> getLowAlarm() {
        return lowAlarm;
    }

    public MutableLiveData<List<BloodGlucoseEntity>> getBloodGlucoseList() {
        return bloodGlucoseList;
    }

    public MutableLiveData<List<LifeEventEntity.RecordsDTO>> getRecordList() {
        return recordList;
    }

    public MutableLiveData<String> getWearReminder() {
        return wearReminder;
    }

    public int getWindowHours() {
        return windowHours;
    }

    /** A tap on the sensor header (icons, title, status tip) connects the current device, once at a time. */
    public void onClick(View view) {
        DeviceEntity target = currentDevice();
        if (target == null || connecting) {
            return;
        }
        connecting = true;
        deviceToConnect.setValue(target);
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    /** No link: the status says so, and the last device (if any) stays the one whose readings show. */
    public void handleDisconnected() {
        connecting = false;
        device = DeviceManager.getInstance().getDeviceEntity();
        sensorStatusText.q(getString(R.string.bsmonitoring_eco_sensor_disconnected));
        sensorNumber.q(device == null ? null : device.getSensorNum());
    }

    /** A broadcast of the device link (new reading, link state): the home reads again. */
    public void handleLocalAction(String action) {
        refresh();
    }

    /** A broadcast of the phone (time, date): the chart window moves, so the home reads again. */
    public void handleSystemAction(String action) {
        chartSettingChanged.setValue(true);
        refresh();
    }

    /** Reads the window's readings of the device and the records of the window. */
    public void refresh() {
        loadBloodGlucose();
        loadRecords();
    }

    private DeviceEntity currentDevice() {
        return device != null ? device : DeviceManager.getInstance().getDeviceEntity();
    }

    /** The stored readings of the chart window (up to the next whole hour), oldest first. */
    public void loadBloodGlucose() {
        DeviceEntity current = currentDevice();
        if (current == null) {
            return;
        }
        long now = System.currentTimeMillis();
        long end = now + HOUR - now % HOUR;
        long start = end - windowHours * HOUR;
        Callbacks.query(AppDatabase.getInstance().bloodGlucoseDao()
                .getPeriodBloodGlucose(AppState.getUserId(), current.getDeviceName(), start, end), this::showBloodGlucose);
    }

    private void showBloodGlucose(List<BloodGlucoseEntity> list) {
        List<BloodGlucoseEntity> readings = list == null ? new ArrayList<>() : list;
        measureCount.q(readings.size());
        unitText.q(UserSettingsStore.getInstance().getUnit(DateUtils2.getUnitKey()));
        if (!readings.isEmpty()) {
            BloodGlucoseEntity latest = readings.get(readings.size() - 1);
            glucoseText.q(String.valueOf(GlucoseStats2.toDisplayUnit(latest.getGlucoseValue())));
            glucoseTimeText.q(TimeFormatter.format(latest.getProcessedTimeMill(), "HH:mm"));
            checkAlarm(latest);
        } else {
            glucoseText.q("--");
            glucoseTimeText.q(null);
        }
        bloodGlucoseList.setValue(readings);
    }

    /** A new latest reading outside the user's limits raises the high or low alarm once. */
    private void checkAlarm(BloodGlucoseEntity latest) {
        if (latest.getProcessedTimeMill() <= alarmedTime) {
            return;
        }
        alarmedTime = latest.getProcessedTimeMill();
        String userId = AppState.getUserId();
        float value = latest.getGlucoseValue();
        if (value > UserSettingsStore.getInstance().getHighValue(userId)) {
            highAlarm.setValue(value);
        } else if (value < UserSettingsStore.getInstance().getLowValue(userId)) {
            lowAlarm.setValue(value);
        }
    }

    /** The readings of the same window one day earlier, for the comparison chart. */
    public void loadPreviousBloodGlucose(String nowTime, ResponseCallback<List<BloodGlucoseEntity>> callback) {
        DeviceEntity current = currentDevice();
        if (current == null) {
            callback.response(new ArrayList<>());
            return;
        }
        long now = System.currentTimeMillis();
        long end = now + HOUR - now % HOUR - 24 * HOUR;
        long start = end - windowHours * HOUR;
        Callbacks.query(AppDatabase.getInstance().bloodGlucoseDao()
                .getPeriodBloodGlucose(AppState.getUserId(), current.getDeviceName(), start, end), result ->
                callback.response(result == null ? new ArrayList<>() : result));
    }

    /** The user's records (meals, drugs, insulin, sport, ...) from the server that fall in the chart window. */
    public void loadRecords() {
        getPresenter().fetchLifeEvents(1, RECORD_PAGE_SIZE, new ResultCallback2<LifeEventEntity, Object>() {
            @Override
            public void onSuccess(LifeEventEntity data, String message) {
                long now = System.currentTimeMillis();
                long end = now + HOUR - now % HOUR;
                long start = end - windowHours * HOUR;
                List<LifeEventEntity.RecordsDTO> inWindow = new ArrayList<>();
                if (data != null && data.getRecords() != null) {
                    for (LifeEventEntity.RecordsDTO record : data.getRecords()) {
                        if (record.getActionStartTime() >= start && record.getActionStartTime() <= end) {
                            inWindow.add(record);
                        }
                    }
                }
                recordList.postValue(inWindow);
            }

            @Override
            public void onFailure(int code, String message, Object data) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * A record handed over by a record screen (the insulin record): stored through the record model
     * as the normal-edition home stores one (BsMonitoringViewModel.uploadRecord), then the home reads again.
     */
    public void uploadRecord(ActionRecordEntity record) {
        ActionData data = new ActionData();
        data.setEventType(record.getEventType());
        data.setEventDetail(record.getEventDetail());
        data.setEventConsume(record.getEventConsume());
        new ActionRecordViewModel(this).uploadActionRecord(record, data, null, false, new ResultCallback2<String, Object>() {
            @Override
            public void onSuccess(String actionId, String message) {
                refresh();
            }

            @Override
            public void onFailure(int code, String message, Object data) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }
}
