/*
 * Static helpers for networking and device code: they reorder host and address lists, shuffle
 * collections, compress and Base64-wrap data, zip files, read streams and compare times. Text
 * constants come from a shared short table through decode, which XORs a slice of it with a
 * per-call key. encryptString and decryptString are mirror pipelines around AesCipher.crypt with
 * NetworkConst.cryptoKey, so a string made by one with a given gzip flag is read back by the other
 * with the same flag. The only static data the shown methods read is that constant table.
 */
package cn.jiguang.device;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import cn.jiguang.netprobe.HostPort;
import cn.jiguang.net.NetworkConst;

public class DataUtils {
    /**
     * Constant table read only through decode; each caller gives a start index, an end index and
     * the XOR key for its slice.
     */
    private static short[] encodedStrings = {6053, 6076, 6074, 6138, 1557, 1548, 1546, 1610, 3468, 6303, 6328, 6310, 6307, 6306, 6277, 6306, 6308, 6323, 6327, 6331, 6390, 6335, 6309, 6390, 6328, 6307, 6330, 6330, 4238, 4239, 4253, 4342, 4323, 4378, 4413, 4387, 4390, 4391, 4352, 4391, 4385, 4406, 4402, 4414, 4467, 4410, 4384, 4467, 4413, 4390, 4415, 4415, 6479, 6484, 6489, 6472, 6413, 6478, 6466, 6488, 6465, 6473, 6413, 6467, 6466, 6489, 6413, 6479, 6472, 6413, 6472, 6464, 6493, 6489, 6484};
    private static final Object lock = new Object();
    private static ConcurrentHashMap<String, ThreadLocal<SimpleDateFormat>> formatters = new ConcurrentHashMap<>();

    // XOR-decodes the slice [offset, length) of the string table
    private static String decode(int offset, int length, int key) {
        // The second argument is an exclusive end index, not a count: decode(4, 8, k) reads four
        // entries and yields four chars.
        char[] chars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            chars[i] = (char) (encodedStrings[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns the epoch millis of the most recent local midnight, in the default time zone.
     */
    public static long getTodayStartMillis() {
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; zeroing all four,
        // milliseconds included, gives an exact day start.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }

    public static String decodeBase64(String encoded) {
        // Flag 2 is Base64.NO_WRAP, matching encodeBase64; the bytes become text in the platform
        // default charset.
        return new String(Base64.decode(encoded.getBytes(), 2));
    }

    /**
     * Reverses encryptString: NO_WRAP Base64 decode, then gunzip when gzip is set, then
     * AesCipher.crypt with false as its last argument. Empty or null input, or any exception on
     * the way, gives an empty string, so callers cannot tell bad input from empty plaintext.
     */
    public static String decryptString(String base64, boolean gzip) {
        if (TextUtils.isEmpty(base64)) {
            return "";
        }
        try {
            byte[] decoded = Base64.decode(base64, 2);
            if (gzip) {
                decoded = gunzip(decoded);
            }
            String key = NetworkConst.cryptoKey;
            byte[] decrypted = cn.jiguang.bridge.AesCipher.crypt(decoded, key, key, false);
            return new String(decrypted);
        } catch (Throwable th) {
            return "";
        }
    }

    /**
     * Only when SdkSwitch.getCachedFlag returns true, moves values containing a four-character
     * marker to the front; the same set is edited in place and returned.
     */
    public static LinkedHashSet<String> prioritizeStrings(Context context, LinkedHashSet<String> values) {
        if (SdkSwitch.getCachedFlag(context)) {
            List<String> tagged = new ArrayList<>();
            List<String> untagged = new ArrayList<>();
            for (String value : values) {
                if (value.contains(decode(0, 4, 6092))) {
                    tagged.add(value);
                } else {
                    untagged.add(value);
                }
            }
            // Clearing and re-adding is what resets a LinkedHashSet's iteration order; both groups
            // keep their relative order. Example: {x, yM, z, wM}, where M is the marker, becomes
            // {yM, wM, x, z}.
            values.clear();
            values.addAll(tagged);
            values.addAll(untagged);
        }
        return values;
    }

    /**
     * With the flag set, rebuilds the list in place as all IPv6 addresses then all IPv4 addresses,
     * each group in its original order; without it the list is returned untouched.
     */
    public static LinkedList<InetAddress> prioritizeIpv6Addresses(Context context, LinkedList<InetAddress> addresses) {
        if (!SdkSwitch.getCachedFlag(context)) {
            return addresses;
        }
        LinkedList<InetAddress> ipv6 = new LinkedList<>();
        LinkedList<InetAddress> ipv4 = new LinkedList<>();
        for (InetAddress address : addresses) {
            if (address instanceof Inet6Address) {
                ipv6.add(address);
            } else if (address instanceof Inet4Address) {
                ipv4.add(address);
            }
        }
        addresses.clear();
        addresses.addAll(ipv6);
        addresses.addAll(ipv4);
        return addresses;
    }

    /**
     * Builds a random permutation by inserting the k-th item at a uniformly chosen index in [0,
     * k). For a, b, c: a goes to 0, b to 0 or 1, c to 0, 1 or 2, giving 1*2*3 = 6 equally likely
     * orders. Null or empty input yields an empty list; the input collection is only read.
     */
    public static <T> LinkedList<T> shuffle(Collection<T> collection) {
        LinkedList<T> result = new LinkedList<>();
        int size = collection == null ? 0 : collection.size();
        if (size == 0) {
            return result;
        }
        // A single item needs no SecureRandom.
        if (size == 1) {
            result.addAll(collection);
            return result;
        }
        SecureRandom random = new SecureRandom();
        int count = 0;
        for (T item : collection) {
            count++;
            result.add(random.nextInt(count), item);
        }
        return result;
    }

    /**
     * Like prioritizeStrings but applied without the flag check, with its own four-character
     * marker matched against host; the list must support clear and addAll, as it is rewritten in
     * place.
     */
    public static List<HostPort> sortByTag(List<HostPort> addresses) {
        List<HostPort> tagged = new ArrayList<>();
        List<HostPort> untagged = new ArrayList<>();
        for (int i = 0; i < addresses.size(); i++) {
            HostPort item = addresses.get(i);
            if (item.host.contains(decode(4, 8, 1660))) {
                tagged.add(item);
            } else {
                untagged.add(item);
            }
        }
        addresses.clear();
        addresses.addAll(tagged);
        addresses.addAll(untagged);
        return addresses;
    }

    /**
     * Null is ignored and any close error is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Writes a file or whole directory tree into a zip; entry names start with the root's own
     * name. Try-with-resources closes the ZipOutputStream before the FileOutputStream, so the
     * zip's central directory is written before the file handle is released.
     */
    public static void zipPath(String inputPath, String outputPath) throws IOException {
        try (FileOutputStream fos = new FileOutputStream(outputPath); ZipOutputStream zos = new ZipOutputStream(fos)) {
            File rootFile = new File(inputPath);
            addToZip(zos, rootFile, rootFile.getName());
            zos.flush();
        }
    }

    private static void addToZip(ZipOutputStream zos, File file, String zipName) throws IOException {
        // Directories add no entry of their own; they only recurse, appending a one-character
        // separator and the child name, so an empty directory leaves nothing in the archive.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            int i = 0;
            int length = files.length;
            while (i < length) {
                File childFile = files[i];
                addToZip(zos, childFile, zipName + decode(8, 9, 3491) + childFile.getName());
                i++;
            }
            return;
        }
        try (FileInputStream fis = new FileInputStream(file)) {
            // The entry is opened only after the file opens, so an unreadable file throws before
            // an entry exists; data is copied in 1 KB chunks.
            zos.putNextEntry(new ZipEntry(zipName));
            byte[] buffer = new byte[1024];
            while (true) {
                int length2 = fis.read(buffer);
                if (length2 < 0) {
                    break;
                }
                zos.write(buffer, 0, length2);
            }
        }
        zos.closeEntry();
    }

    public static boolean isSameDay(long timeA, long timeB) {
        try {
            Calendar calendarA = Calendar.getInstance();
            Calendar calendarB = Calendar.getInstance();
            calendarA.setTimeInMillis(timeA);
            calendarB.setTimeInMillis(timeB);
            // Compares era, year and day of year (fields 0, 1 and 6) in the default time zone; if
            // Calendar throws, the times count as the same day.
            return calendarA.get(0) == calendarB.get(0) && calendarA.get(1) == calendarB.get(1) && calendarA.get(6) == calendarB.get(6);
        } catch (Throwable th) {
            return true;
        }
    }

    public static byte[] readAvailable(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            throw new IOException(decode(9, 28, 6358));
        }
        // Sizes the buffer from available() and does a single read; a null stream throws
        // IOException instead.
        byte[] bytes = new byte[inputStream.available()];
        inputStream.read(bytes);
        return bytes;
    }

    public static byte[] gzip(byte[] input) throws IOException {
        // Null or empty input is returned unchanged rather than compressed.
        if (input == null || input.length == 0) {
            return input;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        GZIPOutputStream gZIPOutputStream = null;
        try {
            gZIPOutputStream = new GZIPOutputStream(outputStream);
            gZIPOutputStream.write(input);
            // Closing the GZIP stream writes its trailer; calling toByteArray before this would
            // miss the end of the data.
            gZIPOutputStream.close();
            byte[] byteArray = outputStream.toByteArray();
            return byteArray;
        } finally {
            closeQuietly(outputStream);
            closeQuietly(gZIPOutputStream);
        }
    }

    public static String encodeBase64(String data) {
        return Base64.encodeToString(data.getBytes(), 2);
    }

    /**
     * Mirror of decryptString: bytes in a named charset, optional gzip, AesCipher.crypt with true,
     * then NO_WRAP Base64. Any failure, including null data, gives an empty string.
     */
    public static String encryptString(String data, boolean gzip) {
        try {
            byte[] input = data.getBytes(decode(28, 33, 4315));
            if (gzip) {
                input = gzip(input);
            }
            String key = NetworkConst.cryptoKey;
            byte[] encrypted = cn.jiguang.bridge.AesCipher.crypt(input, key, key, true);
            String result = Base64.encodeToString(encrypted, 2);
            return result;
        } catch (Throwable th) {
            return "";
        }
    }

    /**
     * Times are on the elapsedRealtime clock, milliseconds since boot. Example: startTime 1000,
     * window 500: now 1400 is inside (false), now 1600 is past 1500 (true). A non-positive window
     * fails with AssertionError.
     */
    public static boolean isOutsideWindow(long startTime, long window) {
        if (window <= 0) {
            throw new AssertionError();
        }
        long now = SystemClock.elapsedRealtime();
        // An unset start (zero or below), or one not before now, such as a value kept from before
        // a reboot, counts as outside.
        if (startTime <= 0) {
            return true;
        }
        if (now <= startTime) {
            return true;
        }
        return now > window + startTime;
    }

    /**
     * Reads to end of stream in 1 KB chunks; the input stream is not closed here and stays the
     * caller's.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            throw new IOException(decode(33, 52, 4435));
        }
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int len = inputStream.read(buffer);
                if (-1 != len) {
                    outputStream.write(buffer, 0, len);
                } else {
                    byte[] byteArray = outputStream.toByteArray();
                    return byteArray;
                }
            }
        } finally {
            closeQuietly(outputStream);
        }
    }

    public static byte[] gunzip(byte[] compressed) throws IOException {
        // Null or empty input is returned as is; data without a valid GZIP header makes the
        // GZIPInputStream constructor throw an IOException.
        if (compressed == null || compressed.length == 0) {
            return compressed;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        ByteArrayInputStream inputStream = new ByteArrayInputStream(compressed);
        GZIPInputStream gZIPInputStream = null;
        try {
            gZIPInputStream = new GZIPInputStream(inputStream);
            byte[] buffer = new byte[256];
            while (true) {
                int len = gZIPInputStream.read(buffer);
                if (len < 0) {
                    byte[] byteArray = outputStream.toByteArray();
                    return byteArray;
                }
                outputStream.write(buffer, 0, len);
            }
        } finally {
            closeQuietly(outputStream);
            closeQuietly(inputStream);
            closeQuietly(gZIPInputStream);
        }
    }

    public static short readShort(byte[] data) throws Exception {
        if (data == null || data.length == 0) {
            throw new Exception(decode(52, 75, 6445));
        }
        // Big-endian from the first two bytes: {0x01, 0x02} gives 258 and {0xFF, 0x00} gives -256;
        // a single byte is sign-extended, so {0xFF} gives -1. Null or empty input throws.
        return data.length == 1 ? data[0] : (short) ((((short) (data[0] & 255)) << 8) | ((short) (data[1] & 255)));
    }
}
