/*
 * Joins w98 and Consumer4 over T, adding isTracked, an Integer countFlow and reset.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface SyncTarget<T> extends w98<T>, Consumer4<T> {

    @Nullable
    @Override
    Object accept(T t, @by5 kh1<? super ug9> continuation);

    boolean isTracked(T t);

    @by5
    SourceFlow<Integer> countFlow();

    @no2
    void reset();

}
