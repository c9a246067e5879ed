/*
 * Holds a bot form template: a label, params, a list of form fields and a commit flag read from
 * JSON. markCommitted sets that flag in memory only. Each FormField stores its value as either a
 * String or a JSONObject, and isObjectType decides which of the two typed getters may return it.
 * isValid combines the required flag with those getters to decide whether a field is filled.
 */
package com.qiyukf.unicorn.h.attach.template;

import android.text.TextUtils;

import com.qiyukf.nimlib.ysf.attach.AttachObject;
import com.qiyukf.nimlib.ysf.attach.annotation.JsonField;
import com.qiyukf.unicorn.template.TemplateBase;
import com.qiyukf.unicorn.protocol.attach.annotation.TemplateType;

import java.util.List;

import org.json.JSONObject;

/**
 * 机器人表单
 */
@TemplateType("bot_form")
public class BotForm extends TemplateBase {

    @JsonField("label")
    private String label;

    @JsonField("params")
    private String params;

    @JsonField("forms")
    private List<FormField> forms;

    /**
     * Read from the JSON key hasCommit; markCommitted below changes only this in-memory value.
     */
    @JsonField("hasCommit")
    private boolean committed;

    public final String getLabel() {
        return label;
    }

    public final String getParams() {
        return params;
    }

    public final List<FormField> getForms() {
        return forms;
    }

    public final boolean isCommitted() {
        return committed;
    }

    public final void markCommitted() {
        committed = true;
    }

    public static final class FormField implements AttachObject {

        /**
         * Encoded characters for the type name that marks object-valued fields.
         */
        private static short[] encodedChars = {6495, 6491, 6487, 6481, 6483};

        private static String decode(int i, int i2, int i3) {
            char[] cArr = new char[(i2 - i)];
            for (int i4 = 0; i4 < i2 - i; i4++) {
                cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
            }
            return new String(cArr);
        }

        @JsonField("id")
        private String id;

        @JsonField("type")
        private String type;

        @JsonField("label")
        private String label;

        /**
         * Stored as an int; only exactly 1 counts as required, so 2 or -1 do not.
         */
        @JsonField("required")
        private int required;

        @JsonField("value")
        private Object value;

        public final String getId() {
            return id;
        }

        public final void setValue(Object value) {
            this.value = value;
        }

        public final String getType() {
            return type;
        }

        public final String getLabel() {
            return label;
        }

        public final boolean isRequired() {
            return required == 1;
        }

        // Fields of this type hold a JSONObject value instead of a String
        public final boolean isObjectType() {
            // TextUtils.equals accepts null, so a field with no type is treated as not
            // object-typed.
            return TextUtils.equals(type, decode(0, 5, 6454));
        }

        public final Object getValue() {
            return value;
        }

        /**
         * A String value in an object-typed field is hidden, and so is any non-String value; both
         * cases give null.
         */
        public final String getStringValue() {
            if (isObjectType() || !(value instanceof String)) {
                return null;
            }
            return (String) value;
        }

        /**
         * The mirror of getStringValue: a value is returned only when the type is object-typed and
         * the value really is a JSONObject.
         */
        public final JSONObject getJsonValue() {
            if (!isObjectType() || !(value instanceof JSONObject)) {
                return null;
            }
            return (JSONObject) value;
        }

        /**
         * A field that is not required is always valid. A required field needs a non-empty string
         * on a plain field, or a JSONObject on an object-typed field. For example, required = 1
         * with a plain type and value "" gives false. A JSONObject stored on a plain-typed field
         * also fails, because both getters return null.
         */
        public final boolean isValid() {
            if (!isRequired()) {
                return true;
            }
            return (!TextUtils.isEmpty(getStringValue()) || getJsonValue() != null);
        }
    }
}
