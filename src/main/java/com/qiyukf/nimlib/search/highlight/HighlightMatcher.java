/*
 * Finds where the parts of a keyword occur in a text and returns them as merged, sorted, inclusive
 * index ranges. matchRanges lowercases both strings, asks TextSegmenter to split the keyword into
 * tokens, and records every occurrence of each token as a Range2. It then hands that list to
 * mergeRanges. mergeRanges folds overlapping ranges together in one pass, sorts by start, and
 * joins overlapping or touching neighbours in a second pass.
 */
package com.qiyukf.nimlib.search.highlight;

import android.text.TextUtils;

import com.qiyukf.nimlib.search.highlight.token.TextSegmenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;

public final class HighlightMatcher {

    /**
     * The shared instance lives in a nested holder, so it is created on first use of this holder
     * class under the JVM's class-initialization guarantees.
     */
    public static final class InstanceHolder {
        public static final HighlightMatcher INSTANCE = new HighlightMatcher();
    }

    public static final class Range2 {
        private static short[] encodedChars = {16877, 23027, 16869};

        /**
         * start and end are both inclusive character indexes into the searched text.
         */
        public int start;
        public int end;

        // XOR-decodes the characters in [from, to) of encodedChars with the given key
        private static String decode(int from, int to, int key) {
            char[] chars = new char[to - from];
            for (int i = 0; i < to - from; i++) {
                chars[i] = (char) (encodedChars[from + i] ^ key);
            }
            return new String(chars);
        }

        public Range2(int start, int end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public final String toString() {
            // Wraps start and end in decoded one-character pieces.
            return decode(0, 1, 16822) + this.start + decode(1, 2, 23007) + this.end + decode(2, 3, 16824);
        }

        public static final class RangeStartComparator implements Comparator {
            @Override
            public final int compare(Object first, Object second) {
                // Orders by ascending start and ignores the end values.
                return ((Range2) first).start - ((Range2) second).start;
            }
        }
    }

    /**
     * Returns an empty list when either string is null or empty. fullSegment is passed to the
     * segmenter unchanged.
     */
    public static ArrayList<Range2> matchRanges(String text, String keyword, boolean fullSegment) {
        ArrayList<Range2> ranges = new ArrayList<>();
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(keyword)) {
            // Both strings use the same locale, so tokens cut from lowerKeyword are searched
            // case-insensitively within lowerText.
            String lowerText = text.toLowerCase(Locale.CHINA);
            String lowerKeyword = keyword.toLowerCase(Locale.CHINA);
            for (String token : TextSegmenter.INSTANCE.segment(lowerKeyword, fullSegment)) {
                // The kind of the token's first character decides whether the preceding-character
                // check below applies.
                int charType = TextSegmenter.INSTANCE.charType(token.charAt(0));
                int index = -1;
                // index starts at -1 and is bumped before each search, so every search begins one
                // past the previous match. For token aa in aaa, matches at 0 and 1 both reach the
                // check.
                while (true) {
                    index++;
                    index = lowerText.indexOf(token, index);
                    if (index == -1) {
                        break;
                    }
                    // Skip a match that starts inside a run of characters of the same kind
                    if (charType == 0 && index > 0 && charType == TextSegmenter.INSTANCE.charType(lowerText.charAt(index - 1))) {
                        continue;
                    }
                    // The end is inclusive: a token of length 2 found at index 3 gives [3,4].
                    ranges.add(new Range2(index, (token.length() + index) - 1));
                }
            }
            // Ranges from different tokens may overlap, so they are merged before returning.
            return mergeRanges(ranges);
        }
        return ranges;
    }

    /**
     * The first pass folds each range into the first kept range it overlaps, changing that range
     * in place. After sorting by start, the second pass joins ranges that overlap or touch end to start. For
     * example, [0,1] and [2,3] do not overlap, but they join into [0,3].
     */
    private static ArrayList<Range2> mergeRanges(ArrayList<Range2> ranges) {
        // First pass: each incoming range is compared with the kept ranges in list order and
        // folded into the first one it overlaps.
        ArrayList merged = new ArrayList(ranges.size());
        Iterator<Range2> it = ranges.iterator();
        while (it.hasNext()) {
            Range2 next = it.next();
            Iterator mergedIt = merged.iterator();
            boolean absorbed = false;
            while (true) {
                if (!mergedIt.hasNext()) {
                    break;
                }
                Range2 existing = (Range2) mergedIt.next();
                int nextStart = next.start;
                int existingStart = existing.start;
                // Ordering the pair by start lets one test detect any overlap: does the earlier
                // range's end reach the later range's start? When the starts are equal, next
                // counts as earlier.
                Range2 earlier = nextStart <= existingStart ? next : existing;
                Range2 later = earlier == next ? existing : next;
                if (earlier.end >= later.start) {
                    // The kept range is widened in place, which changes the Range2 objects taken
                    // from the input. A widened range may now overlap other kept ranges; the
                    // second pass handles those.
                    existing.start = Math.min(nextStart, existingStart);
                    existing.end = Math.max(next.end, existing.end);
                    absorbed = true;
                }
                if (absorbed) {
                    break;
                }
            }
            if (!absorbed) {
                merged.add(next);
            }
        }
        // Sorting is required because the second pass only compares neighbours.
        Collections.sort(merged, new Range2.RangeStartComparator());
        ArrayList result = new ArrayList(merged.size());
        if (merged.size() <= 1) {
            result.addAll(merged);
        } else {
            // current is the first kept range itself, so it is updated in place while runs are
            // joined, while result receives fresh copies.
            Range2 current = (Range2) merged.get(0);
            for (int i = 1; i < merged.size(); i++) {
                Range2 following = (Range2) merged.get(i);
                int followingStart = following.start;
                int currentEnd = current.end;
                // Adding 1 lets ranges that only touch join as well.
                if (currentEnd + 1 >= followingStart) {
                    current.end = Math.max(currentEnd, following.end);
                } else {
                    result.add(new Range2(current.start, currentEnd));
                    current.start = following.start;
                    current.end = following.end;
                }
                // The else branch never emits the last run, so it is added here. For example,
                // sorted [0,1], [2,3], [6,7] gives [0,3] and then [6,7].
                if (i == merged.size() - 1) {
                    result.add(new Range2(current.start, current.end));
                }
            }
        }
        return result;
    }
}
