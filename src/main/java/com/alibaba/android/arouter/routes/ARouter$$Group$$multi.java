/*
 * Registers a single ACTIVITY route with priority -1 and extra Integer.MIN_VALUE into the router's
 * atlas. Its path, group and key are XOR-decoded from the slices [0,27), [27,32) and [32,59) of
 * the static table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

import ru.lanrivo.dailytrendchart.MultiDayStackFullScreenActivity;

public class ARouter$$Group$$multi implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The parameter map fills itself in its initializer with one name of type code 9. It is
    // decoded from its own four-short table with key 12, by the inner decrypt that the unqualified
    // call binds to.
    atlas.put( decrypt( 32, 59, -26493 ), RouteMeta.build( RouteType.ACTIVITY, MultiDayStackFullScreenActivity.class, decrypt( 0, 27, -18567 ), decrypt( 27, 32, -17302 ), new HashMap<String, Integer>() {
      private final short[] encoded = { 96, 101, 127, 120 };
      {
        put( decrypt( 0, 4, 12 ), 9 );
      }
      private String decrypt(int start, int end, int key) {
        char[] data = new char[end - start];
        for (int i = 0; i < end-start; i++) {
          data[i]= (char) (encoded[start + i] ^ key);
        }
        return new String(data);
      }
    }, -1, Integer.MIN_VALUE ) );
  }
  /** XOR-decodes the slice [start, end) of the encoded table with the given key. */
  private static String decrypt(int start, int end, int key) {
    // For the group slice [27,32) this gives 5 chars. Reversed bounds throw
    // NegativeArraySizeException, and bounds past the table throw ArrayIndexOutOfBoundsException.
    char[] data = new char[end - start];
    for (int i = 0; i < end-start; i++) {
      // Each short is sign-extended before the XOR, and the char cast keeps the low 16 bits.
      data[i]= (char) (encoded[start + i] ^ key);
    }
    return new String(data);
  }
      /**
       * Static table read only by the top-level decrypt; it is initialized before loadInto can
       * run.
       */
      private static short[] encoded = { (short)-18602, (short)-18668, (short)-18676, (short)-18667, (short)-18675, (short)-18672, (short)-18602, (short)-18659, (short)-18664, (short)-18688, (short)-18602, (short)-18678, (short)-18675, (short)-18664, (short)-18662, (short)-18670, (short)-18602, (short)-18657, (short)-18676, (short)-18667, (short)-18667, (short)-18678, (short)-18662, (short)-18677, (short)-18660, (short)-18660, (short)-18665, (short)-17401, (short)-17377, (short)-17402, (short)-17378, (short)-17405, (short)-26452, (short)-26386, (short)-26378, (short)-26385, (short)-26377, (short)-26390, (short)-26452, (short)-26393, (short)-26398, (short)-26374, (short)-26452, (short)-26384, (short)-26377, (short)-26398, (short)-26400, (short)-26392, (short)-26452, (short)-26395, (short)-26378, (short)-26385, (short)-26385, (short)-26384, (short)-26400, (short)-26383, (short)-26394, (short)-26394, (short)-26387};
}
