package unnamed;

/**
 * Base of the text subtitle decoders that turn a whole sample into cues at once.
 */
public abstract class SubtitleDecoder2 {

    public final String name;

    public SubtitleDecoder2(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    /** Decodes the first length bytes of data; reset is true when decoding starts afresh. */
    public abstract TrackIndex decode(byte[] data, int length, boolean reset) throws SubtitleDecoderException;
}
