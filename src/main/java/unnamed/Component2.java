package unnamed;

import androidx.annotation.Nullable;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The sample queue of one track: keeps the bytes and the metadata of the samples written to it.
 * Its index is the number of samples written so far (where the next one goes); each sample's time
 * is shifted by the offset set through {@link #setTimeOffset}.
 */
public class Component2 implements TrackOutput {
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();
    /** time (offset applied), flags, size of each sample, in write order. */
    private final List<long[]> samples = new ArrayList<>();
    private ItemSpec format;
    private long timeOffsetUs;

    public int getIndex() {
        return samples.size();
    }

    public void setTimeOffset(long timeOffsetUs) {
        this.timeOffsetUs = timeOffsetUs;
    }

    @Override
    public void format(ItemSpec format) {
        this.format = format;
    }

    @Override
    public void sampleData(ParsableByteArray data, int length) {
        byte[] bytes = new byte[length];
        data.readBytes(bytes, 0, length);
        this.data.write(bytes, 0, length);
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, @Nullable Object cryptoData) {
        samples.add(new long[]{timeUs + timeOffsetUs, flags, size});
    }
}
