/*
 * Registers two fragment routes into the caller's map through IRouteGroup.loadInto, decoding each
 * route key, path and group from one static short table with a per-slice key; neither route passes
 * a parameter map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import unnamed.FingerBloodDailyBsFragment;
import unnamed.FingerBloodFragment;

public class ARouter$$Group$$finger implements IRouteGroup {
  /**
   * The slices run back to back from index 0. The first route uses a 22-entry path, a 6-entry
   * group and a 22-entry key; the second uses 16, 6 and 16.
   */
  private static short[] encodedStrings = {-16518, -16589, -16580, -16581, -16590, -16592, -16601, -16518, -16585, -16583, -16582, -16582, -16591, -16518, -16591, -16588, -16580, -16583, -16596, -16518, -16585, -16602, -19521, -19536, -19529, -19522, -19524, -19541, -26304, -26359, -26362, -26367, -26360, -26358, -26339, -26304, -26355, -26365, -26368, -26368, -26357, -26304, -26357, -26354, -26362, -26365, -26346, -26304, -26355, -26340, -24908, -24835, -24846, -24843, -24836, -24834, -24855, -24908, -24839, -24841, -24844, -24844, -24833, -24908, -24835, -24839, -19628, -19621, -19620, -19627, -19625, -19648, -17464, -17535, -17522, -17527, -17536, -17534, -17515, -17464, -17531, -17525, -17528, -17528, -17533, -17464, -17535, -17531};

  // XORs the slice [start, end) of the encoded table with the key
  private static String decrypt(int start, int end, int key) {
    // Returns end minus start chars; a reversed range throws NegativeArraySizeException.
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++)
      chars[i] = (char)(encodedStrings[start + i] ^ key); 
    return new String(chars);
  }

  @Override
  public void loadInto(Map<String, RouteMeta> map) {
    // Passes a null parameter map, priority -1 and extra Integer.MIN_VALUE, like the second route.
    map.put(decrypt(28, 50, -26257), RouteMeta.build(RouteType.FRAGMENT, FingerBloodDailyBsFragment.class, decrypt(0, 22, -16555), decrypt(22, 28, -19495), null, -1, -2147483648));
    map.put(decrypt(72, 88, -17433), RouteMeta.build(RouteType.FRAGMENT, FingerBloodFragment.class, decrypt(50, 66, -24933), decrypt(66, 72, -19662), null, -1, -2147483648));
  }
}
