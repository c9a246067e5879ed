/*
 * Provides file helpers: formatting a byte count into a size string, choosing a cache directory
 * path, and taking the extension or file name from a path string. The format patterns, directory
 * names and byte suffix these helpers use are built by decode from slices of encodedChars with
 * per-call keys. SizeUnit lists the unit codes that formatSize chooses among.
 */
package com.qiyukf.unicorn.attachment;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public final class FileUtils {
    private static short[] encodedChars = new short[]{1071, 1101, 1889, 1898, 1909, 1826, 1892, 1812, 1798, 1592, 1587, 1580, 1659, 1597, 1626, 1631, 4291, 4296, 4311, 4224, 4294, 4267, 4260, 6503, 6438, 6498, 6409, 6400, 9015, 9004, 9003, 8993, 9005, 9008, 9004, 2217, 4498, 4510, 4508, 4575, 4480, 4504, 4488, 4484, 4506, 4503, 4575, 4484, 4511, 4504, 4498, 4510, 4483, 4511, 4574, 6447, 6445, 6460, 6409, 6456, 6456, 6404, 6439, 6447, 6412, 6433, 6458, 6514, 6504};

    // XOR-decodes the slice [i, i2) of encodedChars with key i3
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public static final class SizeUnit {
        public static final int UNIT_BYTE = 1;
        public static final int UNIT_GIGABYTE = 4;
        public static final int UNIT_KILOBYTE = 2;
        public static final int UNIT_MEGABYTE = 3;
        public static final int UNIT_PETABYTE = 6;
        public static final int UNIT_TERABYTE = 5;

        protected SizeUnit() {
        }

        /**
         * Ordered from smallest to largest unit. values hands out a clone, so callers cannot
         * change this shared array.
         */
        private static final int[] units = {UNIT_BYTE, UNIT_KILOBYTE, UNIT_MEGABYTE, UNIT_GIGABYTE, UNIT_TERABYTE, UNIT_PETABYTE};

        public static int[] values() {
            return units.clone();
        }
    }

    /**
     * The unit is chosen by binary thresholds of 1024, 1024², 1024³ and 1024⁴. Anything from 1024⁴
     * up, including the petabyte range, is shown in terabytes. For example, 1,572,864 falls
     * between 1,048,576 and 1,073,741,824, so it is megabytes and 1.5 is passed to format.
     */
    public static String formatSize(long j) {
        int i;
        double d = (double) j;
        if (d < 1024.0d) {
            i = SizeUnit.UNIT_BYTE;
        } else if (d < 1048576.0d) {
            i = SizeUnit.UNIT_KILOBYTE;
        } else if (d < 1.073741824E9d) {
            i = SizeUnit.UNIT_MEGABYTE;
        } else if (d < 1.099511627776E12d) {
            i = SizeUnit.UNIT_GIGABYTE;
        } else {
            i = SizeUnit.UNIT_TERABYTE;
        }
        if (i == SizeUnit.UNIT_KILOBYTE) {
            // Kilobytes are truncated to an int, so 1,536 bytes gives 1 and 2,047 bytes also gives
            // 1.
            return String.format(Locale.US, decode(23, 28, 6466), (int) (d / 1024.0d));
        } else if (i == SizeUnit.UNIT_MEGABYTE) {
            return String.format(Locale.US, decode(16, 23, 4326), Double.valueOf(d / 1048576.0d));
        } else if (i == SizeUnit.UNIT_GIGABYTE) {
            return String.format(Locale.US, decode(9, 16, 1565), Double.valueOf(d / 1.073741824E9d));
        } else if (i == SizeUnit.UNIT_TERABYTE) {
            return String.format(Locale.US, decode(2, 9, 1860), Double.valueOf(d / 1.099511627776E12d));
        }
        // Values under 1024, including negative counts, are shown as the raw number followed by a
        // fixed suffix.
        return j + decode(0, 2, 1039);
    }

    public static String getCacheDirPath(Context context) {
        // getExternalFilesDir(null) returns null when external storage is not available. In that
        // case the path falls back to an app-private directory, since getDir's mode 0 is
        // Context.MODE_PRIVATE.
        File externalFilesDir = context.getExternalFilesDir((String) null);
        if (externalFilesDir == null) {
            externalFilesDir = context.getDir(decode(28, 35, 9026), 0);
        }
        // The path is built from the base directory's absolute path and two fixed fragments.
        // Nothing here creates the directory on disk.
        String concat = externalFilesDir.getAbsolutePath().concat(decode(35, 36, 2182)).concat(decode(36, 55, 4593));
        decode(55, 69, 6472).concat(String.valueOf(concat));
        return concat;
    }

    public static String getExtension(String str) {
        if (str == null || str.length() <= 0) {
            return "";
        }
        // 46 is '.', and only the last dot counts. "a.tar.gz" gives "gz", while "name." and "name"
        // both give "".
        int lastIndexOf = str.lastIndexOf(46);
        return (lastIndexOf < 0 || lastIndexOf >= str.length() + -1) ? "" : str.substring(lastIndexOf + 1);
    }

    public static String getFileName(String str) {
        int lastIndexOf;
        // 47 is '/'. The input comes back unchanged when it is null, empty, has no slash, or ends
        // with a slash, so "dir/file.txt" gives "file.txt" and "dir/" stays "dir/".
        return (str == null || str.length() <= 0 || (lastIndexOf = str.lastIndexOf(47)) < 0 || lastIndexOf >= str.length() + -1) ? str : str.substring(lastIndexOf + 1);
    }
}
