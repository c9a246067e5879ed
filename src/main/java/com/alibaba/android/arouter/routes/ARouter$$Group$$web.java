package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of group "web", from the @Route paths of its screens (this group's generated table was
 * missing). A screen whose class is not built is left out of the atlas.
 */
public class ARouter$$Group$$web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.web.WebActivity", "/web/main", "web");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.web.YouZanWebActivity", "/web/youzan/web", "web");
  }
}
