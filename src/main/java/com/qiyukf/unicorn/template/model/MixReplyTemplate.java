/*
 * Template with a type and a label; toJson serializes it into an object holding the template type
 * and the label.
 */
package com.qiyukf.unicorn.template.model;

import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.nimlib.ysf.attach.annotation.JsonField;
import com.qiyukf.unicorn.protocol.attach.annotation.TemplateType;
import com.qiyukf.unicorn.template.TemplateBase;

import org.json.JSONObject;

@TemplateType(value = "qiyu_template_mixReply")
public class MixReplyTemplate extends TemplateBase {
    private static short[] $ = {9911, 9914, 2249, 2244, 2247, 2240, 2249};

    @JsonField(value = "type")
    private String type;

    @JsonField(value = "label")
    private String label;

    private transient JSONObject json;

    // Decodes a masked string from the table above.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getLabel() {
        return label;
    }

    public final JSONObject toJson() {
        // A non-null cached object is reused and its two keys are overwritten; otherwise a new
        // object is made on each call and is not stored back.
        JSONObject json = this.json;
        if (json == null) {
            json = new JSONObject();
        }
        // The type written here comes from getTemplateType(), not from the field set through
        // setType.
        JsonUtils.put(json, $(0, 2, 9950), getTemplateType());
        JsonUtils.put(json, $(2, 7, 2213), label);

        return json;
    }

}
