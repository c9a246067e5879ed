/*
 * Checks that a one-argument function taking a Continuation is not null and returns the same
 * object typed as a Function1 whose result is Object. The parameter name used in the null-check
 * message comes from a five-entry table through decodeString.
 */
package unnamed;

import kotlin.SinceKotlin;
import kotlin.coroutines.Continuation;
import kotlin.internal.InlineOnly;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ww8 {
   private static short[] encodedStrings = {
    5455, 5441, 5442, 5454, 5446};

   /**
    * Gives count - offset characters, each table entry from offset up to count - 1 XORed with v2.
    */
   private static String decodeString(int offset, int count, int v2) {
      char[] e = new char[count - offset];

      for (int i = 0; i < count - offset; ++i) {
         e[i] = (char)(encodedStrings[offset + i] ^ v2);
      }

      return new String(e);
   }

   @SinceKotlin(
      version = "1.2"
   )
   @InlineOnly
   public static final <R> Function1<Continuation<? super R>, Object> a(Function1<? super Continuation<? super R>, ? extends Object> function) {
      Intrinsics.checkNotNullParameter(function, decodeString(0, 5, 5421));
      // The cast is unchecked and wraps nothing: the caller gets back the very instance it passed
      // in.
      return (Function1<Continuation<? super R>, Object>) (Function1) function;
   }
}
