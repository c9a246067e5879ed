package unnamed;

/**
 * Thrown by a subtitle decoder whose sample cannot be decoded.
 */
public class SubtitleDecoderException extends Exception {
}
