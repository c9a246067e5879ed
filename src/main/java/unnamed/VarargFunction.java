/*
 * Producer whose call accepts any number of arguments and which also reports a count.
 */
package unnamed;

import androidx.annotation.NonNull;

@SinceVersion(version = "1.3")
public interface VarargFunction<R> extends Producer<R>, CountedResult<R> {
    R call(@NonNull Object... args);

    @Override
    int getCount();
}
