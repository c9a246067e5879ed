/*
 * Shows a full-screen chart that stacks one glucose line per selected day, with a grid legend of
 * the days drawn. init injects dateBeans from the launching intent, sets up the chart and legend,
 * sets the x range from the first bean's end time, and asks the view model for data. When
 * chartData arrives, each selected bean whose list at the same index is non-empty gets a line and
 * is appended to selectedBeans, which the legend adapter displays.
 */
package ru.lanrivo.dailytrendchart;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.BloodGlucoseEntity.MultiDayDateBean;
import ru.lanrivo.dailytrendchart.viewmodel.MultiDayStackViewModel;

import unnamed.AppState;
import unnamed.BloodGlucoseChartUtil;
import unnamed.MultiDayDateAdapter2;
import unnamed.MultiDayStackFullScreenBinding;
import unnamed.NullEmptyUtils;
import unnamed.Observer3;
import unnamed.Router;

@Route(path = "/multi/day/stack/fullscreen")
public class MultiDayStackFullScreenActivity extends BaseActivity<MultiDayStackFullScreenBinding, MultiDayStackViewModel> {
    public long startMillis, rangeEndMillis;
    public MultiDayDateAdapter2 legendAdapter;
    /**
     * Shared with legendAdapter, so appending to it and calling notifyDataSetChanged updates the
     * legend.
     */
    public List<MultiDayDateBean> selectedBeans = new ArrayList<>();
    @Autowired(name = "list")
    public ArrayList<MultiDayDateBean> dateBeans;

    @Override
    public int getLayoutId() {
        return R.layout.dailytrendchart_activity_multi_day_stack_full;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void observeLiveData() {
        super.observeLiveData();
        viewModel.chartData.observe(this, (Observer3<List<List<BloodGlucoseEntity>>>) res -> {

            // When isEmpty5 reports the result empty, nothing is drawn and the legend is left as
            // it was.
            if (NullEmptyUtils.isEmpty5(res)) return;

            // res is indexed by position in dateBeans, so its lists must follow dateBeans' order;
            // unselected days are skipped without being read.
            for (int i = 0; i < dateBeans.size(); i++) {
                MultiDayDateBean bean = dateBeans.get(i);
                if (!bean.isSelect()) continue;
                List<BloodGlucoseEntity> entities = res.get(i);
                if (NullEmptyUtils.isNotEmpty(entities)) {
                    selectedBeans.add(bean);
                    BloodGlucoseChartUtil.addDayLineForPosition(this, binding.chart,
                            AppState.getUserId(), dateBeans, i, entities);
                }
            }
            legendAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void init() {
        super.init();
        // Must run before the dateBeans check below, since injection is what fills dateBeans.
        Router.getInstance().inject(this);
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        BloodGlucoseChartUtil.setupBasicChart(this, binding.chart, false);
        BloodGlucoseChartUtil.setupAxes(binding.chart, false);
        BloodGlucoseChartUtil.setCustomYAxisRenderer(binding.chart, AppState.getLowThreshold(),
                AppState.getHighThreshold());

        // Eight legend entries per row.
        binding.legendList.setLayoutManager(new GridLayoutManager(this, 8));
        legendAdapter = new MultiDayDateAdapter2(R.layout.dailytrendchart_item_legend, selectedBeans);
        binding.legendList.setAdapter(legendAdapter);

        if (NullEmptyUtils.isNotEmpty(dateBeans)) {
            // The first bean's end time passes through roundUpToHourMinutes for the upper bound,
            // then subtractHourMinutes with 24 for the lower bound.
            long maxTime = BloodGlucoseChartUtil.roundUpToHourMinutes(dateBeans.get(0).getEndMills());
            long minTime = BloodGlucoseChartUtil.subtractHourMinutes(maxTime, 24);
            binding.chart.getXAxis().f0(maxTime);
            binding.chart.getXAxis().i0(minTime);
            // startMillis and rangeEndMillis repeat the same two values given to the x axis.
            startMillis = BloodGlucoseChartUtil.roundUpToHourMinutes(dateBeans.get(0).getEndMills());
            rangeEndMillis = BloodGlucoseChartUtil.subtractHourMinutes(startMillis, 24);
        }
        viewModel.requestData();
    }
}
