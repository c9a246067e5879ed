/*
 * Models an order-list template message: a label, a list of order groups that each hold a list of
 * goods, and one action for the whole list. Each field is annotated with the JSON key it maps to.
 * The outer class only exposes getters, and the nested classes hold the per-group and per-item
 * data. OrderGoods can also turn itself back into a JSONObject. It builds that object once, caches
 * it, and recovers its key names at runtime from a private XOR-encoded table.
 */
package com.qiyukf.unicorn.h.attach.template;

import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.nimlib.ysf.attach.AttachObject;
import com.qiyukf.nimlib.ysf.attach.annotation.JsonField;
import com.qiyukf.unicorn.template.TemplateBase;
import com.qiyukf.unicorn.protocol.attach.annotation.TemplateType;

import java.util.List;

import org.json.JSONObject;

@TemplateType(value = "order_list")
public class OrderListMessage extends TemplateBase {

    @JsonField(value = "label")
    private String label;

    @JsonField(value = "list")
    private List<OrderGroup> groups;

    @JsonField(value = "action")
    private OrderAction action;

    public final String getLabel() {
        return label;
    }

    /**
     * Returns the stored list reference rather than a copy, so changes a caller makes are seen by
     * this message. The field has no initializer, so it may be null.
     */
    public final List<OrderGroup> getGroups() {
        return groups;
    }

    public final OrderAction getAction() {
        return action;
    }

    /**
     * The single action for the whole list: a label plus a target and its params, all kept as raw
     * strings.
     */
    public static final class OrderAction implements AttachObject {

        @JsonField(value = "label")
        private String label;

        @JsonField(value = "target")
        private String target;

        @JsonField(value = "params")
        private String params;

        public final String getLabel() {
            return label;
        }

        public final String getTarget() {
            return target;
        }

        public final String getParams() {
            return params;
        }
    }

    /**
     * One group within the list, with a name, a status and its own goods list. getGoods returns
     * that list by reference, just as getGroups does.
     */
    public static final class OrderGroup implements AttachObject {

        @JsonField(value = "s_name")
        private String name;

        @JsonField(value = "s_status")
        private String status;

        @JsonField(value = "goods")
        private List<OrderGoods> goods;

        public final String getName() {
            return name;
        }

        public final String getStatus() {
            return status;
        }

        public final List<OrderGoods> getGoods() {
            return goods;
        }

        public static final class OrderGoods implements AttachObject {
            /**
             * Holds the key names for toJson in XOR-encoded form. Nine consecutive slices cover
             * all 57 entries, one slice per serialized field. Adding a key means appending entries
             * and passing their new bounds and XOR value to decode.
             */
            private static short[] encoded = {8381, 8360, 8379, 8366, 8364, 8381, 6681, 6664, 6683, 6664, 6660, 6682, 2013,
                    2034, 2014, 2009, 1996, 2009, 2008, 2014, 1770, 1733, 1779, 1783, 1789, 5223, 5192, 5241, 5238,
                    5242, 5234, 6782, 6737, 6782, 6780, 6759, 6765, 6763, 6617, 6646, 6602, 6598, 6620, 6599, 6621,
                    5967, 5984, 5964, 5963, 5968, 5980, 5972, 3989, 4026, 3984, 3991, 3977};

            @JsonField(value = "target")
            private String target;

            @JsonField(value = "params")
            private String params;

            @JsonField(value = "p_status")
            private String status;

            @JsonField(value = "p_img")
            private String image;

            @JsonField(value = "p_name")
            private String name;

            @JsonField(value = "p_price")
            private String price;

            @JsonField(value = "p_count")
            private String count;

            @JsonField(value = "p_stock")
            private String stock;

            @JsonField(value = "p_url")
            private String url;

            /**
             * Built lazily by toJson. Marking it transient keeps it out of Java serialization.
             */
            private transient JSONObject cachedJson;

            // XOR-decodes the characters in [start, end) of the encoded table
            private static String decode(int start, int end, int key) {
                // Callers must pass 0 <= start <= end <= 57. A reversed range throws
                // NegativeArraySizeException, and an end past the table throws
                // ArrayIndexOutOfBoundsException. For example, decode(20, 25, 1690) yields a
                // five-character string whose i-th char is encoded[20 + i] ^ 1690.
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ key);
                }
                return new String(chars);
            }

            public final JSONObject toJson() {
                // The object is built only on the first call, and later calls return the same
                // instance. Callers therefore share one mutable JSONObject, and it holds the field
                // values as they were at that first call.
                if (cachedJson == null) {
                    cachedJson = new JSONObject();
                    // Each put pairs one field with the key decoded from its own slice, in table
                    // order: [0,6), [6,12), [12,20) and so on up to [52,57).
                    JsonUtils.put(cachedJson, decode(0, 6, 8393), target);
                    JsonUtils.put(cachedJson, decode(6, 12, 6761), params);
                    JsonUtils.put(cachedJson, decode(12, 20, 1965), status);
                    JsonUtils.put(cachedJson, decode(20, 25, 1690), image);
                    JsonUtils.put(cachedJson, decode(25, 31, 5143), name);
                    JsonUtils.put(cachedJson, decode(31, 38, 6670), price);
                    JsonUtils.put(cachedJson, decode(38, 45, 6569), count);
                    JsonUtils.put(cachedJson, decode(45, 52, 5951), stock);
                    JsonUtils.put(cachedJson, decode(52, 57, 4069), url);
                }
                return cachedJson;
            }

            public final String getTarget() {
                return target;
            }

            public final String getParams() {
                return params;
            }

            public final String getStatus() {
                return status;
            }

            public final String getImage() {
                return image;
            }

            public final String getName() {
                return name;
            }

            public final String getPrice() {
                return price;
            }

            public final String getCount() {
                return count;
            }

            public final String getStock() {
                return stock;
            }

            public final String getUrl() {
                return url;
            }
        }
    }
}
