/*
 * Text template holding one label, which it both serializes and reports as its display text.
 */
package com.qiyukf.unicorn.template.model;

import android.content.Context;

import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.nimlib.ysf.attach.annotation.JsonField;
import com.qiyukf.unicorn.message.attach.TextContent;
import com.qiyukf.unicorn.protocol.attach.annotation.TemplateType;
import com.qiyukf.unicorn.template.TemplateBase;

import org.json.JSONObject;

@TemplateType(value = "qiyu_template_text")
public class TextTemplate extends TemplateBase implements TextContent {
    /**
     * Codes for the two keys that toJson writes.
     */
    private static short[] $ = {9248, 9261, 9262, 9257, 9248, 7107, 7118};

    @JsonField(value = "label")
    private String label;

    // Decodes a masked string from the table above.
    private static String $(int start, int end, int key) {
        // Turns each table entry in [start, end) into a char by XOR with key.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    /**
     * Builds a new object on each call with two keys: the label and the template type from
     * TemplateBase.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.put(json, $(0, 5, 9292), label);
        JsonUtils.put(json, $(5, 7, 7082), getTemplateType());
        return json;
    }

    public final String getLabel() {
        return label;
    }

    @Override
    public final String getText(Context context) {
        // The context is not used; the label is returned as is, including when it is null.
        return label;
    }
}
