package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of group "common", from the @Route paths of its screens (this group's generated table was
 * missing). A screen whose class is not built is left out of the atlas.
 */
public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.common.activity.GDLocationActivity", "/common/gd/Location", "common");
  }
}
