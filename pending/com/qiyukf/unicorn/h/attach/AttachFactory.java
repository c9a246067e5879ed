/*
 * Builds Attachment objects from incoming messages, using a table from template names to
 * attachment classes. The private constructor fills that table: each class listed is stored under
 * the value of its TemplateType annotation, if it has one. parseMessage takes one of two paths
 * depending on the message type. For one type it wraps the raw content in a CustomAttachment. For
 * another it parses the content as JSON, reads a template name from it, and creates and fills the
 * matching class. parseJsonMessage does the same lookup on a JSON object that is already parsed.
 * Callers reach the factory through getInstance.
 */
package com.qiyukf.unicorn.h.attach;

import android.text.TextUtils;

import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.unicorn.model.Attachment;
import com.qiyukf.unicorn.model.ParsedMessage;
import com.qiyukf.unicorn.model.attach.LinkAttachment;
import com.qiyukf.unicorn.model.attach.TextAttachment;
import com.qiyukf.unicorn.template.ItemTemplate;
import com.qiyukf.unicorn.template.TemplateGoods;
import com.qiyukf.unicorn.protocol.message.annotation.TemplateType;
import com.qiyukf.unicorn.template.model.BotFormTemplate;
import com.qiyukf.unicorn.template.model.MixReplyTemplate;
import com.qiyukf.unicorn.template.model.TextTemplate;
import com.qiyukf.unicorn.protocol.message.attach.template.ActionAttachment;
import com.qiyukf.unicorn.h.attach.template.Bubble;
import com.qiyukf.unicorn.h.attach.template.BubbleNodeList;
import com.qiyukf.unicorn.h.attach.template.BotForm;
import com.qiyukf.unicorn.h.attach.template.CardLayout;
import com.qiyukf.unicorn.protocol.message.attach.template.CustomAttachment;
import com.qiyukf.unicorn.protocol.message.attach.template.GridAttachment;
import com.qiyukf.unicorn.h.attach.template.HorizontalSlidingLabel;
import com.qiyukf.unicorn.protocol.message.attach.template.ListAttachment;
import com.qiyukf.unicorn.h.attach.template.OptionList;
import com.qiyukf.unicorn.h.attach.template.OrderList;
import com.qiyukf.unicorn.h.attach.template.OrderListMessage;
import com.qiyukf.unicorn.h.attach.template.OrderLogistic;
import com.qiyukf.unicorn.h.attach.template.PairBlock;
import com.qiyukf.unicorn.h.attach.template.ProductListAttachment;
import com.qiyukf.unicorn.h.attach.template.RadioButtonMessage;
import com.qiyukf.unicorn.h.attach.template.ReminderAttachment;
import com.qiyukf.unicorn.protocol.message.attach.template.SelectAttachment;
import com.qiyukf.unicorn.h.attach.template.StaticUnionMessage;
import com.qiyukf.unicorn.h.attach.template.TextOptionAttachment;
import com.qiyukf.unicorn.protocol.message.attach.template.WorkSheet;
import com.qiyukf.unicorn.protocol.message.notify.SatisfactionAttachment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AttachFactory {

    /**
     * XOR-encoded characters that decode slices into the strings this class compares and logs.
     */
    private static short[] encodedChars = {6215, 6214, 9443, 9443, 4369, 4380, 255, 238, 253, 252, 234, 193, 224, 251, 230, 233, 246, 219, 234, 226, 255, 227, 238, 251, 234, 9971, 9982};

    /**
     * Builds a string of i2 - i characters, where each character is encodedChars[i + k] XORed with
     * i3. For example, decode(0, 2, key) returns a two-character string from the first two
     * entries. If i2 is less than i, the array size is negative and construction throws.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    private static AttachFactory instance;
    private final Logger logger = LoggerFactory.getLogger(AttachFactory.class);

    // TEMPLATE_TYPE -> CLASS_TYPE
    private Map<String, Class<? extends Attachment>> typeMap = new HashMap<>();

    /**
     * A class is stored only if it carries the TemplateType annotation imported in this file; any
     * other class is skipped without an error. Order matters only when two classes share a value,
     * and then the last one registered wins.
     */
    private AttachFactory() {
        register(OrderLogistic.class);
        register(OrderListMessage.class);
        register(ListAttachment.class);
        register(SelectAttachment.class);
        register(Bubble.class);
        register(ActionAttachment.class);
        register(GridAttachment.class);
        register(CustomAttachment.class);
        register(BotForm.class);
        register(WorkSheet.class);
        register(SatisfactionAttachment.class);
        register(StaticUnionMessage.class);
        register(TextOptionAttachment.class);
        register(RadioButtonMessage.class);
        register(CardLayout.class);
        register(OrderList.class);
        register(PairBlock.class);
        register(TextAttachment.class);
        register(LinkAttachment.class);
        register(OptionList.class);
        register(BubbleNodeList.class);
        register(ProductListAttachment.class);
        register(HorizontalSlidingLabel.class);
        register(ReminderAttachment.class);

        register(TemplateGoods.class);
        register(ItemTemplate.class);
        register(TextTemplate.class);
        register(BotFormTemplate.class);
        register(MixReplyTemplate.class);
    }

    /**
     * The instance is created on the first call, and the same object is returned after that.
     */
    public static AttachFactory getInstance() {
        if (instance == null) {
            instance = new AttachFactory();
        }
        return instance;
    }

    private void register(Class<? extends Attachment> cls) {
        // getAnnotation returns null when the class lacks this exact annotation type, and the null
        // check below turns that into a no-op.
        TemplateType type = cls.getAnnotation(TemplateType.class);
        if (type != null) {
            typeMap.put(type.value(), cls);
        }
    }

    /**
     * Returns null in several cases: the type matches neither branch, the content does not parse
     * as JSON, the name read from it is absent or not registered, or any step throws.
     */
    public final Attachment parseMessage(ParsedMessage parsedMessage) {
        try {
            String type = parsedMessage.getType();
            // This branch does no JSON parsing; the content string is passed through unchanged
            // along with the message.
            if (TextUtils.equals(type, decode(0, 2, 6263))) {
                CustomAttachment customAttachment = new CustomAttachment();
                customAttachment.setContent(parsedMessage.getContent());
                customAttachment.setMessage(parsedMessage);
                return customAttachment;
            } else if (TextUtils.equals(type, decode(2, 4, 9426))) {
                // A null parse result falls through to the final return null.
                JSONObject parse = JsonUtils.parse(parsedMessage.getContent());
                if (parse != null) {
                    String string = JsonUtils.getString(parse, decode(4, 6, 4472));
                    Class<? extends Attachment> cls = typeMap.get(string);
                    if (cls != null) {
                        // newInstance needs an accessible no-arg constructor; a failure here is
                        // caught below and yields null.
                        Attachment newInstance = cls.newInstance();
                        newInstance.fromJson(parse);
                        // The message is attached after fromJson, so fromJson cannot see it.
                        newInstance.setMessage(parsedMessage);
                        return newInstance;
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are logged with their stack trace, and the method then returns null.
            logger.error(decode(6, 25, 143), e);
        }
        return null;
    }

    /**
     * Unlike parseMessage, this has no type branch, and it prints failures to standard error
     * instead of the logger.
     */
    public final Attachment parseJsonMessage(com.qiyukf.unicorn.model.JsonMessage jsonMessage) {
        try {
            JSONObject jsonObject = jsonMessage.getJsonObject();
            String string = JsonUtils.getString(jsonObject, decode(25, 27, 9882));
            Class<? extends Attachment> cls = typeMap.get(string);
            if (cls != null) {
                Attachment newInstance = cls.newInstance();
                newInstance.fromJson(jsonObject);
                newInstance.setMessage(jsonMessage);
                return newInstance;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
