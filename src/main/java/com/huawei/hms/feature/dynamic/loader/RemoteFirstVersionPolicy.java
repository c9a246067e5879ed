package com.huawei.hms.feature.dynamic.loader;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.feature.dynamic.DynamicModule;

/** Choose remote module:
 * remote module is chosen whenever its version is enabled, whether it is higher or not;
 * if remote version is not enable, choose local module for load;
 * if remote version is not enable and local module is not enable, return an empty bundle;
 */
public class RemoteFirstVersionPolicy implements DynamicModule.VersionPolicy {
    private static short[] encoded = {12954, 12952, 12947, 12930, 12955, 12946, 12968, 12929, 12946, 12933, 12932, 12958,
            12952, 12953, 12495, 11424, 11394, 11413, 11414, 11413, 11394, 11472, 11394, 11413, 11421, 11423, 11396,
            11413, 11466, 11472, 11428, 11416, 11413, 11472, 11398, 11413, 11394, 11395, 11417, 11423, 11422, 11472,
            11423, 11414, 11472, 11394, 11413, 11421, 11423, 11396, 11413, 11472, 11421, 11423, 11412, 11397, 11420,
            11413, 11472, 12442, 12441, 12437, 12439, 12442, 12457, 12443, 12441, 12434, 12419, 12442, 12435, 12457,
            12416, 12435, 12420, 12421, 12447, 12441, 12440, 24, 51, 52, 52, 40, 62, 123, 55, 52, 56, 58, 55, 97, 123,
            15, 51, 62, 123, 45, 62, 41, 40, 50, 52, 53, 123, 52, 61, 123, 55, 52, 56, 58, 55, 123, 54, 52, 63, 46, 55,
            62, 123, 14256, 14226, 14237, 14237, 14236, 14215, 14291, 14228, 14230, 14215, 14291, 14238, 14236, 14231,
            14214, 14239, 14230, 14291, 14234, 14237, 14229, 14236, 14291, 14234, 14237, 14291, 14209, 14230, 14238,
            14236, 14215, 14230, 14291, 14236, 14209, 14291, 14239, 14236, 14224, 14226, 14239, 14301, 4625};
    private static String TAG = decode(163, 164, 4724);

    /** Decodes the characters in [start, end) of the encoded data with the given XOR key. */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public Bundle getModuleInfo(Context context, String moduleName) throws DynamicModule.LoadingException {
        // Remote lookup errors propagate, and local info is never consulted in that case.
        Bundle remoteModuleInfo = DynamicModule.getRemoteModuleInfo(context, moduleName);
        String remoteVersionKey = decode(0, 14, 13047);
        String separator = decode(14, 15, 12533);
        // Any positive remote version wins whatever the local version. 0, including a missing key,
        // falls back to local.
        if(remoteModuleInfo.getInt(remoteVersionKey)>0){
            Logger.i(TAG, decode(15, 59, 11504) + moduleName + separator + remoteModuleInfo.getInt(remoteVersionKey));
            return remoteModuleInfo;
        }else {
            // Local info is read only on this fallback path.
            Bundle localModuleInfo = DynamicModule.getLocalModuleInfo(context,moduleName);
            String localVersionKey = decode(59, 79, 12534);
            // Local must also be positive to be used.
            if(localModuleInfo.getInt(localVersionKey)>0){
                Logger.i(TAG, decode(79, 121, 91) + moduleName + separator + localModuleInfo.getInt(localVersionKey));
                return localModuleInfo;
            }else {
                Logger.i(TAG, decode(121, 163, 14323));
                // When neither version is positive the result is an empty Bundle, not an
                // exception. Callers then get no version entries at all.
                return new Bundle();
            }
        }
    }
}
