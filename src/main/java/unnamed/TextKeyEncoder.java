package unnamed;

/**
 * Encodes a text into a key for lookups (a phonetic or normalised form), so texts that should
 * match give the same key.
 */
public abstract class TextKeyEncoder {

    public abstract String encode(String text);
}
