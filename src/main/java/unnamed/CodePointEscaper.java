package unnamed;

import java.util.Arrays;

/**
 * Escapes text code point by code point: escapeCodePoint gives the replacement of one code point
 * (null when it stays), nextEscapeIndex finds the next one to replace, and escapeRemainder builds
 * the escaped text from the first such index on. Surrogate pairs are read as one code point; a
 * lone surrogate is rejected.
 */
public abstract class CodePointEscaper {
    private static final int DEST_PAD = 32;

    protected CodePointEscaper() {
    }

    public abstract char[] escapeCodePoint(int codePoint);

    public String escape(String string) {
        Preconditions2.checkNotNull(string);
        int end = string.length();
        int index = nextEscapeIndex(string, 0, end);
        return index == end ? string : escapeRemainder(string, index);
    }

    public int nextEscapeIndex(CharSequence csq, int start, int end) {
        int index = start;
        while (index < end) {
            int cp = codePointAt(csq, index, end);
            if (cp < 0 || escapeCodePoint(cp) != null) {
                break;
            }
            index += Character.isSupplementaryCodePoint(cp) ? 2 : 1;
        }
        return index;
    }

    public final String escapeRemainder(String s, int index) {
        int end = s.length();
        char[] dest = new char[1024];
        int destIndex = 0;
        int unescapedChunkStart = 0;
        while (index < end) {
            int cp = codePointAt(s, index, end);
            if (cp < 0) {
                throw new IllegalArgumentException("Trailing high surrogate at end of input");
            }
            char[] escaped = escapeCodePoint(cp);
            int nextIndex = index + (Character.isSupplementaryCodePoint(cp) ? 2 : 1);
            if (escaped != null) {
                int charsSkipped = index - unescapedChunkStart;
                int sizeNeeded = destIndex + charsSkipped + escaped.length;
                if (dest.length < sizeNeeded) {
                    dest = Arrays.copyOf(dest, sizeNeeded + (end - index) + DEST_PAD);
                }
                if (charsSkipped > 0) {
                    s.getChars(unescapedChunkStart, index, dest, destIndex);
                    destIndex += charsSkipped;
                }
                System.arraycopy(escaped, 0, dest, destIndex, escaped.length);
                destIndex += escaped.length;
                unescapedChunkStart = nextIndex;
            }
            index = nextEscapeIndex(s, nextIndex, end);
        }
        int charsSkipped = end - unescapedChunkStart;
        if (charsSkipped > 0) {
            int endIndex = destIndex + charsSkipped;
            if (dest.length < endIndex) {
                dest = Arrays.copyOf(dest, endIndex);
            }
            s.getChars(unescapedChunkStart, end, dest, destIndex);
            destIndex = endIndex;
        }
        return new String(dest, 0, destIndex);
    }

    /**
     * The code point at index, joining a surrogate pair; the negated high surrogate when the text
     * ends after it.
     */
    protected static int codePointAt(CharSequence seq, int index, int end) {
        Preconditions2.checkNotNull(seq);
        if (index >= end) {
            throw new IndexOutOfBoundsException("Index exceeds specified range");
        }
        char c1 = seq.charAt(index++);
        if (c1 < Character.MIN_HIGH_SURROGATE || c1 > Character.MAX_LOW_SURROGATE) {
            return c1;
        }
        if (c1 <= Character.MAX_HIGH_SURROGATE) {
            if (index == end) {
                return -c1;
            }
            char c2 = seq.charAt(index);
            if (Character.isLowSurrogate(c2)) {
                return Character.toCodePoint(c1, c2);
            }
            throw new IllegalArgumentException("Expected low surrogate but got char '" + c2
                    + "' at index " + index);
        }
        throw new IllegalArgumentException("Unexpected low surrogate character '" + c1
                + "' at index " + (index - 1));
    }
}
