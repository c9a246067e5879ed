package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of group "bsm", from the @Route paths of its built screens (the generated table waits in
 * pending/ until every screen it names is built).
 */
public class ARouter$$Group$$bsm implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    RouteTables.put(atlas, RouteType.FRAGMENT, "ru.lanrivo.bsmonitoring.BsMonitoringEcoFragment", "/bsm/Bsm/eco", "bsm");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.bsmonitoring.activity.AddCustomFoodActivity", "/bsm/add/custom/food", "bsm");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.bsmonitoring.activity.AddFoodPopActivity", "/bsm/add/food/pop", "bsm");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.bsmonitoring.activity.AddFoodActivity", "/bsm/add/foot", "bsm");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.bsmonitoring.activity.AddMedicationRecordActivity", "/bsm/add/medication/record", "bsm");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.bsmonitoring.activity.ChangeDeviceActivity", "/bsm/change/device", "bsm");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.bsmonitoring.activity.ChartExtendActivity", "/bsm/chart/extend", "bsm");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.bsmonitoring.activity.DietRecordActivity", "/bsm/diet/record", "bsm");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.bsmonitoring.activity.DrugSearchActivity", "/bsm/drug/search", "bsm");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.bsmonitoring.activity.DrugSelectionActivity", "/bsm/drug/selection", "bsm");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.bsmonitoring.activity.InsulinRecordActivity", "/bsm/insulin/record", "bsm");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.bsmonitoring.activity.MedicationRecordActivity", "/bsm/medication/record", "bsm");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.bsmonitoring.activity.DietAnalysisActivity", "/bsm/diet/analysis", "bsm");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.bsmonitoring.activity.EventsListActivity", "/bsm/events/list", "bsm");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.bsmonitoring.activity.FingerBloodRecordActivity", "/bsm/finger/blood/record", "bsm");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.bsmonitoring.activity.FoodSearchActivity", "/bsm/food/search", "bsm");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.bsmonitoring.activity.HistorySameDietActivity", "/bsm/History/SameDiet", "bsm");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.bsmonitoring.activity.HealthStatusRecordActivity", "/bsm/health/status/record", "bsm");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.bsmonitoring.activity.MdAndInsulinActivity", "/bsm/md/and/insulin", "bsm");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.bsmonitoring.activity.MedicationTrackingActivity", "/bsm/Medication/tracking", "bsm");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.bsmonitoring.activity.MessageCenterActivity", "/bsm/message/center", "bsm");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.bsmonitoring.activity.MotionRecordActivity", "/bsm/motion/record", "bsm");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.bsmonitoring.activity.SleepRecordActivity", "/bsm/sleep/record", "bsm");
  }
}
