/*
 * Stores app data as files under the application's files directory, most of it through a
 * reversible char mask. writeEncodedFile prefixes a ten-char header and XORs every char with
 * 0x7d0. readFileText turns bytes back into text, and decodeWithHeader strips and unmasks only
 * when hasValidHeader accepts the first ten chars. The JSON save and load helpers,
 * writeToCacheFile and readFileContent go through that pair, while appendEncodedToFile either
 * extends a file that already starts with a header or rewrites it whole. Other helpers do plain
 * appends, recursive deletion, raw copying, newest-file lookup and level-by-level listing with
 * PathFilter.
 */
package cn.jiguang.device;

import cn.jiguang.api.JCoreManager;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.jiguang.log.Logger2;

public class FileStore {

    /**
     * Every string this class logs, plus the header, the expected header and the charset names, is
     * a slice of this table. decode picks a slice by start and end index and XORs it with a
     * per-call key, so indices and keys must be changed together.
     */
    private static short[] encodedTable = {8085, 8122, 8127, 8118, 8070, 8103, 8122, 8127, 8096, 4834, 4819, 4819, 4806, 4813,
            4807, 4739, 4807, 4802, 4823, 4802, 4739, 4816, 4811, 4812, 4822, 4815, 4807, 4739, 4813, 4812, 4823, 4739,
            4801, 4806, 4739, 4806, 4814, 4819, 4823, 4826, 7475, 7444, 7452, 7449, 7440, 7441, 7509, 7425, 7450, 7509,
            7444, 7429, 7429, 7440, 7451, 7441, 7509, 7425, 7450, 7509, 7443, 7452, 7449, 7440, 7503, 7509, 6007, 6009,
            5916, 5921, 5946, 5948, 5929, 5933, 5936, 5942, 5943, 5987, 6009, 7872, 7919, 7914, 7907, 7846, 7925, 7918,
            7913, 7923, 7914, 7906, 7846, 7912, 7913, 7922, 7846, 7908, 7907, 7846, 7912, 7923, 7914, 7914, 7846, 7913,
            7924, 7846, 7911, 7846, 7906, 7919, 7924, 7907, 7909, 7922, 7913, 7924, 7935, 8011, 8036, 8033, 8040, 8024,
            8057, 8036, 8033, 8062, 2728, 2746, 2733, 2750, 2811, 2735, 2740, 2811, 2749, 2738, 2743, 2750, 2811, 2750,
            2723, 2744, 2750, 2731, 2735, 2738, 2740, 2741, 2785, 2811, 299, 379, 362, 383, 355, 299, 310, 299, 4819,
            4828, 4825, 4816, 4757, 4806, 4829, 4826, 4800, 4825, 4817, 4757, 4827, 4826, 4801, 4757, 4823, 4816, 4757,
            4827, 4800, 4825, 4825, 4757, 4826, 4807, 4757, 4820, 4757, 4817, 4828, 4807, 4816, 4822, 4801, 4826, 4807,
            4812, 4219, 4156, 4210, 4156, 4222, 4156, 4195, 4156, 4212, 4156, 4096, 4143, 4138, 4131, 4115, 4146, 4143,
            4138, 4149, 2417, 2420, 2415, 2418, 2403, 2389, 2418, 2420, 2415, 2408, 2401, 2342, 2418, 2414, 2420, 2409,
            2417, 2407, 2404, 2410, 2403, 2364, 1633, 1614, 1611, 1602, 1650, 1619, 1614, 1611, 1620, 7259, 7252, 7249,
            7256, 7266, 7251, 7260, 7248, 7256, 7197, 7252, 7246, 7197, 7251, 7240, 7249, 7249, 7197, 7185, 7197, 7258,
            7252, 7243, 7256, 7197, 7240, 7245, 7197, 7247, 7256, 7260, 7257, 7197, 4515, 4532, 4528, 4533, 4593, 4482,
            4517, 4515, 4536, 4543, 4534, 4593, 4536, 4514, 4593, 4532, 4540, 4513, 4517, 4520, 4043, 4041, 4038, 3983,
            4060, 3976, 4042, 4061, 4033, 4036, 4044, 3976, 6331, 6386, 6389, 6383, 6388, 6331, 6353, 6376, 6388, 6389,
            6356, 6393, 6385, 6398, 6392, 6383, 6327, 6331, 6396, 6386, 6381, 6398, 6331, 6382, 6379, 6331, 6377, 6398,
            6394, 6399, 6331, 6305, 2220, 2179, 2182, 2191, 2239, 2206, 2179, 2182, 2201, 5955, 6002, 6002, 5991, 5996,
            5990, 5922, 5990, 5987, 6006, 5987, 5922, 6001, 5994, 5997, 6007, 5998, 5990, 5922, 5996, 5997, 6006, 5922,
            5984, 5991, 5922, 5991, 5999, 6002, 6006, 6011, 3755, 3724, 3716, 3713, 3720, 3721, 3789, 3737, 3714, 3789,
            3724, 3741, 3741, 3720, 3715, 3721, 3789, 3737, 3714, 3789, 3723, 3716, 3713, 3720, 3799, 3789, 8760, 8758,
            8787, 8814, 8821, 8819, 8806, 8802, 8831, 8825, 8824, 8748, 8758, 8725, 8762, 8767, 8758, 8819, 8736, 8763,
            8764, 8742, 8767, 8759, 8819, 8765, 8764, 8743, 8819, 8753, 8758, 8819, 8765, 8742, 8767, 8767, 8819, 8764,
            8737, 8819, 8754, 8819, 8759, 8762, 8737, 8758, 8752, 8743, 8764, 8737, 8746, 4910, 4865, 4868, 4877, 4925,
            4892, 4865, 4868, 4891, 1678, 1665, 1668, 1677, 1719, 1670, 1673, 1669, 1677, 1736, 1665, 1691, 1736, 1670,
            1693, 1668, 1668, 1736, 1732, 1736, 1679, 1665, 1694, 1677, 1736, 1693, 1688, 1736, 1691, 1673, 1694, 1677,
            1736, 4875, 4878, 4885, 4872, 4889, 4912, 4883, 4891, 4922, 4885, 4880, 4889, 4956, 4889, 4934, 2342, 2308,
            2315, 2370, 2321, 2373, 2327, 2304, 2308, 2305, 2373, 2307, 2316, 2313, 2304, 2399, 2373, 6587, 6581, 6608,
            6631, 6631, 6650, 6631, 6575, 6581, 1600, 1647, 1642, 1635, 1619, 1650, 1647, 1642, 1653, 9159, 9158, 9172,
            9151, 9130, 6703, 6701, 6690, 6763, 6712, 6764, 6697, 6690, 6703, 6691, 6696, 6693, 6690, 6699, 6752, 6764,
            6699, 6693, 6714, 6697, 6764, 6713, 6716, 6764, 6718, 6697, 6701, 6696, 6764, 6774, 4638, 4657, 4660, 4669,
            4621, 4652, 4657, 4660, 4651, 847, 864, 869, 876, 860, 893, 864, 869, 890, 6306, 6317, 6312, 6305, 6299,
            6314, 6309, 6313, 6305, 6372, 6317, 6327, 6372, 6314, 6321, 6312, 6312, 6372, 6376, 6372, 6307, 6317, 6322,
            6305, 6372, 6321, 6324, 6372, 6326, 6305, 6309, 6304, 6372, 8070, 8081, 8085, 8080, 8148, 8103, 8064, 8070,
            8093, 8090, 8083, 8148, 8093, 8071, 8148, 8081, 8089, 8068, 8064, 8077, 3816, 3818, 3813, 3756, 3839, 3755,
            3817, 3838, 3810, 3815, 3823, 3755, 1139, 1082, 1085, 1063, 1084, 1139, 1049, 1024, 1052, 1053, 1042, 1057,
            1057, 1074, 1066, 1151, 1139, 1076, 1082, 1061, 1078, 1139, 1062, 1059, 1139, 1057, 1078, 1074, 1079, 1139,
            1129, 8824, 8825, 8811, 8704, 8725, 2480, 2482, 2467, 2453, 2478, 2467, 2482, 2468, 2551, 2482, 2479, 2484,
            2482, 2471, 2467, 2494, 2488, 2489, 2541, 9823, 9840, 9845, 9852, 9804, 9837, 9840, 9845, 9834, 501, 466,
            474, 479, 470, 471, 403, 455, 476, 403, 471, 470, 479, 470, 455, 470, 403, 469, 474, 479, 470, 403, 476,
            449, 403, 471, 474, 449, 470, 464, 455, 476, 449, 458, 393, 403, 3032, 3063, 3058, 3067, 3019, 3050, 3063,
            3058, 3053, 3385, 3387, 3380, 3453, 3374, 3450, 3389, 3391, 3374, 3450, 3388, 3379, 3382, 3391, 3450, 3424,
            6813, 6834, 6839, 6846, 6798, 6831, 6834, 6839, 6824, 7053, 7114, 7044, 7114, 7048, 7114, 7061, 7114, 7042,
            7114};

    /**
     * Builds a string of end minus start chars, where char i is encodedTable[start + i] XOR key;
     * decode(0, 9, 8147), for example, yields nine chars from the first nine entries. An end below
     * start makes the array size negative, and an end past the table length throws.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedTable[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Scans in order and keeps the file with the largest lastModified; a later file must be
     * strictly newer to replace it, so ties go to the earlier one. Example: times 100, 300, 300,
     * 200 return the second file. Since the start value is 0, a file whose lastModified is 0, as
     * File reports for a missing one, is never chosen, and an array of only such files returns
     * null.
     */
    public static File newestFile(File[] files) {
        if (files == null || files.length == 0) {
            return null;
        }
        File latestFile = null;
        for (File file : files) {
            long tmpDate = (latestFile == null ? 0 : latestFile.lastModified());
            if (file.lastModified() > tmpDate) {
                latestFile = file;
            }
        }

        return latestFile;
    }

    public static void ensureFileExists(File file) {
        if (file == null) {
            return;
        }
        if (!file.exists()) {
            // createNewFile fails when the parent directory is missing, so the parents are made
            // first.
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }

            // Any failure to create is swallowed; callers find out when they later open the file
            // for writing.
            try {
                file.createNewFile();
            } catch (Throwable throwable) {

            }
        }
    }

    /**
     * Appends the text as is, without header or mask, in the platform default charset through
     * FileWriter, and returns true only when write and flush finish. A null file, a directory or
     * empty content is logged and returns false without touching disk.
     */
    public static boolean appendToFile(File file, String content) {
        boolean flag = false;

        if (file == null || file.isDirectory()) {
            Logger2.i(decode(0, 9, 8147), decode(79, 117, 7814));
            return false;
        }

        if (TextUtils.isEmpty(content)) {
            Logger2.i(decode(0, 9, 8147), decode(9, 40, 4771));
            return false;
        }

        try {
            ensureFileExists(file);
            // Append mode keeps the existing bytes; try-with-resources closes the writer even when
            // write fails, and that IOException is then logged and false returned.
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, true))) {
                writer.write(content);
                writer.flush();
            }
            flag = true;
        } catch (IOException e) {
            Logger2.i(decode(0, 9, 8147), decode(40, 66, 7541) + file.getAbsolutePath() + decode(66, 79, 5977) + e.getMessage());
        }

        return flag;
    }

    /**
     * Replaces the whole contents, since FileOutputStream opens without append; returns true once
     * written and flushed, and false for a null file, a directory or an IOException.
     */
    private static boolean writeBytes(File file, byte[] content) {
        boolean ret = false;

        if (file == null || file.isDirectory()) {
            Logger2.i(decode(117, 126, 7949), decode(158, 196, 4789));
            return ret;
        }

        // null content is written as an empty file
        if (content == null) {
            content = new byte[0];
        }

        try {
            ensureFileExists(file);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(content);
                out.flush();
            }
            ret = true;
        } catch (IOException e) {
            Logger2.i(decode(117, 126, 7949), decode(126, 150, 2779) + e + decode(150, 158, 267) + file.getAbsolutePath());
        }

        return ret;
    }

    /**
     * XORs each char with 0x7d0; applying it twice restores the input, so the same method both
     * masks and unmasks. Null or empty input is returned unchanged.
     */
    private static String xorChars(String source) {
        if (TextUtils.isEmpty(source)) {
            return source;
        }
        char[] chars = source.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= 0x7d0;
        }
        return new String(chars);
    }

    /**
     * Prepends the ten-char header from decode(804, 814, 7143) and masks header and body together,
     * so the header is stored masked as well. If anything throws, for example a null content
     * failing in the StringBuilder, the original content is returned unmasked.
     */
    private static String encodeWithHeader(String content) {
        String encoded = content;
        try {
            StringBuilder sb = new StringBuilder(content);
            sb.insert(0, decode(804, 814, 7143));
            String merged = sb.toString();
            encoded = xorChars(merged);
        } catch (Throwable t) {

        }
        return encoded;
    }

    /**
     * Unmasks a copy of the first ten chars and compares it with decode(196, 206, 4113). The
     * length must exceed ten, so a string holding only ten chars or fewer fails. Null, empty input
     * and any thrown error also give false.
     */
    public static boolean hasValidHeader(String content) {
        try {
            if (TextUtils.isEmpty(content)) {
                return false;
            }
            char[] chars = content.toCharArray();
            char[] header = new char[10];
            if (chars.length <= header.length) {
                return false;
            }
            System.arraycopy(chars, 0, header, 0, header.length);
            for (int i = 0; i < header.length; i++) {
                header[i] ^= 0x7d0;
            }
            return decode(196, 206, 4113).equals(new String(header));
        } catch (Throwable throwable) {
            return false;
        }
    }

    /**
     * Removes the ten header chars and unmasks the rest only when hasValidHeader passes. Text
     * without the header, and null or empty input, come back unchanged, so files written by plain
     * appends still read back as their raw text.
     */
    private static String decodeWithHeader(String encoded) {
        String content = encoded;
        try {
            if (TextUtils.isEmpty(encoded)) {
                return encoded;
            }
            if (hasValidHeader(encoded)) {
                // The ten chars dropped here are still masked; only the remainder goes through
                // xorChars.
                encoded = encoded.substring(10);
                content = xorChars(encoded);
            }
        } catch (Throwable throwable) {

        }

        return content;
    }

    /**
     * Returns the bytes DataUtils.readAvailable gives for the opened stream. A null, missing or
     * directory file gives null, and so does an IOException, after a debug log.
     */
    public static byte[] readFileBytes(File file) {
        if (file == null || !file.exists() || file.isDirectory()) {
            return null;
        }
        try {
            try (FileInputStream fis = new FileInputStream(file)) {
                byte[] bytes = DataUtils.readAvailable(fis);
                return bytes;
            }
        } catch (IOException e) {
            Logger2.debug(decode(543, 552, 1542), decode(517, 534, 2405) + file.getPath() + decode(534, 543, 6549) + e);
            return null;
        }
    }

    /**
     * Reads and unmasks the named file in the files directory through readFileContent, then parses
     * the trimmed text as a JSON array. An empty name, blank content or any failure, parse errors
     * included, is logged and gives null.
     */
    public static JSONArray readJsonArray(String filename) {
        try {
            if (TextUtils.isEmpty(filename)) {
                Logger2.debug(decode(596, 605, 777), decode(605, 638, 6340));
                return null;
            }
            String fileContent = readFileContent(filename);
            if (StringUtils2.isBlank(fileContent)) {
                Logger2.debug(decode(596, 605, 777), decode(638, 658, 8180));
                return null;
            }
            return new JSONArray(fileContent.trim());
        } catch (Throwable throwable) {
            Logger2.debug(decode(596, 605, 777), decode(658, 670, 3723) + filename + decode(670, 701, 1107) + throwable);
            return null;
        }
    }

    /**
     * Recursively delete a file or directory.
     */
    public static boolean deleteRecursively(File file) {
        // Children go first because File.delete fails on a non-empty directory. The first child
        // that cannot be deleted stops the walk, leaving the rest in place, and false is returned.
        // A null or missing file also returns false.
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File childFile : files) {
                        if (!deleteRecursively(childFile)) {
                            Logger2.i(decode(770, 779, 2974), decode(734, 770, 435) + childFile.getPath());
                            return false;
                        }
                    }
                }
            }

            boolean isdeleted = file.delete();
            if (!isdeleted) {
                Logger2.i(decode(770, 779, 2974), decode(734, 770, 435) + file.getPath());
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Resolves the name inside the files directory and appends through appendEncodedToFile; a null
     * File from getFileInFilesDir fails its null check and gives false.
     */
    public static boolean appendToCacheFile(String filename, String content) {
        File file = getFileInFilesDir(filename);
        return appendEncodedToFile(file, content);
    }

    /**
     * Masks content and writes it over the named file in the files directory through
     * writeEncodedFile. A blank name is rejected and any error is logged, both returning false;
     * null content leaves an empty file.
     */
    public static boolean writeToCacheFile(String filename, String content) {
        boolean flag = false;
        try {
            if (StringUtils2.isBlank(filename)) {
                Logger2.debug(decode(460, 469, 4968), decode(469, 502, 1768));
                return flag;
            }
            File osFile = getFileInFilesDir(filename);
            flag = writeEncodedFile(osFile, content);
        } catch (Throwable e) {
            Logger2.debug(decode(460, 469, 4968), decode(502, 517, 4988) + e);
        }

        return flag;
    }

    /**
     * Writes masked content to files directory/subdir/filename, first creating the subdirectory
     * with mkdir, which makes one level only, and an empty file. The lock is on the filename
     * String object itself, so only callers passing the same instance are serialized. Failures are
     * logged and give false.
     */
    public static boolean writeToSubdirFile(String filename, String subdir, String content) {
        if (TextUtils.isEmpty(filename)) {
            return false;
        }
        try {
            synchronized (filename) {
                File dir = new File(JCoreManager.getAppContext(null).getFilesDir(), subdir);
                if (!dir.exists())
                    dir.mkdir();
                File file = new File(dir, filename);
                if (!file.exists())
                    file.createNewFile();
                boolean bool = writeEncodedFile(file, content);
                return bool;
            }
        } catch (Throwable throwable) {
            Logger2.i(decode(206, 215, 4166), decode(215, 237, 2310) + throwable.getMessage());
        }
        return false;
    }

    /**
     * Appends text so the file stays masked as a whole. If its text already starts with a valid
     * header, only the new content is masked and appended, since masking works char by char and
     * needs no rewrite. Otherwise, as with a freshly created empty file, the old text plus content
     * is rewritten through writeEncodedFile, which adds the header. A null file, a directory,
     * empty content or a null from readFileBytes gives false.
     */
    public static boolean appendEncodedToFile(File file, String content) {
        boolean flag = false;

        if (file == null || file.isDirectory()) {
            Logger2.i(decode(343, 352, 2282), decode(422, 460, 8787));
            return false;
        }

        if (TextUtils.isEmpty(content)) {
            Logger2.i(decode(343, 352, 2282), decode(352, 383, 5890));
            return false;
        }

        try {
            ensureFileExists(file);
            byte[] originalBytes = readFileBytes(file);
            if (originalBytes == null) {
                return false;
            }
            String originalText = new String(originalBytes);
            if (hasValidHeader(originalText)) {
                try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, true))) {
                    content = xorChars(content);
                    writer.write(content);
                    writer.flush();
                }
                flag = true;
            } else {
                StringBuilder appendSb = new StringBuilder(originalText);
                appendSb.append(content);
                flag = writeEncodedFile(file, appendSb.toString());
            }
        } catch (IOException e) {
            Logger2.i(decode(343, 352, 2282), decode(383, 409, 3821) + file.getAbsolutePath() + decode(409, 422, 8726) + e.getMessage());
        }

        return flag;
    }

    /**
     * Returns a File for filename under the app context's files directory, or logs and returns
     * null when getFilesDir gives null. The name is not checked, so a name with separators points
     * into subfolders.
     */
    public static File getFileInFilesDir(String filename) {
        File os = JCoreManager.getAppContext(null).getFilesDir();
        if (os != null) {
            return new File(os, filename);
        }

        Logger2.i(decode(795, 804, 6875), decode(779, 795, 3418) + filename);
        return null;
    }

    /**
     * Masks content with the header, turns it into bytes with the charset named by decode(701,
     * 706, 8749) and overwrites the file. Null content skips encoding, so writeBytes writes an
     * empty file; an unknown charset or any other error is logged and gives false.
     */
    public static boolean writeEncodedFile(File file, String content) {
        try {
            byte[] bytes = null;
            if (content != null) {
                String encoded = encodeWithHeader(content);
                bytes = encoded.getBytes(decode(701, 706, 8749));
            }
            boolean bool = writeBytes(file, bytes);
            return bool;
        } catch (Throwable t) {
            Logger2.i(decode(725, 734, 9753), decode(706, 725, 2519) + t);
            return false;
        }
    }

    /**
     * Same flow as readJsonArray but parses a JSON object; a file holding an array fails to parse
     * and gives null.
     */
    public static JSONObject readJsonObject(String filename) {
        try {
            if (TextUtils.isEmpty(filename)) {
                Logger2.debug(decode(237, 246, 1575), decode(246, 279, 7229));
                return null;
            }
            String fileContent = readFileContent(filename);
            if (StringUtils2.isBlank(fileContent)) {
                Logger2.debug(decode(237, 246, 1575), decode(279, 299, 4561));
                return null;
            }
            return new JSONObject(fileContent.trim());
        } catch (Throwable throwable) {
            Logger2.debug(decode(237, 246, 1575), decode(299, 311, 4008) + filename + decode(311, 343, 6299) + throwable);
            return null;
        }
    }

    /**
     * Serializes the array and writes it masked through writeToCacheFile. A null array travels as
     * null content and leaves an empty file, which readJsonArray later treats as blank and answers
     * with null.
     */
    public static boolean saveJsonArray(String filename, JSONArray json) {
        String json_string = null;
        if (json != null) {
            json_string = json.toString();
        }
        return writeToCacheFile(filename, json_string);
    }

    /**
     * Same path as saveJsonArray for an object; null also leaves an empty file.
     */
    public static boolean saveJsonObject(String filename, JSONObject json) {
        String json_string = null;
        if (json != null) {
            json_string = json.toString();
        }
        return writeToCacheFile(filename, json_string);
    }

    /**
     * Copies a file in the files directory to another name there; failures are ignored.
     */
    public static void copyFile(String sourceName, String targetName) {
        // Copies raw bytes in 4096-byte chunks, so a masked source stays masked in the target,
        // which FileOutputStream truncates first. A missing source leaves the target untouched,
        // and any error, including a null File from getFileInFilesDir, is dropped by the catch.
        try {
            File source = getFileInFilesDir(sourceName);
            if (!source.exists()) {
                return;
            }
            File target = getFileInFilesDir(targetName);
            ensureFileExists(target);
            try (InputStream in = new FileInputStream(source);
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns the unmasked text of the named file in the files directory. An empty name, a null
     * files directory or an unreadable file gives null, and a file without the header comes back
     * as stored.
     */
    public static String readFileContent(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return null;
        }

        String content = null;
        try {
            File file = getFileInFilesDir(filename);
            if (file == null) {
                return null;
            }
            content = readFileText(file);
        } catch (Throwable throwable) {

        }

        return content;
    }

    /**
     * Decodes the bytes with the charset named by decode(552, 557, 9106) and passes the text to
     * decodeWithHeader; null bytes or an unsupported charset give null.
     */
    public static String readFileText(File osFile) {
        byte[] bytes = readFileBytes(osFile);
        if (bytes == null) {
            return null;
        }

        try {
            String encoded = new String(bytes, decode(552, 557, 9106));
            return decodeWithHeader(encoded);
        } catch (UnsupportedEncodingException e) {
            Logger2.debug(decode(587, 596, 4696), decode(557, 587, 6732) + e);
        }

        return null;
    }

    /**
     * With several filters, each selects one level deeper: the first filters the root's children,
     * the second the children of those, and only the last level is returned. Example:
     * DIRECTORIES_ONLY then FILES_ONLY returns the files inside the root's immediate
     * subdirectories. A null filter in the list means no filtering at that level. A root that is
     * null, missing or not a directory, or any level that ends empty, gives null.
     */
    public static File[] listFilesFiltered(File file, java.io.FileFilter... filters) {
        if (file == null || !file.exists() || !file.isDirectory()) {
            return null;
        }
        // With no filter, or a single null one, the plain listing is returned.
        if (filters == null || filters.length == 0 || (filters.length == 1 && filters[0] == null)) {
            return file.listFiles();
        }
        if (filters.length == 1) {
            return file.listFiles(filters[0]);
        }

        List<File> current = new LinkedList<>();
        List<File> next;
        current.add(file);
        for (FileFilter filter : filters) {
            next = new LinkedList<>();
            for (File f : current) {
                // listFiles returns null for a non-directory, so plain files picked at one level
                // drop out at the next.
                File[] fs = (filter != null ?
                        f.listFiles(filter) : f.listFiles());
                if (fs != null && fs.length > 0) {
                    Collections.addAll(next, fs);
                }
            }
            if (next.isEmpty()) {
                return null;
            }
            current = next;
        }
        return current.toArray(new File[]{});
    }

    /**
     * Wraps path in a File and delegates to listFilesFiltered; a null path makes the File
     * constructor throw, which the catch turns into null.
     */
    public static File[] listFilesInPath(String path, java.io.FileFilter... filters) {
        try {
            return listFilesFiltered(new File(path), filters);
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Deletes the named entry in the files directory, recursing if it is a directory, and discards
     * the result; a null File from getFileInFilesDir does nothing.
     */
    public static void deleteFileByName(String filename) {
        File file = getFileInFilesDir(filename);
        deleteRecursively(file);
    }

    /**
     * Match rule:
     * If(all match) then pass
     * else not pass
     */
    public static class PathFilter implements FileFilter {
        /**
         * A null or empty pattern turns name matching off; matchMode then picks how the name is
         * compared.
         */
        private final String pattern;
        private final int matchMode;
        private final boolean fileRequired;
        private final boolean directoryRequired;

        public static final PathFilter FILES_ONLY = new PathFilter(true, false);
        public static final PathFilter DIRECTORIES_ONLY = new PathFilter(false, true);

        /**
         * Type-only filter with no pattern, so any entry of the required kind passes. Setting both
         * flags passes nothing, since no entry is both a file and a directory; setting neither
         * passes everything.
         */
        public PathFilter(boolean required, boolean requireDir) {
            fileRequired = required;
            directoryRequired = requireDir;
            pattern = null;
            matchMode = 0;
        }

        /**
         * @param requireFile    only file pass
         * @param requireDir     only directory pass
         * @param pattern        pattern match. empty -> always pass
         * @param matchMode      1: name starts with pattern
         *                       2: name ends with pattern
         *                       3: name equals pattern
         *                       4: name contains pattern
         */
        public PathFilter(boolean requireFile, boolean requireDir,
                          String pattern, int matchMode) {
            this.pattern = pattern;
            this.matchMode = matchMode;
            fileRequired = requireFile;
            directoryRequired = requireDir;
        }

        /**
         * Accepts only directories whose name equals name exactly, because directoryRequired is
         * true and matchMode is 3.
         */
        public static PathFilter ofExactName(String name) {
            return new PathFilter(false, true,
                    name, 3);
        }

        /**
         * Checks the type flags first, then the pattern. With an empty pattern any entry that
         * meets the type rule passes, and once a pattern is set a matchMode outside 1 to 4 rejects
         * every entry. Example: pattern "log" with mode 2 accepts "app.log" but not "log.txt".
         */
        @Override
        public boolean accept(File file) {
            if (fileRequired && !file.isFile()) {
                return false;
            }
            if (directoryRequired && !file.isDirectory()) {
                return false;
            }
            if (TextUtils.isEmpty(pattern)) {
                return true;
            }
            switch (matchMode) {
                case 1: // name must start with pattern
                    return file.getName().startsWith(pattern);
                case 2: // name must end with pattern
                    return file.getName().endsWith(pattern);
                case 3: // name must equal pattern
                    return file.getName().equals(pattern);
                case 4: // name must contain pattern
                    return file.getName().contains(pattern);
                default:
                    return false;
            }
        }
    }
}
