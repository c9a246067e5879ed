/*
 * Immutable grouping of a first task id, a time range and a list of candidates.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import java.util.List;

public final class TaskBatch {
    public final int firstTaskId;
    public final TimeRange mediaPeriodHolder;
    public final ImmutableList<MediaSourceCandidate> mediaSourceList;

    public TaskBatch(int i, TimeRange timeRange, List<MediaSourceCandidate> list) {
        this.firstTaskId = i;
        this.mediaPeriodHolder = timeRange;
        // Copies the list, so later changes to the caller's list do not show here; Guava's copyOf
        // throws on null elements.
        this.mediaSourceList = ImmutableList.copyOf(list);
    }
}
