/*
 * Returns a ContentProvider's Context, or throws IllegalStateException when getContext() yields
 * null, as it does before the provider is attached.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.Context;
import androidx.annotation.NonNull;

public final class ProviderContexts {

  /**
   * Holds 38 entries, all used by the single decode call below.
   */
  private static short[] encodedChars = new short[]{
      (short) 347, (short) 377, (short) 374, (short) 374,
      (short) 375, (short) 364, (short) 312, (short) 382,
      (short) 369, (short) 374, (short) 380, (short) 312,
      (short) 379, (short) 375, (short) 374, (short) 364,
      (short) 381, (short) 352, (short) 364, (short) 312,
      (short) 382, (short) 362, (short) 375, (short) 373,
      (short) 312, (short) 364, (short) 368, (short) 381,
      (short) 312, (short) 360, (short) 362, (short) 375,
      (short) 366, (short) 369, (short) 380, (short) 381,
      (short) 362, (short) 310
  };

  // XOR-decodes the slice [start, end) of the encoded table
  private static String decodeChars(int start, int end, int decode) {
    final char[] charArray = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      // For (0, 38, 280), this builds 38 chars, each being the table entry XORed with 280.
      charArray[i] = (char) (encodedChars[start + i] ^ decode);
    }
    return new String(charArray);
  }

  public static @NonNull
  Context getProviderContext(@NonNull ContentProvider contentProvider) {
    final Context context = contentProvider.getContext();
    if (context == null) {
      // Failing here gives callers a non-null Context, matching the @NonNull return.
      throw new IllegalStateException(decodeChars(0, 38, 280));
    }
    return context;

  }

}
