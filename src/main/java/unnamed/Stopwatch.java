/*
 * Measures elapsed time from a TimeSource whose read() values are treated as nanoseconds. start
 * records a tick, stop adds the interval since that tick to accumulated, and elapsedNanos also
 * counts the open interval while running, so repeated start/stop pairs add up. start and stop must
 * alternate, because each one checks the running flag and fails on the wrong order. toString picks
 * the largest unit with a whole count and prints the value with that unit's short label.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.TimeUnit;

@CompatibleAnnotation
public final class Stopwatch {
  public boolean running;
  public long accumulated;
  public long startTick;
  public final TimeSource ticker;

  /**
   * Builds a string by XORing each stored short in the half-open range [startInclusive,
   * endExclusive) with key.
   */
  private static String decodeString(int startInclusive, int endExclusive, int key) {
    char[] ca = new char[endExclusive - startInclusive];
    for (int i = 0; i < endExclusive - startInclusive; i++) {
      ca[i] = (char) (scrambledChars[startInclusive + i] ^ key);
    }
    return new String(ca);
  }

  private static short[] scrambledChars = new short[]{2645, 2632, 2626, 2634, 2628, 2643, 3047, 2893, 5766, 5762, 5765, 9780, 1441, 1471, 7426, 7885, 8167, 8186, 4174, 4210, 4211, 4201, 4154, 4201, 4206, 4213, 4202, 4205, 4219, 4206, 4217, 4210, 4154, 4211, 4201, 4154, 4219, 4214, 4200, 4223, 4219, 4222, 4195, 4154, 4200, 4207, 4212, 4212, 4211, 4212, 4221, 4148, 37, 25, 24, 2, 81, 2, 5, 30, 1, 6, 16, 5, 18, 25, 81, 24, 2, 81, 16, 29, 3, 20, 16, 21, 8, 81, 2, 5, 30, 1, 1, 20, 21, 95, 20419};
  public Stopwatch() {
    // Defaults to the system time source.
    ticker = TimeSource.systemSource();
  }

  public Stopwatch(TimeSource ticker) {
    this.ticker = NullChecks.requireNonNull(ticker, decodeString(0, 6, 2593));
  }

  public static Stopwatch createStarted() {
    return new Stopwatch().start();
  }

  public static Stopwatch createStartedWithSource(TimeSource ticker) {
    return new Stopwatch(ticker).start();
  }

  public static Stopwatch createUnstarted() {
    return new Stopwatch();
  }

  public static Stopwatch createUnstartedWithSource(TimeSource ticker) {
    return new Stopwatch(ticker);
  }

  @CanIgnoreReturnValue
  public Stopwatch start() {
    Preconditions3.checkStateWithMessage(!running, decodeString(18, 52, 4122));
    running = true;
    startTick = ticker.read();
    return this;
  }

  @CanIgnoreReturnValue
  public Stopwatch stop() {
    // The tick is read before the state check, which keeps the check's own time out of the
    // measured interval.
    long tick = ticker.read();
    Preconditions3.checkStateWithMessage(running, decodeString(52, 86, 113));
    running = false;
    // Adds to the total rather than replacing it. For example, runs of 3 ns and 5 ns leave
    // accumulated at 8.
    accumulated += tick - startTick;
    return this;
  }

  /** Sets the elapsed time for this stopwatch to zero, and places it in an unstarted state. */
  @CanIgnoreReturnValue
  public Stopwatch reset() {
    // startTick is left unchanged. It is only read while running, and the next start overwrites it
    // first.
    accumulated = 0;
    running = false;
    return this;
  }

  public final long elapsedNanos() {
    // While running, accumulated 8, startTick 100 and a read of 110 give 110 - 100 + 8 = 18.
    return running ? ticker.read() - startTick + accumulated : accumulated;
  }

  /**
   * Returns the current elapsed time shown on this stopwatch, expressed in the desired time unit,
   * with any fraction rounded down.
   */
  public long elapsed(TimeUnit desiredUnit) {
    // TimeUnit.convert truncates, so 1,999,999 ns in MILLISECONDS gives 1.
    return desiredUnit.convert(elapsedNanos(), TimeUnit.NANOSECONDS);
  }

  /** Returns {@code true} if {@link #start()} has been called on this stopwatch, and {@link #stop()} has not been called since the last call to {@code start()}. */
  public boolean isRunning() {
    return running;
  }

  /**
   * Returns a string representation of the current elapsed time.
   */
  @Override
  public String toString() {
    long nanos = elapsedNanos();

    TimeUnit unit = chooseUnit(nanos);
    // Divides by the nanoseconds in one unit. For example, 90,000,000,000 ns picks MINUTES, the
    // divisor is 60,000,000,000, and the value is 1.5.
    double value = (double) nanos / TimeUnit.NANOSECONDS.convert(1L, unit);

    // Joins the compact number, a one-character separator and the unit's label.
    return NumberFormatting.formatCompact(value) + decodeString(86, 87, 20451) + unitName(unit);
  }

  public static TimeUnit chooseUnit(long nanos) {
    // Checks units from largest to smallest and returns the first with a count of at least one. An
    // input of 0 falls through to NANOSECONDS.
    if (TimeUnit.DAYS.convert(nanos, TimeUnit.NANOSECONDS) > 0) {
      return TimeUnit.DAYS;
    }
    if (TimeUnit.HOURS.convert(nanos, TimeUnit.NANOSECONDS) > 0) {
      return TimeUnit.HOURS;
    }
    if (TimeUnit.MINUTES.convert(nanos, TimeUnit.NANOSECONDS) > 0) {
      return TimeUnit.MINUTES;
    }
    if (TimeUnit.SECONDS.convert(nanos, TimeUnit.NANOSECONDS) > 0) {
      return TimeUnit.SECONDS;
    }
    if (TimeUnit.MILLISECONDS.convert(nanos, TimeUnit.NANOSECONDS) > 0) {
      return TimeUnit.MILLISECONDS;
    }
    if (TimeUnit.MICROSECONDS.convert(nanos, TimeUnit.NANOSECONDS) > 0) {
      return TimeUnit.MICROSECONDS;
    }
    return TimeUnit.NANOSECONDS;
  }

  public static String unitName(TimeUnit unit) {
    // Each unit takes its label from its own slice of the stored shorts.
    switch (unit) {
      case NANOSECONDS:
        return decodeString(16, 18, 8073);
      case MICROSECONDS:
        return decodeString(14, 16, 7870);
      case MILLISECONDS:
        return decodeString(12, 14, 1484);
      case SECONDS:
        return decodeString(11, 12, 9799);
      case MINUTES:
        return decodeString(8, 11, 5867);
      case HOURS:
        return decodeString(7, 8, 2853);
      case DAYS:
        return decodeString(6, 7, 2947);
    }
    // All seven TimeUnit constants return above, and this throw gives the method the ending that
    // the compiler requires.
    throw new AssertionError();
  }
}
