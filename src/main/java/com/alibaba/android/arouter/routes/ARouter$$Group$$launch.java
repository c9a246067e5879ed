/*
 * Registers a set of activity routes into a routing table supplied by the ARouter framework.
 * loadInto puts one RouteMeta per destination into the caller's atlas map, keyed by a string that
 * is decoded at call time. Every key, path and group string, and every parameter name, is rebuilt
 * by XOR-decoding a slice of a short table. That table is either the static one at the bottom of
 * the class or a small per-map table inside each anonymous HashMap that lists a route's
 * parameters. The tables are the only state, so a second call to loadInto just puts the same
 * entries again.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

import ru.lanrivo.launcher.DeviceCompatibleActivity;
import ru.lanrivo.launcher.LauncherActivity;
import ru.lanrivo.launcher.MainActivity;
import ru.lanrivo.launcher.guide.BindSensorGuideActivity;
import ru.lanrivo.launcher.guide.BindTransmitterGuideActivity;
import ru.lanrivo.launcher.guide.EcoConnectGuideActivity;
import ru.lanrivo.launcher.guide.GuideActivity;
import ru.lanrivo.launcher.link.LinkCodeInputActivity;

/**
 * Has no instance fields, so every instance fills the atlas in the same way.
 */
public class ARouter$$Group$$launch implements IRouteGroup {
  /**
   * Puts nine entries into atlas in source order, all of type ACTIVITY with priority -1 and extra
   * Integer.MIN_VALUE. Map.put replaces an existing value, so if a decoded key is already present
   * the later put wins. The caller's map is only added to, never cleared.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes type, destination class, path, group, parameter-type map, priority and
    // extra. Here the path comes from slice [0,25), the group from [25,31) and the map key from
    // [31,56). Through the whole method the slices run end to end through the static table in call
    // order: path, then group, then key. A null map means the route declares no parameters.
    atlas.put( decrypt( 31, 56, -22731 ), RouteMeta.build( RouteType.ACTIVITY, BindSensorGuideActivity.class, decrypt( 0, 25, -18747 ), decrypt( 25, 31, -23911 ), null, -1, Integer.MIN_VALUE ) );
    atlas.put( decrypt( 92, 122, -25231 ), RouteMeta.build( RouteType.ACTIVITY, BindTransmitterGuideActivity.class, decrypt( 56, 86, -19088 ), decrypt( 86, 92, -17113 ), null, -1, Integer.MIN_VALUE ) );
    atlas.put( decrypt( 153, 178, -20967 ), RouteMeta.build( RouteType.ACTIVITY, DeviceCompatibleActivity.class, decrypt( 122, 147, -16737 ), decrypt( 147, 153, -22846 ), null, -1, Integer.MIN_VALUE ) );
    // Two parameters: the anonymous HashMap subclass fills itself in its instance initializer,
    // mapping each decoded parameter name to an integer type code that the router keeps as the
    // route's paramsType.
    atlas.put( decrypt( 209, 234, -18966 ), RouteMeta.build( RouteType.ACTIVITY, EcoConnectGuideActivity.class, decrypt( 178, 203, -21142 ), decrypt( 203, 209, -21899 ), new HashMap<String, Integer>() {
      // This table must stay above the initializer block. Field initializers and instance
      // initializer blocks run in source order, so if it were moved below, decrypt would read a
      // null array and throw NullPointerException. Its 20 entries split as [0,14) and [14,20), and
      // each slice has its own key.
      private final short[] encoded = { 5675, 5680, 5687, 5679, 5648, 5681, 5675, 5676, 5687, 5674, 5665, 5640, 5687, 5672, 3695, 3694, 3709, 3682, 3688, 3694 };
      {
        put( decrypt( 0, 14, 5720 ), 0 );
        put( decrypt( 14, 20, 3595 ), 10 );
      }
      // This is a member of the anonymous class, so the unqualified decrypt calls in the block
      // above resolve here rather than to the outer static method. They therefore read this map's
      // own table.
      private String decrypt(int start, int end, int key) {
        char[] data = new char[end - start];
        for (int i = 0; i < end-start; i++) {
          data[i]= (char) (encoded[start + i] ^ key);
        }
        return new String(data);
      }
    }, -1, Integer.MIN_VALUE ) );
    // GuideActivity is registered twice, under keys of 31 and 13 chars, so the two keys cannot
    // collide. This entry has no parameters, while the next one declares two.
    atlas.put( decrypt( 271, 302, -26606 ), RouteMeta.build( RouteType.ACTIVITY, GuideActivity.class, decrypt( 234, 265, -24934 ), decrypt( 265, 271, -19150 ), null, -1, Integer.MIN_VALUE ) );
    atlas.put( decrypt( 321, 334, -25592 ), RouteMeta.build( RouteType.ACTIVITY, GuideActivity.class, decrypt( 302, 315, -22552 ), decrypt( 315, 321, -24313 ), new HashMap<String, Integer>() {
      // The 33 shorts split into the slices [0,15) and [15,33), so the two names use the whole
      // table with two different keys.
      private final short[] encoded = { 9173, 9182, 9177, 9171, 9192, 9177, 9170, 9152, 9192, 9171, 9170, 9153, 9182, 9172, 9170, 2419, 2409, 2373, 2415, 2409, 2431, 2373, 2418, 2431, 2422, 2410, 2431, 2408, 2373, 2416, 2415, 2423, 2410 };
      {
        // Both parameters get type code 0.
        put( decrypt( 0, 15, 9143 ), 0 );
        put( decrypt( 15, 33, 2330 ), 0 );
      }
      private String decrypt(int start, int end, int key) {
        char[] data = new char[end - start];
        for (int i = 0; i < end-start; i++) {
          data[i]= (char) (encoded[start + i] ^ key);
        }
        return new String(data);
      }
    }, -1, Integer.MIN_VALUE ) );
    // Its path, group and key slices are 14, 6 and 14 chars long.
    atlas.put( decrypt( 354, 368, -21528 ), RouteMeta.build( RouteType.ACTIVITY, LauncherActivity.class, decrypt( 334, 348, -24682 ), decrypt( 348, 354, -23288 ), null, -1, Integer.MIN_VALUE ) );
    // One parameter: the 15-short table below is decoded as a single slice [0,15).
    atlas.put( decrypt( 397, 420, -19919 ), RouteMeta.build( RouteType.ACTIVITY, LinkCodeInputActivity.class, decrypt( 368, 391, -16385 ), decrypt( 391, 397, -16649 ), new HashMap<String, Integer>() {
      private final short[] encoded = { 7509, 7518, 7513, 7507, 7528, 7513, 7506, 7488, 7528, 7507, 7506, 7489, 7518, 7508, 7506 };
      {
        put( decrypt( 0, 15, 7479 ), 0 );
      }
      private String decrypt(int start, int end, int key) {
        char[] data = new char[end - start];
        for (int i = 0; i < end-start; i++) {
          data[i]= (char) (encoded[start + i] ^ key);
        }
        return new String(data);
      }
    }, -1, Integer.MIN_VALUE ) );
    // Last entry; its key slice ends the run of slices through the static table at 450.
    atlas.put( decrypt( 438, 450, -23914 ), RouteMeta.build( RouteType.ACTIVITY, MainActivity.class, decrypt( 420, 432, -23398 ), decrypt( 432, 438, -20468 ), null, -1, Integer.MIN_VALUE ) );
  }
  /** XOR-decodes the slice [start, end) of the encoded table with the given key. */
  private static String decrypt(int start, int end, int key) {
    // The result length is end - start; for the group slice [25,31) that is 6 chars. If end is
    // below start this throws NegativeArraySizeException, and if end runs past the table the loop
    // throws ArrayIndexOutOfBoundsException.
    char[] data = new char[end - start];
    for (int i = 0; i < end-start; i++) {
      // The short is sign-extended to int before the XOR with the int key, and the cast to char
      // keeps only the low 16 bits. For example, (short)-1 XOR key -2 gives int 1, which becomes
      // char 1.
      data[i]= (char) (encoded[start + i] ^ key);
    }
    return new String(data);
  }
      /**
       * Shared by every top-level decrypt call. It is set during class initialization, before
       * loadInto can run, so its place after the methods does not matter. All the path, group and
       * key slices above come from it.
       */
      private static short[] encoded = { (short)-18710, (short)-18775, (short)-18780, (short)-18768, (short)-18773, (short)-18778, (short)-18771, (short)-18710, (short)-18777, (short)-18772, (short)-18773, (short)-18783, (short)-18710, (short)-18762, (short)-18784, (short)-18773, (short)-18762, (short)-18774, (short)-18761, (short)-18710, (short)-18782, (short)-18768, (short)-18772, (short)-18783, (short)-18784, (short)-23819, (short)-23816, (short)-23828, (short)-23817, (short)-23814, (short)-23823, (short)-22758, (short)-22695, (short)-22700, (short)-22720, (short)-22693, (short)-22698, (short)-22691, (short)-22758, (short)-22697, (short)-22692, (short)-22693, (short)-22703, (short)-22758, (short)-22714, (short)-22704, (short)-22693, (short)-22714, (short)-22694, (short)-22713, (short)-22758, (short)-22702, (short)-22720, (short)-22692, (short)-22703, (short)-22704, (short)-19105, (short)-19172, (short)-19183, (short)-19195, (short)-19170, (short)-19181, (short)-19176, (short)-19105, (short)-19182, (short)-19175, (short)-19170, (short)-19180, (short)-19105, (short)-19196, (short)-19198, (short)-19183, (short)-19170, (short)-19197, (short)-19171, (short)-19175, (short)-19196, (short)-19196, (short)-19179, (short)-19198, (short)-19105, (short)-19177, (short)-19195, (short)-19175, (short)-19180, (short)-19179, (short)-17077, (short)-17082, (short)-17070, (short)-17079, (short)-17084, (short)-17073, (short)-25250, (short)-25315, (short)-25328, (short)-25340, (short)-25313, (short)-25326, (short)-25319, (short)-25250, (short)-25325, (short)-25320, (short)-25313, (short)-25323, (short)-25250, (short)-25339, (short)-25341, (short)-25328, (short)-25313, (short)-25342, (short)-25316, (short)-25320, (short)-25339, (short)-25339, (short)-25324, (short)-25341, (short)-25250, (short)-25322, (short)-25340, (short)-25320, (short)-25323, (short)-25324, (short)-16720, (short)-16653, (short)-16642, (short)-16662, (short)-16655, (short)-16644, (short)-16649, (short)-16720, (short)-16645, (short)-16646, (short)-16663, (short)-16650, (short)-16644, (short)-16646, (short)-16720, (short)-16644, (short)-16656, (short)-16654, (short)-16657, (short)-16642, (short)-16661, (short)-16650, (short)-16643, (short)-16653, (short)-16646, (short)-22866, (short)-22877, (short)-22857, (short)-22868, (short)-22879, (short)-22870, (short)-20938, (short)-20875, (short)-20872, (short)-20884, (short)-20873, (short)-20870, (short)-20879, (short)-20938, (short)-20867, (short)-20868, (short)-20881, (short)-20880, (short)-20870, (short)-20868, (short)-20938, (short)-20870, (short)-20874, (short)-20876, (short)-20887, (short)-20872, (short)-20883, (short)-20880, (short)-20869, (short)-20875, (short)-20868, (short)-21179, (short)-21242, (short)-21237, (short)-21217, (short)-21244, (short)-21239, (short)-21246, (short)-21179, (short)-21233, (short)-21239, (short)-21243, (short)-21179, (short)-21239, (short)-21243, (short)-21244, (short)-21244, (short)-21233, (short)-21239, (short)-21218, (short)-21179, (short)-21235, (short)-21217, (short)-21245, (short)-21234, (short)-21233, (short)-21991, (short)-21996, (short)-22016, (short)-21989, (short)-21994, (short)-21987, (short)-19003, (short)-19066, (short)-19061, (short)-19041, (short)-19068, (short)-19063, (short)-19070, (short)-19003, (short)-19057, (short)-19063, (short)-19067, (short)-19003, (short)-19063, (short)-19067, (short)-19068, (short)-19068, (short)-19057, (short)-19063, (short)-19042, (short)-19003, (short)-19059, (short)-19041, (short)-19069, (short)-19058, (short)-19057, (short)-24907, (short)-24842, (short)-24837, (short)-24849, (short)-24844, (short)-24839, (short)-24846, (short)-24907, (short)-24833, (short)-24839, (short)-24843, (short)-24907, (short)-24854, (short)-24856, (short)-24843, (short)-24834, (short)-24849, (short)-24839, (short)-24850, (short)-24907, (short)-24839, (short)-24843, (short)-24841, (short)-24854, (short)-24843, (short)-24855, (short)-24845, (short)-24850, (short)-24845, (short)-24843, (short)-24844, (short)-19106, (short)-19117, (short)-19129, (short)-19108, (short)-19119, (short)-19110, (short)-26563, (short)-26498, (short)-26509, (short)-26521, (short)-26500, (short)-26511, (short)-26502, (short)-26563, (short)-26505, (short)-26511, (short)-26499, (short)-26563, (short)-26526, (short)-26528, (short)-26499, (short)-26506, (short)-26521, (short)-26511, (short)-26522, (short)-26563, (short)-26511, (short)-26499, (short)-26497, (short)-26526, (short)-26499, (short)-26527, (short)-26501, (short)-26522, (short)-26501, (short)-26499, (short)-26500, (short)-22585, (short)-22652, (short)-22647, (short)-22627, (short)-22650, (short)-22645, (short)-22656, (short)-22585, (short)-22641, (short)-22627, (short)-22655, (short)-22644, (short)-22643, (short)-24213, (short)-24218, (short)-24206, (short)-24215, (short)-24220, (short)-24209, (short)-25561, (short)-25500, (short)-25495, (short)-25475, (short)-25498, (short)-25493, (short)-25504, (short)-25561, (short)-25489, (short)-25475, (short)-25503, (short)-25492, (short)-25491, (short)-24647, (short)-24582, (short)-24585, (short)-24605, (short)-24584, (short)-24587, (short)-24578, (short)-24647, (short)-24582, (short)-24585, (short)-24605, (short)-24584, (short)-24587, (short)-24578, (short)-23196, (short)-23191, (short)-23171, (short)-23194, (short)-23189, (short)-23200, (short)-21561, (short)-21628, (short)-21623, (short)-21603, (short)-21626, (short)-21621, (short)-21632, (short)-21561, (short)-21628, (short)-21623, (short)-21603, (short)-21626, (short)-21621, (short)-21632, (short)-16432, (short)-16493, (short)-16482, (short)-16502, (short)-16495, (short)-16484, (short)-16489, (short)-16432, (short)-16493, (short)-16490, (short)-16495, (short)-16492, (short)-16432, (short)-16484, (short)-16496, (short)-16485, (short)-16486, (short)-16432, (short)-16490, (short)-16495, (short)-16497, (short)-16502, (short)-16501, (short)-16741, (short)-16746, (short)-16766, (short)-16743, (short)-16748, (short)-16737, (short)-19938, (short)-19875, (short)-19888, (short)-19900, (short)-19873, (short)-19886, (short)-19879, (short)-19938, (short)-19875, (short)-19880, (short)-19873, (short)-19878, (short)-19938, (short)-19886, (short)-19874, (short)-19883, (short)-19884, (short)-19938, (short)-19880, (short)-19873, (short)-19903, (short)-19900, (short)-19899, (short)-23371, (short)-23306, (short)-23301, (short)-23313, (short)-23308, (short)-23303, (short)-23310, (short)-23371, (short)-23305, (short)-23301, (short)-23309, (short)-23308, (short)-20384, (short)-20371, (short)-20359, (short)-20382, (short)-20369, (short)-20380, (short)-23879, (short)-23814, (short)-23817, (short)-23837, (short)-23816, (short)-23819, (short)-23810, (short)-23879, (short)-23813, (short)-23817, (short)-23809, (short)-23816};
}
