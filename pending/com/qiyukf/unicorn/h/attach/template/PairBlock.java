package com.qiyukf.unicorn.h.attach.template;

import com.qiyukf.nimlib.ysf.attach.annotation.JsonField;
import com.qiyukf.unicorn.model.attach.JsonAttachment;
import com.qiyukf.unicorn.protocol.message.annotation.TemplateType;

import java.util.List;

/**
 * Built by AttachFactory through this TemplateType, and built directly by TemplateAttachment.
 */
@TemplateType("pair")
public class PairBlock extends JsonAttachment {

    @JsonField("label")
    private String label;

    /**
     * Nested list mirrors a JSON array of arrays of detail objects.
     */
    @JsonField("list")
    private List<List<OrderList.Group.Detail>> list;

    public final String getLabel() {
        return this.label;
    }

    public final List<List<OrderList.Group.Detail>> getList() {
        return this.list;
    }
}
