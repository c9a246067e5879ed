package unnamed;

import androidx.annotation.Nullable;

/** An output for a track nobody wants: its sample bytes are skipped, its format and metadata dropped. */
public final class NullComponent implements TrackOutput {

    @Override
    public void format(ItemSpec format) {
    }

    @Override
    public void sampleData(ParsableByteArray data, int length) {
        data.skipBytes(length);
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, @Nullable Object cryptoData) {
    }
}
