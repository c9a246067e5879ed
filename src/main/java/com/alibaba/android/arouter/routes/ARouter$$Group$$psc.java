package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of group "psc", from the @Route paths of its screens (this group's generated table was
 * missing). A screen whose class is not built is left out of the atlas.
 */
public class ARouter$$Group$$psc implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    RouteTables.put(atlas, RouteType.FRAGMENT, "unnamed.PersonalCenterFragment", "/psc/Psc", "psc");
  }
}
