package com.qiyukf.unicorn.protocol.attach;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.nimlib.ysf.attach.JsonAttachmentParser;
import com.qiyukf.nimlib.ysf.attach.annotation.JsonField;
import com.qiyukf.unicorn.protocol.attach.annotation.AttachVersion;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * A customer-service message attachment: JSON with its command id under "cmd" and the
 * subclass's @JsonField fields. Reading fills the fields, then afterParse sees the whole object.
 */
public abstract class BaseAttachment implements MsgAttachment {

    public static final String KEY_CMD = "cmd";

    /** The command id from @AttachVersion, or 0 when the class has none. */
    public int getCmdId() {
        AttachVersion version = getClass().getAnnotation(AttachVersion.class);
        return version == null ? 0 : version.value();
    }

    public void fromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        JsonAttachmentParser.fillFields(this, json);
        afterParse(json);
    }

    /** Hook for what the annotated fields don't cover. */
    public void afterParse(JSONObject json) {
    }

    public JSONObject toJsonObject(boolean send) {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_CMD, getCmdId());
            for (Class<?> type = getClass(); type != null && type != BaseAttachment.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    JsonField annotation = field.getAnnotation(JsonField.class);
                    if (annotation == null || Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    String key = annotation.name().isEmpty() ? annotation.value() : annotation.name();
                    field.setAccessible(true);
                    Object value = field.get(this);
                    if (value instanceof String || value instanceof Number || value instanceof Boolean
                            || value instanceof JSONObject || value instanceof JSONArray) {
                        json.put(key, value);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toJson(boolean send) {
        return toJsonObject(send).toString();
    }
}
