/*
 * Keeps a process-wide network mode in step with marker files stored in the parent of the app's
 * files directory. Each of the three marker types maps to its own file name. updateMarkers deletes
 * every marker, optionally creates one, then recomputes currentMode. The static initializer
 * computes the same value once at class load from whatever files already exist, and
 * ServerAddressConfig reads currentMode to pick its fallback addresses.
 */
package com.qiyukf.nimlib.settings;

import java.io.File;
import java.io.IOException;

import com.qiyukf.nimlib.NimClient;

public final class MarkerFiles {

    /**
     * Slices of this table are decoded by decode, so the start, end and key pairs in getMarkerFile
     * must stay aligned with it.
     */
    private static short[] encodedChars = {2889, 2904, 2894, 2889, 2914, 2907, 2897, 2908, 2906, 1159, 1157, 1170, 1192, 1169,
            1179, 1174, 1168, 6922, 6923, 6936, 6961, 6920, 6914, 6927, 6921, 1990};

    /**
     * The order matters because hasAnyMarker stops at the first existing file, so an earlier type
     * wins when several files exist.
     */
    public static final int[] fileTypes = {1, 2, 3};

    public static NetworkState.Mode currentMode;

    // Decodes the XOR-encoded characters in [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * A markerType of 0 only clears the markers; only types 1, 2 and 3 map to a file.
     */
    public static void updateMarkers(int markerType) {
        for (int i : fileTypes) {
            if (getMarkerFile(i) != null) {
                getMarkerFile(i).delete();
            }
        }
        if (markerType != 0) {
            try {
                getMarkerFile(markerType).createNewFile();
            } catch (IOException e) {
                // A failed create is ignored, and currentMode below then reflects whichever files
                // actually exist.
                e.getMessage();
            }
        }
        currentMode = hasAnyMarker() ? NetworkState.Mode.ENABLED : NetworkState.Mode.DISABLED;
    }

    /**
     * Returns true only when the first existing marker in fileTypes order is type 1 or 3; e.g. if
     * files for types 2 and 3 both exist, type 2 is found first and the result is false. An
     * exception while probing leaves the result false unless a match was already recorded.
     */
    private static boolean hasAnyMarker() {
        int i = 0;
        try {
            for (int i2 : fileTypes) {
                if (getMarkerFile(i2) != null && getMarkerFile(i2).exists()) {
                    i = i2;
                    break;
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return i == 1 || i == 3;
    }

    /**
     * The path is the parent of the files directory, then a one-character separator, then the
     * type's name; any type other than 1, 2 or 3 returns null.
     */
    private static File getMarkerFile(int markerType) {
        String str = null;
        if (markerType == 1) {
            str = decode(0, 9, 2877);
        } else if (markerType == 2) {
            str = decode(9, 17, 1271);
        } else if (markerType == 3) {
            str = decode(17, 25, 7022);
        }
        if (str != null) {
            return new File(NimClient.getAppContext().getFilesDir().getParent() + decode(25, 26, 2025) + str);
        }
        return null;
    }

    static {
        // If probing throws at class load, hasAnyMarker catches it and the mode starts as
        // DISABLED.
        currentMode = hasAnyMarker() ? NetworkState.Mode.ENABLED : NetworkState.Mode.DISABLED;
    }
}
