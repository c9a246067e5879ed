package unnamed;

/**
 * The parameters that apply to playback: the speed factor by which playback is sped up
 * (1 is normal speed).
 */
public final class PlaybackParameters {

    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f);

    public final float speed;
    private final int scaledUsPerMs;

    public PlaybackParameters(float speed) {
        this.speed = speed;
        this.scaledUsPerMs = Math.round(speed * 1000f);
    }

    /** These parameters with the speed replaced. */
    public PlaybackParameters withSpeed(float speed) {
        return new PlaybackParameters(speed);
    }

    /** The media time in microseconds that passes in the given real playout time at this speed. */
    public long getMediaTimeUsForPlayoutTimeMs(long timeMs) {
        return timeMs * scaledUsPerMs;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return speed == ((PlaybackParameters) obj).speed;
    }

    @Override
    public int hashCode() {
        return Float.floatToRawIntBits(speed);
    }
}
