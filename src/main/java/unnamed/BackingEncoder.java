package unnamed;

import org.apache.commons.codec.language.Caverphone2;

/**
 * Turns a name into a phonetic code of exactly ten characters (Caverphone 2.0, through
 * commons-codec): same-sounding names give the same code. Its six-character sibling on the same
 * base is {@link SearchKeyNormalizer}.
 */
public class BackingEncoder extends TextKeyEncoder {
    private final Caverphone2 caverphone = new Caverphone2();

    @Override
    public String encode(String source) {
        return caverphone.encode(source);
    }
}
