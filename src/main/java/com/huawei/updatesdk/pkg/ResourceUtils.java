/*
 * Resolves resource identifiers by name in the app's own package, for three fixed resource types
 * whose type names are decoded from the short table. The Resources object and package name come
 * from the first context passed in and are cached in static fields. Later calls reuse them
 * whatever context is given. A name with no match gives 0, as Resources.getIdentifier does.
 */
package com.huawei.updatesdk.pkg;

import android.content.Context;
import android.content.res.Resources;

public final class ResourceUtils {
    private static Resources cachedResources;
    private static String cachedPackageName;
    private static short[] encoded = {2648, 2645, 3797, 3800, 3776, 3798, 3788, 3789, 5425, 5430, 5424, 5419, 5420, 5413};

    // Decodes the entries [start, end) of the table with the given XOR key.
    private static String decode(int start, int end, int key) {
        // Same XOR scheme as the other decode helpers.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public static int getResourceId(Context context, String name) {
        return getIdentifier(context, name, decode(0, 2, 2609));
    }

    public static int getTypeOneResourceId(Context context, String name){
        return getIdentifier(context, name, decode(2, 8, 3769));
    }

    public static int getTypeTwoResourceId(Context context, String name){
        return getIdentifier(context, name, decode(8, 14, 5442));
    }

    /**
     * Lazily caches the Resources object and then asks it for the identifier of the given name and
     * type in the cached package.
     */
    private static int getIdentifier(Context context, String name, String defType){
        if(cachedResources == null){
            cachedResources = context.getResources();
        }
        return cachedResources.getIdentifier(name, defType, getPackageName(context));
    }

    private static String getPackageName(Context context){
        // Cached on first use; later contexts do not change the package searched.
        if(cachedPackageName == null){
            cachedPackageName = context.getPackageName();
        }
        return cachedPackageName;
    }
}
