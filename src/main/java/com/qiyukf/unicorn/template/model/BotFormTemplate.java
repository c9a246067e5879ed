/*
 * Carries a list of form fields as a template and writes them out as JSON. toJson puts in the
 * template type from TemplateBase and an array holding one object with label, type and value for
 * each field.
 */
package com.qiyukf.unicorn.template.model;

import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.unicorn.h.attach.template.BotForm;
import com.qiyukf.nimlib.ysf.attach.annotation.JsonField;
import com.qiyukf.unicorn.protocol.attach.annotation.TemplateType;
import com.qiyukf.unicorn.template.TemplateBase;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@TemplateType(value = "qiyu_template_botForm")
public class BotFormTemplate extends TemplateBase {
    /**
     * Character codes for the five keys that toJson writes, recovered by $.
     */
    private static short[] $ = {614, 619, 6820, 6825, 6826, 6829, 6820, 1114, 1111, 1118, 1099, 9976, 9967, 9954, 9979,
            9963, 8259, 8266, 8279, 8264, 8278};

    @JsonField(value = "forms")
    private List<BotForm.FormField> forms;

    // Decodes a masked string from the table above.
    private static String $(int start, int end, int key) {
        // Each entry in [start, end) is XORed with key and becomes one char.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public final void setForms(List<BotForm.FormField> forms) {
        this.forms = forms;
    }

    public final JSONObject toJson() {

        JSONObject json = new JSONObject();
        JsonUtils.put(json, $(0, 2, 527), this.getTemplateType());

        JSONArray formsArray = new JSONArray();
        // forms must be set before this call: a null list throws NullPointerException here, while
        // an empty list gives an empty array.
        for (BotForm.FormField form : forms) {
            JSONObject formJson = new JSONObject();
            JsonUtils.put(formJson, $(2, 7, 6856), form.getLabel());
            JsonUtils.put(formJson, $(7, 11, 1070), form.getType());
            JsonUtils.put(formJson, $(11, 16, 9870), form.getValue());
            JsonUtils.add(formsArray, formJson);
        }

        JsonUtils.put(json, $(16, 21, 8229), formsArray);
        return json;
    }

    public final List<BotForm.FormField> getForms() {
        return forms;
    }

}
