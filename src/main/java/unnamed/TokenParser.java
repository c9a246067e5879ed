package unnamed;

import java.util.List;

/**
 * Recursive-descent parser that turns a token list into a SyntaxNode tree. All methods share one
 * cursor, position, which only advance moves, and peek returns null past the end. Consecutive
 * primaries chain into a right-nested list. Groups may carry a default part after a marker, and
 * sequences are wrapped in prefix and suffix leaves.
 */
public class TokenParser {
    private static short[] obfuscatedChars = {304, 295, 3059, 5414, 5403, 5395, 5382, 5376, 5399, 5386, 5389, 5380, 5443, 5406, 4995,
            5038, 5038, 5090, 5046, 5037, 5033, 5031, 5036, 5041, 5090, 5025, 5037, 5036, 5041,
            5047, 5039, 5031, 5030, 5090, 5024, 5047, 5046, 5090, 5045, 5027, 5041, 5090, 5031, 5050, 5042,
             5031, 5025, 5046, 5035, 5036, 5029, 5090, 5088, 3070};
    public final List<SyntaxToken> tokens;
    /**
     * Index of the next unread token; parse methods advance it as they consume tokens.
     */
    public int position = 0;

    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        for(int i = 0; i < end - start; i++) {
            result[i] = (char)(obfuscatedChars[start + i] ^ key);
        }
        return new String(result);
    }

    public TokenParser(List<SyntaxToken> tokens) {
        this.tokens = tokens;
    }

    /**
     * A null or empty list yields null; otherwise only one chain is parsed, stopping at the first
     * token parsePrimary rejects, and any later tokens are left unread.
     */
    public SyntaxNode parseRoot() throws SyntaxException {
        if (tokens == null || tokens.isEmpty()) {
            return null;
        }
        return parseAlternation();
    }

    /**
     * After a marker token, a leaf built from decodeString and the chain that follows the marker
     * both become children of the first chain's head.
     */
    public final SyntaxNode parseSequence() throws SyntaxException {
        SyntaxNode left = parseAlternation();
        if (isMarker(peek())) {
            advance();
            left.addChild(createLeaf(decodeString(0, 2, 266)));
            left.addChild(parseAlternation());
        }
        return left;
    }

    public final SyntaxNode parseAlternation() throws SyntaxException {
        // For tokens LITERAL a, LITERAL b, CLOSE, this returns leaf a with child b and leaves the
        // CLOSE unread for the caller.
        SyntaxNode left = parsePrimary();
        if (left == null) {
            return null;
        }
        SyntaxNode right = parseOptional();
        if (right != null) {
            left.addChild(right);
        }
        return left;
    }

    public final SyntaxNode parseOptional() throws SyntaxException {
        // Stops the chain at the end of input, so parsePrimary is never reached with a null token
        // from here.
        if (peek() == null) {
            return null;
        }
        return parseAlternation();
    }

    public final SyntaxNode parsePrimary() throws SyntaxException {
        SyntaxToken t = peek();
        switch (t.kind) {
            case LITERAL:
                advance();
                return createLeaf(t.value);
            // After the inner group, expect requires a CLOSE at the cursor and the following
            // advance consumes it.
            case GROUP_OPEN: {
                advance();
                SyntaxNode inner = parseGroup();
                expect(peek());
                advance();
                return inner;
            }
            case SEQUENCE_OPEN: {
                advance();
                SyntaxNode inner = parseSequence();
                expect(peek());
                advance();
                // The result is a prefix leaf with the inner chain and a suffix leaf as its two
                // children.
                SyntaxNode wrapper = createLeaf(CoreConstants.SEQUENCE_PREFIX);
                wrapper.addChild(inner);
                wrapper.addChild(createLeaf(CoreConstants.SEQUENCE_SUFFIX));
                return wrapper;
            }
            // Any other token kind, such as CLOSE or MARKER, returns null without consuming, which
            // ends the enclosing chain.
            default:
                return null;
        }
    }

    public final SyntaxNode parseGroup() throws SyntaxException {
        SyntaxNode node = parseAlternation();
        // Wraps the chain in a GROUP node; a marker followed by another chain sets that chain as
        // defaultPart.
        SyntaxNode group = new SyntaxNode(SyntaxNode.Type.GROUP, node);
        if (isMarker(peek())) {
            advance();
            SyntaxNode right = parseAlternation();
            group.defaultPart = right;
        }
        return group;
    }

    public void advance() {
        position++;
    }

    /**
     * A null token throws the unchecked IllegalArgumentException from requireToken, and a token of
     * any kind other than CLOSE throws SyntaxException.
     */
    public void expect(SyntaxToken token) throws SyntaxException {
        requireToken(token, decodeString(2, 3, 2958));
        if (token.kind != SyntaxToken.Kind.CLOSE) {
            throw new SyntaxException(decodeString(3, 14, 5475));
        }
    }

    public void requireToken(SyntaxToken token, String name) {
        if (token == null) {
            throw new IllegalArgumentException(decodeString(14, 53, 5058) + name + decodeString(53, 54, 3036));
        }
    }

    public final boolean isMarker(SyntaxToken t) {
        return t != null && t.kind == SyntaxToken.Kind.MARKER;
    }

    public final SyntaxNode createLeaf(String value) {
        return new SyntaxNode(SyntaxNode.Type.LEAF, value);
    }

    public SyntaxToken peek() {
        // Returns null once the cursor reaches or passes the end instead of throwing.
        if (position < tokens.size()) {
            return tokens.get(position);
        }
        return null;
    }
}
