/*
 * Registers one route into the routing table passed to loadInto, built with RouteType.FRAGMENT and
 * DailyTrendChartActivity as its target class. decodeString rebuilds the path, group and map key
 * from the shared array before the build and the put.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import unnamed.DailyTrendChartActivity;

public class ARouter$$Group$$dtc implements IRouteGroup {
  /**
   * Three slices cover all 19 entries: an 8-character path [0,8), a 3-character group [8,11) and
   * an 8-character key [11,19).
   */
  private static short[] encodedStrings = {-18110, -18167, -18151, -18162, -18110, -18167, -18151, -18162, -26072, -26056, -26065, -17111, -17054, -17038, -17051, -17111, -17086, -17038, -17051};

  // Decodes encodedStrings[start, end) by XOR-ing each value with key.
  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) (encodedStrings[start + index] ^ key);
    }
    return new String(chars);
  }

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    RouteMeta prop = RouteMeta.build(RouteType.FRAGMENT, DailyTrendChartActivity.class, decodeString(0, 8, -18067), decodeString(8, 11, -26036), null, -1, Integer.MIN_VALUE);
    atlas.put(decodeString(11, 19, -17146), prop);
  }
}
