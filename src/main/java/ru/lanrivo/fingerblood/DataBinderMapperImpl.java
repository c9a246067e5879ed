/*
 * Maps this module's data-binding layouts to their generated binding classes. A layout resource id
 * is turned by INTERNAL_LAYOUT_ID_LOOKUP into a local code from 1 to 9. The view's tag is then
 * compared with a string decoded from ENCODED_DATA, and on a match the matching binding class is
 * constructed; unknown ids yield null. The nested LayoutIdLookup and LayoutNames classes hold the
 * reverse tables, tag text to layout id and small int id to name, each built once in its own
 * static initializer from its own encoded array. collectDependencies returns five further mappers.
 */
package ru.lanrivo.fingerblood;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.DailyBsLayout0Binding;
import unnamed.DailyBsLayout3Binding;
import androidx.databinding.DataBinderMapper;
import unnamed.DataBindingComponent;
import unnamed.FingerBloodBinding;
import unnamed.FingerBloodDailyBsBinding2;
import unnamed.FingerBloodDailyBsBinding4;
import unnamed.FingerBloodDailyBsBinding6;
import unnamed.FingerBloodFragmentBinding2;
import unnamed.FragmentChild3Binding2;
import unnamed.FragmentChild4Binding2;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes 1 to 9, one per layout; they must stay positive and distinct because getDataBinder
   * treats 0 as "not this module's layout" and switches on these values.
   */
  public static final int DAILY_BS_LAYOUT0 = 1;

  public static final int DAILY_BS_LAYOUT1 = 2;

  public static final int DAILY_BS_LAYOUT2 = 3;

  public static final int DAILY_BS_LAYOUT3 = 4;

  public static final int FRAGMENT = 5;

  public static final int FRAGMENT_CHILD1 = 6;

  public static final int FRAGMENT_CHILD3 = 7;

  public static final int FRAGMENT_CHILD4 = 8;

  public static final int FRAGMENT_DAILY_BS = 9;

  /**
   * Text for getDataBinder stored as shorts; every expected tag and error message is a [start,
   * end) slice with its own key in the decode calls below, and the slices used run contiguously
   * from 0 to 920, so inserting or removing values shifts every later offset.
   */
  private static short[] ENCODED_DATA = {
    9172, 9177, 9153, 9175, 9165, 9164, 9111, 9182, 9169, 9174, 9183, 9181, 9162, 9178,
    9172, 9175, 9175, 9180, 9191, 9182, 9162, 9177, 9183, 9173, 9181, 9174, 9164, 9191, 9180, 9177, 9169, 9172,
    9153, 9191, 9178, 9163, 9191, 9096, 836, 888, 885, 816, 868, 881, 887, 816, 886, 895, 866, 816, 886, 889,
    894, 887, 885, 866, 882, 892, 895, 895, 884, 847, 886, 866, 881, 887, 893, 885, 894, 868, 847, 884, 881,
    889, 892, 873, 847, 882, 867, 816, 889, 867, 816, 889, 894, 870, 881, 892, 889, 884, 830, 816, 834, 885,
    883, 885, 889, 870, 885, 884, 810, 816, 3414, 3419, 3395, 3413, 3407, 3406, 3349, 3420, 3411, 3412, 3421,
    3423, 3400, 3416, 3414, 3413, 3413, 3422, 3429, 3420, 3400, 3419, 3421, 3415, 3423, 3412, 3406, 3429, 3417,
    3410, 3411, 3414, 3422, 3342, 3429, 3338, 1322, 1302, 1307, 1374, 1290, 1311, 1305, 1374, 1304, 1297, 1292,
    1374, 1304, 1303, 1296, 1305, 1307, 1292, 1308, 1298, 1297, 1297, 1306, 1313, 1304, 1292, 1311, 1305, 1299,
    1307, 1296, 1290, 1313, 1309, 1302, 1303, 1298, 1306, 1354, 1374, 1303, 1293, 1374, 1303, 1296, 1288, 1311,
    1298, 1303, 1306, 1360, 1374, 1324, 1307, 1309, 1307, 1303, 1288, 1307, 1306, 1348, 1374, 4436, 4441, 4417,
    4439, 4429, 4428, 4375, 4446, 4433, 4438, 4447, 4445, 4426, 4442, 4436, 4439, 4439, 4444, 4455, 4446, 4426,
    4441, 4447, 4437, 4445, 4438, 4428, 4455, 4443, 4432, 4433, 4436, 4444, 4363, 4455, 4360, 4502, 4522, 4519,
    4578, 4534, 4515, 4517, 4578, 4516, 4525, 4528, 4578, 4516, 4523, 4524, 4517, 4519, 4528, 4512, 4526, 4525,
    4525, 4518, 4509, 4516, 4528, 4515, 4517, 4527, 4519, 4524, 4534, 4509, 4513, 4522, 4523, 4526, 4518, 4593,
    4578, 4523, 4529, 4578, 4523, 4524, 4532, 4515, 4526, 4523, 4518, 4588, 4578, 4496, 4519, 4513, 4519, 4523,
    4532, 4519, 4518, 4600, 4578, 7099, 7094, 7086, 7096, 7074, 7075, 7160, 7089, 7102, 7097, 7088, 7090, 7077,
    7093, 7099, 7096, 7096, 7091, 7048, 7089, 7077, 7094, 7088, 7098, 7090, 7097, 7075, 7048, 7092, 7103, 7102,
    7099, 7091, 7142, 7048, 7143, 1607, 1659, 1654, 1587, 1639, 1650, 1652, 1587, 1653, 1660, 1633, 1587, 1653,
    1658, 1661, 1652, 1654, 1633, 1649, 1663, 1660, 1660, 1655, 1612, 1653, 1633, 1650, 1652, 1662, 1654, 1661,
    1639, 1612, 1648, 1659, 1658, 1663, 1655, 1570, 1587, 1658, 1632, 1587, 1658, 1661, 1637, 1650, 1663, 1658,
    1655, 1597, 1587, 1601, 1654, 1648, 1654, 1658, 1637, 1654, 1655, 1577, 1587, 4251, 4246, 4238, 4248, 4226,
    4227, 4312, 4241, 4254, 4249, 4240, 4242, 4229, 4245, 4251, 4248, 4248, 4243, 4264, 4241, 4229, 4246, 4240,
    4250, 4242, 4249, 4227, 4264, 4295, 8300, 8272, 8285, 8216, 8268, 8281, 8287, 8216, 8286, 8279, 8266, 8216,
    8286, 8273, 8278, 8287, 8285, 8266, 8282, 8276, 8279, 8279, 8284, 8295, 8286, 8266, 8281, 8287, 8277, 8285,
    8278, 8268, 8216, 8273, 8267, 8216, 8273, 8278, 8270, 8281, 8276, 8273, 8284, 8214, 8216, 8298, 8285, 8283,
    8285, 8273, 8270, 8285, 8284, 8194, 8216, 6034, 6047, 6023, 6033, 6027, 6026, 6097, 6040, 6039, 6032, 6041,
    6043, 6028, 6044, 6034, 6033, 6033, 6042, 6049, 6042, 6047, 6039, 6034, 6023, 6049, 6044, 6029, 6049, 6034,
    6047, 6023, 6033, 6027, 6026, 6093, 6049, 6094, 8131, 8191, 8178, 8119, 8163, 8182, 8176, 8119, 8177, 8184,
    8165, 8119, 8177, 8190, 8185, 8176, 8178, 8165, 8181, 8187, 8184, 8184, 8179, 8136, 8179, 8182, 8190, 8187,
    8174, 8136, 8181, 8164, 8136, 8187, 8182, 8174, 8184, 8162, 8163, 8100, 8119, 8190, 8164, 8119, 8190, 8185,
    8161, 8182, 8187, 8190, 8179, 8121, 8119, 8133, 8178, 8180, 8178, 8190, 8161, 8178, 8179, 8109, 8119, 3910,
    3915, 3923, 3909, 3935, 3934, 3845, 3916, 3907, 3908, 3917, 3919, 3928, 3912, 3910, 3909, 3909, 3918, 3957,
    3918, 3915, 3907, 3910, 3923, 3957, 3912, 3929, 3957, 3910, 3915, 3923, 3909, 3935, 3934, 3864, 3957, 3866,
    1485, 1521, 1532, 1465, 1517, 1528, 1534, 1465, 1535, 1526, 1515, 1465, 1535, 1520, 1527, 1534, 1532, 1515,
    1531, 1525, 1526, 1526, 1533, 1478, 1533, 1528, 1520, 1525, 1504, 1478, 1531, 1514, 1478, 1525, 1528, 1504,
    1526, 1516, 1517, 1451, 1465, 1520, 1514, 1465, 1520, 1527, 1519, 1528, 1525, 1520, 1533, 1463, 1465, 1483,
    1532, 1530, 1532, 1520, 1519, 1532, 1533, 1443, 1465, 6184, 6181, 6205, 6187, 6193, 6192, 6251, 6178, 6189,
    6186, 6179, 6177, 6198, 6182, 6184, 6187, 6187, 6176, 6171, 6176, 6181, 6189, 6184, 6205, 6171, 6182, 6199,
    6171, 6184, 6181, 6205, 6187, 6193, 6192, 6261, 6171, 6260, 6295, 6315, 6310, 6371, 6327, 6306, 6308, 6371,
    6309, 6316, 6321, 6371, 6309, 6314, 6317, 6308, 6310, 6321, 6305, 6319, 6316, 6316, 6311, 6300, 6311, 6306,
    6314, 6319, 6330, 6300, 6305, 6320, 6300, 6319, 6306, 6330, 6316, 6326, 6327, 6386, 6371, 6314, 6320, 6371,
    6314, 6317, 6325, 6306, 6319, 6314, 6311, 6381, 6371, 6289, 6310, 6304, 6310, 6314, 6325, 6310, 6311, 6393,
    6371, 8014, 8003, 8027, 8013, 8023, 8022, 7949, 8004, 8011, 8012, 8005, 8007, 8016, 8000, 8014, 8013, 8013,
    8006, 8061, 8006, 8003, 8011, 8014, 8027, 8061, 8000, 8017, 8061, 8014, 8003, 8027, 8013, 8023, 8022, 7954,
    8061, 7954, 9565, 9569, 9580, 9513, 9597, 9576, 9582, 9513, 9583, 9574, 9595, 9513, 9583, 9568, 9575, 9582,
    9580, 9595, 9579, 9573, 9574, 9574, 9581, 9558, 9581, 9576, 9568, 9573, 9584, 9558, 9579, 9594, 9558, 9573,
    9576, 9584, 9574, 9596, 9597, 9529, 9513, 9568, 9594, 9513, 9568, 9575, 9599, 9576, 9573, 9568, 9581, 9511,
    9513, 9563, 9580, 9578, 9580, 9568, 9599, 9580, 9581, 9523, 9513, 8240, 8239, 8227, 8241, 8294, 8235, 8243,
    8245, 8242, 8294, 8238, 8231, 8240, 8227, 8294, 8231, 8294, 8242, 8231, 8225, 1842, 1837, 1825, 1843, 1892,
    1833, 1841, 1847, 1840, 1892, 1836, 1829, 1842, 1825, 1892, 1829, 1892, 1840, 1829, 1827
  };

  /**
   * Maps R.layout ids to the local codes above; capacity 9 matches the nine puts, and
   * SparseIntArray.get returns 0 for an absent key.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    // Runs once at class initialization, so the table is complete before any getDataBinder call;
    // if two R ids were equal, the later put would overwrite the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.lanrivo.fingerblood.R.layout.fingerblood_daily_bs_layout0, DAILY_BS_LAYOUT0);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.lanrivo.fingerblood.R.layout.fingerblood_daily_bs_layout1, DAILY_BS_LAYOUT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.lanrivo.fingerblood.R.layout.fingerblood_daily_bs_layout2, DAILY_BS_LAYOUT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.lanrivo.fingerblood.R.layout.fingerblood_daily_bs_layout3, DAILY_BS_LAYOUT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.lanrivo.fingerblood.R.layout.fingerblood_fragment, FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.lanrivo.fingerblood.R.layout.fingerblood_fragment_child1, FRAGMENT_CHILD1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.lanrivo.fingerblood.R.layout.fingerblood_fragment_child3, FRAGMENT_CHILD3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.lanrivo.fingerblood.R.layout.fingerblood_fragment_child4, FRAGMENT_CHILD4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.lanrivo.fingerblood.R.layout.fingerblood_fragment_daily_bs, FRAGMENT_DAILY_BS);
  }

  // XOR-decodes the slice [start, end) of ENCODED_DATA with key k
  private static String decode(int start, int end, int k) {
    // The result has end - start chars; a start or end outside the array throws
    // ArrayIndexOutOfBoundsException, and end < start throws NegativeArraySizeException. Each
    // short is widened to int, XORed with k, and the cast keeps the low 16 bits.
    char[] data = new char[end - start];
    for (int i = 0; i < (end - start); i++) {
      data[i] = (char) (ENCODED_DATA[start + i] ^ k);
    }
    return new String(data);
  }

  @Override
  public ViewDataBinding getDataBinder(Object component, View view, int layoutId) {
    // A layout id not in the table (for example, one owned by a dependency mapper) gives 0 and
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag is rejected before any comparison with a RuntimeException whose message is the
      // 20-char slice 880 to 900.
      if(tag == null) {
        throw new RuntimeException(decode(880, 900, 8262));
      }
      // Each case decodes its expected tag on every call and compares with String.equals, so a tag
      // that is not a String never matches; on mismatch the message is a decoded prefix
      // concatenated with the tag's string form.
      switch(localizedLayoutId) {
        case  DAILY_BS_LAYOUT0: {
          if(decode(780, 817, 7970).equals(tag)) {
            // This constructor takes component as a plain Object, while the cases that cast to
            // DataBindingComponent throw ClassCastException for a component of another type (a
            // null component passes the cast).
            return new DailyBsLayout0Binding(component, view);
          }
          throw new IllegalArgumentException(decode(817, 880, 9481) + tag);
        }
        case  DAILY_BS_LAYOUT1: {
          if(decode(680, 717, 6212).equals(tag)) {
            // The cast here fails on a non-null component that is not a DataBindingComponent; the
            // same holds for the other casting cases.
            return new FingerBloodDailyBsBinding2((DataBindingComponent) component, view);
          }
          throw new IllegalArgumentException(decode(717, 780, 6339) + tag);
        }
        case  DAILY_BS_LAYOUT2: {
          if(decode(580, 617, 3882).equals(tag)) {
            return new FingerBloodDailyBsBinding4((DataBindingComponent) component, view);
          }
          throw new IllegalArgumentException(decode(617, 680, 1433) + tag);
        }
        case  DAILY_BS_LAYOUT3: {
          if(decode(480, 517, 6142).equals(tag)) {
            return new DailyBsLayout3Binding(component, view);
          }
          throw new IllegalArgumentException(decode(517, 580, 8087) + tag);
        }
        case  FRAGMENT: {
          if(decode(396, 425, 4343).equals(tag)) {
            return new FingerBloodFragmentBinding2((DataBindingComponent) component, view);
          }
          throw new IllegalArgumentException(decode(425, 480, 8248) + tag);
        }
        case  FRAGMENT_CHILD1: {
          if(decode(298, 334, 7127).equals(tag)) {
            return new FingerBloodBinding((DataBindingComponent) component, view);
          }
          throw new IllegalArgumentException(decode(334, 396, 1555) + tag);
        }
        case  FRAGMENT_CHILD3: {
          if(decode(200, 236, 4408).equals(tag)) {
            return new FragmentChild3Binding2(component, view);
          }
          throw new IllegalArgumentException(decode(236, 298, 4546) + tag);
        }
        case  FRAGMENT_CHILD4: {
          if(decode(102, 138, 3386).equals(tag)) {
            return new FragmentChild4Binding2(component, view);
          }
          throw new IllegalArgumentException(decode(138, 200, 1406) + tag);
        }
        case  FRAGMENT_DAILY_BS: {
          // Example: a layout mapped to code 9 is accepted only if its tag equals the 38-char
          // string from slice 0 to 38; otherwise the exception message starts with the string from
          // slice 38 to 102.
          if(decode(0, 38, 9144).equals(tag)) {
            return new FingerBloodDailyBsBinding6((DataBindingComponent) component, view);
          }
          throw new IllegalArgumentException(decode(38, 102, 784) + tag);
        }
      }
    }
    // Reached only for ids absent from the lookup, since each of the codes 1 to 9 has a case that
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(Object component, View[] view, int layoutId) {
    // Checking null and empty first guarantees that view[0] below exists.
    if((view == null) || (view.length == 0)) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = view[0].getTag();
      if(tag == null) {
        // A null tag on a known layout throws with the 20-char slice 900 to 920; any other tag
        // falls through to null.
        throw new RuntimeException(decode(900, 920, 1860));
      }
    }
    // Every path that does not throw ends here with null, whether the layout is known or not.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      // A null tag returns 0 without consulting the map.
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.LAYOUT_ID_BY_NAME.get(tag);
    // An unknown tag also gives 0; the Integer is unboxed only after the null check, which avoids
    // a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrToLayoutId(int id) {
    // SparseArray.get returns null for any id other than the three keys 0, 1 and 2 stored in
    // LayoutNames.
    return LayoutNames.NAME_BY_ID.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list with five fresh mapper instances is built on each call; the capacity of 5
    // matches the five adds.
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new ru.lanrivo.base.DataBinderMapperImpl());
    result.add(new ru.lanrivo.common.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse table from tag text to R.layout id, used by getLayoutId. It is built the first time
   * LAYOUT_ID_BY_NAME is touched, not when the outer class loads.
   */
  public static class LayoutIdLookup {
    /**
     * The slices decoded below run contiguously from 0 to 323 over this array, with key lengths
     * 37, 37, 37, 37, 29, 36, 36, 36 and 38.
     */
    private static short[] ENCODED_DATA = {
      7692, 7681, 7705, 7695, 7701, 7700, 7759, 7686, 7689, 7694, 7687, 7685, 7698, 7682, 7692, 
      7695, 7695, 7684, 7743, 7684, 7681, 7689, 7692, 7705, 7743, 7682, 7699, 7743, 7692, 
      7681, 7705, 7695, 7701, 7700, 7760, 7743, 7760, 5473, 5484, 5492, 5474, 5496, 5497, 
      5410, 5483, 5476, 5475, 5482, 5480, 5503, 5487, 5473, 5474, 5474, 5481, 5458, 5481, 
      5484, 5476, 5473, 5492, 5458, 5487, 5502, 5458, 5473, 5484, 5492, 5474, 5496, 5497, 
      5436, 5458, 5437, 6542, 6531, 6555, 6541, 6551, 6550, 6605, 6532, 6539, 6540, 6533, 
      6535, 6544, 6528, 6542, 6541, 6541, 6534, 6589, 6534, 6531, 6539, 6542, 6555, 6589, 
      6528, 6545, 6589, 6542, 6531, 6555, 6541, 6551, 6550, 6608, 6589, 6610, 7233, 7244, 
      7252, 7234, 7256, 7257, 7170, 7243, 7236, 7235, 7242, 7240, 7263, 7247, 7233, 7234, 
      7234, 7241, 7282, 7241, 7244, 7236, 7233, 7252, 7282, 7247, 7262, 7282, 7233, 7244, 
      7252, 7234, 7256, 7257, 7198, 7282, 7197, 4538, 4535, 4527, 4537, 4515, 4514, 4601, 
      4528, 4543, 4536, 4529, 4531, 4516, 4532, 4538, 4537, 4537, 4530, 4489, 4528, 4516, 
      4535, 4529, 4539, 4531, 4536, 4514, 4489, 4582, 3667, 3678, 3654, 3664, 3658, 3659, 
      3600, 3673, 3670, 3665, 3672, 3674, 3661, 3677, 3667, 3664, 3664, 3675, 3680, 3673, 
      3661, 3678, 3672, 3666, 3674, 3665, 3659, 3680, 3676, 3671, 3670, 3667, 3675, 3598, 
      3680, 3599, 6760, 6757, 6781, 6763, 6769, 6768, 6699, 6754, 6765, 6762, 6755, 6753, 
      6774, 6758, 6760, 6763, 6763, 6752, 6747, 6754, 6774, 6757, 6755, 6761, 6753, 6762, 
      6768, 6747, 6759, 6764, 6765, 6760, 6752, 6711, 6747, 6708, 2278, 2283, 2291, 2277, 
      2303, 2302, 2213, 2284, 2275, 2276, 2285, 2287, 2296, 2280, 2278, 2277, 2277, 2286, 
      2261, 2284, 2296, 2283, 2285, 2279, 2287, 2276, 2302, 2261, 2281, 2274, 2275, 2278, 
      2286, 2238, 2261, 2234, 11862, 11867, 11843, 11861, 11855, 11854, 11797, 11868, 11859, 11860, 11869, 11871, 11848, 11864, 11862, 11861, 11861, 11870, 11877, 11868, 11848, 11867, 11869, 11863, 11871, 11860, 11854, 11877, 11870, 11867, 11859, 11862, 11843, 11877, 11864, 11849, 11877, 11786
    };

    /**
     * Capacity 9 matches the nine puts. A key that decoded to the same text as an earlier one
     * would replace that entry, leaving one layout unreachable by name.
     */
    public static final HashMap<String, Integer> LAYOUT_ID_BY_NAME = new HashMap<String, Integer>(9);

    static {
      // Each key is decoded once here and stored, so later lookups do no decoding.
      LAYOUT_ID_BY_NAME.put(decode(0, 37, 7776), ru.lanrivo.fingerblood.R.layout.fingerblood_daily_bs_layout0);
      LAYOUT_ID_BY_NAME.put(decode(37, 74, 5389), ru.lanrivo.fingerblood.R.layout.fingerblood_daily_bs_layout1);
      LAYOUT_ID_BY_NAME.put(decode(74, 111, 6626), ru.lanrivo.fingerblood.R.layout.fingerblood_daily_bs_layout2);
      LAYOUT_ID_BY_NAME.put(decode(111, 148, 7213), ru.lanrivo.fingerblood.R.layout.fingerblood_daily_bs_layout3);
      LAYOUT_ID_BY_NAME.put(decode(148, 177, 4566), ru.lanrivo.fingerblood.R.layout.fingerblood_fragment);
      LAYOUT_ID_BY_NAME.put(decode(177, 213, 3647), ru.lanrivo.fingerblood.R.layout.fingerblood_fragment_child1);
      LAYOUT_ID_BY_NAME.put(decode(213, 249, 6660), ru.lanrivo.fingerblood.R.layout.fingerblood_fragment_child3);
      LAYOUT_ID_BY_NAME.put(decode(249, 285, 2186), ru.lanrivo.fingerblood.R.layout.fingerblood_fragment_child4);
      LAYOUT_ID_BY_NAME.put(decode(285, 323, 11834), ru.lanrivo.fingerblood.R.layout.fingerblood_fragment_daily_bs);
    }

    /**
     * The unqualified ENCODED_DATA here resolves to LayoutIdLookup's own array, which shadows the
     * outer field, so the offsets refer to this class's data.
     */
    private static String decode(int start, int end, int k) {
      char[] data = new char[end - start];
      for (int i = 0; i < (end - start); i++) {
        data[i] = (char) (ENCODED_DATA[start + i] ^ k);
      }
      return new String(data);
    }
  }
  /**
   * Table from small int ids 0 to 2 to names, used by convertBrToLayoutId; it is built once when
   * first accessed.
   */
  public static class LayoutNames {
    private static short[] ENCODED_DATA = {
      3067, 3013, 3016, 3016, 7057, 7070, 7065, 7056, 7058, 7045, 7093, 7067, 7064, 7064, 7059, 7091, 7062, 7070, 7067, 7054, 7093, 7044, 7073, 7070, 7058, 7040, 7098, 7064, 7059, 7058, 7067, 11212, 11203, 11204, 11213, 11215, 11224, 11240, 11206, 11205, 11205, 11214, 11260, 11203, 11215, 11229, 11239, 11205, 11214, 11215, 11206
    };

    /**
     * Capacity 3 matches the three puts.
     */
    public static final SparseArray<String> NAME_BY_ID = new SparseArray<String>(3);

    static {
      // Slices 0 to 4, 4 to 31 and 31 to 51 give names of 4, 27 and 20 chars for keys 0, 1 and 2.
      NAME_BY_ID.put(0, decode(0, 4, 2980));
      NAME_BY_ID.put(1, decode(4, 31, 7159));
      NAME_BY_ID.put(2, decode(31, 51, 11178));
    }

    /**
     * As in LayoutIdLookup, ENCODED_DATA here means this nested class's own array, not the outer
     * one.
     */
    private static String decode(int start, int end, int k) {
      char[] data = new char[end - start];
      for (int i = 0; i < (end - start); i++) {
        data[i] = (char) (ENCODED_DATA[start + i] ^ k);
      }
      return new String(data);
    }
  }
}
