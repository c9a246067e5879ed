/*
 * Backs a blood glucose monitoring screen. It loads the bound device through its presenter and
 * receives Bluetooth and sensor callbacks as a DeviceEventListener and ResultListener. It turns
 * those callbacks into observable fields and one-shot events for the view: some are handled here,
 * some are forwarded to DeviceEventsKt or ResultEventsKt, and processed records go to a
 * SensorController built in onCreate. updateStateFlags sets three flags (sensor change prompt,
 * reconnect/progress, live reading), and a value of 1, 3 or 5 turns exactly one of them on. The
 * stopped flag is cleared in onResume and set in onStop, and it makes most UI-updating callbacks
 * return early. sensorBusy blocks reconnect attempts and device posting once the sensor is
 * reported unusable.
 */
package ru.lanrivo.elderly.bsmonitoring;

import android.app.Application;
import android.os.Handler;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.elderly.R;

import unnamed.AlarmVoicePlayer;
import unnamed.AnalyticsTracker;
import unnamed.AppState;
import unnamed.BleManager;
import unnamed.BluetoothHelper;
import unnamed.DecimalMath;
import unnamed.DeviceEventListener;
import unnamed.DeviceEventsKt;
import unnamed.ElderBsMtPresenter;
import unnamed.GlucoseMetrics;
import unnamed.GlucoseStats;
import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.ObservableBoolean2;
import unnamed.ObservableString;
import unnamed.Callbacks;
import unnamed.ResponseCallback;
import unnamed.ResultEventsKt;
import unnamed.ResultListener;
import unnamed.Router;
import unnamed.SensorController;
import unnamed.TimeFormatter;
import unnamed.GlucoseStats2;

public class ElderBsMtViewModel extends BaseViewModel<ElderBsMtPresenter> implements DeviceEventListener, ResultListener {

    /**
     * Created in onCreate; onDeviceConnected stops and restarts it, refreshConnection starts it,
     * and onRecordProcessed feeds it each record.
     */
    public SensorController glucoseProcessor;

    /**
     * Seeded from AppState in onCreate, then incremented and saved back to AppState for every
     * record in onRecordReceived, history records included.
     */
    public int sequenceNum;
    public long lastSyncTime = 0L;
    public ObservableString<String> updateTimeText = new ObservableString<>(decodeString(0, 3, 8381));
    public DeviceEntity device;
    public boolean sensorBusy;
    public String boundDeviceName;
    /**
     * Holds the newest record whose alarm status is 1, 5 or 6 and whose index is a multiple of 5;
     * onSensorUpdate derives the last-update label from it.
     */
    public BloodGlucoseEntity lastAlarmEntity;
    /**
     * True between onStop and the next onResume; while true, record, alarm, warm-up and sync
     * callbacks skip their UI updates.
     */
    public boolean stopped = false;
    public Handler handler;
    /**
     * Built in onCreate to post the current device; reconnectIfNeeded schedules it and onDestroy
     * removes it so it cannot run after teardown.
     */
    public Runnable reconnectRunnable;
    public ObservableString<String> titleText = new ObservableString<>("");
    public MutableEvent<List<BloodGlucoseEntity>> glucoseHistory = new MutableEvent<>();
    public MutableEvent<List<BloodGlucoseEntity>> alarmList = new MutableEvent<>();
    public MutableEvent<DeviceEntity> deviceEntityLive = new MutableEvent<>();
    public ObservableBoolean2<String> deviceNameLive = new ObservableBoolean2<>(decodeString(0, 3, 8381));
    public MutableEvent<Float> glucoseValueLive = new MutableEvent<>();
    public MutableEvent<Float> glucoseValueSecondary = new MutableEvent<>();
    public MutableEvent<Integer> trendLive = new MutableEvent<>();
    public ObservableString<String> statusText = new ObservableString<>("");
    public MutableEvent<Void> clickSignal = new MutableEvent<>();
    /**
     * Window in hours used for the history query and the staleness check in onGlucoseRecord;
     * loadBloodGlucoseHistory updates it together with historyHoursLive.
     */
    public int historyHours = 12;
    public ObservableString<Integer> historyHoursLive = new ObservableString<>(6);
    public ObservableString<String> averageText = new ObservableString<>(decodeString(0, 3, 8381));
    public ObservableBoolean2<String> actionLabel = new ObservableBoolean2<>();
    /**
     * Cache of the displayed history: replaced wholesale by each history query, appended to by
     * onGlucoseRecord, and passed to the router when the extend view is clicked.
     */
    public ArrayList<BloodGlucoseEntity> glucoseList = new ArrayList<>();
    public MutableEvent<Boolean> scrollSignal = new MutableEvent<>();
    public ObservableBoolean2<Boolean> reconnectingFlag = new ObservableBoolean2<>(false);
    public ObservableBoolean2<String> reconnectTitle = new ObservableBoolean2<>(getContext().getString(R.string.elderly_sensor_reconnect));
    public ObservableBoolean2<String> reconnectSubtitle = new ObservableBoolean2<>(getContext().getString(R.string.elderly_sensor_connecting));
    public ObservableBoolean2<String> sensorCountdown = new ObservableBoolean2<>();
    /**
     * STATE_CHANGE, STATE_RECONNECT and STATE_ALARM are the values updateStateFlags compares
     * against; each selects one of its three flags.
     */
    public static final int STATE_RECONNECT = 3;
    public ObservableBoolean2<String> sensorTitle = new ObservableBoolean2<>();
    public ObservableBoolean2<String> sensorDetail = new ObservableBoolean2<>();
    public ObservableBoolean2<Boolean> alarmVisible = new ObservableBoolean2<>(true);
    public ObservableBoolean2<Integer> alarmColor = new ObservableBoolean2<>();
    public ObservableBoolean2<Boolean> connectedFlag = new ObservableBoolean2<>(true);
    public ObservableBoolean2<String> alarmText = new ObservableBoolean2<>();
    public ObservableBoolean2<Boolean> loadingFlag = new ObservableBoolean2<>(false);
    public MutableEvent<Boolean> actionToggle = new MutableEvent<>();
    public ObservableString<Boolean> sensorFlagLive = new ObservableString<>(false);
    public ObservableString<Boolean> connectedLive = new ObservableString<>(true);
    public ObservableBoolean2<Integer> alarmTextColor = new ObservableBoolean2<>();
    public ObservableBoolean2<String> alarmLabel = new ObservableBoolean2<>();
    public ObservableBoolean2<Boolean> alarmHighlight = new ObservableBoolean2<>(true);
    public ObservableBoolean2<Boolean> sensorChangeFlag = new ObservableBoolean2<>(false);
    public static final int STATE_CHANGE = 1;
    public ObservableString<String> timeDiffText = new ObservableString<>(decodeString(0, 3, 8381));
    public ObservableString<String> updateTimeLabel = new ObservableString<>(decodeString(0, 3, 8381));
    public ObservableBoolean2<Boolean> abnormalFlag = new ObservableBoolean2<>(false);
    public static final int STATE_ALARM = 5;
    public MutableEvent<Boolean> disconnectSignal = new MutableEvent<>();

    /**
     * Every string the class uses is a start/end slice of this array read through decodeString
     * with a per-call key, so the offsets at each call site depend on the exact position of every
     * value here.
     */
    private static short[] encodedStrings = {8336, 8339, 8336, 7741, 7303, 7303, 8628, 8628, 7055, 7070, 7070, 7075, 7041, 7050,
            7051, 7042, 7089, 7064, 7055, 7068, 5784, 5769, 5775, 5773, 5798, 5769, 5765, 5773, 5815, 5790, 5769, 5786,
            2733, 2748, 2746, 2744, 2718, 2741, 2748, 2739, 2739, 2744, 2737, 2690, 2731, 2748, 2735, 6299, 6280, 6291,
            6302, 6281, 6292, 6290, 6291, 6320, 6290, 6297, 6280, 6289, 6296, 6323, 6300, 6288, 6296, 6306, 6283, 6300,
            6287, 1147, 1128, 1139, 1150, 1129, 1140, 1138, 1139, 1104, 1138, 1145, 1128, 1137, 1144, 1102, 1129, 1148,
            1129, 1128, 1134, 1090, 1131, 1148, 1135, 7227, 7212, 7213, 7213, 7222, 7223, 7191, 7224, 7220, 7228, 7174,
            7215, 7224, 7211, 28936, 20320, 23623, 18397, -19741, 6100, 19879, 27136, 22273, 21679, 31376, 19943, 26937,
            31630, 29568, 29146, 25458, -28995, 25286, 20035, 24700, 22283, -26861, -26896, 29774, 24054, -32421, 27936,
            24544, 23910, 23268, 18508, 19625, 18751, -24093, 29530, -20368, -20077, 20242, 19076, -23976, 28897, 30851,
            31237, 1430, 1500, 1493, 1501, 1500, 1483, 1493, 1472, 1430, 1498, 1489, 1496, 1483, 1485, 1430, 1500, 1473,
            1485, 1500, 1495, 1501, 2753, 2758, 2780, 2779, 2494, 2479, 2456, 2493, 2472, 2493, 2448, 2485, 2479, 2472,
            -22807, 21119, 18523, 20502, 17544, 31230, 32290, 16955, 32238, 26019, 2587, 2584, 2587, 11023, 11023,
            11119, 11046, 11046, 11106, 11018, 11018, 11128, 11055, 11055, 932, 932, 2563, 2581, 2590, 2563, 2591, 2562,
            2607, 2585, 2590, 2566, 2577, 2588, 2585, 2580, 11384, 25808, 25808, 25810, 25809, 25746, 25841, -25324,
            -25339, -25339, -25288, -25318, -25327, -25328, -25319, -25302, -25341, -25324, -25337, -28495, -28512,
            -28506, -28508, -28529, -28512, -28500, -28508, -28514, -28489, -28512, -28493, -30221, -30238, -30236,
            -30234, -30272, -30229, -30238, -30227, -30227, -30234, -30225, -30244, -30219, -30238, -30223, -11103,
            -5431, -1554, -7564, 5962, -26071, 393, 393, 489, 416, 416, 484, 396, 396, 510, 425, 425};

    // Decodes an XOR-masked slice of encodedStrings.
    private static String decodeString(int start, int end, int key) {
        // start is inclusive and end exclusive, so decodeString(3, 4, k) yields a single
        // character.
        char[] characters = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // Each short is XORed with the key and the low 16 bits become one char; a negative key
            // still works because only those bits survive the cast.
            characters[index] = (char)(encodedStrings[start + index] ^ key);
        }
        return new String(characters);
    }

    public ElderBsMtViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Restores the persisted record counter before any record callback can increment it.
        sequenceNum = AppState.getSequenceNum();
        titleText.set(decodeString(227, 233, 25789));
        glucoseProcessor = new SensorController(this);
        // Hands this view model to BleManager through both calls so its callbacks can reach the
        // listener methods below.
        BleManager.getInstance().sendCommand(this);
        BleManager.getInstance().sendRequest(this);
        reconnectRunnable = new Runnable() {
            @Override
            public void run() {
                postDevice(device);
            }
        };
        // The no-argument Handler binds to the calling thread's Looper, so reconnectRunnable later
        // runs on the thread that created the view model.
        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        AlarmVoicePlayer.getInstance().stop();
        // Sets the disconnect event before removing pending reconnects, so a posted postDevice
        // cannot fire after the screen is gone.
        disconnectSignal.set(true);
        handler.removeCallbacks(reconnectRunnable);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        stopped = false;
        // Rebuilds the history and connection state on each return to the screen, because
        // callbacks that arrived while stopped were ignored.
        refreshConnection();
        // Logs event 32 with three keys paired position by position with three values, the first
        // value being the app id.
        AnalyticsTracker.INSTANCE.logEvent(32, new String[]{decodeString(233, 245, -25227), decodeString(245, 257, -28479), decodeString(257, 272, -30333)},
                new String[]{AppState.getAppId(), decodeString(272, 277, -28865), decodeString(277, 278, -26108)});
    }

    @Override
    public ElderBsMtPresenter createModel() {
        return new ElderBsMtPresenter(this);
    }

    /**
     * Asks the presenter for the user's bound device and maps the reply to a screen state. A null
     * reply gives the no-sensor prompt. Status 2 gives the invalid-sensor prompt and status 4 the
     * abnormal one, and both mark the sensor busy. Any other status gives the reconnect panel and,
     * if Bluetooth is enabled, posts the device so the view can start connecting.
     */
    public void loadBoundDevice() {
        getPresenter().requestDevice(AppState.getUserId(), new ResponseCallback<DeviceEntity>() {
            @Override
            public void response(@Nullable DeviceEntity response) {
                if (response == null) {
                    applySensorState(0);
                    return;
                }
                device = response;
                deviceNameLive.set(response.getDeviceName());
                int deviceStatus = device.getDeviceStatus();
                if (deviceStatus == 2) {
                    sensorBusy = true;
                    applySensorState(2);
                } else if (deviceStatus == 4) {
                    sensorBusy = true;
                    applySensorState(1);
                } else if (!BluetoothHelper.getInstance().isEnabled()) {
                    // With Bluetooth off, only the reconnect flag is raised; the status texts are
                    // left as they were and no device is posted.
                    updateStateFlags(STATE_RECONNECT);
                } else {
                    statusText.set(getContext().getString(R.string.common_ble_unconnected));
                    updateStateFlags(STATE_RECONNECT);
                    reconnectTitle.set(getContext().getString(R.string.elderly_sensor_reconnect));
                    reconnectSubtitle.set(getContext().getString(R.string.elderly_sensor_connecting));
                    sensorCountdown.set("");
                    connectedFlag.set(false);
                    // Passes through postDevice, so nothing is published if sensorBusy was already
                    // set.
                    postDevice(device);
                }
            }
        });
    }

    /**
     * Logs event 35 with six keys and six values matched by position; the same single-character
     * value sits in the third and fifth slots, and callType and pageKey fill the fourth and sixth.
     */
    public void reportEvent(String callType, String pageKey) {
        String repeatedValue = decodeString(112, 113, 6137);
        AnalyticsTracker.INSTANCE.logEvent(35, new String[]{decodeString(8, 20, 7150), decodeString(20, 32, 5864), decodeString(32, 47, 2781), decodeString(47, 69, 6397), decodeString(69, 93, 1053), decodeString(93, 107, 7257)}, new String[]{AppState.getAppId(), decodeString(107, 112, 10902), repeatedValue, callType, repeatedValue, pageKey});
    }

    /**
     * Sets the three panel flags so that 1, 3 or 5 turns on exactly one of them; any other value
     * turns all three off.
     */
    public final void updateStateFlags(int flag) {
        sensorChangeFlag.set(flag == STATE_CHANGE);
        loadingFlag.set(flag == STATE_ALARM);
        reconnectingFlag.set(flag == STATE_RECONNECT);
    }

    // 0: no sensor bound, 1: sensor abnormal, 2: sensor invalid
    public final void applySensorState(int state) {
        // Switches to the sensor-change panel first; a state other than 0, 1 or 2 leaves that
        // panel showing whatever texts it had before.
        updateStateFlags(STATE_CHANGE);
        if (state == 0) {
            sensorTitle.set(getContext().getString(R.string.elderly_connect_sensor));
            sensorDetail.set(getContext().getString(R.string.elderly_sensor_no_connect));
            actionLabel.set(getContext().getString(R.string.elderly_connect_now));
        } else if (state == 1) {
            sensorTitle.set(getContext().getString(R.string.elderly_change_sensor));
            sensorDetail.set(getContext().getString(R.string.elderly_sensor_abnormal));
            actionLabel.set(getContext().getString(R.string.elderly_change_sensor_now));
        } else if (state == 2) {
            sensorTitle.set(getContext().getString(R.string.elderly_change_sensor));
            sensorDetail.set(getContext().getString(R.string.elderly_sensor_invalid));
            actionLabel.set(getContext().getString(R.string.elderly_change_sensor_now));
        }
    }

    public void onViewClick(View clickedView) {
        if (clickedView.getId() == R.id.tv_click_con_new_sr) {
            String callType = decodeString(116, 122, 7055);
            // The branch is chosen by comparing the current action label with the connect-now
            // string set by applySensorState(0). Either change-sensor label therefore sends
            // actionToggle true, and the connect label sends false.
            if (!actionLabel.get().equals(getContext().getString(R.string.elderly_connect_now))) {
                actionToggle.set(true);
                reportEvent(callType, decodeString(137, 143, 10845));
                AnalyticsTracker.INSTANCE.setSessionId(decodeString(143, 151, 10726));
            } else {
                actionToggle.set(false);
                reportEvent(callType, decodeString(122, 129, 355));
                AnalyticsTracker.INSTANCE.setSessionId(decodeString(129, 137, 3717));
            }
        } else if (clickedView.getId() == R.id.iv_extend) {
            // Opens the route with the current window in hours and the cached glucoseList as a
            // serializable extra, so the target sees the same records shown here.
            Router.getInstance().build(decodeString(151, 172, 1465)).withInt(decodeString(172, 176, 2729), historyHours).withSerializable(decodeString(176, 186, 2524), glucoseList).navigation();
            reportEvent(decodeString(186, 192, 11945), decodeString(192, 196, 6940));
        }
    }

    @Override
    public void onStarted() {
        showToast(getContext().getString(R.string.common_ble_connected));
        // Returns without action when no device has been loaded yet.
        onDeviceConnected();
    }

    @Override
    public void onDeviceEvent(int deviceEvent, DeviceEntity deviceEntity) {
        // onDeviceEvent, onStopped, setConnecting, onDeviceFound, onDeviceRemoved and
        // onDeviceCommand all delegate to DeviceEventsKt helpers, passing this view model.
        DeviceEventsKt.onSensorChanged(ElderBsMtViewModel.this, deviceEvent, deviceEntity);
    }

    @Override
    public void onStopped() {
        DeviceEventsKt.onInitialized(ElderBsMtViewModel.this);
    }

    @Override
    public void onGlucoseRecord(BloodGlucoseEntity entity) {
        if (stopped) {
            return;
        }
        // The update-time text is refreshed before the staleness check, so even a record outside
        // the window updates it.
        updateTimeText.set(getContext().getString(R.string.elderly_bs_update_time, TimeFormatter.format(entity.getProcessedTimeMill(), decodeString(278, 289, 452))));
        // Records older than historyHours are dropped. For example, with 12 hours a record
        // processed 13 hours ago is ignored for the list.
        if (System.currentTimeMillis() - entity.getProcessedTimeMill() > historyHours * 60 * 60 * 1000L) {
            return;
        }
        if (NullEmptyUtils.isEmpty(glucoseList)) {
            // An empty cache triggers a full reload instead of an append, because the new record
            // is already in the queried range.
            loadBloodGlucoseHistory(historyHours, false);
        } else if (glucoseList.size() > 0) {
            BloodGlucoseEntity last = glucoseList.get(glucoseList.size() - 1);
            // Appends only when both the index and the processed time differ from the last cached
            // record, which filters out a repeat delivery of the same record.
            if (entity.getIndex() != last.getIndex() && entity.getProcessedTimeMill() != last.getProcessedTimeMill()) {
                glucoseList.add(entity);
                glucoseHistory.set(glucoseList);
                alarmList.set(collectRecentAlarms(glucoseList));
            }
        } else {
            glucoseList.add(entity);
            glucoseHistory.set(glucoseList);
            alarmList.set(collectRecentAlarms(glucoseList));
        }
    }

    @Override
    public void setConnecting(boolean shouldConnect) {
        DeviceEventsKt.onDataReset(ElderBsMtViewModel.this, shouldConnect);
    }

    @Override
    public void onDeviceFound(DeviceEntity deviceEntity) {
        DeviceEventsKt.onDeviceDisconnected(ElderBsMtViewModel.this, deviceEntity);
    }

    @Override
    public void onSensorUpdate(BloodGlucoseEntity glucoseEntity, BloodGlucoseEntity syncEntity) {
        int alarmStatus = glucoseEntity.getAlarmStatus();
        // Status 1, 5 or 6 on an index that is a multiple of 5 qualifies: index 15 with status 5
        // is kept, index 16 is not. This happens before the stopped check, so the record is
        // tracked even while stopped.
        if ((alarmStatus == 1 || alarmStatus == 5 || alarmStatus == 6) && (glucoseEntity.getIndex() % 5 == 0)) {
            lastAlarmEntity = glucoseEntity;
        }
        if (stopped) {
            return;
        }
        if (null != lastAlarmEntity) {
            updateLastUpdateTime(lastAlarmEntity);
        }
        // A sync record, when present, takes precedence over the live one for the elapsed-time
        // text.
        if (null != syncEntity) {
            updateTimeDiffText(syncEntity);
        } else {
            updateTimeDiffText(glucoseEntity);
        }
    }

    /**
     * Builds the last-update label. A processed time of 0 keeps the placeholder text. Otherwise
     * the age is rounded up to whole minutes, and ages from 0 to 59 minutes are shown as minutes
     * while 60 or more switch to a formatted clock time.
     */
    public final void updateLastUpdateTime(BloodGlucoseEntity record) {
        long processedTimeMillis = record.getProcessedTimeMill();
        int minutes = 0;
        String formattedTime = getContext().getString(R.string.elderly_minutes_time_data, decodeString(196, 199, 2614));
        if (processedTimeMillis != 0) {
            // Ceiling of the elapsed milliseconds over 60,000, so 90,000 ms gives 1.5 and then 2
            // minutes; a future timestamp gives a negative value, which is clamped to 0 below.
            minutes = (int) Math.ceil((System.currentTimeMillis() - processedTimeMillis) / 60000.0f);
            if (minutes < 0) {
                minutes = 0;
                formattedTime = getContext().getString(R.string.elderly_minutes_time_data, String.valueOf(minutes));
            } else if (minutes >= 0 && minutes < 60) {
                formattedTime = getContext().getString(R.string.elderly_minutes_time_data, String.valueOf(minutes));
            } else {
                formattedTime = TimeFormatter.format(processedTimeMillis, decodeString(199, 210, 11074));
            }
        }
        updateTimeLabel.set(formattedTime);
    }

    @Override
    public void onCancelled() {
        showLoading(getContext().getString(R.string.common_ble_connecting));
    }

    /**
     * Restarts the processor by stopping it first, so a second connection does not leave two runs
     * going. The device name and connected text are refreshed, and connectedLive is cleared.
     */
    public final void onDeviceConnected() {
        if (device == null) {
            return;
        }
        glucoseProcessor.stop();
        clickSignal.call();
        deviceNameLive.set(device.getDeviceName());
        statusText.set(getContext().getString(R.string.common_ble_connected));
        glucoseProcessor.start();
        connectedLive.set(false);
    }

    public final void refreshConnection() {
        // The history reload runs before the device check, and it returns early on its own if
        // DeviceManager has no named device.
        loadBloodGlucoseHistory(historyHours, false);
        if (device == null) {
            applySensorState(0);
            return;
        }
        boolean isConnected = BleManager.getInstance().isConnected();
        // A busy sensor takes priority over the connection state: a connected but unusable sensor
        // still shows the change prompt.
        if (sensorBusy) {
            showSensorPrompt();
        } else if (isConnected) {
            dismissLoading();
            glucoseProcessor.start();
        } else {
            reconnectIfNeeded();
        }
    }

    /**
     * An empty bound name leaves the current state untouched. One fixed name selects the
     * invalid-sensor prompt and any other name the abnormal one.
     */
    public final void showSensorPrompt() {
        if (!NullEmptyUtils.isEmpty7(boundDeviceName)) {
            if (boundDeviceName.equals(decodeString(212, 226, 2672))) {
                applySensorState(2);
            } else {
                applySensorState(1);
            }
        }
    }

    @Override
    public void onScanChanged(boolean isScanning) {
        // Runs the reconnect check on every scan change, whether scanning started or stopped.
        reconnectIfNeeded();
        disconnectSignal.set(true);
    }

    /**
     * Dismisses any loading dialog, then does nothing without a device or with a busy sensor.
     * Signal strength values 4, 2 and 1 count as acceptable and leave the screen as is. Any other
     * value shows the reconnect panel and schedules postDevice after 2 seconds.
     */
    public final void reconnectIfNeeded() {
        dismissLoading();
        if (device == null) {
            return;
        }
        if (sensorBusy) {
            return;
        }
        int signalStrength = BleManager.getInstance().getSignalStrength();
        if (signalStrength != 4 && signalStrength != 2 && signalStrength != 1) {
            updateStateFlags(STATE_RECONNECT);
            reconnectTitle.set(getContext().getString(R.string.elderly_sensor_reconnect));
            reconnectSubtitle.set(getContext().getString(R.string.elderly_sensor_connecting));
            sensorCountdown.set("");
            // Removing before posting keeps at most one pending reconnect, so repeated scan
            // changes only restart the 2-second delay.
            handler.removeCallbacks(reconnectRunnable);
            handler.postDelayed(reconnectRunnable, 2000L);
        }
    }

    public void updateTimeDiffText(BloodGlucoseEntity record) {
        DeviceEntity deviceEntity = DeviceManager.getInstance().getDeviceEntity();
        if (deviceEntity != null && deviceEntity.getSensorActiveTime() != null) {
            // Whole minutes since sensor activation, truncated by the integer division.
            int timeValue = (int) ((System.currentTimeMillis() - deviceEntity.getSensorActiveTime()) / 60000L);
            // The record's index is subtracted from those minutes. For example, activation 300
            // minutes ago and index 240 give 60, which is shown in the minutes form.
            timeDiffText.set(formatElapsedTime(timeValue, record.getIndex()));
        }
    }

    /**
     * Chooses a unit for timeNow - timeLast. From 0 to 60 inclusive it returns minutes. Under
     * 1,440 it returns whole hours: 150 becomes 2. Otherwise it counts days rounded up: 2,880
     * becomes 2 and 3,000 becomes 3. Each form ends with its own one-character suffix.
     */
    public final String formatElapsedTime(int timeNow, int timeLast) {
        int elapsedMinutes = timeNow - timeLast;
        if (elapsedMinutes >= 0 && elapsedMinutes <= 60) {
            return elapsedMinutes + decodeString(113, 114, 8097);
        }
        // A negative difference also reaches this point, because the first branch requires at
        // least 0.
        int days = elapsedMinutes / 1440;
        if (days == 0) {
            return elapsedMinutes / 60 + decodeString(114, 115, 4086);
        }
        int remainingMinutes = elapsedMinutes % 1440;
        String daySuffix = decodeString(115, 116, 3624);
        if (remainingMinutes == 0) {
            return days + daySuffix;
        }
        // a partial day counts as a whole one
        return days + 1 + daySuffix;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Set after super.onStop, and it gates most UI callbacks until onResume clears it.
        stopped = true;
    }

    @Override
    public void onResult(String reportTime) {
        ResultEventsKt.handleResult(ElderBsMtViewModel.this, reportTime);
    }

    @Override
    public void onGlucoseResult(BloodGlucoseEntity glucoseEntity) {
        if (stopped) {
            return;
        }
        // Raises the live-reading panel and refreshes the daily average text before classifying
        // the value.
        updateStateFlags(STATE_ALARM);
        requestGlucoseAverage();
        float glucoseValue = glucoseEntity.getGlucoseValue();
        trendLive.set(glucoseEntity.getGlucoseTrend());
        alarmHighlight.set(true);
        alarmVisible.set(true);
        // The level is classified by comparing localized text: GlucoseStats returns a string, and
        // it is matched against the high, extremely high, low and extremely low resources.
        // Anything else counts as normal.
        String alarmTag = GlucoseStats.getGlucoseLevelText(getContext(), glucoseValue);
        if (getContext().getString(R.string.bsmonitoring_high).equals(alarmTag) || getContext().getString(R.string.bsmonitoring_Extremely_high).equals(alarmTag)) {
            alarmColor.set(getContext().getResources().getColor(R.color.color_F36D00));
            alarmTextColor.set(getContext().getResources().getColor(R.color.color_F36D00));
            if (getContext().getString(R.string.bsmonitoring_high).equals(alarmTag)) {
                alarmLabel.set(getContext().getString(R.string.elderly_blood_glucose_high));
            } else {
                alarmLabel.set(getContext().getString(R.string.elderly_bs_extremely_high));
            }
            abnormalFlag.set(true);
        } else if (getContext().getString(R.string.bsmonitoring_low).equals(alarmTag) || getContext().getString(R.string.bsmonitoring_Extremely_low).equals(alarmTag)) {
            alarmColor.set(getContext().getResources().getColor(R.color.color_D8000A));
            alarmTextColor.set(getContext().getResources().getColor(R.color.color_D8000A));
            if (getContext().getString(R.string.bsmonitoring_low).equals(alarmTag)) {
                alarmLabel.set(getContext().getString(R.string.elderly_blood_glucose_level));
            } else {
                alarmLabel.set(getContext().getString(R.string.elderly_bs_extremely_low));
            }
            abnormalFlag.set(true);
        } else {
            alarmColor.set(getContext().getResources().getColor(R.color.color_19A1A0));
            alarmTextColor.set(getContext().getResources().getColor(R.color.color_19A1A0));
            alarmLabel.set("");
            abnormalFlag.set(false);
        }
        // The numeric text is converted through GlucoseStats2.toDisplayUnit, so it may differ from
        // the raw value stored in the entity.
        alarmText.set(String.valueOf(GlucoseStats2.toDisplayUnit(glucoseValue)));
    }

    @Override
    public void onSecondaryValueChanged(BloodGlucoseEntity glucoseEntity) {
        glucoseValueSecondary.set(glucoseEntity.getGlucoseValue());
    }

    @Override
    public void onSyncStateChanged() {
    }

    @Override
    public void onAbnormal() {
        if (stopped) {
            return;
        }
        updateStateFlags(STATE_RECONNECT);
        reconnectTitle.set(getContext().getString(R.string.elderly_sensor_abnormal_and_try_recover));
        reconnectSubtitle.set(getContext().getString(R.string.elderly_about_3_hour));
        sensorCountdown.set("");
    }

    @Override
    public void onWarmup(int minutesElapsed) {
        // Computed before the stopped check; 45 elapsed minutes gives about 15 remaining.
        int minutesRemaining = 60 - minutesElapsed;
        if (stopped) {
            return;
        }
        updateStateFlags(STATE_RECONNECT);
        reconnectTitle.set(getContext().getString(R.string.elderly_sensor_init));
        reconnectSubtitle.set(getContext().getString(R.string.common_about, minutesRemaining));
        sensorCountdown.set(getContext().getString(R.string.guardianship_minute));
    }

    @Override
    public void onExtremelyHigh(BloodGlucoseEntity glucoseEntity) {
        if (stopped) {
            return;
        }
        updateStateFlags(STATE_ALARM);
        requestGlucoseAverage();
        trendLive.set(glucoseEntity.getGlucoseTrend());
        alarmHighlight.set(true);
        alarmVisible.set(true);
        // Shows a fixed two-character text instead of a number, with the orange alarm colour used
        // for high values.
        alarmText.set(decodeString(4, 6, 7338));
        alarmColor.set(getContext().getResources().getColor(R.color.color_F36D00));
        alarmTextColor.set(getContext().getResources().getColor(R.color.color_F36D00));
        alarmLabel.set(getContext().getString(R.string.elderly_bs_extremely_high));
        abnormalFlag.set(true);
    }

    @Override
    public void onExtremelyLow(BloodGlucoseEntity glucoseEntity) {
        if (stopped) {
            return;
        }
        updateStateFlags(STATE_ALARM);
        requestGlucoseAverage();
        trendLive.set(glucoseEntity.getGlucoseTrend());
        alarmHighlight.set(true);
        alarmVisible.set(true);
        // Shows a fixed two-character text with the red colour used for low values.
        alarmText.set(decodeString(6, 8, 8601));
        alarmColor.set(getContext().getResources().getColor(R.color.color_D8000A));
        alarmTextColor.set(getContext().getResources().getColor(R.color.color_D8000A));
        alarmLabel.set(getContext().getString(R.string.elderly_bs_extremely_low));
        abnormalFlag.set(true);
    }

    @Override
    public void onTemperatureAlarm(BloodGlucoseEntity glucoseEntity) {
        if (stopped) {
            return;
        }
        // Unlike the glucose alarms, this path does not refresh the daily average.
        updateStateFlags(STATE_ALARM);
        alarmColor.set(getContext().getResources().getColor(R.color.color_D8000A));
        alarmTextColor.set(getContext().getResources().getColor(R.color.color_D8000A));
        alarmText.set(decodeString(210, 212, 905));
        // Alarm status 3 selects the too-high message; every other status is shown as too low.
        if (glucoseEntity.getAlarmStatus() == 3) {
            alarmLabel.set(getContext().getString(R.string.bsmonitoring_temperature_is_too_high));
        } else {
            alarmLabel.set(getContext().getString(R.string.bsmonitoring_temperature_is_too_low));
        }
        trendLive.set(glucoseEntity.getGlucoseTrend());
        alarmVisible.set(true);
        alarmHighlight.set(true);
        abnormalFlag.set(true);
    }

    @Override
    public void onAlarmDismissed(BloodGlucoseEntity glucoseEntity) {
        disconnectSignal.set(true);
    }

    @Override
    public void onRecordReceived(BloodGlucoseEntity glucoseEntity) {
        // A record with more than one unreceived entry still pending is treated as a history
        // backfill and plays no voice alarm.
        boolean isHistory = glucoseEntity.getNumOfUnreceived() > 1;
        float glucoseValue = glucoseEntity.getGlucoseValue();
        // The counter advances and is persisted for every record, so it counts history records as
        // well as live ones.
        sequenceNum++;
        int savedSequence = sequenceNum;
        AppState.saveSequenceNum(savedSequence);
        if (!isHistory) {
            AlarmVoicePlayer.getInstance().playAlarm(glucoseValue);
        }
    }

    @Override
    public void onRecordProcessed(BloodGlucoseEntity glucoseEntity) {
        glucoseProcessor.process(glucoseEntity);
    }

    @Override
    public void onSyncProgress(int completed, int total, String status, BloodGlucoseEntity glucoseEntity) {
        if (stopped) {
            return;
        }
        updateStateFlags(STATE_RECONNECT);
        reconnectTitle.set(getContext().getString(R.string.elderly_in_data_synchronization_one_moment_please));
        reconnectSubtitle.set(status);
        // The countdown field gets a fixed one-character string during sync instead of a minute
        // label.
        sensorCountdown.set(decodeString(226, 227, 11357));
    }

    @Override
    public void onRecordCleared(BloodGlucoseEntity glucoseEntity) {
    }

    @Override
    public void onIdle(BloodGlucoseEntity glucoseEntity) {
    }

    @Override
    public void onGlucoseValueChanged(BloodGlucoseEntity glucoseEntity) {
        glucoseValueLive.set(glucoseEntity.getGlucoseValue());
    }

    @Override
    public void onDeviceRemoved(DeviceEntity deviceEntity) {
        DeviceEventsKt.onDeviceConnected(ElderBsMtViewModel.this, deviceEntity);
    }

    public void requestGlucoseAverage() {
        // Loads the day's records asynchronously; the average text is updated only when the
        // callback brings data.
        GlucoseStats.loadDailyGlucose(list -> updateAverageGlucose(list));
    }

    /**
     * Clamps and filters the day's records, copies their values into a float array, and lets
     * GlucoseMetrics fill five percentages and five time totals. The third percentage is shown
     * scaled to percent: for example 0.625 becomes 62.5 before rounding to one decimal digit.
     * Empty input, before or after filtering, leaves the old text.
     */
    private void updateAverageGlucose(List<BloodGlucoseEntity> records) {
        if (NullEmptyUtils.isEmpty(records)) {
            return;
        }
        List<BloodGlucoseEntity> processedRecords = GlucoseStats.clampAndFilterEntities(records);
        if (NullEmptyUtils.isEmpty(processedRecords)) {
            return;
        }
        float[] glucoseValues = new float[processedRecords.size()];
        float[] percentages = new float[5];
        long[] timeStats = new long[5];
        for (int index = 0; index < processedRecords.size(); index++) {
            glucoseValues[index] = processedRecords.get(index).getGlucoseValue();
        }
        GlucoseMetrics.fillTirArrays(glucoseValues, percentages, timeStats);
        String percentageText = DecimalMath.roundDouble(percentages[2] * 100.0f, 1) + decodeString(3, 4, 7704);
        averageText.set(percentageText);
    }

    /**
     * Sets the window, then queries the DAO for the current user and device from startTime up to
     * the end of the current hour. The result replaces glucoseList and republishes both the
     * history and alarm lists. Nothing is queried when DeviceManager has no device or the device
     * name is empty, but historyHours is still updated.
     */
    public void loadBloodGlucoseHistory(int hours, boolean showProgress) {
        historyHours = hours;
        historyHoursLive.set(hours);
        long currentTimeMillis = System.currentTimeMillis();
        // end of the current hour
        long currentTimeRounded = currentTimeMillis + 3600000L - currentTimeMillis % 3600000L;
        // Start of the window; with hours 12 and an end of 11:00, records from 23:00 of the
        // previous day are included.
        long startTime = currentTimeRounded - hours * 60 * 60 * 1000L;
        DeviceEntity currentDevice = DeviceManager.getInstance().getDeviceEntity();
        if (currentDevice == null) {
            return;
        }
        String deviceName = currentDevice.getDeviceName();
        if (NullEmptyUtils.isEmpty7(deviceName)) {
            return;
        }
        String userId = AppState.getUserId();
        if (showProgress) {
            showLoading(getContext().getString(R.string.common_loading));
        }
        Callbacks.query(AppDatabase.getInstance().bloodGlucoseDao().getPeriodBloodGlucose(userId, deviceName, startTime, currentTimeRounded), new ResponseCallback<List<BloodGlucoseEntity>>() {

            @Override
            public void response(@Nullable List<BloodGlucoseEntity> response) {
                // showProgress is captured from the enclosing call, so the loading dialog is
                // dismissed only by a load that showed one.
                if (showProgress) {
                    dismissLoading();
                }
                glucoseList.clear();
                glucoseList.addAll(response);
                glucoseHistory.set(response);
                alarmList.set(collectRecentAlarms(response));
            }
        });
    }

    // Walks back from the newest record while records are less than an hour old.
    public final List<BloodGlucoseEntity> collectRecentAlarms(List<BloodGlucoseEntity> records) {
        List<BloodGlucoseEntity> alarmRecords = new ArrayList<>();
        if (NullEmptyUtils.isNotEmpty(records) && records.size() > 0) {
            int lastIndex = records.size() - 1;
            // Expects records in ascending time order and stops at the first one at least an hour
            // old, even if older entries further back would fall within the hour.
            for (int index = lastIndex; index >= 0
                    && System.currentTimeMillis() - records.get(index).getProcessedTimeMill() < 60 * 60 * 1000L; index--) {
                // Keeps a record only when it is outside the thresholds from AppState and also has
                // alarm status 1, 5 or 6. The result is ordered newest first.
                if (records.get(index).getGlucoseValue() < AppState.getLowThreshold() || records.get(index).getGlucoseValue() > AppState.getHighThreshold()) {
                    if (records.get(index).getAlarmStatus() == 1 || records.get(index).getAlarmStatus() == 5 || records.get(index).getAlarmStatus() == 6) {
                        alarmRecords.add(records.get(index));
                    }
                }
                // Caps the list at six entries and returns as soon as the sixth is added.
                if (alarmRecords.size() >= 6) {
                    return alarmRecords;
                }
            }
        }
        return alarmRecords;
    }

    /**
     * Marks the sensor busy before prompting. If the screen is stopped, the prompt appears later
     * through refreshConnection, because sensorBusy stays set.
     */
    public void setBoundDeviceName(String deviceName) {
        boundDeviceName = deviceName;
        sensorBusy = true;
        if (!stopped) {
            showSensorPrompt();
        }
    }

    public final void postDevice(DeviceEntity deviceEntity) {
        if (deviceEntity == null) {
            return;
        }
        // A busy sensor is never published for connection, which also mutes the delayed
        // reconnectRunnable.
        if (!sensorBusy) {
            deviceEntityLive.set(deviceEntity);
        }
    }

    @Override
    public void onDeviceCommand(int code, Object data, DeviceEntity deviceEntity) {
        DeviceEventsKt.onDeviceEvent(ElderBsMtViewModel.this, code, data, deviceEntity);
    }
}
