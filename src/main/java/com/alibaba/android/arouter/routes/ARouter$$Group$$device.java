/*
 * Registers fifteen activity routes, one per imported activity, into the routing table passed to
 * loadInto. For each route, decodeString rebuilds three strings from the class-level
 * encodedStrings array (a path, a group and the map key) and hands them to RouteMeta.build with
 * the activity class. Five routes also get a parameter-type map, built as an anonymous HashMap
 * subclass whose instance initializer fills it from its own encoded table and decoder. The single
 * prop variable is reassigned for each route, so each put must run before the next build.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

import ru.lanrivo.device.BindNewInjectPenStepFiveActivity;
import ru.lanrivo.device.BindNewInjectPenStepFourActivity;
import ru.lanrivo.device.BindNewInjectPenStepOneActivity;
import ru.lanrivo.device.BindNewInjectPenStepThreeActivity;
import ru.lanrivo.device.BindNewInjectPenStepTwoActivity;
import ru.lanrivo.device.BloodGlucoseDeviceActivity;
import ru.lanrivo.device.BloodGlucoseMeterDataActivity;
import ru.lanrivo.device.EcoHistoryDeviceListActivity;
import ru.lanrivo.device.InjectPennSettingActivity;
import ru.lanrivo.device.InjectionPenActivity;
import ru.lanrivo.device.MyBloodGlucoseMeterActivity;
import ru.lanrivo.device.MyDeviceActivity;
import ru.lanrivo.device.MyEcoDeviceListActivity;
import ru.lanrivo.device.ReplaceEcoDeviceActivity;
import ru.lanrivo.device.RowingMachineActivity;

public class ARouter$$Group$$device implements IRouteGroup {
  /**
   * Read in slices that run back to back from 0 to 966, three per route in call order: the path, a
   * 6-character group, then a key as long as the path. For example, the first route uses [0,37),
   * [37,43) and [43,80). A new route must append its codes and use the next free offsets, and
   * resizing an earlier slice shifts every later bound.
   */
  private static short[] encodedStrings = {-19764, -19833, -19834, -19819, -19830, -19840, -19834, -19764, -19839, -19830, -19827, -19833, -19764, -19827, -19834, -19820, -19764, -19830, -19827, -19831, -19834, -19840, -19817, -19764, -19821, -19834, -19827, -19764, -19824, -19817, -19834, -19821, -19764, -19835, -19830, -19819, -19834, -21357, -21358, -21375, -21346, -21356, -21358, -18549, -18496, -18495, -18478, -18483, -18489, -18495, -18549, -18490, -18483, -18486, -18496, -18549, -18486, -18495, -18477, -18549, -18483, -18486, -18482, -18495, -18489, -18480, -18549, -18476, -18495, -18486, -18549, -18473, -18480, -18495, -18476, -18549, -18494, -18483, -18478, -18495, -20006, -20079, -20080, -20093, -20068, -20074, -20080, -20006, -20073, -20068, -20069, -20079, -20006, -20069, -20080, -20094, -20006, -20068, -20069, -20065, -20080, -20074, -20095, -20006, -20091, -20080, -20069, -20006, -20090, -20095, -20080, -20091, -20006, -20077, -20070, -20096, -20089, -19290, -19289, -19276, -19285, -19295, -19289, -24374, -24447, -24448, -24429, -24436, -24442, -24448, -24374, -24441, -24436, -24437, -24447, -24374, -24437, -24448, -24430, -24374, -24436, -24437, -24433, -24448, -24442, -24431, -24374, -24427, -24448, -24437, -24374, -24426, -24431, -24448, -24427, -24374, -24445, -24438, -24432, -24425, -24328, -24397, -24398, -24415, -24386, -24396, -24398, -24328, -24395, -24386, -24391, -24397, -24328, -24391, -24398, -24416, -24328, -24386, -24391, -24387, -24398, -24396, -24413, -24328, -24409, -24398, -24391, -24328, -24412, -24413, -24398, -24409, -24328, -24392, -24391, -24398, -22289, -22290, -22275, -22302, -22296, -22290, -17569, -17644, -17643, -17658, -17639, -17645, -17643, -17569, -17646, -17639, -17634, -17644, -17569, -17634, -17643, -17657, -17569, -17639, -17634, -17638, -17643, -17645, -17660, -17569, -17664, -17643, -17634, -17569, -17661, -17660, -17643, -17664, -17569, -17633, -17634, -17643, -23931, -23858, -23857, -23844, -23869, -23863, -23857, -23931, -23864, -23869, -23868, -23858, -23931, -23868, -23857, -23843, -23931, -23869, -23868, -23872, -23857, -23863, -23842, -23931, -23846, -23857, -23868, -23931, -23847, -23842, -23857, -23846, -23931, -23842, -23870, -23848, -23857, -23857, -16853, -16854, -16839, -16858, -16852, -16854, -20615, -20686, -20685, -20704, -20673, -20683, -20685, -20615, -20684, -20673, -20680, -20686, -20615, -20680, -20685, -20703, -20615, -20673, -20680, -20676, -20685, -20683, -20702, -20615, -20698, -20685, -20680, -20615, -20699, -20702, -20685, -20698, -20615, -20702, -20674, -20700, -20685, -20685, -23355, -23410, -23409, -23396, -23421, -23415, -23409, -23355, -23416, -23421, -23420, -23410, -23355, -23420, -23409, -23395, -23355, -23421, -23420, -23424, -23409, -23415, -23394, -23355, -23398, -23409, -23420, -23355, -23399, -23394, -23409, -23398, -23355, -23394, -23395, -23419, -18208, -18207, -18190, -18195, -18201, -18207, -25103, -25158, -25157, -25176, -25161, -25155, -25157, -25103, -25156, -25161, -25168, -25158, -25103, -25168, -25157, -25175, -25103, -25161, -25168, -25164, -25157, -25155, -25174, -25103, -25170, -25157, -25168, -25103, -25171, -25174, -25157, -25170, -25103, -25174, -25175, -25167, -24756, -24825, -24826, -24811, -24822, -24832, -24826, -24756, -24831, -24817, -24820, -24820, -24825, -24756, -24828, -24817, -24810, -24832, -24820, -24816, -24826, -24756, -24818, -24826, -24809, -24826, -24815, -18170, -18169, -18156, -18165, -18175, -18169, -26504, -26573, -26574, -26591, -26562, -26572, -26574, -26504, -26571, -26565, -26568, -26568, -26573, -26504, -26576, -26565, -26590, -26572, -26568, -26588, -26574, -26504, -26566, -26574, -26589, -26574, -26587, -21131, -21186, -21185, -21204, -21197, -21191, -21185, -21131, -21192, -21194, -21195, -21195, -21186, -21131, -21187, -21194, -21201, -21191, -21195, -21207, -21185, -21131, -21193, -21185, -21202, -21185, -21208, -21131, -21186, -21189, -21202, -21189, -20611, -20612, -20625, -20624, -20614, -20612, -20185, -20116, -20115, -20098, -20127, -20117, -20115, -20185, -20118, -20124, -20121, -20121, -20116, -20185, -20113, -20124, -20099, -20117, -20121, -20101, -20115, -20185, -20123, -20115, -20100, -20115, -20102, -20185, -20116, -20119, -20100, -20119, -22880, -22805, -22806, -22791, -22810, -22804, -22806, -22880, -22803, -22813, -22816, -22816, -22805, -22832, -22788, -22790, -22808, -22802, -22787, -22832, -22805, -22806, -22791, -22810, -22804, -22806, -22657, -22658, -22675, -22670, -22664, -22658, -21642, -21699, -21700, -21713, -21712, -21702, -21700, -21642, -21701, -21707, -21706, -21706, -21699, -21754, -21718, -21716, -21698, -21704, -21717, -21754, -21699, -21700, -21713, -21712, -21702, -21700, -23719, -23790, -23789, -23808, -23777, -23787, -23789, -23719, -23789, -23787, -23783, -23719, -23778, -23777, -23803, -23806, -23783, -23804, -23793, -23767, -23790, -23789, -23808, -23777, -23787, -23789, -23767, -23782, -23777, -23803, -23806, -19536, -19535, -19550, -19523, -19529, -19535, -21236, -21177, -21178, -21163, -21174, -21184, -21178, -21236, -21178, -21184, -21172, -21236, -21173, -21174, -21168, -21161, -21172, -21167, -21158, -21124, -21177, -21178, -21163, -21174, -21184, -21178, -21124, -21169, -21174, -21168, -21161, -16994, -16939, -16940, -16953, -16936, -16942, -16940, -16994, -16940, -16942, -16930, -16994, -16932, -16952, -16914, -16939, -16940, -16953, -16936, -16942, -16940, -16914, -16931, -16936, -16958, -16955, -19601, -19602, -19587, -19614, -19608, -19602, -21631, -21558, -21557, -21544, -21561, -21555, -21557, -21631, -21557, -21555, -21567, -21631, -21565, -21545, -21519, -21558, -21557, -21544, -21561, -21555, -21557, -21519, -21566, -21561, -21539, -21542, -24426, -24355, -24356, -24369, -24368, -24358, -24356, -24426, -24356, -24358, -24362, -24426, -24373, -24356, -24375, -24363, -24360, -24358, -24356, -24346, -24355, -24356, -24369, -24368, -24358, -24356, -24016, -24015, -24030, -24003, -24009, -24015, -21061, -21008, -21007, -21022, -20995, -21001, -21007, -21061, -21007, -21001, -20997, -21061, -21018, -21007, -21020, -21000, -21003, -21001, -21007, -21045, -21008, -21007, -21022, -20995, -21001, -21007, -25475, -25546, -25545, -25564, -25541, -25551, -25545, -25475, -25541, -25540, -25544, -25545, -25551, -25562, -25475, -25566, -25545, -25540, -25475, -25567, -25545, -25562, -25562, -25541, -25540, -25547, -21867, -21868, -21881, -21864, -21870, -21868, -26590, -26519, -26520, -26501, -26524, -26514, -26520, -26590, -26524, -26525, -26521, -26520, -26514, -26503, -26590, -26499, -26520, -26525, -26590, -26498, -26520, -26503, -26503, -26524, -26525, -26518, -16978, -16923, -16924, -16905, -16920, -16926, -16924, -16978, -16920, -16913, -16917, -16924, -16926, -16907, -16920, -16914, -16913, -16978, -16911, -16924, -16913, -18704, -18703, -18718, -18691, -18697, -18703, -23300, -23369, -23370, -23387, -23366, -23376, -23370, -23300, -23366, -23363, -23367, -23370, -23376, -23385, -23366, -23364, -23363, -23300, -23389, -23370, -23363, -21723, -21650, -21649, -21636, -21661, -21655, -21649, -21723, -21657, -21645, -21675, -21650, -21649, -21636, -21661, -21655, -21649, -26237, -26238, -26223, -26226, -26236, -26238, -24743, -24814, -24813, -24832, -24801, -24811, -24813, -24743, -24805, -24817, -24791, -24814, -24813, -24832, -24801, -24811, -24813, -19964, -19889, -19890, -19875, -19902, -19896, -19890, -19964, -19879, -19900, -19876, -19902, -19899, -19892, -19964, -19898, -19894, -19896, -19901, -19902, -19899, -19890, -18069, -18070, -18055, -18074, -18068, -18070, -23447, -23518, -23517, -23504, -23505, -23515, -23517, -23447, -23500, -23511, -23503, -23505, -23512, -23519, -23447, -23509, -23513, -23515, -23506, -23505, -23512, -23517};

  // Decodes encodedStrings[start, end) by XOR-ing each value with key.
  private static String decodeString(int start, int end, int key) {
    // The array is sized to the slice length. If end is less than start, the call throws
    // NegativeArraySizeException; if end is past encodedStrings.length, it throws
    // ArrayIndexOutOfBoundsException. start equal to end yields an empty string.
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      // Each short is sign-extended to int before the XOR with the int key, and the char cast
      // keeps only the low 16 bits, so negative table values and negative keys still produce
      // 16-bit character codes.
      chars[index] = (char) (encodedStrings[start + index] ^ key);
    }
    return new String(chars);
  }

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The fifth argument is the parameter-type map, which pairs each parameter name with an
    // integer type code; this route declares three parameters, all with code 8. The trailing -1
    // and Integer.MIN_VALUE are passed unchanged to every route in this method.
    RouteMeta prop = RouteMeta.build(RouteType.ACTIVITY, BindNewInjectPenStepFiveActivity.class, decodeString(0, 37, -19741), decodeString(37, 43, -21257), new HashMap<String, Integer>() {
      // These members belong to the anonymous subclass. Inside its initializer, the unqualified
      // encodedStrings and decodeString resolve here and shadow the outer class's members. The 38
      // entries split into name slices of 6, 17 and 15 characters.
      private static short[] encodedStrings = {8799, 8796, 8813, 8769, 8778, 8779, 9941, 9938, 9942, 9945, 9951, 9928, 9964, 9945, 9938, 9976, 9934, 9929, 9947, 9970, 9949, 9937, 9945, 1634, 1637, 1633, 1646, 1640, 1663, 1627, 1646, 1637, 1625, 1646, 1638, 1642, 1657, 1632};

      private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
          chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
      }

      {
        // Runs when the map is constructed, so RouteMeta.build receives it already filled. If two
        // slices decoded to the same name, the later put would replace the earlier value and the
        // map would hold fewer than three entries.
        put(decodeString(0, 6, 8750), 8); put(decodeString(6, 23, 9916), 8); put(decodeString(23, 38, 1547), 8);
      }

    }, -1, Integer.MIN_VALUE);
    // The key is decoded from its own slice and XOR key rather than reusing the path string passed
    // above, so editing one leaves the other unchanged. A key already present in atlas is
    // overwritten by this put.
    atlas.put(decodeString(43, 80, -18524), prop);

    // Reassigning prop drops only the local reference; the previous RouteMeta survives because the
    // put above already stored it. This route's map declares a single 6-character parameter with
    // code 8.
    prop = RouteMeta.build(RouteType.ACTIVITY, BindNewInjectPenStepFourActivity.class, decodeString(80, 117, -19979), decodeString(117, 123, -19262), new HashMap<String, Integer>() {
      // This table is separate from the outer one and from the other anonymous maps; its
      // decodeString call must cover exactly [0,6).
      private static short[] encodedStrings = {9068, 9071, 9054, 9074, 9081, 9080};

      private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
          chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
      }

      {
        put(decodeString(0, 6, 8989), 8);
      }

    }, -1, Integer.MIN_VALUE);
    atlas.put(decodeString(123, 160, -24347), prop);

    // Routes without parameters pass null where the other routes pass a type map, so no
    // per-parameter types are registered for them.
    prop = RouteMeta.build(RouteType.ACTIVITY, BindNewInjectPenStepOneActivity.class, decodeString(160, 196, -24361), decodeString(196, 202, -22389), null, -1, Integer.MIN_VALUE);
    atlas.put(decodeString(202, 238, -17552), prop);

    prop = RouteMeta.build(RouteType.ACTIVITY, BindNewInjectPenStepThreeActivity.class, decodeString(238, 276, -23894), decodeString(276, 282, -16817), null, -1, Integer.MIN_VALUE);
    atlas.put(decodeString(282, 320, -20650), prop);

    prop = RouteMeta.build(RouteType.ACTIVITY, BindNewInjectPenStepTwoActivity.class, decodeString(320, 356, -23318), decodeString(356, 362, -18300), null, -1, Integer.MIN_VALUE);
    atlas.put(decodeString(362, 398, -25122), prop);

    prop = RouteMeta.build(RouteType.ACTIVITY, MyBloodGlucoseMeterActivity.class, decodeString(398, 425, -24733), decodeString(425, 431, -18078), null, -1, Integer.MIN_VALUE);
    atlas.put(decodeString(431, 458, -26537), prop);

    // This map declares one 6-character parameter with code 10. The InjectPennSettingActivity map
    // also uses 10 and the InjectionPenActivity map uses 9, so the codes vary per parameter rather
    // than being fixed.
    prop = RouteMeta.build(RouteType.ACTIVITY, BloodGlucoseMeterDataActivity.class, decodeString(458, 490, -21158), decodeString(490, 496, -20711), new HashMap<String, Integer>() {
      private static short[] encodedStrings = {6558, 6559, 6540, 6547, 6553, 6559};

      private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
          chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
      }

      {
        // The single name is decoded from [0,6) of this inner table with key 6650, not from the
        // outer array.
        put(decodeString(0, 6, 6650), 10);
      }

    }, -1, Integer.MIN_VALUE);
    // The key slice [496,528) has the same 32-character length as the path slice [458,490) used
    // above.
    atlas.put(decodeString(496, 528, -20216), prop);

    prop = RouteMeta.build(RouteType.ACTIVITY, BloodGlucoseDeviceActivity.class, decodeString(528, 554, -22897), decodeString(554, 560, -22757), null, -1, Integer.MIN_VALUE);
    atlas.put(decodeString(560, 586, -21671), prop);

    prop = RouteMeta.build(RouteType.ACTIVITY, EcoHistoryDeviceListActivity.class, decodeString(586, 617, -23690), decodeString(617, 623, -19500), null, -1, Integer.MIN_VALUE);
    atlas.put(decodeString(623, 654, -21213), prop);

    prop = RouteMeta.build(RouteType.ACTIVITY, MyEcoDeviceListActivity.class, decodeString(654, 680, -16975), decodeString(680, 686, -19701), null, -1, Integer.MIN_VALUE);
    atlas.put(decodeString(686, 712, -21586), prop);

    prop = RouteMeta.build(RouteType.ACTIVITY, ReplaceEcoDeviceActivity.class, decodeString(712, 738, -24391), decodeString(738, 744, -23980), null, -1, Integer.MIN_VALUE);
    atlas.put(decodeString(744, 770, -21100), prop);

    // This route's map holds one 9-character parameter name, taken from the whole of its inner
    // table, [0,9), with code 10.
    prop = RouteMeta.build(RouteType.ACTIVITY, InjectPennSettingActivity.class, decodeString(770, 796, -25518), decodeString(796, 802, -21775), new HashMap<String, Integer>() {
      private static short[] encodedStrings = {2351, 2344, 2348, 2339, 2341, 2354, 2326, 2339, 2344};

      private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
          chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
      }

      {
        put(decodeString(0, 9, 2374), 10);
      }

    }, -1, Integer.MIN_VALUE);
    atlas.put(decodeString(802, 828, -26611), prop);

    // The InjectionPenActivity route uses the shortest path and key here, 21 characters each, and
    // a 10-character parameter name with code 9.
    prop = RouteMeta.build(RouteType.ACTIVITY, InjectionPenActivity.class, decodeString(828, 849, -17023), decodeString(849, 855, -18796), new HashMap<String, Integer>() {
      private static short[] encodedStrings = {8772, 8771, 8775, 8776, 8782, 8793, 8818, 8797, 8776, 8771};

      private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
          chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
      }

      {
        put(decodeString(0, 10, 8749), 9);
      }

    }, -1, Integer.MIN_VALUE);
    atlas.put(decodeString(855, 876, -23341), prop);

    // The last two routes carry no parameter map; their slices are [876,893), [893,899), [899,916)
    // and [916,938), [938,944), [944,966).
    prop = RouteMeta.build(RouteType.ACTIVITY, MyDeviceActivity.class, decodeString(876, 893, -21750), decodeString(893, 899, -26137), null, -1, Integer.MIN_VALUE);
    atlas.put(decodeString(899, 916, -24714), prop);

    prop = RouteMeta.build(RouteType.ACTIVITY, RowingMachineActivity.class, decodeString(916, 938, -19925), decodeString(938, 944, -18161), null, -1, Integer.MIN_VALUE);
    // This put uses the final slice of the outer table, so a new route must start at offset 966.
    atlas.put(decodeString(944, 966, -23482), prop);
  }
}
