/*
 * Lists the signed-in user's devices, most recently connected first, and switches to an empty view
 * when there are none. `init` sets the title bar's back action, builds the adapter over `devices`,
 * and registers handlers for two buttons in each row. It then asks `MyDeviceViewModel` to load
 * devices and logs an open event. Results come back through the `deviceListData` observer in
 * `observeLiveData`, which calls `adapter.setItems`, so the adapter must already be assigned
 * before the first list is delivered.
 */
package ru.lanrivo.device;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.device.viewmodel.MyDeviceViewModel;

import unnamed.ActivityMyDeviceBinding;
import unnamed.Analytics;
import unnamed.AppState;
import unnamed.DeviceListAdapter3;
import unnamed.NullEmptyUtils;
import unnamed.Observer3;
import unnamed.Router;
import unnamed.BR;
import unnamed.OnAdapterItemChildClickListener;
import unnamed.mu;

@Route(path = "/device/my_device")
public class MyDeviceActivity extends BaseActivity<ActivityMyDeviceBinding, MyDeviceViewModel> {
    /**
     * Encoded table read only through `$(start, end, key)`. Each entry is XORed with the key to
     * give one character of a constant string.
     */
    private static short[] $ = {28251, 28234, 28234, 28279, 28245, 28254, 28255, 28246, 28261, 28236, 28251, 28232};
    /**
     * The same list instance is handed to the adapter in `init`, so it starts as the adapter's
     * empty data. Later lists replace it through `setItems`.
     */
    public List<DeviceEntity> devices = new ArrayList<>();
    public DeviceListAdapter3 adapter;

    // XOR-decodes the entries of $ from start (inclusive) to end (exclusive) with the given key
    private static String $(int start, int end, int key) {
        // Result length is `end - start`, so `end` must not be less than `start`, and every index
        // must lie inside the table; e.g. `$(0, 3, k)` reads entries 0, 1 and 2.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_device;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void observeLiveData() {
        // Runs for each list posted by the view model. A list with items is shown; otherwise the
        // recycler view is hidden and the empty view shown.
        viewModel.deviceListData.observe(this, new Observer3<List<DeviceEntity>>() {
            @Override
            public void onChanged(List<DeviceEntity> deviceEntities) {
                if (NullEmptyUtils.isNotEmpty(deviceEntities)) {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.emptyView.setVisibility(View.GONE);
                    // Sorts the received list in place by `getConnectMill()`, largest first. The
                    // comparator returns -1 when the first value is larger, so times 100, 300, 200
                    // become 300, 200, 100. Equal times return 0, and `Collections.sort` keeps
                    // such entries in their incoming order.
                    Collections.sort(deviceEntities, new Comparator<DeviceEntity>() {
                        @Override
                        public int compare(DeviceEntity deviceEntity1, DeviceEntity deviceEntity2) {
                            if (deviceEntity1.getConnectMill() > deviceEntity2.getConnectMill()) {
                                return -1;
                            }
                            if (deviceEntity1.getConnectMill() == deviceEntity2.getConnectMill()) {
                                return 0;
                            }
                            return 1;
                        }
                    });  //降序
                    adapter.setItems(deviceEntities);
                } else {

                    // The adapter's old items are not cleared here, only hidden behind the empty
                    // view.
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void init() {
        super.init();
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View v, int action, String extra) {
                // Only action 2 closes the screen; every other title bar action is ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceListAdapter3(R.layout.item_my_device, devices);
        binding.recyclerView.setAdapter(adapter);
        // Only these two child ids reach the child click listener. The listener treats any id
        // other than `tv_look_data` as the change-device button.
        adapter.addChildClickIds(R.id.tv_look_data, R.id.tv_change_device);
        OnAdapterItemChildClickListener onItemChildClickListener = new OnAdapterItemChildClickListener() {
            private static short[] $ = {6081, 6102, 6103, 6103, 6092, 6093, 6125, 6082, 6094, 6086, 6140, 6101, 6082,
                    6097, 9329, 9312, 9312, 9309, 9343, 9332, 9333, 9340, 9295, 9318, 9329, 9314, 7092, 7147, 7166,
                    7145, 7144, 7156, 7157, 7162, 7159, 7092, 7160, 7166, 7157, 7151, 7166, 7145, 7092, 7149, 7154,
                    7166, 7148, 7092, 7161, 7159, 7156, 7156, 7167, 7092, 7164, 7159, 7150, 7160, 7156, 7144, 7166,
                    7092, 7167, 7162, 7151, 7162, 5038, 5039, 5052, 5027, 5033, 5039, 5013, 5028, 5035, 5031, 5039,
                    29777, 25791, 30404, 28890, 4222, 4130, 4146, 4144, 4159, 4222, 4156, 4144, 4152, 4159, 1245, 1238,
                    1233, 1243, 1248, 1233, 1242, 1224, 1248, 1243, 1242, 1225, 1238, 1244, 1242, 20092, 20204, 20091,
                    24469, 21246, 24663, -30698, 31872, 20156, -26589, 26274, 25396, -29720, 22865, 20787, 21429, 30628,
                    29234, -25874, 18519};

            // XOR-decodes the entries of $ from start (inclusive) to end (exclusive) with the given key
            private static String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) ($[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void a(@NonNull mu mAdapter, @NonNull View v, int position) {
                // Both parameter keys are decoded on each click and sent in the same order, first
                // then second, by both branches.
                String secondParamKey = $(0, 14, 6051);
                String firstParamKey = $(14, 26, 9232);
                if (v.getId() == R.id.tv_look_data) {
                    // The row is looked up by the clicked position, and its device name is passed
                    // to the next screen as a string extra.
                    DeviceEntity entity = adapter.getItemAt(position);
                    String appName = entity.getDeviceName();
                    Router.getInstance().build($(26, 66, 7067)).withString($(66, 77, 5066), appName).navigation();
                    // Event 113 pairs keys and values by position: the account and a constant
                    // string marking the look-data action.
                    Analytics.INSTANCE.logEvent(113, new String[]{firstParamKey, secondParamKey}, new String[]{AppState.getAccount(), $(77, 81, 5044)});
                } else {
                    // The change-device path opens a different route with a boolean extra set to
                    // true. It sets a session id before logging the same event 113 with its own
                    // constant value.
                    Router.getInstance().build($(81, 91, 4177)).withBoolean($(91, 106, 1215), true).navigation();
                    Analytics.INSTANCE.setSessionId($(106, 122, 86));
                    Analytics.INSTANCE.logEvent(113, new String[]{firstParamKey, secondParamKey}, new String[]{AppState.getAccount(), $(122, 126, 4432)});
                }
            }
        };
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        // Loading starts only after the adapter and listeners are wired, so returned items arrive
        // at a ready list.
        viewModel.loadDevices();
        // Event 112 is logged once per `init`, carrying the current account.
        Analytics.INSTANCE.logEvent(112, new String[]{$(0, 12, 28218)}, new String[]{AppState.getAccount()});
    }
}
