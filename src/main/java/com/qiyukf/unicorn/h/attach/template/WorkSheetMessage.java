/*
 * An attachment carrying a work-sheet template. After the base parse, the template receives its
 * own nested JSON object so it can finish parsing itself.
 */
package com.qiyukf.unicorn.h.attach.template;

import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.nimlib.ysf.attach.annotation.JsonField;
import com.qiyukf.unicorn.protocol.attach.BaseAttachment;
import com.qiyukf.unicorn.protocol.attach.annotation.AttachVersion;

import org.json.JSONObject;

@AttachVersion(value = 11036)
public class WorkSheetMessage extends BaseAttachment {
    private static short[] encoded = {26138, 26114, 26143, 26118, 26174, 26117, 26120, 26120, 26137, 26169, 26120, 26112,
            26141, 26113, 26124, 26137, 26120, 26171, 26114};

    @JsonField(value = "workSheetTemplateVo")
    private WorkSheetTemplate workSheetTemplate;

    // XOR-decodes the characters in [start, end) of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public final WorkSheetTemplate getWorkSheetTemplate() {
        return workSheetTemplate;
    }

    @Override
    public void afterParse(JSONObject json) {
        // The base parse runs first. The template is handed a sub-object only when it exists, so a
        // message without that field skips this step instead of throwing a NullPointerException.
        super.afterParse(json);
        if (workSheetTemplate != null) {
            // The key spans the whole 19-entry table and is decoded with a single XOR value.
            workSheetTemplate.afterParse(JsonUtils.getJSONObject(json, decode(0, 19, 26221)));
        }
    }
}
