/*
 * Adapts a coroutine DisposableHandle into a cancellation handler. When it is invoked with a
 * cancellation cause, it disposes the wrapped handle. The cause itself plays no part, so whatever
 * the handle guards is released on any cancellation.
 */
package unnamed;

import androidx.annotation.NonNull;
import kotlin.Unit;
import kotlinx.coroutines.DisposableHandle;
import org.jetbrains.annotations.Nullable;

public final class DisposeHandler extends CancellationHandler {
   private static short[] encodedChars = { 23173, 23208, 23218, 23217, 23214, 23218, 23204, 23182, 23215, 23170, 23200, 23215, 23202, 23204, 23213, 23194 };
   @NonNull
   public final DisposableHandle disposable;

   // XOR-decodes the slice [start, end) of encodedChars
   private static String decodeString(final int start, final int end, final int key) {
      final char[] chars = new char[end - start];
      for (int i = 0; i < end - start; ++i) {
         chars[i] = (char)(DisposeHandler.encodedChars[start + i] ^ key);
      }
      return new String(chars);
   }

   public DisposeHandler(@NonNull final DisposableHandle disposable) {
      this.disposable = disposable;
   }

   @Override
   public Object invoke(final Object cause) {
      // The argument is cast to Throwable before onCancel runs, so a non-Throwable cause fails
      // with a ClassCastException.
      this.onCancel((Throwable)cause);
      return Unit.INSTANCE;
   }

   @Override
   public void onCancel(@Nullable final Throwable cause) {
      this.disposable.dispose();
   }

   @NonNull
   @Override
   public String toString() {
      // The text is the prefix decoded from the first sixteen chars, then the handle's own string,
      // then a closing bracket.
      return decodeString(0, 16, 23233) + this.disposable + "]";
   }
}
