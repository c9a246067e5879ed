/*
 * Reads one nested JSON object out of a configuration string into name, url, iconUrl and two
 * boolean flags. parseJson parses the text, finds a child object under a decoded key, and reads
 * each field from that child by its own decoded key. Only url and the two flags have getters.
 * Fields keep their earlier values when the input is empty or lacks the child, so a later call
 * with such input does not reset them.
 */
package com.qiyukf.unicorn.config;

import android.text.TextUtils;

import com.qiyukf.nimlib.util.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public final class ConfigBean2 implements Serializable {
    private static short[] obfuscatedChars = {5094, 5104, 5089, 5089, 5116, 5115, 5106, 4454,
            4449, 4479, 4474, 4475, 4444, 4472, 4454, 4475, 4460, 4455, 4926, 4921, 4908, 4907,
            4907, 4895, 4904, 4908, 4905, 4894, 4922, 4900, 4921, 4910, 4901, 264, 286, 277, 287,
            274, 277, 284, 297, 282, 271, 286, 3634, 3620, 3634, 3634, 3624, 3630, 3631, 3614,
            3637, 3635, 3616, 3631, 3634, 3623, 3620, 3635, 3614, 3634, 3638, 3624, 3637, 3618,
            3625, 9049, 9039, 9049, 9049, 9027, 9029, 9028, 9077, 9054, 9048, 9035, 9028, 9049,
            9036, 9039, 9048, 9077, 9048, 9029, 9032, 9029, 9054, 9077, 9049, 9053, 9027, 9054,
            9033, 9026};

    // XOR-decodes the slice [start, end) of the table
    private static String decodeString(int start, int end, int xorKey) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (obfuscatedChars[start + i] ^ xorKey);
        }
        return new String(chars);
    }

    private String name;
    private String url;
    private String iconUrl;
    private boolean enabled;
    private boolean visible;


    public final String getUrl() {
        return url;
    }

    public final void parseJson(String json) {
        // Null and empty strings both return at once, leaving every field untouched.
        if (TextUtils.isEmpty(json)) {
            return;
        }

        JSONObject jsonObject = JsonUtils.parse(json);
        // The decoded outer key is held in a local because it is used twice: once for has() and
        // once for the lookup.
        String input = decodeString(0, 7, 5013);
        if (jsonObject != null && jsonObject.has(input)) {
            JSONObject text = JsonUtils.getJSONObject(jsonObject, input);
            // If the child cannot be obtained as an object, all five fields keep their old values.
            if (text != null) {
                // Once the child is found, these five assignments each overwrite their field, so a
                // successful parse replaces all of them together.
                name = JsonUtils.getString(text, decodeString(7, 18, 4367));
                url = JsonUtils.getString(text, decodeString(18, 33, 4941));
                iconUrl = JsonUtils.getString(text, decodeString(33, 44, 379));
                enabled = JsonUtils.getBoolean(text, decodeString(44, 67, 3649));
                visible = JsonUtils.getBoolean(text, decodeString(67, 96, 9002));
            }
        }
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isVisible() {
        return visible;
    }
}
