package com.qiyukf.unicorn.template;

import com.qiyukf.nimlib.ysf.attach.JsonAttachmentParser;
import com.qiyukf.unicorn.protocol.attach.annotation.TemplateType;

import org.json.JSONObject;

/**
 * A message template: JSON whose "id" names the template; reading fills the @JsonField fields,
 * then afterParse sees the whole object.
 */
public abstract class TemplateBase {

    /** The template id from @TemplateType, or null when the class has none. */
    public String getTemplateId() {
        TemplateType type = getClass().getAnnotation(TemplateType.class);
        return type == null ? null : type.value();
    }

    public String getTemplateType() {
        return getTemplateId();
    }

    public String getKey() {
        return getTemplateId();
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
}
