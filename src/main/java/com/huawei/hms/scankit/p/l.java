/*
 * Implements Camera.AutoFocusCallback with an empty onAutoFocus, and keeps a static set of two
 * fixed strings that is filled once when the class loads.
 */
package com.huawei.hms.scankit.p;

import android.hardware.Camera;

import java.util.HashSet;
import java.util.Set;

public final class l implements Camera.AutoFocusCallback {
  private static short[] $ = {5909, 5889, 5888, 5915, 5885, 5873, 5875, 5858, 5887};

  /**
   * Filled by the static block below; as a HashSet it keeps no order.
   */
  private static final Set<String> a = new HashSet<>();

  static {
    a.add($(0, 4, 6004));
    a.add($(4, 9, 5776));
  }

  // Decodes an entry of the string table.
  private static String $(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char)($[start + index] ^ key);
    }
    return new String(chars);
  }

  public final void a() {
    synchronized (this) {
      throw null;
    } 
  }

  @Override
  public void onAutoFocus(boolean success, Camera camera) {}
}
