package unnamed;

import java.util.List;

/**
 * A conversion word of a layout pattern with its options f() (the words in braces) and its width
 * options h().
 */
public class ic8 extends PatternNode {

    public List<String> options;
    public FormatOptions formatOptions;

    public ic8(Object value) {
        super(SIMPLE_KEYWORD, value);
    }

    public ic8(int kind, Object value) {
        super(kind, value);
    }

    public List<String> f() {
        return options;
    }

    public FormatOptions h() {
        return formatOptions;
    }
}
