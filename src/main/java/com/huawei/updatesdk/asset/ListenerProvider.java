/*
 * Hands out a cached UpdateServerSource picked by a flag. True selects one decoded provider name
 * and false another. Each name maps to one instance kept in a static ConcurrentHashMap, so later
 * calls with the same flag get the same object. A DefaultServerSource is built for the name chosen
 * by true, and a c_2 for any other name.
 */
package com.huawei.updatesdk.asset;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import com.huawei.updatesdk.b.e.DefaultServerSource;
import com.huawei.updatesdk.b.e.UpdateServerSource;
import com.huawei.updatesdk.b.e.c_2;

public class ListenerProvider {

    private static final Map<String, UpdateServerSource> providers = new ConcurrentHashMap<>();

    public static UpdateServerSource getProvider(boolean isVisitServerAsset) {
        String providerName = decode(0, 8, 7310);
        if (!isVisitServerAsset) {
            providerName = decode(8, 15, 9963);
        }
        // Both names come from fixed decodes, so this branch only runs if a decode yields an empty
        // string; the c_2 returned then is not cached.
        if (TextUtils.isEmpty(providerName)) {
            return new c_2();
        }
        if (providers.containsKey(providerName)) {
            return providers.get(providerName);
        }
        // The same decode as for the true flag is repeated here to choose which type to build.
        providers.put(providerName,
                providerName.equals(decode(0, 8, 7310)) ? new DefaultServerSource() : new c_2());
        return providers.get(providerName);
    }

    /**
     * 解码
     *
     * @param begin 起始点
     * @param end 截止点
     * @param key 解码key
     * @return 解码结果
     */
    private static String decode(int begin, int end, int key) {
        char[] cs = new char[end - begin];
        for (int i = 0; i < end - begin; i++) {
            cs[i] = (char) (encodedStrings[begin + i] ^ key);
        }
        return new String(cs);
    }

    /**
     * Slice 0 to 8 holds the name for the true flag, and slice 8 to 15 the name for false.
     */
    private static short[] encodedStrings = {
            7407, 7422, 7422, 7418, 7393,
            7419, 7405, 7398, 9871, 9870,
            9869, 9866, 9886, 9863, 9887
    };

}
