/*
 * Decides whether a stack trace matches one fixed call chain. It must have exactly 14 frames,
 * fixed text at frames 0, 1 and 13, and one shared prefix on every other frame. Before each
 * comparison, formatElement normalizes a frame's text by removing three single characters and
 * every match of one regex. All expected texts are XOR-decoded from slices of one table.
 */
package com.qiyukf.nimlib.util;

import android.text.TextUtils;

public final class StackTraceChecker {

    /**
     * Each [start, end) slice is decoded with its own key, so this one table holds every string
     * the checks use.
     */
    private static short encodedChars[] = {1244, 486, 7624, 1688, 1772, 1770, 1774, 1787, 1688, 1773, 8168, 8174, 8181, 8117, 8181, 8178, 8180, 8117, 8184, 8179, 8117, 8149, 8190, 8175, 8117, 8184, 8179, 8190, 8184, 8176, 8154, 8191, 8191, 8169, 8190, 8168, 8168, 9097, 9103, 9108, 9172, 9108, 9107, 9109, 9172, 9113, 9106, 9172, 9129, 9109, 9113, 9105, 9119, 9102, 9145, 9106, 9115, 9108, 9108, 9119, 9110, 9139, 9111, 9098, 9110, 9172, 9113, 9109, 9108, 9108, 9119, 9113, 9102, 9170, 9177, 9166, 9177, 9110, 9172, 9177, 9174, 9183, 9110, 9196, 9168, 9162, 9181, 9177, 9180, 9110, 9162, 9165, 9174, 3831, 3835, 3833, 3770, 3813, 3837, 3821, 3809, 3839, 3826};

    // Decodes a slice of the XOR-encoded table with the given key.
    private static String decode(int start, int end, int chunk) {
        char[] charArray = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            charArray[i] = (char) (encodedChars[start+i] ^ chunk);
        }
        return new String(charArray);
    }

    private static String formatElement(StackTraceElement[] elements, int index) {
        // An out-of-range index yields an empty string, so the comparison fails instead of
        // throwing.
        if (index < 0 || index > elements.length - 1) {
            return "";
        }
        // The first three removals are literal, while replaceAll treats its decoded argument as a
        // regular expression.
        return elements[index].toString()
                .replace(decode(0, 1, 1238), "")
                .replace(decode(1, 2, 495), "")
                .replace(decode(2, 3, 7621), "")
                .replaceAll(decode(3, 10, 1732), "");
    }

    // Returns whether the given stack trace matches the expected call chain.
    public static boolean isExpectedStack(StackTraceElement[] elements) {
        // Checking the length first guarantees that indexes 0, 1 and 13 exist for the fixed
        // comparisons below.
        if (elements.length != 14) {
            return false;
        }
        // TextUtils.equals compares content and handles null, so the normalized text must match
        // the decoded string exactly.
        if (!TextUtils.equals(formatElement(elements, 0), decode(10, 37, 8091))) {
            return false;
        }
        if (!TextUtils.equals(formatElement(elements, 1), decode(37, 73, 9210))) {
            return false;
        }
        if (!TextUtils.equals(formatElement(elements, 13), decode(73, 93, 9144))) {
            return false;
        }
        // Frames 0, 1 and 13 are skipped because they were matched exactly above. Each of the
        // other eleven only needs the decoded prefix.
        for (int i = 0; i < elements.length; i++) {
            if (i != 0 && i != 1 && i != 13 && !formatElement(elements, i).startsWith(decode(93, 103, 3732))) {
                return false;
            }
        }
        return true;
    }
}
