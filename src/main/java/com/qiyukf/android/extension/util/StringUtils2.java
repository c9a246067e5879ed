/*
 * String helpers: a random id built from a UUID, plus null-tolerant empty and blank checks.
 */
package com.qiyukf.android.extension.util;

import java.util.UUID;

public final class StringUtils2 {
  
  // Decodes an XOR-obfuscated string from the table.
  private static String decode(final int from, final int to, final int v) {
  	char[] chars = new char[to - from];
  	for (int i = 0; i < to - from; i++) {
  		chars[i] = (char) (XOR_TABLE[from + i] ^ v);
  	}
  	return new String(chars);
  }
  private static short[] XOR_TABLE = new short[] {6715};

  public static String randomId() {
    // replaceAll treats the decoded text as a regular expression, and every match is removed from
    // the UUID text.
    return UUID.randomUUID().toString().replaceAll(decode(0, 1, 6678), "");
  }
  public static boolean isEmpty(final CharSequence str) {
    return str == null || str.length() <= 0;
  }

  public static boolean isBlank(final String str) {
    // trim drops leading and trailing characters up to U+0020, so a whitespace-only string counts
    // as blank.
    return str == null || str.trim().length() <= 0;
  }
}
