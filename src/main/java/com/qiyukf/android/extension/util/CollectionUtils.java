/*
 * Emptiness checks that treat null the same as an empty collection or map.
 */
package com.qiyukf.android.extension.util;

import java.util.Collection;
import java.util.Map;

import androidx.annotation.Nullable;

public final class CollectionUtils {
  
  public static boolean isEmpty(@Nullable Collection collection) {
    return collection == null || collection.isEmpty();
  }

  public static boolean isEmpty(@Nullable Map map) {
    return map == null || map.isEmpty();
  }
    
}
