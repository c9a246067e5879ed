/*
 * Holds a goods template message. The annotated fields carry the status, image, name, price, count
 * and stock strings from JSON. afterParse keeps the raw object so that toJson can write the
 * template id back into it while keeping its other keys.
 */
package com.qiyukf.unicorn.template;

import com.qiyukf.nimlib.ysf.attach.annotation.JsonField;
import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.unicorn.api.msg.ProductReslectOnclickListener;
import com.qiyukf.unicorn.protocol.attach.annotation.TemplateType;

import org.json.JSONObject;

@TemplateType(
        value = "qiyu_template_goods"
)
public class TemplateGoods extends TemplateBase {
    private static short[] decodeTable = new short[]{3916, 3905};

    /**
     * Builds a string from decodeTable entries start through end - 1, XOR-ing each with key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; ; i++) {
            if (i >= end - start) {
                return new String(chars);
            }
            chars[i] = ((char) (key ^ decodeTable[(i + start)]));
        }
    }

    @JsonField("p_status")
    private String status;
    @JsonField("p_img")
    private String imageUrl;
    @JsonField("p_name")
    private String name;
    @JsonField("p_price")
    private String price;
    @JsonField("p_count")
    private String count;
    @JsonField("p_stock")
    private String stock;

    private boolean openReselect;

    private String extra;
    private String attr;

    private ProductReslectOnclickListener reselectListener;

    /**
     * Transient reference to the parsed JSON; toJson mutates it in place when it is present.
     */
    private transient JSONObject jsonObject;

    @Override
    public void afterParse(JSONObject object) {
        this.jsonObject = object;
    }

    public final JSONObject toJson() {
        // If afterParse was never called, the result holds only the template id.
        JSONObject json = jsonObject != null ? jsonObject : new JSONObject();
        JsonUtils.put(json, decodeString(0, 2, 3877), getTemplateId());
        return json;
    }


    public final String getStatus() {
        return status;
    }

    public final String getImageUrl() {
        return imageUrl;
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


    public final boolean isOpenReselect() {
        return openReselect;
    }

    public final String getExtra() {
        return extra;
    }

    public final String getAttr() {
        return attr;
    }

    public final ProductReslectOnclickListener getReselectListener() {
        return reselectListener;
    }

}
