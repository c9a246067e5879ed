/*
 * Time index over a list of cues. Each cue's start and end are stored as a pair in cueTimes, and a
 * sorted copy of all these times serves findIndex, getTimestamp and getCount. getEntries scans for
 * cues active at a given time. Cues with a set line are returned as they are, and the rest are
 * stacked in start order on lines -1, -2 and so on.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class TimedCueList implements TrackIndex {

    public final List<TimedCue> cues;
    public final long[] cueTimes;
    public final long[] sortedTimes;

    public static int compareByStart(TimedCue cue1, TimedCue cue2) {
        return Long.compare(cue1.startTimeUs, cue2.startTimeUs);
    }

    public TimedCueList(List<TimedCue> cues) {
        this.cues = Collections.unmodifiableList(new ArrayList<>(cues));
        // Slot 2i holds cue i's start and slot 2i+1 its end, so getEntries can test cue i without
        // reading the cue object.
        cueTimes = new long[cues.size() * 2];
        for (int i = 0; i < cues.size(); i++) {
            TimedCue timedCue = cues.get(i);
            cueTimes[i * 2] = timedCue.startTimeUs;
            cueTimes[(i * 2) + 1] = timedCue.endTimeUs;
        }
        sortedTimes = Arrays.copyOf(cueTimes, cueTimes.length);
        // Duplicates are kept, so two cues with the same start give two equal entries, and both
        // count in getCount.
        Arrays.sort(sortedTimes);
    }

    @Override
    public int findIndex(long timeUs) {
        int index = Util2.binarySearchCeil(sortedTimes, timeUs, false, false);
        // An index equal to the array length means no stored time qualifies, and that case is
        // reported as -1.
        return index < sortedTimes.length ? index : -1;
    }

    @Override
    public List<Cue> getEntries(long timeUs) {
        List<Cue> result = new ArrayList<>();
        List<TimedCue> subsampleCues = new ArrayList<>();
        for (int i = 0; i < cues.size(); i++) {
            // The end time is exclusive: a cue running from 1000 to 2000 is active at 1000 and at
            // 1999, but not at 2000.
            if (cueTimes[2 * i] <= timeUs && timeUs < cueTimes[2 * i + 1]) {
                TimedCue timedCue = cues.get(i);
                // cues without a set line are placed one below the other
                if (timedCue.cue.line == -3.4028235E38F) {
                    subsampleCues.add(timedCue);
                } else {
                    result.add(timedCue.cue);
                }
            }
        }

        // Sorting by start time gives earlier-starting cues the lines nearer -1.
        Collections.sort(subsampleCues, (a, b) -> compareByStart(a, b));

        for (int i = 0; i < subsampleCues.size(); i++) {
            // Cue i in start order gets line -1 - i, so three such cues go to lines -1, -2 and -3.
            result.add(subsampleCues.get(i).cue.buildUpon().setLine(-1 - i, 1).build());
        }

        return result;
    }

    @Override
    public long getTimestamp(int i) {
        // The index must lie in [0, getCount()), and each bound is checked separately.
        Assertions2.checkArgument(i >= 0);
        Assertions2.checkArgument(i < sortedTimes.length);
        return sortedTimes[i];
    }

    @Override
    public int getCount() {
        return sortedTimes.length;
    }
}
