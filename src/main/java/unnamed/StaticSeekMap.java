/*
 * Presents a fixed list of cues as a single entry with timestamp 0: from time 0 onward the whole
 * list is returned, and before that nothing.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class StaticSeekMap implements TrackIndex {
	public final List<Cue> cues;

	public StaticSeekMap(List<Cue> cues) {
		this.cues = cues;
	}

	@Override
	public int findIndex(long timeUs) {
		return timeUs < 0 ? 0 : -1;
	}

	@Override
	public List<Cue> getEntries(long timeUs) {
		return timeUs >= 0 ? cues : Collections.emptyList();
	}

	@Override
	public long getTimestamp(int index) {
		// Only index 0 is accepted, in line with getCount returning 1.
		Assertions2.checkArgument(index == 0);
		return 0;
	}

	@Override
	public int getCount() {
		return 1;
	}
}
