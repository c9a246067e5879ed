package com.qiyukf.nimlib.search.highlight.token;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts a search keyword into the tokens that are looked for in the text: runs of letters and
 * digits stay whole words, CJK text is searched per character when fullSegment is set (else as the
 * whole run), and spaces and punctuation only separate tokens.
 */
public final class TextSegmenter {

    public static final TextSegmenter INSTANCE = new TextSegmenter();

    /** A letter or digit: a match must not start inside a word of these. */
    private static final int TYPE_WORD = 0;

    /** A CJK character. */
    private static final int TYPE_CJK = 1;

    /** Anything else (space, punctuation): separates tokens. */
    private static final int TYPE_OTHER = 2;

    private TextSegmenter() {
    }

    public int charType(char c) {
        Character.UnicodeScript script = Character.UnicodeScript.of(c);
        if (script == Character.UnicodeScript.HAN || script == Character.UnicodeScript.HIRAGANA
                || script == Character.UnicodeScript.KATAKANA || script == Character.UnicodeScript.HANGUL) {
            return TYPE_CJK;
        }
        return Character.isLetterOrDigit(c) ? TYPE_WORD : TYPE_OTHER;
    }

    public List<String> segment(String keyword, boolean fullSegment) {
        List<String> tokens = new ArrayList<>();
        int start = 0;
        while (start < keyword.length()) {
            int type = charType(keyword.charAt(start));
            int end = start + 1;
            while (end < keyword.length() && charType(keyword.charAt(end)) == type) {
                end++;
            }
            if (type == TYPE_CJK && fullSegment) {
                for (int i = start; i < end; i++) {
                    tokens.add(keyword.substring(i, i + 1));
                }
            } else if (type != TYPE_OTHER) {
                tokens.add(keyword.substring(start, end));
            }
            start = end;
        }
        return tokens;
    }
}
