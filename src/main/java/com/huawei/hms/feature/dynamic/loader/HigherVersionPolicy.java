/*
 * Picks which module info bundle to load for a named module by comparing the remote and local
 * version numbers. The remote bundle wins when its version is higher or equal; otherwise the local
 * one is returned. Both bundles are fetched from DynamicModule first, and their version ints are
 * read through keys decoded from the shared encoded table. Any LoadingException from either lookup
 * reaches the caller.
 */
package com.huawei.hms.feature.dynamic.loader;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.feature.dynamic.DynamicModule;

/** Choose remote module when remote version>=local version. */

public class HigherVersionPolicy implements DynamicModule.VersionPolicy {
    /**
     * Holds the character data for every log message and bundle key in this class. Each decode
     * call takes its own slice and XOR key, so changing a value or an index alters the text used
     * elsewhere.
     */
    private static short[] encoded = {15250, 15278, 15267, 15334, 15280, 15267, 15284, 15285, 15279, 15273, 15272, 15334,
            15273, 15264, 15334, 15284, 15267, 15275, 15273, 15282, 15267, 15334, 15275, 15273, 15266, 15283, 15274,
            15267, 15334, 15045, 16092, 16094, 16085, 16068, 16093, 16084, 16110, 16071, 16084, 16067, 16066, 16088,
            16094, 16095, 14143, 14083, 14094, 14155, 14109, 14094, 14105, 14104, 14082, 14084, 14085, 14155, 14084,
            14093, 14155, 14087, 14084, 14088, 14090, 14087, 14155, 14086, 14084, 14095, 14110, 14087, 14094, 14155,
            11648, 11651, 11663, 11661, 11648, 11699, 11649, 11651, 11656, 11673, 11648, 11657, 11699, 11674, 11657,
            11678, 11679, 11653, 11651, 11650, 16113, 16090, 16093, 16093, 16065, 16087, 16018, 16064, 16087, 16095,
            16093, 16070, 16087, 16018, 16095, 16093, 16086, 16071, 16094, 16087, 16018, 16091, 16092, 16084, 16093,
            16028, 733, 758, 753, 753, 749, 763, 702, 754, 753, 765, 767, 754, 702, 755, 753, 762, 747, 754, 763, 702,
            759, 752, 760, 753, 688, 7250};
    /**
     * The tag is the one-character slice [143, 144).
     */
    private static String TAG = decode(143, 144, 7222);

    /** Decodes the characters in [start, end) of the encoded data with the given XOR key. */
    private static String decode(int start, int end, int key) {
        // The result length is end - start, so callers must keep 0 <= start <= end <=
        // encoded.length, or this throws.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // Each short is XORed with the int key and narrowed to a char.
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public Bundle getModuleInfo(Context context, String moduleName) throws DynamicModule.LoadingException {

        // The remote lookup runs first, so if it throws, the local lookup never happens.
        Bundle remoteModuleInfo = DynamicModule.getRemoteModuleInfo(context, moduleName);
        Bundle localModuleInfo = DynamicModule.getLocalModuleInfo(context,moduleName);

        String separator = decode(29, 30, 15103);
        String remoteVersionKey = decode(30, 44, 16049);
        String localVersionKey = decode(72, 92, 11756);
        Logger.i(TAG, decode(0, 29, 15302) + moduleName + separator + remoteModuleInfo.getInt(remoteVersionKey));
        Logger.i(TAG, decode(44, 72, 14187) + moduleName + separator + localModuleInfo.getInt(localVersionKey));

        // Bundle.getInt yields 0 for a missing key. Remote 5 and local 5 returns remote, remote 4
        // and local 5 returns local, and two missing versions (0 and 0) return remote.
        if ((remoteModuleInfo.getInt(remoteVersionKey)) >= localModuleInfo.getInt(localVersionKey)) {
            Logger.i(TAG, decode(92, 118, 16050));

            return remoteModuleInfo;
        } else {
            Logger.i(TAG, decode(118, 143, 670));
            return localModuleInfo;
        }
    }
}
