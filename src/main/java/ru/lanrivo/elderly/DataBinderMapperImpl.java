package ru.lanrivo.elderly;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import unnamed.ElderlyActivityChartExtentBinding;
import unnamed.ElderlyApplyManagerBinding;
import unnamed.ElderlyDailyBsBinding2;
import unnamed.ElderlyFragmentBsmonitoringBinding;
import unnamed.ElderlyMainActivityBinding;
import unnamed.ElderlyPersonalBinding;
import unnamed.ElderlyPersonalDataEditBinding;
import unnamed.ElderlyReportActivityBindingImpl;
import unnamed.ElderlyViewReportActivityBinding;
import unnamed.ElderlyToggleActivityBinding;
import unnamed.IncludedChild1Binding;
import unnamed.IncludedChild2Binding;

/**
 * The care (elderly) module's table from layout to binding class, checked against the root view's
 * layout tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.elderly_fragment_dailybs) {
            if ("layout/elderly_fragment_dailybs_0".equals(tag)) return new ElderlyDailyBsBinding2((unnamed.DataBindingComponent) bindingComponent, view);
            throw new IllegalArgumentException("The tag for elderly_fragment_dailybs is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.elderly_fragment_dailybs_child1) {
            if ("layout/elderly_fragment_dailybs_child1_0".equals(tag)) return new IncludedChild1Binding(bindingComponent, view);
            throw new IllegalArgumentException("The tag for elderly_fragment_dailybs_child1 is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.elderly_fragment_dailybs_child2) {
            if ("layout/elderly_fragment_dailybs_child2_0".equals(tag)) return new IncludedChild2Binding(bindingComponent, view);
            throw new IllegalArgumentException("The tag for elderly_fragment_dailybs_child2 is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.elderly_activity_toggle) {
            if ("layout/elderly_activity_toggle_0".equals(tag)) return new ElderlyToggleActivityBinding(bindingComponent, view);
            throw new IllegalArgumentException("The tag for elderly_activity_toggle is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.elderly_main_activity) {
            if ("layout/elderly_main_activity_0".equals(tag)) return new ElderlyMainActivityBinding(bindingComponent, view);
            throw new IllegalArgumentException("The tag for elderly_main_activity is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.elderly_fragment_personal) {
            if ("layout/elderly_fragment_personal_0".equals(tag)) return new ElderlyPersonalBinding((unnamed.DataBindingComponent) bindingComponent, view);
            throw new IllegalArgumentException("The tag for elderly_fragment_personal is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.elderly_activity_personal_data_edit) {
            if ("layout/elderly_activity_personal_data_edit_0".equals(tag)) return new ElderlyPersonalDataEditBinding(bindingComponent, view);
            throw new IllegalArgumentException("The tag for elderly_activity_personal_data_edit is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.elderly_activity_report) {
            if ("layout/elderly_activity_report_0".equals(tag)) return new ElderlyReportActivityBindingImpl(bindingComponent, view);
            throw new IllegalArgumentException("The tag for elderly_activity_report is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.elderly_activity_view_report) {
            if ("layout/elderly_activity_view_report_0".equals(tag)) return new ElderlyViewReportActivityBinding(bindingComponent, view);
            throw new IllegalArgumentException("The tag for elderly_activity_view_report is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.elderly_activity_apply_manager) {
            if ("layout/elderly_activity_apply_manager_0".equals(tag)) return new ElderlyApplyManagerBinding(bindingComponent, view);
            throw new IllegalArgumentException("The tag for elderly_activity_apply_manager is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.elderly_activity_chart_extent) {
            if ("layout/elderly_activity_chart_extent_0".equals(tag)) return new ElderlyActivityChartExtentBinding(bindingComponent, view);
            throw new IllegalArgumentException("The tag for elderly_activity_chart_extent is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.elderly_fragment_bsmonitoring) {
            if ("layout/elderly_fragment_bsmonitoring_0".equals(tag)) return new ElderlyFragmentBsmonitoringBinding(bindingComponent, view);
            throw new IllegalArgumentException("The tag for elderly_fragment_bsmonitoring is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/elderly_fragment_bsmonitoring_0".equals(tag)) return R.layout.elderly_fragment_bsmonitoring;
        if ("layout/elderly_fragment_dailybs_0".equals(tag)) return R.layout.elderly_fragment_dailybs;
        if ("layout/elderly_fragment_dailybs_child1_0".equals(tag)) return R.layout.elderly_fragment_dailybs_child1;
        if ("layout/elderly_fragment_dailybs_child2_0".equals(tag)) return R.layout.elderly_fragment_dailybs_child2;
        if ("layout/elderly_activity_toggle_0".equals(tag)) return R.layout.elderly_activity_toggle;
        if ("layout/elderly_main_activity_0".equals(tag)) return R.layout.elderly_main_activity;
        if ("layout/elderly_fragment_personal_0".equals(tag)) return R.layout.elderly_fragment_personal;
        if ("layout/elderly_activity_personal_data_edit_0".equals(tag)) return R.layout.elderly_activity_personal_data_edit;
        if ("layout/elderly_activity_report_0".equals(tag)) return R.layout.elderly_activity_report;
        if ("layout/elderly_activity_view_report_0".equals(tag)) return R.layout.elderly_activity_view_report;
        if ("layout/elderly_activity_apply_manager_0".equals(tag)) return R.layout.elderly_activity_apply_manager;
        if ("layout/elderly_activity_chart_extent_0".equals(tag)) return R.layout.elderly_activity_chart_extent;
        return 0;
    }
}
