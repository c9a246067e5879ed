package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * The replacements of an ArrayCharEscaper as an array indexed by the char to replace; chars with
 * no replacement hold null. The array is as long as the largest replaced char plus one.
 */
public final class ReplacementMap {
    private static final char[][] EMPTY = new char[0][0];

    private final char[][] replacementArray;

    private ReplacementMap(char[][] replacementArray) {
        this.replacementArray = replacementArray;
    }

    public static ReplacementMap create(Map<Character, String> replacements) {
        return new ReplacementMap(createReplacementArray(replacements));
    }

    public char[][] getReplacementArray() {
        return replacementArray;
    }

    static char[][] createReplacementArray(Map<Character, String> map) {
        Preconditions2.checkNotNull(map);
        if (map.isEmpty()) {
            return EMPTY;
        }
        char max = Collections.max(map.keySet());
        char[][] replacements = new char[max + 1][];
        for (Map.Entry<Character, String> entry : map.entrySet()) {
            replacements[entry.getKey()] = entry.getValue().toCharArray();
        }
        return replacements;
    }
}
