/*
 * Presents one fixed group of cues as a single event at time 0, shown from then on.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class SingleCueSubtitle implements TrackIndex {
   public final List<Cue> cues;

   public SingleCueSubtitle(List<Cue> cues) {
      // Unmodifiable view: later changes made to the passed list still show through.
      this.cues = Collections.unmodifiableList(cues);
   }

   @Override
   public int getCount() {
      return 1;
   }

   @Override
   public long getTimestamp(int index) {
      Assertions2.checkArgument(index == 0);
      return 0L;
   }

   @Override
   public int findIndex(long timeUs) {
      // Negative times give 0, the one event still ahead; from 0 on no event is ahead, so the
      // result is -1.
      return timeUs < 0L ? 0 : -1;
   }

   @Override
   public List<Cue> getEntries(long timeUs) {
      return timeUs >= 0L ? this.cues : Collections.emptyList();
   }
}
