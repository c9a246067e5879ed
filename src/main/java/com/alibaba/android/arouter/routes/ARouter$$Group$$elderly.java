package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of group "elderly", from the @Route paths of its screens (the generated table waits in
 * pending/ until every screen it names is built). A screen whose class is not built is left out
 * of the atlas.
 */
public class ARouter$$Group$$elderly implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.elderly.ElderlyMainActivity", "/elderly/main", "elderly");
    RouteTables.put(atlas, RouteType.FRAGMENT, "unnamed.BloodSugarMonitorFragment", "/elderly/bsm", "elderly");
    RouteTables.put(atlas, RouteType.FRAGMENT, "unnamed.DailyBsFragment", "/elderly/dbs", "elderly");
    RouteTables.put(atlas, RouteType.FRAGMENT, "unnamed.ElderlyPersonalFragment", "/elderly/psc", "elderly");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.elderly.bsmonitoring.ElderlyChartExtendActivity", "/elderly/chart/extend", "elderly");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.elderly.personalcenter.activity.ElderlyPersonalDataEditActivity", "/elderly/data/edit", "elderly");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.elderly.personalcenter.activity.ElderlyApplyManagerActivity", "/elderly/apply/manager", "elderly");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.elderly.personalcenter.activity.ElderlyToggleActivity", "/elderly/open/careedition", "elderly");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.elderly.personalcenter.activity.ElderlyReportActivity", "/elderly/report", "elderly");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.elderly.personalcenter.activity.ElderlyViewReportActivity", "/elderly/view/report", "elderly");
  }
}
