/*
 * Persists a small build-property record (type, name and version) as one JSON string in private
 * SharedPreferences, in a file named per app key. load reads and parses that string. When the
 * string is absent or unparsable, load writes fresh defaults back through save, so later loads
 * find a valid entry. save serializes the three fields and stores them with putString.
 */
package com.qiyukf.nimlib.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.build.BuildPropReader;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigStore {

    private static String decode(int start, int end, int radix) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++)result[i] = (char) (encodedStrings[start + i] ^ radix);
        return new String(result);
    }

    private static short[] encodedStrings = {7345,7301,7353,7350,7347,7359,7348,7342,7301,7355,7348,7342,7347,7337,7338,7355,7351,9490,9473,9494,9495,9485,9483,9482,289,296,377,8044,8043,8053,1569,1586,1573,1572,1598,1592,1593,8388,8397,8348,4868,4867,4893,2987,2975,2979,2988,2985,2981,2990,2996,2975,2977,2990,2996,2985,2995,2992,2977,2989,2541,2538,2542,2544,2535,2536,2556,2528,2508,2509,2501,2506,2500,2556,2550,2538};

    private static SharedPreferences preferences() {
        // The file name joins a fixed prefix with the current app key, so each app key gets its
        // own preference file.
        return NimClient.getAppContext().getSharedPreferences(decode(60,76,2467) + NimClient.getAppKey(), Context.MODE_PRIVATE);
    }

    private static void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences().edit();
        editor.putString(key, value);
        // apply queues the write to disk asynchronously, so callers do not wait for it.
        editor.apply();
    }

    public static BuildPropReader load() {
        BuildPropReader settings = new BuildPropReader();
        String json = preferences().getString(decode(0,17,7386), null);
        // A missing or empty entry means nothing was saved yet, so the default record is stored at
        // once and returned.
        if (TextUtils.isEmpty(json)) {
            save(settings);
            return settings;
        }
        try {
            JSONObject object = new JSONObject(json);
            // The opt getters return 0 or an empty string for missing fields instead of throwing.
            settings.setType(object.optInt(decode(17,24,9572)));
            settings.setName(object.optString(decode(24,27,332)));
            settings.setVersion(object.optString(decode(27,30,7961)));
        } catch (Exception e) {
            e.printStackTrace();
            save(settings);
        }
        return settings;
    }

    public static void save(BuildPropReader config) {
        // A null config is ignored and the stored entry is left unchanged.
        if (config == null) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put(decode(30,37,1623), config.getType());
            object.put(decode(37,40,8361), config.getName());
            object.put(decode(40,43,4977), config.getVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        ConfigStore.putString(decode(43,60,3008), json);
    }
}
