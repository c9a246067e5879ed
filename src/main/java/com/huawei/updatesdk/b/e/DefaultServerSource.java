/*
 * Fills in the abstract hooks of UpdateServerSource for one fixed source, so the base class's
 * lookup, fallback and store-URL query all run against these values. Availability is whether the
 * package from b() is installed, the asset-config server address is cached in a field, and
 * preferred-package lists are ignored.
 */
package com.huawei.updatesdk.b.e;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import com.huawei.updatesdk.asset.AssetConfigReader;
import com.huawei.updatesdk.pkg.PackageUtils;

/**
 * Variant whose type code is 34 and whose package name comes from the UpdateSdkState singleton.
 */
public class DefaultServerSource extends UpdateServerSource {
    /**
     * Cached server address. An empty value means it has not been read yet, so a(Context) reads
     * the asset config again.
     */
    private String a = "";
    private static short[] $ = {5437, 5425, 5427, 5488, 5430, 5419, 5439, 5417, 5435, 5431, 5488, 5439, 5422, 5422, 5418, 5425, 5419, 5437, 5430, 5488, 5419, 5422, 5434, 5439, 5418, 5435, 5421, 5434, 5429, 4389, 4400, 4401, 4381, 4401, 4390, 4393, 4381, 4389, 4398, 4397, 4384, 4387, 4398, 4381, 4400, 4397, 4407, 4406, 4391, 4381, 4385, 4397, 4396, 4388, 4395, 4389, 4381, 4387, 4402, 4402, 4406, 4397, 4407, 4385, 4394, 4407, 4402, 4390, 4387, 4406, 4391, 4401, 4390, 4393, 4460, 4392, 4401, 4397, 4396};

    /**
     * Builds a string by XORing each entry of $ from offset up to end (exclusive) with mask. For
     * example, (0, 29, ...) gives 29 chars.
     */
    private static String $(int offset, int end, int mask) {
        char[] sb = new char[end - offset];
        for (int i = 0; i < end - offset; i++) {
            sb[i] = (char) ($[offset + i] ^ mask);
        }
        return new String(sb);
    }

    @Override
    public int c() {
        return 34;
    }

    @Override
    public String b() {
        return com.huawei.updatesdk.service.otaupdate.UpdateSdkState.getInstance().getPackageName();
    }

    @Override
    public String a() {
        // The base class passes this value as the service name to GrsClient.synGetGrsUrl.
        return $(0, 29, 5470);
    }

    @Override
    public boolean c(Context ctx) {
        return PackageUtils.isInstalled(ctx, b());
    }

    @Override
    public String a(Context ctx) {
        if (!TextUtils.isEmpty(a)) {
            return a;
        }
        // A null or empty asset value is stored too, so the next call reads the config again
        // instead of returning it.
        String serverNode = AssetConfigReader.getAssetValue(ctx, $(29, 79, 4418));
        a = serverNode;
        return a;
    }

    @Override
    public void a(List<String> pkgList) {
        // empty
    }
}
