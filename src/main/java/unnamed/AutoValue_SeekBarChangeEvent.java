package unnamed;

import android.widget.SeekBar;

/**
 * The value class that AutoValue makes for SeekBarChangeEvent: the three values, compared by
 * value (the seek bar by equals, as AutoValue does).
 */
final class AutoValue_SeekBarChangeEvent extends SeekBarChangeEvent {
    private final SeekBar seekBar;
    private final int progress;
    private final boolean fromUser;

    AutoValue_SeekBarChangeEvent(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == null) {
            throw new NullPointerException("Null seekBar");
        }
        this.seekBar = seekBar;
        this.progress = progress;
        this.fromUser = fromUser;
    }

    @Override
    public SeekBar getSeekBar() {
        return seekBar;
    }

    @Override
    public int progress() {
        return progress;
    }

    @Override
    public boolean fromUser() {
        return fromUser;
    }

    @Override
    public String toString() {
        return "SeekBarChangeEvent{seekBar=" + seekBar + ", progress=" + progress + ", fromUser=" + fromUser + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SeekBarChangeEvent) {
            SeekBarChangeEvent that = (SeekBarChangeEvent) o;
            return seekBar.equals(that.getSeekBar()) && progress == that.progress() && fromUser == that.fromUser();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        h ^= seekBar.hashCode();
        h *= 1000003;
        h ^= progress;
        h *= 1000003;
        h ^= fromUser ? 1231 : 1237;
        return h;
    }
}
