package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import ru.lanrivo.common.activity.GDLocationActivity;
import ru.lanrivo.common.video.VideoPlayActivity;

/**
 * Route table of the group "common", as ARouter's processor makes it from the @Route annotations
 * of the common module.
 */
public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/common/gd/Location", RouteMeta.build(RouteType.ACTIVITY, GDLocationActivity.class, "/common/gd/Location", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/video/Play", RouteMeta.build(RouteType.ACTIVITY, VideoPlayActivity.class, "/common/video/Play", "common", null, -1, Integer.MIN_VALUE));
  }
}
