/*
 * Lists the user's bonded wearable devices, loaded through the view model. The observer swaps
 * between an empty-state view and the device list depending on whether the loaded list has
 * entries. init sets up the adapter before requesting devices, so the first result always has an
 * adapter to go to.
 */
package ru.lanrivo.personalcenter.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.titlebar.widget.TitleBar;

import com.huawei.wearengine.device.Device;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.MyWatchViewModel;

import unnamed.AnalyticsTracker;
import unnamed.BR;
import unnamed.DateUtils2;
import unnamed.DeviceListAdapter;
import unnamed.MyWatchBinding;
import unnamed.Observer3;
import unnamed.CollectionUtils2;

public class MyWatchActivity extends BaseActivity<MyWatchBinding, MyWatchViewModel> {
    /**
     * Slice used only for the analytics key.
     */
    private static short[] $ = {25185, 25200, 25200, 25165, 25199, 25188, 25189, 25196, 25183, 25206, 25185, 25202};
    public DeviceListAdapter adapter;
    public List<Device> devices = new ArrayList<>();

    /**
     * XORs each table entry from index i up to i1 with i2 and returns the resulting characters.
     */
    private static String $(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) ($[i + i3] ^ i2);
        }
        return new String(cs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_my_watch;
    }

    @Override
    public int getVariableId() {
        // Binds the view model into the layout under the generated viewModel variable.
        return BR.viewModel;
    }

    @Override
    public void observeViewModel() {
        viewModel.bondedDevices.observe(this, new Observer3<List<Device>>() {
            @Override
            public void onChanged(List<Device> devices) {
                // Here devices is the observer parameter, not the field. A non-empty result
                // replaces the adapter data; an empty one only shows the empty view and leaves the
                // old data in the hidden list.
                if (CollectionUtils2.isNotEmpty(devices)) {
                    binding.view.setVisibility(View.GONE);
                    binding.list.setVisibility(View.VISIBLE);
                    adapter.setNewData(devices);
                } else {
                    binding.view.setVisibility(View.VISIBLE);
                    binding.list.setVisibility(View.GONE);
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
                if (action == 2) {
                    finish();
                }
            }
        });
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceListAdapter(R.layout.personalcenter_item_watch, devices);
        binding.list.setAdapter(adapter);
        // The activity is passed as the context for the device query; results arrive through
        // bondedDevices.
        viewModel.loadBondedDevices(this);
        // Logs event 117 with one key paired with the current tracking id.
        AnalyticsTracker.INSTANCE.logEvent(117, new String[]{$(0, 12, 25088)}, new String[]{DateUtils2.getTrackingId()});
    }
}
