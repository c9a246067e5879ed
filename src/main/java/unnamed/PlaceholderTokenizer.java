package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a text into the tokens that TokenParser reads: "${" opens a reference, "{" and "}" are
 * braces, ":-" separates a default value, everything else is literal text.
 */
public class PlaceholderTokenizer {

    private enum State {
        LITERAL, START, DEFAULT
    }

    private final String pattern;
    private State state = State.LITERAL;

    public PlaceholderTokenizer(String pattern) {
        this.pattern = pattern;
    }

    public List<SyntaxToken> tokenize() throws PatternScanException {
        List<SyntaxToken> tokens = new ArrayList<>();
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            switch (state) {
                case LITERAL:
                    literal(c, tokens, buf);
                    break;
                case START:
                    if (c == '{') {
                        tokens.add(new SyntaxToken(SyntaxToken.Kind.GROUP_OPEN, null));
                    } else {
                        buf.append('$').append(c);
                    }
                    state = State.LITERAL;
                    break;
                case DEFAULT:
                    if (c == '-') {
                        tokens.add(new SyntaxToken(SyntaxToken.Kind.MARKER, null));
                        state = State.LITERAL;
                    } else if (c == '$') {
                        buf.append(':');
                        addLiteral(tokens, buf);
                        state = State.START;
                    } else {
                        buf.append(':').append(c);
                        state = State.LITERAL;
                    }
                    break;
            }
        }
        // A '$' or ':' at the very end is plain text.
        if (state == State.START) {
            buf.append('$');
        } else if (state == State.DEFAULT) {
            buf.append(':');
        }
        addLiteral(tokens, buf);
        return tokens;
    }

    private void literal(char c, List<SyntaxToken> tokens, StringBuilder buf) {
        if (c == '$') {
            addLiteral(tokens, buf);
            state = State.START;
        } else if (c == ':') {
            addLiteral(tokens, buf);
            state = State.DEFAULT;
        } else if (c == '{') {
            addLiteral(tokens, buf);
            tokens.add(new SyntaxToken(SyntaxToken.Kind.SEQUENCE_OPEN, null));
        } else if (c == '}') {
            addLiteral(tokens, buf);
            tokens.add(new SyntaxToken(SyntaxToken.Kind.CLOSE, null));
        } else {
            buf.append(c);
        }
    }

    private static void addLiteral(List<SyntaxToken> tokens, StringBuilder buf) {
        if (buf.length() == 0) {
            return;
        }
        tokens.add(new SyntaxToken(SyntaxToken.Kind.LITERAL, buf.toString()));
        buf.setLength(0);
    }
}
