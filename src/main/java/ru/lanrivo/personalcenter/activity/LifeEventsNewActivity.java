/*
 * Shows life-event records page by page in a pull-to-refresh list, grouped under one header row
 * per date. Each page delivered by lifeEventRecords is appended to records, which is cleared first
 * when pageIndex is 1, and filterRecords then rebuilds the shared sections list from all of
 * records under the current filterType before the adapter is handed it. The filter popup only
 * changes filterType and regroups the records already held, with no reload. Tapping a record row
 * routes to a screen chosen by its type, sets needsRefresh so onResume reloads from page 1, and
 * logs analytics events.
 */
package ru.lanrivo.personalcenter.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;
import ru.lanrivo.common.entity.personalcenter.LifeEventsNewSection;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.popup.PunchInFilterPop;
import ru.lanrivo.personalcenter.viewmodel.LifeEventsNewViewModel;

import unnamed.ActionTypeLabels;
import unnamed.AnalyticsTracker;
import unnamed.AppState;
import unnamed.LifeEventsAdapter;
import unnamed.NullEmptyUtils;
import unnamed.Observer3;
import unnamed.PopupBuilder;
import unnamed.OnRefreshListener;
import unnamed.Router;
import unnamed.TimeFormatter;
import unnamed.ViewDataBindingBase2;
import unnamed.RefreshLayout;
import org.jetbrains.annotations.NotNull;
import unnamed.BaseAdapter2;
import unnamed.OnLoadMoreListener;
import unnamed.PopupAnimationType;

/**
 * 我的-生命历程-新版本
 */
@Route(path = "/personal/center/life/events/new")
public class LifeEventsNewActivity extends BaseActivity<ViewDataBindingBase2, LifeEventsNewViewModel> {
    /**
     * Class-level table; init decodes its first two slices as analytics keys, and filterRecords
     * decodes the last ten entries as the date pattern used for grouping.
     */
    private static short[] ENCODED = {24883, 24866, 24866, 24863, 24893, 24886, 24887, 24894, 24845, 24868, 24883, 24864,
            25617, 25626, 25600, 25606, 25621, 25626, 25623, 25617, 25658, 25621, 25625, 25617, 25643, 25602, 25621,
            25606, 3075, 3075, 3075, 3075, 3159, 3127, 3127, 3159, 3102, 3102};
    /**
     * In filterRecords, values 0 to 6 each keep one record type (0→1, 1→2, 2→3, 3→4, 4→6, 5→5,
     * 6→7). Any other value, including the starting 7, keeps every record.
     */
    private int filterType = 7;
    /**
     * 标记是否需要刷新
     */
    private boolean needsRefresh = false;
    /**
     * Created in init over the same sections list object, so it must exist before the first
     * lifeEventRecords update reaches the observer.
     */
    public LifeEventsAdapter adapter;

    /**
     * Unfiltered records from every page loaded since the last page-1 reset; filtering never
     * removes anything from it.
     */
    private List<LifeEventEntity.RecordsDTO> records = new ArrayList<>();
    /**
     * Rebuilt in place by filterRecords and passed both to the adapter constructor and to each e2
     * call.
     */
    public List<LifeEventsNewSection> sections = new ArrayList<>();

    // Decodes a slice of ENCODED with the given XOR key
    private static String decode(int start, int end, int key) {
        // Same XOR scheme as the inner tables: char i is ENCODED[start + i] ^ key.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_life_events_new;
    }
    @Override
    public int getVariableId() {
        return 0;
    }
    @Override
    public void observeViewModel() {
        super.observeViewModel();
        viewModel.lifeEventRecords.observe(this, new Observer3<List<LifeEventEntity.RecordsDTO>>() {
            @Override
            public void onChanged(List<LifeEventEntity.RecordsDTO> list) {
                // pageIndex is read from the view model when the data arrives, so it reflects the
                // request that was last started.
                if (viewModel.pageIndex == 1) {
                    // 数据清空
                    records.clear();
                    // An empty page 1 also empties the list shown.
                    filterRecords(records);
                    adapter.e2(sections);
                }
                // Grouping is redone over all pages, not only the new one, so a date that
                // continues onto the next page keeps a single header.
                if (NullEmptyUtils.isNotEmpty(list)) {
                    // 加入数据
                    records.addAll(list);
                    // 分组整理数据
                    filterRecords(records);
                    adapter.e2(sections);
                }
                // 刷新空布局
                refreshEmptyView();
                // For later pages, X() is called when the page had items and k0() when it was
                // empty. On page 1, x() is called only when e0() returns true.
                if (viewModel.pageIndex > 1) {
                    // 上拉加载
                    if (list.size() > 0) {
                        binding.refreshLayout.X();
                    } else {
                        binding.refreshLayout.k0();
                    }
                } else {
                    // 下拉刷新
                    if (binding.refreshLayout.e0()) {
                        binding.refreshLayout.x();
                    }
                }
            }
        });
    }
    private void initTitleBar() {
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View v, int type, String titleMessage) {
                if (type == 2) {
                    finish();
                }
            }
        });
        // The title bar's right custom view must contain a view with id tv_text.
        TextView tvRight = binding.titleBar.getRightCustomView().findViewById(R.id.tv_text);
        tvRight.setText(getString(R.string.personalcenter_filter_records));
        tvRight.setOnClickListener(new View.OnClickListener() {
            private static short[] ENCODED = {-17930, -17945, -17945, -17958, -17928, -17933, -17934, -17925, -17976, -17951,
                    -17930, -17947};

            // Decodes a slice of ENCODED with the given XOR key
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View v) {
                // The popup is given the current filterType when it opens.
                PunchInFilterPop filterPop = new PunchInFilterPop(LifeEventsNewActivity.this, filterType);
                filterPop.setOnSelectListener(type -> {
                    filterType = type;
                    // Regroups only what is already loaded. With no records, sections is left as
                    // it is, which is already empty after a page-1 clear.
                    if (NullEmptyUtils.isNotEmpty(records)) {
                        // 分组整理数据
                        filterRecords(records);
                        adapter.e2(sections);
                    }
                    // 刷新空布局
                    refreshEmptyView();
                    return null;
                });
                // The popup is anchored to the title bar.
                new PopupBuilder.Builder(LifeEventsNewActivity.this)
                        .atView(binding.titleBar)
                        .popupAnimation(PopupAnimationType.d)
                        .asCustom(filterPop)
                        .show();
                // Event 84 is logged each time the filter is opened, with the user id as its
                // single value.
                AnalyticsTracker.INSTANCE.logEvent(84,
                                new String[]{decode(0, 12, -18025)},
                                new String[]{AppState.getUserId()});
            }
        });
    }
    @Override
    public void init() {
        super.init();
        initTitleBar();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Header rows and record rows use separate layouts; the sections list object is shared,
        // not copied here.
        adapter = new LifeEventsAdapter(R.layout.common_head_life_events_new, R.layout.common_item_life_events_new, sections);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
            private static short[] ENCODED = {941, 992, 1009, 1007, 941, 998, 1003, 999, 1014, 941, 995, 1004, 995, 1006,
                    1019, 1009, 1003, 1009, 29167, 16605, -26612, 19689, -29751, 17113, 16479, 2762, 2760, 2783, 2754,
                    2756, 2757, 2815, 2770, 2779, 2766, 5604, 5601, 5626, 5623, 5628, 5579, 5616, 5617, 5600, 5621,
                    5629, 5624, -28260, -28627, 27297, 23443, -31525, 22947, 26968, 22634, 21755, -23876, 17280, 29362,
                    -30610, 21509, 30142, 27341, 23551, 25396, 25461, 30214, 18228, 17518, -20695, 17722, 29704, -27070,
                    22458, 27231, 18780, 31418, 19336, 6751, 6734, 6734, 6771, 6737, 6746, 6747, 6738, 6753, 6728, 6751,
                    6732, 6090, 6095, 6100, 6105, 6098, 6126, 6083, 6090, 6111, 6117, 6092, 6107, 6088, 4061, 4054,
                    4044, 4042, 4057, 4054, 4059, 4061, 4086, 4057, 4053, 4061, 4071, 4046, 4057, 4042};

            // Decodes a slice of ENCODED with the given XOR key
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onItemClick(@NonNull BaseAdapter2<?, ?> adapter, @NonNull View view, int position) {
                // Header rows, the date groups, return early, so only record rows navigate or log.
                LifeEventsNewSection item = LifeEventsNewActivity.this.adapter.W0(position);
                if (item.isHeader()) {
                    // 日期分组
                    return;
                }
                // Set before navigating so that onResume reloads page 1 once the user comes back,
                // picking up changes made on the next screen.
                needsRefresh = true;
                // The cast holds because filterRecords builds every non-header section from a
                // RecordsDTO.
                LifeEventEntity.RecordsDTO record = (LifeEventEntity.RecordsDTO) item.getObject();
                int type = record.getType();
                String routeName;
                // FOOD uses a fixed decoded route; every other type gets its route from
                // ActionTypeLabels.labelFor.
                if (type == ActionRecordEnum.FOOD.getType()) {
                    routeName = decode(0, 18, 898);
                } else {
                    routeName = ActionTypeLabels.labelFor(type);
                }
                // The same decoded slice is set as both the tracking token and the platform.
                AnalyticsTracker.INSTANCE.setTrackingToken(decode(18, 25, 5052));
                AnalyticsTracker.INSTANCE.setPlatform(decode(18, 25, 5052));
                // The record's type and the record itself go to the target screen as extras.
                Router.getInstance().build(routeName)
                        .withInt(decode(25, 35, 2731), type)
                        .withSerializable(decode(35, 47, 5524), record)
                        .navigation();
                String trackRouteName;
                // Picks a short tracking name per type; any type not listed, such as one added
                // later to ActionRecordEnum, falls to the last branch.
                if (type == ActionRecordEnum.FOOD.getType()) {
                    trackRouteName = decode(47, 51, 2290);
                } else if (type == ActionRecordEnum.SPORTS.getType()) {
                    trackRouteName =  decode(51, 55, 2827);
                } else if (type == ActionRecordEnum.MEDICATIONS.getType()) {
                    trackRouteName =  decode(55, 59, 8659);
                } else if (type == ActionRecordEnum.INSULIN.getType()) {
                    trackRouteName =  decode(59, 64, 2206);
                } else if (type == ActionRecordEnum.SLEEP.getType()) {
                    trackRouteName =  decode(64, 68, 5205);
                } else if (type == ActionRecordEnum.FINGER_BLOOD.getType()) {
                    trackRouteName =  decode(68, 72, 10089);
                }  else {
                    trackRouteName = decode(72, 78, 6377);
                }
                // Event 86 pairs three decoded keys with the user id, the tracking name and the
                // app key, position by position.
                AnalyticsTracker.INSTANCE.logEvent(86,
                        new String[]{decode(78, 90, 6718), decode(90, 103, 6074), decode(103, 119, 4024)},
                        new String[]{AppState.getUserId(), trackRouteName, AnalyticsTracker.INSTANCE.getAppKey()});
            }
        });
        // Inflated with no parent and handed to the adapter through Q1.
        View notDataView = LayoutInflater.from(this).inflate(R.layout.common_no_data_view, null, false);
        adapter.Q1(notDataView);
        // The first load uses whatever pageIndex the view model starts with.
        viewModel.loadLifeEvents(binding.refreshLayout);
        // 上拉加载
        binding.refreshLayout.P(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NotNull @NonNull RefreshLayout refreshlayout) {
                // Incremented before the load so that the observer sees pageIndex > 1 and appends
                // rather than clears.
                viewModel.pageIndex++;
                viewModel.loadLifeEvents(refreshlayout);
            }
        });
        // 下拉刷新
        binding.refreshLayout.g0(new OnRefreshListener() {
            @Override
            public void onRefresh(@NotNull @NonNull RefreshLayout refreshlayout) {
                // Reset to 1 so that the observer clears records before adding the fresh page.
                viewModel.pageIndex = 1;
                viewModel.loadLifeEvents(refreshlayout);
            }
        });
        // Event 83 is logged once per init, with the user id and the app key.
        AnalyticsTracker.INSTANCE.logEvent(83,
                new String[]{decode(0, 12, 24914), decode(12, 28, 25716)},
                new String[]{AppState.getUserId(), AnalyticsTracker.INSTANCE.getAppKey()});
    }
    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            // Cleared first so that the reload happens once per return, not on every resume.
            needsRefresh = false;
            viewModel.pageIndex = 1;
            viewModel.loadLifeEvents(binding.refreshLayout);
        }
    }
    private void refreshEmptyView() {
        // Driven by sections rather than records, so a filter that matches nothing shows the empty
        // view even when records are loaded.
        binding.emptyView.setVisibility(NullEmptyUtils.isEmpty5(sections) ? View.VISIBLE : View.GONE);
    }
    /**
     * 过滤打卡记录
     */
    private List<LifeEventEntity.RecordsDTO> filterRecords(List<LifeEventEntity.RecordsDTO> records) {
        // Cleared up front, so null or empty input leaves sections empty.
        sections.clear();
        if (records != null && records.size() > 0) {
            List<String> groupList = new ArrayList<>();
            for (LifeEventEntity.RecordsDTO recordsDTO : records) {
                // 筛选掉不用的类型
                if ((filterType == 0 && recordsDTO.getType() != 1)
                        || (filterType == 1 && recordsDTO.getType() != 2)
                        || (filterType == 2 && recordsDTO.getType() != 3)
                        || (filterType == 3 && recordsDTO.getType() != 4)
                        || (filterType == 4 && recordsDTO.getType() != 6)
                        || (filterType == 5 && recordsDTO.getType() != 5)
                        || (filterType == 6 && recordsDTO.getType() != 7)) {
                    // Example: with filterType 4, only records of type 6 get past this check.
                    continue;
                }
                // Records with the same formatted date share a header, made the first time that
                // date appears. Because rows are appended in input order, dates ordered A, B, A
                // give header A, record, header B, record, record, which places the second A
                // record under B.
                String dateStr = TimeFormatter.format(recordsDTO.getActionStartTime(), decode(28, 38, 3194));
                if (!groupList.contains(dateStr)) {
                    // 无当前天的记录, 存为不同天的头部
                    LifeEventsNewSection section = new LifeEventsNewSection(true, dateStr);
                    sections.add(section);
                    groupList.add(dateStr);
                }
                LifeEventsNewSection sectionVM = new LifeEventsNewSection(false, recordsDTO);
                sections.add(sectionVM);
            }
        }
        // Returns the same list it was given; the callers in this file ignore the result.
        return records;
    }
}
