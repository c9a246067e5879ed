package unnamed;

/**
 * An encoder of text: a String in, its encoded String out; other objects go through the
 * CodecBase form.
 */
public interface TextEncoder extends CodecBase {
    String encode(String source) throws EncoderException;
}
