package ru.lanrivo.guardianship;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import unnamed.DataBindingComponent;
import unnamed.EcoGuardianshipBinding;
import unnamed.EcoGuardianshipHomeBinding;
import unnamed.FragmentBloodsugarAnalysisBindingImpl;
import unnamed.PersonalCenterBinding;
import unnamed.GuardianshipEcoChildSensorBindingImpl;
import unnamed.GuardianshipChild3BindingImpl;
import unnamed.GuardianshipFragmentChild2BindingImpl;
import unnamed.GuardianshipHomeBinding;
import unnamed.GuardianshipHomeBinding2;
import unnamed.RelativesReminderDetailBinding;
import unnamed.SetDefaultShowBinding;

/**
 * The family-follow (guardianship) module's table from layout to binding class, checked against
 * the root view's layout tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.guardianship_activity_relatives_reminder_detail) {
            if ("layout/guardianship_activity_relatives_reminder_detail_0".equals(tag)) return new RelativesReminderDetailBinding((DataBindingComponent) bindingComponent, view);
            throw new IllegalArgumentException("The tag for guardianship_activity_relatives_reminder_detail is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.guardianship_activity_set_default_show_user) {
            if ("layout/guardianship_activity_set_default_show_user_0".equals(tag)) return new SetDefaultShowBinding((DataBindingComponent) bindingComponent, view);
            throw new IllegalArgumentException("The tag for guardianship_activity_set_default_show_user is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.guardianship_fragment_home) {
            if ("layout/guardianship_fragment_home_0".equals(tag)) return new GuardianshipHomeBinding((DataBindingComponent) bindingComponent, view);
            throw new IllegalArgumentException("The tag for guardianship_fragment_home is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.guardianship_fragment_child1) {
            if ("layout/guardianship_fragment_child1_0".equals(tag)) return new GuardianshipHomeBinding2((DataBindingComponent) bindingComponent, view);
            throw new IllegalArgumentException("The tag for guardianship_fragment_child1 is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.guardianship_fragment_child2) {
            if ("layout/guardianship_fragment_child2_0".equals(tag)) return new GuardianshipFragmentChild2BindingImpl(bindingComponent, view);
            throw new IllegalArgumentException("The tag for guardianship_fragment_child2 is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.guardianship_fragment_child3) {
            if ("layout/guardianship_fragment_child3_0".equals(tag)) return new GuardianshipChild3BindingImpl(bindingComponent, view);
            throw new IllegalArgumentException("The tag for guardianship_fragment_child3 is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.guardianship_fragment_personal_center) {
            if ("layout/guardianship_fragment_personal_center_0".equals(tag)) return new PersonalCenterBinding((DataBindingComponent) bindingComponent, view);
            throw new IllegalArgumentException("The tag for guardianship_fragment_personal_center is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.guardianship_fragment_eco_home) {
            if ("layout/guardianship_fragment_eco_home_0".equals(tag)) return new EcoGuardianshipHomeBinding((DataBindingComponent) bindingComponent, view);
            throw new IllegalArgumentException("The tag for guardianship_fragment_eco_home is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.guardianship_fragment_eco_child_sensor) {
            if ("layout/guardianship_fragment_eco_child_sensor_0".equals(tag)) return new GuardianshipEcoChildSensorBindingImpl(bindingComponent, view);
            throw new IllegalArgumentException("The tag for guardianship_fragment_eco_child_sensor is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.guardianship_fragment_eco_child_chart) {
            if ("layout/guardianship_fragment_eco_child_chart_0".equals(tag)) return new EcoGuardianshipBinding(bindingComponent, view);
            throw new IllegalArgumentException("The tag for guardianship_fragment_eco_child_chart is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.guardianship_fragment_bloodsugar_analysis) {
            if ("layout/guardianship_fragment_bloodsugar_analysis_0".equals(tag)) return new FragmentBloodsugarAnalysisBindingImpl(bindingComponent, view);
            throw new IllegalArgumentException("The tag for guardianship_fragment_bloodsugar_analysis is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.guardianship_layout_chart) {
            if ("layout/guardianship_layout_chart_0".equals(tag)) return new unnamed.ChartLayoutBinding((DataBindingComponent) bindingComponent, view);
            throw new IllegalArgumentException("The tag for guardianship_layout_chart is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/guardianship_activity_relatives_reminder_detail_0".equals(tag)) return R.layout.guardianship_activity_relatives_reminder_detail;
        if ("layout/guardianship_activity_set_default_show_user_0".equals(tag)) return R.layout.guardianship_activity_set_default_show_user;
        if ("layout/guardianship_fragment_home_0".equals(tag)) return R.layout.guardianship_fragment_home;
        if ("layout/guardianship_fragment_child1_0".equals(tag)) return R.layout.guardianship_fragment_child1;
        if ("layout/guardianship_fragment_child2_0".equals(tag)) return R.layout.guardianship_fragment_child2;
        if ("layout/guardianship_fragment_child3_0".equals(tag)) return R.layout.guardianship_fragment_child3;
        if ("layout/guardianship_fragment_personal_center_0".equals(tag)) return R.layout.guardianship_fragment_personal_center;
        if ("layout/guardianship_fragment_eco_home_0".equals(tag)) return R.layout.guardianship_fragment_eco_home;
        if ("layout/guardianship_fragment_eco_child_sensor_0".equals(tag)) return R.layout.guardianship_fragment_eco_child_sensor;
        if ("layout/guardianship_fragment_eco_child_chart_0".equals(tag)) return R.layout.guardianship_fragment_eco_child_chart;
        if ("layout/guardianship_fragment_bloodsugar_analysis_0".equals(tag)) return R.layout.guardianship_fragment_bloodsugar_analysis;
        if ("layout/guardianship_layout_chart_0".equals(tag)) return R.layout.guardianship_layout_chart;
        return 0;
    }
}
