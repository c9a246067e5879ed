package unnamed;

import org.apache.commons.codec.language.bm.NameType;

/**
 * Which kind of names the phonetic rules are for: any names, Ashkenazi or Sephardic Jewish names.
 */
public enum CodecMode {
    STANDARD(NameType.GENERIC),
    ASHKENAZI(NameType.ASHKENAZI),
    SEPHARDIC(NameType.SEPHARDIC);

    public final NameType nameType;

    CodecMode(NameType nameType) {
        this.nameType = nameType;
    }
}
