/*
 * Shows a report card and a two-tab pager, and sends the user on to a report page once a result
 * comes back. Creating the view builds the tabs, wires the action button and asks the view model
 * for the report; showing the fragment again asks again. The reportData observer shows the card
 * only for status 3, stores the bean in report and syncs the red dot with the saved read flag. A
 * click fetches a result for that report's id, and the resultData observer then marks the report
 * read, hides the dot, posts the dot state on the bus and routes onward.
 */
package ru.lanrivo.dailytrendchart;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ru.lanrivo.common.entity.Device.ReportBean;
import ru.lanrivo.common.entity.RedDotBean;
import ru.lanrivo.common.entity.rxbusbean.RxBusHomeBean;
import ru.lanrivo.common.entity.rxbusbean.RxBusHomeType;
import ru.lanrivo.dailytrendchart.viewmodel.DailyTrendChartViewModel;

import unnamed.AppState;
import unnamed.Analytics;
import unnamed.BR3;
import unnamed.BaseMvvmFragment;
import unnamed.DailyTrendChartBinding;
import unnamed.RxBusManager;
import unnamed.Router;
import unnamed.ColorUtils;
import unnamed.ScenesFragment;
import unnamed.ViewStyleHelper;

@Deprecated
public class DailyTrendChartFragment extends BaseMvvmFragment<DailyTrendChartBinding, DailyTrendChartViewModel> {

    // 经 XOR 编码的字符串数据
    private static short[] ENCODED = {4678, 4633, 4620, 4635, 4634, 4614, 4615, 4616, 4613, 4678, 4618, 4620, 4615, 4637,
            4620, 4635, 4678, 4639, 4608, 4620, 4638, 4678, 4635, 4620, 4633, 4614, 4635, 4637, 9336, 9327, 9338, 9317,
            9336, 9342, 9311, 9336, 9318, 4461};

    public ReportBean report;

    /**
     * Builds a string from ENCODED[start] up to but not including ENCODED[end], XORing each short
     * with key and casting it to char; for example, (37, 38, key) yields one character.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dailytrendchart_fragment;
    }

    @Override
    public int getVariableId() {
        return BR3.dailyTrendChartViewModel;
    }

    @Override
    public void init() {
        ViewStyleHelper.apply(binding.toolbar);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tabs are built before the first fetch, so the pager exists when report data starts
        // arriving.
        setupTabs();
        setupListeners();
        refreshData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again, so hide/show switching re-reads the
        // report state.
        if (!hidden) {
            refreshData();
        }
    }

    public final void refreshData() {
        viewModel.fetchReport();
    }

    public final void setupTabs() {
        String[] stitle = new String[2];
        stitle[0] = getActivity().getString(R.string.dailytrendchart_finger_blood_analysis_dynamic_analysis);
        stitle[1] = getActivity().getString(R.string.dailytrendchart_finger_blood_analysis_finger_blood_analysis);

        // Page count comes from stitle.length, which is 2: position 0 gets AgpAtlasFragment and
        // every other position gets ScenesFragment.
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    return new AgpAtlasFragment();
                }
                return new ScenesFragment();
            }

            @Override
            public int getItemCount() {
                return stitle.length;
            }
        });

        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> {
                    // Inflated with a null parent and then set as the tab's custom view; the
                    // selection listener below looks up tv_tab_item inside that view.
                    View view = LayoutInflater.from(getActivity())
                            .inflate(R.layout.dailytrendchart_tab_custom_item, null, false);
                    TextView tvTab = view.findViewById(R.id.tv_tab_item);
                    tab.setCustomView(view);

                    tvTab.setText(stitle[position]);
                }).attach();


        // attach() has already created the tabs, so tab 0 has its custom view by now. Tab 0 is
        // selected before the listener is added and gets no callback, so its selected style is set
        // here; the other tab keeps its layout style until it is first unselected.
        TextView tvTabSelect = binding.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_item);
        setSelectedTabStyle(tvTabSelect);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tvTab = tab.getCustomView().findViewById(R.id.tv_tab_item);
                setSelectedTabStyle(tvTab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvTab = tab.getCustomView().findViewById(R.id.tv_tab_item);
                setUnselectedTabStyle(tvTab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public final void setupListeners() {
        binding.actionView.setOnClickListener(this::onViewReportClick);
    }

    // 点击按钮逻辑
    private void onViewReportClick(View view) {
        // report is assigned only in the reportData branch for status 3. Its id must be a decimal
        // string, because Long.parseLong throws NumberFormatException for anything else.
        viewModel.fetchResult(Long.parseLong(report.getId()));
    }

    // 展现或隐藏红点
    public final void updateRedDot(boolean markAsRead) {
        // true hides the dot and false shows it. In both cases a RED_DOT event of type 1 is then
        // posted with the same hide flag, so bus subscribers follow this view's state.
        if (markAsRead) {
            binding.redDotView.hide();
        } else {
            binding.redDotView.show(decodeString(37, 38, 4444));
        }

        RedDotBean dotBean = new RedDotBean();
        dotBean.setType(1);
        dotBean.setHide(markAsRead);

        RxBusHomeBean rxBusHomeBean = new RxBusHomeBean();
        rxBusHomeBean.setRxBusType(RxBusHomeType.RED_DOT);
        rxBusHomeBean.setRedDotBean(dotBean);
        RxBusManager.getInstance().post(rxBusHomeBean);
    }

    // 页面跳转
    private void navigateToReport(String resultCode) {
        // Marks the report read under its id as a string and hides the dot, so the next reportData
        // pass reads isRead as true. Routing below still runs when report is null.
        if (report != null) {
            AppState.setReportRead(String.valueOf(report.getId()), true);
            updateRedDot(true);

            Analytics.INSTANCE.setChannelName(String.valueOf(report.getId()));
        }
        Router.getInstance().build(decodeString(0, 28, 4713))
                .withString(decodeString(28, 37, 9226), resultCode).navigation();
    }

    @Override
    public void observeLiveData() {
        viewModel.reportData.observe(this, analysisBean -> {
            // Any status other than 3, or a null bean, hides the whole card and leaves report and
            // the dot as they were.
            if (analysisBean == null || analysisBean.getStatus() != 3) {
                binding.reportContainer.setVisibility(View.GONE);
                return;
            }
            binding.reportContainer.setVisibility(View.VISIBLE);
            binding.titleView.setText(getActivity().getString(R.string.dailytrendchart_bs_report_generate));
            binding.actionView.setText(getActivity().getString(R.string.dailytrendchart_view_report));

            report = analysisBean;
            boolean isRead = AppState.isReportRead(String.valueOf(analysisBean.getId()));
            // 报告红点状态处理
            updateRedDot(isRead);
        });
        viewModel.resultData.observe(this, this::navigateToReport);
    }

    /**
     * Selected tabs are bold, 22sp and black; unselected ones are bold, 14sp and color_666. Only
     * size and colour differ.
     */
    public final void setSelectedTabStyle(TextView view) {
        view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
        view.setTextColor(ColorUtils.getColor(getActivity(), R.color.black));
    }

    public final void setUnselectedTabStyle(TextView view) {
        view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        view.setTextColor(ColorUtils.getColor(getActivity(), R.color.color_666));
    }
}
