/*
 * Expands variable references in a string. parse tokenizes the input and builds a linked list of
 * nodes, and render walks that list, copying literal text and resolving each variable reference. A
 * reference's key is itself rendered first, then looked up through the resolver, the optional
 * fallback resolver and two OptionHelper lookups. A found value is parsed and expanded in turn,
 * while an unresolved one uses its default part or the key plus a fixed suffix. A stack of
 * references in progress catches cycles and raises IllegalArgumentException with the chain.
 */
package unnamed;

import java.util.List;
import java.util.Stack;

public class PlaceholderExpander {

    /**
     * Message text, stored as numbers that decodeString XORs with a per-slice key.
     */
    private static short[] encodedChars = new short[]{3560, 3522, 3545, 3528, 3550, 3527, 3530, 3545, 3467, 3549, 3530, 3545, 3522, 3530, 3529, 3527, 3534, 3467, 3545, 3534, 3533, 3534, 3545, 3534, 3525, 3528, 3534, 3467, 3535, 3534, 3551, 3534, 3528, 3551, 3534, 3535, 3467, 3548, 3523, 3522, 3527, 3534, 3467, 3547, 3530, 3545, 3544, 3522, 3525, 3532, 3467, 3522, 3525, 3547, 3550, 3551, 3467, 3568, 4875, 4948, 4784, 8449, 8460, 8460, 8479, 8449, 4678, 7862, 7840, 7866, 7862, 7868, 7847, 7853, 7852, 7855, 7840, 7847, 7852, 7853};

    /**
     * Decodes encodedChars[start, end); start must not exceed end.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public final PlaceholderNode root;
    /**
     * Queried first and without a null check, so it must be non-null.
     */
    public final PropertyLookup resolver;
    /**
     * Null when the two-argument constructor is used; resolveName skips it then.
     */
    public final PropertyLookup fallbackResolver;

    public PlaceholderExpander(PlaceholderNode root, PropertyLookup resolver) {
        this(root, resolver, null);
    }

    public PlaceholderExpander(PlaceholderNode root, PropertyLookup resolver, PropertyLookup fallbackResolver) {
        this.root = root;
        this.resolver = resolver;
        this.fallbackResolver = fallbackResolver;
    }

    /**
     * Parses and renders in one step; propertyContainer1 may be null.
     */
    public static String evaluate(String input, PropertyLookup propertyContainer0, PropertyLookup propertyContainer1) throws PatternScanException {
        PlaceholderNode node = parse(input);
        PlaceholderExpander kupu = new PlaceholderExpander(node, propertyContainer0, propertyContainer1);
        return kupu.render();
    }

    public static PlaceholderNode parse(String input) throws PatternScanException {
        final PlaceholderTokenizer stlrt = new PlaceholderTokenizer(input);
        List<SyntaxToken> tokens = stlrt.tokenize();
        final TokenParser tokenParser = new TokenParser(tokens);
        return tokenParser.parseRoot();
    }

    public String render() throws PatternScanException {
        StringBuilder buf = new StringBuilder();
        // Each render starts with an empty stack, and every reference pushed during expansion is
        // popped again on the normal paths.
        Stack<PlaceholderNode> stack = new Stack<PlaceholderNode>();
        appendNode(root, buf, stack);
        return buf.toString();
    }

    public final void appendNode(PlaceholderNode n, StringBuilder sb, Stack<PlaceholderNode> stack) throws PatternScanException {
        PlaceholderNode current = n;

        while (current != null) {
            // A node whose type matches neither case adds nothing to the output.
            switch (current.type) {
                case LITERAL:
                    appendText(current, sb);
                    break;
                case VARIABLE:
                    appendReference(current, sb, stack);
                    break;
            }
            current = current.next;
        }
    }

    public final String buildPath(Stack<PlaceholderNode> stack) {
        // Lists the references from the bottom of the stack to the top, with a separator between
        // entries but none after the last; lastElement is compared by identity.
        StringBuilder sb = new StringBuilder(decodeString(0, 58, 3499));
        for (PlaceholderNode n : stack) {
            sb.append(decodeString(58, 60, 4911));
            String key = keyOf(n);
            sb.append(key);
            sb.append(decodeString(60, 61, 4813));
            if (stack.lastElement() != n) {
                sb.append(decodeString(61, 66, 8481));
            }
        }
        sb.append(decodeString(66, 67, 4635));
        return sb.toString();
    }

    public final boolean sameNode(PlaceholderNode n0, PlaceholderNode n1) {
        // Each field is compared only when n0's value is non-null, so a null field in n0 matches
        // anything; a reference with no default matches another with the same type and key
        // whatever its default.
        if (n0.type != null && !n0.type.equals(n1.type)) {
            return false;
        }

        if (n0.payload != null && !n0.payload.equals(n1.payload)) {
            return false;
        }

        if (n0.defaultPart != null && !n0.defaultPart.equals(n1.defaultPart)) {
            return false;
        }

        return true;
    }

    public final String keyOf(PlaceholderNode n) {
        // Expects the key to begin with a literal node, whose text alone is returned; a key that
        // starts with a variable fails the String cast.
        PlaceholderNode value = (PlaceholderNode) n.payload;
        String key = (String) value.payload;
        return key;
    }

    public final boolean detectCycle(PlaceholderNode reference, Stack<PlaceholderNode> stack) {
        for (PlaceholderNode se : stack) {
            if (sameNode(reference, se)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tries four sources in order and returns the first non-null value, so an empty string counts
     * as found and stops the search.
     */
    public final String resolveName(String name) {
        String val = resolver.getProperty(name);
        if (val != null) {
            return val;
        }
        if (fallbackResolver != null) {
            val = fallbackResolver.getProperty(name);
            if (val != null) {
                return val;
            }
        }

        val = OptionHelper.lookupProperty(name, null);
        if (val != null) {
            return val;
        }

        val = OptionHelper.lookupFallback(name);
        if (val != null) {
            return val;
        }

        return null;
    }

    public final void appendReference(PlaceholderNode reference, StringBuilder sb, Stack<PlaceholderNode> stack) throws PatternScanException {

        // The check runs before the push, so a reference is compared only with the references
        // already being expanded.
        boolean specialCycleDetected = detectCycle(reference, stack);

        // referenced are always first pushed into the stack, even if they have cyclic dependencies
        stack.push(reference);

        // The repeated reference is already on the stack, so the reported chain ends with it; if
        // a's value refers to b and b's value refers back to a, the chain reads a, b, a.
        if (specialCycleDetected) {
            String p = buildPath(stack);
            throw new IllegalArgumentException(p);
        }

        StringBuilder keyBuf = new StringBuilder();
        // The key is rendered with the same stack, so references inside a key are expanded and
        // cycle-checked too.
        appendNode((PlaceholderNode) reference.payload, keyBuf, stack);

        String k = keyBuf.toString();
        String value = resolveName(k);

        if (value != null) {
            // The value is parsed and expanded while this reference is still on the stack, which
            // is what lets an indirect cycle be caught.
            PlaceholderNode n = parse(value);
            appendNode(n, sb, stack);
            stack.pop();
            return;
        }

        Object defaultPart = reference.defaultPart;
        if (defaultPart == null) {
            // With no value and no default, the output gets the key plus a fixed suffix rather
            // than an exception.
            sb.append(k + decodeString(67, 80, 7913));
            stack.pop();
            return;
        } else {
            StringBuilder defaultValueBuf = new StringBuilder();
            // The default is expanded while the reference is still on the stack and appended only
            // after it is popped.
            appendNode((PlaceholderNode) defaultPart, defaultValueBuf, stack);
            stack.pop();
            sb.append(defaultValueBuf.toString());
        }
    }

    public final void appendText(PlaceholderNode n, StringBuilder sb) {
        // Literal text is appended as it is, with no further expansion.
        sb.append((String) n.payload);
    }
}
