/*
 * Maps data-binding layout resource ids and tag strings to generated binding objects for the two
 * web layouts here, and collectDependencies chains this mapper to five others. getDataBinder first
 * turns a resource id into a small internal constant through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root view's tag against an expected string before building the matching binding.
 * Message and tag strings are kept as XOR-encoded short arrays and rebuilt on demand by a private
 * decode helper in each class.
 */
package ru.lanrivo.web;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import unnamed.YouZanWebBinding;
import unnamed.ActivityWebviewBinding;

/**
 * Internal layout constants start at 1 because the lookup reports 0 for any id it does not hold,
 * and getDataBinder treats 0 as not handled.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_ACTIVITYWEBVIEW = 1;

  public static final int LAYOUT_WEBACTIVITYYOUZAN = 2;

  /**
   * Encoded text for error messages and expected tags; each decode call reads one contiguous slice
   * with its own XOR key, so the ranges and keys in the calls must stay in step with this array.
   */
  private static short[] encoded = {6235, 6230, 6222, 6232, 6210, 6211, 6168, 6208, 6226, 6229, 6248, 6230, 6228, 6211,
          6238, 6209, 6238, 6211, 6222, 6248, 6222, 6232, 6210, 6221, 6230, 6233, 6248, 6151, 2665, 2645, 2648, 2589,
          2633, 2652, 2650, 2589, 2651, 2642, 2639, 2589, 2634, 2648, 2655, 2658, 2652, 2654, 2633, 2644, 2635, 2644,
          2633, 2628, 2658, 2628, 2642, 2632, 2631, 2652, 2643, 2589, 2644, 2638, 2589, 2644, 2643, 2635, 2652, 2641,
          2644, 2649, 2579, 2589, 2671, 2648, 2654, 2648, 2644, 2635, 2648, 2649, 2567, 2589, 4532, 4537, 4513, 4535,
          4525, 4524, 4599, 4537, 4539, 4524, 4529, 4526, 4529, 4524, 4513, 4487, 4527, 4541, 4538, 4526, 4529, 4541,
          4527, 4487, 4584, 8856, 8868, 8873, 8940, 8888, 8877, 8875, 8940, 8874, 8867, 8894, 8940, 8877, 8879, 8888,
          8869, 8890, 8869, 8888, 8885, 8851, 8891, 8873, 8878, 8890, 8869, 8873, 8891, 8940, 8869, 8895, 8940, 8869,
          8866, 8890, 8877, 8864, 8869, 8872, 8930, 8940, 8862, 8873, 8879, 8873, 8869, 8890, 8873, 8872, 8950, 8940,
          8045, 8050, 8062, 8044, 7995, 8054, 8046, 8040, 8047, 7995, 8051, 8058, 8045, 8062, 7995, 8058, 7995, 8047,
          8058, 8060, 309, 298, 294, 308, 355, 302, 310, 304, 311, 355, 299, 290, 309, 294, 355, 290, 355, 311, 290,
          292};

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_activity_youzan, LAYOUT_WEBACTIVITYYOUZAN);
  }

  /**
   * Builds a string of end minus start characters, each the matching short XORed with key; for
   * example decode(158, 178, 7963) yields 20 characters read from indexes 158 to 177.
   */
  private static String decode(int start, int end, int key) {
    char[] characters = new char[end - start];
    for (int i = 0; i < (end - start); i++) {
      characters[i] = (char)(encoded[start + i] ^ key);
    }
    return new String(characters);
  }

  @Override
  public ViewDataBinding getDataBinder(Object component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for unknown ids, so layouts not listed skip the block and
    // return null, leaving them to the dependency mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag cannot be matched to a layout, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException(decode(158, 178, 7963));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYWEBVIEW: {
          // The tag must equal the decoded expected string exactly; any other tag raises
          // IllegalArgumentException with the tag appended to the message.
          if(decode(82, 107, 4568).equals(tag)) {
            return new ActivityWebviewBinding((unnamed.DataBindingComponent) component, view);
          }
          throw new IllegalArgumentException(decode(107, 158, 8908) + tag);
        }
        case  LAYOUT_WEBACTIVITYYOUZAN: {
          if(decode(0, 28, 6199).equals(tag)) {
            return new YouZanWebBinding((unnamed.DataBindingComponent) component, view);
          }
          throw new IllegalArgumentException(decode(28, 82, 2621) + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(Object component, View[] views, int layoutId) {
    // Null or empty view arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(decode(178, 198, 323));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag with no entry maps to 0, the same value returned for a null tag.
    Integer tmpVal = LayoutIdMap.ids.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrToLayoutId(int layoutId) {
    // Keys are 0 to 2; any other id yields null from SparseArray.get.
    return LayoutNameMap.names.get(layoutId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 5 matches the five mappers added; the list order is the order in which the
    // dependencies are returned.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new ru.lanrivo.base.DataBinderMapperImpl());
    result.add(new ru.lanrivo.common.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds two tag-to-layout entries, filled once in the static block from this class's own encoded
   * array and keys.
   */
  public static class LayoutIdMap {
    private static short[] encoded = {
       720,  733,  709,  723,  713,  712,  659,  733,  735,  712,  725,
       714,  725,  712,  709,  739,  715,  729,  734,  714,  725,  729,
       715,  739,  652, 6379, 6374, 6398, 6376, 6386, 6387, 6312, 6384,
      6370, 6373, 6360, 6374, 6372, 6387, 6382, 6385, 6382, 6387, 6398,
      6360, 6398, 6376, 6386, 6397, 6374, 6377, 6360, 6327
};
    public static final HashMap<String, Integer> ids = new HashMap<String, Integer>(2);

    static {
      ids.put(decode(0, 25, 700), R.layout.activity_webview);
      ids.put(decode(25, 53, 6279), R.layout.web_activity_youzan);
    }
    private static String decode(int start, int end, int key) {
    char[] characters = new char[end - start];
    for (int i = 0; i < (end - start); i++) {
      characters[i] = (char)(encoded[start + i] ^ key);
    }
    return new String(characters);
  }
}
  /**
   * Three entries keyed 0, 1 and 2, each decoded from its own slice with its own key.
   */
  public static class LayoutNameMap {
    private static short[] encoded = {
      4193, 4191, 4178, 4178, 3969, 3996, 3969, 3993, 3984, 3767, 3745,
      3771, 3732, 3759, 3744, 3737, 3755, 3756, 3736, 3751, 3755, 3769,
      3715, 3745, 3754, 3755, 3746
};
    public static final SparseArray<String> names = new SparseArray<String>(3);

    static {
      names.put(0, decode(0, 4, 4158));
      names.put(1, decode(4, 9, 4085));
      names.put(2, decode(9, 27, 3790));
}
    private static String decode(int start, int end, int key) {
    char[] characters = new char[end - start];
    for (int i = 0; i < (end - start); i++) {
      characters[i] = (char)(encoded[start + i] ^ key);
    }
    return new String(characters);
  }
}
}
