/*
 * Immutable snapshot of six cache counters from which rates and averages are derived on demand.
 * Every counter must be non-negative, and the ratio methods check for a zero denominator instead
 * of dividing by it. plus and minus build new snapshots field by field, so an earlier snapshot can
 * be subtracted from a later one to get the activity between them.
 */
package unnamed;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@CompatibleAnnotation
public final class CacheStats {
  private static short[] encodedStrings = { 18397, 18396, 18369, 18422, 18394, 18368, 18395, 18369, 23637, 23633, 23627, 23627,
          23675, 23639, 23629, 23638, 23628, 18558, 18557, 18547, 18550, 18497, 18535, 18545, 18545, 18551, 18529,
          18529, 18513, 18557, 18535, 18556, 18534, 23306, 23305, 23303, 23298, 23331, 23326, 23301, 23299, 23318,
          23314, 23311, 23305, 23304, 23333, 23305, 23315, 23304, 23314, 17799, 17820, 17799, 17810, 17823, 17855,
          17820, 17810, 17815, 17831, 17818, 17822, 17814, 19746, 19761, 19758, 19748, 19763, 19758, 19752, 19753,
          19716, 19752, 19762, 19753, 19763 };

  public final long hitCount;
  public final long missCount;
  public final long loadSuccessCount;
  public final long loadExceptionCount;
  public final long totalLoadTime;
  public final long evictionCount;

  /** Decodes the XOR-encoded slice [start, end) of {@code encodedStrings}. */
  private static String decode(int start, int end, int key) {
    char[] cs = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      cs[i] = (char) (encodedStrings[start + i] ^ key);
    }
    return new String(cs);
  }

  public CacheStats(
      long hitCount,
      long missCount,
      long loadSuccessCount,
      long loadExceptionCount,
      long totalLoadTime,
      long evictionCount) {
    // Each counter is passed to Preconditions2.checkArgument as non-negative before any field is
    // set.
    Preconditions2.checkArgument(hitCount >= 0);
    Preconditions2.checkArgument(missCount >= 0);
    Preconditions2.checkArgument(loadSuccessCount >= 0);
    Preconditions2.checkArgument(loadExceptionCount >= 0);
    Preconditions2.checkArgument(totalLoadTime >= 0);
    Preconditions2.checkArgument(evictionCount >= 0);

    this.hitCount = hitCount;
    this.missCount = missCount;
    this.loadSuccessCount = loadSuccessCount;
    this.loadExceptionCount = loadExceptionCount;
    this.totalLoadTime = totalLoadTime;
    this.evictionCount = evictionCount;
  }

  public double getAverageLoadPenalty() {
    // Average time per load attempt, failed loads included: totalLoadTime 300 with 2 successes and
    // 1 exception gives 100.0; no loads gives 0.0.
    long totalLoadCount = loadSuccessCount + loadExceptionCount;
    return (totalLoadCount == 0)
        ? 0.0
        : (double) totalLoadTime / totalLoadCount;
  }

  public long getEvictionCount() {
    return evictionCount;
  }

  public long getHitCount() {
    return hitCount;
  }

  public double getHitRate() {
    long requestCount = getRequestCount();
    // An empty cache reports a hit rate of 1.0 and a miss rate of 0.0, so the two rates still add
    // up to one.
    return (requestCount == 0)
        ? 1.0
        : (double) hitCount / requestCount;
  }

  public long getLoadCount() {
    return loadSuccessCount + loadExceptionCount;
  }

  public long getLoadExceptionCount() {
    return loadExceptionCount;
  }

  public double getLoadExceptionRate() {
    // Share of load attempts that threw; 1 exception out of 4 attempts gives 0.25, and no attempts
    // gives 0.0.
    long totalLoadCount = loadSuccessCount + loadExceptionCount;
    return (totalLoadCount == 0)
        ? 0.0
        : (double) loadExceptionCount / totalLoadCount;
  }

  public long getLoadSuccessCount() {
    return loadSuccessCount;
  }

  public CacheStats minus(CacheStats other) {
    // Each difference is clamped at zero, so subtracting a larger snapshot yields 0 rather than a
    // negative the constructor would refuse; 5 hits minus 8 hits gives 0.
    return new CacheStats(
        Math.max(0, hitCount - other.hitCount),
        Math.max(0, missCount - other.missCount),
        Math.max(0, loadSuccessCount - other.loadSuccessCount),
        Math.max(0, loadExceptionCount - other.loadExceptionCount),
        Math.max(0, totalLoadTime - other.totalLoadTime),
        Math.max(0, evictionCount - other.evictionCount));
  }

  public long getMissCount() {
    return missCount;
  }

  public double getMissRate() {
    long requestCount = getRequestCount();
    return (requestCount == 0)
        ? 0.0
        : (double) missCount / requestCount;
  }

  public CacheStats plus(CacheStats other) {
    // Sums are not clamped: a total beyond Long.MAX_VALUE wraps to a negative value, which then
    // meets the constructor's non-negative check.
    return new CacheStats(
        hitCount + other.hitCount,
        missCount + other.missCount,
        loadSuccessCount + other.loadSuccessCount,
        loadExceptionCount + other.loadExceptionCount,
        totalLoadTime + other.totalLoadTime,
        evictionCount + other.evictionCount);
  }

  public long getRequestCount() {
    // Requests are hits plus misses; loads are counted separately and are not part of this total.
    return hitCount + missCount;
  }

  public long getTotalLoadTime() {
    return totalLoadTime;
  }

  @Override
  public boolean equals(@NullableDecl Object object) {
    if (object instanceof CacheStats) {
      CacheStats other = (CacheStats) object;
      // Compares all six counters; hashCode below uses the same six, so equal snapshots hash
      // alike.
      return hitCount == other.hitCount
          && missCount == other.missCount
          && loadSuccessCount == other.loadSuccessCount
          && loadExceptionCount == other.loadExceptionCount
          && totalLoadTime == other.totalLoadTime
          && evictionCount == other.evictionCount;
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Hashing.hashCode(
        hitCount,
        missCount,
        loadSuccessCount,
        loadExceptionCount,
        totalLoadTime,
        evictionCount);
  }

  @Override
  public String toString() {
    return ToStringBuilder.toStringOf(this)
        .add(decode(0, 8, 18357), hitCount)
        .add(decode(8, 17, 23608), missCount)
        .add(decode(17, 33, 18450), loadSuccessCount)
        .add(decode(33, 51, 23398), loadExceptionCount)
        .add(decode(51, 64, 17907), totalLoadTime)
        .add(decode(64, 77, 19783), evictionCount)
        .toString();
  }
}
