/*
 * Base for update-server sources: subclasses supply a package name, a service name, a type code, a
 * fallback server address and an availability check, and this class turns them into a server URL
 * and a store URL. b(Context) resolves the server URL through GrsClient for the country held by
 * UpdateSdkState. It falls back to the subclass's a(Context) when no country is set, the lookup
 * throws, or it returns empty. d() reads a store URL from the source package's content provider at
 * most once per 24 hours per package, running d_2 on a single-thread executor and waiting up to
 * one second.
 */
package com.huawei.updatesdk.b.e;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsClient;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import com.huawei.updatesdk.base.app.context.AppContextHolder;
import com.huawei.updatesdk.base.common.support.log.impl.ErrorLogger;
import com.huawei.updatesdk.core.base.AppLog;
import com.huawei.updatesdk.pkg.PackageUtils;

public abstract class UpdateServerSource {
    private static short[] $ = {774, 805, 820, 819, 821, 806, 804, 819, 787, 806, 820, 812, 782, 809, 814, 819, 5670, 5691, 5691, 5664, 4367, 4394, 4414, 4411, 4398, 4415, 4361, 4382, 4369, 4474, 4381, 4415, 4398, 4474, 4399, 4392, 4406, 4474, 4412, 4392, 4405, 4407, 4474, 4381, 4360, 4361, 4357, 4361, 4382, 4369, 4474, 4415, 4392, 4392, 4405, 4392, 4448, 4474, 867, 838, 850, 855, 834, 851, 869, 882, 893, 790, 881, 851, 834, 790, 835, 836, 858, 790, 863, 837, 790, 850, 851, 848, 855, 835, 858, 834, 790, 835, 836, 858, 5561, 5532, 5512, 5517, 5528, 5513, 5567, 5544, 5543, 5580, 5547, 5513, 5528, 5580, 5529, 5534, 5504, 5580, 5514, 5534, 5507, 5505, 5580, 5547, 5566, 5567, 5555, 5567, 5544, 5543, 5580, 5567, 5529, 5519, 5519, 5513, 5535, 5535, 5581, 7206, 7173, 7188, 7187, 7189, 7174, 7172, 7187, 7219, 7174, 7188, 7180, 7214, 7177, 7182, 7187, 309, 278, 263, 256, 262, 277, 279, 256, 288, 277, 263, 287, 317, 282, 285, 256, 1286, 1338, 1335, 1394, 1318, 1339, 1343, 1335, 1394, 1339, 1340, 1318, 1335, 1312, 1316, 1331, 1342, 1394, 1334, 1341, 1335, 1313, 1394, 1340, 1341, 1318, 1394, 1343, 1335, 1335, 1318, 1394, 1318, 1338, 1335, 1394, 1315, 1319, 1335, 1312, 1323, 1394, 1331, 1329, 1329, 1341, 1319, 1340, 1318, 1288, 1341, 1340, 1335, 1394, 1312, 1335, 1315, 1319, 1339, 1312, 1335, 1343, 1335, 1340, 1318, 1313, 1404, 6422, 6453, 6436, 6435, 6437, 6454, 6452, 6435, 6403, 6454, 6436, 6460, 6430, 6457, 6462, 6435, 7422, 7387, 7375, 7370, 7391, 7374, 7416, 7407, 7392, 7307, 7370, 7368, 7368, 7364, 7390, 7365, 7391, 7409, 7364, 7365, 7374, 7307, 7362, 7384, 7307, 7374, 7366, 7387, 7391, 7378, 7303, 7307, 7384, 7364, 7307, 7390, 7385, 7367, 7307, 7362, 7384, 7307, 7375, 7374, 7373, 7370, 7390, 7367, 7391, 1524, 1528, 1529, 1507, 1522, 1529, 1507, 1453, 1464, 1464, 1458, 1508, 1465, 1524, 1528, 1530, 1530, 1528, 1529, 1523, 1526, 1507, 1526, 1464, 1534, 1507, 1522, 1530, 1464, 1446, 3294, 3289, 3294, 3267, 3223, 3318, 3284, 3284, 3288, 3266, 3289, 3267, 3309, 3288, 3289, 3282, 3223, 3282, 3269, 3269, 3288, 3269, 3213, 3223, 8502, 8469, 8452, 8451, 8453, 8470, 8468, 8451, 8483, 8470, 8452, 8476, 8510, 8473, 8478, 8451};

    /**
     * Builds a string by XORing each short of $ from offset to end-1 with mask, one char per
     * entry.
     */
    private static String $(int offset, int end, int mask) {
        char[] sb = new char[end - offset];
        for (int i = 0; i < end - offset; i++) {
            sb[i] = (char) ($[offset + i] ^ mask);
        }
        return new String(sb);
    }

    /**
     * Asks GrsClient for the address under service a() for the given country. Any Throwable is
     * logged and treated like an empty answer, which falls back to the subclass's a(Context).
     */
    private String a(Context ctx, String serCountry) {
        String TAG = $(0, 16, 839);
        String serverUrl = null;
        try {
            GrsBaseInfo info = new GrsBaseInfo();
            info.setSerCountry(serCountry);
            serverUrl = new GrsClient(ctx, info).synGetGrsUrl(a(), $(16, 20, 5748));
        } catch (Throwable t) {
            AppLog.c(TAG, $(20, 58, 4442) + t.toString());
        }
        if (TextUtils.isEmpty(serverUrl)) {
            AppLog.b(TAG, $(58, 90, 822));
            return a(ctx);
        } else {
            // Only the part before the first '.' goes into the log.
            AppLog.b(TAG, $(90, 129, 5612) + b(serverUrl));
            return serverUrl;
        }
    }

    // Returns the part of the URL before the first '.'
    private String b(String url) {
        if (url == null) {
            return null;
        }
        try {
            // indexOf(46) finds '.'. "a.b" gives "a", but with no dot indexOf gives -1, so
            // substring throws, the catch logs it and null is returned.
            return url.substring(0, url.indexOf(46));
        } catch (Exception e) {
            String str2 = e.toString();
            ErrorLogger.b($(129, 145, 7271), str2);
            return null;
        }
    }

    // False when the package is missing or was queried within the last 24 hours (cached value is reused then)
    private boolean b(Context context, String detectedPkgName) {
        boolean isActive = PackageUtils.isInstalled(context, detectedPkgName);
        if (!isActive) {
            return false;
        }
        long lastCheckTime = com.huawei.updatesdk.b.b.StoreUrlCache.getInstance().getTime(detectedPkgName);
        // The window is 86,400,000 ms, which is 24 hours. Because of Math.abs, a stored time up to
        // a day in the future also counts as fresh.
        boolean isExpired = Math.abs(System.currentTimeMillis() - lastCheckTime) >= 86400000;
        if (!isExpired) {
            String cachedUrl = com.huawei.updatesdk.b.b.StoreUrlCache.getInstance().getUrl(detectedPkgName);
            // The cached value is pushed into the UpdateSdkState singleton before returning, so
            // callers still see a URL without a new query.
            com.huawei.updatesdk.service.otaupdate.UpdateSdkState.getInstance().setStoreUrl(cachedUrl);
            AppLog.b($(145, 161, 372), $(161, 228, 1362));
            return false;
        }
        return true;
    }

    /**
     * Does nothing by default. c_2 overrides it to store a package name.
     */
    public void a(String pkgName) {
        // empty
    }

    /**
     * The base class uses b() as the package name, a() as the GRS service name and a(Context) as
     * the fallback server address.
     */
    public abstract boolean c(Context context);
    public abstract String a();
    public abstract void a(java.util.List<String> pkgList);
    public abstract String a(Context context);
    public abstract int c();
    public abstract String b();

    public String b(Context context) {
        String countryCode = com.huawei.updatesdk.service.otaupdate.UpdateSdkState.getInstance().getServiceCountry();
        // An empty country skips the GRS lookup and goes straight to the subclass fallback.
        if (TextUtils.isEmpty(countryCode)) {
            AppLog.b($(228, 244, 6487), $(244, 293, 7339));
            return a(context);
        }
        return a(context, countryCode);
    }

    public void d() {
        Context ctx = AppContextHolder.getInstance().getContext();
        // False when the package is not installed or the cached URL is under 24 hours old. No
        // query is made then.
        boolean shouldQuery = b(ctx, b());
        if (!shouldQuery) {
            return;
        }
        String formatTemplate = $(293, 323, 1431);
        // The template's single argument is the package from b(), giving the provider URI to
        // query.
        String uri = String.format(Locale.ROOT, formatTemplate, new Object[]{b()});
        Uri parsedUri = Uri.parse(uri);
        // The query goes ahead only when com.huawei.updatesdk.b.h.d_2.a returns true for this URI
        // and package.
        boolean hasPermission = com.huawei.updatesdk.b.h.d_2.a(ctx, parsedUri, b());
        if (!hasPermission) {
            return;
        }
        // A new executor is made on each call. shutdown() right after submitting accepts no
        // further tasks and lets the thread end once the query finishes.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        d_2 task = new d_2(uri, b());
        AsyncTask asyncTask = task.executeOnExecutor(executor, new Void[0]);
        executor.shutdown();
        try {
            // Blocks the caller for at most 1000 ms. A timeout, interruption or task failure is
            // caught and logged. The task is not cancelled, so it can still write the cache
            // afterwards.
            asyncTask.get(1000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            String str = $(323, 347, 3255) + e.toString();
            AppLog.a($(347, 363, 8567), str);
        }
    }
}
