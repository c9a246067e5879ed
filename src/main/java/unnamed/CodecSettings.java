package unnamed;

import org.apache.commons.codec.language.bm.PhoneticEngine;

/**
 * One fixed set of phonetic-encoding settings (mode, variant, whether multi-word names are
 * encoded joined) and the Beider-Morse engine built on them.
 */
public final class CodecSettings {
    private final CodecMode mode;
    private final CodecVariant variant;
    private final boolean strict;
    private final PhoneticEngine engine;

    public CodecSettings(CodecMode mode, CodecVariant variant, boolean strict) {
        this.mode = mode;
        this.variant = variant;
        this.strict = strict;
        this.engine = new PhoneticEngine(mode.nameType, variant.ruleType, strict);
    }

    public CodecMode getMode() {
        return mode;
    }

    public CodecVariant getVariant() {
        return variant;
    }

    public boolean isStrict() {
        return strict;
    }

    /** The phonetic codes of the text, alternatives separated by '|'. */
    public String encode(String text) {
        return engine.encode(text);
    }
}
