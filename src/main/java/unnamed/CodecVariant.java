package unnamed;

import org.apache.commons.codec.language.bm.RuleType;

/**
 * How closely the phonetic codes follow the spelling: approximately (more names match) or exactly.
 */
public enum CodecVariant {
    DEFAULT(RuleType.APPROX),
    EXACT(RuleType.EXACT);

    public final RuleType ruleType;

    CodecVariant(RuleType ruleType) {
        this.ruleType = ruleType;
    }
}
