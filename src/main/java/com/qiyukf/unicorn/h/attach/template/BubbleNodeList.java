/*
 * Holds a bubble node list template: a label, a hint for an empty list, a title, a list of items
 * and an action, all filled from the annotated JSON keys. A transient expanded flag records view
 * state in memory; it starts false and expand can only set it to true.
 */
package com.qiyukf.unicorn.h.attach.template;

import com.qiyukf.nimlib.ysf.attach.AttachObject;
import com.qiyukf.nimlib.ysf.attach.annotation.JsonField;
import com.qiyukf.unicorn.template.TemplateBase;
import com.qiyukf.unicorn.protocol.attach.annotation.TemplateType;

import java.util.List;

@TemplateType("bubble_node_list")
public class BubbleNodeList extends TemplateBase {

    @JsonField("label")
    private String label;

    /**
     * Kept separate from list so the hint can be shown when list is empty or absent.
     */
    @JsonField("empty_list_hint")
    private String emptyListHint;

    @JsonField("title")
    private BubbleTitle title;

    @JsonField("list")
    private List<Item> list;

    @JsonField("action")
    private Action action;

    /**
     * transient and not annotated, so it is not filled from the JSON; nothing here resets it to
     * false.
     */
    private transient boolean expanded;

    public final boolean isExpanded() {
        return expanded;
    }

    public final void expand() {
        this.expanded = true;
    }

    public final String getLabel() {
        return label;
    }

    public final String getEmptyListHint() {
        return emptyListHint;
    }

    public final BubbleTitle getTitle() {
        return title;
    }

    public final List<Item> getList() {
        return list;
    }

    public final Action getAction() {
        return action;
    }

    public static final class Item implements AttachObject {

        @JsonField("p_title")
        private String title;

        @JsonField("p_desc")
        private String desc;

        /**
         * Kept as the raw string from p_is_current; no conversion to boolean is done here.
         */
        @JsonField("p_is_current")
        private String current;

        public final String getTitle() {
            return title;
        }

        public final String getDesc() {
            return desc;
        }

        public final String getCurrent() {
            return current;
        }
    }

    /**
     * The same label, type and target trio that the JSON action object carries for this template.
     */
    public static final class Action implements AttachObject {

        @JsonField("label")
        private String label;

        @JsonField("type")
        private String type;

        @JsonField("target")
        private String target;

        public final String getLabel() {
            return label;
        }

        public final String getType() {
            return type;
        }

        public final String getTarget() {
            return target;
        }
    }
}
