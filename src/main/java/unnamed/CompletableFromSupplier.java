/*
 * Defers creating the completable source until subscription time. Each subscriber triggers a fresh
 * supplier call and is then subscribed directly to the returned source.
 */
package unnamed;

import java.util.Objects;

public final class CompletableFromSupplier
    extends Completable {
  public final Supplier<? extends CompletableSource2> completableSupplier;

  public CompletableFromSupplier(Supplier<? extends CompletableSource2> completableSupplier) {
    this.completableSupplier = completableSupplier;
  }

  @Override
  public void subscribeActual(CompletableObserver2 observer) {
    CompletableSource2 source;

    try {
      // A null result makes requireNonNull throw NullPointerException, so the same catch handles
      // it as an exception thrown by the supplier.
      source = Objects.requireNonNull(completableSupplier.get(), decodeString(0, 57, 3375));
    } catch (Throwable t) {
      // The throwable goes to throwIfFatal first and is then reported to the observer through
      // ErrorSubscriptions.error. The return stops the unassigned source from being used.
      ExceptionHelper.throwIfFatal(t);
      ErrorSubscriptions.error(t, observer);
      return;
    }

    source.subscribe(observer);
  }

  private static short[] encodedChars = { 3451, 3399, 3402, 3343, 3404, 3392, 3394,
      3423, 3395, 3402, 3419, 3406, 3405, 3395, 3402, 3452, 3418, 3423,
      3423, 3395, 3398, 3402, 3421, 3343, 3421, 3402, 3419, 3418, 3421,
      3393, 3402, 3403, 3343, 3406, 3343, 3393, 3418, 3395, 3395, 3343,
      3436, 3392, 3394, 3423, 3395, 3402, 3419, 3406, 3405, 3395, 3402,
      3452, 3392, 3418, 3421, 3404, 3402 };

  private static String decodeString(int start, int end, int key) {
    final char[] result = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      result[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(result);
  }
}
