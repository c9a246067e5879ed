/*
 * Holds an order logistics template: a label, a title string that contains JSON, a list of
 * logistic entries and an action. afterParse runs after the annotated fields are read, and turns
 * title into a Header whose text comes from that inner JSON. A transient done flag starts false
 * and is set by markDone.
 */
package com.qiyukf.unicorn.h.attach.template;

import android.text.TextUtils;

import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.nimlib.ysf.attach.JsonAttachmentParser;
import com.qiyukf.nimlib.ysf.attach.AttachObject;
import com.qiyukf.nimlib.ysf.attach.annotation.JsonField;
import com.qiyukf.unicorn.template.TemplateBase;
import com.qiyukf.unicorn.protocol.attach.annotation.TemplateType;

import java.util.List;

import org.json.JSONObject;

@TemplateType("order_logistic")
public class OrderLogistic extends TemplateBase {

    @JsonField("label")
    private String label;

    @JsonField("title")
    private String title;

    @JsonField("list")
    private List<Logistic> list;

    @JsonField("action")
    private Action action;

    /**
     * Not annotated; afterParse builds it from title rather than reading it directly from the
     * JSON.
     */
    private Header header;

    private transient boolean done;

    @Override
    public void afterParse(JSONObject jSONObject) {
        super.afterParse(jSONObject);
        // Created before the empty check, so getHeader is non-null after afterParse even when
        // title is empty; its text is then null.
        header = new Header();
        if (!TextUtils.isEmpty(title)) {
            // title is itself a JSON string, parsed here, and its label key fills Header.text.
            Header.parseFrom(header, JsonUtils.parse(title));
        }
    }

    public final String getLabel() {
        return this.label;
    }

    public final Header getHeader() {
        return this.header;
    }

    public final List<Logistic> getList() {
        return this.list;
    }

    public final Action getAction() {
        return this.action;
    }

    public final boolean isDone() {
        return this.done;
    }

    public final void markDone() {
        this.done = true;
    }

    /**
     * A non-static inner class, so it can only be created through an OrderLogistic instance, as
     * afterParse does.
     */
    public final class Header implements AttachObject {

        @JsonField("label")
        private String text;

        /**
         * Fills the annotated fields of the given header from the object by calling
         * JsonAttachmentParser.fillFields.
         */
        public static void parseFrom(Header header, JSONObject jSONObject) {
            JsonAttachmentParser.fillFields(header, jSONObject);
        }

        public final String getText() {
            return this.text;
        }
    }

    public static final class Action implements AttachObject {

        @JsonField("p_name")
        private String name;

        @JsonField("target")
        private String target;

        public final String getName() {
            return this.name;
        }

        public final String getTarget() {
            return this.target;
        }
    }

    public static final class Logistic implements AttachObject {

        @JsonField("logistic")
        private String logistic;

        /**
         * Kept as the raw string from the JSON; no parsing into a time value is done here.
         */
        @JsonField("timestamp")
        private String timestamp;

        public final String getLogistic() {
            return this.logistic;
        }

        public final String getTimestamp() {
            return this.timestamp;
        }
    }
}
