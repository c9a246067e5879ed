package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The cues of a decoded SSA/ASS sample: cueTimesUs are the sorted times where the shown cues
 * change, and cues.get(i) is what shows from cueTimesUs.get(i) until the next time.
 */
public final class WebvttSubtitle implements TrackIndex {

    public final List<List<Cue>> cues;
    public final long[] cueTimesUs;

    public WebvttSubtitle(List<List<Cue>> cues, List<Long> cueTimesUs) {
        this.cues = cues;
        this.cueTimesUs = new long[cueTimesUs.size()];
        for (int i = 0; i < this.cueTimesUs.length; i++) {
            this.cueTimesUs[i] = cueTimesUs.get(i);
        }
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
        return index == -1 ? Collections.emptyList() : cues.get(index);
    }

    @Override
    public long getTimestamp(int index) {
        return cueTimesUs[index];
    }
}
