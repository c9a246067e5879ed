/*
 * A cancellation exception that also carries a one-shot resume flag. The constructor wraps the
 * given cause, or builds a default CancellationException when the cause is null. tryResume flips
 * the flag from 0 to 1 atomically, so only one successful call returns true.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import org.jetbrains.annotations.Nullable;

public final class ResumeGuardException extends AbstractCancellationException {
    private static short[] encodedChars = {1370, 1399, 1376, 1398, 1392, 1384, 1376, 1377, 5932, 5888, 5889, 5915, 5894, 5889, 5914, 5902, 5915, 5894, 5888, 5889, 5967, 2787, 2740, 2722, 2736, 2787, 2720, 2722, 2733, 2720, 2726, 2735, 2735, 2726, 2727, 2787, 2733, 2732, 2737, 2734, 2722, 2735, 2735, 2746};

   // updated through the field updater, which looks it up by name
   @VolatileField
   private volatile int _resumed = 0;
   @by5
   public static final AtomicIntegerFieldUpdater updater;

   /**
    * Builds a string from encodedChars[start, end) by XOR-ing each element with key.
    */
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int index = 0; index < end - start; ++index) {
         chars[index] = (char)(encodedChars[start + index] ^ key);
      }

      return new String(chars);
   }

   static {
      // The updater is built once, in static initialisation, before any instance calls tryResume.
      AtomicIntegerFieldUpdater fieldUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumeGuardException.class, decode(0, 8, 1285));
      updater = fieldUpdater;
   }

   public ResumeGuardException(@by5 kh1<?> continuation, @Nullable Throwable cause, boolean handled) {
      // A null cause is replaced by a CancellationException whose message puts the continuation's
      // string form between two fixed text pieces; a non-null cause is passed through unchanged.
      super(cause == null ? new CancellationException(decode(8, 21, 5999) + continuation + decode(21, 44, 2755)) : cause, handled);
   }

   public final boolean tryResume() {
      AtomicIntegerFieldUpdater fieldUpdater = updater;
      ResumeGuardException self = this;
      // The compare-and-set succeeds only while the field still holds 0, so concurrent or repeated
      // callers after the first get false.
      return fieldUpdater.compareAndSet(self, 0, 1);
   }
}
