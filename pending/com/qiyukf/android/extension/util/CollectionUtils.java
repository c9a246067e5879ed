package com.qiyukf.android.extension.util;

import java.util.Collection;
import java.util.Map;

import unnamed.Nullable3;

public final class CollectionUtils {
  
  /**
   * Null counts as empty, so callers need no separate null check.
   */
  public static boolean isEmpty(@Nullable3 Collection collection) {
    return collection == null || collection.isEmpty();
  }

  public static boolean isEmpty(@Nullable3 Map map) {
    return map == null || map.isEmpty();
  }
    
}
