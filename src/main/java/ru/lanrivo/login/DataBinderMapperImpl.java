/*
 * Maps the layout resource ids of nine login-module screens to generated binding classes for the
 * Android data binding framework. getDataBinder turns a resource id into a local code through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against an expected string, and then
 * builds the matching binding or throws. Every string the class uses (tags, error messages, lookup
 * keys and key names) comes from a private decode helper that XORs a slice of stored shorts with a
 * per-string mask, and each nested class has its own table and helper. getLayoutId and
 * convertBrToLayoutId answer reverse queries from the nested tables, and collectDependencies lists
 * the other mappers the framework also consults.
 */
package ru.lanrivo.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import unnamed.DataBindingComponent;

/**
 * The framework passes this mapper a layout resource id and gets back either a binding or null;
 * null tells it that this mapper does not own the layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so
   * getDataBinder can treat 0 as "not one of these layouts".
   */
  public static final int LAYOUT_ACCOUNTLOGINPROMPT = 1;

  public static final int LAYOUT_ACCOUNTOFFLINEPROMPT = 2;

  public static final int LAYOUT_BINDPHONE = 3;

  public static final int LAYOUT_LOGIN = 4;

  public static final int LAYOUT_MODIFYPASSWORD = 5;

  public static final int LAYOUT_REGISTER = 6;

  public static final int LAYOUT_SETPASSWORD = 7;

  public static final int LAYOUT_VERIFYCODE = 8;

  public static final int LAYOUT_WATCHLOGINAGREEORCANCEL = 9;

  /**
   * Backing table for the outer decode. Each string is a contiguous slice given by start and
   * length, so decode(924, 20, 9525) reads indices 924 through 943. The slices used by
   * getDataBinder run back to back from index 0 to 963 without overlapping.
   */
  private static short[] encodedChars = {1370, 1367, 1359, 1369, 1347, 1346, 1305, 1370, 1369, 1361, 1375, 1368, 1385, 1367,
      1365, 1346, 1375, 1344, 1375, 1346, 1359, 1385, 1345, 1367, 1346, 1365, 1374, 1385, 1370, 1369, 1361, 1375,
      1368, 1385, 1367, 1361, 1348, 1363, 1363, 1385, 1369, 1348, 1385, 1365, 1367, 1368, 1365, 1363, 1370, 1385,
      1286, 9453, 9425, 9436, 9369, 9421, 9432, 9438, 9369, 9439, 9430, 9419, 9369, 9429, 9430, 9438, 9424, 9431,
      9446, 9432, 9434, 9421, 9424, 9423, 9424, 9421, 9408, 9446, 9422, 9432, 9421, 9434, 9425, 9446, 9429, 9430,
      9438, 9424, 9431, 9446, 9432, 9438, 9419, 9436, 9436, 9446, 9430, 9419, 9446, 9434, 9432, 9431, 9434, 9436,
      9429, 9369, 9424, 9418, 9369, 9424, 9431, 9423, 9432, 9429, 9424, 9437, 9367, 9369, 9451, 9436, 9434, 9436,
      9424, 9423, 9436, 9437, 9347, 9369, 8876, 8865, 8889, 8879, 8885, 8884, 8943, 8876, 8879, 8871, 8873, 8878,
      8863, 8865, 8867, 8884, 8873, 8886, 8873, 8884, 8889, 8863, 8886, 8869, 8882, 8873, 8870, 8889, 8867, 8879,
      8868, 8869, 8863, 8944, 9950, 9954, 9967, 9898, 9982, 9963, 9965, 9898, 9964, 9957, 9976, 9898, 9958, 9957,
      9965, 9955, 9956, 9941, 9963, 9961, 9982, 9955, 9980, 9955, 9982, 9971, 9941, 9980, 9967, 9976, 9955, 9964,
      9971, 9961, 9957, 9966, 9967, 9898, 9955, 9977, 9898, 9955, 9956, 9980, 9963, 9958, 9955, 9966, 9892, 9898,
      9944, 9967, 9961, 9967, 9955, 9980, 9967, 9966, 9904, 9898, 2288, 2301, 2277, 2291, 2281, 2280, 2227, 2288,
      2291, 2299, 2293, 2290, 2243, 2301, 2303, 2280, 2293, 2282, 2293, 2280, 2277, 2243, 2287, 2297, 2280, 2243,
      2284, 2301, 2287, 2287, 2283, 2291, 2286, 2296, 2243, 2220, 3008, 3068, 3057, 2996, 3040, 3061, 3059, 2996,
      3058, 3067, 3046, 2996, 3064, 3067, 3059, 3069, 3066, 3019, 3061, 3063, 3040, 3069, 3042, 3069, 3040, 3053,
      3019, 3047, 3057, 3040, 3019, 3044, 3061, 3047, 3047, 3043, 3067, 3046, 3056, 2996, 3069, 3047, 2996, 3069,
      3066, 3042, 3061, 3064, 3069, 3056, 3002, 2996, 3014, 3057, 3063, 3057, 3069, 3042, 3057, 3056, 2990, 2996,
      1790, 1779, 1771, 1789, 1767, 1766, 1725, 1790, 1789, 1781, 1787, 1788, 1741, 1779, 1777, 1766, 1787, 1764,
      1787, 1766, 1771, 1741, 1760, 1783, 1781, 1787, 1761, 1766, 1783, 1760, 1741, 1698, 2798, 2770, 2783, 2714,
      2766, 2779, 2781, 2714, 2780, 2773, 2760, 2714, 2774, 2773, 2781, 2771, 2772, 2789, 2779, 2777, 2766, 2771,
      2764, 2771, 2766, 2755, 2789, 2760, 2783, 2781, 2771, 2761, 2766, 2783, 2760, 2714, 2771, 2761, 2714, 2771,
      2772, 2764, 2779, 2774, 2771, 2782, 2708, 2714, 2792, 2783, 2777, 2783, 2771, 2764, 2783, 2782, 2688, 2714,
      5811, 5822, 5798, 5808, 5802, 5803, 5872, 5811, 5808, 5816, 5814, 5809, 5760, 5822, 5820, 5803, 5814, 5801,
      5814, 5803, 5798, 5760, 5810, 5808, 5819, 5814, 5817, 5798, 5760, 5807, 5822, 5804, 5804, 5800, 5808, 5805,
      5819, 5760, 5871, 5206, 5226, 5223, 5154, 5238, 5219, 5221, 5154, 5220, 5229, 5232, 5154, 5230, 5229, 5221,
      5227, 5228, 5213, 5219, 5217, 5238, 5227, 5236, 5227, 5238, 5243, 5213, 5231, 5229, 5222, 5227, 5220, 5243,
      5213, 5234, 5219, 5233, 5233, 5237, 5229, 5232, 5222, 5154, 5227, 5233, 5154, 5227, 5228, 5236, 5219, 5230,
      5227, 5222, 5164, 5154, 5200, 5223, 5217, 5223, 5227, 5236, 5223, 5222, 5176, 5154, 2088, 2085, 2109, 2091,
      2097, 2096, 2155, 2088, 2091, 2083, 2093, 2090, 2075, 2085, 2087, 2096, 2093, 2098, 2093, 2096, 2109, 2075,
      2088, 2091, 2083, 2093, 2090, 2075, 2164, 2854, 2842, 2839, 2898, 2822, 2835, 2837, 2898, 2836, 2845, 2816,
      2898, 2846, 2845, 2837, 2843, 2844, 2861, 2835, 2833, 2822, 2843, 2820, 2843, 2822, 2827, 2861, 2846, 2845,
      2837, 2843, 2844, 2898, 2843, 2817, 2898, 2843, 2844, 2820, 2835, 2846, 2843, 2838, 2908, 2898, 2848, 2839,
      2833, 2839, 2843, 2820, 2839, 2838, 2888, 2898, 2880, 2893, 2901, 2883, 2905, 2904, 2819, 2880, 2883, 2891,
      2885, 2882, 2931, 2893, 2895, 2904, 2885, 2906, 2885, 2904, 2901, 2931, 2894, 2885, 2882, 2888, 2931, 2908,
      2884, 2883, 2882, 2889, 2931, 2844, 1970, 1934, 1923, 1990, 1938, 1927, 1921, 1990, 1920, 1929, 1940, 1990,
      1930, 1929, 1921, 1935, 1928, 1977, 1927, 1925, 1938, 1935, 1936, 1935, 1938, 1951, 1977, 1924, 1935, 1928,
      1922, 1977, 1942, 1934, 1929, 1928, 1923, 1990, 1935, 1941, 1990, 1935, 1928, 1936, 1927, 1930, 1935, 1922,
      1992, 1990, 1972, 1923, 1925, 1923, 1935, 1936, 1923, 1922, 2012, 1990, 788, 793, 769, 791, 781, 780, 855,
      788, 791, 799, 785, 790, 807, 793, 795, 780, 785, 782, 785, 780, 769, 807, 793, 795, 795, 791, 781, 790,
      780, 807, 791, 798, 798, 788, 785, 790, 797, 807, 776, 778, 791, 789, 776, 780, 807, 840, 2019, 2015, 2002,
      1943, 1987, 2006, 2000, 1943, 2001, 2008, 1989, 1943, 2011, 2008, 2000, 2014, 2009, 2024, 2006, 2004, 1987,
      2014, 1985, 2014, 1987, 1998, 2024, 2006, 2004, 2004, 2008, 1986, 2009, 1987, 2024, 2008, 2001, 2001, 2011,
      2014, 2009, 2002, 2024, 1991, 1989, 2008, 2010, 1991, 1987, 1943, 2014, 1988, 1943, 2014, 2009, 1985, 2006,
      2011, 2014, 2003, 1945, 1943, 2021, 2002, 2004, 2002, 2014, 1985, 2002, 2003, 1933, 1943, 9156, 9161, 9169,
      9159, 9181, 9180, 9095, 9156, 9159, 9167, 9153, 9158, 9207, 9161, 9163, 9180, 9153, 9182, 9153, 9180, 9169,
      9207, 9161, 9163, 9163, 9159, 9181, 9158, 9180, 9207, 9156, 9159, 9167, 9153, 9158, 9207, 9176, 9178, 9159,
      9157, 9176, 9180, 9207, 9112, 6666, 6710, 6715, 6782, 6698, 6719, 6713, 6782, 6712, 6705, 6700, 6782, 6706,
      6705, 6713, 6711, 6704, 6657, 6719, 6717, 6698, 6711, 6696, 6711, 6698, 6695, 6657, 6719, 6717, 6717, 6705,
      6699, 6704, 6698, 6657, 6706, 6705, 6713, 6711, 6704, 6657, 6702, 6700, 6705, 6707, 6702, 6698, 6782, 6711,
      6701, 6782, 6711, 6704, 6696, 6719, 6706, 6711, 6714, 6768, 6782, 6668, 6715, 6717, 6715, 6711, 6696, 6715,
      6714, 6756, 6782, 9539, 9564, 9552, 9538, 9493, 9560, 9536, 9542, 9537, 9493, 9565, 9556, 9539, 9552, 9493,
      9556, 9493, 9537, 9556, 9554, 9693, 9666, 9678, 9692, 9611, 9670, 9694, 9688, 9695, 9611, 9667, 9674, 9693,
      9678, 9611, 9674, 9611, 9695, 9674, 9676};

  /**
   * Keys are R.layout ids and values are the codes 1 to 9; the capacity of 9 matches the nine puts
   * below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    // The static block runs once when the class loads, so the table is full before any
    // getDataBinder call reads it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.lanrivo.login.R.layout.login_activity_account_login_prompt, LAYOUT_ACCOUNTLOGINPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.lanrivo.login.R.layout.login_activity_account_offline_prompt, LAYOUT_ACCOUNTOFFLINEPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.lanrivo.login.R.layout.login_activity_bind_phone, LAYOUT_BINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.lanrivo.login.R.layout.login_activity_login, LAYOUT_LOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.lanrivo.login.R.layout.login_activity_modify_password, LAYOUT_MODIFYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.lanrivo.login.R.layout.login_activity_register, LAYOUT_REGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.lanrivo.login.R.layout.login_activity_set_password, LAYOUT_SETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.lanrivo.login.R.layout.login_activity_verifycode, LAYOUT_VERIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.lanrivo.login.R.layout.login_activity_watch_login_agree_or_cancel, LAYOUT_WATCHLOGINAGREEORCANCEL);
  }

  // Decodes an XOR-masked string stored in encodedChars.
  private static String decode(int start, int length, int mask) {
    // The result has exactly length chars, and start + length must not exceed encodedChars.length
    // or the loop throws ArrayIndexOutOfBoundsException.
    char[] chars = new char[length];
    for (int i = 0; i < length; i++){
      // The short is widened to int for the XOR, and the cast to char keeps the low 16 bits of the
      // result.
      chars[i] = (char) (encodedChars[i + start] ^ mask);
    }
    return new String(chars);
  }

  @Override
  public ViewDataBinding getDataBinder(Object component, View view, int layoutId) {
    // An id that is not in the table comes back as 0, fails the check below and reaches the final
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, and a null tag throws before the switch, so no
      // equals check ever sees null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(decode(924, 20, 9525));
      }
      // Each case compares the tag with its own expected string and either returns a new binding
      // or throws; no case falls through to the next one.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNTLOGINPROMPT: {
          // equals is called on the decoded String, so a tag that is not a String, or that differs
          // in any char, fails and reaches the throw.
          if(decode(810, 44, 9128).equals(tag)) {
            return new unnamed.AccountLoginPromptBinding(component, view);
          }
          // String concatenation appends the tag through its toString, so the message shows the
          // tag that was actually found.
          throw new IllegalArgumentException(decode(854, 70, 6750) + tag);
        }
        case  LAYOUT_ACCOUNTOFFLINEPROMPT: {
          if(decode(692, 46, 888).equals(tag)) {
            return new unnamed.AccountOfflinePromptBinding(component, view);
          }
          throw new IllegalArgumentException(decode(738, 72, 1975) + tag);
        }
        case  LAYOUT_BINDPHONE: {
          if(decode(598, 34, 2860).equals(tag)) {
            return new unnamed.BindPhoneBinding(component, view);
          }
          throw new IllegalArgumentException(decode(632, 60, 2022) + tag);
        }
        case  LAYOUT_LOGIN: {
          if(decode(514, 29, 2116).equals(tag)) {
            // Only this case casts the component. A non-null component of any other type throws
            // ClassCastException here.
            return new unnamed.LoginBinding((unnamed.DataBindingComponent) component, view);
          }
          throw new IllegalArgumentException(decode(543, 55, 2930) + tag);
        }
        case  LAYOUT_MODIFYPASSWORD: {
          if(decode(410, 39, 5855).equals(tag)) {
            return new unnamed.ModifyPasswordBinding(component, view);
          }
          throw new IllegalArgumentException(decode(449, 65, 5122) + tag);
        }
        case  LAYOUT_REGISTER: {
          if(decode(320, 32, 1682).equals(tag)) {
            return new unnamed.RegisterActivityBinding(component, view);
          }
          throw new IllegalArgumentException(decode(352, 58, 2746) + tag);
        }
        case  LAYOUT_SETPASSWORD: {
          if(decode(222, 36, 2204).equals(tag)) {
            return new unnamed.SetPasswordBinding(component, view);
          }
          throw new IllegalArgumentException(decode(258, 62, 2964) + tag);
        }
        case  LAYOUT_VERIFYCODE: {
          if(decode(128, 34, 8896).equals(tag)) {
            return new unnamed.VerifyCodeBinding(component, view);
          }
          throw new IllegalArgumentException(decode(162, 60, 9866) + tag);
        }
        case  LAYOUT_WATCHLOGINAGREEORCANCEL: {
          if(decode(0, 51, 1334).equals(tag)) {
            return new unnamed.WatchLoginAgreeOrCancelBinding(component, view);
          }
          throw new IllegalArgumentException(decode(51, 77, 9401) + tag);
        }
        // Values above 0 that are not 1 to 9 would land here. Nothing happens, and control leaves
        // the switch to return null.
        case 0:
        default: {
        }
      }
    }
    // Reached for unknown layout ids and for the empty default branch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(Object component, View[] views,
      int layoutId) {
    // A null or empty array returns null before the lookup, which keeps views[0] below from
    // failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. If it is null, the method throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(decode(944, 20, 9643));
      }
    }
    // With a non-null tag, the method returns null for every layout id, because this overload
    // builds no binding.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag that is not in the map both give 0, which is the same value
    // getDataBinder treats as an unknown layout.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup here triggers that class's static initialiser, which
    // decodes and fills sKeys.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed because unboxing a missing value would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrToLayoutId(int id) {
    // SparseArray.get returns null for any id without an entry, so only 0 through 6 give a name.
    // The first call loads InnerKeyNameTable and decodes all seven names.
    return InnerKeyNameTable.sIdNames.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five adds. Each call creates new mapper instances instead of
    // reusing earlier ones.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new ru.lanrivo.base.DataBinderMapperImpl());
    result.add(new ru.lanrivo.common.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP: it maps a tag string to an R.layout id. As a nested
   * static class, it is initialised only when first used, not when the outer class loads.
   */
  public static class InnerLayoutIdLookup {
    /**
     * This table is separate from the outer one. Its nine key slices run back to back from index 0
     * to 344, for example 0 to 43 with mask 1026 for the first key.
     */
    private static short[] encodedChars = {1134, 1123, 1147, 1133, 1143, 1142, 1069, 1134, 1133, 1125, 1131, 1132, 1117, 1123, 1121, 1142, 1131, 1140, 1131, 1142, 1147, 1117, 1123, 1121, 1121, 1133, 1143, 1132, 1142, 1117, 1134, 1133, 1125, 1131, 1132, 1117, 1138, 1136, 1133, 1135, 1138, 1142, 1117, 1074, 2530, 2543, 2551, 2529, 2555, 2554, 2465, 2530, 2529, 2537, 2535, 2528, 2513, 2543, 2541, 2554, 2535, 2552, 2535, 2554, 2551, 2513, 2543, 2541, 2541, 2529, 2555, 2528, 2554, 2513, 2529, 2536, 2536, 2530, 2535, 2528, 2539, 2513, 2558, 2556, 2529, 2531, 2558, 2554, 2513, 2494, 11126, 11131, 11107, 11125, 11119, 11118, 11061, 11126, 11125, 11133, 11123, 11124, 11077, 11131, 11129, 11118, 11123, 11116, 11123, 11118, 11107, 11077, 11128, 11123, 11124, 11134, 11077, 11114, 11122, 11125, 11124, 11135, 11077, 11050, 5793, 5804, 5812, 5794, 5816, 5817, 5858, 5793, 5794, 5802, 5796, 5795, 5778, 5804, 5806, 5817, 5796, 5819, 5796, 5817, 5812, 5778, 5793, 5794, 5802, 5796, 5795, 5778, 5885, 6906, 6903, 6895, 6905, 6883, 6882, 6841, 6906, 6905, 6897, 6911, 6904, 6857, 6903, 6901, 6882, 6911, 6880, 6911, 6882, 6895, 6857, 6907, 6905, 6898, 6911, 6896, 6895, 6857, 6886, 6903, 6885, 6885, 6881, 6905, 6884, 6898, 6857, 6822, 6728, 6725, 6749, 6731, 6737, 6736, 6667, 6728, 6731, 6723, 6733, 6730, 6779, 6725, 6727, 6736, 6733, 6738, 6733, 6736, 6749, 6779, 6742, 6721, 6723, 6733, 6743, 6736, 6721, 6742, 6779, 6676, 11678, 11667, 11659, 11677, 11655, 11654, 11741, 11678, 11677, 11669, 11675, 11676, 11693, 11667, 11665, 11654, 11675, 11652, 11675, 11654, 11659, 11693, 11649, 11671, 11654, 11693, 11650, 11667, 11649, 11649, 11653, 11677, 11648, 11670, 11693, 11714, 3502, 3491, 3515, 3501, 3511, 3510, 3565, 3502, 3501, 3493, 3499, 3500, 3485, 3491, 3489, 3510, 3499, 3508, 3499, 3510, 3515, 3485, 3508, 3495, 3504, 3499, 3492, 3515, 3489, 3501, 3494, 3495, 3485, 3570, 2434, 2447, 2455, 2433, 2459, 2458, 2497, 2434, 2433, 2441, 2439, 2432, 2481, 2447, 2445, 2458, 2439, 2456, 2439, 2458, 2455, 2481, 2457, 2447, 2458, 2445, 2438, 2481, 2434, 2433, 2441, 2439, 2432, 2481, 2447, 2441, 2460, 2443, 2443, 2481, 2433, 2460, 2481, 2445, 2447, 2432, 2445, 2443, 2434, 2481, 2526};

    /**
     * The capacity of 9 matches the nine puts. Keys are decoded once at load, so later lookups
     * compare against ordinary Strings.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      // If two decoded keys were equal, the later put would replace the earlier entry, because
      // HashMap keeps one value per key.
      sKeys.put(decode(0, 44, 1026), ru.lanrivo.login.R.layout.login_activity_account_login_prompt);
      sKeys.put(decode(44, 46, 2446), ru.lanrivo.login.R.layout.login_activity_account_offline_prompt);
      sKeys.put(decode(90, 34, 11034), ru.lanrivo.login.R.layout.login_activity_bind_phone);
      sKeys.put(decode(124, 29, 5837), ru.lanrivo.login.R.layout.login_activity_login);
      sKeys.put(decode(153, 39, 6806), ru.lanrivo.login.R.layout.login_activity_modify_password);
      sKeys.put(decode(192, 32, 6692), ru.lanrivo.login.R.layout.login_activity_register);
      sKeys.put(decode(224, 36, 11762), ru.lanrivo.login.R.layout.login_activity_set_password);
      sKeys.put(decode(260, 34, 3522), ru.lanrivo.login.R.layout.login_activity_verifycode);
      sKeys.put(decode(294, 51, 2542), ru.lanrivo.login.R.layout.login_activity_watch_login_agree_or_cancel);
    }

    /**
     * Same XOR loop as the outer decode. Inside this nested class, encodedChars means
     * InnerLayoutIdLookup's own field, which hides the outer one, so the start values index this
     * table.
     */
    private static String decode(int start, int length, int mask) {
      char[] chars = new char[length];
      for (int i = 0; i < length; i++){
        chars[i] = (char) (encodedChars[i + start] ^ mask);
      }
      return new String(chars);
    }
  }

  /**
   * Holds seven names under the integer ids 0 to 6 for convertBrToLayoutId, decoded once when the
   * class initialises.
   */
  public static class InnerKeyNameTable {
    /**
     * Seven slices run back to back: 0–3, 4–30, 31–48, 49–62, 63–79, 80–88 and 89–120.
     */
    private static short[] encodedChars = {11409, 11439, 11426, 11426, 3293, 3295, 3295, 3283, 3273, 3282, 3272, 3312, 3283, 3291, 3285, 3282, 3308, 3278, 3283, 3281, 3276, 3272, 3306, 3285, 3289, 3275, 3313, 3283, 3288, 3289, 3280, 11413, 11422, 11417, 11411, 11431, 11423, 11416, 11417, 11410, 11425, 11422, 11410, 11392, 11450, 11416, 11411, 11410, 11419, 12235, 12232, 12224, 12238, 12233, 12273, 12238, 12226, 12240, 12266, 12232, 12227, 12226, 12235, 6551, 6528, 6530, 6540, 6550, 6545, 6528, 6551, 6579, 6540, 6528, 6546, 6568, 6538, 6529, 6528, 6537, 4061, 4034, 4046, 4060, 4070, 4036, 4047, 4046, 4039, 1385, 1407, 1386, 1405, 1398, 1362, 1393, 1401, 1399, 1392, 1375, 1401, 1388, 1403, 1403, 1361, 1388, 1373, 1407, 1392, 1405, 1403, 1394, 1352, 1399, 1403, 1385, 1363, 1393, 1402, 1403, 1394};

    /**
     * The capacity of 7 matches the seven puts below.
     */
    public static final SparseArray<String> sIdNames = new SparseArray<String>(7);
    static {
      // All names are decoded into a temporary array first, and id n then gets keyNames[n]. For
      // example, id 2 gets the slice from 31 of length 18 with mask 11511.
      final String[] keyNames = new String[]{decode(0, 4, 11470), decode(4, 27, 3260), decode(31, 18, 11511), decode(49, 14, 12199), decode(63, 17, 6629), decode(80, 9, 4011), decode(89, 32, 1310)};
      // The ids are consecutive from 0, so the SparseArray keeps its keys in sorted order with no
      // gaps.
      sIdNames.put(0, keyNames[0]);
      sIdNames.put(1, keyNames[1]);
      sIdNames.put(2, keyNames[2]);
      sIdNames.put(3, keyNames[3]);
      sIdNames.put(4, keyNames[4]);
      sIdNames.put(5, keyNames[5]);
      sIdNames.put(6, keyNames[6]);
    }
    /**
     * Same algorithm again. Here encodedChars means InnerKeyNameTable's own field, so the slices
     * listed for that table apply.
     */
    private static String decode(int start, int length, int mask) {
      char[] chars = new char[length];
      for (int i = 0; i < length; i++){
        chars[i] = (char) (encodedChars[i + start] ^ mask);
      }
      return new String(chars);
    }
  }
}
