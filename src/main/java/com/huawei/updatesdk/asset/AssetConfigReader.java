/*
 * Reads a JSON file from the app's assets and pulls one string value out of it. readAssetFile
 * loads the file into a byte array and turns it into text. getAssetValue parses that text, takes
 * the first element of a top-level array, scans a nested array for the entry whose name field
 * equals a fixed string, and returns one field of that entry's value object. Every JSON key, the
 * matched name, the charset and the log texts come from decode, which XORs a slice of
 * encodedStrings with a key.
 */
package com.huawei.updatesdk.asset;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import com.huawei.updatesdk.core.base.AppLog;

public class AssetConfigReader {

    /**
     * 读取Asset的json文件内容
     *
     * @param mContext context
     * @param filename 文件名称
     * @return json格式的文本
     */
    private static String readAssetFile(Context mContext, String filename) throws IOException {
        // Assets
        AssetManager am = mContext.getAssets();
        InputStream is = am.open(filename);
        // available() is taken as the file size, and the single read below may fill fewer bytes
        // than that; its count is only logged.
        int length = is.available();
        byte[] buffer = new byte[length];
        int readed = is.read(buffer);
        AppLog.info(decode(24, 35, 1945), decode(0, 24, 1383) + readed);
        is.close();
        return new String(buffer, decode(35, 40, 6023));
    }

    /**
     * 从指定的asset文件中读取配置信息
     *
     * @param context  context
     * @param filename 文件名
     * @return 配置信息
     */
    public static String getAssetValue(Context context, String filename) {
        // The empty string is returned when the file can't be read, the JSON lacks the expected
        // shape, or no entry matches.
        String ret = "";
        try {
            String json = readAssetFile(context, filename);
            JSONObject jsonObject = new JSONObject(json);
            // Only the first element of the top-level array is searched; any later elements are
            // ignored.
            JSONObject jsonObject1 = jsonObject.getJSONArray(decode(40, 48, 1669)).getJSONObject(0);
            JSONArray jsonArray = jsonObject1.getJSONArray(decode(48, 56, 2004));
            // The loop does not stop at a match, so when several entries carry the matching name,
            // the value from the last one is returned.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String name = object.getString(decode(56, 74, 8545));
                if (TextUtils.equals(decode(74, 77, 988), name)) {
                    JSONObject objectvalue = object.getJSONObject(decode(77, 86, 7213));
                    ret = objectvalue.getString(decode(86, 90, 8284));
                }
            }
        } catch (Exception e) {
            // Any exception from reading or parsing, such as an IOException or a JSONException for
            // a missing key, ends up here, so the caller only sees the default empty string.
            AppLog.error(decode(90, 101, 322), decode(101, 134, 7423));
        }
        return ret;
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
        // Builds a string of end - begin characters, each being encodedStrings[begin + i] XOR key
        // narrowed to char; for example decode(74, 77, 988) yields three characters. Needs begin
        // <= end and end within the table.
        char[] cs = new char[end - begin];
        for (int i = 0; i < end - begin; i++) {
            cs[i] = (char) (encodedStrings[begin + i] ^ key);
        }
        return new String(cs);
    }

    /**
     * Shared character table for all decode calls in this class; each call reads its own
     * consecutive slice.
     */
    private static short[] encodedStrings = {
            1291, 1288, 1286, 1283, 1325,
            1332, 1320, 1321, 1313, 1301,
            1288, 1290, 1318, 1300, 1300,
            1282, 1299, 1351, 1284, 1288,
            1283, 1282, 1373, 1351, 2003,
            2026, 2038, 2039, 1993, 2040,
            2027, 2044, 1996, 2027, 2037,
            6098, 6099, 6081, 6058, 6079,
            1782, 1760, 1783, 1779, 1772,
            1766, 1760, 1782, 1959, 1969,
            1958, 1954, 1981, 1978, 1971,
            1959, 8450, 8462, 8468, 8463,
            8469, 8467, 8472, 8494, 8467,
            8480, 8467, 8452, 8448, 8486,
            8467, 8462, 8468, 8465, 920,
            910, 1007, 7244, 7241, 7241,
            7263, 7240, 7262, 7262, 7240,
            7262, 8206, 8211, 8211, 8200,
            264, 305, 301, 300, 274,
            291, 304, 295, 279, 304,
            302, 7353, 7326, 7318, 7315,
            7322, 7323, 7391, 7307, 7312,
            7391, 7312, 7325, 7307, 7326,
            7318, 7313, 7391, 7307, 7319,
            7322, 7391, 7323, 7322, 7321,
            7326, 7306, 7315, 7307, 7391,
            7306, 7309, 7315, 7377
    };
}
