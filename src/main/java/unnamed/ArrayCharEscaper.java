/*
 * Escapes text using a per-character replacement table plus a safe range. Characters that have a
 * table entry or fall outside the range are escaped, and all others pass through. escape finds the
 * first such character and hands the rest of the string to escapeRemainder; nextEscapeIndex does
 * the same scan over a span. escapeCodePoint chooses between the table entry, the subclass's
 * escapeSlow and null, which means no escaping.
 */
package unnamed;

import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@Beta
@CompatibleAnnotation
public abstract class ArrayCharEscaper extends CodePointEscaper {
    public final char[][] replacements;
    public final int replacementsLength;
    public final int safeMax;
    public final char safeMaxChar;
    public final int safeMin;
    public final char safeMinChar;

    /**
     * An inverted range (max below min) becomes an empty one, with min MAX_VALUE and max -1, so
     * every code point without a table entry goes to escapeSlow. The char bounds stay below the
     * surrogate block at 55296: if min reaches it, safeMinChar 65535 and safeMaxChar 0 make every
     * char fail the fast check. Example: min 32 and max 70000 give safeMaxChar 55295.
     */
    public ArrayCharEscaper(ReplacementMap replacementMap, int i, int i2, @NullableDecl String str) {
        Preconditions2.checkNotNull(replacementMap);
        this.replacements = replacementMap.getReplacementArray();
        this.replacementsLength = this.replacements.length;
        if (i2 < i) {
            i2 = -1;
            i = Integer.MAX_VALUE;
        }
        this.safeMin = i;
        this.safeMax = i2;
        if (i >= 55296) {
            this.safeMinChar = (char) 65535;
            this.safeMaxChar = (char) 0;
        } else {
            this.safeMinChar = (char) i;
            this.safeMaxChar = (char) Math.min(i2, 55295);
        }
    }

    @Override
    public final String escape(String str) {
        Preconditions2.checkNotNull(str);
        int i = 0;
        while (i < str.length()) {
            char charAt = str.charAt(i);
            // A char needs escaping if it has a replacement or lies outside the char-level safe
            // range; if no char does, the same string instance is returned.
            if ((charAt < this.replacementsLength && this.replacements[charAt] != null) || charAt > this.safeMaxChar || charAt < this.safeMinChar) {
                return escapeRemainder(str, i);
            }
            i++;
        }
        return str;
    }

    @Override // unnamed.CodePointEscaper
    public final char[] escapeCodePoint(int i) {
        char[] replacement;
        // A table entry wins over the range, so a code point inside the safe range that has a
        // replacement is still replaced.
        if (i < this.replacementsLength && (replacement = this.replacements[i]) != null) {
            return replacement;
        }
        if (i < this.safeMin || i > this.safeMax) {
            return escapeSlow(i);
        }
        // Null tells the caller this code point needs no escaping.
        return null;
    }

    public abstract char[] escapeSlow(int i);

    @Override // unnamed.CodePointEscaper
    public final int nextEscapeIndex(CharSequence charSequence, int i, int i2) {
        while (i < i2) {
            char charAt = charSequence.charAt(i);
            // The negation of the test in escape; returns i2 when the whole span is safe.
            if ((charAt >= this.replacementsLength || this.replacements[charAt] == null) && charAt <= this.safeMaxChar && charAt >= this.safeMinChar) {
                i++;
            } else {
                return i;
            }
        }
        return i2;
    }

    public ArrayCharEscaper(Map<Character, String> map, int i, int i2, @NullableDecl String str) {
        this(ReplacementMap.create(map), i, i2, str);
    }
}
