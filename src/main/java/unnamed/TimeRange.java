package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A start time, and end time of a timed region of data. */
public final class TimeRange {
    private static short[] encodedStrings = {12228, 12250, 12254, 12183, 12162, 12273, 12164, 12278, 12238, 12279, 12161, 12246,
            12228, 12229, 12253, 12163, 12278, 12249, 12181, 12167, 12278, 12249, 12181, 12162, 12273, 12164, 12278,
            12238, 12279, 12161, 12163, 12181, 8435, 8429, 8425, 8352, 8376, 8371, 8366, 8443, 8368, 2140, 2141, 2117,
            6808, 6790, 6786, 6859, 6867, 6872, 6853, 6800, 6875};
    /**
     * length is an end index, not a count. The loop XORs entries from start up to length - 1 with
     * key, so (44, 53) yields 9 characters.
     */
    private static String decodeString(int start, int length, int key) {
        char[] chars = new char[length - start];
        for (int i = 0; i < length - start; i++) {
            chars[i] = (char)(encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }
    public static final long ZERO_MS = 0L;

    public static String stringValue = decodeString(44, 53, 6902);

    /** Represents the time range [0, unbounded). */
    public static final TimeRange ZERO_TO_UNBOUNDED = new TimeRange(ZERO_MS, -9223372036854775807L);

    /**
     * parse requires group 1 (the start) and treats group 2 (the end) as optional.
     */
    public static final Pattern RANGE_PATTERN = Pattern.compile(decodeString( 0, 32, 12202));

    /** Start time of the region in milliseconds. */
    public final long startMs;

    /**
     * End time of the region in milliseconds.
     *
     * <p>This can also be unset, which refers to an unbounded end time; see {@link #isUnbounded()}.
     */
    public final long endMs;

    /** Creates a new {@link TimeRange}. */
    public TimeRange(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }

    /** Converts milliseconds to a {@linkplain #parse string} representing time in seconds. */
    public static String formatSeconds(long milliseconds) {
        // Divides as a double, so 1500 ms becomes 1.5 before formatting.
        return Util2.format(decodeString(32, 41, 8349), milliseconds / 1000.0);
    }

    /**
     * Parses a time range from a timecode holding a start and an optional end.
     *
     * <ul>
     *   <li>If an end is given, asserts that the start is less than the end.
     *   <li>If only a start is given, infers endMs to be indefinite.
     * </ul>
     *
     * @param timecode The text to parse, not null.
     * @return The parsed time range.
     * @throws ExceptionFactory Thrown if the range cannot be parsed.
     */
    public static TimeRange parse(String timecode) throws ParserException {
        Matcher matcher = RANGE_PATTERN.matcher(timecode);
        // Input that does not match fails here through checkArgument, not through
        // ExceptionFactory.
        Assertions2.checkArgument(matcher.matches());

        String startTimecode = Assertions2.checkNotNull(matcher.group(1));
        long startMs;
        // A start equal to this constant string means zero.
        if (startTimecode.equals(decodeString(41, 44, 2098))) {
            startMs = ZERO_MS;
        } else {
            // A float keeps only about 7 significant digits, so large second values lose
            // milliseconds; "1.5" gives 1500. A malformed start is not caught here, unlike the
            // end.
            startMs = (long) (Float.parseFloat(startTimecode) * 1000f);
        }

        long endMs;
        String endTimecode = matcher.group(2);
        if (endTimecode != null) {
            try {
                endMs = (long) (Float.parseFloat(endTimecode) * 1000f);
            } catch (NumberFormatException e) {
                throw ParserException.createMalformed(endTimecode, e);
            }
            // The end must be strictly after the start, so equal values fail.
            Assertions2.checkArgument(endMs > startMs);
        } else {
            endMs = -9223372036854775807L;
        }

        return new TimeRange(startMs, endMs);
    }

    /** Returns the length of the time range in milliseconds. */
    public long getDurationMs() {
        // Meaningful only when isUnbounded() is false. Otherwise the result is hugely negative.
        return endMs - startMs;
    }

    /** True iff {@link #endMs} is not set. */
    public boolean isUnbounded() {
        return endMs == -9223372036854775807L;
    }
}
