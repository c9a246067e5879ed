package unnamed;

/**
 * An encoder of text whose text form is encodeString; other objects go through the CodecBase
 * form.
 */
public interface Encoder extends CodecBase {
    String encodeString(String source) throws EncoderException;
}
