/*
 * Thin wrapper over android.util.Log that writes every message under one fixed tag. info and log
 * go to Log.i, both error overloads go to Log.e, and each returns whatever Log returns.
 */
package com.qiyukf.android.extension.logger;

import android.util.Log;

public final class Logger2 {
  
	// Decodes an XOR-obfuscated string from the table.
	private static String decode(final int from, final int to, final int v) {
	  // The result has to - from chars, each the table entry at from + i XORed with v. A to below
	  // from or beyond the table length throws at runtime.
	  char[] chars = new char[to - from];
	  for (int i = 0; i < to - from; i++) {
	   chars[i] = (char) (XOR_TABLE[from + i] ^ v);
	  }
	  return new String(chars);
	}
	private static short[] XOR_TABLE = new short[] {8134, 8132, 8167, 8175, 8175, 8173, 8186};

  private boolean enabled = false;
  private String tag = decode(0, 7, 8072);

  public final int info(final String info) {
   return Log.i(tag, info);
  }

  /** info under the name the httpdns classes call. */
  public final int log(final String message) {
   return info(message);
  }

  public final int error(final String error, final Throwable throwable) {
   return Log.e(tag, error, throwable);
  }

  public final boolean isEnabled() {
    return enabled;
  }

  public final int error(final String error) {
    return Log.e(tag, error);
  }
}
