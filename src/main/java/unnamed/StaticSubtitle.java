/*
 * Holds one fixed list of cues that getEntries returns for any time. It reports a single entry at
 * timestamp 0 and returns -1 from findIndex for every time.
 */
package unnamed;

import java.util.List;

public final class StaticSubtitle
  implements TrackIndex
{
  public final List<Cue> cues;
  
  public StaticSubtitle(List<Cue> list)
  {
    cues = list;
  }
  
  
  @Override
  public int getCount() {
    return 1;
  }

  @Override
  public List<Cue> getEntries(long j) {
    return cues;
  }

  @Override
  public long getTimestamp(int i) {
    return 0L;
  }

  
  @Override
  public int findIndex(long j) {
    return -1;
  }
}
