/*
 * Static helpers for the chat session: they read values from a message's remote extension, reach
 * the current session module, check the stored app key and register which view holder class
 * renders each attachment class. Saving and sending are queued on TaskExecutor, and the session
 * module is looked up only when the task runs, so nothing happens if no module is set at that
 * moment. The module is one static reference written through setSessionModule and read by
 * saveMessage, sendMessage2, checkAllowSend and getSessionModule. Map keys, log text and app key
 * constants come from decode over the shared table.
 */
package com.qiyukf.unicorn.messaging;

import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.InvocationFuture;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.ysf.YsfService;
import com.qiyukf.nimlib.ysf.a_2;
import com.qiyukf.uikit.session.viewholder.MsgViewHolderFactory;
import com.qiyukf.uikit.session.viewholder.MsgViewHolderText;
import com.qiyukf.uikit.session.viewholder.MsgViewHolderTips;
import com.qiyukf.unicorn.api.msg.attachment.ProductAttachment;
import com.qiyukf.unicorn.config.ShopInfoModel;
import com.qiyukf.unicorn.template.ItemTemplate;
import com.qiyukf.unicorn.template.TemplateGoods;
import com.qiyukf.unicorn.model.link.LinkAttachment;
import com.qiyukf.unicorn.prefs.UnicornPrefs;
import com.qiyukf.unicorn.protocol.attach.BaseAttachment;
import com.qiyukf.unicorn.template.model.BotFormTemplate;
import com.qiyukf.unicorn.template.model.MixReplyTemplate;
import com.qiyukf.unicorn.template.model.TextTemplate;
import com.qiyukf.unicorn.protocol.attach.bot.template.ActivityPageTemplate;
import com.qiyukf.unicorn.h.attach.template.BotForm;
import com.qiyukf.unicorn.h.attach.template.Bubble;
import com.qiyukf.unicorn.h.attach.template.BubbleNodeList;
import com.qiyukf.unicorn.protocol.attach.bot.template.CardActionTemplate;
import com.qiyukf.unicorn.protocol.attach.bot.template.CardDetailTemplate;
import com.qiyukf.unicorn.h.attach.template.CardLayout;
import com.qiyukf.unicorn.h.attach.template.HorizontalSlidingLabel;
import com.qiyukf.unicorn.h.attach.template.OptionList;
import com.qiyukf.unicorn.h.attach.template.OrderList;
import com.qiyukf.unicorn.h.attach.template.OrderListMessage;
import com.qiyukf.unicorn.h.attach.template.OrderLogistic;
import com.qiyukf.unicorn.protocol.attach.bot.template.OrderStatusTemplate;
import com.qiyukf.unicorn.protocol.attach.bot.template.PlainTextTemplate;
import com.qiyukf.unicorn.protocol.attach.bot.template.ProductDetailTemplate;
import com.qiyukf.unicorn.h.attach.template.ProductListAttachment;
import com.qiyukf.unicorn.h.attach.template.RadioButtonMessage;
import com.qiyukf.unicorn.h.attach.template.ReminderAttachment;
import com.qiyukf.unicorn.h.attach.template.StaticUnionMessage;
import com.qiyukf.unicorn.h.attach.template.TextOptionAttachment;
import com.qiyukf.unicorn.h.attach.template.WorkSheetAttachment;
import com.qiyukf.unicorn.protocol.attach.session.CardAttachment;
import com.qiyukf.unicorn.protocol.attach.session.CardListAttachment;
import com.qiyukf.unicorn.protocol.attach.session.ConsultAttachment;
import com.qiyukf.unicorn.protocol.attach.session.EvaluationAttachment;
import com.qiyukf.unicorn.protocol.attach.session.NoticeAttachment;
import com.qiyukf.unicorn.protocol.attach.session.OrderInfoAttachment;
import com.qiyukf.unicorn.protocol.attach.session.SystemTextAttachment;
import com.qiyukf.unicorn.protocol.attach.worksheet.ActionAttachment;
import com.qiyukf.unicorn.protocol.attach.worksheet.AssignStaffAttachment;
import com.qiyukf.unicorn.worksheet.CategoryAttachment;
import com.qiyukf.unicorn.worksheet.FormAttachment;
import com.qiyukf.unicorn.protocol.attach.worksheet.InquiryAttachment;
import com.qiyukf.unicorn.protocol.attach.worksheet.LeaveMessageAttachment;
import com.qiyukf.unicorn.protocol.attach.worksheet.QueueAttachment;
import com.qiyukf.unicorn.protocol.attach.worksheet.QuickEntryAttachment;
import com.qiyukf.unicorn.worksheet.ReRequestAttachment;
import com.qiyukf.unicorn.worksheet.RichTextAttachment;
import com.qiyukf.unicorn.protocol.attach.worksheet.TipsAttachment;
import com.qiyukf.unicorn.protocol.attach.worksheet.TipsNotifyAttachment;
import com.qiyukf.unicorn.protocol.attach.worksheet.TransferAttachment;
import com.qiyukf.unicorn.ui.viewholder.ActionViewHolder;
import com.qiyukf.unicorn.ui.viewholder.AssignStaffViewHolder;
import com.qiyukf.unicorn.ui.viewholder.CardListViewHolder;
import com.qiyukf.unicorn.ui.viewholder.CardViewHolder;
import com.qiyukf.unicorn.ui.viewholder.CategoryViewHolder;
import com.qiyukf.unicorn.ui.viewholder.ConsultViewHolder;
import com.qiyukf.unicorn.ui.viewholder.EvaluationViewHolder;
import com.qiyukf.unicorn.ui.viewholder.FormViewHolder;
import com.qiyukf.unicorn.ui.viewholder.InquiryViewHolder;
import com.qiyukf.unicorn.ui.viewholder.LeaveMessageViewHolder;
import com.qiyukf.unicorn.ui.viewholder.NoticeViewHolder;
import com.qiyukf.unicorn.ui.viewholder.OrderInfoViewHolder;
import com.qiyukf.unicorn.ui.viewholder.ProductViewHolder;
import com.qiyukf.unicorn.ui.viewholder.QueueViewHolder;
import com.qiyukf.unicorn.ui.viewholder.ReRequestViewHolder;
import com.qiyukf.unicorn.ui.viewholder.RichTextViewHolder;
import com.qiyukf.unicorn.ui.viewholder.TransferViewHolder;
import com.qiyukf.unicorn.ui.viewholder.WorkSheetViewHolder;
import com.qiyukf.unicorn.ui.viewholder.attachment.ActivityPageHolder;
import com.qiyukf.unicorn.ui.viewholder.attachment.BotFormHolder;
import com.qiyukf.unicorn.ui.viewholder.attachment.BotFormTemplateHolder;
import com.qiyukf.unicorn.ui.attachment.BotProductHolder;
import com.qiyukf.unicorn.ui.viewholder.attachment.BubbleHolder;
import com.qiyukf.unicorn.ui.viewholder.attachment.BubbleNodeListHolder;
import com.qiyukf.unicorn.ui.viewholder.attachment.CardActionHolder;
import com.qiyukf.unicorn.ui.viewholder.attachment.CardDetailHolder;
import com.qiyukf.unicorn.ui.viewholder.attachment.CardLayoutHolder;
import com.qiyukf.unicorn.ui.viewholder.attachment.GoodsListHolder;
import com.qiyukf.unicorn.ui.attachment.LinkListHolder;
import com.qiyukf.unicorn.ui.attachment.OptionCardHolder;
import com.qiyukf.unicorn.ui.viewholder.attachment.OptionListHolder;
import com.qiyukf.unicorn.ui.viewholder.attachment.OrderListHolder;
import com.qiyukf.unicorn.ui.viewholder.attachment.OrderListMessageHolder;
import com.qiyukf.unicorn.ui.viewholder.attachment.OrderStatusHolder;
import com.qiyukf.unicorn.ui.viewholder.attachment.ProductDetailHolder;
import com.qiyukf.unicorn.ui.attachment.ProductListHolder;
import com.qiyukf.unicorn.ui.viewholder.attachment.QuickEntryViewHolder;
import com.qiyukf.unicorn.ui.viewholder.attachment.RadioButtonHolder;
import com.qiyukf.unicorn.ui.attachment.ReminderMessageHolder;
import com.qiyukf.unicorn.ui.attachment.RichTextHolder;
import com.qiyukf.unicorn.ui.viewholder.attachment.TemplateGoodsHolder;
import com.qiyukf.unicorn.ui.attachment.TextOptionViewHolder;
import com.qiyukf.unicorn.ui.viewholder.attachment.TextTemplateHolder;
import com.qiyukf.unicorn.util.TaskExecutor;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageUtils {

    /**
     * Null until setSessionModule is called; every reader here checks for null before use, and a
     * later set replaces the module for all following calls.
     */
    private static com.qiyukf.uikit.session.module.b sessionModule;
    /**
     * Character table read by decode; callers here use the slices 0–4, 4–8, 8–39, 39–41 and 41–43,
     * each with its own key.
     */
    private static short[] encodedStrings = {4409, 4404, 4413, 4392, 5550, 5557, 5554, 5549, 7663, 7661, 7676, 7643, 7648,
            7655, 7672, 7617, 7654, 7662, 7655, 7630, 7674, 7655, 7653, 7629, 7664, 7676, 7592, 7649, 7675, 7592, 7661,
            7664, 7659, 7661, 7672, 7676, 7649, 7655, 7654, 8801, 8829, 1532, 1504};
    private static final Logger logger = LoggerFactory.getLogger(MessageUtils.class);

    // XOR-decodes the slice [start, end) of the encoded string table with the given key.
    private static String decode(int start, int end, int key) {
        // The result has end−start characters; a slice reaching past the table throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns the integer stored under the type key of the remote extension, or 0 when the
     * extension or the entry is missing; the stored value has to be an Integer for the cast to
     * succeed.
     */
    public static int getRemoteType(IMMessage message) {
        Map<String, Object> remoteExtension = message.getRemoteExtension();
        if (remoteExtension != null && remoteExtension.get(decode(0, 4, 4429)) != null) {
            // Fetches the extension again and decodes the same slice with the same key, so it
            // reads the entry that was just tested.
            return ((Integer) message.getRemoteExtension().get(decode(0, 4, 4429))).intValue();
        }
        return 0;
    }

    /**
     * Passes the attachment and string to a_2.a and gives its result to the YsfService obtained
     * from NIMClient, returning that service's future for the send.
     */
    public static InvocationFuture<Void> sendNotification(BaseAttachment baseAttachment, String str) {
        return NIMClient.getService(YsfService.class).sendCustomNotification(a_2.a(baseAttachment, str));
    }

    /**
     * Fills MsgViewHolderFactory with attachment-to-holder pairs. Some holders serve several
     * attachment types: MsgViewHolderTips takes both tips attachments, and TextTemplateHolder
     * takes PlainTextTemplate, TextTemplate and MixReplyTemplate. A new attachment class gets a
     * holder from this factory only once a pair for it is added here.
     */
    public static void registerViewHolders() {
        MsgViewHolderFactory.register(TipsAttachment.class, MsgViewHolderTips.class);
        MsgViewHolderFactory.register(NoticeAttachment.class, NoticeViewHolder.class);
        MsgViewHolderFactory.register(EvaluationAttachment.class, EvaluationViewHolder.class);
        MsgViewHolderFactory.register(InquiryAttachment.class, InquiryViewHolder.class);
        MsgViewHolderFactory.register(ActionAttachment.class, ActionViewHolder.class);
        MsgViewHolderFactory.register(CardAttachment.class, CardViewHolder.class);
        MsgViewHolderFactory.register(CategoryAttachment.class, CategoryViewHolder.class);
        MsgViewHolderFactory.register(CardListAttachment.class, CardListViewHolder.class);
        MsgViewHolderFactory.register(QuickEntryAttachment.class, QuickEntryViewHolder.class);
        MsgViewHolderFactory.register(ProductAttachment.class, ProductViewHolder.class);
        MsgViewHolderFactory.register(RichTextAttachment.class, RichTextViewHolder.class);
        MsgViewHolderFactory.register(TipsNotifyAttachment.class, MsgViewHolderTips.class);
        MsgViewHolderFactory.register(ReRequestAttachment.class, ReRequestViewHolder.class);
        MsgViewHolderFactory.register(AssignStaffAttachment.class, AssignStaffViewHolder.class);
        MsgViewHolderFactory.register(QueueAttachment.class, QueueViewHolder.class);
        MsgViewHolderFactory.register(WorkSheetAttachment.class, WorkSheetViewHolder.class);
        MsgViewHolderFactory.register(FormAttachment.class, FormViewHolder.class);
        MsgViewHolderFactory.register(ConsultAttachment.class, ConsultViewHolder.class);
        MsgViewHolderFactory.register(LeaveMessageAttachment.class, LeaveMessageViewHolder.class);
        MsgViewHolderFactory.register(OrderInfoAttachment.class, OrderInfoViewHolder.class);
        MsgViewHolderFactory.register(CardActionTemplate.class, CardActionHolder.class);
        MsgViewHolderFactory.register(Bubble.class, BubbleHolder.class);
        MsgViewHolderFactory.register(OrderLogistic.class, OptionCardHolder.class);
        MsgViewHolderFactory.register(OrderStatusTemplate.class, OrderStatusHolder.class);
        MsgViewHolderFactory.register(OrderListMessage.class, OrderListMessageHolder.class);
        MsgViewHolderFactory.register(ProductDetailTemplate.class, ProductDetailHolder.class);
        MsgViewHolderFactory.register(ActivityPageTemplate.class, ActivityPageHolder.class);
        MsgViewHolderFactory.register(PlainTextTemplate.class, TextTemplateHolder.class);
        MsgViewHolderFactory.register(BotForm.class, BotFormHolder.class);
        MsgViewHolderFactory.register(CardDetailTemplate.class, CardDetailHolder.class);
        MsgViewHolderFactory.register(SystemTextAttachment.class, MsgViewHolderText.class);
        MsgViewHolderFactory.register(StaticUnionMessage.class, RichTextHolder.class);
        MsgViewHolderFactory.register(TextOptionAttachment.class, TextOptionViewHolder.class);
        MsgViewHolderFactory.register(RadioButtonMessage.class, RadioButtonHolder.class);
        MsgViewHolderFactory.register(CardLayout.class, CardLayoutHolder.class);
        MsgViewHolderFactory.register(OrderList.class, OrderListHolder.class);
        MsgViewHolderFactory.register(LinkAttachment.class, LinkListHolder.class);
        MsgViewHolderFactory.register(ProductListAttachment.class, GoodsListHolder.class);
        MsgViewHolderFactory.register(OptionList.class, OptionListHolder.class);
        MsgViewHolderFactory.register(BubbleNodeList.class, BubbleNodeListHolder.class);
        MsgViewHolderFactory.register(ReminderAttachment.class, ReminderMessageHolder.class);
        MsgViewHolderFactory.register(HorizontalSlidingLabel.class, ProductListHolder.class);
        MsgViewHolderFactory.register(TemplateGoods.class, TemplateGoodsHolder.class);
        MsgViewHolderFactory.register(ItemTemplate.class, BotProductHolder.class);
        MsgViewHolderFactory.register(TextTemplate.class, TextTemplateHolder.class);
        MsgViewHolderFactory.register(BotFormTemplate.class, BotFormTemplateHolder.class);
        MsgViewHolderFactory.register(MixReplyTemplate.class, TextTemplateHolder.class);
        MsgViewHolderFactory.register(TransferAttachment.class, TransferViewHolder.class);
    }

    /**
     * Queues the save on TaskExecutor and returns at once; both flags reach saveMessageToLocal
     * unchanged.
     */
    public static void saveMessage(final IMMessage message, final boolean shouldNotify, final boolean addToList) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                // The module is read inside the task, so a module set or cleared after the call
                // but before the task runs is the one that counts.
                com.qiyukf.uikit.session.module.b module = MessageUtils.getSessionModule();
                if (module != null) {
                    module.saveMessageToLocal(message, shouldNotify, addToList);
                }
            }
        });
    }

    public static void setSessionModule(com.qiyukf.uikit.session.module.b module) {
        sessionModule = module;
    }

    /**
     * Returns false when no module is set; otherwise the module decides, with showTip passed
     * along.
     */
    public static boolean checkAllowSend(boolean showTip) {
        // Reads the field once, so the null check and the call use the same module.
        com.qiyukf.uikit.session.module.b module = sessionModule;
        return module != null && module.isAllowSendMessage(showTip);
    }

    /**
     * Builds a ShopInfoModel from the config entry of the remote extension. A HashMap value is
     * loaded through loadFromMap, and a JSONObject value is turned to text and loaded through
     * loadFromJson. A missing extension, a missing entry or any other value type gives null.
     */
    public static ShopInfoModel getRemoteConfig(IMMessage message) {
        String key = decode(4, 8, 5597);
        Map<String, Object> remoteExtension = message.getRemoteExtension();
        if (remoteExtension == null) {
            return null;
        }
        try {
            // The entry is fetched again for each test; a ClassCastException raised while loading
            // is caught below and also ends in null.
            if (remoteExtension.get(key) != null) {
                if (remoteExtension.get(key) instanceof HashMap) {
                    HashMap hashMap = (HashMap) remoteExtension.get(key);
                    if (hashMap != null) {
                        ShopInfoModel shopInfoModel = new ShopInfoModel();
                        shopInfoModel.loadFromMap(hashMap);
                        return shopInfoModel;
                    }
                } else if (remoteExtension.get(key) instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) remoteExtension.get(key);
                    if (jsonObject != null) {
                        ShopInfoModel shopInfoModel2 = new ShopInfoModel();
                        shopInfoModel2.loadFromJson(jsonObject.toString());
                        return shopInfoModel2;
                    }
                }
            }
        } catch (ClassCastException e) {
            // Logs the decoded message with the exception, then falls through to return null.
            logger.error(decode(8, 39, 7560), e);
        }
        return null;
    }

    public static String getAppKey() {
        String appKey = UnicornPrefs.getAppKey();
        // A null or empty stored key is replaced by a two-character constant from the table, so
        // the result is never empty.
        return TextUtils.isEmpty(appKey) ? decode(39, 41, 8780) : appKey;
    }

    /**
     * Queues sendMessage on TaskExecutor with false as its second argument; as with saveMessage,
     * nothing is sent if no module is set when the task runs.
     */
    public static void sendMessage2(final IMMessage message) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                com.qiyukf.uikit.session.module.b module = MessageUtils.getSessionModule();
                if (module != null) {
                    module.sendMessage(message, false);
                }
            }
        });
    }

    public static boolean hasAppKey() {
        String appKey = UnicornPrefs.getAppKey();
        // True only when the stored key is non-empty and differs from a two-character constant
        // from the table; a stored key equal to that constant counts as absent.
        return (TextUtils.isEmpty(appKey) || TextUtils.equals(appKey, decode(41, 43, 1489))) ? false : true;
    }

    public static com.qiyukf.uikit.session.module.b getSessionModule() {
        return sessionModule;
    }
}
