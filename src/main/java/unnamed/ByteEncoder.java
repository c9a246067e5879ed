/*
 * Declares one byte-array encoding step that may throw EncoderException.
 */
package unnamed;

public interface ByteEncoder extends CodecBase {
   byte[] encode(byte[] data) throws EncoderException;
}
