/*
 * Maps the layouts of the punchrecord package to generated binding classes, and maps their names
 * back to layout ids. A layout id first goes through layoutIdsByCode to a small local id. In c,
 * that local id picks a branch that checks the root view's tag against an expected string before
 * it builds PunchrecordFragmentBindingImpl. e works the other way through PunchRecordIdLookup, b
 * reads names from PunchRecordLayoutNames, and a returns the mappers of five other packages. Every
 * message, tag and name is rebuilt at run time by XOR-decoding a slice of a short array, and each
 * class keeps its own array and decoder.
 */
package ru.lanrivo.punchrecord;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.PunchrecordFragmentBindingImpl;
import unnamed.bp1;
import unnamed.DataBindingComponent;

public class DataBinderMapperImpl extends bp1 {
  public static final int punchrecordFragmentLayoutId = 1;

  /**
   * Keyed by R.layout ids. SparseIntArray.get returns 0 for a missing key, which is why local ids
   * start at 1 and why c and d test for a value greater than 0.
   */
  public static final SparseIntArray layoutIdsByCode = new SparseIntArray(1);
  static {
    layoutIdsByCode.put(R.layout.punchrecord_fragment, punchrecordFragmentLayoutId);
  }
  @SuppressWarnings("unchecked")
  @Override
  public List<bp1> a() {
    // The capacity of 5 matches the five mappers added below. The list and its mappers are created
    // anew on every call.
    final ArrayList<bp1> mappingList = new ArrayList<bp1>(5);
    mappingList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappingList.add(new com.chad.library.DataBinderMapperImpl());
    mappingList.add(new ru.lanrivo.base.DataBinderMapperImpl());
    mappingList.add(new ru.lanrivo.common.DataBinderMapperImpl());
    mappingList.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    return mappingList;
  }
  @Override
  public String b(int id) {
    // SparseArray.get gives null for an id without an entry, and only ids 0 and 1 are filled.
    return PunchRecordLayoutNames.layoutNamesById.get(id);
  }

  @Override
  public ViewDataBinding c(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout from another package has no entry here, so get yields 0, both checks are skipped,
    // and the method returns null.
    final int localizedLayoutId = layoutIdsByCode.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag cannot be matched, so the method throws before the switch. The
      // message is slice [84,104) of encodedChars decoded with key 1221.
      if(tag == null) {
        throw new RuntimeException(decodeString(84, 104, 1221));
      }
      switch(localizedLayoutId) {
        case  punchrecordFragmentLayoutId: {
          // The tag must equal slice [0,29) decoded with key 3410. On a mismatch the exception
          // text is slice [29,84) followed by the actual tag.
          if(!decodeString(0, 29, 3410).equals(tag)) {
            throw new IllegalArgumentException(decodeString(29, 84, 7675) + tag);
          } return new PunchrecordFragmentBindingImpl(bindingComponent, view);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding d(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns here, before views[0] is read, because reading it would
    // otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    final int localizedLayoutId = layoutIdsByCode.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(decodeString(104, 124, 5935));
      }
    }
    return null;
  }
  @Override
  public int e(String tag) {
    // A null tag gives 0, the same result as a name that is not in the map.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = PunchRecordIdLookup.layoutIdsByName.get(tag);
    // A missing name makes get return null, and this turns it into 0 so that unboxing does not
    // throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  // XOR-decodes the slice [start, end) of encodedChars with the given key
  private static String decodeString(int start, int end, int key) {
    // The result has end - start chars, each being the array entry XORed with key and narrowed to
    // 16 bits. For example, a slice of 20 entries gives a 20-char string. start and end must lie
    // within encodedChars, or the loop throws.
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(chars);
  }

  private static short[] encodedChars = {3390, 3379, 3371, 3389, 3367, 3366, 3453, 3362, 3367, 3388, 3377, 3386, 3360, 3383, 3377, 3389, 3360, 3382, 3341, 3380, 3360, 3379, 3381, 3391, 3383, 3388, 3366, 3341, 3426, 7599, 7571, 7582, 7643, 7567, 7578, 7580, 7643, 7581, 7572, 7561, 7643, 7563, 7566, 7573, 7576, 7571, 7561, 7582, 7576, 7572, 7561, 7583, 7588, 7581, 7561, 7578, 7580, 7574, 7582, 7573, 7567, 7643, 7570, 7560, 7643, 7570, 7573, 7565, 7578, 7575, 7570, 7583, 7637, 7643, 7593, 7582, 7576, 7582, 7570, 7565, 7582, 7583, 7617, 7643, 1203, 1196, 1184, 1202, 1253, 1192, 1200, 1206, 1201, 1253, 1197, 1188, 1203, 1184, 1253, 1188, 1253, 1201, 1188, 1186, 5977, 5958, 5962, 5976, 5903, 5954, 5978, 5980, 5979, 5903, 5959, 5966, 5977, 5962, 5903, 5966, 5903, 5979, 5966, 5960};
  public static class PunchRecordLayoutNames {
    /**
     * Capacity 2. Ids 0 and 1 get the names decoded from slices [0,4) and [4,24) of this class's
     * own array.
     */
    public static final SparseArray<String> layoutNamesById = new SparseArray<>(2);
    static {
      layoutNamesById.put(0, decodeString(0, 4, 5461));
      layoutNamesById.put(1, decodeString(4, 24, 2378));
    }

    /**
     * The same XOR decoding as the outer decoder, but private to this class, so it reads this
     * class's encodedChars.
     */
    private static String decodeString(int start, int end, int key) {
      char[] chars = new char[end - start];
      for (int i = 0; i < end - start; i++) {
        chars[i] = (char) (encodedChars[start + i] ^ key);
      }
      return new String(chars);
    }

    private static short[] encodedChars = {5386, 5428, 5433, 5433, 2362, 2367, 2340, 2345, 2338, 2328, 2351, 2345, 2341, 2360, 2350, 2332, 2339, 2351, 2365, 2311, 2341, 2350, 2351, 2342};
  }
  public static class PunchRecordIdLookup {
    /**
     * Holds one entry: a decoded name mapped to R.layout.punchrecord_fragment. e finds it only
     * when the given tag equals that name.
     */
    public static final HashMap<String, Integer> layoutIdsByName = new HashMap<>(1);
    static {
      Integer tmpVal = 0;
      tmpVal = R.layout.punchrecord_fragment; layoutIdsByName.put(decodeString(0, 29, 1009), tmpVal);    }

    private static String decodeString(int start, int end, int key) {
      char[] chars = new char[end - start];
      for (int i = 0; i < end - start; i++) {
        chars[i] = (char) (encodedChars[start + i] ^ key);
      }
      return new String(chars);
    }

    private static short[] encodedChars = {925, 912, 904, 926, 900, 901, 990, 897, 900, 927, 914, 921, 899, 916, 914, 926, 899, 917, 942, 919, 899, 912, 918, 924, 916, 927, 901, 942, 961};
  }
}
