package unnamed;

import java.util.List;

/**
 * A conversion word of a layout pattern with its options (the words in braces) and its width
 * options.
 */
public class SimpleKeywordNode extends PatternNode {

    public List<String> options;
    public FormatOptions formatOptions;

    public SimpleKeywordNode(Object value) {
        super(SIMPLE_KEYWORD, value);
    }

    public SimpleKeywordNode(int kind, Object value) {
        super(kind, value);
    }

    public List<String> getOptions() {
        return options;
    }

    public FormatOptions getFormatOptions() {
        return formatOptions;
    }
}
