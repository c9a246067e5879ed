/*
 * Finds web links in plain text with a precompiled regular expression. Matches that follow an at
 * sign or a fixed three-character marker are filtered out, and each link is normalized to begin
 * with one of three known prefixes. findLinks returns each link with its start and end offsets in
 * the input, while findLinkUrls returns only the normalized strings. hostPattern and emailPattern
 * are public for other callers; the two search methods use linkPattern.
 */
package com.qiyukf.unicorn.text;

import android.text.util.Linkify;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LinkExtractor {

    /**
     * Result record: the normalized url plus the start and end offsets of the raw match, so end -
     * start is shorter than url.length() when a prefix was added.
     */
    public static final class LinkInfo {
        public String url;
        public int start;
        public int end;
    }

    private static final short[] encoded = new short[]{
            128, 128, 154, 157, 243, 152, 133, 157, 245, 212, 154, 243, 152, 133, 156, 245,
            243, 152, 133, 145, 245, 212, 243, 152, 133, 153, 245, 243, 152, 133, 145, 245,
            211, 154, 213, 212, 243, 153, 133, 145, 245, 243, 152, 133, 145, 245, 212, 243,
            153, 133, 145, 245, 129, 244, 134, 128, 154, 157, 243, 152, 133, 157, 245, 212,
            154, 243, 152, 133, 156, 245, 243, 152, 133, 145, 245, 212, 243, 152, 133, 153,
            245, 243, 152, 133, 145, 245, 211, 154, 213, 212, 243, 153, 133, 145, 245, 243,
            152, 133, 145, 245, 212, 243, 153, 133, 145, 245, 212, 152, 129, 244, 134, 128,
            154, 157, 243, 152, 133, 157, 245, 212, 154, 243, 152, 133, 156, 245, 243, 152,
            133, 145, 245, 212, 243, 152, 133, 153, 245, 243, 152, 133, 145, 245, 211, 154,
            213, 212, 243, 153, 133, 145, 245, 243, 152, 133, 145, 245, 212, 243, 153, 133,
            145, 245, 212, 152, 129, 244, 134, 128, 154, 157, 243, 152, 133, 157, 245, 212,
            154, 243, 152, 133, 156, 245, 243, 152, 133, 145, 245, 212, 243, 152, 133, 153,
            245, 243, 152, 133, 145, 245, 211, 154, 213, 212, 243, 153, 133, 145, 245, 243,
            152, 133, 145, 245, 212, 243, 152, 133, 145, 245, 129, 129, 1689, 1689, 1770,
            1744, 1692, 1739, 1776, 1692, 1771, 1665, 1692, 1672, 1772, 1689, 1770, 1744,
            1692, 1739, 1776, 1692, 1771, 1665, 1692, 1672, 1773, 1692, 1772, 1738, 1665,
            1693, 1671, 1664, 1740, 1770, 1744, 1692, 1739, 1776, 1692, 1771, 1665, 1692,
            1672, 1772, 1688, 1738, 1665, 1693, 1664, 1740, 1773, 1695, 1688, 1690, 1770,
            1744, 1692, 1739, 1776, 1692, 1771, 1772, 1738, 1667, 1693, 1671, 1666, 1740,
            1741, 4383, 2243, 2224, 2179, 2211, 2230, 2224, 2207, 2239, 2230, 2192, 2265,
            2198, 2224, 2203, 2235, 2230, 2257, 2244, 2244, 2199, 2224, 2179, 2211, 2230,
            2224, 2207, 2239, 2230, 2192, 2265, 2198, 2224, 2203, 2235, 2230, 2224, 2200,
            2232, 2230, 2257, 2244, 2244, 2199, 2224, 2204, 2236, 2230, 2192, 2264, 2198,
            2245, 2199, 2224, 2204, 2236, 2230, 2224, 2186, 2218, 2230, 2224, 2203, 2235,
            2230, 2245, 2199, 2224, 2189, 2221, 2230, 2224, 2207, 2239, 2230, 2224, 2203,
            2235, 2230, 2245, 2199, 2224, 2189, 2221, 2230, 2224, 2178, 2210, 2230, 2224,
            2183, 2215, 2230, 2224, 2190, 2222, 2230, 2245, 2242, 2224, 2246, 2218, 2246,
            2225, 2186, 2246, 2193, 2267, 2246, 2258, 2240, 2253, 2219, 2248, 2244, 2254,
            2260, 2262, 2197, 2228, 2199, 2250, 2257, 2247, 2245, 2256, 2230, 2240, 2224,
            2246, 2218, 2246, 2225, 2186, 2246, 2193, 2267, 2246, 2258, 2240, 2253, 2219,
            2248, 2244, 2254, 2262, 2197, 2228, 2199, 2230, 2582, 2570, 2570, 2574, 2628,
            2641, 2641, 6881, 6909, 6909, 6905, 6906, 6835, 6822, 6822, 1320, 1326, 1321,
            1322, 1376, 1397, 1397};

    // Decodes the XOR-masked characters in [i, i2) of the array with key i3.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Declared after the decoding array, which static initialization order requires; moving the
     * array below these patterns would leave it null when they are built.
     */
    public static final Pattern hostPattern = Pattern.compile(decode(0, 220, 168));

    /**
     * Builds on hostPattern's source text, which Pattern.toString returns, wrapped by a decoded
     * prefix and one decoded closing character.
     */
    public static final Pattern emailPattern = Pattern.compile(decode(220, 289, 1713) + hostPattern
            + decode(289, 290, 4406));

    public static final Pattern linkPattern = Pattern.compile(decode(290, 439, 2283));

    /**
     * Shared stateless filter applied to every match in both search methods.
     */
    public static final Linkify.MatchFilter matchFilter = new Linkify.MatchFilter() {
        private final short[] encoded = new short[] {
                15798, 15779, 15779
        };

        // Reads this filter's own three-element array.
        private String decode(int i, int i2, int i3) {
            char[] cArr = new char[i2 - i];
            for (int i4 = 0; i4 < i2 - i; i4++) {
                cArr[i4] = (char) (this.encoded[i + i4] ^ i3);
            }
            return new String(cArr);
        }
        // The cast requires a String, which both search methods pass.
        @Override
        public boolean acceptMatch(CharSequence s, int start, int end) {
            // A match at the very start has nothing before it and is kept. When start is 1 or 2,
            // the region check gets a negative offset, regionMatches returns false, and the match
            // is kept unless the previous character is '@'.
            if (start == 0) {
                return true;
            }
            // reject a match that directly follows '@'
            if (s.charAt(start - 1) == '@') return false;

            // reject a match preceded by a fixed three-character marker
            return !((String) s).regionMatches(start - 3, decode(0, 3, 15756), 0, 3);
        }
    };

    /**
     * Each accepted match yields a LinkInfo whose offsets point into str; rejected matches are
     * skipped without affecting later ones.
     */
    public static List<LinkInfo> findLinks(String str) {
        List<LinkInfo> linkInfos = new ArrayList<>();
        Matcher matcher = linkPattern.matcher(str);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            if (!matchFilter.acceptMatch(str, start, end)) {
                continue;
            }
            String url = matcher.group(0);
            LinkInfo info = new LinkInfo();
            // The stored url is normalized, but the offsets still cover the raw match.
            info.url = normalizeUrl(url);
            info.start = start;
            info.end = end;
            linkInfos.add(info);
        }
        return linkInfos;
    }

    /**
     * Same scan and filter as findLinks, keeping only the normalized strings in match order,
     * duplicates included.
     */
    public static List<String> findLinkUrls(String str) {
        List<String> urls = new ArrayList<>();
        Matcher matcher = linkPattern.matcher(str);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            if (!matchFilter.acceptMatch(str, start, end)) {
                continue;
            }
            String url = matcher.group(0);
            urls.add(normalizeUrl(url));
        }
        return urls;
    }

    // Fixes the case of a known prefix, or prepends the first prefix if none is present.
    private static String normalizeUrl(String url) {
        boolean matched = false;
        // The three prefixes are 7, 8 and 7 characters long; the first is also the default
        // prepended when none matches.
        String[] prefixes = { decode(439, 446, 2686), decode(446, 454, 6793), decode(454, 461, 1370) };
        for (String prefix : prefixes) {
            // The case-insensitive test comes first; if the case differs, the canonical prefix
            // replaces the first prefix.length() characters and the rest is kept. The first
            // matching prefix wins and later ones are not tried.
            if (url.regionMatches(true, 0, prefix, 0, prefix.length())) {
                matched = true;
                if (!url.regionMatches(false, 0, prefix, 0, prefix.length())) {
                    url = prefix + url.substring(prefix.length());
                }
                break;
            }
        }
        // An unmatched url gets the first prefix in front, so a 10-character match becomes 17
        // characters long.
        return matched ? url : prefixes[0] + url;
    }

}
