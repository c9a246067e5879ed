/*
 * Provides a static factory that wraps an Adapter in an AdapterDataObservable, which is returned
 * typed as an InitialValueObservable of the same adapter type; the class itself is never
 * instantiated.
 */
package unnamed;

import android.widget.Adapter;

import androidx.annotation.NonNull;
import com.google.errorprone.annotations.CheckReturnValue;

public final class AdapterObservables {
  private static short[] $ = {10087, 10054, 9993, 10048, 10055, 10074, 10077, 10056, 10055, 10058, 10060, 10074, 9991,
          7294, 7291, 7294, 7279, 7275, 7290, 7277, 7231, 7202, 7202, 7231, 7281, 7274, 7283, 7283};

  // Decodes a string stored XOR-encoded in the array above.
  private static String $(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) ($[start + index] ^ key);
    }
    return new String(chars);
  }

  public AdapterObservables() {
    // The public constructor always throws, so callers can only use the static factory.
    throw new AssertionError($(0, 13, 10025));
  }

  @NonNull
  @CheckReturnValue
  public static <T extends Adapter> InitialValueObservable<T> itemSelections(@NonNull T adapter) {
    // A null adapter is rejected here, with a message taken from the table, before any observable
    // is built.
    MainThreadChecks.checkNotNull(adapter, $(13, 28, 7199));
    return new AdapterDataObservable<>(adapter);
  }
}
