/*
 * Chooses one LocalConfigLoader for an app package when the manager is built, and sends all later
 * config and URL lookups to it. The constructor reads an asset through AssetReader and splits it
 * into a list of names. If that content is empty, it lists the brand asset directory instead. It
 * then picks a ServerResultParser or a JsonGrsSource from what the list holds and whether an app
 * config name is set. Each manager is stored by package name in a static map so getInstance can
 * find it, and URL queries share one class-wide lock.
 */
package com.huawei.hms.framework.network.grs.config;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.AssetsUtil;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.cache.GrsCacheManager;
import com.huawei.hms.framework.network.grs.local.model.GrsLocalConfig;
import com.huawei.hms.framework.network.grs.utils.AssetReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 封装信息源管理类: picks the local config source for a package and delegates lookups to it
 *
 */
public class GrsSourceManager {

    /**
     * Registry keyed by Context.getPackageName(). A second manager built for the same package
     * replaces the first, and getInstance returns null for a package that was never constructed.
     */
    private static final Map<String, GrsSourceManager> instances = new ConcurrentHashMap<>(16);

    /**
     * Static, so it serializes queryUrl and queryAllUrls across every manager instance, not just
     * within one package.
     */
    private static final Object lock = new Object();

    /**
     * Assigned only by initSource. The query methods use it with no null check, so they depend on
     * the constructor having finished.
     */
    private LocalConfigLoader source;


    public GrsSourceManager(Context context, boolean cacheEnabled) {

        initSource(context, cacheEnabled);
        // The manager is registered only after initSource has assigned source. If initSource
        // throws, nothing is stored for the package.
        instances.put(context.getPackageName(), this);
    }

    public static GrsSourceManager getInstance(String packageName) {
        return instances.get(packageName);
    }

    private void initSource(Context context, boolean shouldLookupCache) {

        long startTime = System.currentTimeMillis();
        // Times the asset read for the log line below. The returned content decides which branch
        // builds the service list.
        String fileVersion = AssetReader.readAsset(decode(0, 31, 3586), context);
        Logger.i(decode(60, 77, 5937), decode(31, 60, 5645) + (System.currentTimeMillis() - startTime));
        Logger.i(decode(60, 77, 5937),
            decode(77, 116, 6243) + fileVersion);
        String[] serviceArray;
        long listStartTime;
        // TextUtils.isEmpty covers both null and "" content, so either one falls back to listing
        // the brand's asset directory from GrsApp.
        if (TextUtils.isEmpty(fileVersion)) {
            Logger.i(decode(60, 77, 5937),
                decode(130, 168, 7171));
            listStartTime = System.currentTimeMillis();
            serviceArray = AssetsUtil.list(context, GrsApp.getInstance().getBrand(""));
        } else {
            listStartTime = System.currentTimeMillis();
            Logger.i(decode(60, 77, 5937),
                decode(168, 217, 7936) + fileVersion);
            // Splits the asset content on a one-character separator built by decode, so each piece
            // becomes one service name.
            serviceArray = fileVersion.split(decode(217, 218, 6560));
        }
        Logger.i(decode(60, 77, 5937),
            decode(116, 130, 6850) + (System.currentTimeMillis() - listStartTime));
        List<String> serviceList;
        // A null array becomes an empty list so the contains checks below cannot fail.
        // Arrays.asList gives a fixed-size view backed by the array.
        if (serviceArray == null) {
            serviceList = new ArrayList<>();
        } else {
            serviceList = Arrays.asList(serviceArray);
        }
        String appConfigName = GrsApp.getInstance().getAppConfigName();
        Logger.i(decode(60, 77, 5937),
            decode(218, 236, 3317) + appConfigName);
        Logger.i(decode(60, 77, 5937),
            decode(236, 270, 7949) + serviceList.contains(
                decode(270, 302, 2036)));
        // Default loader built with the two-argument constructor. The later assignments replace it
        // when their conditions hold, and the last one that matches wins.
        source = new ServerResultParser(false, shouldLookupCache);

        // Either a matching entry in the list or any non-empty app config name selects the
        // context-based ServerResultParser.
        if (serviceList.contains(decode(270, 302, 2036)) || !TextUtils.isEmpty(appConfigName)) {
            source = new ServerResultParser(context, appConfigName, shouldLookupCache);
        }

        // JsonGrsSource is tried only when the loader chosen so far reports isLoaded() false and
        // the list contains the second name. Otherwise the earlier loader stays, even if it did
        // not load.
        if (!source.isLoaded() && serviceList.contains(decode(302, 334, 8803))) {
            source = new JsonGrsSource(context, shouldLookupCache);
        }

        // The loader is given the same list that was used to choose it.
        source.checkServiceList(context, serviceList);
        Logger.i(decode(60, 77, 5937),
            decode(334, 376, 3644) + (source.config == null));
    }

    public GrsLocalConfig getLocalConfig() {
        return source.getConfig();
    }

    public String queryUrl(Context context, GrsCacheManager cache, GrsBaseInfo grsBaseInfo, String serviceName,
        String urlName, boolean quicFlag) {
        String value;
        // Holding the static lock means no other manager instance runs a query on its loader at
        // the same time.
        synchronized (lock) {
            value = source.getServiceUrl(context, cache, grsBaseInfo, serviceName, urlName, quicFlag);
        }
        return value;
    }

    public Map<String, String> queryAllUrls(Context context, GrsCacheManager cache, GrsBaseInfo grsBaseInfo,
        String serviceName, boolean quicFlag) {
        synchronized (lock) {
            // Returns from inside the synchronized block, so the lock is released as the map is
            // returned.
            return source.resolveServiceMap(context, cache, grsBaseInfo, serviceName, quicFlag);
        }
    }

    public Set<String> getServiceNames() {
        // Neither this method nor getLocalConfig takes the lock, so they can run while a query
        // holds it.
        return source.getServiceNames();
    }
    /**
     * Table read by decode. Each string is a contiguous slice of it, XORed with the key passed for
     * that slice.
     */
    private static short[] encodedChars = {3685, 3696, 3697, 3677, 3696, 3693, 3703, 3702, 3687, 3677, 3681, 3693,
            3692, 3684, 3691, 3685, 3677, 3684, 3691, 3694, 3687, 3697, 3677, 3694, 3691, 3697, 3702, 3628, 3702,
            3706, 3702, 5700, 5730, 5667, 5738, 5736, 5753, 5710, 5730, 5731, 5739, 5732, 5738, 5710, 5730, 5731,
            5753, 5736, 5731, 5753, 5677, 5753, 5732, 5728, 5736, 5710, 5730, 5758, 5753, 5687, 6013, 5982, 5970,
                5968, 5981, 6012, 5968, 5983, 5968, 5974, 5972, 5955, 5985, 5955, 5982, 5961, 5960, 6154, 6157, 6154,
                6167, 6191, 6156, 6144, 6146, 6159, 6190, 6146, 6157, 6146, 6148, 6150, 6161, 6211, 6144, 6156, 6157,
                6149, 6154, 6148, 6181, 6154, 6159, 6150, 6191, 6154, 6160, 6167, 6176, 6156, 6157, 6167, 6150, 6157,
                6167, 6233, 6830, 6827, 6833, 6838, 6882, 6838, 6827, 6831, 6823, 6785, 6829, 6833, 6838, 6904, 7236,
                7270, 7287, 7203, 7264, 7276, 7277, 7269, 7274, 7268, 7203, 7269, 7274, 7279, 7270, 7280, 7203, 7279,
                7274, 7280, 7287, 7203, 7265, 7290, 7203, 7234, 7280, 7280, 7270, 7287, 7280, 7246, 7266, 7277, 7266,
                7268, 7270, 7281, 8007, 8037, 8052, 7968, 8035, 8047, 8046, 8038, 8041, 8039, 7968, 8038, 8041, 8044,
                8037, 8051, 7968, 8044, 8041, 8051, 8052, 7968, 8053, 8051, 8037, 7968, 8035, 8047, 8046, 8038, 8041,
                8039, 8006, 8041, 8044, 8037, 8012, 8041, 8051, 8052, 8003, 8047, 8046, 8052, 8037, 8046, 8052, 7994,
                7968, 6531, 3220, 3205, 3205, 3254, 3226, 3227, 3219, 3228, 3218, 3259, 3220, 3224, 3216, 3285, 3228,
                3206, 3279, 3285, 8046, 8034, 8035, 8057, 8044, 8036, 8035, 8062, 7981, 8012, 8029, 8029, 8018, 7999,
                7997, 8018, 8014, 8002, 8003, 8011, 8004, 8010, 8018, 8011, 8004, 8001, 8008, 8018, 8003, 8012, 8000,
                8008, 7991, 7981, 1939, 1926, 1927, 1963, 1941, 1924, 1924, 1963, 1939, 1944, 1947, 1942, 1941, 1944,
                1963, 1926, 1947, 1921, 1920, 1937, 1963, 1943, 1947, 1946, 1938, 1949, 1939, 2010, 1950, 1927, 1947,
                1946, 8708, 8721, 8720, 8764, 8720, 8711, 8712, 8764, 8708, 8719, 8716, 8705, 8706, 8719, 8764, 8721,
                8716, 8726, 8727, 8710, 8764, 8704, 8716, 8717, 8709, 8714, 8708, 8781, 8713, 8720, 8716, 8717, 3667,
                3666, 3612, 3669, 3666, 3669, 3656, 3696, 3667, 3679, 3677, 3664, 3697, 3677, 3666, 3677, 3675, 3673,
                3662, 3612, 3674, 3669, 3666, 3669, 3663, 3668, 3600, 3612, 3679, 3668, 3673, 3679, 3671, 3612, 3677,
                3660, 3660, 3707, 3662, 3663, 3590, 3612 };
    /**
     * Builds a string from encodedChars[begin] up to but not including encodedChars[len], XORing
     * each entry with small and narrowing the result to char. len is an end index, not a length:
     * (0, 31) yields 31 chars and (217, 218) yields one. Indices past the table throw
     * ArrayIndexOutOfBoundsException.
     */
    private static String decode(int begin, int len, int small) {
        char[] value = new char[len - begin];
        for (int i = 0; i < len - begin; i++) {
            value[i] = (char) (encodedChars[begin + i] ^ small);
        }
        return new String(value);
    }
}
