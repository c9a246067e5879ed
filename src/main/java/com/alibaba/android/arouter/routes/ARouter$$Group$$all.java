/*
 * Registers one activity route into the routing table passed to loadInto. The path, group and map
 * key are rebuilt by decodeString from XOR-encoded codes in one shared array just before
 * RouteMeta.build and the put. Nothing is cached, so each call decodes again and creates a new
 * RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import ru.lanrivo.dailytrendchart.AllFingerBloodLogActivity;

public class ARouter$$Group$$all implements IRouteGroup {
  /**
   * Three back-to-back slices fill all 45 entries: a 21-character path [0,21), a 3-character group
   * [21,24) and a 21-character key [24,45).
   */
  private static short[] encodedStrings = {-21868, -21798, -21801, -21801, -21868, -21795, -21806, -21803, -21796, -21794, -21815, -21868, -21799, -21801, -21804, -21804, -21793, -21868, -21801, -21804, -21796, -26517, -26522, -26522, -20452, -20398, -20385, -20385, -20452, -20395, -20390, -20387, -20396, -20394, -20415, -20452, -20399, -20385, -20388, -20388, -20393, -20452, -20385, -20388, -20396};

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
    RouteMeta prop = RouteMeta.build(RouteType.ACTIVITY, AllFingerBloodLogActivity.class, decodeString(0, 21, -21829), decodeString(21, 24, -26614), null, -1, Integer.MIN_VALUE);
    atlas.put(decodeString(24, 45, -20429), prop);
  }
}
