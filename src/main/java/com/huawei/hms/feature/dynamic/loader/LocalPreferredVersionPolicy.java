/*
 * Chooses between local and remote module info for a named module, favouring the local bundle when
 * its version is positive and not below the remote one. The remote lookup runs first, and its
 * LoadingException is kept instead of thrown. An empty Bundle takes its place so the version
 * comparison still runs. The saved exception is rethrown only when the local bundle is not chosen
 * and the remote version reads as zero; otherwise the remote bundle is returned. All log text and
 * bundle keys come from the encoded table.
 */
package com.huawei.hms.feature.dynamic.loader;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.feature.dynamic.DynamicModule;

/**
 * Choose local module when its version is enabled and not lower than the remote version;
 * otherwise, if the remote module failed to load and has no version, rethrow that failure;
 * other situations, choose remote module.
 */

public class LocalPreferredVersionPolicy implements DynamicModule.VersionPolicy {
    private static short[] encoded = {13082, 13112, 13097, 13181, 13103, 13112, 13104, 13106, 13097, 13112, 13181, 13104,
            13106, 13113, 13096, 13105, 13112, 13181, 13108, 13107, 13115, 13106, 13181, 13115, 13116, 13108, 13105,
            13112, 13113, 13159, 13181, 16329, 16327, 16275, 16277, 16286, 16327, 16275, 16264, 16327, 16278, 16274,
            16258, 16277, 16286, 16327, 16267, 16264, 16260, 16262, 16267, 16329, 1804, 1840, 1853, 1912, 1838, 1853,
            1834, 1835, 1841, 1847, 1846, 1912, 1847, 1854, 1912, 1834, 1853, 1845, 1847, 1836, 1853, 1912, 1845, 1847,
            1852, 1837, 1844, 1853, 1912, 13681, 1106, 1104, 1115, 1098, 1107, 1114, 1120, 1097, 1114, 1101, 1100, 1110,
            1104, 1105, 11416, 11428, 11433, 11500, 11450, 11433, 11454, 11455, 11429, 11427, 11426, 11500, 11427,
            11434, 11500, 11424, 11427, 11439, 11437, 11424, 11500, 11425, 11427, 11432, 11449, 11424, 11433, 11500,
            10246, 10245, 10249, 10251, 10246, 10293, 10247, 10245, 10254, 10271, 10246, 10255, 10293, 10268, 10255,
            10264, 10265, 10243, 10245, 10244, 466, 505, 510, 510, 482, 500, 433, 509, 510, 498, 496, 509, 433, 508,
            510, 501, 484, 509, 500, 433, 504, 511, 503, 510, 447, 102, 77, 74, 74, 86, 64, 5, 87, 64, 72, 74, 81, 64,
            5, 72, 74, 65, 80, 73, 64, 5, 76, 75, 67, 74, 11, 7015};
    /**
     * The tag is the one-character slice [195, 196).
     */
    private static String TAG = decode(195, 196, 6916);

    /** Decodes the characters in [start, end) of the encoded data with the given XOR key. */
    private static String decode(int start, int end, int key) {
        // The length is end - start, so the slice must lie inside encoded.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public Bundle getModuleInfo(Context context, String moduleName) throws DynamicModule.LoadingException {
        // Keeping the failure until after the local check lets a usable local module still be
        // returned when the remote lookup fails.
        DynamicModule.LoadingException remoteLoadingException = null;
        Bundle remoteModuleInfo = null;
        try {
            remoteModuleInfo = DynamicModule.getRemoteModuleInfo(context, moduleName);
        } catch (DynamicModule.LoadingException e) {
            Logger.w(TAG, decode(0, 31, 13149) + e.getMessage() + decode(31, 52, 16359));
            remoteLoadingException = e;
            // With an empty bundle, getInt on the remote key gives 0, so any positive local
            // version passes the >= test.
            remoteModuleInfo = new Bundle();
        }
        // This lookup is not guarded, so its LoadingException propagates directly.
        Bundle localModuleInfo = DynamicModule.getLocalModuleInfo(context,moduleName);

        String separator = decode(81, 82, 13643);
        String remoteVersionKey = decode(82, 96, 1087);
        String localVersionKey = decode(124, 144, 10346);
        Logger.i(TAG, decode(52, 81, 1880) + moduleName + separator + remoteModuleInfo.getInt(remoteVersionKey));
        Logger.i(TAG, decode(96, 124, 11468) + moduleName + separator + localModuleInfo.getInt(localVersionKey));
        // The > 0 check stops a missing local version from winning a 0-versus-0 tie. Local 3 and
        // remote 3 returns local, local 2 and remote 5 falls through, and local 0 with any remote
        // version falls through.
        if(localModuleInfo.getInt(localVersionKey) > 0
                && (localModuleInfo.getInt(localVersionKey)>=remoteModuleInfo.getInt(remoteVersionKey))){
            Logger.i(TAG, decode(144, 169, 401));
            return localModuleInfo;
        }else if (remoteLoadingException != null && remoteModuleInfo.getInt(remoteVersionKey) == 0){
            throw remoteLoadingException;
        }else {
            Logger.i(TAG, decode(169, 195, 37));
            return remoteModuleInfo;
        }
    }
}
