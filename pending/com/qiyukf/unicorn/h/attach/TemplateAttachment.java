/*
 * Reads an attachment whose template and extendInfo fields are strings that themselves hold JSON.
 * afterParse always builds a bubble list, parsing extendInfo into it when that string is not
 * empty. It then parses template, reads a name from it, and picks one of six content classes. The
 * chosen class is filled from the same template object. getContent returns that content, or null
 * when template is empty, the name is missing or the name matches no case.
 */
package com.qiyukf.unicorn.h.attach;

import android.text.TextUtils;

import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.nimlib.ysf.attach.annotation.JsonField;
import com.qiyukf.unicorn.model.attach.JsonAttachment;
import com.qiyukf.unicorn.protocol.message.BaseAttachment;
import com.qiyukf.unicorn.protocol.message.annotation.AttachVersion;
import com.qiyukf.unicorn.protocol.message.bean.BubbleList;
import com.qiyukf.unicorn.model.attach.TextAttachment;
import com.qiyukf.unicorn.h.attach.template.CardLayout;
import com.qiyukf.unicorn.h.attach.template.OptionList;
import com.qiyukf.unicorn.h.attach.template.OrderListMessage;
import com.qiyukf.unicorn.h.attach.template.PairBlock;
import com.qiyukf.unicorn.h.attach.template.ProductListAttachment;

import org.json.JSONObject;

@AttachVersion(205)
public class TemplateAttachment extends BaseAttachment {

    /**
     * Encoded characters; decode takes a slice and XORs each entry with a key.
     */
    private static short[] encodedChars = {25994, 25991, 25240, 25231, 25240, 25240, 25238, 25247, 25253, 25238, 25235, 25225, 25230, 28133, 28152, 28142, 28143, 28152, 28117, 28134, 28131, 28153, 28158, 31729, 31731, 31712, 31734, 31693, 31742, 31731, 31723, 31741, 31719, 31718, 25920, 25942, 25925, 25939, 25921, 25942, 25979, 25928, 25933, 25943, 25936, 30647, 30630, 30638, 30645, 29159, 29169, 29175, 29168, 29163, 29161};

    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    @JsonField("template")
    private String template;

    @JsonField("extendInfo")
    private String extendInfo;

    /**
     * Stays null unless afterParse matched one of the six names.
     */
    private JsonAttachment content;

    /**
     * Non-null after afterParse even when extendInfo is empty; in that case it is just left
     * unparsed.
     */
    private BubbleList bubbleList;

    public final JsonAttachment getContent() {
        return content;
    }

    @Override
    public void afterParse(JSONObject jSONObject) {
        super.afterParse(jSONObject);
        bubbleList = new BubbleList();
        if (!TextUtils.isEmpty(extendInfo)) {
            bubbleList.parse(JsonUtils.parse(extendInfo));
        }
        if (TextUtils.isEmpty(template)) {
            return;
        }
        JSONObject parse = JsonUtils.parse(template);
        String string = JsonUtils.getString(parse, decode(0, 2, 26083));
        if (string == null) {
            return;
        }
        // 65535 is the char maximum and serves as the "no match" marker, which falls to the
        // default branch below.
        char c = 65535;
        // Matching takes two steps. The hash picks a case, and equals against a decoded slice
        // confirms it, so a hash collision with another string is not taken as a match.
        switch (string.hashCode()) {
            case -1349088399:
                if (string.equals(decode(49, 55, 29060))) {
                    c = 0;
                }
                break;
            case 3433178:
                if (string.equals(decode(45, 49, 30663))) {
                    c = 1;
                }
                break;
            case 275734316:
                if (string.equals(decode(34, 45, 25892))) {
                    c = 2;
                }
                break;
            case 503245625:
                if (string.equals(decode(23, 34, 31634))) {
                    c = 3;
                }
                break;
            case 756171503:
                if (string.equals(decode(13, 23, 28042))) {
                    c = 4;
                }
                break;
            case 778742897:
                if (string.equals(decode(2, 13, 25338))) {
                    c = 5;
                }
                break;
            default:
                break;
        }
        // The default branch returns without creating content, so fromJson is not reached for
        // unknown names.
        switch (c) {
            case 0:
                content = new TextAttachment();
                break;
            case 1:
                content = new PairBlock();
                break;
            case 2:
                content = new ProductListAttachment();
                break;
            case 3:
                content = new CardLayout();
                break;
            case 4:
                content = new OrderListMessage();
                break;
            case 5:
                content = new OptionList();
                break;
            default:
                return;
        }
        // The new content is filled from the whole parsed template object, not from a sub-object
        // of it.
        content.fromJson(parse);
    }
}
