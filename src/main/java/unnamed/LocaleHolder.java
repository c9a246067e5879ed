package unnamed;

/**
 * The JSON lexer of a {@link DefaultParser}: splits the text into tokens. {@link #token()} is the
 * kind of the current token: 2 integer, 3 decimal number, 4 string, 6 true, 7 false, 8 null,
 * 12 '{', 13 '}', 14 '[', 15 ']', 16 ',', 17 ':', 20 end of text, 1 an unexpected character.
 */
public class LocaleHolder {
    public static final int ERROR = 1;
    public static final int LITERAL_INT = 2;
    public static final int LITERAL_FLOAT = 3;
    public static final int LITERAL_STRING = 4;
    public static final int TRUE = 6;
    public static final int FALSE = 7;
    public static final int NULL = 8;
    public static final int LBRACE = 12;
    public static final int RBRACE = 13;
    public static final int LBRACKET = 14;
    public static final int RBRACKET = 15;
    public static final int COMMA = 16;
    public static final int COLON = 17;
    public static final int EOF = 20;

    private final String text;
    private int pos;
    private int token;
    private int start;
    private String stringValue;

    /** The zone and locale that dates read from the text are taken in. */
    public java.util.TimeZone timeZone = java.util.TimeZone.getDefault();
    public java.util.Locale locale = java.util.Locale.getDefault();

    public java.util.TimeZone getTimeZone() {
        return timeZone;
    }

    public java.util.Locale getLocale() {
        return locale;
    }

    public LocaleHolder(String text) {
        this.text = text;
        nextToken();
    }

    public int token() {
        return token;
    }

    /** Where the current token starts in the text. */
    public int pos() {
        return start;
    }

    /** Moves to the next token; the expected kind is only a hint, any token is read. */
    public void nextToken(int expect) {
        nextToken();
    }

    public void nextToken() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
        start = pos;
        stringValue = null;
        if (pos >= text.length()) {
            token = EOF;
            return;
        }
        char c = text.charAt(pos);
        switch (c) {
            case '{': pos++; token = LBRACE; return;
            case '}': pos++; token = RBRACE; return;
            case '[': pos++; token = LBRACKET; return;
            case ']': pos++; token = RBRACKET; return;
            case ',': pos++; token = COMMA; return;
            case ':': pos++; token = COLON; return;
            case '"':
            case '\'':
                scanString(c);
                return;
            default:
                break;
        }
        if (c == '-' || (c >= '0' && c <= '9')) {
            scanNumber();
        } else if (text.startsWith("true", pos)) {
            pos += 4;
            token = TRUE;
        } else if (text.startsWith("false", pos)) {
            pos += 5;
            token = FALSE;
        } else if (text.startsWith("null", pos)) {
            pos += 4;
            token = NULL;
        } else {
            token = ERROR;
        }
    }

    private void scanNumber() {
        boolean decimal = false;
        pos++;
        while (pos < text.length()) {
            char c = text.charAt(pos);
            if (c == '.' || c == 'e' || c == 'E' || ((c == '+' || c == '-') && decimal)) {
                decimal = true;
            } else if (c < '0' || c > '9') {
                break;
            }
            pos++;
        }
        token = decimal ? LITERAL_FLOAT : LITERAL_INT;
    }

    private void scanString(char quote) {
        StringBuilder sb = new StringBuilder();
        pos++;
        while (pos < text.length()) {
            char c = text.charAt(pos++);
            if (c == quote) {
                stringValue = sb.toString();
                token = LITERAL_STRING;
                return;
            }
            if (c == '\\' && pos < text.length()) {
                char e = text.charAt(pos++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u':
                        sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                        pos += 4;
                        break;
                    default: sb.append(e);
                }
            } else {
                sb.append(c);
            }
        }
        // no closing quote
        token = ERROR;
    }

    /** The text of the current number token. */
    public String numberString() {
        return text.substring(start, pos);
    }

    public float floatValue() {
        return Float.parseFloat(numberString());
    }

    /** The current integer token as Integer, Long or BigInteger, the smallest that holds it. */
    public Number numberValue() {
        java.math.BigInteger value = new java.math.BigInteger(numberString());
        if (value.bitLength() < 32) {
            return value.intValue();
        }
        return value.bitLength() < 64 ? (Number) value.longValue() : value;
    }

    public java.math.BigDecimal decimalValue() {
        return new java.math.BigDecimal(numberString());
    }

    /** The characters of the current string token, escapes resolved. */
    public String stringValue() {
        return stringValue;
    }
}
