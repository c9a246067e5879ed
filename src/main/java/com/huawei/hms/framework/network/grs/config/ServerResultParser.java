/*
 * Parses JSON text into state inherited from LocalConfigLoader. loadFromBundle stores a version on
 * a fresh GrsLocalConfig and passes an optional nested array to parseServiceConfigs. loadFromCache
 * rebuilds countryGroups from a group array, and loadFromNetwork delegates to loadServiceConfigs.
 * The two parsing methods shown return 0 on success and -1 on failure, catching and logging
 * JSONException rather than throwing. Each replaces its target object before parsing, so a failed
 * call leaves a new, partly filled object behind.
 */
package com.huawei.hms.framework.network.grs.config;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerResultParser extends LocalConfigLoader {
    /**
     * Marks the parser as loaded when {@code a} accepts the given name, or a built-in default name when it is empty.
     *
     * @param context
     *     A context.
     * @param appPackageName
     *     The name to check; a default one is used when it is empty.
     * @param isParseJsonWithGson
     *     Stored in {@code d}.
     */
    public ServerResultParser(Context context, String appPackageName, boolean isParseJsonWithGson) {
        this.cacheEnabled = isParseJsonWithGson;
        String resolvedName = appPackageName;
        // A null or empty name is replaced by the default decoded from body[0,32).
        if (TextUtils.isEmpty(appPackageName)) {
            resolvedName = stringBuilder(body,0,32,1965);
        }
        // loaded is set only when checkAppService returns 0. Any other result leaves it at its
        // inherited initial value.
        if (0 == checkAppService(resolvedName, context)) {
            this.loaded = true;
        }
    }

    /**
     * Creates a parser with the given loaded state.
     *
     * @param isLoaded
     *     Stored in {@code c}.
     * @param isParseJsonWithGson
     *     Stored in {@code d}.
     */
    public ServerResultParser(boolean isLoaded, boolean isParseJsonWithGson) {
        this.cacheEnabled = isParseJsonWithGson;
        this.loaded = isLoaded;
    }

    // Reads the first entry of the top-level array; returns 0 when its required array is not empty.
    @Override
    public int loadFromBundle(String localConfigStr) {
        // Stays -1 unless every step up to the nested-array check succeeds.
        int result = -1;
        String NESTED_KEY = stringBuilder(body,32,46,8391);
        String version;
        // Replaced before parsing, so after a failure config may hold only a version.
        config = new com.huawei.hms.framework.network.grs.local.model.GrsLocalConfig();
        try {
            JSONObject jobj = new JSONObject(localConfigStr);
            // A missing key, a non-array value, or an empty array at the next line throws
            // JSONException, which the catch turns into -1.
            JSONArray jarr = jobj.getJSONArray(stringBuilder(body,46,58,8907));
            JSONObject json = jarr.getJSONObject(0);
            version = json.getString(stringBuilder(body,58,62,6864));
            config.setVersion(version);
            JSONArray serviceJsonArray = json.getJSONArray(stringBuilder(body,62,70,8762));

            // An empty required array returns -1, but only after the version has already been
            // stored. Its entries are not read here.
            if (serviceJsonArray == null || serviceJsonArray.length() == 0) {
                return result;
            }
            // The nested array is optional; without it the call still returns 0.
            if (json.has(NESTED_KEY)) {
                parseServiceConfigs(json.getJSONArray(NESTED_KEY));
            }
            result = 0;
        } catch (JSONException je) {
            // The exception message goes through StringUtils.anonymizeMessage before it is logged.
            Logger.w(stringBuilder(body,70,84,7221), stringBuilder(body,84,134,8679), StringUtils.anonymizeMessage(je.getMessage()));
            result = -1;
        }
        return result;
    }

    // Fills b with one entry per element of the group array; fails when an element has no values.
    @Override
    public int loadFromCache(String cacheContent) {
        String FALLBACK_ITEMS_KEY = stringBuilder(body,134,143,3271);
        String ITEMS_KEY = stringBuilder(body,143,159,2949);
        String FALLBACK_ARRAY_KEY = stringBuilder(body,159,172,4026);
        String ARRAY_KEY = stringBuilder(body,172,191,6956);
        String LOG_TAG = stringBuilder(body,191,205,1742);

        // Reset first. An early return keeps any groups already added.
        countryGroups = new ArrayList<>(16);
        JSONArray serviceArray = null;
        int result = -1;

        JSONObject serviceObj;
        try {
            serviceObj = new JSONObject(cacheContent);

            // The primary key wins when both keys exist. With neither, an error is logged and the
            // null check below returns -1.
            if (serviceObj.has(ARRAY_KEY)) {
                serviceArray = serviceObj.getJSONArray(ARRAY_KEY);
            } else if (serviceObj.has(FALLBACK_ARRAY_KEY)) {
                serviceArray = serviceObj.getJSONArray(FALLBACK_ARRAY_KEY);
            } else {
                Logger.e(LOG_TAG, stringBuilder(body,205,291,7219));
            }

            if (serviceArray == null) {
                return result;
            }

            // An empty group array counts as success and leaves countryGroups empty.
            if (serviceArray.length() == 0) {
                return 0;
            }
            // Example: two well-formed groups add two CountryGroup entries and the method returns
            // 0.
            for (int i = 0; i < serviceArray.length(); i++) {
                JSONObject service = serviceArray.getJSONObject(i);
                com.huawei.hms.framework.network.grs.local.model.CountryGroup cg = new com.huawei.hms.framework.network.grs.local.model.CountryGroup();
                // Each group needs three string fields. A missing one throws JSONException and
                // aborts the whole load with -1.
                cg.setId(service.getString(stringBuilder(body,291,293,4886)));
                cg.setName(service.getString(stringBuilder(body,293,297,7688)));
                cg.setDescription(service.getString(stringBuilder(body,297,308,242)));

                JSONArray countryArray = null;
                // The same primary-then-fallback key preference applies to each group's items
                // array.
                if (service.has(ITEMS_KEY)) {
                    countryArray = service.getJSONArray(ITEMS_KEY);
                } else if (service.has(FALLBACK_ITEMS_KEY)) {
                    countryArray = service.getJSONArray(FALLBACK_ITEMS_KEY);
                } else {
                    Logger.w(LOG_TAG, stringBuilder(body,308,372,6380));
                }

                Set<String> codeSet = new HashSet<String>(16);
                // A group with no items, or an empty items array, aborts the entire load with -1
                // rather than skipping that group. Groups parsed before it stay in countryGroups.
                if (countryArray == null || countryArray.length() == 0) {
                    return result;
                }
                // Duplicates collapse in the set, so items a, a, b give two entries. Elements must
                // be strings for the cast to succeed.
                for (int j = 0; j < countryArray.length(); j++) {
                    codeSet.add((String) countryArray.get(j));
                }
                cg.setCountries(codeSet);
                countryGroups.add(cg);
            }
        } catch (JSONException je) {
            Logger.w(LOG_TAG, stringBuilder(body,372,427,8785), StringUtils.anonymizeMessage(je.getMessage()));
            result = -1;
            return result;
        }
        return 0;
    }

    @Override
    public int loadFromNetwork(String serverConfigStr) {
        // Parsing of this input is left entirely to the inherited loadServiceConfigs.
        return loadServiceConfigs(serverConfigStr);
    }
    /**
     * Shared table for every key, tag and message in this class; each call site picks its own
     * slice and key.
     */
    private static short[] body = new short[]{1994,2015,2014,2034,1996,2013,2013,2034,1994,1985,1986,1999,1996,1985,2034,2015,1986,2008,2009,1992,2034,1998,1986,1987,1995,1988,1994,1923,1991,2014,1986,1987,8356,8370,8372,8371,8360,8362,8372,8354,8373,8369,8366,8356,8354,8372,8874,8891,8891,8871,8866,8872,8874,8895,8866,8868,8869,8888,6846,6833,6845,6837,8777,8799,8776,8780,8787,8793,8799,8777,7289,7258,7254,7252,7257,7288,7252,7259,7252,7250,7248,7239,7267,7175,8599,8582,8597,8596,8578,8647,8582,8599,8599,8581,8578,8582,8585,8647,8577,8582,8590,8587,8578,8579,8647,8586,8582,8606,8581,8578,8647,8589,8596,8584,8585,8647,8596,8595,8606,8587,8578,8647,8590,8596,8647,8592,8597,8584,8585,8576,8649,8647,8642,8596,3236,3240,3250,3241,3251,3253,3246,3234,3252,3046,3050,3056,3051,3057,3063,3052,3040,3062,3018,3063,3012,3063,3040,3044,3062,4057,4053,4047,4052,4046,4040,4035,4093,4040,4053,4047,4042,4041,6991,6979,7001,6978,7000,7006,6997,7011,7006,7021,7006,6985,6989,7019,7006,6979,7001,7004,7007,1666,1697,1709,1711,1698,1667,1711,1696,1711,1705,1707,1724,1688,1788,7262,7250,7242,7249,7254,7187,7263,7260,7248,7250,7263,7187,7248,7260,7261,7253,7258,7252,7187,7257,7232,7260,7261,7187,7258,7232,7187,7236,7233,7260,7261,7252,7187,7249,7254,7248,7250,7238,7232,7254,7187,7239,7259,7254,7187,7255,7254,7253,7250,7238,7263,7239,7187,7248,7260,7238,7261,7239,7233,7242,7292,7233,7282,7233,7254,7250,7284,7233,7260,7238,7235,7232,7187,7258,7232,7261,7188,7239,7187,7248,7260,7261,7253,7258,7252,7197,4991,4978,7782,7785,7781,7789,150,151,129,145,128,155,130,134,155,157,156,6287,6297,6302,6302,6281,6274,6296,6348,6287,6275,6297,6274,6296,6302,6293,6348,6275,6302,6348,6285,6302,6281,6285,6348,6283,6302,6275,6297,6300,6348,6276,6285,6303,6348,6274,6275,6296,6348,6287,6275,6274,6282,6277,6283,6348,6287,6275,6297,6274,6296,6302,6277,6281,6303,6348,6275,6302,6348,6285,6302,6281,6285,6303,6338,8737,8752,8739,8738,8756,8817,8754,8766,8740,8767,8741,8739,8744,8758,8739,8766,8740,8737,8817,8759,8752,8760,8765,8756,8757,8817,8764,8752,8744,8755,8756,8817,8763,8738,8766,8767,8817,8738,8741,8744,8765,8756,8817,8760,8738,8817,8742,8739,8766,8767,8758,8831,8817,8820,8738};
    // Decodes table[start..end) with the given XOR key.
    private static String stringBuilder(short[] table,int start,int end,int key){
        // Needs start <= end <= table.length. A reversed range throws NegativeArraySizeException,
        // and an end past the table throws ArrayIndexOutOfBoundsException.
        char[] temp = new char[end-start];
        for(int i=0;i<end-start;i++){
            temp[i] = (char) ((table[start+i]) ^ key);
        }
        return new String(temp);
    }
}
