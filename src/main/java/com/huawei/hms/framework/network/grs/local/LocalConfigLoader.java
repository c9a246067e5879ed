/*
 * Loads a TaskConfig from an application asset whose name joins the GrsApp brand with a fixed
 * suffix, and keeps it in a static field for later calls. The asset text is parsed as JSON: one
 * nested object supplies a service-name array, a route URL and an integer timeout. Calls are
 * serialized twice, by the synchronized static method and by the LOCK object, so only one thread
 * reads and parses at a time. Every literal string comes from decrypt, which XORs a slice of a
 * short table with a per-call key.
 */
package com.huawei.hms.framework.network.grs.local;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hms.framework.network.grs.report.TaskConfig;
import com.huawei.hms.framework.network.grs.utils.AssetReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Read configuration information from assets
 */
public class LocalConfigLoader {
    /**
     * The shared cache. It is read and written only inside the LOCK block, and it stays null until
     * one parse completes fully.
     */
    private static TaskConfig config;

    private static final Object LOCK = new Object();

    private static String TAG = decrypt(128, 129, 489);

    /**
     * Returns the cached config once one exists. A null return means the asset was missing, empty
     * or lacked a key, and nothing is cached, so the next call reads the asset again.
     */
    public static synchronized TaskConfig loadConfig(Context context) {
        synchronized (LOCK) {
            // Once a config is cached, later calls return it without touching the asset or the
            // JSON again.
            if (config != null) {
                return config;
            }
            String assetName = GrsApp.getInstance().getBrand(
                    decrypt(0, 1, 2834)) + decrypt(1, 27, 4864);
            String packages = AssetReader.readAsset(assetName, context);
            // TextUtils.isEmpty is true for both null and "", so a missing or unreadable asset
            // returns null and nothing is cached.
            if (TextUtils.isEmpty(packages)) {
                return null;
            }
            try {
                JSONObject glodObj = new JSONObject(packages).getJSONObject(decrypt(27, 37, 2992));
                JSONArray services = glodObj.getJSONArray(decrypt(37, 49, 7588));
                List<String> servicesT = null;
                // When the array is empty, servicesT stays null, so TaskConfig receives null
                // rather than an empty list.
                if (services != null && services.length() > 0) {
                    servicesT = new ArrayList<>();
                    for (int i = 0; i < services.length(); i++) {
                        servicesT.add(services.get(i).toString());
                    }
                }
                // The config is cached only after the URL and timeout are read, so a
                // JSONException leaves nothing cached and the next call reads the asset again.
                TaskConfig taskConfig = new TaskConfig();
                taskConfig.setServiceNames(servicesT);

                String reportUrl = glodObj.getString(decrypt(49, 71, 9473));
                taskConfig.setRouteUrl(reportUrl);
                int timeout = glodObj.getInt(decrypt(71, 88, 4483));
                taskConfig.setTimeout(timeout);
                config = taskConfig;
            } catch (JSONException e) {
                // The failure is logged with an anonymized message and nothing is thrown to the
                // caller. Control then falls through to the final return.
                Logger.w(TAG, decrypt(88, 128, 7081),
                        StringUtils.anonymizeMessage(e.getMessage()));
            }
        }
        // This returns the newly cached config on success. After a JSONException it returns null,
        // because config was null on entry to the lock and is assigned only on success.
        return config;
    }

    /**
     * Builds a string of end - start chars, each being encodedStrings[start + i] XOR keyResId cut
     * to 16 bits. For example, decrypt(128, 129, 489) gives a one-char string from the last table
     * entry. Callers must keep 0 <= start <= end <= table length, or array creation or indexing
     * throws.
     */
    private static String decrypt(int start, int end, int keyResId) {
        final short[] encodedStrings = { 2877, 4967, 4978, 4979, 4959, 4979, 4964, 4971, 4959, 4979, 4965, 4978, 4982, 4965,
                4978, 4959, 4963, 4975, 4974, 4966, 4969, 4967, 4910, 4970, 4979, 4975, 4974, 3031, 3010, 3011, 3055,
                3011, 3029, 3010, 3014, 3029, 3010, 7619, 7638, 7639, 7675, 7622, 7621, 7639, 7617, 7675, 7633, 7638,
                7624, 9574, 9587, 9586, 9566, 9584, 9588, 9572, 9587, 9592, 9566, 9572, 9583, 9573, 9585, 9582, 9576,
                9583, 9589, 9566, 9523, 9519, 9521, 4580, 4593, 4592, 4572, 4594, 4598, 4582, 4593, 4602, 4572, 4599,
                4586, 4590, 4582, 4588, 4598, 4599, 7118, 7116, 7133, 7150, 7131, 7130, 7162, 7116, 7131, 7135, 7116,
                7131, 7147, 7116, 7112, 7111, 7049, 7114, 7112, 7133, 7114, 7105, 7049, 7139, 7162, 7142, 7143, 7148,
                7121, 7114, 7116, 7129, 7133, 7104, 7110, 7111, 7059, 7049, 7052, 7130, 392, };

        char[] retBuffer = new char[end - start];

        for (int i = 0; i < (end - start); i++) {
            retBuffer[i] = (char) (encodedStrings[start + i] ^ keyResId);
        }

        return new String(retBuffer);
    }
}
