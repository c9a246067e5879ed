package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Cues with their start and end times, as a subtitle decoder produced them: cue i shows from
 * cueTimesUs[i]; an empty cue ends the one before it.
 */
public final class SubtitleResult implements TrackIndex {

    public final Cue[] cues;

    public final long[] cueTimesUs;

    public SubtitleResult(Cue[] cues, long[] cueTimesUs) {
        this.cues = cues;
        this.cueTimesUs = cueTimesUs;
    }

    @Override
    public int getCount() {
        return cueTimesUs.length;
    }

    @Override
    public int findIndex(long timeUs) {
        int index = Util2.binarySearchCeil(cueTimesUs, timeUs, false, false);
        return index < cueTimesUs.length ? index : -1;
    }

    @Override
    public List<Cue> getEntries(long timeUs) {
        int index = Util2.binarySearchFloor(cueTimesUs, timeUs, true, false);
        if (index == -1 || cues[index] == Cue.EMPTY) {
            return Collections.emptyList();
        }
        return Collections.singletonList(cues[index]);
    }

    @Override
    public long getTimestamp(int index) {
        Assertions2.checkArgument(index >= 0);
        Assertions2.checkArgument(index < cueTimesUs.length);
        return cueTimesUs[index];
    }
}
