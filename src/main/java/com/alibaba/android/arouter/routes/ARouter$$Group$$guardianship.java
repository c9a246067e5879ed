package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of group "guardianship", from the @Route paths of its screens (the generated table waits
 * in pending/ until every screen it names is built; the three screens whose sources are missing,
 * AccountDeviceManagerActivity, FullScreenActivity and SetDefaultShowUserActivity, carry no @Route
 * path to list). A screen whose class is not built is left out of the atlas.
 */
public class ARouter$$Group$$guardianship implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    RouteTables.put(atlas, RouteType.FRAGMENT, "unnamed.GuardianshipHomeFragment", "/guardianship/home", "guardianship");
    RouteTables.put(atlas, RouteType.FRAGMENT, "unnamed.EcoGuardianshipHomeFragment", "/guardianship/eco/home", "guardianship");
    RouteTables.put(atlas, RouteType.FRAGMENT, "unnamed.PersonalCenterFragment2", "/guardianship/personal/center", "guardianship");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.guardianship.activity.RelativesReminderDetailActivity", "/guardianship/relatives/reminder/detail", "guardianship");
  }
}
