/*
 * Looks up one string from a content provider whose URI depends on a request type, returning a
 * named column of the first row, or null. ProviderCacheManager's handler thread calls it and
 * stores what it returns.
 */
package cn.jiguang.cache;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import cn.jiguang.log.Logger2;
import cn.jiguang.helper.ActivityHelper;

public class ProviderQuery {
    private Context context;
    private static short[] encodedStrings = {1977, 1926, 1945, 1920, 1963, 1965, 1562, 1558, 1592, 1560, 1552, 1565, 1553, 1573, 1564, 1578, 1634, 1587, 1544, 1595, 1657, 1544, 1637, 1570, 1642, 1633, 1597, 1536, 1636, 1546, 1632, 1643, 1584, 1574, 1635, 1633, 1560, 1537, 1576, 1536, 1591, 1595, 1594, 1594, 1559, 1536, 1595, 1593, 1635, 1556, 1546, 1536, 1568, 1643, 1559, 1589, 1538, 1593, 1597, 1558, 1539, 1596, 1579, 1540, 1589, 1563, 1575, 1632, 1574, 1555, 1536, 1596, 1553, 1562, 1564, 1543, 1555, 1555, 1596, 1636, 1558, 1543, 1635, 1544, 1593, 1576, 1578, 1573, 1538, 1562, 1561, 1555, 1647, 1647, 1932, 1920, 1966, 1934, 1926, 1931, 1927, 1971, 1930, 1980, 2036, 1957, 1950, 1965, 2031, 1950, 2035, 1972, 2044, 2039, 1963, 1942, 2034, 1948, 2038, 2045, 1958, 1968, 2037, 2039, 1934, 1943, 1982, 1942, 1953, 1965, 1964, 1964, 1921, 1942, 1965, 1967, 2037, 1961, 1942, 1942, 1942, 1966, 1929, 1982, 1970, 1967, 1953, 1958, 1963, 2045, 1953, 1958, 2039, 1982, 1973, 1963, 1938, 1964, 1927, 1965, 2038, 1923, 1966, 1959, 1931, 1933, 1968, 1937, 1949, 2027, 2031, 1927, 2034, 2044, 1936, 2039, 1960, 1980, 1923, 1955, 2041, 2041, 5868, 5856, 5838, 5870, 5862, 5867, 5863, 5843, 5866, 5852, 5780, 5829, 5886, 5837, 5775, 5886, 5779, 5844, 5788, 5783, 5835, 5878, 5778, 5884, 5782, 5789, 5830, 5840, 5781, 5783, 5870, 5879, 5854, 5878, 5825, 5837, 5836, 5836, 5857, 5878, 5837, 5839, 5781, 5854, 5872, 5845, 5825, 5829, 5868, 5845, 5839, 5834, 5844, 5829, 5836, 5884, 5824, 5780, 5858, 5843, 5843, 5788, 5877, 5872, 5872, 5838, 5853, 5779, 5865, 5868, 5884, 5779, 5771, 5781, 5826, 5782, 5870, 5871, 5866, 5841, 5852, 5877, 5789, 5835, 5833, 5861, 5785, 5785, 9817, 9806, 9795, 9818, 9802, 3522, 3541, 3524, 3525, 3522, 3550, 3472, 3539, 3525, 3522, 3523, 3551, 3522, 3472, 3545, 3523, 3472, 3550, 3525, 3548, 3548, 3484, 3522, 3541, 3524, 3525, 3522, 3550, 3649, 3651, 3666, 3590, 3663, 3650, 3590, 3651, 3668, 3668, 3657, 3668, 3612, 3590};

    // XOR-decodes the slice [startIndex, endIndex) of encodedStrings
    private static String decodeString(int startIndex, int endIndex, int xorKey) {
        char[] decoded = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            decoded[i] = (char) (encodedStrings[startIndex + i] ^ xorKey);
        }
        return new String(decoded);
    }

    public ProviderQuery(Context context) {
        this.context = context;
    }

    /**
     * Every Exception is caught, logged with tag and turned into a null result, so callers get
     * null rather than an exception.
     */
    public String queryProviderValue(int type, String value) {
        String tag = decodeString(0, 6, 2031);
        String result = null;
        try {
            Uri uri = null;
            // Type 0 uses a fixed URI; types 1 and 2 append value to their own base after
            // ActivityHelper.decrypt. With any other type uri stays null and the query's failure
            // is caught, giving null.
            if (type == 0) {
                uri = Uri.parse(ActivityHelper.decrypt(decodeString(182, 270, 5796)));
            } else if (type == 1) {
                uri = Uri.parse(ActivityHelper.decrypt(decodeString(94, 182, 1988)) + value);
            } else if (type == 2) {
                uri = Uri.parse(ActivityHelper.decrypt(decodeString(6, 94, 1618)) + value);
            }
            Cursor cursor = this.context.getContentResolver().query(uri, null, null, null, null);
            // A null cursor and an empty cursor both leave result null.
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    // Only the first row is read, even if the provider returns more.
                    result = cursor.getString(cursor.getColumnIndex(decodeString(270, 275, 9775)));
                }
                cursor.close();
            } else {
                Logger2.debug(tag, decodeString(275, 303, 3504));
            }
        } catch (Exception e) {
            Logger2.warn(tag, decodeString(303, 317, 3622) + e.getMessage());
        }
        return result;
    }
}
