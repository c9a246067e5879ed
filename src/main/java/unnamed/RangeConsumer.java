/*
 * Subclasses carry a fixed start and end pair and act on a SupportSQLiteDatabase in dispatch.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class RangeConsumer {
    public final int end;
    public final int start;

    public abstract void dispatch(@NonNull SupportSQLiteDatabase database);

    public RangeConsumer(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
