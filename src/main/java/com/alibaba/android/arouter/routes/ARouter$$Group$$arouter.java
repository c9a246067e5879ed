/*
 * Adds two provider routes to the routing table passed to loadInto. decodeString rebuilds each
 * path, group name and map key from its own slice of the shared encodedStrings array, using that
 * slice's XOR key. The strings go to RouteMeta.build together with the target class, and the
 * single prop variable is reused for both entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import unnamed.ProviderTargetTwo;
import unnamed.ProviderTargetOne;

public class ARouter$$Group$$arouter implements IRouteGroup {
  /**
   * Six consecutive slices consume all 122 entries. For each route they hold a path, a 7-character
   * group and a key as long as that route's path (26 and 28 characters).
   */
  private static short[] encodedStrings = {-19598, -19652, -19665, -19662, -19672, -19671, -19656, -19665, -19598, -19666, -19656, -19665, -19669, -19660, -19650, -19656, -19598, -19652, -19672, -19671, -19662, -19670, -19660, -19665, -19656, -19655, -18042, -18027, -18040, -18030, -18029, -18046, -18027, -25245, -25299, -25282, -25309, -25287, -25288, -25303, -25282, -25245, -25281, -25303, -25282, -25286, -25307, -25297, -25303, -25245, -25299, -25287, -25288, -25309, -25285, -25307, -25282, -25303, -25304, -22799, -22849, -22868, -22863, -22869, -22870, -22853, -22868, -22799, -22867, -22853, -22868, -22872, -22857, -22851, -22853, -22799, -22857, -22864, -22870, -22853, -22868, -22851, -22853, -22866, -22870, -22863, -22868, -24374, -24359, -24380, -24354, -24353, -24370, -24359, -24439, -24377, -24364, -24375, -24365, -24366, -24381, -24364, -24439, -24363, -24381, -24364, -24368, -24369, -24379, -24381, -24439, -24369, -24376, -24366, -24381, -24364, -24379, -24381, -24362, -24366, -24375, -24364};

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
    RouteMeta prop = RouteMeta.build(RouteType.PROVIDER, ProviderTargetOne.class, decodeString(0, 26, -19619), decodeString(26, 33, -17945), null, -1, Integer.MIN_VALUE);
    atlas.put(decodeString(33, 59, -25268), prop);
    // Reassigning prop loses nothing only because the put above already stored the first
    // RouteMeta; swapping those two lines would drop the first route.
    prop = RouteMeta.build(RouteType.PROVIDER, ProviderTargetTwo.class, decodeString(59, 87, -22818), decodeString(87, 94, -24405), null, -1, Integer.MIN_VALUE);
    atlas.put(decodeString(94, 122, -24410), prop);
  }
}
