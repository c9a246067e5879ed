/*
 * Maps the two layouts of the scan package, code and common scan, to their generated binding
 * classes, and maps their names back to layout ids. c converts a layout id to a local id 1 or 2
 * through layoutIdsByCode, then compares the root view's tag with the expected string for that
 * layout before it constructs ScanActivityCodeBindingImpl or ScanActivityCommonScanBindingImpl. e
 * resolves a tag through ScanIdLookup, and b reads ScanLayoutNames. Each of these classes rebuilds
 * its strings by XOR-decoding slices of its own short array.
 */
package ru.lanrivo.scan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ScanActivityCodeBindingImpl;
import unnamed.ScanActivityCommonScanBindingImpl;
import unnamed.bp1;
import unnamed.DataBindingComponent;

public class DataBinderMapperImpl extends bp1 {
  public static final int scanActivityCodeLayoutId = 1;

  public static final int scanActivityCommonLayoutId = 2;

  /**
   * Keyed by R.layout ids. Missing keys read as 0, so local ids 1 and 2 can be told apart from an
   * unknown layout.
   */
  public static final SparseIntArray layoutIdsByCode = new SparseIntArray(2);
  static {
    layoutIdsByCode.put(R.layout.scan_activity_code, scanActivityCodeLayoutId);
    layoutIdsByCode.put(R.layout.scan_activity_common_scan, scanActivityCommonLayoutId);
  }
  @SuppressWarnings("unchecked")
  @Override
  public List<bp1> a() {
    // Returns newly created mappers of five other packages on every call, in this fixed order.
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
    // ScanLayoutNames fills only id 0, so any other id, including 1 and 2, gives null.
    return ScanLayoutNames.layoutNamesById.get(id);
  }

  @Override
  public ViewDataBinding c(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.scan_activity_common_scan gives 2 and selects the second case, while a
    // foreign layout gives 0 and ends at return null.
    final int localizedLayoutId = layoutIdsByCode.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // The message is slice [174,194) decoded with key 6385. It is thrown for both layouts
        // before any tag comparison.
        throw new RuntimeException(decodeString(174, 194, 6385));
      }
      switch(localizedLayoutId) {
        case  scanActivityCodeLayoutId: {
          // Expected tag is slice [94,121) with key 7422. A mismatch throws slice [121,174) plus
          // the tag.
          if(!decodeString(94, 121, 7422).equals(tag)) {
            throw new IllegalArgumentException(decodeString(121, 174, 7950) + tag);
          } return new ScanActivityCodeBindingImpl(bindingComponent, view);
        }
        case  scanActivityCommonLayoutId: {
          // Expected tag is slice [0,34) with key 9094. A mismatch throws slice [34,94) plus the
          // tag, so one slice of the array serves one purpose.
          if(!decodeString(0, 34, 9094).equals(tag)) {
            throw new IllegalArgumentException(decodeString(34, 94, 4898) + tag);
          } return new ScanActivityCommonScanBindingImpl(bindingComponent, view);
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
      // Only the first view's tag is examined, and a null tag throws slice [194,214) with key
      // 7306.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(decodeString(194, 214, 7306));
      }
    }
    return null;
  }
  @Override
  public int e(String tag) {
    // A null tag gives 0, the same result as an unregistered name.
    if (tag == null) {
      return 0;
    }
    // A missing name yields null, and it is mapped to 0 so that the unboxing in the return does
    // not throw.
    final Integer tmpVal = ScanIdLookup.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  // XOR-decodes the slice [start, end) of encodedChars with the given key
  private static String decodeString(int start, int end, int key) {
    // Builds a string of end - start chars, each being the array entry XORed with key. The bounds
    // must lie inside encodedChars, and each call site passes its own key for its slice.
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(chars);
  }

  private static short[] encodedChars = {9194, 9191, 9215, 9193, 9203, 9202, 9129, 9205, 9189, 9191, 9192, 9177, 9191, 9189, 9202, 9199, 9200, 9199, 9202, 9215, 9177, 9189, 9193, 9195, 9195, 9193, 9192, 9177, 9205, 9189, 9191, 9192, 9177, 9142, 4982, 4938, 4935, 4866, 4950, 4931, 4933, 4866, 4932, 4941, 4944, 4866, 4945, 4929, 4931, 4940, 4989, 4931, 4929, 4950, 4939, 4948, 4939, 4950, 4955, 4989, 4929, 4941, 4943, 4943, 4941, 4940, 4989, 4945, 4929, 4931, 4940, 4866, 4939, 4945, 4866, 4939, 4940, 4948, 4931, 4942, 4939, 4934, 4876, 4866, 4976, 4935, 4929, 4935, 4939, 4948, 4935, 4934, 4888, 4866, 7314, 7327, 7303, 7313, 7307, 7306, 7377, 7309, 7325, 7327, 7312, 7329, 7327, 7325, 7306, 7319, 7304, 7319, 7306, 7303, 7329, 7325, 7313, 7322, 7323, 7329, 7374, 8026, 8038, 8043, 7982, 8058, 8047, 8041, 7982, 8040, 8033, 8060, 7982, 8061, 8045, 8047, 8032, 8017, 8047, 8045, 8058, 8039, 8056, 8039, 8058, 8055, 8017, 8045, 8033, 8042, 8043, 7982, 8039, 8061, 7982, 8039, 8032, 8056, 8047, 8034, 8039, 8042, 7968, 7982, 8028, 8043, 8045, 8043, 8039, 8056, 8043, 8042, 7988, 7982, 6279, 6296, 6292, 6278, 6353, 6300, 6276, 6274, 6277, 6353, 6297, 6288, 6279, 6292, 6353, 6288, 6353, 6277, 6288, 6294, 7420, 7395, 7407, 7421, 7338, 7399, 7423, 7417, 7422, 7338, 7394, 7403, 7420, 7407, 7338, 7403, 7338, 7422, 7403, 7405};
  public static class ScanIdLookup {
    /**
     * Holds two entries, each a decoded name mapped to one of the two layouts. e matches a tag to
     * an entry by string equality.
     */
    public static final HashMap<String, Integer> layoutIdsByName = new HashMap<>(2);
    static {
      Integer tmpVal = 0;
      // The slices [0,27) with key 5083 and [27,61) with key 8077 together cover all 61 entries of
      // this class's array.
      tmpVal = R.layout.scan_activity_code; layoutIdsByName.put(decodeString(0, 27, 5083), tmpVal);      tmpVal = R.layout.scan_activity_common_scan; layoutIdsByName.put(decodeString(27, 61, 8077), tmpVal);    }

    private static String decodeString(int start, int end, int key) {
      char[] chars = new char[end - start];
      for (int i = 0; i < end - start; i++) {
        chars[i] = (char) (encodedChars[start + i] ^ key);
      }
      return new String(chars);
    }

    private static short[] encodedChars = {5047, 5050, 5026, 5044, 5038, 5039, 5108, 5032, 5048, 5050, 5045, 4996, 5050, 5048, 5039, 5042, 5037, 5042, 5039, 5026, 4996, 5048, 5044, 5055, 5054, 4996, 5099, 8161, 8172, 8180, 8162, 8184, 8185, 8098, 8190, 8174, 8172, 8163, 8146, 8172, 8174, 8185, 8164, 8187, 8164, 8185, 8180, 8146, 8174, 8162, 8160, 8160, 8162, 8163, 8146, 8190, 8174, 8172, 8163, 8146, 8125};
  }
  public static class ScanLayoutNames {
    /**
     * Capacity 1. Only id 0 is set, from slice [0,4) with key 1079.
     */
    public static final SparseArray<String> layoutNamesById = new SparseArray<>(1);
    static {
      layoutNamesById.put(0, decodeString(0, 4, 1079));
    }

    /**
     * A private copy of the decoder, so it reads only this class's four-entry array.
     */
    private static String decodeString(int start, int end, int key) {
      char[] chars = new char[end - start];
      for (int i = 0; i < end - start; i++) {
        chars[i] = (char) (encodedChars[start + i] ^ key);
      }
      return new String(chars);
    }

    private static short[] encodedChars = {1128, 1110, 1115, 1115};
  }
}
