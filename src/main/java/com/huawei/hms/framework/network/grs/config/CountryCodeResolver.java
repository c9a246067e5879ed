/*
 * Resolves a country code from a mode string whose keys are listed in priority order.
 * getCountryCode first handles an empty mode and two fixed whole-mode values. It then walks the
 * split tokens and returns the first usable result: one of GrsBaseInfo's three country fields, or
 * the value from a GrsServerAddressFetcher call. All text constants are built by stringBuilder
 * from the static short tables.
 */
package com.huawei.hms.framework.network.grs.config;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class CountryCodeResolver {
    /**
     * Every literal in this class is a slice of this table with its own key. Slices such as
     * [12,19) are decoded again on each comparison.
     */
    private static short[] body = new short[]{1035,5418,5436,5419,5382,5434,5430,5420,5431,5421,5419,5408,4477,4454,4451,4454,4455,4479,4454,3971,3989,3986,3986,3973,3982,3988,4032,3986,3983,3989,3988,3973,4031,3970,3993,4032,3977,3987,4032,3987,3973,3986,4003,3983,3989,3982,3988,3986,3993,4032,3969,3982,3972,4032,3986,3983,3989,3988,3973,3986,4003,3983,3989,3982,3988,3986,3993,4032,3977,3987,4058,4032,6372,6387,6385,6345,6389,6393,6371,6392,6370,6372,6383,8884,8866,8869,8869,8882,8889,8867,8951,8869,8888,8866,8867,8882,8840,8885,8878,8951,8894,8868,8951,8869,8882,8880,8852,8888,8866,8889,8867,8869,8878,8951,8886,8889,8883,8951,8869,8888,8866,8867,8882,8869,8852,8888,8866,8889,8867,8869,8878,8951,8894,8868,8941,8951,6347,6353,6353,6359,6343,6397,6337,6349,6359,6348,6358,6352,6363,883,869,866,866,885,894,868,816,866,895,869,868,885,847,882,873,816,889,867,816,889,867,867,869,885,851,895,869,894,868,866,873,816,881,894,884,816,866,895,869,868,885,866,851,895,869,894,868,866,873,816,889,867,810,816,3060,3062,3068,3020,3066,3043,3409,3399,3392,3392,3415,3420,3398,3346,3392,3421,3399,3398,3415,3437,3408,3403,3346,3419,3393,3346,3413,3415,3421,3437,3419,3394,3346,3411,3420,3414,3346,3392,3421,3399,3398,3415,3392,3441,3421,3399,3420,3398,3392,3403,3346,3419,3393,3336,3346,8776,8789,8783,8782,8799,8824,8771,8730,8791,8783,8777,8782,8730,8792,8799,8730,8788,8789,8782,8730,8799,8791,8778,8782,8771,8730,8777,8782,8776,8787,8788,8797,8730,8789,8776,8730,8788,8783,8790,8790,8724,5834,5835,5883,5846,5835,5841,5840,5825,8328,8339,8350,8338,8339,8345,8340,8329,8340,8338,8339,8348,8337,9806,9811,9801,9800,9817,9854,9797,9756,9817,9805,9801,9821,9808,9807,9756,9842,9843,9827,9838,9843,9833,9832,9849,9827,9836,9843,9840,9845,9855,9829,1966,1967,1951,1970,1967,1973,1972,1957,1951,1955,1967,1973,1966,1972,1970,1977,2150};

    /**
     * Log tag
     */
    private static String TAG = stringBuilder(body,367,368,2051);

    /**
     * The four slices [0,11), [11,22), [22,35) and [35,41) cover all 41 entries, and each is
     * decoded with a different key.
     */
    private static short[] keysBody = new short[]{4576,4598,4577,4556,4592,4604,4582,4605,4583,4577,4586,6244,6259,6257,6217,6261,6265,6243,6264,6242,6244,6255,6181,6207,6207,6201,6185,6163,6191,6179,6201,6178,6200,6206,6197,6391,6389,6399,6351,6393,6368};

    /**
     * Keys accepted in the mode string.
     */
    public static final Set<String> supportedKeys = Collections.unmodifiableSet(new HashSet<String>(16) {{
        // The anonymous HashSet fills itself in its initializer and is then wrapped read-only. Any
        // add or remove on supportedKeys throws UnsupportedOperationException.
        add(stringBuilder(keysBody,0,11,4499));
        add(stringBuilder(keysBody,11,22,6166));
        add(stringBuilder(keysBody,22,35,6220));
        add(stringBuilder(keysBody,35,41,6288));
    }});

    /**
     * Picks a country from {@code grsBaseInfo}, or from the server, by the keys listed in {@code countryCodeMode}.
     * Returns null for an empty mode and an empty string when no key yields a country.
     */
    public static String getCountryCode(Context context, com.huawei.hms.framework.network.grs.cache.GrsCacheManager grsCacheManager,
        String countryCodeMode, GrsBaseInfo grsBaseInfo, boolean checkCache) {
        // Null or empty gives null, which differs from the empty string returned when tokens exist
        // but none resolves.
        if (TextUtils.isEmpty(countryCodeMode)) {
            Logger.w(TAG, stringBuilder(body,259,300,8762));
            return null;
        }
        // These two whole-mode values return a fixed decoded string without reading grsBaseInfo.
        // That is why grsBaseInfo may be null only on this path and the one above.
        if (stringBuilder(body,300,308,5796).equals(countryCodeMode) || stringBuilder(body,308,321,8445).equals(countryCodeMode)) {
            Logger.v(TAG, stringBuilder(body,321,351,9788));
            return stringBuilder(body,351,367,1984);
        }

        String mSerCountry = grsBaseInfo.getSerCountry();
        String mRegCountry = grsBaseInfo.getRegCountry();
        String mIssueCountry = grsBaseInfo.getIssueCountry();
        // String.split treats the decoded separator as a regular expression. A mode without it
        // yields one token, and trailing empty tokens are dropped.
        String[] countryCodes = countryCodeMode.split(stringBuilder(body,0,1,1077));

        // Tokens are tried in order and the first one that resolves wins. Example: with tokens
        // t1,t2, where t1 names a field that is empty, t1 falls through every branch and t2 is
        // tried next. Unsupported tokens are skipped.
        for (String country : countryCodes) {
            if (supportedKeys.contains(country.trim())) {
                // A field is usable only if it is non-empty and differs from the body[12,19)
                // literal. Otherwise the remaining else-if tests run on the same token.
                if (stringBuilder(body,1,12,5465).equals(country.trim()) && !TextUtils.isEmpty(mSerCountry)
                    && !stringBuilder(body,12,19,4392).equals(mSerCountry)) {
                    Logger.i(TAG, stringBuilder(body,19,72,4064) + mSerCountry);
                    return mSerCountry;
                } else if (stringBuilder(body,72,83,6294).equals(country.trim()) && !TextUtils.isEmpty(mRegCountry)
                    && !stringBuilder(body,12,19,4392).equals(mRegCountry)) {
                    Logger.i(TAG, stringBuilder(body,83,136,8919) + mRegCountry);
                    return mRegCountry;
                } else if (stringBuilder(body,136,149,6306).equals(country.trim()) && !TextUtils.isEmpty(mIssueCountry)
                    && !stringBuilder(body,12,19,4392).equals(mIssueCountry)) {
                    Logger.i(TAG, stringBuilder(body,149,204,784) + mIssueCountry);
                    return mIssueCountry;
                } else if (stringBuilder(body,204,210,2963).equals(country.trim())) {
                    // Nothing checks this value: whatever getServerUrl returns, even null or
                    // empty, is logged and returned, ending the search.
                    mSerCountry = new com.huawei.hms.framework.network.grs.request.GrsServerAddressFetcher(context, grsCacheManager, grsBaseInfo).getServerUrl(checkCache);
                    Logger.i(TAG, stringBuilder(body,210,259,3378) + mSerCountry);
                    return mSerCountry;
                }
            }
        }
        return "";
    }
    // Decodes table[start..end) with the given XOR key.
    private static String stringBuilder(short[] table,int start,int end,int key){
        // Needs start <= end <= table.length. A reversed range throws NegativeArraySizeException,
        // and an end past the table throws ArrayIndexOutOfBoundsException.
        char[] temp = new char[end-start];
        for(int i=0;i<end-start;i++){
            // The XOR result is narrowed to char, keeping its low 16 bits; for example 0x0100 ^
            // 0x0141 gives 0x0041.
            temp[i] = (char) ((table[start+i]) ^ key);
        }
        return new String(temp);
    }
}
