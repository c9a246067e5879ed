/*
 * Holds a horizontally sliding list of product cards plus an action. It keeps the JSON object
 * passed to afterParse so that buildJson can hand it back with the template key added. A separate
 * done flag starts false and is set by markDone.
 */
package com.qiyukf.unicorn.h.attach.template;

import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.nimlib.ysf.attach.annotation.JsonField;
import com.qiyukf.unicorn.template.TemplateBase;
import com.qiyukf.unicorn.protocol.attach.annotation.TemplateType;
import com.qiyukf.unicorn.protocol.message.bean.ProductAction;
import com.qiyukf.unicorn.message.attach.ProductCard;

import java.util.List;

import org.json.JSONObject;

@TemplateType("horizontal_sliding_label")
public class HorizontalSlidingLabel extends TemplateBase {

    private static short[] encodedChars = {9910, 9915};

    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    @JsonField("list")
    private List<ProductCard> list;

    @JsonField("action")
    private ProductAction action;

    /**
     * transient; it is null until afterParse runs, and buildJson handles that case.
     */
    private transient JSONObject rawJson;

    /**
     * Not transient, unlike rawJson; it starts false and markDone only ever sets it to true.
     */
    private boolean done = false;

    /**
     * Only stores the object; nothing else is done here.
     */
    @Override
    public void afterParse(JSONObject jSONObject) {
        rawJson = jSONObject;
    }

    // Returns the raw parsed JSON (or a new object) with the template key added
    public final JSONObject buildJson() {
        // The stored object itself is passed to put, with no copy made here, so each call changes
        // and returns the same instance. Repeated calls just overwrite the same key.
        JSONObject jSONObject = this.rawJson;
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        JsonUtils.put(jSONObject, decode(0, 2, 9951), getKey());
        return jSONObject;
    }

    public final boolean isDone() {
        return done;
    }

    public final void markDone() {
        done = true;
    }

    public final List<ProductCard> getList() {
        return list;
    }

    public final ProductAction getAction() {
        return action;
    }
}
