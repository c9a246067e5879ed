/*
 * Maps this module's seven layout resources to their binding classes. The static block fills
 * layoutIds from resource id to a local constant from 1 to 7, and c switches on that constant to
 * build the matching binding once the root view's tag equals the expected string. e goes the other
 * way, from a string key to a resource id through InnerLayoutIdLookup, and b maps a numeric id to
 * a name through InnerBrLookup. Every string that is compared or thrown is rebuilt at call time by
 * XOR-decoding a slice of a short array, so each nested class carries its own array and its own
 * decode.
 */
package ru.lanrivo.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CommonActivityGdLocationBinding;
import unnamed.CommonActivityVideoPlayBinding;
import unnamed.CommonPopSharePermissionManagement2Binding;
import unnamed.ItemPermissionBinding;
import unnamed.OperateItemBinding;
import unnamed.ViewInputSmsCodeBinding;
import unnamed.ViewItemInputSmsCodeBinding;
import unnamed.bp1;
import unnamed.DataBindingComponent;

public class DataBinderMapperImpl extends bp1 {
  /**
   * Local ids are distinct and nonzero because SparseIntArray.get returns 0 for an absent key, and
   * c and d read 0 as a layout that this class does not handle.
   */
  public static final int LAYOUT_GD_LOCATION = 1;

  public static final int LAYOUT_POP_SHARE_PERMISSION_MANAGEMENT2 = 3;

  public static final int LAYOUT_VIDEO_PLAY = 2;

  public static final int LAYOUT_PERSONALCENTER_ITEM_FRIEND_OPERATE = 4;

  public static final int LAYOUT_PERSONALCENTER_ITEM_PERMISSION = 5;

  public static final int LAYOUT_VIEW_INPUT_SMS_CODE = 6;

  public static final int LAYOUT_VIEW_ITEM_INPUT_SMS_CODE = 7;

  /**
   * Back-to-back slices, each decoded with its own key. Changing the length of one slice shifts
   * every later start and end pair used in c and d.
   */
  private static short[] encoded = {396, 385, 409, 399, 405, 404, 463, 406, 393, 389, 407, 447, 393, 404, 389, 397, 447,
          393, 398, 400, 405, 404, 447, 403, 397, 403, 447, 387, 399, 388, 389, 447, 464, 4915, 4879, 4866, 4935,
          4883, 4870, 4864, 4935, 4865, 4872, 4885, 4935, 4881, 4878, 4866, 4880, 4920, 4878, 4883, 4866, 4874, 4920,
          4878, 4873, 4887, 4882, 4883, 4920, 4884, 4874, 4884, 4920, 4868, 4872, 4867, 4866, 4935, 4878, 4884, 4935,
          4878, 4873, 4881, 4870, 4875, 4878, 4867, 4937, 4935, 4917, 4866, 4868, 4866, 4878, 4881, 4866, 4867, 4957,
          4935, 5805, 5792, 5816, 5806, 5812, 5813, 5870, 5815, 5800, 5796, 5814, 5790, 5800, 5807, 5809, 5812, 5813,
          5790, 5810, 5804, 5810, 5790, 5794, 5806, 5797, 5796, 5790, 5873, 81, 109, 96, 37, 113, 100, 98, 37, 99,
          106, 119, 37, 115, 108, 96, 114, 90, 108, 107, 117, 112, 113, 90, 118, 104, 118, 90, 102, 106, 97, 96, 37,
          108, 118, 37, 108, 107, 115, 100, 105, 108, 97, 43, 37, 87, 96, 102, 96, 108, 115, 96, 97, 63, 37, 5688,
          5685, 5677, 5691, 5665, 5664, 5755, 5668, 5681, 5670, 5671, 5691, 5690, 5685, 5688, 5687, 5681, 5690, 5664,
          5681, 5670, 5643, 5693, 5664, 5681, 5689, 5643, 5668, 5681, 5670, 5689, 5693, 5671, 5671, 5693, 5691, 5690,
          5643, 5732, 6313, 6293, 6296, 6365, 6281, 6300, 6298, 6365, 6299, 6290, 6287, 6365, 6285, 6296, 6287, 6286,
          6290, 6291, 6300, 6289, 6302, 6296, 6291, 6281, 6296, 6287, 6306, 6292, 6281, 6296, 6288, 6306, 6285, 6296,
          6287, 6288, 6292, 6286, 6286, 6292, 6290, 6291, 6365, 6292, 6286, 6365, 6292, 6291, 6283, 6300, 6289, 6292,
          6297, 6355, 6365, 6319, 6296, 6302, 6296, 6292, 6283, 6296, 6297, 6343, 6365, 459, 454, 478, 456, 466, 467,
          392, 471, 450, 469, 468, 456, 457, 454, 459, 452, 450, 457, 467, 450, 469, 504, 462, 467, 450, 458, 504,
          449, 469, 462, 450, 457, 451, 504, 456, 471, 450, 469, 454, 467, 450, 504, 407, 6674, 6702, 6691, 6758,
          6706, 6695, 6689, 6758, 6688, 6697, 6708, 6758, 6710, 6691, 6708, 6709, 6697, 6696, 6695, 6698, 6693, 6691,
          6696, 6706, 6691, 6708, 6681, 6703, 6706, 6691, 6699, 6681, 6688, 6708, 6703, 6691, 6696, 6690, 6681, 6697,
          6710, 6691, 6708, 6695, 6706, 6691, 6758, 6703, 6709, 6758, 6703, 6696, 6704, 6695, 6698, 6703, 6690, 6760,
          6758, 6676, 6691, 6693, 6691, 6703, 6704, 6691, 6690, 6780, 6758, 8338, 8351, 8327, 8337, 8331, 8330, 8401,
          8349, 8337, 8339, 8339, 8337, 8336, 8353, 8334, 8337, 8334, 8353, 8333, 8342, 8351, 8332, 8347, 8353, 8334,
          8347, 8332, 8339, 8343, 8333, 8333, 8343, 8337, 8336, 8353, 8339, 8351, 8336, 8351, 8345, 8347, 8339, 8347,
          8336, 8330, 8396, 8353, 8398, 9464, 9412, 9417, 9356, 9432, 9421, 9419, 9356, 9418, 9411, 9438, 9356, 9423,
          9411, 9409, 9409, 9411, 9410, 9459, 9436, 9411, 9436, 9459, 9439, 9412, 9421, 9438, 9417, 9459, 9436, 9417,
          9438, 9409, 9413, 9439, 9439, 9413, 9411, 9410, 9459, 9409, 9421, 9410, 9421, 9419, 9417, 9409, 9417, 9410,
          9432, 9374, 9356, 9413, 9439, 9356, 9413, 9410, 9434, 9421, 9408, 9413, 9416, 9346, 9356, 9470, 9417, 9423,
          9417, 9413, 9434, 9417, 9416, 9366, 9356, 3149, 3136, 3160, 3150, 3156, 3157, 3086, 3138, 3150, 3148, 3148,
          3150, 3151, 3198, 3136, 3138, 3157, 3144, 3159, 3144, 3157, 3160, 3198, 3159, 3144, 3141, 3140, 3150, 3198,
          3153, 3149, 3136, 3160, 3198, 3089, 5118, 5058, 5071, 5002, 5086, 5067, 5069, 5002, 5068, 5061, 5080, 5002,
          5065, 5061, 5063, 5063, 5061, 5060, 5109, 5067, 5065, 5086, 5059, 5084, 5059, 5086, 5075, 5109, 5084, 5059,
          5070, 5071, 5061, 5109, 5082, 5062, 5067, 5075, 5002, 5059, 5081, 5002, 5059, 5060, 5084, 5067, 5062, 5059,
          5070, 4996, 5002, 5112, 5071, 5065, 5071, 5059, 5084, 5071, 5070, 5008, 5002, 3518, 3507, 3499, 3517, 3495,
          3494, 3581, 3505, 3517, 3519, 3519, 3517, 3516, 3469, 3507, 3505, 3494, 3515, 3492, 3515, 3494, 3499, 3469,
          3509, 3510, 3469, 3518, 3517, 3505, 3507, 3494, 3515, 3517, 3516, 3469, 3554, 6487, 6507, 6502, 6435, 6519,
          6498, 6500, 6435, 6501, 6508, 6513, 6435, 6496, 6508, 6510, 6510, 6508, 6509, 6492, 6498, 6496, 6519, 6506,
          6517, 6506, 6519, 6522, 6492, 6500, 6503, 6492, 6511, 6508, 6496, 6498, 6519, 6506, 6508, 6509, 6435, 6506,
          6512, 6435, 6506, 6509, 6517, 6498, 6511, 6506, 6503, 6445, 6435, 6481, 6502, 6496, 6502, 6506, 6517, 6502,
          6503, 6457, 6435, 5662, 5633, 5645, 5663, 5704, 5637, 5661, 5659, 5660, 5704, 5632, 5641, 5662, 5645, 5704,
          5641, 5704, 5660, 5641, 5647, 8088, 8071, 8075, 8089, 8142, 8067, 8091, 8093, 8090, 8142, 8070, 8079, 8088,
          8075, 8142, 8079, 8142, 8090, 8079, 8073};

  /**
   * Keys are R.layout resource ids and values are the local constants above. The capacity of 7
   * matches the seven puts in the static block.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(7);

  static {
    layoutIds.put(ru.lanrivo.common.R.layout.common_activity_gd_location, LAYOUT_GD_LOCATION);
    layoutIds.put(ru.lanrivo.common.R.layout.common_activity_video_play, LAYOUT_VIDEO_PLAY);
    layoutIds.put(ru.lanrivo.common.R.layout.common_pop_share_permission_management2, LAYOUT_POP_SHARE_PERMISSION_MANAGEMENT2);
    layoutIds.put(ru.lanrivo.common.R.layout.personalcenter_item_friend_operate, LAYOUT_PERSONALCENTER_ITEM_FRIEND_OPERATE);
    layoutIds.put(ru.lanrivo.common.R.layout.personalcenter_item_permission, LAYOUT_PERSONALCENTER_ITEM_PERMISSION);
    layoutIds.put(ru.lanrivo.common.R.layout.view_input_sms_code, LAYOUT_VIEW_INPUT_SMS_CODE);
    layoutIds.put(ru.lanrivo.common.R.layout.view_item_input_sms_code, LAYOUT_VIEW_ITEM_INPUT_SMS_CODE);
  }

  // XOR-decodes encoded[start, end) with the given key.
  private static String decode(int start, int end, int key) {
    // The result length is end - start. If start > end this throws NegativeArraySizeException, and
    // if end is past the array it throws ArrayIndexOutOfBoundsException; both happen on first use,
    // not at class load.
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      // XOR with the int key and then the char cast keep the low 16 bits. Only the pair of slice
      // and key decides each string, so a slice must always be read with the key it was written
      // with.
      chars[i] = (char) (encoded[start + i] ^ key);
    }
    return new String(chars);
  }

  @Override
  public List<bp1> a() {
    // Four instances from other packages, added in a fixed order. The initial capacity of 4
    // matches the number of adds.
    ArrayList<bp1> result = new ArrayList<bp1>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new ru.lanrivo.base.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding c(DataBindingComponent component, View view, int layoutId) {
    // For any id not put in the static block this is 0, so a foreign layout skips the whole branch
    // and reaches the null return at the end.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The null-tag check runs before the switch, so no binding is ever built from an untagged
      // root view.
      if(tag == null) {
        // Reads the 20 entries from index 706 to 725, the same length as the slice d uses with a
        // different key.
        throw new RuntimeException(decode(706, 726, 5736));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_GD_LOCATION: {
          // String.equals is called on the decoded string, so a tag that is not a String never
          // matches and falls through to the exception below.
          if(decode(608, 644, 3538).equals(tag)) {
            return new CommonActivityGdLocationBinding(component, view);
          }
          // The message is the decoded prefix followed by the tag's toString form, so the
          // mismatched tag value appears in the error.
          throw new IllegalArgumentException(decode(644, 706, 6403) + tag);
        }
        case  LAYOUT_VIDEO_PLAY: {
          if(decode(512, 547, 3105).equals(tag)) {
            return new CommonActivityVideoPlayBinding(component, view);
          }
          throw new IllegalArgumentException(decode(547, 608, 5034) + tag);
        }
        case  LAYOUT_POP_SHARE_PERMISSION_MANAGEMENT2: {
          if(decode(390, 438, 8446).equals(tag)) {
            return new CommonPopSharePermissionManagement2Binding(component, view);
          }
          throw new IllegalArgumentException(decode(438, 512, 9388) + tag);
        }
        case  LAYOUT_PERSONALCENTER_ITEM_FRIEND_OPERATE: {
          if(decode(278, 321, 423).equals(tag)) {
            return new OperateItemBinding(component, view);
          }
          throw new IllegalArgumentException(decode(321, 390, 6726) + tag);
        }
        case  LAYOUT_PERSONALCENTER_ITEM_PERMISSION: {
          if(decode(174, 213, 5716).equals(tag)) {
            return new ItemPermissionBinding(component, view);
          }
          throw new IllegalArgumentException(decode(213, 278, 6397) + tag);
        }
        case  LAYOUT_VIEW_INPUT_SMS_CODE: {
          if(decode(92, 120, 5825).equals(tag)) {
            return new ViewInputSmsCodeBinding(component, view);
          }
          throw new IllegalArgumentException(decode(120, 174, 5) + tag);
        }
        case  LAYOUT_VIEW_ITEM_INPUT_SMS_CODE: {
          if(decode(0, 33, 480).equals(tag)) {
            return new ViewItemInputSmsCodeBinding(component, view);
          }
          throw new IllegalArgumentException(decode(33, 92, 4967) + tag);
        }
      }
    }
    // Reached only when layoutIds has no entry for layoutId. A registered layout either returns a
    // binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding d(DataBindingComponent component, View[] views, int layoutId) {
    // This early return keeps views[0] below from failing on an empty array or a null array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. Any further views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(decode(726, 746, 8174));
      }
    }
    // Every path that does not throw ends here. A registered layout with a non-null tag also
    // yields null, so no binding is ever built from a views array.
    return null;
  }

  @Override
  public int e(String tag) {
    // A null key returns 0 directly, the same result as an unknown key.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because returning a null Integer as int would throw
    // NullPointerException. For example, an unknown key gives null here and 0 to the caller.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String b(int localId) {
    // SparseArray.get returns null for a missing key. Only key 0 is put in InnerBrLookup, so any
    // other localId yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * This array is separate from the outer one. Its indices 0 to 3 are read only by this class's
     * decode.
     */
    private static short[] encoded = {6101, 6123, 6118, 6118};

    /**
     * Capacity 1 matches the single entry put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Static initializers run in textual order, so encoded is already set when this runs. Moving
      // this block above the array declaration would make decode read null and fail at class load.
      sKeys.put(0, decode(0, 4, 6026));
    }

    // XOR-decodes encoded[start, end) with the given key.
    private static String decode(int start, int end, int key) {
      // Inside this nested class, encoded refers to the nested array, which shadows the outer
      // field of the same name. Start and end are therefore offsets into the four-element array.
      char[] chars = new char[end - start];
      for (int i = 0; i < end - start; i++) {
        chars[i] = (char) (encoded[start + i] ^ key);
      }
      return new String(chars);
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Seven back-to-back slices, read in the same order as the puts below. Each one ends where the
     * next begins, ending at 262.
     */
    private static short[] encoded = {2479, 2466, 2490, 2476, 2486, 2487, 2540, 2464, 2476, 2478, 2478, 2476, 2477, 2460,
            2466, 2464, 2487, 2474, 2485, 2474, 2487, 2490, 2460, 2468, 2471, 2460, 2479, 2476, 2464, 2466, 2487,
            2474, 2476, 2477, 2460, 2547, 7330, 7343, 7351, 7329, 7355, 7354, 7393, 7341, 7329, 7331, 7331, 7329,
            7328, 7313, 7343, 7341, 7354, 7335, 7352, 7335, 7354, 7351, 7313, 7352, 7335, 7338, 7339, 7329, 7313,
            7358, 7330, 7343, 7351, 7313, 7422, 12111, 12098, 12122, 12108, 12118, 12119, 12044, 12096, 12108,
            12110, 12110, 12108, 12109, 12156, 12115, 12108, 12115, 12156, 12112, 12107, 12098, 12113, 12102, 12156,
            12115, 12102, 12113, 12110, 12106, 12112, 12112, 12106, 12108, 12109, 12156, 12110, 12098, 12109, 12098,
            12100, 12102, 12110, 12102, 12109, 12119, 12049, 12156, 12051, 952, 949, 941, 955, 929, 928, 1019, 932,
            945, 934, 935, 955, 954, 949, 952, 951, 945, 954, 928, 945, 934, 907, 957, 928, 945, 953, 907, 946, 934,
            957, 945, 954, 944, 907, 955, 932, 945, 934, 949, 928, 945, 907, 996, 10899, 10910, 10886, 10896, 10890,
            10891, 10960, 10895, 10906, 10893, 10892, 10896, 10897, 10910, 10899, 10908, 10906, 10897, 10891, 10906,
            10893, 10912, 10902, 10891, 10906, 10898, 10912, 10895, 10906, 10893, 10898, 10902, 10892, 10892, 10902,
            10896, 10897, 10912, 10959, 12092, 12081, 12073, 12095, 12069, 12068, 12159, 12070, 12089, 12085, 12071,
            12047, 12089, 12094, 12064, 12069, 12068, 12047, 12067, 12093, 12067, 12047, 12083, 12095, 12084, 12085,
            12047, 12128, 901, 904, 912, 902, 924, 925, 966, 927, 896, 908, 926, 950, 896, 925, 908, 900, 950, 896,
            903, 921, 924, 925, 950, 922, 900, 922, 950, 906, 902, 909, 908, 950, 985};

    /**
     * Keys are decoded once at class load and values are R.layout resource ids, so e returns a
     * resource id rather than a local constant from layoutIds.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      // Each put decodes a range with its own key. For example, decode(0, 36, 2499) reads 36
      // entries from index 0 to 35; the next range starts at 36.
      sKeys.put(decode(0, 36, 2499), ru.lanrivo.common.R.layout.common_activity_gd_location);
      sKeys.put(decode(36, 71, 7374), ru.lanrivo.common.R.layout.common_activity_video_play);
      sKeys.put(decode(71, 119, 12067), ru.lanrivo.common.R.layout.common_pop_share_permission_management2);
      sKeys.put(decode(119, 162, 980), ru.lanrivo.common.R.layout.personalcenter_item_friend_operate);
      sKeys.put(decode(162, 201, 11007), ru.lanrivo.common.R.layout.personalcenter_item_permission);
      sKeys.put(decode(201, 229, 12112), ru.lanrivo.common.R.layout.view_input_sms_code);
      sKeys.put(decode(229, 262, 1001), ru.lanrivo.common.R.layout.view_item_input_sms_code);
    }

    // XOR-decodes encoded[start, end) with the given key.
    private static String decode(int start, int end, int key) {
      // Same XOR scheme as the outer decode, but over this class's own array. Out-of-range indices
      // here throw while the class is initializing, which makes the whole nested class unusable.
      char[] chars = new char[end - start];
      for (int i = 0; i < end - start; i++) {
        chars[i] = (char) (encoded[start + i] ^ key);
      }
      return new String(chars);
    }
  }
}
