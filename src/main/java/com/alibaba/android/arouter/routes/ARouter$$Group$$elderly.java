/*
 * Fills a caller-supplied map with ARouter RouteMeta entries for ten activity and fragment classes
 * through IRouteGroup's loadInto hook. Every string passed is rebuilt at call time by decrypt from
 * a slice of the static short table, using that slice's own key: the map key, and the path and
 * group given to RouteMeta.build. Two routes also carry a parameter map. Each of those maps is an
 * anonymous HashMap subclass with its own table and decoder. The class keeps no instance state, so
 * each loadInto call decodes and puts the same entries again.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

import ru.lanrivo.elderly.ElderlyMainActivity;
import ru.lanrivo.elderly.bsmonitoring.ElderlyChartExtendActivity;
import ru.lanrivo.elderly.personalcenter.activity.ElderlyApplyManagerActivity;
import ru.lanrivo.elderly.personalcenter.activity.ElderlyPersonalDataEditActivity;
import ru.lanrivo.elderly.personalcenter.activity.ElderlyReportActivity;
import ru.lanrivo.elderly.personalcenter.activity.ElderlyToggleActivity;
import ru.lanrivo.elderly.personalcenter.activity.ElderlyViewReportActivity;

import unnamed.ElderlyPersonalFragment;
import unnamed.BloodSugarMonitorFragment;
import unnamed.DailyBsFragment;

public class ARouter$$Group$$elderly implements IRouteGroup {
  /**
   * The slices used by loadInto sit back to back from index 0 with no overlap. Each route's key
   * slice has the same length as its path slice, and every group slice is 7 entries long. Adding
   * or removing a string therefore shifts the start and end of every later slice.
   */
  private static short[] encodedStrings = {-21876, -21818, -21809, -21817, -21818, -21807, -21809, -21798, -21876, -21822, -21805, -21805, -21809, -21798, -21876, -21810, -21822, -21811, -21822, -21820, -21818, -21807, -22851, -22860, -22852, -22851, -22870, -22860, -22879, -17171, -17241, -17234, -17242, -17241, -17232, -17234, -17221, -17171, -17245, -17230, -17230, -17234, -17221, -17171, -17233, -17245, -17236, -17245, -17243, -17241, -17232, -18302, -18232, -18239, -18231, -18232, -18209, -18239, -18220, -18302, -18225, -18210, -18240, -17518, -17509, -17517, -17518, -17531, -17509, -17522, -25035, -24961, -24970, -24962, -24961, -24984, -24970, -24989, -25035, -24968, -24983, -24969, -19600, -19654, -19661, -19653, -19654, -19667, -19661, -19674, -19600, -19652, -19657, -19650, -19667, -19669, -19600, -19654, -19673, -19669, -19654, -19663, -19653, -25547, -25540, -25548, -25547, -25566, -25540, -25559, -25898, -25956, -25963, -25955, -25956, -25973, -25963, -25984, -25898, -25958, -25967, -25960, -25973, -25971, -25898, -25956, -25983, -25971, -25956, -25961, -25955, -21210, -21140, -21147, -21139, -21140, -21125, -21147, -21136, -21210, -21139, -21144, -21123, -21144, -21210, -21140, -21139, -21152, -21123, -19238, -19245, -19237, -19238, -19251, -19245, -19258, -25958, -25904, -25895, -25903, -25904, -25913, -25895, -25908, -25958, -25903, -25900, -25919, -25900, -25958, -25904, -25903, -25892, -25919, -21226, -21156, -21163, -21155, -21156, -21173, -21163, -21184, -21226, -21155, -21157, -21174, -17874, -17881, -17873, -17874, -17863, -17881, -17870, -19803, -19729, -19738, -19730, -19729, -19720, -19738, -19725, -19803, -19730, -19736, -19719, -20867, -20937, -20930, -20938, -20937, -20960, -20930, -20949, -20867, -20929, -20941, -20933, -20932, -22641, -22650, -22642, -22641, -22632, -22650, -22637, -19571, -19513, -19506, -19514, -19513, -19504, -19506, -19493, -19571, -19505, -19517, -19509, -19508, -20760, -20830, -20821, -20829, -20830, -20811, -20821, -20802, -20760, -20824, -20809, -20830, -20823, -20760, -20828, -20826, -20811, -20830, -20830, -20829, -20818, -20813, -20818, -20824, -20823, -24525, -24518, -24526, -24525, -24540, -24518, -24529, -21346, -21292, -21283, -21291, -21292, -21309, -21283, -21304, -21346, -21282, -21311, -21292, -21281, -21346, -21294, -21296, -21309, -21292, -21292, -21291, -21288, -21307, -21288, -21282, -21281, -19165, -19095, -19104, -19096, -19095, -19074, -19104, -19083, -19165, -19076, -19073, -19089, -22523, -22516, -22524, -22523, -22510, -22516, -22503, -19876, -19946, -19937, -19945, -19946, -19967, -19937, -19958, -19876, -19965, -19968, -19952, -22265, -22195, -22204, -22196, -22195, -22182, -22204, -22191, -22265, -22182, -22195, -22184, -22201, -22182, -22180, -17196, -17187, -17195, -17196, -17213, -17187, -17208, -17333, -17407, -17400, -17408, -17407, -17386, -17400, -17379, -17333, -17386, -17407, -17388, -17397, -17386, -17392, -19569, -19515, -19508, -19516, -19515, -19502, -19508, -19495, -19569, -19498, -19511, -19515, -19497, -19569, -19502, -19515, -19504, -19505, -19502, -19500, -19265, -19274, -19266, -19265, -19288, -19274, -19293, -20604, -20530, -20537, -20529, -20530, -20519, -20537, -20526, -20604, -20515, -20542, -20530, -20516, -20604, -20519, -20530, -20517, -20540, -20519, -20513};

  // XORs the slice [start, end) of the encoded table with the key
  private static String decrypt(int start, int end, int key) {
    // The result holds end minus start chars, so decrypt(29, 51, ...) yields 22. Equal bounds give
    // an empty string, and end below start throws NegativeArraySizeException. An end past the
    // table throws ArrayIndexOutOfBoundsException.
    char[] chars = new char[end - start];
    // Each short is sign-extended to int before the XOR with the int key. The char cast then keeps
    // only the low 16 bits, so the upper bits of a negative entry and key never reach the output.
    for (int i = 0; i < end - start; i++)
      chars[i] = (char)(encodedStrings[start + i] ^ key); 
    // A fresh String is built on every call, and nothing is cached between lookups.
    return new String(chars);
  }

  @Override
  public void loadInto(Map<String, RouteMeta> map) {
    // RouteMeta.build takes route type, target class, path, group, parameter types, priority and
    // extra, in that order. Here the key comes from slice 29-51 and the path from 0-22, both 22
    // long. There is no parameter map, priority is -1, and extra is -2147483648, which equals
    // Integer.MIN_VALUE.
    map.put(decrypt(29, 51, -17214), RouteMeta.build(RouteType.ACTIVITY, ElderlyApplyManagerActivity.class, decrypt(0, 22, -21853), decrypt(22, 29, -22824), null, -1, -2147483648));
    // Fragment routes follow the same argument layout as activity routes; only the RouteType and
    // the target class change.
    map.put(decrypt(70, 82, -25062), RouteMeta.build(RouteType.FRAGMENT, BloodSugarMonitorFragment.class, decrypt(51, 63, -18259), decrypt(63, 70, -17417), null, -1, -2147483648));
    // The instance initializer of the anonymous subclass fills the parameter map while it is
    // constructed, so the map is complete before build receives it.
    map.put(decrypt(110, 131, -25863), RouteMeta.build(RouteType.ACTIVITY, ElderlyChartExtendActivity.class, decrypt(82, 103, -19617), decrypt(103, 110, -25520), new HashMap<String, Integer>() {
            // This table belongs to the anonymous subclass and is read only by its own decrypt. It
            // is cut into four slices: 0-4, 4-11, 11-20 and 20-30.
            private static short[] encodedValues = {6855, 6848, 6874, 6877, 4882, 4889, 4883, 4922, 4894, 4891, 4891, 3852, 3851, 3870, 3853, 3851, 3890, 3862, 3859, 3859, 5194, 5211, 5228, 5193, 5212, 5193, 5220, 5185, 5211, 5212};
            
            // Inside this anonymous class an unqualified decrypt call resolves to this method, so
            // the initializer reads encodedValues and not the outer encodedStrings.
            private static String decrypt(int start, int end, int key) {
              char[] chars = new char[end - start];
              for (int i = 0; i < end - start; i++)
                chars[i] = (char)(encodedValues[start + i] ^ key); 
              return new String(chars);
            }
            
            {
              // Each put maps a decoded parameter name to a small integer code. If two names
              // decoded to the same string, the later put would replace the earlier one.
              put(decrypt(0, 4, 6831), Integer.valueOf(3));
              put(decrypt(4, 11, 4983), Integer.valueOf(4));
              put(decrypt(11, 20, 3967), Integer.valueOf(4));
              // The last slice runs 20-30, so this name has 10 chars.
              put(decrypt(20, 30, 5160), Integer.valueOf(9));
            }
          }, -1, -2147483648));
    map.put(decrypt(156, 174, -25931), RouteMeta.build(RouteType.ACTIVITY, ElderlyPersonalDataEditActivity.class, decrypt(131, 149, -21239), decrypt(149, 156, -19265), null, -1, -2147483648));
    map.put(decrypt(193, 205, -19830), RouteMeta.build(RouteType.FRAGMENT, DailyBsFragment.class, decrypt(174, 186, -21191), decrypt(186, 193, -17845), null, -1, -2147483648));
    // Map.put replaces any existing value, so if two decoded route keys were equal, only the later
    // RouteMeta would remain.
    map.put(decrypt(225, 238, -19550), RouteMeta.build(RouteType.ACTIVITY, ElderlyMainActivity.class, decrypt(205, 218, -20910), decrypt(218, 225, -22550), null, -1, -2147483648));
    map.put(decrypt(270, 295, -21327), RouteMeta.build(RouteType.ACTIVITY, ElderlyToggleActivity.class, decrypt(238, 263, -20793), decrypt(263, 270, -24490), null, -1, -2147483648));
    map.put(decrypt(314, 326, -19853), RouteMeta.build(RouteType.FRAGMENT, ElderlyPersonalFragment.class, decrypt(295, 307, -19188), decrypt(307, 314, -22432), null, -1, -2147483648));
    map.put(decrypt(348, 363, -17308), RouteMeta.build(RouteType.ACTIVITY, ElderlyReportActivity.class, decrypt(326, 341, -22232), decrypt(341, 348, -17231), null, -1, -2147483648));
    // This is the second route with parameters. Its anonymous map has a table and decoder separate
    // from those of the earlier parameter map.
    map.put(decrypt(390, 410, -20565), RouteMeta.build(RouteType.ACTIVITY, ElderlyViewReportActivity.class, decrypt(363, 383, -19552), decrypt(383, 390, -19238), new HashMap<String, Integer>() {
            // The 19 entries split into two slices, 0-10 and 10-19, each decoded with its own key.
            private static short[] encodedValues = {6427, 6412, 6425, 6406, 6427, 6429, 6439, 6408, 6404, 6412, 6177, 6198, 6179, 6204, 6177, 6183, 6150, 6177, 6207};
            
            private static String decrypt(int start, int end, int key) {
              char[] chars = new char[end - start];
              for (int i = 0; i < end - start; i++)
                chars[i] = (char)(encodedValues[start + i] ^ key); 
              return new String(chars);
            }
            
            {
              // Both parameter names in this map get the same code, 8; the map is keyed by name,
              // so a shared code does not cause a collision.
              put(decrypt(0, 10, 6505), Integer.valueOf(8));
              put(decrypt(10, 19, 6227), Integer.valueOf(8));
            }
          }, -1, -2147483648));
  }
}
