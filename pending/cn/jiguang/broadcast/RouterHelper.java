/*
 * Sends configuration and reporting requests through ReportBuilder, turns each JSON reply into a
 * result Bundle holding an integer code and a message, and keeps a background sync of the app key,
 * tags and aliases. Public request methods first check the stored app key with validateKey, call
 * one ReportBuilder method and parse its reply; several then call refreshSync, which clears
 * syncInProgress and schedules doSync through syncIfDue. doSync sends any JSON queued by
 * loadConfigFromBundle, stores the server interval and a timestamp, and writes the returned data
 * to ConfigPrefs, CacheStore and ReportStorage. Some request methods and doSync share the class
 * monitor, while pendingLock guards only the queued JSON.
 */
package cn.jiguang.broadcast;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.device.StringUtils2;
import cn.jiguang.dispatch.ActionDispatcher;
import cn.jiguang.json.JsonEntry;
import cn.jiguang.report2.ConfigPrefs;
import cn.jiguang.log.Logger2;
import cn.jiguang.report2.ReportBuilder;
import cn.jiguang.report2.ReportStorage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouterHelper {
    /**
     * Set to true by doSync after a reply with code 0 or 4001 and cleared only by refreshSync;
     * while it is true, syncIfDue and doSync return without building a report, so even forced
     * syncs stop until refreshSync runs.
     */
    private static boolean syncInProgress;
    /**
     * JSON passed in by loadConfigFromBundle and waiting to be sent with the next doSync report;
     * null when nothing is queued.
     */
    private static JSONObject pendingServerData;
    /**
     * Separate from the class monitor, so loadConfigFromBundle can queue data without waiting
     * while a synchronized doSync is running.
     */
    private static final Object pendingLock = new Object();

    /**
     * Requires a non-empty stored app key, then delegates to requestWithExtras; because it holds
     * the class monitor, it cannot overlap doSync or the other synchronized requests.
     */
    public static synchronized Bundle requestWithCache(Context ctx, JSONObject payload) {
        String appKey = ConfigPrefs.getString7(ctx);
        Bundle errorResult = validateKey(ctx, appKey);
        if (errorResult != null) return errorResult;
        return requestWithExtras(ctx, appKey, payload);
    }

    /**
     * Checks run in a fixed order: device id, then app key, then a non-empty payload. The first
     * failure returns a Bundle with code -1 and a message, and only a validateKey failure also
     * starts a forced sync.
     */
    public static synchronized Bundle requestWithConfig(Context ctx, JSONObject payload) {
        String appKey = ConfigPrefs.getString7(ctx);
        String deviceId = DeviceUtils.getDeviceId(ctx);
        if (TextUtils.isEmpty(deviceId)) {
            Logger2.error(decode(237,248,6562), decode(248,268,5015));
            Bundle result = new Bundle();
            result.putInt(decode(268,272,9319), -1);
            result.putString(decode(272,275,8256), decode(275,305,2913));
            return result;
        }
        Bundle errorResult = validateKey(ctx, appKey);
        if (errorResult != null) return errorResult;
        // An empty object such as {} has length 0 and is rejected before any report is built.
        if (payload.length() == 0) {
            Logger2.error(decode(305,316,9695), decode(316,341,1268));
            Bundle result = new Bundle();
            result.putInt(decode(341,345,5824), -1);
            result.putString(decode(345,348,7373), decode(348,366,6805));
            return result;
        }
        return handleUpdateResponse(ctx, appKey, deviceId, payload);
    }

    /**
     * Copies the reply's code into the result, and a non-zero code adds the server's message or a
     * fixed fallback. A parse failure or a missing code gives -1 with the exception message. An
     * exception thrown by buildArrayReport itself is outside the try and reaches the caller, and
     * unlike the other request methods this one never calls refreshSync.
     */
    private static synchronized Bundle requestWithExtras(Context ctx, String appKey, JSONObject payload) {
        Bundle outData = new Bundle();
        String jsonResult = ReportBuilder.buildArrayReport(ctx, appKey, payload);
        try {
            JSONObject resp = new JSONObject(jsonResult);
            String key = decode(523,527,3463);
            int code = resp.getInt(key);
            String msgKey = decode(527,531,533);
            outData.putInt(msgKey, code);
            if (code != 0) {
                Logger2.error(decode(531,542,8534), decode(542,553,9478) + resp);
                outData.putString(decode(553,556,1713), resp.optString(decode(556,559,7733), decode(559,572,7190)));
            }
        } catch (Throwable t) {
            Logger2.info(decode(572,583,6692), decode(583,594,6093) + jsonResult + decode(594,595,6718), t);
            outData.putInt(decode(595,599,7072), -1);
            outData.putString(decode(599,602,2154), t.getMessage());
        }
        return outData;
    }

    /**
     * Declared to return Object, but each path returns a Bundle: either the validateKey error or a
     * code and message parsed from the reply.
     */
    public static Object requestSingle(Context ctx, String payload) {
        String appKey = ConfigPrefs.getString7(ctx);
        Bundle errorResult = validateKey(ctx, appKey);
        if (errorResult != null) return errorResult;
        Bundle outData = new Bundle();
        String jsonResult = ReportBuilder.buildReport(ctx, appKey, payload);
        try {
            JSONObject resp = new JSONObject(jsonResult);
            int code = resp.getInt(decode(627,631,2317));
            outData.putInt(decode(627,631,2317), code);
            if (code == 0) {
                // a successful response must carry a data object
                resp.getJSONObject(decode(634,638,2785));
                // Reached only when the data object exists; otherwise getJSONObject throws and the
                // catch turns the result into code -1.
                outData.putString(decode(631,634,6154), decode(638,648,2104));
            } else {
                Logger2.error(decode(616,627,835), decode(602,616,8203) + resp);
                outData.putString(decode(631,634,6154), resp.optString(decode(631,634,6154), decode(648,661,2966)));
            }
            // Runs after any reply that parsed, whether it reports success or an error, so the
            // next sync is forced; a parse failure jumps to the catch and skips it.
            refreshSync(ctx);
        } catch (Throwable t) {
            Logger2.info(decode(616,627,835), decode(602,616,8203) + jsonResult + decode(661,662,7952), t);
            outData.putInt(decode(627,631,2317), -1);
            outData.putString(decode(631,634,6154), t.getMessage());
        }
        return outData;
    }

    /**
     * Follows the same pattern as requestSingle with a usage report. The message is picked in
     * either branch and stored once afterwards, and a success reply without a data object ends in
     * the catch with code -1.
     */
    public static Bundle requestWithPayload(Context ctx, String tag, JSONObject payload) {
        String appKey = ConfigPrefs.getString7(ctx);
        Bundle errorResult = validateKey(ctx, appKey);
        if (errorResult != null) return errorResult;
        Bundle outData = new Bundle();
        String jsonResult = ReportBuilder.buildUsageReport(ctx, appKey, tag, payload);
        try {
            JSONObject resp = new JSONObject(jsonResult);
            int code = resp.getInt(decode(202,206,4410));
            outData.putInt(decode(202,206,4410), code);
            String msg;
            if (code == 0) {
                // a successful response must carry a data object
                resp.getJSONObject(decode(209,213,4488));
                msg = decode(213,223,5412);
            } else {
                Logger2.error(decode(191,202,5234), decode(179,191,2374) + resp);
                msg = resp.optString(decode(206,209,2681), decode(223,236,4401));
            }
            outData.putString(decode(206,209,2681), msg);
            refreshSync(ctx);
        } catch (Throwable t) {
            Logger2.info(decode(191,202,5234), decode(179,191,2374) + jsonResult + decode(236,237,8753), t);
            outData.putInt(decode(202,206,4410), -1);
            outData.putString(decode(206,209,2681), t.getMessage());
        }
        return outData;
    }

    /**
     * On code 0 the whole raw reply string becomes the message, so the caller receives the full
     * JSON. No data object is required here and no refreshSync follows.
     */
    public static Bundle fetchBundleByType(Context ctx, int sceneId, JSONObject payload) {
        String appKey = ConfigPrefs.getString7(ctx);
        Bundle errorResult = validateKey(ctx, appKey);
        if (errorResult != null) return errorResult;
        Bundle outData = new Bundle();
        String jsonResult = ReportBuilder.buildReportByType(ctx, sceneId, appKey);
        try {
            JSONObject resp = new JSONObject(jsonResult);
            int code = resp.getInt(decode(20,24,6183));
            outData.putInt(decode(20,24,6183), code);
            if (code == 0) {
                outData.putString(decode(24,27,1260), jsonResult);
            } else {
                Logger2.error(decode(9,20,1732), decode(0,9,498) + resp);
                outData.putString(decode(24,27,1260), resp.optString(decode(24,27,1260), decode(27,40,215)));
            }
        } catch (Throwable t) {
            Logger2.info(decode(9,20,1732), decode(0,9,498) + jsonResult + decode(40,41,2784), t);
            outData.putInt(decode(20,24,6183), -1);
            outData.putString(decode(24,27,1260), t.getMessage());
        }
        return outData;
    }

    /**
     * Queues server-pushed JSON for the next doSync. A null bundle, a missing or blank value, or
     * text that is not valid JSON leaves any earlier queued object in place; valid JSON replaces
     * it, so only the latest object is sent.
     */
    public static void loadConfigFromBundle(Bundle data) {
        if (data == null) return;
        String raw = data.getString(decode(446,460,7904), "");
        Logger2.debug(decode(480,491,5486), decode(460,480,4964) + raw);
        if (!StringUtils2.isBlank(raw)) {
            try {
                JSONObject parsed = new JSONObject(raw);
                synchronized (pendingLock) {
                    pendingServerData = parsed;
                }
            } catch (JSONException e) {
                new StringBuilder().append(decode(491,523,8035)).append(e);
            }
        }
    }

    /**
     * Unlike the other request methods, building the report is inside the try here, so an
     * exception from buildEventReport also becomes code -1.
     */
    private static synchronized Bundle handleUpdateResponse(Context ctx, String appKey, String deviceId, JSONObject payload) {
        Bundle outData = new Bundle();
        try {
            String jsonResult = ReportBuilder.buildEventReport(ctx, appKey, deviceId, payload);
            JSONObject resp = new JSONObject(jsonResult);
            int code = resp.getInt(decode(41,45,7683));
            outData.putInt(decode(45,49,2803), code);
            if (code == 0) {
                JSONObject data = resp.getJSONObject(decode(49,53,1601));
                // getString throws if either field is absent, which sends the call to the catch
                // before any preference is written.
                String newKey = data.getString(decode(53,57,359));
                String newId = data.getString(decode(57,62,1253));
                int reset = data.optInt(decode(62,67,7509), 0);
                // A key is stored only when it is non-empty and differs from one fixed decoded
                // constant.
                if (!TextUtils.isEmpty(newKey) && !decode(67,71,5843).equals(newKey)) {
                    Logger2.debug(decode(71,82,9465), decode(82,103,6923) + newKey);
                    ConfigPrefs.setString(ctx, newKey);
                    ConfigPrefs.setString2(ctx, newId);
                    // When the returned key differs from the key the request used, both stored
                    // versions drop to 0, both stored lists become an empty JSON array, and
                    // refreshSync forces a full sync. For example, request key A with reply key B
                    // resets everything, while reply key A leaves it intact.
                    if (!newKey.equals(appKey)) {
                        ConfigPrefs.setLong2(ctx, 0L);
                        ConfigPrefs.setLong(ctx, 0L);
                        saveSettings(ctx, new JSONArray().toString());
                        saveString(ctx, new JSONArray().toString());
                        refreshSync(ctx);
                    }
                }
                // reset defaults to 0 when absent, so only an explicit 1 triggers the merge; the
                // merge runs whether or not the key changed.
                if (1 == reset) {
                    ConfigMerger.merge(ctx);
                }
            } else {
                Logger2.error(decode(103,114,897), decode(114,128,6265) + jsonResult);
                outData.putString(decode(128,131,4747), resp.optString(decode(131,134,2039), decode(134,147,9113)));
            }
        } catch (Throwable t) {
            Logger2.info(decode(147,158,430), decode(158,172,4679), t);
            outData.putInt(decode(172,176,4236), -1);
            outData.putString(decode(176,179,3735), t.getMessage());
        }
        return outData;
    }

    /**
     * Returns null when the key is usable and a ready error Bundle with code -1 otherwise, so
     * callers can return it as is.
     */
    private static Bundle validateKey(Context ctx, String key) {
        if (TextUtils.isEmpty(key)) {
            Logger2.error(decode(1134,1145,5002), decode(1145,1164,2177));
            Bundle result = new Bundle();
            result.putInt(decode(1164,1168,7849), -1);
            result.putString(decode(1168,1171,3073), decode(1171,1203,7013));
            // A missing key still starts a forced sync, and doSync may then store a key from the
            // reply; if syncInProgress is already true, this call does nothing.
            syncIfDue(ctx, 0L, null, true);
            return result;
        }
        return null;
    }

    /**
     * The flag is cleared first because a true flag makes syncIfDue return at once, and force is
     * true so the stored interval is ignored. Since the method is synchronized, it waits for any
     * doSync that is running.
     */
    public static synchronized void refreshSync(Context ctx) {
        syncInProgress = false;
        syncIfDue(ctx, 0, null, true);
    }

    /**
     * Runs quick checks on the caller's thread and hands doSync to DeviceUtils.runAsync only if
     * they pass. doSync repeats the flag and interval checks under the class monitor, because the
     * state can change before the task runs.
     */
    public static void syncIfDue(Context ctx, long minIntervalMs, String activityId, boolean force) {
        // The queued task captures only the application context, not the context passed by the
        // caller.
        final Context appCtx = ctx.getApplicationContext();
        if (syncInProgress) {
            Logger2.debug(decode(366,377,3739), decode(377,399,1977));
            return;
        }
        if (!force) {
            long lastSync = ConfigPrefs.getLong4(appCtx);
            long serverInterval = ConfigPrefs.getLong3(appCtx);
            // Example: lastSync 1,000,000, serverInterval 60,000 and a current time of 1,030,000
            // give 30,000 < 60,000, so the sync is skipped. A stored interval of 0 never skips
            // unless the clock has moved backwards.
            if (System.currentTimeMillis() - lastSync < serverInterval) {
                Logger2.debug(decode(366,377,3739), decode(399,425,3504));
                // A throttled sync is reported to listeners as result 0 with an empty message, the
                // same as a successful one.
                reportResult(appCtx, 0, "");
                return;
            }
        }
        // A null id is replaced by the device id; if that is empty too, the sync is dropped
        // without dispatching any result.
        if (activityId == null) {
            activityId = DeviceUtils.getDeviceId(appCtx);
            if (TextUtils.isEmpty(activityId)) {
                Logger2.debug(decode(366,377,3739), decode(425,446,224));
                return;
            }
        }
        // Copied into a final local because the anonymous Runnable can only capture effectively
        // final variables, and activityId may have been reassigned above.
        final String syncTarget = activityId;
        DeviceUtils.runAsync(new Runnable() {
            @Override
            public void run() {
                syncWithForce(appCtx, syncTarget, force);
            }
        });
    }

    /**
     * Every sync outcome is dispatched here with the fixed event number 300001 plus a result code
     * and message.
     */
    private static void reportResult(Context ctx, int resultCode, String msg) {
        ActionDispatcher.getInstance().dispatchEvent(ctx, 300001, resultCode, msg);
    }

    /**
     * Calls doSync on the current thread, skipping syncIfDue's device-id lookup; doSync still
     * applies its own flag and interval checks.
     */
    public static void syncWithForce(Context ctx, String activityId, boolean force) {
        doSync(ctx, activityId, force);
    }

    /**
     * Holds the class monitor for the whole sync, so concurrent calls run one after another and
     * each one re-checks syncInProgress after the previous one may have set it.
     */
    private static synchronized void doSync(Context ctx, String activityId, boolean force) {
        try {
            Logger2.debug(decode(662,673,6739), decode(673,697,7401) + syncInProgress);
            Logger2.verbose(decode(697,708,6310), decode(708,733,7975));
            if (syncInProgress) return;
            if (!force) {
                long lastSync = ConfigPrefs.getLong4(ctx);
                long serverInterval = ConfigPrefs.getLong3(ctx);
                if (System.currentTimeMillis() - lastSync < serverInterval) {
                    Logger2.debug(decode(733,744,5974), decode(744,779,2614));
                    return;
                }
            }
            // Reads two stored versions and the app key, which are sent along with the report.
            long tagVersion = ConfigPrefs.getLong6(ctx);
            long aliasVersion = ConfigPrefs.getSavedLong(ctx);
            String appKey = ConfigPrefs.getString7(ctx);
            JSONObject sentData;
            // Takes the queued JSON under pendingLock but builds the report outside it, so
            // loadConfigFromBundle is not blocked during the build.
            synchronized (pendingLock) {
                sentData = pendingServerData;
            }
            String jsonResult = ReportBuilder.buildFullReport(ctx, appKey, activityId, tagVersion, aliasVersion, sentData);
            synchronized (pendingLock) {
                // Clears the queue only if it still holds the object that was just sent; JSON
                // queued during the build stays for the next sync.
                if (pendingServerData == sentData) pendingServerData = null;
            }
            Logger2.debug(decode(779,790,7747), decode(790,799,8619) + jsonResult);
            JSONObject resp = new JSONObject(jsonResult);
            int code = resp.getInt(decode(799,803,8648));
            // The interval and timestamp are saved before the code is checked, so error replies
            // also throttle the next non-forced sync. A missing interval is stored as 0, which
            // disables throttling.
            long serverInterval = resp.optLong(decode(803,812,4421), 0L);
            ConfigPrefs.setLong3(ctx, serverInterval);
            ConfigPrefs.setLong4(ctx, System.currentTimeMillis());
            if (code == 0) {
                JSONObject config = resp.getJSONObject(decode(812,816,3618));
                String newKey = config.optString(decode(816,820,3664));
                String newId = config.optString(decode(820,825,2774));
                String newTag = config.optString(decode(825,837,9976));
                int reset = config.optInt(decode(837,842,2466), 0);
                Logger2.verbose(decode(842,853,6587), decode(853,870,9239) + newKey);
                // Both lists are applied before the key check, so they are saved even when no new
                // key is stored.
                applyTagsFromJson(ctx, config);
                applyAliasesFromJson(ctx, config);
                if (!TextUtils.isEmpty(newKey) && !decode(870,874,6247).equals(newKey)) {
                    Logger2.debug(decode(874,885,6534), decode(885,893,7009) + newKey);
                    ConfigPrefs.setString(ctx, newKey);
                    ConfigPrefs.setString2(ctx, newId);
                    ConfigPrefs.setString3(ctx, newTag);
                }
                if (1 == reset) {
                    ConfigMerger.merge(ctx);
                }
                // From here on, syncs are blocked until refreshSync clears the flag.
                syncInProgress = true;
                ConfigPrefs.setBoolean2(ctx, false);
                Logger2.info(decode(893,904,8807), decode(904,920,8233));
                reportResult(ctx, 0, "");
            } else if (4001 == code) {
                // server disabled the feature: clear local tag and alias state
                syncInProgress = true;
                // Besides blocking further syncs, this branch stores empty lists with version 0
                // and clears two other stored values, then reports -1.
                ConfigPrefs.setBoolean2(ctx, true);
                saveAliases(ctx, new HashSet(), 0L);
                saveTags(ctx, new HashMap(), 0L);
                ReportStorage.saveFirst(ctx, null);
                ReportStorage.saveThird(ctx, null);
                Logger2.info(decode(920,931,3757), decode(931,960,5398));
                reportResult(ctx, -1, decode(960,976,2305));
            } else {
                // Other codes leave the flag unchanged, so a later sync can run once the stored
                // interval has passed.
                Logger2.error(decode(976,987,4991), decode(987,1003,4741) + jsonResult);
                reportResult(ctx, -1, decode(1003,1019,5692));
            }
        } catch (Throwable t) {
            // Any exception, such as a missing code or config object, reports -1. A failure before
            // the code is read leaves the stored interval and timestamp untouched.
            reportResult(ctx, -1, decode(1019,1048,5416));
            Logger2.warn(decode(1048,1059,8283), decode(1059,1070,4052) + t.getMessage());
        }
    }

    /**
     * A config without this nested object leaves stored items untouched. A nested object without
     * the list clears them by passing an empty array, and a missing version is saved as 0.
     */
    private static void applyTagsFromJson(Context ctx, JSONObject config) {
        JSONObject tagData = config.optJSONObject(decode(1070,1084,84));
        if (tagData == null) {
            Logger2.debug(decode(1084,1095,6481), decode(1095,1119,2612));
            return;
        }
        JSONArray tagItems = tagData.optJSONArray(decode(1119,1123,6210));
        saveTags(ctx, CacheStore.parseItems(tagItems == null ? new JSONArray() : tagItems), config.optLong(decode(1123,1134,6725), 0L));
    }

    /**
     * Updates CacheStore first and then writes CacheStore's own JSON form to storage, so storage
     * holds what CacheStore serialises rather than the raw server list; the version is written
     * last.
     */
    private static void saveTags(Context ctx, Map<String, JsonEntry> map, long version) {
        CacheStore.getInstance(ctx).setItems(map);
        saveString(ctx, CacheStore.getInstance(ctx).itemsToJson().toString());
        ConfigPrefs.setLong(ctx, version);
    }

    /**
     * Public; handleUpdateResponse also uses it to write an empty JSON array.
     */
    public static void saveString(Context ctx, String val) {
        ReportStorage.saveSixth(ctx, val);
    }

    /**
     * Same rules as applyTagsFromJson, but the items go through parseTags, setTags and setLong2.
     */
    private static void applyAliasesFromJson(Context ctx, JSONObject config) {
        JSONObject aliasData = config.optJSONObject(decode(1203,1217,5639));
        if (aliasData == null) {
            Logger2.debug(decode(1217,1228,5594), decode(1228,1252,9587));
            return;
        }
        JSONArray aliasItems = aliasData.optJSONArray(decode(1252,1256,5327));
        saveAliases(ctx, CacheStore.parseTags(aliasItems == null ? new JSONArray() : aliasItems), config.optLong(decode(1256,1268,1655), 0L));
    }

    /**
     * Here the version is written before the JSON, the reverse of the order in saveTags.
     */
    private static void saveAliases(Context ctx, Set<String> set, long version) {
        CacheStore.getInstance(ctx).setTags(set);
        ConfigPrefs.setLong2(ctx, version);
        saveSettings(ctx, CacheStore.getInstance(ctx).tagsToJson().toString());
    }

    /**
     * Holds the JSON that saveAliases writes; handleUpdateResponse stores an empty array here when
     * the key changes.
     */
    private static void saveSettings(Context ctx, String val) {
        ReportStorage.saveFifth(ctx, val);
    }

    // XOR-decodes the slice [s, e) of stringData with key k
    private static String decode(int s, int e, int k) {
        // The result has e - s characters; for example s = 20 and e = 24 give four characters
        // taken from entries 20 to 23, each XORed with k and cast to char.
        char[] c = new char[e-s];
        for (int i=0;i<e-s;i++) {
            c[i]=(char)(stringData[s+i]^k);
        }
        return new String(c);
    }
    /**
     * Every decode call reads a slice of this table by fixed offsets, so inserting or removing an
     * entry shifts every later slice.
     */
    private static short[] stringData = new short[]{390,407,385,390,438,407,415,413,456,1678,1675,1716,1697,1718,1701,1712,1697,1677,1705,1716,6212,6216,6211,6210,1153,1183,1163,162,185,188,185,184,160,185,247,178,165,165,184,165,2778,7776,7788,7783,7782,2704,2716,2711,2710,1573,1568,1589,1568,260,274,270,259,1162,1175,1154,1196,1153,7484,7462,7451,7472,7458,5821,5798,5823,5823,9395,9398,9353,9372,9355,9368,9357,9372,9392,9364,9353,7032,7022,7013,7023,6983,7012,7020,7010,7013,7007,7018,7020,6955,7016,7038,7010,7023,6981,7022,7036,6961,971,974,1009,996,1011,992,1013,996,968,1004,1009,6154,6172,6157,6197,6166,6174,6160,6167,6189,6168,6174,6233,6175,6211,4838,4856,4844,1946,1924,1936,9196,9207,9202,9207,9206,9198,9207,9145,9212,9195,9195,9206,9195,484,481,478,459,476,463,474,459,487,451,478,4660,4642,4659,4619,4648,4640,4654,4649,4627,4646,4640,4711,4642,4733,4335,4323,4328,4329,3834,3812,3824,2355,2357,2339,2356,2326,2356,2345,2336,2351,2346,2339,2428,5176,5181,5122,5143,5120,5139,5126,5143,5179,5151,5122,4441,4437,4446,4447,2580,2570,2590,4588,4585,4604,4585,5463,5457,5447,5447,5441,5463,5463,5442,5457,5448,4420,4447,4442,4447,4446,4422,4447,4369,4436,4419,4419,4446,4419,8715,6632,6637,6610,6599,6608,6595,6614,6599,6635,6607,6610,5092,5106,5091,5083,5112,5104,5118,5113,5059,5110,5104,5047,5093,5118,5107,5047,5113,5090,5115,5115,9220,9224,9219,9218,8237,8243,8231,2863,2830,2881,2867,2856,2853,2893,2881,2833,2829,2820,2816,2834,2820,2881,2837,2835,2840,2881,2816,2822,2816,2824,2831,2881,2829,2816,2837,2820,2835,9621,9616,9647,9658,9645,9662,9643,9658,9622,9650,9647,1159,1169,1152,1208,1179,1171,1181,1178,1184,1173,1171,1236,1154,1173,1176,1153,1169,1236,1181,1159,1236,1178,1153,1176,1176,5795,5807,5796,5797,7328,7358,7338,6883,6900,6905,6880,6896,6837,6908,6886,6837,6907,6906,6881,6837,6907,6880,6905,6905,6837,3793,3796,3819,3838,3817,3834,3823,3838,3794,3830,3819,2000,1994,2045,2006,1998,2007,2005,2006,2008,2013,2026,1996,2010,2010,1945,2000,1994,1945,1997,1995,1996,2012,3543,3541,3524,3573,3526,3541,3550,3524,3577,3550,3524,3541,3522,3526,3537,3548,3523,3472,3545,3523,3472,3542,3537,3548,3523,3541,142,143,192,136,129,147,192,146,133,135,137,147,148,146,129,148,137,143,142,169,132,7823,7824,7813,7826,7809,7828,7813,7861,7827,7813,7826,7849,7844,7827,4887,4869,4882,4865,4909,4874,4877,4880,4913,4887,4865,4886,4903,4875,4874,4866,4877,4867,4932,4958,5412,5409,5406,5387,5404,5391,5402,5387,5415,5379,5406,8003,7948,7955,7942,7953,7938,7959,7942,7990,7952,7942,7953,7978,7975,7952,8003,8003,7945,7952,7948,7949,8003,7942,7963,7936,7942,7955,7959,7946,7948,7949,8025,3556,3560,3555,3554,630,634,625,624,8476,8473,8486,8499,8484,8503,8482,8499,8479,8507,8486,9589,9571,9586,9541,9582,9575,9576,9576,9571,9578,9532,1756,1730,1750,7768,7750,7762,7267,7288,7293,7288,7289,7265,7288,7222,7283,7268,7268,7289,7268,6766,6763,6740,6721,6742,6725,6736,6721,6765,6729,6740,6078,6056,6073,6030,6053,6060,6051,6051,6056,6049,6135,6660,7107,7119,7108,7109,2055,2073,2061,8318,8293,8286,8312,8302,8313,8283,8313,8292,8301,8290,8295,8302,8241,777,780,819,806,817,802,823,806,778,814,819,2414,2402,2409,2408,6247,6265,6253,2693,2688,2709,2688,2123,2125,2139,2139,2141,2123,2123,2142,2125,2132,3043,3064,3069,3064,3065,3041,3064,2998,3059,3044,3044,3065,3044,7978,6681,6684,6691,6710,6689,6706,6695,6710,6682,6718,6691,7309,7302,7326,7303,7301,7302,7304,7309,7369,7296,7322,7341,7302,7326,7303,7301,7302,7304,7309,7354,7324,7306,7306,7379,6380,6377,6358,6339,6356,6343,6354,6339,6383,6347,6358,8019,8021,8030,7943,8019,8008,7943,8000,8002,8019,7943,8008,8023,8002,8021,8006,8019,8002,7943,8004,8008,8009,8001,8014,8000,5916,5913,5926,5939,5924,5943,5922,5939,5919,5947,5926,2642,2649,2625,2648,2650,2649,2647,2642,2582,2641,2643,2626,2675,2624,2643,2648,2626,2687,2648,2626,2643,2628,2624,2647,2650,2629,2582,2655,2629,2582,2640,2647,2650,2629,2643,7689,7692,7731,7718,7729,7714,7735,7718,7690,7726,7731,8655,8644,8668,8645,8647,8644,8650,8655,8593,8619,8615,8620,8621,4396,4395,4401,4384,4407,4403,4388,4393,4406,3654,3651,3670,3651,3635,3621,3641,3636,2745,2724,2737,2719,2738,9884,9881,9868,9881,9899,9879,9869,9866,9883,9885,9905,9884,2507,2513,2540,2503,2517,6641,6644,6603,6622,6601,6618,6607,6622,6642,6614,6603,9336,9319,9330,9317,9334,9315,9330,9271,9332,9314,9342,9331,9271,9342,9316,9271,9261,6153,6162,6155,6155,6604,6601,6646,6627,6644,6631,6642,6627,6607,6635,6646,6914,6932,6920,6917,6959,6916,6934,7003,8749,8744,8727,8706,8725,8710,8723,8706,8750,8714,8727,8269,8262,8286,8263,8261,8262,8264,8269,8201,8282,8284,8266,8266,8268,8282,8282,3815,3810,3805,3784,3807,3788,3801,3784,3812,3776,3805,5490,5497,5473,5496,5498,5497,5495,5490,5430,5477,5475,5493,5493,5491,5477,5477,5430,5468,5465,5478,5491,5474,5495,5474,5491,5430,5465,5488,5488,2418,2405,2410,2337,2402,2414,2415,2407,2408,2406,2337,2404,2419,2419,2414,2419,4917,4912,4879,4890,4877,4894,4875,4890,4918,4882,4879,4833,4842,4850,4843,4841,4842,4836,4833,4773,4835,4836,4844,4841,4832,4833,4799,5711,5720,5719,5660,5727,5715,5714,5722,5717,5723,5660,5721,5710,5710,5715,5710,5447,5464,5466,5453,5449,5468,5441,5447,5446,5384,5451,5447,5446,5454,5441,5455,5384,5466,5453,5465,5469,5453,5467,5468,5384,5454,5449,5441,5444,8209,8212,8235,8254,8233,8250,8239,8254,8210,8246,8235,4016,4027,4003,4026,4024,4027,4021,4016,4084,4017,4078,33,39,49,38,4,38,59,36,49,38,32,61,49,39,6427,6430,6433,6452,6435,6448,6437,6452,6424,6460,6433,2625,2631,2641,2630,2660,2630,2651,2628,2641,2630,2624,2653,2641,2631,2580,2650,2651,2580,2647,2652,2645,2650,2643,2641,6182,6179,6198,6179,6704,6710,6688,6711,6675,6688,6711,6710,6700,6698,6699,5056,5061,5114,5103,5112,5099,5118,5103,5059,5095,5114,2274,2281,2276,2274,2282,2242,2260,2280,2277,2209,2274,2260,2280,2277,2209,2287,2292,2285,2285,7882,7878,7885,7884,3180,3186,3174,6955,6922,6981,6918,6960,6956,6945,6985,6981,6933,6921,6912,6916,6934,6912,6981,6929,6935,6940,6981,6916,6914,6916,6924,6923,6981,6921,6916,6929,6912,6935,6981,5749,5730,5748,5730,5749,5745,5730,5731,5698,5745,5730,5737,5747,5748,5520,5525,5546,5567,5544,5563,5550,5567,5523,5559,5546,9473,9494,9472,9494,9473,9477,9494,9495,9526,9477,9494,9501,9479,9472,9555,9501,9500,9555,9488,9499,9490,9501,9492,9494,5291,5294,5307,5294,1554,1537,1554,1561,1539,1569,1554,1541,1540,1566,1560,1561};
}
