package unnamed;

/** A place in a media stream to seek to: the time it stands for and its byte position. */
public final class SeekPoint {

    /** The start of the stream. */
    public static final SeekPoint START = new SeekPoint(0L, 0L);

    public final long timeUs;

    public final long position;

    public SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SeekPoint other = (SeekPoint) obj;
        return timeUs == other.timeUs && position == other.position;
    }

    @Override
    public int hashCode() {
        return 31 * (int) timeUs + (int) position;
    }

    @Override
    public String toString() {
        return "[timeUs=" + timeUs + ", position=" + position + "]";
    }
}
