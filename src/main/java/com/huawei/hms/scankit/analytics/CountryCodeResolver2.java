/*
 * Works out a two-letter country code by trying up to three sources in a fixed order. It stops
 * when isCountryResolved finds a value other than a fixed marker. The sources are a static method
 * reached by reflection, the TelephonyManager network or SIM country, and a second reflective
 * call. countrySource records which path set the current value. Each source writes both fields
 * directly, so a later source overwrites an earlier one. The final code is upper-cased.
 */
package com.huawei.hms.scankit.analytics;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Objects;

public class CountryCodeResolver2 {
    private static short[] encoded = {3129, 3106, 3111, 3106, 3107, 3131, 3106, 3762, 3754, 3757, 3756, 3751, 4276, 4287,
            4270, 4269, 4277, 4264, 4273, 4261, 4281, 4277, 4271, 4276, 4270, 4264, 4259, 8677, 8679, 8694, 8657, 8683,
            8687, 8641, 8685, 8695, 8684, 8694, 8688, 8699, 8641, 8685, 8678, 8679, 8610, 8672, 8699, 8610, 8679, 8684,
            8675, 8672, 8686, 8679, 8652, 8679, 8694, 8693, 8685, 8688, 8681, 8622, 8610, 8673, 8685, 8695, 8684, 8694,
            8688, 8699, 8641, 8685, 8678, 8679, 8639, 379, 353, 357, 375, 363, 359, 381, 358, 380, 378, 369, 3852, 3854,
            3871, 3896, 3842, 3846, 3880, 3844, 3870, 3845, 3871, 3865, 3858, 3880, 3844, 3855, 3854, 3915, 3849, 3858,
            3915, 3845, 3844, 3871, 3915, 3854, 3845, 3850, 3849, 3847, 3854, 3877, 3854, 3871, 3868, 3844, 3865, 3840,
            3911, 3915, 3848, 3844, 3870, 3845, 3871, 3865, 3858, 3880, 3844, 3855, 3854, 3926, 3894, 3885, 3880, 3885,
            3884, 3892, 3885, 8313, 8309, 8308, 8302, 8319, 8290, 8302, 8250, 8311, 8303, 8297, 8302, 8250, 8312, 8319,
            8250, 8308, 8309, 8302, 8250, 8308, 8303, 8310, 8310, 8244, 8266, 8310, 8319, 8315, 8297, 8319, 8250, 8298,
            8296, 8309, 8300, 8307, 8318, 8319, 8250, 8315, 8298, 8298, 8253, 8297, 8250, 8281, 8309, 8308, 8302, 8319,
            8290, 8302, 7708, 7710, 7695, 7529, 7540, 7477, 7531, 7529, 7540, 7551, 7534, 7544, 7535, 7477, 7543, 7540,
            7544, 7546, 7543, 7550, 7477, 7529, 7550, 7548, 7538, 7540, 7541, 9400, 9399, 9405, 9387, 9398, 9392, 9405,
            9463, 9398, 9386, 9463, 9354, 9376, 9386, 9389, 9404, 9396, 9353, 9387, 9398, 9385, 9404, 9387, 9389, 9392,
            9404, 9386, 5929, 5938, 5943, 5938, 5939, 5931, 5938, 3859, 3856, 3868, 3870, 3859, 3866, 3840, 3862, 3857,
            3865, 3856, 6860, 6862, 6879, 6887, 6852, 6856, 6858, 6855, 6862, 6888, 6852, 6878, 6853, 6879, 6873, 6866,
            6888, 6852, 6863, 6862, 6806, 4330, 4327, 2119, 2132, 2143, 2133, 2142, 2115, 2126, 2130, 2142, 2116, 2143,
            2117, 2115, 2120, 9749, 9751, 9734, 8358, 8379, 8442, 8380, 8355, 8442, 8375, 8379, 8353, 8378, 8352, 8358,
            8365, 660, 667, 657, 647, 666, 668, 657, 731, 666, 646, 731, 678, 652, 646, 641, 656, 664, 677, 647, 666,
            645, 656, 647, 641, 668, 656, 646, 1886, 1861, 1856, 1861, 1860, 1884, 1861, 4854, 4852, 4837, 4807, 4852,
            4863, 4853, 4862, 4835, 4818, 4862, 4836, 4863, 4837, 4835, 4840, 4780, 9013, 8997, 4296, 4293, 6709, 6702,
            6699, 6702, 6703, 6711, 6702, 1131};
    private static String fallback = decode(385, 386, 1027);
    private String countryCode;
    private String countrySource;

    // Rebuilds a string stored as XOR-masked chars in the table above.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public CountryCodeResolver2(Context context, boolean isGmsAvailable) {
        // Both fields start from the same fixed string before any source is tried.
        this.countryCode = countrySource = decode(0, 7, 3180);
        this.resolveCountry(context, isGmsAvailable);
        // Locale.ENGLISH keeps the upper-casing independent of the device locale, for example
        // Turkish dotless i.
        this.countryCode = countryCode.toUpperCase(Locale.ENGLISH);
    }

    /**
     * Calls a static method that takes two String arguments, passing the key and the default. It
     * returns the default when any name is empty or when reflection throws a checked exception. A
     * RuntimeException is rethrown and ends up in resolveCountry's catch.
     */
    private static String invokeStringMethod(String methodName, String arg0, String className, String defaultValue) {
        if (!TextUtils.isEmpty(methodName) && !TextUtils.isEmpty(arg0) && !TextUtils.isEmpty(className)) {
            try {
                Class<?> c = Class.forName(className);
                Method method = c.getMethod(methodName, String.class, String.class);
                return (String) method.invoke(c, arg0, defaultValue);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ignored) {
            }
        }
        return defaultValue;
    }

    private void readTelephonyCountry(Context context, boolean isGmsAvailable) {
        TelephonyManager telephonyManager =
                (TelephonyManager)context.getApplicationContext().
                        getSystemService(decode(7, 12, 3778));
        if (telephonyManager != null) {
            // Phone type 2 is TelephonyManager.PHONE_TYPE_CDMA. The network country is used only
            // when the flag is set and the phone is not CDMA; otherwise the SIM country is used.
            if (isGmsAvailable && telephonyManager.getPhoneType() != 2) {
                this.countryCode = telephonyManager.getNetworkCountryIso();
                this.countrySource = decode(12, 27, 4346);
                new StringBuilder(decode(27, 75, 8578)).append(this.countryCode);
            } else {
                this.countryCode = telephonyManager.getSimCountryIso();
                this.countrySource = decode(75, 86, 296);
                new StringBuilder(decode(86, 138, 3947)).append(this.countryCode);
            }
        }

        // Runs even when no TelephonyManager was returned, so a null or malformed value is still
        // replaced.
        this.normalizeCountry();
    }

    private void normalizeCountry() {
        // A null value, or one not exactly two chars long such as "usa", is replaced by a fixed
        // string, and the source is set to match.
        if (this.countryCode == null || this.countryCode.length() != 2) {
            this.countryCode = decode(138, 145, 3939);
            this.countrySource = this.countryCode;
        }
    }

    private void resolveCountry(Context context, boolean isGmsAvailable) {
        // Runs outside the try, so a null context escapes the constructor as a
        // NullPointerException.
        Objects.requireNonNull(context, decode(145, 198, 8218));
        try {
            this.readReflectiveCountry();
            if (this.isCountryResolved()) {
                return;
            }

            this.readTelephonyCountry(context, isGmsAvailable);
            if (this.isCountryResolved()) {
                return;
            }

            this.readSystemCountry();
            // The result of the last check is ignored, so whatever readSystemCountry leaves is
            // kept.
            this.isCountryResolved();
        } catch (Exception ignored) {
        }

    }

    private void readSystemCountry() {
        String methodName = decode(198, 201, 7803);
        String key = decode(201, 225, 7451);
        String className = decode(225, 252, 9433);
        String defaultValue = decode(252, 259, 6012);
        this.countryCode = invokeStringMethod(methodName, key, className, defaultValue);
        this.countrySource = decode(259, 270, 3935);
        new StringBuilder(decode(270, 291, 6827)).append(this.countryCode);
        // A value is kept only if it matches a fixed two-char string, ignoring case. Anything
        // else, including null, makes both fields the default.
        if (!decode(291, 293, 4233).equalsIgnoreCase(this.countryCode)) {
            this.countrySource = this.countryCode = defaultValue;
        }
    }

    private void readReflectiveCountry() {
        this.countrySource = decode(293, 307, 2065);
        String methodName = decode(307, 310, 9842);
        String key = decode(310, 323, 8404);
        String className = decode(323, 350, 757);
        String defaultValue = decode(350, 357, 1803);
        this.countryCode = invokeStringMethod(methodName, key, className, defaultValue);
        new StringBuilder(decode(357, 374, 4753)).append(this.countryCode);
        // The reverse rule applies here: a match with either of two fixed strings is replaced by
        // the default, and any other value goes through normalizeCountry.
        if (!decode(374, 376, 9040).equalsIgnoreCase(this.countryCode)
                && !decode(376, 378, 4260).equalsIgnoreCase(this.countryCode)) {
            this.normalizeCountry();
        } else {
            this.countrySource = this.countryCode = defaultValue;
        }
    }

    private boolean isCountryResolved() {
        // Uses a case-sensitive comparison against the marker.
        return !decode(378, 385, 6752).equals(this.countryCode);
    }

    public String getCountryCode() {
        return this.countryCode;
    }
}
