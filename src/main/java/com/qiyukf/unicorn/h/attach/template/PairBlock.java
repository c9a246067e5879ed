/*
 * Holds a "pair" template: a label and a two-level list of OrderGoods entries from
 * OrderListMessage, filled from the annotated JSON keys with no extra parsing.
 */
package com.qiyukf.unicorn.h.attach.template;

import com.qiyukf.nimlib.ysf.attach.annotation.JsonField;
import com.qiyukf.unicorn.template.TemplateBase;
import com.qiyukf.unicorn.protocol.attach.annotation.TemplateType;

import java.util.List;

@TemplateType("pair")
public class PairBlock extends TemplateBase {

    @JsonField("label")
    private String label;

    @JsonField("list")
    private List<List<OrderListMessage.OrderGroup.OrderGoods>> list;

    public final String getLabel() {
        return this.label;
    }

    public final List<List<OrderListMessage.OrderGroup.OrderGoods>> getList() {
        return this.list;
    }
}
