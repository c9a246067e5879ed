/*
 * Builds fixed string arrays once, when the class loads, and their contents depend on the device
 * API level and the app's target SDK. A static initializer decodes each entry from the table and
 * picks one array per field. One form is used when the device runs API 33 or higher and the app
 * also targets 33 or higher. Another is used for API 29 (Q) or lower, and a base form otherwise.
 * Unicorn2's app context must be available before the class is first touched, because the check
 * reads its ApplicationInfo.
 */
package com.qiyukf.unicorn.config;

import android.os.Build;

import com.qiyukf.unicorn.Unicorn2;

public final class VersionedStringLists {
    private static short[] obfuscatedChars = {
            6113, 6126, 6116, 6130, 6127, 6121, 6116, 6062,
            6128, 6117, 6130, 6125, 6121, 6131, 6131, 6121,
            6127, 6126, 6062, 6098, 6085, 6081, 6084, 6111, 6093, 6085, 6084,
            6089, 6081, 6111, 6102, 6089, 6084, 6085, 6095, 4286, 4273, 4283,
            4269, 4272, 4278, 4283, 4337, 4271, 4282, 4269, 4274, 4278, 4268,
            4268, 4278, 4272, 4273, 4337, 4237, 4250, 4254, 4251, 4224, 4242,
            4250, 4251, 4246, 4254, 4224, 4246, 4242, 4254, 4248, 4250, 4236,
            3473, 3486, 3476, 3458, 3487, 3481, 3476, 3550, 3456, 3477, 3458,
            3485, 3481, 3459, 3459, 3481, 3487, 3486, 3550, 3490, 3509, 3505,
            3508, 3503, 3509, 3496, 3492, 3509, 3490, 3518, 3505, 3516, 3503, 3491, 3492, 3519,
            3490, 3505, 3511, 3509, 1857, 1870, 1860, 1874, 1871, 1865, 1860,
            1806, 1872, 1861, 1874, 1869, 1865, 1875, 1875, 1865, 1871, 1870,
            1806, 1906, 1893, 1889, 1892, 1919, 1901, 1893, 1892, 1897, 1889,
            1919, 1889, 1909, 1892, 1897, 1903, 5935, 5920, 5930, 5948, 5921,
            5927, 5930, 5984, 5950, 5931, 5948, 5923, 5927, 5949, 5949, 5927,
            5921, 5920, 5984, 5913, 5916, 5895, 5914, 5899, 5905, 5899, 5910,
            5914, 5899, 5916, 5888, 5903, 5890, 5905, 5917, 5914, 5889, 5916,
            5903, 5897, 5899, 7409, 7422, 7412, 7394, 7423, 7417, 7412, 7358,
            7392, 7413, 7394, 7421, 7417, 7395, 7395, 7417, 7423, 7422, 7358,
            7379, 7377, 7389, 7381, 7362, 7377, 7530, 7525, 7535, 7545, 7524,
            7522, 7535, 7461, 7547, 7534, 7545, 7526, 7522, 7544, 7544, 7522,
            7524, 7525, 7461, 7513, 7502, 7496, 7492, 7513, 7503, 7508, 7498,
            7518, 7503, 7490, 7492};

    // XOR-decodes the slice [start, end) of the table
    private static String decodeString(int start, int end, int xorKey) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (obfuscatedChars[start + i] ^ xorKey);
        }
        return new String(chars);
    }

    public static String sharedEntry;

    public static String[] firstSet;

    public static String[] sharedAndExtraSet;

    public static String[] extraSet;

    public static String[] secondSet;

    public static String[] sharedEntrySet;

    public static String[] legacyOnlySet;

    private static boolean targetsAndroid13() {
        // Both conditions must hold. A newer device running an app with an older target returns
        // false, for example SDK_INT 34 with targetSdkVersion 31.
        return Build.VERSION.SDK_INT >= 33 && Unicorn2.getAppContext().getApplicationInfo().targetSdkVersion >= 33;
    }

    static {
        boolean targetsAndroid13 = targetsAndroid13();
        String firstEntry = decodeString(0, 35, 6016);
        String secondEntry = decodeString(35, 71, 4319);
        String oldApiEntry = decodeString(71, 111, 3568);
        // On the 33-and-up path firstSet holds three entries (second, first, and one more decoded
        // here); otherwise it holds only oldApiEntry.
        firstSet = targetsAndroid13 ? new String[]{secondEntry, firstEntry, decodeString(111, 146, 1824)}
                : new String[]{oldApiEntry};

        String legacyEntry = decodeString(146, 187, 5966);
        // Empty above Q (API 29), so from API 30 upward this array has length 0.
        legacyOnlySet = (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) ? new String[]{legacyEntry} : new String[]{};

        // The assignment inside the array literal sets sharedEntry and its one-element array in a
        // single step.
        sharedEntrySet = new String[]{(sharedEntry = decodeString(187, 212, 7312))};

        // Device API and target SDK do not change while the app runs, so the repeated check agrees
        // with the local flag. For example, API 30 with target 30 gives {oldApiEntry}; API 29
        // gives {oldApiEntry, legacyEntry}; API 33 with target 33 gives {secondEntry, firstEntry}.
        secondSet = targetsAndroid13() ? new String[]{secondEntry, firstEntry}
                : (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) ? new String[]{oldApiEntry, legacyEntry}
                : new String[]{oldApiEntry};

        String extraEntry = decodeString(212, 243, 7435);
        // extraEntry is decoded once and shared by both arrays, and neither array depends on the
        // API level.
        sharedAndExtraSet = new String[]{sharedEntry, extraEntry};
        extraSet = new String[]{extraEntry};
    }
}
