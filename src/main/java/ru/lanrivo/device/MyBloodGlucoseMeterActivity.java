/*
 * Runs the screen where a user sees their blood glucose meters and links a new one over Bluetooth
 * by serial number. The confirmed serial is stored in deviceSn. A nearby-permission grant starts a
 * scan, and a found device whose q() text contains that serial is connected. Results come back
 * through callbacks from BleConnectionManager.INSTANCE, and on success the view model either syncs
 * a known device or registers a new one. Its LiveData streams then rebuild or extend deviceList,
 * which the adapter displays. Listeners are attached in onResume and removed in onStop, so BLE
 * callbacks reach this screen only between those two calls.
 */
package ru.lanrivo.device;

import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.clj.fastble.data.BleDevice;
import com.cyvara.blelib.bean.CyvaraDevice;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.Device.AddBgmDeviceRequestEntity;
import ru.lanrivo.common.entity.Device.ThirdPartyDeviceEntity;
import ru.lanrivo.common.utils.PermissionsManager;
import ru.lanrivo.device.pop.AddBloodGlucoseMeterConfirmPop;
import ru.lanrivo.device.pop.AddBloodGlucoseMeterPop;
import ru.lanrivo.device.pop.BsMeterConnectSuccessPop;
import ru.lanrivo.device.pop.ContactCustomServicePop;
import ru.lanrivo.device.viewmodel.MyBloodGlucoseMeterViewModel;

import unnamed.BR;
import unnamed.BaseQuickAdapter;
import unnamed.BleConnectionListener;
import unnamed.BleConnectionManager;
import unnamed.BleDeviceListener;
import unnamed.BloodGlucoseMeterBinding;
import unnamed.CallbackListener;
import unnamed.CodedException;
import unnamed.DeviceAdapter;
import unnamed.DeviceItem;
import unnamed.LocalBroadcastManager;
import unnamed.MeasureValue;
import unnamed.Analytics;
import unnamed.AppState;
import unnamed.NullEmptyUtils;
import unnamed.Observer3;
import unnamed.OnAdapterItemClickListener;
import unnamed.mu;
import unnamed.PopupBuilder;
import unnamed.ProtocolCommands;
import unnamed.Router;
import unnamed.TimedMeasurement;
import unnamed.CyvaraDeviceListener;

/**
 * Activity reached through the router path in its annotation. It implements the click, BLE device,
 * connection, Cyvara device and callback listener interfaces, so one instance receives every
 * manager callback. The binding and viewModel fields it uses are inherited from BaseActivity and
 * typed by its two type arguments.
 */
@Route(path = "/device/blood/glucose/meter")
public class MyBloodGlucoseMeterActivity extends BaseActivity<BloodGlucoseMeterBinding, MyBloodGlucoseMeterViewModel> implements View.OnClickListener, BleDeviceListener, BleConnectionListener, CyvaraDeviceListener, CallbackListener {
    /**
     * Character table read only through decode. Each call takes one half-open slice and one XOR
     * key, so editing entries shifts every slice used below.
     */
    private static short[] DATA = {-25432, 27180, 32216, 18293, -26709, 31696, 17532, 17516, 17521, 17535, 17530, 17473,
            17533, 17535, 17517, 17514, 17473, 17529, 17531, 17514, 17473, 17517, 17520, 31624, 31641, 31641, 31652,
            31622, 31629, 31628, 31621, 31670, 31647, 31624, 31643, 25030, 25037, 25047, 25041, 25026, 25037, 25024,
            25030, 25069, 25026, 25038, 25030, 25084, 25045, 25026, 25041, -28749, -28744, -28766, -28764, -28745,
            -28744, -28747, -28749, -28776, -28745, -28741, -28749, -28791, -28768, -28745, -28764, -27001, -26986,
            -26986, -26965, -26999, -27006, -27005, -26998, -26951, -26992, -27001, -26988, -21811, -21795, -21824,
            -21810, -21813, -21776, -21812, -21810, -21796, -21797, -21776, -21816, -21814, -21797, -21776, -21796,
            -21823};

    /**
     * Created once in initAddPop and reused for every show. The broadcast receiver writes incoming
     * text into it only when it is non-null.
     */
    public AddBloodGlucoseMeterPop addPop;
    /**
     * Holds deviceList by reference, so each change to that list needs a notify call before the
     * screen updates.
     */
    public DeviceAdapter adapter;

    /**
     * Rebuilt from deviceListData, appended to by deviceData, and its row statuses are changed in
     * onDisConnected.
     */
    public List<DeviceItem> deviceList = new ArrayList<>();

    /**
     * Set in showConfirmDialog and null before that, which the emptiness check in onDeviceFound
     * guards against. It is then used to match scanned devices and disconnected rows, to report a
     * failed connection, and as the serial of a newly added device.
     */
    public String deviceSn;

    public PermissionsManager permissionsManager;

    // Decodes a string stored XOR-encoded in the table.
    private static String decode(int start, int end, int key) {
        // The output length is end minus start, and each entry is XORed with key and narrowed to a
        // char. For example, decode(6, 23, ...) reads entries 6 through 22 and gives 17
        // characters.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (DATA[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_my_blood_glucose_meter;
    }

    @Override
    public void init() {
        super.init();
        permissionsManager = new PermissionsManager(this);
        // Sets connection type 0 on the shared manager singleton before this screen starts any
        // scan.
        BleConnectionManager.INSTANCE.setConnectionType(0);
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View v, int action, String extra) {
                // Only title bar action 2 closes the screen; every other action is ignored.
                if (action == 2) {
                    finish();
                }
            }
        });

        // Registered under a decoded name here and unregistered in onDestroy. The receiver keeps
        // its own table and decode helper with the same XOR scheme.
        LocalBroadcastManager.getInstance(this).register(decode(6, 23, 17438), new BroadcastReceiver() {
            private final short[] data = {32716, 32747, 32749, 32758, 32753, 32760, 6813, 6969, -3914, 1056, 13852,
                    14076, 8087, 10132, 247};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (data[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                // The extra may be null. When addPop exists, its content is replaced and
                // viewModel.tag is set; otherwise the broadcast has no effect.
                String message = intent.getStringExtra(decode(0, 6, 32671));
                if (addPop != null) {
                    addPop.setContent(message);
                    viewModel.tag = decode(6, 15, 30966);
                }

            }
        });
        binding.tvTir.setOnClickListener(this);
        initRecyclerView();
        initAddPop();

        // Event 47 is sent with two decoded keys and two values, the analytics id and channel
        // code, as equal-length arrays in matching order.
        Analytics analytics = Analytics.INSTANCE;
        analytics.track(
                47,
                new String[]{decode(23, 35, 31721), decode(35, 51, 24995)},
                new String[]{AppState.getAnalyticsId(), analytics.getChannelCode()}
        );


    }

    @Override
    public void observeLiveData() {


        viewModel.deviceListData.observe(this, new Observer3<List<ThirdPartyDeviceEntity>>() {
            @Override
            public void onChanged(List<ThirdPartyDeviceEntity> deviceEntityList) {
                // Clearing first makes a reload replace the rows rather than duplicate them. A
                // null or empty list leaves the adapter showing its empty view.
                deviceList.clear();
                if (NullEmptyUtils.isNotEmptyList(deviceEntityList)) {
                    for (ThirdPartyDeviceEntity deviceEntity : deviceEntityList) {
                        DeviceItem deviceItem = new DeviceItem();
                        deviceItem.setDevice(deviceEntity);
                        deviceList.add(deviceItem);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        viewModel.deviceData.observe(this, new Observer3<ThirdPartyDeviceEntity>() {
            @Override
            public void onChanged(ThirdPartyDeviceEntity deviceEntity) {
                // Appends without clearing, so the new device joins whatever the last
                // deviceListData update built. Status 1 marks it connected, the opposite of the 0
                // set in onDisConnected, and the connect-success popup opens.
                DeviceItem deviceItem = new DeviceItem();
                deviceItem.setStatus(1);
                deviceItem.setDevice(deviceEntity);
                deviceList.add(deviceItem);
                adapter.notifyDataSetChanged();
                new PopupBuilder.Builder(MyBloodGlucoseMeterActivity.this).asCustom(new BsMeterConnectSuccessPop(MyBloodGlucoseMeterActivity.this)).show();
            }
        });
        viewModel.messageData.observe(this, new Observer3<String>() {
            @Override
            public void onChanged(String message) {
                // Each emitted message opens a fresh customer-service popup carrying that text.
                ContactCustomServicePop customServicePop = new ContactCustomServicePop(MyBloodGlucoseMeterActivity.this);
                customServicePop.setContent(message);
                new PopupBuilder.Builder(MyBloodGlucoseMeterActivity.this).asCustom(customServicePop).show();
            }
        });

    }

    public final void requestPermissions() {
        // Denial and rationale callbacks are empty, so without a grant the flow stops silently
        // after the confirm dialog.
        permissionsManager.requestNearbyPermissions(new PermissionsManager.PermissionCallback() {
            @Override
            public void onDenied() {
            }

            @Override
            public void onRationale() {
            }

            @Override
            public void onGranted() {

                BleConnectionManager bleConnectionManager = BleConnectionManager.INSTANCE;
                // Stopping before starting makes a repeated confirmation restart scanning instead
                // of overlapping it.
                bleConnectionManager.stopScan();
                bleConnectionManager.startScan();
            }
        });
    }

    @Override
    public void onScanningChanged(boolean z) {
        // True shows the scanning progress text and false dismisses it; onDevicesFound also
        // dismisses it.
        if (z) {
            showProgress(getString(R.string.device_blood_glucose_mmeter_on_status));
        } else {
            dismissPrompt();
        }
    }

    @Override
    public void onStartConnect() {
        showProgress(getString(R.string.device_blood_glucose_mmeter_connecting));
    }

    /**
     * The measurement callbacks from the listener interfaces are no-ops on this screen.
     */
    @Override
    public void onEventReceived(@NonNull MeasureValue measureValue) {

    }

    @Override
    public void onItemUpdated(@NonNull MeasureValue measureValue) {

    }

    @Override
    public void onItemAdded(@NonNull MeasureValue measureValue) {

    }


    @Override
    public void onDeviceFound(@NonNull CyvaraDevice device) {
        // Matching is by substring, not equality, and nothing matches until a serial has been
        // confirmed. Scanning stops before the connect call.
        if (NullEmptyUtils.isNotEmpty(deviceSn) && device.q().contains(deviceSn)) {
            BleConnectionManager bleConnectionManager = BleConnectionManager.INSTANCE;
            bleConnectionManager.stopScanIfScanning();
            bleConnectionManager.connectCyvaraDevice(device);
        }
    }

    @Override
    public void onError2(@NonNull CodedException codedException) {
        // Any coded error clears the progress prompt, and a toast appears only when the
        // description is non-empty.
        dismissPrompt();
        String cause = codedException.getDescription();
        if (NullEmptyUtils.isNotEmpty(cause)) {
            ToastUtils.showShort(cause);
        }
    }

    @Override
    public void onDevicesFound(@NonNull List<CyvaraDevice> list) {
        dismissPrompt();
    }

    @Override
    public void onClear() {

    }

    @Override
    public void onItemChanged(@NonNull String s, boolean z) {

    }

    @Override
    public void onPairSelected(@NonNull String s, @NonNull String s1) {

    }

    @Override
    public void onDisConnected(boolean z, @NonNull CyvaraDevice cyvaraDevice, @NonNull BluetoothGatt bluetoothGatt, int i) {
        // The search uses deviceSn, not the disconnected device passed in. The first row with an
        // equal serial gets status 0 and is refreshed. If no row matches, index stays 0 and row 0
        // is refreshed instead, and an empty list skips the refresh entirely.
        if (NullEmptyUtils.isNotEmptyList(deviceList)) {
            int index = 0;
            for (int position = 0; position < deviceList.size(); position++) {
                DeviceItem item = deviceList.get(position);
                if (item.getDevice().getSnNo().equals(deviceSn)) {
                    item.setStatus(0);
                    index = position;
                    break;
                }
            }
            adapter.notifyItemChanged(index);
        }

    }

    public void onSerialNumber(@NonNull String devicesn) {
    }

    public void onSyncComplete() {

    }

    public void onVersion(@NonNull String versionName) {

    }

    public void onDeviceTime(@NonNull String bgmTimestamp) {

    }

    @Override
    public void onDataReceived(@Nullable byte[] data) {
    }

    @Override
    public void onItemsLoaded(@NonNull List<TimedMeasurement> list) {
    }

    public void onBatteryLevel(@NonNull String electricQuantity) {
    }

    @Override
    public void onLoadingChanged(boolean pendingCommands) {
    }

    @Override
    public void onConnectFail(@NonNull CyvaraDevice device, @NonNull CodedException cause) {
        // Clears the prompt, shows a toast, and reports the failure for the confirmed serial with
        // a fixed decoded value through the view model.
        dismissPrompt();
        ToastUtils.showShort(getString(R.string.common_ble_connect_fail));
        viewModel.reportMeasurement(deviceSn, decode(0, 6, 6261));
    }

    @Override
    public void onDeviceConnected(@NonNull CyvaraDevice device) {

        // Sends the timestamp frame built by ProtocolCommands as soon as the device reports
        // connected.
        BleConnectionManager.INSTANCE.sendBytes(ProtocolCommands.INSTANCE.buildTimestampFrame());
    }

    @Override
    public void onConnectSuccess(@NonNull CyvaraDevice device, @NonNull BluetoothGatt gatt, int status) {
        dismissPrompt();
        // Looks up a stored entity by device.m(), the value also saved as the MAC address for new
        // devices, and the current user id.
        ThirdPartyDeviceEntity deviceEntity = viewModel.findDeviceByMacAndUser(device.m(), AppState.getUserId());
        if (deviceEntity != null) {
            // For a known device, the connect time is updated, deleteDevice is called with it, and
            // then syncDeviceData runs with its id and serial, in that order.
            deviceEntity.setConnectTime(System.currentTimeMillis());
            viewModel.deleteDevice(deviceEntity);

            viewModel.syncDeviceData(deviceEntity.getDeviceId(), deviceEntity.getSnNo());
        } else {
            // For an unknown device, an entity is built from deviceSn, the device's r(), m() and
            // n() values, the current time and the user id. The add request copies its fields, so
            // both describe the same device.
            ThirdPartyDeviceEntity entity = new ThirdPartyDeviceEntity();
            entity.setSnNo(deviceSn);
            entity.setName(getString(R.string.common_cgm_meter));
            entity.setTimeStamp(device.r());
            entity.setMacAddress(device.m());
            entity.setDeviceMode(device.n());
            entity.setConnectTime(System.currentTimeMillis());
            entity.setUserId(AppState.getUserId());
            AddBgmDeviceRequestEntity requestEntity = new AddBgmDeviceRequestEntity();
            requestEntity.setSnCode(entity.getSnNo());
            requestEntity.setUserId(entity.getUserId());
            requestEntity.setMacAddress(entity.getMacAddress());
            requestEntity.setModel(entity.getDeviceMode());
            requestEntity.setName(entity.getName());
            viewModel.addDevice(requestEntity, entity);
        }


        // Handler() uses the calling thread's Looper, so the write in connectDevice runs at least
        // 100 ms after the view model calls above have been issued.
        new Handler().postDelayed(() -> {
                    connectDevice(device);
                }, 100
        );
    }

    /**
     * Static because it touches only the manager singleton, which writes to the given device.
     */
    public static void connectDevice(CyvaraDevice device) {
        BleConnectionManager bleConnectionManager = BleConnectionManager.INSTANCE;
        bleConnectionManager.writeToDevice(device);
    }

    public final void initAddPop() {
        addPop = new AddBloodGlucoseMeterPop(this);
        addPop.setListener(new AddBloodGlucoseMeterPop.Listener() {
            private final short[] data = {493, 433, 417, 419, 428, 493, 417, 429, 431, 431, 429, 428, 493, 433, 417,
                    419, 428, 1649, 1633, 1635, 1644, 1629, 1654, 1659, 1650, 1639, 8212, 8197, 8197, 8248, 8218, 8209,
                    8208, 8217, 8234, 8195, 8212, 8199, 5884, 5879, 5869, 5867, 5880, 5879, 5882, 5884, 5847, 5880,
                    5876, 5884, 5830, 5871, 5880, 5867, 8870, 8881, 8880, 8880, 8875, 8874, 8842, 8869, 8873, 8865,
                    8859, 8882, 8869, 8886, 16416, 28760, 30381, 1452, 1469, 1469, 1408, 1442, 1449, 1448, 1441, 1426,
                    1467, 1452, 1471, 2720, 2731, 2737, 2743, 2724, 2731, 2726, 2720, 2699, 2724, 2728, 2720, 2714,
                    2739, 2724, 2743, 1349, 1362, 1363, 1363, 1352, 1353, 1385, 1350, 1354, 1346, 1400, 1361, 1350,
                    1365, 28749, 21433};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (data[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onScanClick() {
                // Opens the decoded route with int extra 1, then tracks event 50. onSnConfirm
                // tracks the same event number, and the two differ in the third key and value,
                // which come from different table slices.
                Router.getInstance().build(decode(0, 17, 450)).withInt(decode(17, 26, 1538), 1).navigation();

                Analytics analytics = Analytics.INSTANCE;
                analytics.track(50,
                        new String[]{decode(26, 38, 8309), decode(38, 54, 5785), decode(54, 68, 8900)},
                        new String[]{AppState.getAnalyticsId(), analytics.getChannelCode(), decode(68, 71, 3756)});
            }

            @Override
            public void onSnConfirm(String noInputSn) {
                // The confirm dialog is shown before the event is tracked, and the entered serial
                // is passed on unchanged.
                showConfirmDialog(noInputSn);
                Analytics analytics = Analytics.INSTANCE;
                analytics.track(50,
                        new String[]{decode(71, 83, 1485), decode(83, 99, 2757), decode(99, 113, 1319)},
                        new String[]{AppState.getAnalyticsId(), analytics.getChannelCode(), decode(113, 115, 2083)});
            }
        });

    }


    public final void showConfirmDialog(String deviceSn) {
        // The serial is stored before the dialog appears, so it stays set even if the user never
        // confirms. Confirming only requests permissions, and scanning, matching and saving all
        // read this field.
        this.deviceSn = deviceSn;
        AddBloodGlucoseMeterConfirmPop addConfirmPop = new AddBloodGlucoseMeterConfirmPop(this);
        addConfirmPop.setContent(deviceSn);
        addConfirmPop.setListener(new AddBloodGlucoseMeterConfirmPop.OnConfirmListener() {
            @Override
            public void onConfirm() {
                requestPermissions();
            }
        });

        new PopupBuilder.Builder(this)
                .asCustom(addConfirmPop)
                .show();
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }



    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_sn_connect) {
            String secondKey = decode(51, 67, -28714);
            String firstKey = decode(67, 79, -26906);
            // When addPop is non-null and P() is false, the popup is shown with its content
            // cleared and event 49 is tracked. Event 48 is tracked on every click of this view
            // either way.
            if (addPop != null && !addPop.P()) {
                new PopupBuilder.Builder(this)
                        .dismissOnTouchOutside(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(addPop)
                        .show();

                addPop.setContent("");
                Analytics analytics = Analytics.INSTANCE;
                analytics.track(49,
                        new String[]{firstKey, secondKey},
                        new String[]{AppState.getAnalyticsId(), analytics.getChannelCode()});
            }
            Analytics analytics = Analytics.INSTANCE;
            analytics.track(48,
                    new String[]{firstKey, secondKey},
                    new String[]{AppState.getAnalyticsId(), analytics.getChannelCode()});
        }
    }

    public final void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives deviceList itself, so the observers' changes to that list show up
        // through their notify calls.
        adapter = new DeviceAdapter(R.layout.device_item_my_blood_glucose_meter, deviceList);
        binding.recyclerView.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.tv_status);
        // Inflated without a parent and set as the empty view, so it shows whenever deviceList has
        // no rows.
        View view = LayoutInflater.from(this).inflate(R.layout.device_view_my_blood_glucose_meter_empty, null, false);
        adapter.setEmptyView(view);

        adapter.setOnItemClickListener(new OnAdapterItemClickListener() {
            private final short[] data = {8390, 8333, 8332, 8351, 8320, 8330, 8332, 8390, 8331, 8325, 8326, 8326,
                    8333, 8390, 8334, 8325, 8348, 8330, 8326, 8346, 8332, 8390, 8324, 8332, 8349, 8332, 8347, 8390,
                    8333, 8328, 8349, 8328, 3944, 3945, 3962, 3941, 3951, 3945};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (data[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onItemClick(@NonNull mu<?, ?> adapter, @NonNull View view, int position) {
                // Scanning stops before navigation. The tapped row's entity is then passed to the
                // decoded route as a Parcelable, looked up by position in the adapter that shares
                // deviceList.
                BleConnectionManager.INSTANCE.stopScan();
                Router.getInstance().build(decode(0, 32, 8425)).withParcelable(decode(32, 38, 3852), MyBloodGlucoseMeterActivity.this.adapter.getItem(position).getDevice()).navigation();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the receiver registered in init, using a name decoded from a separate slice of
        // the table.
        LocalBroadcastManager.getInstance(this).unregister(decode(79, 96, -21841));
    }

    @Override
    public void onResume() {
        super.onResume();
        BleConnectionManager bleConnectionManager = BleConnectionManager.INSTANCE;
        // Registers this activity in all four listener roles, matching the four removed in onStop.
        // The device list is also reloaded each time the screen resumes.
        bleConnectionManager.addListeners(this, this, this, this);
        viewModel.loadDeviceList();

    }

    @Override
    public void onStop() {
        super.onStop();
        BleConnectionManager bleConnectionManager = BleConnectionManager.INSTANCE;
        bleConnectionManager.removeListeners(this, this, this, this);
    }

    @Override
    public void onProgress(int i) {

    }

    // The BLE-level twins of onDeviceConnected and onError2 (the manager tells both kinds of
    // listener); this screen handles the CyvaraDevice ones.
    @Override
    public void onDeviceFound(@Nullable BleDevice bleDevice) {
    }

    /**
     * Left empty; failures shown to the user on this screen come through onError2 and
     * onConnectFail.
     */
    @Override
    public void onFailure(@NonNull CodedException codedException) {
    }
}
