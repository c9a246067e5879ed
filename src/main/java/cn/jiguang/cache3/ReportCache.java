/*
 * Wraps one cached report file: a JSON object that must hold a non-empty array under a fixed key,
 * plus its size in bytes and whether it needs rewriting. The two loaders parse the file and delete
 * it when it cannot be read or has no entries. mergeAndSave either adds another cache's array
 * entries into this one while the combined size stays within 40960 bytes, or writes this cache
 * into a target directory.
 */
package cn.jiguang.cache3;

import android.text.TextUtils;

import cn.jiguang.device.FileStore;
import cn.jiguang.device.JsonUtils;

import java.io.File;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportCache {
    private JSONObject json;
    public long size;
    private File file;
    private boolean merge;
    private boolean modified;
    public JSONObject extraJson;

    /**
     * size comes from the file's length at load time; modified starts equal to merge, so merged
     * caches are always rewritten on save.
     */
    private ReportCache(File file, JSONObject json, JSONObject extraJson, boolean merge) {
        this.file = file;
        this.json = json;
        this.extraJson = extraJson;
        this.size = file.length();
        this.merge = merge;
        this.modified = merge;
    }


    /**
     * extraJson holds only the keys in funcs picked from the file's JSON, and with merge false the
     * file is rewritten only if its content changes later.
     */
    public static ReportCache loadFiltered(File file, Set<String> funcs) {
        JSONObject json = readJson(file);
        if (json == null) {
            FileStore.deleteRecursively(file);
            return null;
        } else {
            return new ReportCache(file, json, JsonUtils.pickKeys(json, funcs), false);
        }
    }

    public static ReportCache loadMerged(File file, JSONObject extraJson) {
        JSONObject json = readJson(file);
        if (json == null) {
            FileStore.deleteRecursively(file);
            return null;
        } else {
            return new ReportCache(file, json, extraJson, true);
        }
    }


    /**
     * Returns null for an empty or unreadable file, bad JSON, or a missing or empty array, and
     * swallows every Throwable.
     */
    public static JSONObject readJson(File file) {
        try {
            String fileString = FileStore.readFileText(file);
            if (!TextUtils.isEmpty(fileString)) {
                JSONObject json = new JSONObject(fileString);
                JSONArray array = json.optJSONArray(decodeString(0, 7, 6222));
                if (array != null && array.length() > 0) {
                    return json;
                }
            }
        } catch (Throwable th) {
        }
        return null;
    }


    // Returns true only when the other cache was merged into this one.
    public boolean mergeAndSave(ReportCache other, File parentDir) {
        // With sizes 30000 and 10000 the total 40000 is within 40960, so the other entries are
        // appended, its file is deleted, and nothing is written yet; with 30000 and 20000, or a
        // null other, this cache is saved instead.
        try {
            if (other != null && this.size + other.size <= 40960) {
                JSONArray array1 = this.json.getJSONArray(decodeString(7, 14, 6740));
                JSONArray array2 = other.json.getJSONArray(decodeString(7, 14, 6740));
                for (int i = 0; i < array2.length(); i++) {
                    array1.put(array2.getJSONObject(i));
                }
                this.size += other.size;
                this.modified = true;
                FileStore.deleteRecursively(other.file);
                return true;
            }
            if (!parentDir.exists()) {
                parentDir.mkdirs();
            }
            File targetFile = new File(parentDir, this.file.getName());
            // extraJson is folded in only for caches made by loadMerged, before writing.
            if (this.merge) {
                JsonUtils.merge(this.json, this.extraJson);
            }

            // The file is rewritten when its content changed or when it must move to another
            // directory; the old file is deleted only after the write, so a failed write leaves it
            // in place.
            boolean moveFile = !this.file.equals(targetFile);

            if (this.modified || moveFile) {
                FileStore.writeEncodedFile(targetFile, this.json.toString());
            }
            if (moveFile) {
                FileStore.deleteRecursively(this.file);
            }
        } catch (Throwable th) {
        }
        // The save path returns false even when the write succeeds.
        return false;
    }

    private static short[] strings = { 6189, 6177, 6176, 6202, 6187, 6176, 6202, 6711, 6715, 6714, 6688, 6705, 6714, 6688 };

    // Decodes a slice of the table by XOR with the given key.
    private static String decodeString(int start, int stop, int passport) {
        char[] chars = new char[stop-start];
        for(int i = 0; i < stop-start; i++)
            chars[i] = (char)(strings[start+i] ^ passport);
        return new String(chars);
    }

}
