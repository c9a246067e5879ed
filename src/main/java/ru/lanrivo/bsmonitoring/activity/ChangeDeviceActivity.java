/*
 * Lists stored devices so the user can switch to another one. When the device list changes,
 * devices whose first reading lies more than 14 day units away are removed before the rest go to
 * the adapter. A footer button asks for a runtime permission and then opens a route for a result
 * with `requestCode`. Tapping a row that is not the current device releases the BLE manager,
 * records the connect time, stores the device, sends a broadcast and then navigates onward after a
 * two-second progress prompt.
 */
package ru.lanrivo.bsmonitoring.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.ChangeDeviceViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;

import unnamed.BaseQuickAdapter;
import unnamed.BleManager;
import unnamed.BsmonitoringActivityChangeDeviceBinding;
import unnamed.ChangeDeviceAdapter;
import unnamed.NullEmptyUtils;
import unnamed.mu;
import unnamed.OnAdapterItemClickListener;
import unnamed.Observer3;
import unnamed.PermissionRequester;
import unnamed.TimeFormatter;

@Deprecated
@Route(path = "/bsm/change/device")
public class ChangeDeviceActivity extends BaseActivity<BsmonitoringActivityChangeDeviceBinding, ChangeDeviceViewModel> {
    /**
     * The adapter is given this list when it is built, before any LiveData update arrives.
     */
    public List<DeviceEntity> deviceList = new ArrayList<>();
    public ChangeDeviceAdapter adapter;
    /**
     * Request code passed to `navigation` when the footer route is opened for a result.
     */
    public final int requestCode = 1000;

    private static final short[] OBSERVER_STRINGS = {17800, 22712, 20168, 29329};

    private static final short[] FOOTER_STRINGS = {3243, 3319, 3303, 3301, 3306, 3243, 3305, 3301, 3309, 3306, 7040,
            7051, 7052, 7046, 7101, 7052, 7047, 7061, 7101, 7046, 7047, 7060, 7051, 7041, 7047, -26086, -26091, -26081,
            -26103, -26092, -26094, -26081, -26027, -26101, -26082, -26103, -26090, -26094, -26104, -26104,
            -26094, -26092, -26091, -26027, -26056, -26054, -26058, -26050, -26071, -26054};

    private static final short[] ITEM_CLICK_STRINGS = {19625, -24955, 29438, 19976, 17174, -25883, 18524, -4521,
            24406, -31141, -26406, 30639, 29241, 8035, 8040, 8033, 8046, 8039, 8037, 8031, 8036, 8037, 8054, 8041,
            8035, 8037, 8031, 8034, 8050, 8047, 8033, 8036, 8035, 8033, 8051, 8052};

    private static final short[] NAVIGATE_STRINGS = {-21286, -21351, -21356, -21376, -21349, -21354, -21347, -21286,
            -21352, -21356, -21348, -21349};

    // Decodes an XOR-obfuscated string from the given table.
    private static String decode(short[] data, int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (data[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bsmonitoring_activity_change_device;
    }

    @Override
    public int getToolbarResId() {
        return 0;
    }

    @Override
    public void observeLiveData() {
        viewModel.devices.observe(this, new Observer3<List<DeviceEntity>>() {
            @Override
            public void onChanged(List<DeviceEntity> deviceEntities) {
                // A null or empty list returns early without touching the adapter, so the rows
                // already shown stay as they are.
                if (NullEmptyUtils.isEmpty5(deviceEntities)) {
                    return;
                }
                Iterator<DeviceEntity> iterator = deviceEntities.iterator();
                while (iterator.hasNext()) {
                    DeviceEntity next = iterator.next();
                    long mill = next.getFirstBsMill();
                    // The span is measured in 86400000 ms units, which is one day.
                    long days = TimeFormatter.getTimeSpan(System.currentTimeMillis(), mill, 86400000);
                    LogUtils.d(decode(OBSERVER_STRINGS, 0, 4, 6113), days);
                    // A span of 15 is dropped and a span of exactly 14 is kept.
                    if (days > 14) {
                        // Removes the entry from the list the LiveData delivered, so the filtering
                        // also changes that list.
                        iterator.remove();
                    }
                }
                adapter.i2(deviceEntities);
            }
        });
    }

    @Override
    public void init() {
        super.init();
        TitleBar titleBar = binding.titleBar;
        titleBar.setOnTitleBarClickListener((v, id, title) -> {
            // Only title bar click id 2 closes the screen; other ids are ignored.
            if (id == 2) {
                finish();
            }
        });

        // Inflated with no parent because it is handed to the adapter, not to a layout.
        View view = LayoutInflater.from(this).inflate(R.layout.bsmonitoring_foot_change_device, null, false);
        view.findViewById(R.id.tv_change_device)
                .setOnClickListener(v -> {
                    new PermissionRequester(ChangeDeviceActivity.this)
                            .request(decode(FOOTER_STRINGS, 25, 50, -25989))
                            .subscribe(aBoolean -> {
                                // The router call is made only when the permission is granted;
                                // otherwise a toast is shown.
                                if (aBoolean) {
                                    unnamed.Router.getInstance().build(decode(FOOTER_STRINGS, 0, 10, 3204))
                                            .withBoolean(decode(FOOTER_STRINGS, 10, 25, 7138), true)
                                            .navigation(this, requestCode);
                                } else {
                                    ToastUtils.showShort(getString(R.string.permission_camera));
                                }
                            });
                });

        binding.recyclerDevice.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChangeDeviceAdapter(R.layout.bsmonitoring_item_change_device, deviceList);
        binding.recyclerDevice.setAdapter(adapter);
        adapter.j0(view);
        adapter.setOnItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull mu<?, ?> adapter, @NonNull View view, int position) {
                DeviceEntity deviceEntity = ChangeDeviceActivity.this.adapter.W0(position);
                // Assumes `DeviceManager` already holds a current device; a null entity would
                // throw here.
                String blueToothNum1 = DeviceManager.getInstance().getDeviceEntity().getBlueToothNum();
                String blueToothNum = deviceEntity.getBlueToothNum();
                // If either Bluetooth number is empty, the check is skipped and the switch goes
                // ahead even for the same device.
                if (NullEmptyUtils.isNotEmpty(blueToothNum1) && NullEmptyUtils.isNotEmpty(blueToothNum)) {
                    if (blueToothNum1.equals(blueToothNum)) {
                        ToastUtils.showShort(decode(ITEM_CLICK_STRINGS, 0, 13, 4443));
                        return;
                    }
                }
                // The current connection is released before the new device is stored and
                // announced.
                BleManager.getInstance().release();
                deviceEntity.setConnectMill(System.currentTimeMillis());
                DeviceManager.getInstance().updateDevice(deviceEntity);
                Intent intent = new Intent(decode(ITEM_CLICK_STRINGS, 13, 36, 7936));
                sendBroadcast(intent);
                showProgress(getString(R.string.bsmonitoring_switching_devices));
                // Posted on the main looper so the prompt dismissal, navigation and finish run on
                // the UI thread 2000 ms later.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissPrompt();
                        unnamed.Router.getInstance().build(decode(NAVIGATE_STRINGS, 0, 12, -21259))
                                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                                .navigation();
                        finish();
                    }
                }, 2000);
            }
        });
    }
}
