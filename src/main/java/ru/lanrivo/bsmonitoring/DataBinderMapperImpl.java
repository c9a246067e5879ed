package ru.lanrivo.bsmonitoring;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import unnamed.AddCustomFoodBinding;
import unnamed.DietAnalysisBindingImpl;
import unnamed.ActivityAddFoodBinding;
import unnamed.FoodFragmentBinding;
import unnamed.AddFoodPopBinding;
import unnamed.ActivityFingerBloodBinding;
import unnamed.ActivityMessageCenterBinding;
import unnamed.BsmonitoringActivityAddMedicationRecordBinding;
import unnamed.BsmonitoringActivityMedicationTrackingBinding;
import unnamed.BsmonitoringActivityChangeDeviceBinding;
import unnamed.BsmonitoringActivityChartExtendBinding;
import unnamed.BsmonitoringActivityEventsListBinding;
import unnamed.BsmonitoringActivityHistorySameDietBinding;
import unnamed.EcoFragmentBinding;
import unnamed.FoodSearchBinding;
import unnamed.DrugSearchBinding;
import unnamed.HealthStatusRecordBinding;
import unnamed.DataBindingComponent;
import unnamed.DrugSelectionBindingImpl;
import unnamed.EcoChildSensorBindingImpl;
import unnamed.MdAndInsulinBindingImpl;
import unnamed.MotionRecordBinding;
import unnamed.SensorChildBindingImpl;
import unnamed.SleepRecordBindingImpl;
import unnamed.YearReportBinding;
import unnamed.bp1;

/**
 * Maps this module's data-binding layouts to their binding classes. Layouts it does not own give
 * null or 0, so the merged mapper moves on to the next module.
 */
public class DataBinderMapperImpl extends bp1 {
    private static final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDINGS = new SparseArray<>();
    private static final Map<String, Integer> LAYOUTS_BY_TAG = new HashMap<>();

    private static void add(int layoutId, String name, BiFunction<DataBindingComponent, View, ViewDataBinding> binding) {
        BINDINGS.put(layoutId, binding);
        LAYOUTS_BY_TAG.put("layout/" + name + "_0", layoutId);
    }

    static {
        add(R.layout.bsmonitoring_fragment_eco, "bsmonitoring_fragment_eco", EcoFragmentBinding::new);
        add(R.layout.bsmonitoring_fragment, "bsmonitoring_fragment", unnamed.BsmonitoringFragmentBinding::new);
        add(R.layout.bsmonitoring_monitoring, "bsmonitoring_monitoring", unnamed.BsMonitoringBinding::new);
        add(R.layout.bsmonitoring_fragment_eco_child_chart, "bsmonitoring_fragment_eco_child_chart", SensorChildBindingImpl::new);
        add(R.layout.bsmonitoring_fragment_eco_child_sensor, "bsmonitoring_fragment_eco_child_sensor", EcoChildSensorBindingImpl::new);
        add(R.layout.bsmonitoring_activity_events_list, "bsmonitoring_activity_events_list", BsmonitoringActivityEventsListBinding::new);
        add(R.layout.bsmonitoring_activity_sleep_record, "bsmonitoring_activity_sleep_record", SleepRecordBindingImpl::new);
        add(R.layout.bsmonitoring_activity_change_device, "bsmonitoring_activity_change_device", BsmonitoringActivityChangeDeviceBinding::new);
        add(R.layout.bsmonitoring_activity_finger_blood, "bsmonitoring_activity_finger_blood", ActivityFingerBloodBinding::new);
        add(R.layout.bsmonitoring_activity_chart_extend, "bsmonitoring_activity_chart_extend", BsmonitoringActivityChartExtendBinding::new);
        add(R.layout.bsmonitoring_activity_motion_record, "bsmonitoring_activity_motion_record", MotionRecordBinding::new);
        add(R.layout.bsmonitoring_health_status_record, "bsmonitoring_health_status_record", HealthStatusRecordBinding::new);
        add(R.layout.bsmonitoring_activity_drug_selection, "bsmonitoring_activity_drug_selection", DrugSelectionBindingImpl::new);
        add(R.layout.bsmonitoring_activity_add_medication_record, "bsmonitoring_activity_add_medication_record", BsmonitoringActivityAddMedicationRecordBinding::new);
        add(R.layout.bsmonitoring_activity_md_insulin, "bsmonitoring_activity_md_insulin", MdAndInsulinBindingImpl::new);
        add(R.layout.bsmonitoring_activity_diet_record, "bsmonitoring_activity_diet_record", unnamed.DietRecordBinding::new);
        add(R.layout.bsmonitoring_activity_drug_search, "bsmonitoring_activity_drug_search", DrugSearchBinding::new);
        add(R.layout.bsmonitoring_activity_message_center, "bsmonitoring_activity_message_center", ActivityMessageCenterBinding::new);
        add(R.layout.bsmonitoring_layout_msg_center_year_report, "bsmonitoring_layout_msg_center_year_report", YearReportBinding::new);
        add(R.layout.bsmonitoring_layout_msg_center_bs, "bsmonitoring_layout_msg_center_bs", unnamed.MessageCenterBinding3::new);
        add(R.layout.bsmonitoring_layout_msg_center_user_pb_rs, "bsmonitoring_layout_msg_center_user_pb_rs", unnamed.MessageCenterBinding4::new);
        add(R.layout.bsmonitoring_activity_food_search, "bsmonitoring_activity_food_search", FoodSearchBinding::new);
        add(R.layout.bsmonitoring_activity_add_custom_food, "bsmonitoring_activity_add_custom_food", AddCustomFoodBinding::new);
        add(R.layout.bsmonitoring_activity_add_food_pop, "bsmonitoring_activity_add_food_pop", AddFoodPopBinding::new);
        add(R.layout.bsmonitoring_activity_add_food, "bsmonitoring_activity_add_food", ActivityAddFoodBinding::new);
        add(R.layout.bsmonitoring_fragment_food, "bsmonitoring_fragment_food", FoodFragmentBinding::new);
        add(R.layout.bsmonitoring_activity_history_same_diet, "bsmonitoring_activity_history_same_diet", BsmonitoringActivityHistorySameDietBinding::new);
        add(R.layout.bsmonitoring_activity_diet_analysis, "bsmonitoring_activity_diet_analysis", DietAnalysisBindingImpl::new);
        add(R.layout.bsmonitoring_activity_medication_tracking, "bsmonitoring_activity_medication_tracking", BsmonitoringActivityMedicationTrackingBinding::new);
        add(R.layout.bsmonitoring_activity_insulin_record, "bsmonitoring_activity_insulin_record", unnamed.BsmonitoringActivityInsulinRecordBinding::new);
        add(R.layout.bsmonitoring_activity_medicine, "bsmonitoring_activity_medicine", unnamed.ActionEventBinding::new);
        add(R.layout.bsmonitoring_activity_medication_record, "bsmonitoring_activity_medication_record", unnamed.MedicationRecordBinding::new);
        add(R.layout.bsmonitoring_fragment_line_chart, "bsmonitoring_fragment_line_chart", unnamed.LineChartFragmentBinding::new);
    }

    @Override
    public String b(int id) {
        return null;
    }

    @Override
    public ViewDataBinding c(DataBindingComponent bindingComponent, View view, int layoutId) {
        BiFunction<DataBindingComponent, View, ViewDataBinding> binding = BINDINGS.get(layoutId);
        if (binding == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        Integer tagLayout = LAYOUTS_BY_TAG.get(tag);
        if (tagLayout == null || tagLayout != layoutId) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        return binding.apply(bindingComponent, view);
    }

    @Override
    public ViewDataBinding d(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int e(String tag) {
        Integer layoutId = tag == null ? null : LAYOUTS_BY_TAG.get(tag);
        return layoutId == null ? 0 : layoutId;
    }
}
