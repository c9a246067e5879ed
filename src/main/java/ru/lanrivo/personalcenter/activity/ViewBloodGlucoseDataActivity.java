/*
 * Lists blood glucose records for deviceName and offers export. Each non-empty batch posted to
 * bloodGlucoseList is first appended to exportList in delivery order. It is then reversed, queued
 * in pendingQueue, and moved into dataList in chunks of at most 500, one chunk right away and one
 * per load-more gesture. Two tap counters on header text views either turn on exportAll or open
 * the export popup with start false. onExport, the popup's callback, either exports the collected
 * records or asks the view model to load them.
 */
package ru.lanrivo.personalcenter.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.view.popup.ExportBsDataPop;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.ViewBloodGlucoseViewModel;

import unnamed.AppState;
import unnamed.BR;
import unnamed.BloodGlucoseDataAdapter;
import unnamed.NullEmptyUtils;
import unnamed.Observer3;
import unnamed.PopupBuilder;
import unnamed.Router;
import unnamed.UserSettingsStore;
import unnamed.ViewBloodGlucoseDataBinding;
import unnamed.RefreshLayout;
import unnamed.OnLoadMoreListener;

@Route(path = "/personal/center/view/blood/glucose/data")
public class ViewBloodGlucoseDataActivity extends BaseActivity<ViewBloodGlucoseDataBinding,
        ViewBloodGlucoseViewModel> implements ExportBsDataPop.ExportBsDataListener {

    @Autowired(name = "device_name")
    public String deviceName;

    // 使用LinkedBlockingQueue批量攒数据
    public BlockingQueue<BloodGlucoseEntity> pendingQueue = new LinkedBlockingQueue<>();
    /**
     * Backing list given to the adapter. It only grows, through drainPendingData.
     */
    public List<BloodGlucoseEntity> dataList = new ArrayList<>();
    /**
     * Holds every record received so far in delivery order, and is passed to exportRecords.
     */
    public List<BloodGlucoseEntity> exportList = new ArrayList<>();
    public BloodGlucoseDataAdapter adapter;
    // 点击次数，达到5次开启导出全部
    public int pageIndex = 1;
    // 记录点击了多少次
    public int clickCount = 1;
    // 是否开启了单击五次导出全部
    public boolean exportAll = false;
    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_view_blood_glucose_data;
    }

    @Override
    public int getVariableId() {
        return BR.viewBloodGlucoseViewModel;
    }

    @Override
    public void initObservers() {
        viewModel.bloodGlucoseList.j(this, new Observer3<List<BloodGlucoseEntity>>() {
            @Override
            public void onChanged(List<BloodGlucoseEntity> list) {
                if (NullEmptyUtils.isNotEmpty(list)) {
                    // 存储下所有数据，用于导出
                    exportList.addAll(list);
                    // The posted list itself is reversed after it is copied, so exportList keeps
                    // delivery order and the display gets the reverse. For example, delivered a,
                    // b, c gives exportList a, b, c and queue c, b, a.
                    Collections.reverse(list);

                    // 攒数目批量更新
                    pendingQueue.addAll(list);
                    // Receives the size of this batch only, not the total received so far.
                    adapter.setTotal(list.size());
                    drainPendingData();
                }
            }
        });
    }

    @Override
    public void init() {
        super.init();
        // Must run before deviceName is read at the end of init.
        Router.getInstance().inject(this);
        View customView = binding.titleBar.getRightCustomView();
        TextView tvExport = customView.findViewById(R.id.tv_text);
        tvExport.setText(getString(R.string.common_export_data));
        customView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title-bar button opens the popup with start true.
                showExportPopup(true);
            }
        });
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View view, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BloodGlucoseDataAdapter(R.layout.personalcenter_view_blood_glucose_item, dataList);
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.o0(false);
        // Each load-more gesture shows the next chunk from the queue.
        binding.refreshLayout.P(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                drainPendingData();
            }
        });

        binding.firstTextView.setOnClickListener(new View.OnClickListener() {
            private static short[] $ = {-15756, -14222, -3660, -14713, -10318, -898, 3196, -1093};

            private static String $(int start, int end, int key) {
                char[] data = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    data[i] = (char) ($[start + i] ^ key);
                }
                return new String(data);
            }

            @Override
            public void onClick(View view) {
                // pageIndex starts at 1, so the fourth tap reaches 5 and sets exportAll. Later
                // taps pass 5 and change nothing, so exportAll stays on.
                pageIndex++;
                if (pageIndex == 5) {
                    exportAll = true;
                    showToast($(0, 8, -26232));
                }
            }
        });
        binding.thirdTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clickCount starts at 1, so the first popup takes four taps. The reset to 0 then
                // makes every later popup take five.
                clickCount++;
                if (clickCount == 5) {
                    clickCount = 0;
                    showExportPopup(false);
                }
            }
        });

        // The title is the unit stored in user settings for the current user id.
        viewModel.title.d(UserSettingsStore.getInstance().getUnit(AppState.getUserId()));
        viewModel.loadValidBloodGlucose(deviceName);
    }

    @Override
    public void onExport(boolean share) {
        // true exports the records already collected in exportList, and false has the view model
        // load records, honouring exportAll in both cases.
        if (share) {
            viewModel.exportRecords(this, deviceName,
                    true, exportAll, exportList);
        } else {
            viewModel.loadBloodGlucose(this, deviceName, exportAll);
        }
    }

    public final void drainPendingData() {

        // 排空待处理队列并添加到展示列表
        ArrayList<BloodGlucoseEntity> batch = new ArrayList<>();
        // Moves up to 500 records per call, so for example 1200 queued records appear as 500, 500
        // and 200 over three drains.
        pendingQueue.drainTo(batch, 500); // 限制单次最大500条
        dataList.addAll(batch);
        adapter.x();

        // 更新UI
        if (pendingQueue.isEmpty()) {
            binding.refreshLayout.k0();
        } else {
            binding.refreshLayout.X();
        }
    }

    /**
     * 显示导出数据弹窗
     */
    public final void showExportPopup(boolean start) {
        // This activity is both context and listener, so the popup's choice comes back through
        // onExport.
        ExportBsDataPop pop = new ExportBsDataPop(this, start, this);
        new PopupBuilder.Builder(this)
                .N(false)
                .r(pop)
                .W();
    }
}
