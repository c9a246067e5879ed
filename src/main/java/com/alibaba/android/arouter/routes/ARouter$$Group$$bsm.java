/*
 * Registers the routes of one ARouter group by filling a caller-supplied map from route key to
 * RouteMeta, with two fragment routes and twenty-two activity routes. Each key, path and group
 * string is built when loadInto runs, by XOR-decoding a slice of the static encodedKeys table with
 * a per-call int key. Routes that take parameters also get an anonymous HashMap subclass mapping
 * parameter names to type codes. Each such map has its own table and decode method, and fills
 * itself in an instance initializer when it is created. The only shared state is the static
 * tables, which are never written after class initialisation.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

import ru.lanrivo.bsmonitoring.BsMonitoringEcoFragment;
import ru.lanrivo.bsmonitoring.BsMonitoringFragment;
import ru.lanrivo.bsmonitoring.activity.AddCustomFoodActivity;
import ru.lanrivo.bsmonitoring.activity.AddFoodActivity;
import ru.lanrivo.bsmonitoring.activity.AddFoodPopActivity;
import ru.lanrivo.bsmonitoring.activity.AddMedicationRecordActivity;
import ru.lanrivo.bsmonitoring.activity.ChangeDeviceActivity;
import ru.lanrivo.bsmonitoring.activity.ChartExtendActivity;
import ru.lanrivo.bsmonitoring.activity.DietAnalysisActivity;
import ru.lanrivo.bsmonitoring.activity.DietRecordActivity;
import ru.lanrivo.bsmonitoring.activity.DrugSearchActivity;
import ru.lanrivo.bsmonitoring.activity.DrugSelectionActivity;
import ru.lanrivo.bsmonitoring.activity.EventsListActivity;
import ru.lanrivo.bsmonitoring.activity.FingerBloodRecordActivity;
import ru.lanrivo.bsmonitoring.activity.FoodSearchActivity;
import ru.lanrivo.bsmonitoring.activity.HealthStatusRecordActivity;
import ru.lanrivo.bsmonitoring.activity.HistorySameDietActivity;
import ru.lanrivo.bsmonitoring.activity.InsulinRecordActivity;
import ru.lanrivo.bsmonitoring.activity.MdAndInsulinActivity;
import ru.lanrivo.bsmonitoring.activity.MedicationRecordActivity;
import ru.lanrivo.bsmonitoring.activity.MedicationTrackingActivity;
import ru.lanrivo.bsmonitoring.activity.MessageCenterActivity;
import ru.lanrivo.bsmonitoring.activity.MotionRecordActivity;
import ru.lanrivo.bsmonitoring.activity.SleepRecordActivity;

/**
 * Holds no instance fields. Its only job is the IRouteGroup method below, and each call rebuilds
 * every string and map from the tables.
 */
public class ARouter$$Group$$bsm implements IRouteGroup {
  /**
   * Adds 24 entries to atlas and returns nothing. A null atlas throws NullPointerException at the
   * first put. Map.put replaces an entry that already has the same key, and entries under other
   * keys are left alone.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each registration decodes three slices of the shared table: the atlas key, then the path and
    // the group passed to RouteMeta.build. Here the path is indices 0 to 7, the group 8 to 10 and
    // the key 11 to 18. Slices for one route are adjacent, and the next route starts where this
    // one ends, so offsets climb through the method. The arguments after the group are the
    // parameter-type map (none here), the priority -1 and an extra value of Integer.MIN_VALUE.
    atlas.put(decode(11, 19, -20219),
        RouteMeta.build(RouteType.FRAGMENT, BsMonitoringFragment.class, decode(0, 8, -21142), decode(8, 11, -25944), null, -1, -2147483648));
    // Same layout as the first route, continuing at index 19. The path takes 19 to 30 (12 chars),
    // the group 31 to 33 and the key 34 to 45. The key has the path's length, as in every
    // registration in this method, and every group slice is 3 chars.
    atlas.put(decode(34, 46, -22738),
        RouteMeta.build(RouteType.FRAGMENT, BsMonitoringEcoFragment.class, decode(19, 31, -22252), decode(31, 34, -19250), null, -1, -2147483648));
    // The parameter map is an anonymous HashMap subclass. It is created anew each time loadInto
    // runs, and because it is created inside an instance method it holds a reference to this group
    // object.
    atlas.put(decode(70, 91, -16793),
        RouteMeta.build(RouteType.ACTIVITY, HistorySameDietActivity.class, decode(46, 67, -16514), decode(67, 70, -18515), new HashMap<String, Integer>() {
          // This table belongs to the map's parameter names only and is separate from the outer
          // encodedKeys. The first name is indices 0 to 9 and the second 10 to 13, each decoded
          // with its own key.
          private static short[] encodedKeys = {1677, 1672, 1683, 1694, 1685, 1698, 1683, 1692, 1680, 1688, 5502, 5495, 5495, 5500};

          {
            // These decode calls resolve to the decode declared inside this anonymous class, which
            // shadows the outer one and reads this class's table. The value is the parameter's
            // type code as stored in paramsType. A repeated decoded name would overwrite the
            // earlier entry.
            put(decode(0, 10, 1789), 4);
            put(decode(10, 14, 5400), 9);
          }

          // Same algorithm as the outer decode. The second argument is an end index, not a length,
          // so decode(10, 14, key) yields 4 chars taken from entries 10 to 13.
          private static String decode(int off, int len, int key) {
            final char[] value = new char[len - off];
            for (int i = 0; i < len - off; i++) {
              // The short is widened to int with its sign, then XORed with the int key. The cast
              // to char keeps only the low 16 bits, so high bits of the key or of a negative entry
              // never reach the result.
              value[i] = (char) (encodedKeys[off + i] ^ key);
            }
            return new String(value);
          }
        }, -1, -2147483648));
    // The path occupies 91 to 114 and the group 115 to 117, and the key slice starts right after
    // them at 118.
    atlas.put(decode(118, 142, -23213),
        RouteMeta.build(RouteType.ACTIVITY, MedicationTrackingActivity.class, decode(91, 115, -16967), decode(115, 118, -23900), new HashMap<String, Integer>() {
          // Two names: indices 0 to 12 (13 chars) and 13 to 21 (9 chars). Within each slice the
          // entries share their high bits, since one key serves the whole slice.
          private static short[] encodedKeys = {10199, 10202, 10198, 10183, 10220, 10179, 10182, 10205, 10192, 10203, 10220, 10202, 10199, 7294, 7283, 7295, 7278, 7237, 7278, 7283, 7287, 7295};

          {
            // Type code 8 for the first name and 4 for the second. Any caller that reads
            // paramsType by name relies on these exact pairs.
            put(decode(0, 13, 10163), 8);
            put(decode(13, 22, 7194), 4);
          }

          private static String decode(int off, int len, int key) {
            final char[] value = new char[len - off];
            for (int i = 0; i < len - off; i++) {
              value[i] = (char) (encodedKeys[off + i] ^ key);
            }
            return new String(value);
          }
        }, -1, -2147483648));
    // Three parameters, which needs a 31-entry table, because the last slice ends at 31.
    atlas.put(decode(165, 185, -23825),
        RouteMeta.build(RouteType.ACTIVITY, AddCustomFoodActivity.class, decode(142, 162, -19607), decode(162, 165, -19007), new HashMap<String, Integer>() {
          private static short[] encodedKeys = {4221, 4218, 4192, 4209, 4218, 4192, 4171, 4221, 4199, 4171, 4213, 4208, 4208, 1856, 1863, 1885, 1868, 1863, 1885, 1910, 1856, 1882, 1910, 1868, 1869, 1856, 1885, 9308, 9301, 9301, 9310};

          {
            // Slice lengths are 13, 14 and 4, with type codes 0, 0 and 9. The first two names
            // share code 0 but come from different slices and keys.
            put(decode(0, 13, 4116), 0);
            put(decode(13, 27, 1833), 0);
            put(decode(27, 31, 9274), 9);
          }

          private static String decode(int off, int len, int key) {
            final char[] value = new char[len - off];
            for (int i = 0; i < len - off; i++) {
              value[i] = (char) (encodedKeys[off + i] ^ key);
            }
            return new String(value);
          }
        }, -1, -2147483648));
    // The map has the same shape as the previous route's: slices of 13, 14 and 4 chars with codes
    // 0, 0 and 9. The table values and keys differ, so each route keeps its own copy.
    atlas.put(decode(205, 222, -19500),
        RouteMeta.build(RouteType.ACTIVITY, AddFoodPopActivity.class, decode(185, 202, -18583), decode(202, 205, -19751), new HashMap<String, Integer>() {
          private static short[] encodedKeys = {2710, 2705, 2699, 2714, 2705, 2699, 2720, 2710, 2700, 2720, 2718, 2715, 2715, 9495, 9488, 9482, 9499, 9488, 9482, 9505, 9495, 9485, 9505, 9499, 9498, 9495, 9482, 5989, 5996, 5996, 5991};

          {
            put(decode(0, 13, 2815), 0);
            put(decode(13, 27, 9598), 0);
            put(decode(27, 31, 5891), 9);
          }

          private static String decode(int off, int len, int key) {
            final char[] value = new char[len - off];
            for (int i = 0; i < len - off; i++) {
              value[i] = (char) (encodedKeys[off + i] ^ key);
            }
            return new String(value);
          }
        }, -1, -2147483648));
    // No parameter map, so null is passed in its place, as for every route here without
    // parameters.
    atlas.put(decode(238, 251, -22863),
        RouteMeta.build(RouteType.ACTIVITY, AddFoodActivity.class, decode(222, 235, -19095), decode(235, 238, -24132), null, -1, -2147483648));
    // One parameter: a 13-char name covering this table's entries 0 to 12, with type code 8.
    atlas.put(decode(280, 306, -19984),
        RouteMeta.build(RouteType.ACTIVITY, AddMedicationRecordActivity.class, decode(251, 277, -17204), decode(277, 280, -17793), new HashMap<String, Integer>() {
          private static short[] encodedKeys = {7376, 7389, 7377, 7360, 7403, 7364, 7361, 7386, 7383, 7388, 7403, 7389, 7376};

          {
            put(decode(0, 13, 7348), 8);
          }

          private static String decode(int off, int len, int key) {
            final char[] value = new char[len - off];
            for (int i = 0; i < len - off; i++) {
              value[i] = (char) (encodedKeys[off + i] ^ key);
            }
            return new String(value);
          }
        }, -1, -2147483648));
    // Path 306 to 323, group 324 to 326, key 327 to 344, and no parameter map.
    atlas.put(decode(327, 345, -20854),
        RouteMeta.build(RouteType.ACTIVITY, ChangeDeviceActivity.class, decode(306, 324, -19608), decode(324, 327, -23970), null, -1, -2147483648));
    // This route has the largest map, with seven parameters.
    atlas.put(decode(365, 382, -19563),
        RouteMeta.build(RouteType.ACTIVITY, ChartExtendActivity.class, decode(345, 362, -24971), decode(362, 365, -25945), new HashMap<String, Integer>() {
          // Slices are 0 to 3, 4 to 10, 11 to 16, 17 to 25, 26 to 35, 36 to 45 and 46 to 62. That
          // gives lengths 4, 7, 6, 9, 10, 10 and 17, and the last slice needs at least 63 entries.
          private static short[] encodedKeys = {337, 342, 332, 331, 5209, 5202, 5208, 5233, 5205, 5200, 5200, 1036, 1050, 1084, 1041, 1048, 1037, 4967, 4960, 4981, 4966, 4960, 4953, 4989, 4984, 4984, 9999, 10005, 10027, 10015, 10016, 9993, 9994, 9994, 9993, 10001, 853, 836, 883, 854, 835, 854, 891, 862, 836, 835, 1266, 1256, 1245, 1266, 1269, 1276, 1278, 1257, 1241, 1271, 1268, 1268, 1279, 1238, 1268, 1279, 1278};

          {
            // Type codes in order are 3, 4, 3, 4, 0, 9 and 0. Each put pairs the next slice with
            // its own key, so moving or reordering entries changes the decoded names.
            put(decode(0, 4, 313), 3);
            put(decode(4, 11, 5180), 4);
            put(decode(11, 17, 1128), 3);
            put(decode(17, 26, 4884), 4);
            put(decode(26, 36, 10086), 0);
            put(decode(36, 46, 823), 9);
            put(decode(46, 63, 1179), 0);
          }

          private static String decode(int off, int len, int key) {
            final char[] value = new char[len - off];
            for (int i = 0; i < len - off; i++) {
              value[i] = (char) (encodedKeys[off + i] ^ key);
            }
            return new String(value);
          }
        }, -1, -2147483648));
    // Two parameters: a 12-char name with code 9, then a 13-char name with code 8.
    atlas.put(decode(403, 421, -21816),
        RouteMeta.build(RouteType.ACTIVITY, DietAnalysisActivity.class, decode(382, 400, -17828), decode(400, 403, -17725), new HashMap<String, Integer>() {
          private static short[] encodedKeys = {4486, 4483, 4504, 4501, 4510, 4521, 4498, 4499, 4482, 4503, 4511, 4506, 187, 186, 160, 140, 160, 178, 190, 182, 140, 183, 186, 182, 167};

          {
            put(decode(0, 12, 4598), 9);
            put(decode(12, 25, 211), 8);
          }

          private static String decode(int off, int len, int key) {
            final char[] value = new char[len - off];
            for (int i = 0; i < len - off; i++) {
              value[i] = (char) (encodedKeys[off + i] ^ key);
            }
            return new String(value);
          }
        }, -1, -2147483648));
    // One 12-char parameter with type code 9. The same slice length and code recur in several
    // routes below, but each route has its own table and key.
    atlas.put(decode(440, 456, -19748),
        RouteMeta.build(RouteType.ACTIVITY, DietRecordActivity.class, decode(421, 437, -16541), decode(437, 440, -24989), new HashMap<String, Integer>() {
          private static short[] encodedKeys = {2002, 2007, 1996, 1985, 1994, 2045, 1990, 1991, 2006, 1987, 1995, 1998};

          {
            put(decode(0, 12, 1954), 9);
          }

          private static String decode(int off, int len, int key) {
            final char[] value = new char[len - off];
            for (int i = 0; i < len - off; i++) {
              value[i] = (char) (encodedKeys[off + i] ^ key);
            }
            return new String(value);
          }
        }, -1, -2147483648));
    // One 10-char parameter with type code 3, decoded from entries 0 to 9.
    atlas.put(decode(475, 491, -20441),
        RouteMeta.build(RouteType.ACTIVITY, DrugSearchActivity.class, decode(456, 472, -22373), decode(472, 475, -19815), new HashMap<String, Integer>() {
          private static short[] encodedKeys = {137, 139, 156, 129, 135, 134, 188, 145, 152, 141};

          {
            put(decode(0, 10, 232), 3);
          }

          private static String decode(int off, int len, int key) {
            final char[] value = new char[len - off];
            for (int i = 0; i < len - off; i++) {
              value[i] = (char) (encodedKeys[off + i] ^ key);
            }
            return new String(value);
          }
        }, -1, -2147483648));
    // The map has the same shape as the route above: a 10-char name with code 3, decoded from its
    // own table with its own key.
    atlas.put(decode(513, 532, -19074),
        RouteMeta.build(RouteType.ACTIVITY, DrugSelectionActivity.class, decode(491, 510, -22651), decode(510, 513, -19020), new HashMap<String, Integer>() {
          private static short[] encodedKeys = {3029, 3031, 3008, 3037, 3035, 3034, 3040, 3021, 3012, 3025};

          {
            put(decode(0, 10, 2996), 3);
          }

          private static String decode(int off, int len, int key) {
            final char[] value = new char[len - off];
            for (int i = 0; i < len - off; i++) {
              value[i] = (char) (encodedKeys[off + i] ^ key);
            }
            return new String(value);
          }
        }, -1, -2147483648));
    // The path is 532 to 547 and the key 551 to 566, and no parameter map is passed.
    atlas.put(decode(551, 567, -22394),
        RouteMeta.build(RouteType.ACTIVITY, EventsListActivity.class, decode(532, 548, -26143), decode(548, 551, -21278), null, -1, -2147483648));
    // One 12-char parameter with code 9, and a 24-char path and key.
    atlas.put(decode(594, 618, -22641),
        RouteMeta.build(RouteType.ACTIVITY, FingerBloodRecordActivity.class, decode(567, 591, -20001), decode(591, 594, -24895), new HashMap<String, Integer>() {
          private static short[] encodedKeys = {4405, 4400, 4395, 4390, 4397, 4378, 4385, 4384, 4401, 4388, 4396, 4393};

          {
            put(decode(0, 12, 4421), 9);
          }

          private static String decode(int off, int len, int key) {
            final char[] value = new char[len - off];
            for (int i = 0; i < len - off; i++) {
              value[i] = (char) (encodedKeys[off + i] ^ key);
            }
            return new String(value);
          }
        }, -1, -2147483648));
    // Two parameters: a 13-char name with code 0, then an 11-char name with code 9.
    atlas.put(decode(637, 653, -23845),
        RouteMeta.build(RouteType.ACTIVITY, FoodSearchActivity.class, decode(618, 634, -23307), decode(634, 637, -20171), new HashMap<String, Integer>() {
          private static short[] encodedKeys = {4620, 4619, 4625, 4608, 4619, 4625, 4666, 4620, 4630, 4666, 4612, 4609, 4609, 1171, 1174, 1174, 1204, 1181, 1181, 1174, 1214, 1179, 1153, 1158};

          {
            put(decode(0, 13, 4709), 0);
            put(decode(13, 24, 1266), 9);
          }

          private static String decode(int off, int len, int key) {
            final char[] value = new char[len - off];
            for (int i = 0; i < len - off; i++) {
              value[i] = (char) (encodedKeys[off + i] ^ key);
            }
            return new String(value);
          }
        }, -1, -2147483648));
    // The path and key slices are 25 chars, the longest paths in this group. One 12-char parameter
    // with code 9.
    atlas.put(decode(681, 706, -22384),
        RouteMeta.build(RouteType.ACTIVITY, HealthStatusRecordActivity.class, decode(653, 678, -21426), decode(678, 681, -22411), new HashMap<String, Integer>() {
          private static short[] encodedKeys = {7279, 7274, 7281, 7292, 7287, 7232, 7291, 7290, 7275, 7294, 7286, 7283};

          {
            put(decode(0, 12, 7199), 9);
          }

          private static String decode(int off, int len, int key) {
            final char[] value = new char[len - off];
            for (int i = 0; i < len - off; i++) {
              value[i] = (char) (encodedKeys[off + i] ^ key);
            }
            return new String(value);
          }
        }, -1, -2147483648));
    // No parameters. The path is 706 to 724 and the key 728 to 746.
    atlas.put(decode(728, 747, -22981),
        RouteMeta.build(RouteType.ACTIVITY, InsulinRecordActivity.class, decode(706, 725, -18839), decode(725, 728, -19457), null, -1, -2147483648));
    // Two parameters: a 10-char name with code 3 and a 12-char name with code 9, in a 22-entry
    // table.
    atlas.put(decode(769, 788, -26071),
        RouteMeta.build(RouteType.ACTIVITY, MdAndInsulinActivity.class, decode(747, 766, -24596), decode(766, 769, -19377), new HashMap<String, Integer>() {
          private static short[] encodedKeys = {3836, 3838, 3817, 3828, 3826, 3827, 3785, 3812, 3821, 3832, 7517, 7512, 7491, 7502, 7493, 7538, 7497, 7496, 7513, 7500, 7492, 7489};

          {
            put(decode(0, 10, 3741), 3);
            put(decode(10, 22, 7469), 9);
          }

          private static String decode(int off, int len, int key) {
            final char[] value = new char[len - off];
            for (int i = 0; i < len - off; i++) {
              value[i] = (char) (encodedKeys[off + i] ^ key);
            }
            return new String(value);
          }
        }, -1, -2147483648));
    // No parameters, and the path and key are 22 chars.
    atlas.put(decode(813, 835, -21988),
        RouteMeta.build(RouteType.ACTIVITY, MedicationRecordActivity.class, decode(788, 810, -25137), decode(810, 813, -20308), null, -1, -2147483648));
    // No parameters, and the path and key are 19 chars.
    atlas.put(decode(857, 876, -23485),
        RouteMeta.build(RouteType.ACTIVITY, MessageCenterActivity.class, decode(835, 854, -19455), decode(854, 857, -21235), null, -1, -2147483648));
    // One 12-char parameter with code 9.
    atlas.put(decode(897, 915, -24999),
        RouteMeta.build(RouteType.ACTIVITY, MotionRecordActivity.class, decode(876, 894, -24288), decode(894, 897, -17390), new HashMap<String, Integer>() {
          private static short[] encodedKeys = {4519, 4514, 4537, 4532, 4543, 4488, 4531, 4530, 4515, 4534, 4542, 4539};

          {
            put(decode(0, 12, 4567), 9);
          }

          private static String decode(int off, int len, int key) {
            final char[] value = new char[len - off];
            for (int i = 0; i < len - off; i++) {
              value[i] = (char) (encodedKeys[off + i] ^ key);
            }
            return new String(value);
          }
        }, -1, -2147483648));
    // This is the last registration. Its key slice ends at 952, so the shared table needs at least
    // that many entries.
    atlas.put(decode(935, 952, -26438),
        RouteMeta.build(RouteType.ACTIVITY, SleepRecordActivity.class, decode(915, 932, -17417), decode(932, 935, -21987), new HashMap<String, Integer>() {
          private static short[] encodedKeys = {8984, 8989, 8966, 8971, 8960, 9015, 8972, 8973, 8988, 8969, 8961, 8964};

          {
            put(decode(0, 12, 9064), 9);
          }

          // Per-route copy of the same decode, reading only this anonymous class's table.
          private static String decode(int off, int len, int key) {
            final char[] value = new char[len - off];
            for (int i = 0; i < len - off; i++) {
              value[i] = (char) (encodedKeys[off + i] ^ key);
            }
            return new String(value);
          }
        }, -1, -2147483648));
  }

  /**
   * The shared table for the outer decode, holding every atlas key, path and group. As a static
   * field it is set at class initialisation, before loadInto can run, even though it is declared
   * after it. Entries follow the order the slices are consumed, so a change to one slice shifts
   * the offsets of every later call.
   */
  private static short[] encodedKeys = {-21179,-21240,-21223,-21241,-21179,-21240,-21223,-21241,-25910,-25893,-25915,-20182,-20121,-20106,-20120,-20182,-20153,-20106,-20120,-22213,-22154,-22169,-22151,-22213,-22154,-22169,-22151,-22213,-22159,-22153,-22149,-19284,-19267,-19293,-22783,-22708,-22691,-22717,-22783,-22676,-22691,-22717,-22783,-22709,-22707,-22719,-16559,-16612,-16627,-16621,-16559,-16618,-16617,-16627,-16630,-16623,-16628,-16633,-16559,-16627,-16609,-16621,-16613,-16614,-16617,-16613,-16630,-18481,-18466,-18496,-16824,-16891,-16876,-16886,-16824,-16849,-16882,-16876,-16877,-16888,-16875,-16866,-16824,-16844,-16890,-16886,-16894,-16861,-16882,-16894,-16877,-17002,-16933,-16950,-16940,-17002,-16940,-16932,-16931,-16944,-16934,-16936,-16947,-16944,-16938,-16937,-17002,-16947,-16949,-16936,-16934,-16942,-16944,-16937,-16930,-23866,-23849,-23863,-23172,-23247,-23264,-23234,-23172,-23266,-23242,-23241,-23238,-23248,-23246,-23257,-23238,-23236,-23235,-23172,-23257,-23263,-23246,-23248,-23240,-23238,-23235,-23244,-19642,-19701,-19686,-19708,-19642,-19704,-19699,-19699,-19642,-19702,-19684,-19686,-19683,-19706,-19708,-19642,-19697,-19706,-19706,-19699,-19037,-19022,-19028,-23872,-23923,-23908,-23934,-23872,-23922,-23925,-23925,-23872,-23924,-23910,-23908,-23909,-23936,-23934,-23872,-23927,-23936,-23936,-23925,-18618,-18677,-18662,-18684,-18618,-18680,-18675,-18675,-18618,-18673,-18682,-18682,-18675,-18618,-18663,-18682,-18663,-19781,-19798,-19788,-19461,-19530,-19545,-19527,-19461,-19531,-19536,-19536,-19461,-19534,-19525,-19525,-19536,-19461,-19548,-19525,-19548,-19130,-19189,-19174,-19196,-19130,-19192,-19187,-19187,-19130,-19185,-19194,-19194,-19171,-24098,-24113,-24111,-22882,-22829,-22846,-22820,-22882,-22832,-22827,-22827,-22882,-22825,-22818,-22818,-22843,-17181,-17234,-17217,-17247,-17181,-17235,-17240,-17240,-17181,-17247,-17239,-17240,-17243,-17233,-17235,-17224,-17243,-17245,-17246,-17181,-17218,-17239,-17233,-17245,-17218,-17240,-17891,-17908,-17902,-20001,-20078,-20093,-20067,-20001,-20079,-20076,-20076,-20001,-20067,-20075,-20076,-20071,-20077,-20079,-20092,-20071,-20065,-20066,-20001,-20094,-20075,-20077,-20065,-20094,-20076,-19641,-19702,-19685,-19707,-19641,-19701,-19712,-19703,-19706,-19697,-19699,-19641,-19700,-19699,-19682,-19711,-19701,-19699,-24004,-24019,-24013,-20827,-20760,-20743,-20761,-20827,-20759,-20766,-20757,-20764,-20755,-20753,-20827,-20754,-20753,-20740,-20765,-20759,-20753,-24998,-25065,-25082,-25064,-24998,-25066,-25059,-25068,-25081,-25087,-24998,-25072,-25075,-25087,-25072,-25061,-25071,-25915,-25900,-25910,-19526,-19465,-19482,-19464,-19526,-19466,-19459,-19468,-19481,-19487,-19526,-19472,-19475,-19487,-19472,-19461,-19471,-17805,-17858,-17873,-17871,-17805,-17864,-17867,-17863,-17880,-17805,-17859,-17870,-17859,-17872,-17883,-17873,-17867,-17873,-17759,-17744,-17746,-21785,-21846,-21829,-21851,-21785,-21844,-21855,-21843,-21828,-21785,-21847,-21850,-21847,-21852,-21839,-21829,-21855,-21829,-16564,-16639,-16624,-16626,-16564,-16633,-16630,-16634,-16617,-16564,-16623,-16634,-16640,-16628,-16623,-16633,-25087,-25072,-25074,-19725,-19778,-19793,-19791,-19725,-19784,-19787,-19783,-19800,-19725,-19794,-19783,-19777,-19789,-19794,-19784,-22348,-22279,-22296,-22282,-22348,-22273,-22295,-22290,-22276,-22348,-22296,-22274,-22278,-22295,-22280,-22285,-19717,-19734,-19724,-20472,-20411,-20396,-20406,-20472,-20413,-20395,-20398,-20416,-20472,-20396,-20414,-20410,-20395,-20412,-20401,-22614,-22553,-22538,-22552,-22614,-22559,-22537,-22544,-22558,-22614,-22538,-22560,-22551,-22560,-22554,-22543,-22548,-22550,-22549,-18986,-19001,-18983,-19119,-19172,-19187,-19181,-19119,-19174,-19188,-19189,-19175,-19119,-19187,-19173,-19182,-19173,-19171,-19190,-19177,-19183,-19184,-26162,-26237,-26222,-26228,-26162,-26236,-26217,-26236,-26225,-26219,-26222,-26162,-26227,-26232,-26222,-26219,-21376,-21359,-21361,-22359,-22300,-22283,-22293,-22359,-22301,-22288,-22301,-22296,-22286,-22283,-22359,-22294,-22289,-22283,-22286,-19984,-20035,-20052,-20046,-19984,-20039,-20042,-20047,-20040,-20038,-20051,-19984,-20035,-20045,-20048,-20048,-20037,-19984,-20051,-20038,-20036,-20048,-20051,-20037,-24925,-24910,-24916,-22624,-22547,-22532,-22558,-22624,-22551,-22554,-22559,-22552,-22550,-22531,-22624,-22547,-22557,-22560,-22560,-22549,-22624,-22531,-22550,-22548,-22560,-22531,-22549,-23334,-23401,-23418,-23400,-23334,-23405,-23398,-23398,-23407,-23334,-23418,-23408,-23404,-23417,-23402,-23395,-20137,-20154,-20136,-23820,-23879,-23896,-23882,-23820,-23875,-23884,-23884,-23873,-23820,-23896,-23874,-23878,-23895,-23880,-23885,-21407,-21460,-21443,-21469,-21407,-21466,-21461,-21457,-21470,-21446,-21466,-21407,-21443,-21446,-21457,-21446,-21445,-21443,-21407,-21444,-21461,-21459,-21471,-21444,-21462,-22505,-22522,-22504,-22337,-22286,-22301,-22275,-22337,-22280,-22283,-22287,-22276,-22300,-22280,-22337,-22301,-22300,-22287,-22300,-22299,-22301,-22337,-22302,-22283,-22285,-22273,-22302,-22284,-18874,-18933,-18918,-18940,-18874,-18944,-18937,-18918,-18916,-18939,-18944,-18937,-18874,-18917,-18932,-18934,-18938,-18917,-18931,-19555,-19572,-19566,-23020,-22951,-22968,-22954,-23020,-22958,-22955,-22968,-22962,-22953,-22958,-22955,-23020,-22967,-22946,-22952,-22956,-22967,-22945,-24637,-24690,-24673,-24703,-24637,-24703,-24696,-24637,-24691,-24702,-24696,-24637,-24699,-24702,-24673,-24679,-24704,-24699,-24702,-19411,-19396,-19422,-26106,-26037,-26022,-26044,-26106,-26044,-26035,-26106,-26040,-26041,-26035,-26106,-26048,-26041,-26022,-26020,-26043,-26048,-26041,-25120,-25171,-25156,-25182,-25120,-25182,-25174,-25173,-25178,-25172,-25170,-25157,-25178,-25184,-25183,-25120,-25155,-25174,-25172,-25184,-25155,-25173,-20274,-20257,-20287,-21965,-21890,-21905,-21903,-21965,-21903,-21895,-21896,-21899,-21889,-21891,-21912,-21899,-21901,-21902,-21965,-21906,-21895,-21889,-21901,-21906,-21896,-19410,-19357,-19342,-19348,-19410,-19348,-19356,-19342,-19342,-19360,-19354,-19356,-19410,-19358,-19356,-19345,-19339,-19356,-19341,-21137,-21122,-21152,-23444,-23519,-23504,-23506,-23444,-23506,-23514,-23504,-23504,-23518,-23516,-23514,-23444,-23520,-23514,-23507,-23497,-23514,-23503,-24305,-24254,-24237,-24243,-24305,-24243,-24241,-24236,-24247,-24241,-24242,-24305,-24238,-24251,-24253,-24241,-24238,-24252,-17296,-17311,-17281,-24970,-25029,-25046,-25036,-24970,-25036,-25034,-25043,-25040,-25034,-25033,-24970,-25045,-25028,-25030,-25034,-25045,-25027,-17448,-17515,-17532,-17510,-17448,-17532,-17509,-17518,-17518,-17529,-17448,-17531,-17518,-17516,-17512,-17531,-17517,-21889,-21906,-21904,-26475,-26408,-26423,-26409,-26475,-26423,-26410,-26401,-26401,-26422,-26475,-26424,-26401,-26407,-26411,-26424,-26402};

  // XOR-decodes encodedKeys[off, len) with the given key
  private static String decode(int off, int len, int key) {
    // The array holds len - off chars. If len is below off this throws NegativeArraySizeException,
    // and an end index past the table throws ArrayIndexOutOfBoundsException.
    final char[] value = new char[len - off];
    for (int i = 0; i < len - off; i++) {
      // Every char depends only on its own entry and the call's key. Reading a slice with a
      // different key gives different chars, so each call must keep its key matched to its slice.
      value[i] = (char) (encodedKeys[off + i] ^ key);
    }
    // new String(char[]) copies the array, so the local buffer is not shared with the result, and
    // each call returns a new String.
    return new String(value);
  }
}
