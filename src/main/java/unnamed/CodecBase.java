package unnamed;

/**
 * An encoder of any object; the ones that take bytes or text narrow it.
 */
public interface CodecBase {
    Object encode(Object source) throws EncoderException;
}
