/*
 * Reads and writes text files under a fixed subdirectory of the external storage root, building
 * every path as root, separator, caller's name and a decoded suffix. Every literal string
 * (subdirectory, file suffixes, charset names, header and delimiter) is sliced out of one shared
 * char table by decode. readFile returns a file's lines joined with no separator, or null on any
 * problem. appendToFile replaces a file's content with the given string, while writeToFile keeps
 * old content and adds a header on creation plus a delimiter before each new chunk. The JSON
 * helpers route a settable default name through readFile and appendToFile.
 */
package com.algorithm.v1_1_2_e.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class FileHelper1 {
    /**
     * Character table; each decoded string is a contiguous slice of it, and different slices use
     * different XOR keys.
     */
    private static short[] encodedChars = {1490, 1512, 1490, 1508, 1519, 1522, 1512, 1519, 1510, 1474, 1478, 1484, 6461, 6416, 6427, 6419, 6414, 6421, 6408, 6420, 6417, 6435, 6422, 6415, 6419, 6418, 6435, 6410, 6477, 6477, 6478, 9397, 9455, 9443, 9455, 9664, 9665, 9683, 9656, 9645, 6125, 6071, 6075, 6071, 19, 18, 0, 107, 126, 5985, 5984, 6002, 5913, 5900, 4245, 4303, 4291, 4303, 1850, 1853, 1847, 1846, 1835, 1882, 1840, 1830, 1825, 1825, 1846, 1853, 1831, 1797, 1842, 1855, 1830, 1846, 1882, 1831, 1846, 1854, 1827, 1846, 1825, 1842, 1831, 1830, 1825, 1846, 1797, 1842, 1855, 1830, 1846, 1882, 1850, 1844, 1804, 1847, 1842, 1831, 1842, 1882, 1850, 1844, 1804, 1831, 1825, 1846, 1853, 1847, 1882, 1840, 1830, 1825, 1825, 1846, 1853, 1831, 1796, 1842, 1825, 1853, 1850, 1853, 1844, 1882, 1831, 1846, 1854, 1827, 1846, 1825, 1842, 1831, 1830, 1825, 1846, 1796, 1842, 1825, 1853, 1850, 1853, 1844, 8215};

    /**
     * Returns the entries from index i up to but not including i2, each XORed with i3, so
     * decode(0, 12, k) yields a 12-character string; i2 below i makes the array size negative and
     * throws.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }
    /**
     * Evaluated once, when the class is loaded, from the external storage directory at that
     * moment.
     */
    public static final String M_ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + decode(0, 12, 1409);
    /**
     * Not final, so reassigning it changes the file used by readJsonFile and saveJsonFile.
     */
    public static String FILE_JSON_NAME = decode(12, 31, 6524);

    public static String readFile(String str) {
        String str2 = M_ROOT_PATH + File.separator + str + decode(31, 35, 9371);
        StringBuilder builder;
        if (TextUtils.isEmpty(str2)) {
            return null;
        }
        builder = new StringBuilder();
        try {
            File file = new File(str2);
            // A missing path or a directory yields null rather than an exception.
            if (file.isFile() && file.exists()) {
                InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file), decode(35, 40, 9621));
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                try {
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine != null) {
                        // readLine strips line terminators, so a file holding "a", newline, "b"
                        // comes back as "ab".
                        builder.append(readLine);
                    } else {
                        inputStreamReader.close();
                        return builder.toString();
                    }
                }
                } finally {
                    inputStreamReader.close();
                }
            }
            return null;
        } catch (Exception e) {
            // Charset and I/O errors are printed and mapped to null, the same result as a missing
            // file.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The content comes first and the file name second; empty content returns without touching the
     * disk.
     */
    public static void appendToFile(String str, String str2) {
        String str3 = M_ROOT_PATH + File.separator + str2 + decode(40, 44, 6083);
        if (!TextUtils.isEmpty(str)) {
            if (TextUtils.isEmpty(str3)) {
                return;
            }
            try {
                File file = new File(str3);
                // Deleting first means the append-mode stream below starts on an empty file, so
                // the result holds only str.
                file.delete();
                if (!file.exists()) {
                    // Creates missing parent directories before the file itself.
                    new File(file.getParent()).mkdirs();
                    file.createNewFile();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file, true);
                try {
                fileOutputStream.flush();
                fileOutputStream.write(str.getBytes(decode(44, 49, 70)));
                fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Unlike appendToFile, existing content is kept and new text is appended after it.
     */
    public static void writeToFile(String str, String fileName) {
        String encoding = decode(49, 54, 5940);
        String filePath = M_ROOT_PATH + File.separator + fileName + decode(54, 58, 4283);

        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(filePath)) {
            boolean isFileNew = false; // Track if the file is new

            try {
                File file = new File(filePath);

                // Create directories and file if they don't exist
                if (!file.exists()) {
                    new File(file.getParent()).mkdirs();
                    file.createNewFile();
                    isFileNew = true; // Mark as newly created
                }

                FileOutputStream fileOutputStream = new FileOutputStream(file, true); // Append to file
                try {

                // If the file is new, add a header
                if (isFileNew) {
                    String header = decode(58, 144, 1875);
                    // The header uses the platform default charset, whereas the delimiter and body
                    // below use the decoded encoding.
                    fileOutputStream.write(header.getBytes());
                    fileOutputStream.flush();
                }

                // Add a delimiter for appending new content
                String delimiter = decode(144, 145, 8221);
                // The delimiter goes before every chunk, including the first one right after the
                // header.
                fileOutputStream.write(delimiter.getBytes(encoding));
                fileOutputStream.flush();

                fileOutputStream.write(str.getBytes(encoding)); // Write the main string
                fileOutputStream.flush();


                } finally {
                    fileOutputStream.close(); // Close the OutputStream
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String readJsonFile() {
        // Uses whatever FILE_JSON_NAME holds at call time.
        return readFile(FILE_JSON_NAME);
    }

    public static void saveJsonFile(String str) {
        // Goes through appendToFile, so each save replaces the previous JSON rather than adding to
        // it.
        appendToFile(str, FILE_JSON_NAME);
    }

    public static void saveStringToFile(String str, String str2) {
        // Argument order is content then name, matching writeToFile.
        writeToFile(str, str2);
    }
}
