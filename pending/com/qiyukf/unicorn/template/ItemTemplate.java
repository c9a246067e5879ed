/*
 * Holds a product item template message. The annotated fields carry the item's own JSON values.
 * afterParse uses the template's ext payload to find an earlier message and copies its title, tag
 * and products from either a product-list or an option-list attachment. toJson writes the template
 * id, ext and the reselect flag back into the JSON object kept by afterParse, so a parsed template
 * keeps its other keys. The products list is one instance owned by the template; each parse
 * refills it rather than replacing it.
 */
package com.qiyukf.unicorn.template;

import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.session.SessionUtils;
import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.nimlib.ysf.attach.annotation.JsonField;
import com.qiyukf.unicorn.protocol.attach.annotation.TemplateType;
import com.qiyukf.unicorn.message.attach.ProductItem;
import com.qiyukf.unicorn.h.attach.template.OptionList;
import com.qiyukf.unicorn.h.attach.template.ProductListAttachment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@TemplateType(
        value = "qiyu_template_item"
)
public class ItemTemplate extends TemplateBase {
    private static short[] decodeTable = new short[]{20285, 20256, 20273, 20281, 20267, 20273, 20268, 20256, 20267,
            20256, 20277, 20275, 31733, 31723, 31743, 31719, 31739, 31732, 31729, 31741, 31734, 31724, 31719, 31729,
            31740, 31719, 31724, 31737, 31743, 27489, 27508, 27511, 27498, 27516, 27494, 27498, 27514, 27493, 27504,
            27515, 27498, 27495, 27504, 27494, 27504, 27513, 27504, 27510, 27489, 27498, 27489, 27508, 27506, 3487,
            3474, 3900, 3873, 3888, 3896, 3882, 3888, 3885, 3873, 3882, 3873, 3892, 3890, 4540, 4521, 4522, 4535, 4513,
            4539, 4535, 4519, 4536, 4525, 4518, 4535, 4538, 4525, 4539, 4525, 4516, 4525, 4523, 4540, 4535, 4540, 4521,
            4527};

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

    @JsonField("target")
    private String target;
    @JsonField("params")
    private String params;
    @JsonField("p_img")
    private String imageUrl;
    @JsonField("p_title")
    private String title;
    @JsonField("p_sub_title")
    private String subTitle;
    @JsonField("p_attr_1")
    private String attr1;
    @JsonField("p_attr_2")
    private String attr2;
    @JsonField("p_attr_3")
    private String attr3;

    @JsonField("ext")
    private String ext;
    private String tag;

    private String messageId;

    private String mainTitle;

    @JsonField(value = "isOpenReselect")
    private boolean openReselect;

    /**
     * Raw JSON passed to afterParse. toJson writes into this same object, so keys it never sets
     * are preserved. Being transient, it is left out of Java serialization.
     */
    private transient JSONObject json;

    private List<ProductItem> products = new ArrayList<ProductItem>();

    @Override
    public void afterParse(JSONObject jsonObject) {
        // The source object is kept first so that toJson can reuse it even when ext is empty and
        // parsing stops below.
        this.json = jsonObject;
        // Nothing beyond storing the object happens unless this string is non-empty. In that case
        // ext, messageId, title, tag, products and openReselect may all change.
        if (!TextUtils.isEmpty(JsonUtils.getString(jsonObject, decodeString(0, 12, 20340)))) {
            ext = JsonUtils.getString(jsonObject, decodeString(0, 12, 20340));
            IMMessage message = null;
            if (!TextUtils.isEmpty(ext)) {
                JSONObject json = JsonUtils.parseObject(ext);
                // The same id is stored in messageId and used to restore the referenced message.
                // messageId is set even when no message is found.
                messageId = JsonUtils.getString(json, decodeString(12, 29, 31672));
                message = SessionUtils.restoreMessage(JsonUtils.getString(json, decodeString(12, 29, 31672)));
            }
            // With no restored message the method returns before openReselect is read, so that
            // flag keeps its previous value.
            if (message == null) {
                return;
            }
            if (message.getAttachment() instanceof ProductListAttachment) {
                ProductListAttachment attachment = (ProductListAttachment) message.getAttachment();
                mainTitle = attachment.getTitle();
                products.clear();
                // Clear then addAll, so any reference already obtained from getProducts sees the
                // new contents.
                products.addAll(attachment.getProducts());
                tag = attachment.getTag();
            } else if (message.getAttachment() instanceof OptionList) {
                OptionList attachment = (OptionList) message.getAttachment();
                // An empty display title falls back to the plain title.
                if (!TextUtils.isEmpty(attachment.getDisplayTitle())) {
                    mainTitle = attachment.getDisplayTitle();
                } else {
                    mainTitle = attachment.getTitle();
                }
                tag = attachment.getTag();
                // An option list becomes a single ProductItem that holds its options and label, so
                // both attachment kinds surface through getProducts.
                ProductItem productItem = new ProductItem();
                productItem.setOptions(attachment.getOptions());
                productItem.setLabel(attachment.getLabel());
                products.clear();
                products.add(productItem);
            }
            // Reached whenever a message was restored, even when its attachment is neither kind;
            // in that case title, tag and products stay unchanged.
            openReselect = JsonUtils.getBoolean(jsonObject, decodeString(29, 53, 27445));
        }

    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public final void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public final void setOpenReselect(boolean openReselect) {
        this.openReselect = openReselect;
    }

    public final JSONObject toJson() {
        // Mutates and returns the parsed object when there is one; otherwise returns a fresh
        // object holding only these three keys.
        JSONObject json = this.json != null ? this.json : new JSONObject();
        JsonUtils.put(json, decodeString(53, 55, 3574), getTemplateId());
        JsonUtils.put(json, decodeString(55, 67, 20200 - 16243), ext);
        JsonUtils.put(json, decodeString(67, 91, 5850 - 1266), openReselect);
        return json;
    }

    public final String getMessageId() {
        return messageId;
    }

    public final String getExt() {
        return ext;
    }

    public final void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Returns the internal list itself, so changes made by callers alter this template's products.
     */
    public final List<ProductItem> getProducts() {
        return products;
    }

    public final String getMainTitle() {
        return mainTitle;
    }

    public final String getTag() {
        return tag;
    }

    public final boolean isOpenReselect() {
        return openReselect;
    }

    public final String getTarget() {
        return target;
    }

    public final String getParams() {
        return params;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSubTitle() {
        return subTitle;
    }

    public final String getAttr1() {
        return attr1;
    }

    public final String getAttr2() {
        return attr2;
    }

    public final String getAttr3() {
        return attr3;
    }


}
