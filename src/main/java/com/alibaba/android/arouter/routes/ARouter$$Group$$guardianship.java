/*
 * Fills the caller's map with seven ARouter RouteMeta entries: four activities and three
 * fragments. Each route's key, path and group are decoded at call time from slices of one static
 * short table, and each slice has its own XOR key. Three activity routes also pass a parameter
 * map. Each such map is an anonymous HashMap subclass whose initializer decodes names from its own
 * private table and puts an integer code for each. No state survives between calls, so repeated
 * loadInto calls repeat every decode and put.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

import ru.lanrivo.guardianship.activity.AccountDeviceManagerActivity;
import ru.lanrivo.guardianship.activity.FullScreenActivity;
import ru.lanrivo.guardianship.activity.RelativesReminderDetailActivity;
import ru.lanrivo.guardianship.activity.SetDefaultShowUserActivity;

import unnamed.GuardianshipHomeFragment;
import unnamed.PersonalCenterFragment2;
import unnamed.EcoGuardianshipHomeFragment;

public class ARouter$$Group$$guardianship implements IRouteGroup {
  /**
   * The slices sit back to back from index 0. Each route's key and path slices have equal length,
   * and each group slice is 12 entries long. Changing one string's length moves the bounds of
   * every later slice.
   */
  private static short[] encodedStrings = {-21203, -21147, -21129, -21149, -21136, -21146, -21141, -21149, -21140, -21135, -21142, -21141, -21134, -21203, -21149, -21151, -21151, -21139, -21129, -21140, -21130, -21203, -21146, -21145, -21132, -21141, -21151, -21145, -21203, -21137, -21149, -21140, -21149, -21147, -21145, -21136, -24361, -24379, -24367, -24382, -24364, -24359, -24367, -24354, -24381, -24360, -24359, -24384, -19038, -18966, -18952, -18964, -18945, -18967, -18972, -18964, -18973, -18946, -18971, -18972, -18947, -19038, -18964, -18962, -18962, -18974, -18952, -18973, -18951, -19038, -18967, -18968, -18949, -18972, -18962, -18968, -19038, -18976, -18964, -18973, -18964, -18966, -18968, -18945, -19464, -19536, -19550, -19530, -19547, -19533, -19522, -19530, -19527, -19548, -19521, -19522, -19545, -19464, -19534, -19532, -19528, -19464, -19521, -19528, -19526, -19534, -17868, -17882, -17870, -17887, -17865, -17862, -17870, -17859, -17888, -17861, -17862, -17885, -19185, -19129, -19115, -19135, -19118, -19132, -19127, -19135, -19122, -19117, -19128, -19127, -19120, -19185, -19131, -19133, -19121, -19185, -19128, -19121, -19123, -19131, -16941, -16997, -17015, -16995, -17010, -17000, -17003, -16995, -17006, -17009, -17004, -17003, -17012, -16941, -16998, -17015, -17008, -17008, -16941, -17009, -16993, -17010, -16999, -16999, -17006, -24349, -24335, -24347, -24330, -24352, -24339, -24347, -24342, -24329, -24340, -24339, -24332, -26502, -26574, -26592, -26572, -26585, -26575, -26564, -26572, -26565, -26586, -26563, -26564, -26587, -26502, -26573, -26592, -26567, -26567, -26502, -26586, -26570, -26585, -26576, -26576, -26565, -19131, -19187, -19169, -19189, -19176, -19186, -19197, -19189, -19196, -19175, -19198, -19197, -19174, -19131, -19198, -19195, -19193, -19185, -22435, -22449, -22437, -22456, -22434, -22445, -22437, -22444, -22455, -22446, -22445, -22454, -24633, -24689, -24675, -24695, -24678, -24692, -24703, -24695, -24698, -24677, -24704, -24703, -24680, -24633, -24704, -24697, -24699, -24691, -18144, -18072, -18054, -18066, -18051, -18069, -18074, -18066, -18079, -18052, -18073, -18074, -18049, -18144, -18049, -18070, -18051, -18052, -18080, -18079, -18066, -18077, -18144, -18068, -18070, -18079, -18053, -18070, -18051, -18508, -18522, -18510, -18527, -18505, -18502, -18510, -18499, -18528, -18501, -18502, -18525, -23068, -23124, -23106, -23126, -23111, -23121, -23134, -23126, -23131, -23112, -23133, -23134, -23109, -23068, -23109, -23122, -23111, -23112, -23132, -23131, -23126, -23129, -23068, -23128, -23122, -23131, -23105, -23122, -23111, -19091, -19163, -19145, -19165, -19152, -19162, -19157, -19165, -19156, -19151, -19158, -19157, -19150, -19091, -19152, -19161, -19154, -19165, -19146, -19157, -19148, -19161, -19151, -19091, -19152, -19161, -19153, -19157, -19156, -19162, -19161, -19152, -19091, -19162, -19161, -19146, -19165, -19157, -19154, -24201, -24219, -24207, -24222, -24204, -24199, -24207, -24194, -24221, -24200, -24199, -24224, -18565, -18637, -18655, -18635, -18650, -18640, -18627, -18635, -18630, -18649, -18628, -18627, -18652, -18565, -18650, -18639, -18632, -18635, -18656, -18627, -18654, -18639, -18649, -18565, -18650, -18639, -18631, -18627, -18630, -18640, -18639, -18650, -18565, -18640, -18639, -18656, -18635, -18627, -18632, -20783, -20839, -20853, -20833, -20852, -20838, -20841, -20833, -20848, -20851, -20842, -20841, -20850, -20783, -20851, -20837, -20854, -20783, -20838, -20837, -20840, -20833, -20853, -20846, -20854, -20783, -20851, -20842, -20847, -20855, -20783, -20853, -20851, -20837, -20852, -16784, -16798, -16778, -16795, -16781, -16770, -16778, -16775, -16796, -16769, -16770, -16793, -19827, -19771, -19753, -19773, -19760, -19770, -19765, -19773, -19764, -19759, -19766, -19765, -19758, -19827, -19759, -19769, -19754, -19827, -19770, -19769, -19772, -19773, -19753, -19762, -19754, -19827, -19759, -19766, -19763, -19755, -19827, -19753, -19759, -19769, -19760};

  // XORs the slice [start, end) of the encoded table with the key
  private static String decrypt(int start, int end, int key) {
    // The array length is end minus start, so decrypt(48, 84, ...) returns 36 chars. Reversed
    // bounds throw NegativeArraySizeException.
    char[] chars = new char[end - start];
    // Each short is widened to int with sign extension before the XOR, and the char cast keeps
    // only the low 16 bits.
    for (int i = 0; i < end - start; i++)
      chars[i] = (char)(encodedStrings[start + i] ^ key); 
    return new String(chars);
  }

  /**
   * A null map throws NullPointerException at the first put, so no route is registered in that
   * case.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> map) {
    // Key slice 48-84 and path slice 0-36 are both 36 long, and the group comes from 36-48. There
    // is no parameter map, priority -1 and extra Integer.MIN_VALUE.
    map.put(decrypt(48, 84, -19059), RouteMeta.build(RouteType.ACTIVITY, AccountDeviceManagerActivity.class, decrypt(0, 36, -21246), decrypt(36, 48, -24400), null, -1, -2147483648));
    map.put(decrypt(118, 140, -19168), RouteMeta.build(RouteType.FRAGMENT, EcoGuardianshipHomeFragment.class, decrypt(84, 106, -19497), decrypt(106, 118, -17837), null, -1, -2147483648));
    // The parameter map has a single entry, put by the anonymous subclass's initializer during
    // construction and before build runs.
    map.put(decrypt(177, 202, -26539), RouteMeta.build(RouteType.ACTIVITY, FullScreenActivity.class, decrypt(140, 165, -16900), decrypt(165, 177, -24444), new HashMap<String, Integer>() {
            // All 11 entries form one slice, decoded whole into a single parameter name.
            private static short[] encodedValues = {731, 712, 721, 721, 738, 718, 734, 719, 728, 728, 723};
            
            // This method shadows the outer decrypt, so calls inside this class read
            // encodedValues.
            private static String decrypt(int start, int end, int key) {
              char[] chars = new char[end - start];
              for (int i = 0; i < end - start; i++)
                chars[i] = (char)(encodedValues[start + i] ^ key); 
              return new String(chars);
            }
            
            {
              // Decodes slice 0-11 with key 701 and maps that name to code 10.
              put(decrypt(0, 11, 701), Integer.valueOf(10));
            }
          }, -1, -2147483648));
    // Fragment routes use the same argument order as activity routes; only the RouteType and
    // target class differ.
    map.put(decrypt(232, 250, -24600), RouteMeta.build(RouteType.FRAGMENT, GuardianshipHomeFragment.class, decrypt(202, 220, -19094), decrypt(220, 232, -22470), null, -1, -2147483648));
    map.put(decrypt(291, 320, -23093), RouteMeta.build(RouteType.FRAGMENT, PersonalCenterFragment2.class, decrypt(250, 279, -18161), decrypt(279, 291, -18477), null, -1, -2147483648));
    // The largest parameter map in this group. Key slice 371-410 and path slice 320-359 are both
    // 39 long.
    map.put(decrypt(371, 410, -18604), RouteMeta.build(RouteType.ACTIVITY, RelativesReminderDetailActivity.class, decrypt(320, 359, -19134), decrypt(359, 371, -24304), new HashMap<String, Integer>() {
            // The 115 entries split into six slices: 0-21, 21-38, 38-57, 57-76, 76-88 and 88-115.
            // Each slice is paired with its own key in the initializer below.
            private static short[] encodedValues = {8303, 8312, 8304, 8308, 8307, 8313, 8312, 8303, 8258, 8296, 8307, 8308, 8297, 8258, 8308, 8302, 8258, 8304, 8304, 8306, 8305, 2654, 2633, 2625, 2629, 2626, 2632, 2633, 2654, 2675, 2632, 2629, 2645, 2675, 2624, 2629, 2655, 2648, 9316, 9331, 9339, 9343, 9336, 9330, 9331, 9316, 9289, 9343, 9317, 9289, 9335, 9330, 9330, 9289, 9330, 9343, 9327, 8696, 8687, 8679, 8675, 8676, 8686, 8687, 8696, 8661, 8684, 8677, 8678, 8678, 8677, 8701, 8661, 8675, 8686, 8618, 3148, 3163, 3155, 3159, 3152, 3162, 3163, 3148, 3169, 3162, 3159, 3143, 6872, 6863, 6855, 6851, 6852, 6862, 6863, 6872, 6901, 6862, 6851, 6867, 6901, 6857, 6854, 6851, 6857, 6849, 6901, 6874, 6853, 6873, 6851, 6878, 6851, 6853, 6852};
            
            // Unqualified decrypt calls in the initializer resolve to this method and not to the
            // outer one.
            private static String decrypt(int start, int end, int key) {
              char[] chars = new char[end - start];
              for (int i = 0; i < end - start; i++)
                chars[i] = (char)(encodedValues[start + i] ^ key); 
              return new String(chars);
            }
            
            {
              // The codes put here are 0, 9, 0, 8, 10 and 3. Repeated codes are harmless because
              // the map is keyed by name, but two equal names would keep only the later code.
              put(decrypt(0, 21, 8221), Integer.valueOf(0));
              put(decrypt(21, 38, 2604), Integer.valueOf(9));
              put(decrypt(38, 57, 9238), Integer.valueOf(0));
              // This key is positive, unlike the outer keys. The XOR and the char cast work the
              // same way for either sign.
              put(decrypt(57, 76, 8586), Integer.valueOf(8));
              put(decrypt(76, 88, 3134), Integer.valueOf(10));
              put(decrypt(88, 115, 6826), Integer.valueOf(3));
            }
          }, -1, -2147483648));
    // The key slice 457-492 and the path slice 410-445 are both 35 long. The map holds one
    // parameter with code 9.
    map.put(decrypt(457, 492, -19806), RouteMeta.build(RouteType.ACTIVITY, SetDefaultShowUserActivity.class, decrypt(410, 445, -20738), decrypt(445, 457, -16873), new HashMap<String, Integer>() {
            // Eleven entries decoded as a single slice into one parameter name.
            private static short[] encodedValues = {2050, 2051, 2048, 2055, 2067, 2058, 2066, 2099, 2069, 2051, 2068};
            
            private static String decrypt(int start, int end, int key) {
              char[] chars = new char[end - start];
              for (int i = 0; i < end - start; i++)
                chars[i] = (char)(encodedValues[start + i] ^ key); 
              return new String(chars);
            }
            
            {
              // Decodes all 11 entries with key 2150 and puts that name with code 9. This
              // completes the last of the three parameter maps in loadInto.
              put(decrypt(0, 11, 2150), Integer.valueOf(9));
            }
          }, -1, -2147483648));
  }
}
