/*
 * Gathers package names for a statistics report, together with the GrsBaseInfo and Context it was
 * built with. getReportJson picks the data source. If no package has been added, it reports the
 * service names GrsSourceManager holds for the context's package; otherwise it reports the
 * collected names. Both paths build a one-key JSON object holding an array, and return "" when
 * there is nothing to report or the put fails.
 */
package com.huawei.hms.framework.network.grs.report;

import android.content.Context;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.config.GrsSourceManager;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Statistics information collector
 */
public class ReportCollector {

    private final GrsBaseInfo baseInfo;

    private final Context context;

    /**
     * A HashSet, so duplicate adds collapse into one entry. The JSON array follows the set's
     * iteration order, not the order of the adds, and getPackageNames hands out this same live
     * set.
     */
    private final Set<String> packageNames = new HashSet<>();

    /**
     * The context is not checked here. When no package has been added, getReportJson calls
     * context.getPackageName(), so a null context must not reach that path.
     */
    public ReportCollector(GrsBaseInfo baseInfo, Context context) {
        this.baseInfo = baseInfo;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Collect information
     */
    public void addPackage(String packageName) {
        packageNames.add(packageName);
    }

    public GrsBaseInfo getBaseInfo() {
        return baseInfo;
    }

    /**
     * Data in json format of each statistic item
     */
    public String getReportJson() {
        // An empty set selects the source-manager service names. Any added package switches the
        // report to the collected names only.
        if (0 == packageNames.size()) {
            return buildPackagesJson();
        }
        return buildReportJson();
    }

    private String buildPackagesJson() {
        Set<String> names = GrsSourceManager.getInstance(context.getPackageName()).getServiceNames();
        // An empty service set gives "" instead of an empty JSON object, so callers can treat ""
        // as nothing to send.
        if (names.isEmpty()) {
            return "";
        }

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (String item : names) {
            jsonArray.put(item);
        }
        try {
            json.put(decrypt(0, 8, 4767), jsonArray);
        } catch (JSONException e) {
            return "";
        }
        Logger.i(decrypt(8, 22, 2857), decrypt(22, 45, 3904), json.toString());
        return json.toString();
    }

    /**
     * For example, addPackage("a") twice and addPackage("b") once give an array with two entries.
     */
    private String buildReportJson() {
        String methodBuildReportJson = decrypt(45, 59, 3237);
        Logger.v(methodBuildReportJson, decrypt(59, 80, 1391));
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (String item : packageNames) {
            jsonArray.put(item);
        }
        try {
            json.put(decrypt(80, 88, 7461), jsonArray);
        } catch (JSONException e) {
            return "";
        }
        Logger.v(methodBuildReportJson, decrypt(88, 117, 1833), json.toString());
        return json.toString();
    }

    public Set<String> getPackageNames() {
        return packageNames;
    }

    /**
     * The same XOR scheme as the other loaders, with a table of its own. Each call slices a
     * distinct index range and uses its own key.
     */
    private static String decrypt(int start, int end, int keyResId) {
        final short[] encodedStrings = { 4844, 4858, 4845, 4841, 4854, 4860, 4858, 4844, 2926, 2907, 2906, 2939, 2892,
                2904, 2908, 2892, 2906, 2909, 2912, 2887, 2895, 2886, 3888, 3887, 3891, 3892, 3936, 3891, 3877, 3890,
                3894, 3881, 3875, 3877, 3936, 3884, 3881, 3891, 3892, 3936, 3881, 3891, 3962, 3941, 3891, 3298, 3287,
                3286, 3319, 3264, 3284, 3280, 3264, 3286, 3281, 3308, 3275, 3267, 3274, 1288, 1290, 1307, 1320, 1290,
                1280, 1286, 1311, 1340, 1290, 1309, 1305, 1286, 1292, 1290, 1359, 1290, 1281, 1307, 1290, 1309, 7510,
                7488, 7511, 7507, 7500, 7494, 7488, 7510, 1881, 1862, 1882, 1885, 1801, 1880, 1884, 1868, 1883, 1872,
                1801, 1882, 1868, 1883, 1887, 1856, 1866, 1868, 1801, 1861, 1856, 1882, 1885, 1801, 1856, 1882, 1811,
                1804, 1882, };

        char[] retBuffer = new char[end - start];

        for (int i = 0; i < (end - start); i++) {
            retBuffer[i] = (char) (encodedStrings[start + i] ^ keyResId);
        }

        return new String(retBuffer);
    }
}
