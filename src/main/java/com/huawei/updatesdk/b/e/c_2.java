/*
 * Resolves which installed package acts as the update source and remembers it in a_4, plus a
 * cached server address in b_3. Resolution tries, in order, the stored a_4 if it is still
 * installed, then a ServiceVerifyKit check of an activity intent with optional preferred packages
 * and SourceFactory fingerprints, then an update task whose response names the package. b()
 * resolves lazily with no preferences, a(List) re-resolves when the stored package is gone, and
 * a(String) overwrites it directly. c(Context) reports availability from the resolved package's
 * version code.
 */
package com.huawei.updatesdk.b.e;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.appgallery.serviceverifykit.api.ServiceVerifyKit;

import java.util.ArrayList;
import java.util.List;
import com.huawei.updatesdk.asset.AssetConfigReader;
import com.huawei.updatesdk.base.app.context.AppContextHolder;
import com.huawei.updatesdk.base.core.task.bean.BaseBean;
import com.huawei.updatesdk.base.core.task.bean.TaskParams;
import com.huawei.updatesdk.core.base.AppLog;
import com.huawei.updatesdk.executor.TaskRegistry;
import com.huawei.updatesdk.pkg.PackageUtils;
import com.huawei.updatesdk.probe.SourceFactory;
import com.huawei.updatesdk.service.appmgr.bean.UpdateBean;
import com.huawei.updatesdk.service.config.SdkConfig;

public class c_2 extends UpdateServerSource {
    /**
     * Server address cached from the asset config. Empty means it has not been read yet.
     */
    private String b_3 = "";
    /**
     * Resolved source package name. It is null or empty until b(), a(List) or a(String) sets it.
     */
    private String a_4 = null;
    private static short[] $ = {7963, 7994, 7993, 7998, 7978, 7987, 7979, 7947, 7998, 7980, 7988, 7958, 7985, 7990, 7979, 6459, 6455, 6453, 6518, 6448, 6445, 6457, 6447, 6461, 6449, 6518, 6457, 6440, 6440, 6453, 6457, 6442, 6451, 6461, 6444, 6518, 6457, 6440, 6440, 6453, 6457, 6442, 6451, 6461, 6444, 6518, 6449, 6454, 6444, 6461, 6454, 6444, 6518, 6457, 6459, 6444, 6449, 6455, 6454, 6518, 6425, 6440, 6440, 6428, 6461, 6444, 6457, 6449, 6452, 6518, 6447, 6449, 6444, 6448, 6460, 6461, 6444, 6457, 6449, 6452, 6417, 6460, 2285, 2287, 2302, 2218, 2279, 2283, 2296, 2273, 2287, 2302, 2218, 2298, 2283, 2281, 2273, 2283, 2285, 2287, 2276, 2283, 2279, 2287, 2218, 2284, 2296, 2277, 2279, 2218, 2300, 2287, 2296, 2275, 2284, 2291, 2218, 2273, 2275, 2302, 2218, 2275, 2297, 2224, 2218, 7928, 7930, 7921, 7881, 7930, 7917, 7926, 7929, 7926, 7930, 7931, 7887, 7934, 7932, 7924, 7934, 7928, 7930, 7889, 7934, 7922, 7930, 7871, 7930, 7917, 7917, 7920, 7917, 7845, 7871, 6481, 6512, 6515, 6516, 6496, 6521, 6497, 6465, 6516, 6502, 6526, 6492, 6523, 6524, 6497, 537, 539, 532, 602, 532, 533, 526, 602, 541, 543, 526, 554, 539, 537, 529, 539, 541, 543, 564, 539, 535, 543, 602, 540, 520, 533, 535, 602, 521, 526, 533, 520, 543, 598, 602, 562, 531, 571, 522, 522, 602, 531, 532, 540, 533, 602, 531, 521, 602, 532, 527, 534, 534, 596, 7313, 7325, 7327, 7388, 7322, 7303, 7315, 7301, 7319, 7323, 7388, 7303, 7298, 7318, 7315, 7302, 7319, 7297, 7318, 7321, 8092, 8073, 8072, 8100, 8072, 8095, 8080, 8100, 8092, 8087, 8084, 8089, 8090, 8087, 8100, 8073, 8084, 8078, 8079, 8094, 8100, 8088, 8084, 8085, 8093, 8082, 8092, 8100, 8078, 8075, 8095, 8090, 8079, 8094, 8072, 8095, 8080, 8149, 8081, 8072, 8084, 8085, 8548, 8563, 8549, 8563, 8546, 8539, 8567, 8548, 8573, 8563, 8546, 8518, 8573, 8561, 8536, 8567, 8571, 8563, 8492, 8502, 4596, 4565, 4566, 4561, 4549, 4572, 4548, 4580, 4561, 4547, 4571, 4601, 4574, 4569, 4548, 4121, 4152, 4155, 4156, 4136, 4145, 4137, 4105, 4156, 4142, 4150, 4116, 4147, 4148, 4137, 8519, 8566, 8566, 8523, 8551, 8564, 8557, 8547, 8562, 8486, 8566, 8551, 8549, 8557, 8551, 8545, 8547, 8520, 8551, 8555, 8547, 8486, 8558, 8551, 8565, 8486, 8548, 8547, 8547, 8552, 8486, 8553, 8548, 8562, 8551, 8559, 8552, 8547, 8546, 8486, 8551, 8552, 8546, 8486, 8559, 8565, 8508, 8486, 8796, 8795, 8796, 8769, 8820, 8773, 8773, 8818, 8788, 8793, 8793, 8784, 8775, 8780, 8805, 8798, 8786, 8725, 8788, 8795, 8785, 8725, 8786, 8784, 8769, 8725, 8820, 8773, 8773, 8824, 8788, 8775, 8798, 8784, 8769, 8725, 8773, 8788, 8790, 8798, 8788, 8786, 8784, 8827, 8788, 8792, 8784, 8725, 8796, 8774, 8719, 8725, 7128, 7161, 7162, 7165, 7145, 7152, 7144, 7112, 7165, 7151, 7159, 7125, 7154, 7157, 7144, 2375, 2390, 2390, 2369, 2375, 2378, 2378, 2371, 2388, 2399, 2310, 2390, 2375, 2373, 2381, 2375, 2369, 2371, 2376, 2375, 2379, 2371, 2310, 2383, 2389, 2310, 2376, 2387, 2378, 2378, 2310, 2375, 2376, 2370, 2310, 2391, 2387, 2371, 2388, 2399, 2310, 2375, 2369, 2375, 2383, 2376, 2311};

    private static String $(int offset, int end, int mask) {
        char[] sb = new char[end - offset];
        for (int i = 0; i < end - offset; i++) {
            sb[i] = (char) ($[offset + i] ^ mask);
        }
        return new String(sb);
    }

    @Override
    public int c() {
        // Returns type code 0, where DefaultServerSource returns 34.
        return 0;
    }

    @Override
    public String b() {
        // Resolves only while a_4 is empty. b(List) returns null on failure, so the next call
        // tries again. Unlike a(List), this path never falls back to e().
        if (TextUtils.isEmpty(a_4)) {
            AppLog.b($(436, 451, 7068), $(451, 498, 2342));
            a_4 = b(new ArrayList<String>());
        }
        return a_4;
    }

    /**
     * Returns the package ServiceVerifyKit reports for the target activity intent. It returns null
     * if building or verifying throws, and the failure is logged, not rethrown.
     */
    private String b(List<String> preferredPkgs) {
        String TAG = $(0, 15, 8031);
        String result = null;
        try {
            Context ctx = AppContextHolder.getInstance().getContext();
            ServiceVerifyKit.Builder builder = new ServiceVerifyKit.Builder();
            Intent targetIntent = new Intent($(15, 82, 6488));
            builder.setContext(ctx).setTargetComponent(targetIntent, ServiceVerifyKit.Builder.ComponentType.ACTIVITY);
            // Preferences apply only when com.huawei.updatesdk.b.h.d_2.a returns false for the
            // list and it has fewer than two entries. For example, ["x"] is looked up, while
            // ["x","y"] is ignored entirely.
            if (!com.huawei.updatesdk.b.h.d_2.a(preferredPkgs)) {
                if (preferredPkgs.size() < 2) {
                    List<String> verifiedNames = new ArrayList<>();
                    for (String pkg : preferredPkgs) {
                        // Entries for which PackageUtils.getInstalledPackage gives an empty result
                        // are dropped. If none remain, the builder gets no preferences.
                        String verifiedName = PackageUtils.getInstalledPackage(ctx, pkg);
                        if (!TextUtils.isEmpty(verifiedName)) {
                            verifiedNames.add(verifiedName);
                        }
                    }
                    if (!com.huawei.updatesdk.b.h.d_2.a(verifiedNames)) {
                        builder.setPreferredPkgs(verifiedNames);
                    }
                }
            }
            com.huawei.updatesdk.probe.SdkConfig info = SourceFactory.getInstance();
            // Each fingerprint is added as legacy info under the same SourceFactory identifier.
            for (String pkg : info.getFingerprints()) {
                builder.addLegacyInfo(info.getIdentifier(), pkg);
            }
            result = builder.genVerifiedPackageName();
            AppLog.b(TAG, $(82, 125, 2186) + result);
        } catch (Throwable t) {
            String errStr = $(125, 155, 7839) + t.toString();
            AppLog.c(TAG, errStr);
        }
        return result;
    }

    // Falls back to asking the update server for the package name
    private void e() {
        Context ctx = AppContextHolder.getInstance().getContext();
        // The fallback address from a(Context) is set through the static TaskParams.setServerUrl
        // before the task is built, so the task runs against this source's server.
        String serverUrl = a(ctx);
        TaskParams.setServerUrl(serverUrl);
        SdkConfig updateParams = new SdkConfig(null);
        // The result is used directly, not through a callback.
        BaseBean updateResult = TaskRegistry.runTask(new TaskParams(updateParams));
        boolean checkPassed = updateResult.e();
        if (!checkPassed) {
            return;
        }
        // A passing result is cast to UpdateBean. a_4 stays unchanged when the check fails or the
        // response carries no update info.
        UpdateBean appUpdateInfo = (UpdateBean) updateResult;
        com.huawei.updatesdk.service.appmgr.bean.c_2 updateInfo = appUpdateInfo.f();
        if (updateInfo == null) {
            AppLog.b($(155, 170, 6421), $(170, 224, 634));
        } else {
            String pkgName = updateInfo.d();
            a_4 = pkgName;
        }
    }

    @Override
    public String a() {
        return $(224, 244, 7410);
    }

    @Override
    public boolean c(Context ctx) {
        // Calling b() here may trigger package resolution first.
        int installedVer = PackageUtils.getVersionCode(ctx, b());
        // The version code must exceed 100200000. For example, exactly 100200000 returns false and
        // 100200001 returns true.
        boolean isNewEnough = installedVer > 100200000;
        return isNewEnough;
    }

    @Override
    public String a(Context ctx) {
        // A null or empty asset value is stored as is, so the next call reads the config again.
        if (!TextUtils.isEmpty(b_3)) {
            return b_3;
        }
        String serverNode = AssetConfigReader.getAssetValue(ctx, $(244, 286, 8187));
        b_3 = serverNode;
        return b_3;
    }

    /**
     * Keeps the stored package while it is still installed. Otherwise it re-resolves with the
     * given preferences and, if that gives nothing, asks the update server through e().
     */
    @Override
    public void a(List<String> preferredPkgs) {
        Context ctx = AppContextHolder.getInstance().getContext();
        String pkgName = a_4;
        boolean pkgNameEmpty = TextUtils.isEmpty(pkgName);
        String TAG = $(321, 336, 4189);
        boolean isInstalled = false;
        if (!pkgNameEmpty) {
            isInstalled = PackageUtils.isInstalled(ctx, a_4);
        }
        if (isInstalled) {
            AppLog.b(TAG, $(336, 384, 8454) + a_4);
        } else {
            String resolvedPkgName = b(preferredPkgs);
            a_4 = resolvedPkgName;
            if (TextUtils.isEmpty(a_4)) {
                // e() can still leave a_4 empty. The log line then shows that, and a later b()
                // call tries resolution again.
                e();
            }
            AppLog.b(TAG, $(384, 436, 8757) + a_4);
        }
    }

    @Override
    public void a(String pkgName) {
        String TAG = $(306, 321, 4528);
        String msg = $(286, 306, 8470) + pkgName;
        AppLog.b(TAG, msg);
        // Overwrites the resolved package with no install check. A null or empty value makes the
        // next b() call resolve again.
        a_4 = pkgName;
    }
}
