/*
 * Chooses the newest last-known location among three providers. The choice is gated by
 * isLocationAvailable and, for periodic calls, by a 30-second throttle kept in the static
 * lastQueryTime. That timestamp is shared by every caller in the process. isLocationAvailable
 * checks a permission, a background-location setting and the notification switch, and only then
 * whether any of the three providers is enabled.
 */
package cn.jpush.android.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import cn.jpush.android.timeformat.PushUtils;
import cn.jpush.android.cache.CachePrefs;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushConstants;

public class LocationHelper {
    /**
     * 30 * 1000 = 30000 ms between periodic queries.
     */
    private static final int LAST_UPDATED_TIME_THRESHOLD = 30 * 1000;// 30s
    /**
     * Time of the last query that passed every gate. Starting at 0 lets the first periodic call
     * through.
     */
    private static long lastQueryTime = 0;
    private static short[] ENCODED = {5000, 5023, 5020, 2017, 2026, 2043, 2040, 2016, 2045, 2020, 6298, 6283, 6297, 6297,
            6275, 6300, 6287, 4656, 4647, 4644, 4635, 4664, 4660, 4662, 4643, 4670, 4664, 4665, 4717, 3516, 3486, 3476,
            3511, 3476, 3480, 3507, 3486, 3479, 3467, 3486, 3465, 6046, 6037, 6020, 6076, 6047, 6035, 6033, 6020, 6041,
            6047, 6046, 6090, 8799, 8782, 8796, 8796, 8803, 8768, 8780, 8782, 8795, 8774, 8768, 8769, 8725, 4217, 4214,
            4220, 4202, 4215, 4209, 4220, 4150, 4200, 4221, 4202, 4213, 4209, 4203, 4203, 4209, 4215, 4214, 4150, 4185,
            4187, 4187, 4189, 4171, 4171, 4167, 4190, 4177, 4182, 4189, 4167, 4180, 4183, 4187, 4185, 4172, 4177, 4183,
            4182, 8776, 8810, 8800, 8771, 8800, 8812, 8775, 8810, 8803, 8831, 8810, 8829, 2230, 2177, 2197, 2193, 2189,
            2198, 2177, 2244, 2192, 2188, 2177, 2244, 2196, 2177, 2198, 2185, 2189, 2199, 2199, 2189, 2187, 2186, 2181,
            2186, 2176, 2198, 2187, 2189, 2176, 2250, 2196, 2177, 2198, 2185, 2189, 2199, 2199, 2189, 2187, 2186, 2250,
            2213, 2215, 2215, 2209, 2231, 2231, 2235, 2210, 2221, 2218, 2209, 2235, 2216, 2219, 2215, 2213, 2224, 2221,
            2219, 2218, 6801, 6832, 6911, 6835, 6832, 6844, 6846, 6827, 6838, 6832, 6833, 6911, 6831, 6842, 6829, 6834,
            6838, 6828, 6828, 6838, 6832, 6833, 6910, 5761, 5763, 5772, 5826, 5772, 5773, 5782, 5826, 5765, 5767, 5782,
            5826, 5774, 5760, 5777, 5826, 5771, 5772, 5826, 5760, 5763, 5761, 5769, 5765, 5776, 5773, 5783, 5772, 5766,
            6643, 6653, 6636, 6591, 6646, 6636, 6591, 6651, 6646, 6636, 6654, 6653, 6643, 6650, 6591, 6653, 6630, 6591,
            6634, 6636, 6650, 6637, 8232, 8255, 8252, 378, 369, 352, 355, 379, 358, 383, 7949, 7964, 7950, 7950, 7956,
            7947, 7960, 8513, 8554, 8551, 8545, 8553, 8482, 8517, 8530, 8529, 8482, 8551, 8556, 8547, 8544, 8558, 8551,
            8482, 8548, 8547, 8555, 8558, 8551, 8550, 8504, 7996, 7936, 7949, 8008, 7960, 7962, 7943, 7966, 7937, 7948,
            7949, 7962, 8008, 7987, 7951, 7960, 7963, 7989, 8008, 7937, 7963, 8008, 7937, 7940, 7940, 7949, 7951, 7945,
            7940, 8008, 7945, 7962, 7951, 7965, 7941, 7949, 7942, 7964, 8009, 697, 664, 727, 644, 642, 670, 643, 662,
            661, 667, 658, 727, 647, 658, 645, 666, 670, 644, 644, 670, 664, 665, 727, 670, 644, 727, 647, 645, 658,
            644, 658, 665, 643, 727, 640, 671, 658, 665, 727, 656, 658, 643, 727, 688, 679, 676, 680, 679, 677, 696,
            673, 702, 691, 690, 677, 726};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    @SuppressLint("MissingPermission")
    public static Location getBestLocation(Context context, LocationManager locationManager, boolean isPeriodic) {
        // Non-periodic calls always pass the time check. For a periodic call with lastQueryTime
        // 1000 and now 25000, 24000 < 30000, so the method returns null.
        boolean isTimeReached = !isPeriodic || (System.currentTimeMillis() - lastQueryTime) >= LAST_UPDATED_TIME_THRESHOLD;
        if (locationManager != null && isLocationAvailable(context, locationManager) && isTimeReached) {
            // Stamped before querying, and only once all gates pass, so a query that finds no
            // location still starts a new 30-second window.
            lastQueryTime = System.currentTimeMillis();
            Location firstLocation = locationManager.getLastKnownLocation(decode(0, 3, 5103));
            Location secondLocation = locationManager.getLastKnownLocation(decode(3, 10, 1935));
            Location thirdLocation = locationManager.getLastKnownLocation(decode(10, 17, 6378));
            String tag = decode(29, 41, 3579);
            Logger.v(tag, decode(17, 29, 4695) + firstLocation);
            Logger.v(tag, decode(41, 53, 6128) + secondLocation);
            Logger.v(tag, decode(53, 66, 8751) + thirdLocation);
            // A missing location counts as time 0, so it loses to any fix that has a positive
            // time.
            long firstTime = null == firstLocation ? 0 : firstLocation.getTime();
            long secondTime = null == secondLocation ? 0 : secondLocation.getTime();
            long thirdTime = null == thirdLocation ? 0 : thirdLocation.getTime();
            // Comparisons are strict, so ties go to the later candidate. With times 5, 5, 3: 5 > 5
            // is false, then 5 > 3 picks the second. With 9, 4, 9: 9 > 4, but 9 > 9 is false, so
            // the third wins. With all three null, the result is the null third location.
            if (firstTime > secondTime) {
                if (firstTime > thirdTime) {
                    return firstLocation;
                }
            } else {
                if (secondTime > thirdTime) {
                    return secondLocation;
                }
            }
            return thirdLocation;
        }
        // Reached when the manager is null, location is unavailable, or the throttle has not
        // elapsed.
        return null;
    }

    /**
     * 检查位置服务是否可用
     */
    public static boolean isLocationAvailable(Context context, LocationManager locationManager) {
        // Each check below returns false before the LocationManager is touched. A missing
        // permission logs twice and stops here.
        boolean hasPermission = PushUtils.hasPermission(context, decode(66, 105, 4120));
        String logTag = decode(105, 117, 8719);
        if (!hasPermission) {
            Logger.w(logTag, decode(117, 178, 2276));
            Logger.dd(logTag, decode(178, 201, 6879));
            return false;
        }

        // Relies on JPushConstants for whether location may be read in the background. A false
        // result stops the check.
        if (!JPushConstants.canGetLbsInBackGround(context)) {
            Logger.ww(logTag, decode(201, 230, 5858));
            return false;
        }

        // Location is also refused while CachePrefs reports notifications off.
        if (!CachePrefs.isNotifyOn(context)) {
            Logger.ww(logTag, decode(230, 252, 6559));
            return false;
        }

        try {
            // True if any one of the three decoded providers is enabled. A null manager gives
            // false without a call. The checks short-circuit left to right.
            return locationManager != null && (locationManager.isProviderEnabled(decode(252, 255, 8271)) || locationManager.isProviderEnabled(decode(255, 262, 276)) || locationManager.isProviderEnabled(decode(262, 269, 8061)));
        } catch (SecurityException e) {
            // On Android, isProviderEnabled can throw SecurityException and
            // IllegalArgumentException. Each is logged and mapped to false, as is any other
            // Throwable below.
            Logger.ww(logTag, decode(332, 388, 759));
            return false;
        } catch (IllegalArgumentException e) {
            Logger.ww(logTag, decode(293, 332, 8040));
            return false;
        } catch (Throwable throwable) {
            Logger.ww(logTag, decode(269, 293, 8450) + throwable);
            return false;
        }
    }
}
