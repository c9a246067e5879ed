package unnamed;

import androidx.annotation.Nullable;

/**
 * Where an extractor puts the samples of one track: format tells the track's format, sampleData appends the next bytes of the
 * current sample, sampleMetadata closes a sample (its time, flags, size, and offset back from the
 * end of the data written so far; cryptoData is null for clear samples).
 */
public interface TrackOutput {

    void format(ItemSpec format);

    void sampleData(ParsableByteArray data, int length);

    void sampleMetadata(long timeUs, int flags, int size, int offset, @Nullable Object cryptoData);
}
