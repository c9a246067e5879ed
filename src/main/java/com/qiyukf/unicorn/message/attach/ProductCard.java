/*
 * Holds a product card whose fields are filled from the JSON keys named in the @JsonField
 * annotations, and turns it back into JSON for sending. toJson builds the object from the current
 * field values on its first call and caches it. Later calls return that same instance even if the
 * fields have changed.
 */
package com.qiyukf.unicorn.message.attach;

import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.nimlib.ysf.attach.annotation.JsonField;
import com.qiyukf.nimlib.ysf.attach.AttachObject;

import org.json.JSONObject;

public final class ProductCard implements AttachObject {
    /**
     * Character codes for the output keys of toJson, cut into slices and XORed by $.
     */
    private static short[] $ = {4053, 4090, 4044, 4040, 4034, 2990, 2945, 2986, 2999, 2986, 2994, 3003, 7840, 7823,
            7843, 7845, 7858, 7823, 7844, 7865, 7844, 7868, 7861, 1124, 1099, 1141, 1120, 1120, 1126, 1099, 1061, 3972,
            4011, 3989, 3968, 3968, 3974, 4011, 4038, 8338, 8381, 8323, 8342, 8342, 8336, 8381, 8401, 184, 181, 188,
            169, 1286, 1299, 1280, 1301, 1303, 1286, 2415, 2430, 2413, 2430, 2418, 2412};

    @JsonField(value = "p_title")
    private String title;

    @JsonField(value = "p_item_type")
    private String itemType;

    @JsonField(value = "p_img")
    private String image;

    @JsonField(value = "p_sub_title")
    private String subTitle;

    @JsonField(value = "p_attr_1")
    private String attr1;

    @JsonField(value = "p_attr_2")
    private String attr2;

    @JsonField(value = "p_attr_3")
    private String attr3;

    @JsonField(value = "type")
    private String type;

    @JsonField(value = "target")
    private String target;

    @JsonField(value = "params")
    private String params;

    /**
     * Cache filled by the first toJson call; transient keeps it out of Java serialization.
     */
    private transient JSONObject json;

    // Decodes a masked string from the table above.
    private static String $(int start, int end, int key) {
        // Each table entry in [start, end) is XORed with key and becomes one char, so end - start
        // chars come back.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public final JSONObject toJson() {
        // Only a null cache triggers building, so the nine values are copied as they stand at the
        // first call.
        if (json == null) {
            json = new JSONObject();
            // The keys come from nine slices of the table, written in the order image, title,
            // subTitle, the three attributes, type, target and params.
            JsonUtils.put(json, $(0, 5, 4005), image);
            JsonUtils.put(json, $(5, 12, 3038), title);
            JsonUtils.put(json, $(12, 23, 7888), subTitle);
            JsonUtils.put(json, $(23, 31, 1044), attr1);
            JsonUtils.put(json, $(31, 39, 4084), attr2);
            JsonUtils.put(json, $(39, 47, 8418), attr3);
            JsonUtils.put(json, $(47, 51, 204), type);
            JsonUtils.put(json, $(51, 57, 1394), target);
            JsonUtils.put(json, $(57, 63, 2335), params);
        }
        return json;
    }

    public final String getItemType() {
        return itemType;
    }

    public final String getImage() {
        return image;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSubTitle() {
        return subTitle;
    }

    public final String getAttr1() {
        return attr1;
    }

    public final String getAttr2() {
        return attr2;
    }

    public final String getAttr3() {
        return attr3;
    }

    public final String getType() {
        return type;
    }

    public final String getTarget() {
        return target;
    }
}
