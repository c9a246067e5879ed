/*
 * Static helpers shared across the package: screen-metric conversion and view margins, a
 * great-circle distance, per-thread cached date formats, JSON array and string splitting, stream
 * reading, gzip inflation, and reordering a list by an IPv6 preference. The methods are mostly
 * independent. getRealDisplayMetrics feeds scaleWidth and scaleHeight, dpToPx feeds applyMargins,
 * and closeQuietly closes streams for gunzip and readAllBytes. The only shared mutable state is
 * dateFormatCache, which keeps one ThreadLocal per pattern so each thread reuses its own
 * formatter. Constant strings are built at call time by decryptString from stringTable.
 */
package cn.jpush.android.timeformat;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;

public class CommonUtils {
    public static final String defaultValue = StringDecoder.decode(new byte[0]);
    /**
     * Guards only the check-and-put step in getDateFormat, so two threads cannot install different
     * ThreadLocals for the same pattern.
     */
    private static final Object formatLock = new Object();
    /**
     * Keyed by pattern string. Entries are added once and never removed, so the map grows with the
     * number of distinct patterns requested.
     */
    private static ConcurrentHashMap<String, ThreadLocal<SimpleDateFormat>> dateFormatCache = new ConcurrentHashMap<>();
    private static short[] stringTable = {};

    /**
     * Builds end - start chars by XOR-ing each stringTable entry in [start, end) with magic. Both
     * bounds must lie inside the table.
     */
    private static String decryptString(int start, int end, int magic) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (stringTable[start + i] ^ magic);
        }
        return new String(chars);
    }

    // Haversine formula: 0.0087... is half a degree in radians, 1.2756274E7 the earth's diameter in metres
    public static double distanceMeters(double o1Lng, double o1Lat, double o2Lng, double o2Lat) {
        // Latitudes become half-angles in radians, and the longitude difference gets the same
        // scaling below. Arguments come longitude first, then latitude.
        double halfLat1 = o1Lat * 0.008726646259971648d;
        double halfLat2 = o2Lat * 0.008726646259971648d;
        // Multiplying by 10000, rounding and dividing keeps four decimals. For example, (lng 0,
        // lat 0) to (lng 0, lat 1) gives asin(sin 0.0087266) = 0.0087266 rad, times 1.2756274E7,
        // which is about 111319.49 m.
        return Math.round(Math.asin(Math.sqrt(Math.pow(Math.sin(halfLat1 - halfLat2), 2.0d) + (Math.cos(halfLat1 * 2.0d) * Math.cos(halfLat2 * 2.0d) * Math.pow(Math.sin((o1Lng - o2Lng) * 0.008726646259971648d), 2.0d)))) * 1.2756274E7d * 10000.0d) / 10000.0d;
    }

    /**
     * Unit 1 passed to applyDimension is the density-independent pixel unit. The float result is
     * truncated, so 10 dp at density 2.75 gives 27.5, then 27. A null context returns dp
     * unchanged.
     */
    public static int dpToPx(Context context, int dp) {
        if (context == null) {
            return dp;
        }
        return (int) TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns a new DisplayMetrics whose sizes stay zero when context or the looked-up service is
     * null. getRealMetrics reports the full display rather than the area left for the app.
     */
    public static DisplayMetrics getRealDisplayMetrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (context != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(decryptString(0, 6, 581));
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            }
        }
        return displayMetrics;
    }

    /**
     * Uses the view's params directly when they already carry margins; otherwise it wraps them in
     * a new MarginLayoutParams copy. With dip true, all four values first go through dpToPx.
     * Returns the params applied, or null when context or view is null or any step throws; in the
     * throwing case the message is logged as a warning.
     */
    public static ViewGroup.LayoutParams applyMargins(Context context, View view, boolean dip, int left, int top, int right, int bottom) {
        if (context != null && view != null) {
            try {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : new ViewGroup.MarginLayoutParams(layoutParams);
                if (dip) {
                    left = dpToPx(context, left);
                    right = dpToPx(context, right);
                    top = dpToPx(context, top);
                    bottom = dpToPx(context, bottom);
                }
                marginLayoutParams.setMargins(left, top, right, bottom);
                view.setLayoutParams(marginLayoutParams);
                return marginLayoutParams;
            } catch (Throwable th) {
                String string = decryptString(6, 35, 7069);
                String message = string + th.getMessage();
                Logger.w(decryptString(35, 40, 2607), message);
            }
        }
        return null;
    }

    /**
     * Appends every item followed by the delimiter, then drops one trailing char. For example,
     * ["a","b"] with "," gives "a,b," and then "a,b". An empty collection yields "".
     */
    public static String join(Collection<String> collection, String delimiter) {
        StringBuilder sb = new StringBuilder();
        for (String item : collection) {
            sb.append(item).append(delimiter);
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Gives each thread its own SimpleDateFormat for one pattern, because a SimpleDateFormat keeps
     * mutable parse state. Locale.ENGLISH keeps month and day names independent of the device
     * locale.
     */
    public static class ThreadLocalDateFormat extends ThreadLocal<SimpleDateFormat> {
        private String pattern;

        public ThreadLocalDateFormat(String pattern) {
            this.pattern = pattern;
        }

        @Override
        public SimpleDateFormat initialValue() {
            return createDateFormat();
        }

        public SimpleDateFormat createDateFormat() {
            return new SimpleDateFormat(this.pattern, Locale.ENGLISH);
        }
    }

    /**
     * Tries a lock-free read first. On a miss it takes the lock and checks again, so only one
     * ThreadLocal is stored per pattern. The returned formatter belongs to the calling thread and
     * is reused by that thread's later calls with the same pattern, so it should not be passed to
     * other threads.
     */
    public static SimpleDateFormat getDateFormat(String pattern) {
        ThreadLocal<SimpleDateFormat> threadLocal = dateFormatCache.get(pattern);
        if (threadLocal == null) {
            synchronized (formatLock) {
                threadLocal = dateFormatCache.get(pattern);
                if (threadLocal == null) {
                    threadLocal = new ThreadLocalDateFormat(pattern);
                    dateFormatCache.put(pattern, threadLocal);
                }
            }
        }
        return threadLocal.get();
    }

    /**
     * A null or empty array gives an empty list. Entries whose optString is empty are skipped, so
     * the result can be shorter than the array.
     */
    public static ArrayList<String> toStringList(JSONArray jsonArray) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (jsonArray == null || jsonArray.length() == 0) {
            return arrayList;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            String item = jsonArray.optString(i);
            if (!TextUtils.isEmpty(item)) {
                arrayList.add(item);
            }
        }
        return arrayList;
    }

    public static void prioritizeIpv6(Context context, List<String> list) {
        // Acts only when the IPv6 preference is on, the list has at least two entries and the
        // first entry lacks the decoded marker. In that case the first two entries swap places in
        // the caller's own list, and the rest stay where they are.
        if (JCoreHelper.isIpv6Priority(context) && list != null && list.size() >= 2 && !list.get(0).contains(decryptString(40, 44, 6199))) {
            Collections.swap(list, 0, 1);
        }
    }

    /**
     * Ignores a null argument and swallows only IOException from close; other exceptions still
     * propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    public static byte[] readAvailableBytes(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            throw new IOException(decryptString(44, 63, 85));
        }
        // The buffer length is whatever available() reports at this moment, and one read call
        // fills it. The input stream is left open for the caller.
        byte[] buffer = new byte[inputStream.available()];
        inputStream.read(buffer);
        return buffer;
    }

    public static byte[] gunzip(byte[] compressed) throws IOException {
        // Null or zero-length input is returned as is, without creating the gzip reader.
        if (compressed == null || compressed.length == 0) {
            return compressed;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(compressed);
        GZIPInputStream gZIPInputStream = null;
        try {
            // The GZIPInputStream constructor reads the gzip header, so input that is not gzip
            // throws IOException here. That exception propagates after the finally block has
            // closed all three streams.
            gZIPInputStream = new GZIPInputStream(byteArrayInputStream);
            byte[] buffer = new byte[256];
            while (true) {
                // Inflates in 256-byte chunks until read reports end of stream with a negative
                // count.
                int read = gZIPInputStream.read(buffer);
                if (read < 0) {
                    return byteArrayOutputStream.toByteArray();
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } finally {
            closeQuietly(byteArrayOutputStream);
            closeQuietly(byteArrayInputStream);
            closeQuietly(gZIPInputStream);
        }
    }

    public static int scaleWidth(Context context, int width) {
        // Scales against a 375-unit reference width. On a 1080-pixel-wide display, width 100 gives
        // 1080 × 0.2667 = 288. A null context makes widthPixels 0 and the result 0.
        return (int) (getRealDisplayMetrics(context).widthPixels * (width / 375.0f));
    }

    public static int parseDigitsToInt(String s) {
        try {
            // Removes every match of the decoded regex, trims the rest and parses it. Null input,
            // an empty remainder or a value outside int range all land in the catch and give -1.
            return Integer.valueOf(Pattern.compile(decryptString(63, 69, 8561)).matcher(s).replaceAll("").trim()).intValue();
        } catch (Throwable th) {
            return -1;
        }
    }

    /**
     * Reads in 1 KB chunks until read returns -1. Only the output buffer is closed; the input
     * stream stays open and remains the caller's to close.
     */
    public static byte[] readAllBytes(InputStream stream) throws IOException {
        if (stream == null) {
            throw new IOException(decryptString(69, 88, 7661));
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = stream.read(buffer);
                if (read == -1) {
                    return byteArrayOutputStream.toByteArray();
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } finally {
            closeQuietly(byteArrayOutputStream);
        }
    }

    public static int scaleHeight(Context context, int height) {
        // Uses the same scaling as scaleWidth against a 667-unit reference height. For example,
        // 1920 pixels and height 100 give 287.86, truncated to 287.
        return (int) (getRealDisplayMetrics(context).heightPixels * (height / 667.0f));
    }

    /**
     * Null or empty input gives an empty list, while any throwable gives null instead, so callers
     * must handle both results.
     */
    public static LinkedList<String> splitToList(String str) {
        try {
            LinkedList<String> linkedList = new LinkedList<>();
            if (str != null && str.length() > 0) {
                // String.split treats the decoded separator as a regex. Empty pieces, such as
                // those from doubled or leading separators, are dropped below.
                String[] parts = str.split(decryptString(88, 89, 2740));
                for (String part : parts) {
                    if (!TextUtils.isEmpty(part)) {
                        linkedList.add(part);
                    }
                }
            }
            return linkedList;
        } catch (Throwable unused) {
            return null;
        }
    }
}
