/*
 * Saves and restores the key-to-size maps of the three caches as JSON files in the map directory.
 * Each load reads its file and parses it with a Gson TypeToken subclass. It returns null when the
 * file is missing or empty, when reading fails with IOException, or when the JSON is malformed.
 * Each save serialises the given map and writes it to its file, printing and swallowing any
 * Throwable. File names are built at run time by deriveString, each from its own slice of
 * encodedChars and its own key.
 */
package com.youzan.spiderman.lrucache;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.youzan.spiderman.cache.CacheDirs;
import com.youzan.spiderman.utils.FileUtil;
import com.youzan.spiderman.utils.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

class FileMapStore {
    /**
     * The slices used are [0,23) and [23,46) for images, [46,65) and [65,84) for scripts, and
     * [84,104) and [104,124) for resources; each load and each save passes its own key.
     */
    private static short[] encodedChars = {6003, 5997, 5994, 5952, 6012, 6014, 6012, 6007, 6010, 5952, 6002, 6014, 5999,
            5952, 6007, 5995, 6002, 6003, 5952, 6011, 6014, 5995, 6014, 6453, 6443,
            6444, 6406, 6458, 6456, 6458, 6449, 6460, 6406, 6452, 6456, 6441, 6406, 6449,
            6445, 6452, 6453, 6406, 6461, 6456, 6445, 6456, 5933, 5939, 5940, 5918, 5922,
            5920, 5922, 5929, 5924, 5918, 5932, 5920, 5937, 5918, 5928, 5932, 5920, 5926,
            5924, 5887, 5857, 5862, 5836, 5872, 5874, 5872, 5883, 5878, 5836, 5886, 5874,
            5859, 5836, 5882, 5886, 5874, 5876, 5878, 4379, 4357, 4354, 4392, 4372, 4374,
            4372, 4383, 4370, 4392, 4378, 4374, 4359, 4392, 4356, 4372, 4357, 4382, 4359,
            4355, 776, 790, 785, 827, 775, 773, 775, 780, 769, 827, 777, 773, 788,
            827, 791, 775, 790, 781, 788, 784};

    // Decodes a slice of the XOR-encoded table.
    private static String deriveString(int start, int end, int shift) {
        // The result has end - start chars, each being a table entry XORed with shift and cut to
        // 16 bits; start greater than end, or end past the table's length, makes the allocation or
        // the indexing throw.
        char[] result = new char[end - start];
        for (int idx = 0; idx < end - start; idx++) {
            result[idx] = (char) (encodedChars[start + idx] ^ shift);
        }
        return new String(result);
    }

    public static Map<String, Long> loadImageMap() {
        // Only IOException and JsonParseException are caught here, while the save methods catch
        // every Throwable.
        File mapFile = new File(CacheDirs.getMapDir(), deriveString(0, 23, 5919));
        if (mapFile.exists()) {
            try {
                String fileContent = FileUtil.getFileContent(mapFile.getPath());
                // An empty file is treated like a missing one and yields null.
                if (!TextUtils.isEmpty(fileContent)) {
                    // The unchecked cast trusts the token's type to give a Map; ImageCache.load
                    // casts the result again, to LinkedHashMap.
                    return (Map<String, Long>) JsonUtil.fromJson(fileContent, new ImageMapReadToken().getType());
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void saveImageMap(LinkedHashMap<String, Long> imageMap) {
        // Catching Throwable means a failed serialisation or write reaches neither the caller nor
        // the flush task.
        File mapFile = new File(CacheDirs.getMapDir(), deriveString(23, 46, 6489));
        Type mapType = new ImageMapWriteToken().getType();
        try {
            FileUtil.writeContentToFile(mapFile.getPath(), JsonUtil.toJson(imageMap, mapType));
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static Map<String, Long> loadScriptMap() {
        // Same steps as loadImageMap, using the script slice and ScriptMapReadToken.
        File mapFile = new File(CacheDirs.getMapDir(), deriveString(46, 65, 5953));
        if (mapFile.exists()) {
            try {
                String fileContent = FileUtil.getFileContent(mapFile.getPath());
                if (!TextUtils.isEmpty(fileContent)) {
                    return (Map<String, Long>) JsonUtil.fromJson(fileContent, new ScriptMapReadToken().getType());
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void saveScriptMap(LinkedHashMap<String, Long> scriptMap) {
        // Same steps as saveImageMap, using the script slice and ScriptMapWriteToken.
        File mapFile = new File(CacheDirs.getMapDir(), deriveString(65, 84, 5779));
        Type mapType = new ScriptMapWriteToken().getType();
        try {
            FileUtil.writeContentToFile(mapFile.getPath(), JsonUtil.toJson(scriptMap, mapType));
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static Map<String, Long> loadResourceMap() {
        // Same steps as loadImageMap, using the resource slice and ResourceMapReadToken.
        File mapFile = new File(CacheDirs.getMapDir(), deriveString(84, 104, 4471));
        if (mapFile.exists()) {
            try {
                String fileContent = FileUtil.getFileContent(mapFile.getPath());
                if (!TextUtils.isEmpty(fileContent)) {
                    return (Map<String, Long>) JsonUtil.fromJson(fileContent, new ResourceMapReadToken().getType());
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void saveResourceMap(LinkedHashMap<String, Long> resourceMap) {
        // Same steps as saveImageMap, using the resource slice and ResourceMapWriteToken.
        File mapFile = new File(CacheDirs.getMapDir(), deriveString(104, 124, 868));
        Type mapType = new ResourceMapWriteToken().getType();
        try {
            FileUtil.writeContentToFile(mapFile.getPath(), JsonUtil.toJson(resourceMap, mapType));
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
