package com.qiyukf.unicorn.h.attach.template;

import com.qiyukf.nimlib.ysf.attach.AttachObject;
import com.qiyukf.nimlib.ysf.attach.JsonAttachmentParser;

import org.json.JSONObject;

/**
 * The work-sheet template a WorkSheetMessage carries under "workSheetTemplateVo"; after the
 * message is parsed it reads its annotated fields from that object.
 */
public class WorkSheetTemplate implements AttachObject {

    public void afterParse(JSONObject json) {
        JsonAttachmentParser.fillFields(this, json);
    }
}
