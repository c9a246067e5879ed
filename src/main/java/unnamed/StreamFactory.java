/*
 * Declares factories for lifecycle transformers, either empty or built from an E value, plus an
 * Observable2 of E, with every result marked non-null and meant to be used.
 */
package unnamed;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nonnull;

public interface StreamFactory<E> {

  @CheckReturnValue
  @Nonnull
  <T> LifecycleTransformer<T> createEmpty();

  @CheckReturnValue
  @Nonnull
  <T> LifecycleTransformer<T> createOf(@Nonnull E value);

  @CheckReturnValue
  @Nonnull
  Observable2<E> asStream();
}
