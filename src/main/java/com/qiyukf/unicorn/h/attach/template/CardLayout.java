/*
 * Holds a card layout template: a label, a list of rows and a card-level action. Each Row has its
 * own optional Action and a two-level list of Cells. A Cell carries a display value, color,
 * alignment and an int bit set that hasFlag tests.
 */
package com.qiyukf.unicorn.h.attach.template;

import com.qiyukf.nimlib.ysf.attach.AttachObject;
import com.qiyukf.nimlib.ysf.attach.annotation.JsonField;
import com.qiyukf.unicorn.template.TemplateBase;
import com.qiyukf.unicorn.protocol.attach.annotation.TemplateType;

import java.util.List;

@TemplateType("card_layout")
public class CardLayout extends TemplateBase {

    @JsonField("label")
    private String label;
    @JsonField("list")
    private List<Row> list;
    @JsonField("action")
    private Action action;

    public final String getLabel() {
        return label;
    }

    public final List<Row> getList() {
        return list;
    }

    public final Action getAction() {
        return action;
    }

    /**
     * Used both for the whole card and for each Row, so both levels share one set of fields.
     */
    public static final class Action implements AttachObject {
        @JsonField("target")
        private String target;
        @JsonField("params")
        private String params;
        @JsonField("type")
        private String type;
        @JsonField("label")
        private String label;
        @JsonField("title")
        private String title;

        public final String getTarget() {
            return target;
        }

        public final String getParams() {
            return params;
        }

        public final String getType() {
            return type;
        }

        public final String getLabel() {
            return label;
        }

        public final String getTitle() {
            return title;
        }
    }

    public static final class Cell implements AttachObject {
        @JsonField("type")
        private String type;
        @JsonField("value")
        private String value;
        @JsonField("color")
        private String color;
        @JsonField("align")
        private String align;

        /**
         * Read as an int and treated as a bit set by hasFlag.
         */
        @JsonField("flag")
        private int flag;

        public final String getType() {
            return type;
        }

        /**
         * Returns true if any bit of i is also set in flag. With flag = 5, hasFlag(4) is true,
         * hasFlag(2) is false, and hasFlag(6) is true because bit 4 overlaps. hasFlag(0) is always
         * false.
         */
        public final boolean hasFlag(int i) {
            return (i & flag) != 0;
        }

        public final String getValue() {
            return value;
        }

        public final String getColor() {
            return color;
        }

        public final String getAlign() {
            return align;
        }
    }

    public static final class Row implements AttachObject {
        @JsonField("action")
        private Action action;
        /**
         * A list of lists: each inner list is a group of cells within this row.
         */
        @JsonField("list")
        private List<List<Cell>> list;

        public final Action getAction() {
            return action;
        }

        public final List<List<Cell>> getList() {
            return list;
        }
    }
}
