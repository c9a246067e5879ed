package unnamed;

import androidx.annotation.Nullable;

/**
 * Maps seek positions to corresponding seek points in the underlying media.
 */
public interface SeekMap {

    /**
     * Returns whether seeking is supported.
     */
    boolean isSeekable();

    /**
     * Returns the duration of the stream.
     */
    long getDurationUs();

    /**
     * Maps a seek position to {@link SeekPoints}.
     *
     * @param timeUs A seek position.
     * @return The corresponding {@link SeekPoints}.
     */
    SeekPoints getSeekPoints(long timeUs);

    /**
     * Two {@link SeekPoint}s.
     */
    final class SeekPoints {

        /**
         * The first (earlier) seek point.
         */
        public final SeekPoint first;

        /**
         * The second (later) seek point.
         */
        public final SeekPoint second;

        /**
         * Creates an instance with both seek points set to {@code point}.
         */
        public SeekPoints(SeekPoint point) {
            // When both points are the same, toString prints only one point.
            this(point, point);
        }

        /**
         * Creates a new instance.
         *
         * @param first The first (earlier) seek point.
         * @param second The second (later) seek point.
         */
        public SeekPoints(SeekPoint first, SeekPoint second) {
            // Both points are required to be non-null.
            this.first = Assertions2.checkNotNull(first);
            this.second = Assertions2.checkNotNull(second);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            // The class must match exactly; subclasses are never equal.
            if (obj == null || SeekPoints.class != obj.getClass()) {
                return false;
            }
            SeekPoints other = (SeekPoints) obj;
            return first.equals(other.first) && second.equals(other.second);
        }

        @Override
        public int hashCode() {
            int result = first.hashCode();
            result = 31 * result + second.hashCode();
            return result;
        }
        private static short[] encodedChars = {18720, 18732, 19426, 19011};
        private static String decodeChars(int start, int end, int key) {
            final char[] ret = new char[end - start];
            for (int i = 0; i < end - start; i ++) {
                ret[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(ret);}

        @Override
        public String toString() {
            // The second point and its separator are printed only when it differs from the first.
            String suffix = first.equals(second) ? "" : (decodeChars(0, 2, 18700) + second);
            return decodeChars(2, 3, 19385) + first + suffix + decodeChars(3, 4, 18974);
        }

    }


/**
 * A SeekMap that is not seekable. It returns the same point pair for every requested time.
 */
class ConstantSeekMap implements SeekMap {

    public final long durationUs;
    public final SeekPoints seekPoints;

    public ConstantSeekMap(long durationUs) {
        this(durationUs, 0);
    }

    public ConstantSeekMap(long durationUs, long startPosition) {
        this.durationUs = durationUs;
        // A start position of 0 reuses SeekPoint.START. Any other value builds a point at 0 with
        // startPosition.
        seekPoints = new SeekPoints(
                startPosition == 0 ? SeekPoint.START : new SeekPoint(0, startPosition));
    }

    @Override
    public boolean isSeekable() {
        return false;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        return seekPoints;
    }
}
}
