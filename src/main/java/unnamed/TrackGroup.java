package unnamed;

import java.util.Arrays;

/**
 * The formats of one track that a player can choose between (e.g. one video at several bitrates).
 */
public final class TrackGroup {
    public final int length;
    private final ItemSpec[] formats;

    public TrackGroup(ItemSpec... formats) {
        Assertions2.checkState(formats.length > 0);
        this.formats = formats;
        this.length = formats.length;
    }

    public ItemSpec getFormat(int index) {
        return formats[index];
    }

    /** The index of the format in this group, or -1 when it is not in it. */
    public int indexOf(ItemSpec format) {
        for (int i = 0; i < formats.length; i++) {
            if (format == formats[i]) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return Arrays.equals(formats, ((TrackGroup) obj).formats);
    }

    @Override
    public int hashCode() {
        return 527 + Arrays.hashCode(formats);
    }
}
