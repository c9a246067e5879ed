/*
 * Declares time-indexed lookup over entries: count, index search, cues and timestamps.
 */
package unnamed;

import java.util.List;

public interface TrackIndex {

    int getCount();

    int findIndex(long timeUs);

    List<Cue> getEntries(long timeUs);

    long getTimestamp(int index);
}
