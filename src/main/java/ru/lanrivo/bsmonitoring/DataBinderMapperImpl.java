package ru.lanrivo.bsmonitoring;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.HashMap;
import java.util.Map;

import unnamed.BsmonitoringActivityEventsListBinding;
import unnamed.BsmonitoringFragmentEcoBindingImpl;
import unnamed.DataBindingComponent;
import unnamed.EcoChildSensorBindingImpl;
import unnamed.SensorChildBindingImpl;
import unnamed.SleepRecordBindingImpl;
import unnamed.bp1;

/**
 * Maps this module's data-binding layouts to their binding classes. Layouts it does not own give
 * null or 0, so the merged mapper moves on to the next module.
 */
public class DataBinderMapperImpl extends bp1 {
    private static final int LAYOUT_FRAGMENT_ECO = 1;
    private static final int LAYOUT_ECO_CHILD_CHART = 2;
    private static final int LAYOUT_ECO_CHILD_SENSOR = 3;
    private static final int LAYOUT_EVENTS_LIST = 4;
    private static final int LAYOUT_SLEEP_RECORD = 5;

    private static final SparseIntArray LOCAL_IDS = new SparseIntArray();
    private static final Map<String, Integer> LAYOUTS_BY_TAG = new HashMap<>();

    static {
        LOCAL_IDS.put(R.layout.bsmonitoring_fragment_eco, LAYOUT_FRAGMENT_ECO);
        LOCAL_IDS.put(R.layout.bsmonitoring_fragment_eco_child_chart, LAYOUT_ECO_CHILD_CHART);
        LOCAL_IDS.put(R.layout.bsmonitoring_fragment_eco_child_sensor, LAYOUT_ECO_CHILD_SENSOR);
        LOCAL_IDS.put(R.layout.bsmonitoring_activity_events_list, LAYOUT_EVENTS_LIST);
        LOCAL_IDS.put(R.layout.bsmonitoring_activity_sleep_record, LAYOUT_SLEEP_RECORD);
        LAYOUTS_BY_TAG.put("layout/bsmonitoring_fragment_eco_0", R.layout.bsmonitoring_fragment_eco);
        LAYOUTS_BY_TAG.put("layout/bsmonitoring_fragment_eco_child_chart_0", R.layout.bsmonitoring_fragment_eco_child_chart);
        LAYOUTS_BY_TAG.put("layout/bsmonitoring_fragment_eco_child_sensor_0", R.layout.bsmonitoring_fragment_eco_child_sensor);
        LAYOUTS_BY_TAG.put("layout/bsmonitoring_activity_events_list_0", R.layout.bsmonitoring_activity_events_list);
        LAYOUTS_BY_TAG.put("layout/bsmonitoring_activity_sleep_record_0", R.layout.bsmonitoring_activity_sleep_record);
    }

    @Override
    public String b(int id) {
        return null;
    }

    @Override
    public ViewDataBinding c(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localId = LOCAL_IDS.get(layoutId);
        if (localId == 0) {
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
        switch (localId) {
            case LAYOUT_FRAGMENT_ECO:
                return new BsmonitoringFragmentEcoBindingImpl(bindingComponent, view);
            case LAYOUT_ECO_CHILD_CHART:
                return new SensorChildBindingImpl(bindingComponent, view);
            case LAYOUT_ECO_CHILD_SENSOR:
                return new EcoChildSensorBindingImpl(bindingComponent, view);
            case LAYOUT_EVENTS_LIST:
                return new BsmonitoringActivityEventsListBinding(bindingComponent, view);
            default:
                return new SleepRecordBindingImpl(bindingComponent, view);
        }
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
