/*
 * Functional interface that turns an Observable2 source into a result of type R.
 */
package unnamed;

import androidx.annotation.NonNull;

@FunctionalInterface
public interface SourceTransformer<T, R> {
   R transform(@NonNull Observable2<T> source);
}
