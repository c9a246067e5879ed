/*
 * Holds a work sheet attachment (version 11047): a work sheet template and a submitted flag.
 * afterParse passes a nested JSON object to the work sheet so it can finish its own parsing.
 * toJsonObject writes the flag back into the output, so a value set by markSubmitted appears when
 * the attachment is serialized.
 */
package com.qiyukf.unicorn.h.attach.template;

import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.nimlib.ysf.attach.annotation.JsonField;
import com.qiyukf.unicorn.protocol.attach.BaseAttachment;
import com.qiyukf.unicorn.protocol.attach.annotation.AttachVersion;

import org.json.JSONObject;

@AttachVersion(11047)
public class WorkSheetAttachment extends BaseAttachment {

    /**
     * Encoded characters for the nested-object key and the output key used below.
     */
    private static short[] encodedChars = {28691, 28683, 28694, 28687, 28727, 28684, 28673, 28673, 28688, 28720, 28673, 28681, 28692, 28680, 28677, 28688, 28673, 28722, 28683, 26690, 26712, 26744, 26718, 26697, 26694, 26690, 26719};

    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    @JsonField("workSheetTemplateVo")
    private WorkSheetTemplate workSheet;

    /**
     * Read from isSubmit when parsing; on output it is written under the key built in
     * toJsonObject.
     */
    @JsonField("isSubmit")
    private boolean submitted;

    public final WorkSheetTemplate getWorkSheet() {
        return workSheet;
    }

    @Override
    public void afterParse(JSONObject jSONObject) {
        super.afterParse(jSONObject);
        // Runs after super.afterParse and passes the nested object to workSheet. Skipped
        // if workSheet was not set by then.
        if (workSheet != null) {
            // The nested object is looked up under the key from the first nineteen encoded
            // entries.
            workSheet.afterParse(JsonUtils.getJsonObject(jSONObject, decode(0, 19, 28772)));
        }
    }

    public final boolean isSubmitted() {
        return submitted;
    }

    public final void markSubmitted() {
        submitted = true;
    }

    @Override
    public JSONObject toJsonObject(boolean z) {
        JSONObject jsonObject = super.toJsonObject(z);
        // Put after super.toJsonObject, so it replaces any value super wrote under the same key.
        JsonUtils.put(jsonObject, decode(19, 27, 26667), submitted);
        return jsonObject;
    }
}
