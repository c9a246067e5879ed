package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Parses a layout pattern ("%-5level [%thread] %logger{36} - %msg%n") into nodes and compiles them
 * into a converter chain. A conversion is %, optional width options ([-][min][.max]), a conversion
 * word with optional {options}, or a composite word(nested pattern); a bare %(…) is the word BARE.
 * A backslash escapes %, (, ), \ and writes \n, \r, \t.
 *
 * @param <E> event type
 */
public class PatternParser<E> extends ContextAwareBase2 {

    public final String pattern;
    public int pos;

    public PatternParser(String pattern) throws PatternScanException {
        if (pattern == null || pattern.isEmpty()) {
            throw new PatternScanException("null or empty pattern string not allowed");
        }
        this.pattern = pattern;
    }

    public PatternNode parse() throws PatternScanException {
        pos = 0;
        PatternNode head = parseList(false);
        if (pos < pattern.length()) {
            throw new PatternScanException("Unexpected ')' at position " + pos + " of [" + pattern + "]");
        }
        return head;
    }

    /** The converter chain of the nodes; conversion words name converter classes through the map. */
    public PatternConverter<E> compile(PatternNode head, Map<String, String> converterMap) {
        AppenderTreeBuilder<E> compiler = new AppenderTreeBuilder<>(head, converterMap);
        compiler.setContext(context);
        return compiler.buildChain();
    }

    private PatternNode parseList(boolean nested) throws PatternScanException {
        PatternNode head = null;
        PatternNode tail = null;
        StringBuilder literal = new StringBuilder();
        while (pos < pattern.length()) {
            char c = pattern.charAt(pos);
            if (nested && c == ')') {
                break;
            }
            PatternNode node = null;
            if (c == '\\' && pos + 1 < pattern.length()) {
                literal.append(unescape(pattern.charAt(pos + 1)));
                pos += 2;
            } else if (c != '%') {
                literal.append(c);
                pos++;
            } else {
                pos++;
                node = parseConversion();
            }
            if (node != null) {
                if (literal.length() > 0) {
                    PatternNode text = new PatternNode(PatternNode.LITERAL, literal.toString());
                    literal.setLength(0);
                    if (head == null) head = text; else tail.next = text;
                    tail = text;
                }
                if (head == null) head = node; else tail.next = node;
                tail = node;
            }
        }
        if (literal.length() > 0) {
            PatternNode text = new PatternNode(PatternNode.LITERAL, literal.toString());
            if (head == null) head = text; else tail.next = text;
        }
        return head;
    }

    private static String unescape(char c) {
        switch (c) {
            case 'n':
                return "\n";
            case 'r':
                return "\r";
            case 't':
                return "\t";
            case '%':
            case '(':
            case ')':
            case '\\':
                return String.valueOf(c);
            default:
                return "\\" + c;
        }
    }

    private PatternNode parseConversion() throws PatternScanException {
        FormatOptions formatOptions = parseFormat();
        int start = pos;
        while (pos < pattern.length()
                && (Character.isLetterOrDigit(pattern.charAt(pos)) || pattern.charAt(pos) == '_')) {
            pos++;
        }
        String keyword = pattern.substring(start, pos);
        if (pos < pattern.length() && pattern.charAt(pos) == '(') {
            pos++;
            CompositeNode node = new CompositeNode(keyword.isEmpty() ? "BARE" : keyword);
            node.formatOptions = formatOptions;
            node.child = parseList(true);
            if (pos >= pattern.length()) {
                throw new PatternScanException("Expecting ')' at the end of [" + pattern + "]");
            }
            pos++;
            node.options = parseOptions();
            return node;
        }
        if (keyword.isEmpty()) {
            throw new PatternScanException("Expecting a conversion word at position " + pos + " of [" + pattern + "]");
        }
        SimpleKeywordNode node = new SimpleKeywordNode(keyword);
        node.formatOptions = formatOptions;
        node.options = parseOptions();
        return node;
    }

    private FormatOptions parseFormat() {
        int start = pos;
        FormatOptions options = new FormatOptions();
        if (pos < pattern.length() && pattern.charAt(pos) == '-') {
            options.leftAlign = true;
            pos++;
        }
        int min = readNumber();
        if (min >= 0) {
            options.minLength = min;
        }
        if (pos < pattern.length() && pattern.charAt(pos) == '.') {
            pos++;
            if (pos < pattern.length() && pattern.charAt(pos) == '-') {
                pos++;
            }
            int max = readNumber();
            if (max >= 0) {
                options.maxLength = max;
            }
        }
        return pos == start ? null : options;
    }

    private int readNumber() {
        int start = pos;
        while (pos < pattern.length() && Character.isDigit(pattern.charAt(pos))) {
            pos++;
        }
        return pos == start ? -1 : Integer.parseInt(pattern.substring(start, pos));
    }

    private List<String> parseOptions() throws PatternScanException {
        if (pos >= pattern.length() || pattern.charAt(pos) != '{') {
            return null;
        }
        List<String> options = new ArrayList<>();
        StringBuilder option = new StringBuilder();
        char quote = 0;
        pos++;
        while (pos < pattern.length()) {
            char c = pattern.charAt(pos++);
            if (quote != 0) {
                if (c == quote) quote = 0; else option.append(c);
            } else if (c == '\'' || c == '"') {
                quote = c;
            } else if (c == ',') {
                options.add(option.toString().trim());
                option.setLength(0);
            } else if (c == '}') {
                options.add(option.toString().trim());
                return options;
            } else {
                option.append(c);
            }
        }
        throw new PatternScanException("Expecting '}' at the end of [" + pattern + "]");
    }
}
