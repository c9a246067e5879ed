package com.qiyukf.nimlib.search.highlight;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Search highlighting ignores case, skips a match that starts inside a word, and merges ranges
 * that overlap or touch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HighlightMatcherTest {

    @Test
    public void marksWordStartsAndMergesNeighbours() {
        assertEquals("[[0,4], [13,17]]",
                rangesOf(HighlightMatcher.matchRanges("Hello world, hello", "HELLO", false)));
        assertEquals("[]", rangesOf(HighlightMatcher.matchRanges("ahello", "hello", false)));
        assertEquals("[[0,3]]", rangesOf(HighlightMatcher.matchRanges("血糖血糖", "血糖", true)));
    }

    private static String rangesOf(java.util.List<HighlightMatcher.Range2> ranges) {
        StringBuilder text = new StringBuilder("[");
        for (HighlightMatcher.Range2 range : ranges) {
            text.append(text.length() > 1 ? ", " : "").append('[').append(range.start).append(',').append(range.end).append(']');
        }
        return text.append(']').toString();
    }
}
