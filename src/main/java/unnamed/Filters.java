/*
 * Builds StringFilters that accept or reject a string by looking it up in a sorted copy of a name
 * list.
 */
package unnamed;

import java.util.Arrays;

/**
Simple StringFilters.
 */
public class Filters {
public static StringFilter blacklist(String... names) {
	return new ArrayFilter(null, names);
}

public static StringFilter whitelist(String... names) {
    return new ArrayFilter(names, null);
}

public static class ArrayFilter implements StringFilter {
    /* better use sorted arrays for binarySearch */
    public String[] allowed;
    public String[] denied;

    /**
     * Copies and sorts each non-null array, so binarySearch works and later changes to the
     * caller's array have no effect.
     */
    public ArrayFilter(String[] allowed, String[] denied) {
        if (allowed != null) {
            this.allowed = new String[allowed.length];
            System.arraycopy(allowed, 0, this.allowed, 0, allowed.length);
            Arrays.sort(this.allowed);
        }
        if (denied != null) {
            this.denied = new String[denied.length];
            System.arraycopy(denied, 0, this.denied, 0, denied.length);
            Arrays.sort(this.denied);
        }
    }

    public boolean accept(String e) {
        // A denied name always loses. With only a denied list, every other string passes. With
        // only an allowed list, only listed strings pass. With neither list, nothing passes.
        // Example: blacklist("b") accepts "a" and rejects "b".
        if (denied != null) {
            if (Arrays.binarySearch(denied, e) >= 0) {
                return false;
            }
            if (allowed == null) {
                return true;
            }
        }
        if (allowed != null) {
            return Arrays.binarySearch(allowed, e) >= 0;
        }
        return false;
    }
}
}
