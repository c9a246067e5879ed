/*
 * Renders a chat message whose attachment is an ItemTemplate as a single product card, and can let
 * the user pick again from the list in an earlier message. refreshView binds the card through
 * BotProductViews. When reselect is open, it wires a click that finds the earlier message through
 * the id stored in the template's ext, copies that message's title, tag and products into the
 * template, and opens ProductAndOrderListDialog. A chosen card is sent back as a new custom
 * message that points at the same earlier message. The fields attachment, views and attachmentType
 * are shared by these steps, so inflateContentView must run before refreshView, because views is
 * created there.
 */
package com.qiyukf.unicorn.ui.attachment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiyukf.nimlib.sdk.msg.MessageBuilder;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.session.SessionUtils;
import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.uikit.ImageHelper;
import com.qiyukf.unicorn.api.msg.MessageService;
import com.qiyukf.unicorn.message.attach.ProductCard;
import com.qiyukf.unicorn.message.attach.ProductItem;
import com.qiyukf.unicorn.h.attach.template.OptionList;
import com.qiyukf.unicorn.h.attach.template.ProductListAttachment;
import com.qiyukf.unicorn.template.JsonMessage;
import com.qiyukf.unicorn.template.ItemTemplate;
import com.qiyukf.unicorn.theme.ThemeManager;
import com.qiyukf.unicorn.ui.botproductlist.BotProductDetailDoneDialog;
import com.qiyukf.unicorn.ui.botproductlist.ProductAndOrderListDialog;
import com.qiyukf.unicorn.util.ToastUtil;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BotProductHolder extends ActionHandler {
    private static short[] encodedStrings;

    private ItemTemplate attachment;
    private BotProductViews views;
    private TextView titleView;
    private View actionView;

    private String attachmentType;
    private final Logger logger = LoggerFactory.getLogger(BotProductHolder.class);

    @Override
    public int getContentResId() {
        return 2131559188;
    }

    @Override
    public void inflateContentView() {
        this.titleView = (TextView)this.view.findViewById(2131364963);
        this.actionView = this.findViewById(2131364688);
        View productView = this.findViewById(2131364687);
        this.views = new BotProductViews(productView);
    }

    @Override
    public final void refreshView() {
        // The cast throws if the message carries any attachment other than an ItemTemplate.
        this.attachment = (ItemTemplate)this.message.getAttachment();
        // Clearing the kind on every refresh means a reused holder never keeps the kind from a
        // previous message. The click handler then binds again because the kind is null.
        this.attachmentType = null;
        this.views.bind(this.attachment);
        // Only templates with reselect open show the title and action views and get a click
        // listener. Others hide both.
        if (this.attachment.isOpenReselect()) {
            // A theme colour, when enabled, overrides the colour resource for the title text.
            if (ThemeManager.getInstance().isEnabled()) {
                this.titleView.setTextColor(Color.parseColor(ThemeManager.getInstance().getColor()));
            } else {
                this.titleView.setTextColor(this.context.getResources().getColor(2131100193));
            }

            this.titleView.setVisibility(0);
            this.actionView.setVisibility(0);
            this.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // When canOperate() is false, the click only shows a toast.
                    if (!canOperate()) {
                        ToastUtil.showToast(2131889171);
                    } else {
                        // A template with no main title, or whose kind is not yet known for this
                        // message, is filled from the message recorded in its ext before the list
                        // can open.
                        if (TextUtils.isEmpty(getAttachment(BotProductHolder.this).getMainTitle()) || getAttachmentType(BotProductHolder.this) == null) {
                            bindAttachment(BotProductHolder.this, getAttachment(BotProductHolder.this));
                        }
                        // Only a null title stops here. An empty title that bind left unchanged
                        // still opens the dialog.
                        if (getAttachment(BotProductHolder.this).getMainTitle() == null) {
                            ToastUtil.showToast(2131889179);
                            return;
                        }
                        // attachmentType is set only by bindAttachment. It keeps the kind that
                        // bind chose for the current message, or null if no bind matched.
                        for (ProductItem item : getAttachment(BotProductHolder.this).getProducts()) {
                            item.setType(getAttachmentType(BotProductHolder.this));
                        }
                        // The dialog receives the template's own product list, so the types set
                        // just above travel with it.
                        final ProductAndOrderListDialog dialog = new ProductAndOrderListDialog(getHostContext(BotProductHolder.this), getAttachment(BotProductHolder.this).getProducts(), getAttachment(BotProductHolder.this).getMainTitle(), getAttachment(BotProductHolder.this).getTag());
                        dialog.setClickCallback(new BotProductDetailDoneDialog.ClickCallback() {
                            @Override
                            public final void onDoneClick(ProductCard card) {
                                // The reply template is built from the chosen card's JSON rather
                                // than from the shown template.
                                ItemTemplate template = new ItemTemplate();
                                template.fromJson(card.toJson());
                                // Reselect stays open on the sent message, so it can also reopen
                                // the list.
                                template.setOpenReselect(true);
                                // The ext of the reply holds the current template's message id. A
                                // later click on the reply therefore binds to the same earlier
                                // message, not to the reply itself.
                                template.setExt(toJsonObject(getAttachment(BotProductHolder.this).getMessageId()).toString());
                                // The JsonMessage mirrors the template's target, params and full
                                // JSON, and is attached to the template before sending.
                                JsonMessage jsonMessage = new JsonMessage();
                                jsonMessage.setTarget(template.getTarget());
                                jsonMessage.setParams(template.getParams());
                                jsonMessage.setJson(template.toJson());
                                template.setJsonMessage(jsonMessage);
                                // The reply goes to the session of the message being shown, with
                                // session type Ysf.
                                IMMessage customMessage = MessageBuilder.createCustomMessage(getMessage(BotProductHolder.this).getSessionId(), SessionTypeEnum.Ysf, template);
                                MessageService.sendMessage(customMessage);
                                // The dialog is closed only after sendMessage has been called.
                                dialog.cancel();
                            }
                        });
                        // getViewContext returns the same context field that was passed to the
                        // dialog, so the dialog is shown only when that context is non-null.
                        if (getViewContext(BotProductHolder.this) != null) {
                            dialog.show();
                        }
                    }
                }
            });
        } else {
            this.titleView.setVisibility(8);
            this.actionView.setVisibility(8);
        }

    }

    @Override
    public long getMsgSessionId() {
        try {
            // The message id is filled lazily from a key in ext when it is empty, and it is kept
            // on the attachment for later calls.
            if (TextUtils.isEmpty(this.attachment.getMessageId())) {
                JSONObject extJson = JsonUtils.parse(this.attachment.getExt());
                this.attachment.setMessageId(JsonUtils.getString(extJson, decrypt(56, 73, 10094)));
            }

            // The session id is the part of the message id before '#'.
            return Long.parseLong(this.attachment.getMessageId().substring(0, this.attachment.getMessageId().indexOf(35)));
        } catch (Exception e) {
            // Any failure logs an error and yields 0, for example a null attachment or ext, an id
            // without '#' (indexOf gives -1, so substring throws), or a non-numeric prefix. For
            // instance, "123#x" gives 123, while "abc" gives 0.
            this.logger.error(decrypt(73, 103, 12691), e);
            return 0L;
        }
    }

    /**
     * Holds the six views of the product card. They are looked up once, in inflateContentView.
     */
    public final class BotProductViews {
        private ImageView pictureView;
        private TextView nameView;
        private TextView priceView;
        private TextView countView;
        private TextView statusView;
        private TextView detailView;

        public BotProductViews(View view) {
            pictureView = (ImageView) view.findViewById(2131364703);
            nameView = (TextView) view.findViewById(2131364925);
            priceView = (TextView) view.findViewById(2131364922);
            countView = (TextView) view.findViewById(2131364923);
            statusView = (TextView) view.findViewById(2131364921);
            detailView = (TextView) view.findViewById(2131364924);
        }

        /**
         * bind reads its views through the outer holder's views field. Because that field is this
         * instance, the result is the same as using its own fields.
         */
        public final void bind(ItemTemplate template) {
            if (!TextUtils.isEmpty(template.getImageUrl())) {
                // The image is sized to the picture view's current width and height, which are 0
                // before the view has been laid out.
                ImageHelper.displayImageSized(template.getImageUrl(), getViews(BotProductHolder.this).pictureView, getViews(BotProductHolder.this).pictureView.getWidth(), getViews(BotProductHolder.this).pictureView.getHeight());
                getViews(BotProductHolder.this).pictureView.setVisibility(View.VISIBLE);
            } else {
                getViews(BotProductHolder.this).pictureView.setVisibility(View.GONE);
            }

            // The template's title, attr2, attr3, attr1 and subTitle go to the name, price, count,
            // detail and status views, in that order.
            getViews(BotProductHolder.this).nameView.setText(template.getTitle());
            getViews(BotProductHolder.this).priceView.setText(template.getAttr2());
            getViews(BotProductHolder.this).countView.setText(template.getAttr3());
            getViews(BotProductHolder.this).detailView.setText(template.getAttr1());
            getViews(BotProductHolder.this).statusView.setText(template.getSubTitle());
        }
    }

    // Decodes a slice of encodedStrings by XOR with the given key.
    private static String decrypt(final int start, final int end, final int key) {
        // The result has end - start characters. Each is one table entry XOR the key, so
        // decrypt(17, 28, 11) yields an 11-character string.
        final char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * These static accessors give the anonymous listeners and BotProductViews access to the
     * holder's private and inherited fields.
     */
    public static ItemTemplate getAttachment(final BotProductHolder holder) {
        return holder.attachment;
    }

    // Fills the template's title, tag and products from the original message.
    public static void bindAttachment(final BotProductHolder holder, final ItemTemplate template) {
        // With an empty ext, nothing on the template or holder changes, so the kind stays null.
        if (!TextUtils.isEmpty(template.getExt())) {
            final JSONObject jsonObject = JsonUtils.parse(template.getExt());
            final String key = decrypt(0, 17, 6004);
            // The message id is stored even when the lookup below finds no message.
            template.setMessageId(JsonUtils.getString(jsonObject, key));
            final IMMessage message = SessionUtils.findMessage(JsonUtils.getString(jsonObject, key));
            // If no local message matches, the method returns early, leaving the title, products
            // and kind as they were. The click then shows a toast if the title is still null.
            if (message == null) {
                return;
            }
            // A product list supplies its whole product list, which replaces the template's
            // products.
            if (message.getAttachment() instanceof ProductListAttachment) {
                final ProductListAttachment productListAttachment = (ProductListAttachment)message.getAttachment();
                template.setMainTitle(productListAttachment.getTitle());
                template.getProducts().clear();
                template.getProducts().addAll(productListAttachment.getProducts());
                template.setTag(productListAttachment.getTag());
                holder.attachmentType = decrypt(17, 28, 11);
            }
            else if (message.getAttachment() instanceof OptionList) {
                final OptionList optionListAttachment = (OptionList)message.getAttachment();
                template.setMainTitle(optionListAttachment.getTitle());
                template.setTag(optionListAttachment.getTag());
                final ProductItem productItem = new ProductItem();
                productItem.setItems(optionListAttachment.getItems());
                productItem.setLabel(optionListAttachment.getLabel());
                // The products are replaced, so binding again does not duplicate the item.
                template.getProducts().clear();
                template.getProducts().add(productItem);
                holder.attachmentType = decrypt(28, 39, 7111);
            }
        }
    }

    public static String getAttachmentType(final BotProductHolder holder) {
        return holder.attachmentType;
    }

    /**
     * The ext of a sent reply is this one-field object holding the earlier message's id.
     */
    public static JSONObject toJsonObject(final String s) {
        return wrapInJson(s);
    }

    public static Context getHostContext(final BotProductHolder botProductHolder) {
        return botProductHolder.context;
    }

    private static JSONObject wrapInJson(final String s) {
        final JSONObject jsonObject = new JSONObject();
        JsonUtils.put(jsonObject, decrypt(39, 56, 3814), s);
        return jsonObject;
    }

    public static IMMessage getMessage(final BotProductHolder botProductHolder) {
        return botProductHolder.message;
    }

    public static Context getViewContext(final BotProductHolder botProductHolder) {
        return botProductHolder.context;
    }

    public static BotProductViews getViews(final BotProductHolder holder) {
        return holder.views;
    }

    static {
        // The table is filled once when the class loads, before any decrypt call. The slices read
        // are 0-17, 17-28, 28-39, 39-56, 56-73 and 73-103.
        encodedStrings = new short[] { 5945, 5927, 5939, 5931, 5943, 5944, 5949, 5937, 5946, 5920, 5931, 5949, 5936, 5931, 5920, 5941, 5939, 111, 121, 106, 124, 110, 121, 84, 103, 98, 120, 127, 7077, 7090, 7077, 7077, 7083, 7074, 7064, 7083, 7086, 7092, 7091, 3755, 3765, 3745, 3769, 3749, 3754, 3759, 3747, 3752, 3762, 3769, 3759, 3746, 3769, 3762, 3751, 3745, 10019, 10045, 10025, 10033, 10029, 10018, 10023, 10027, 10016, 10042, 10033, 10023, 10026, 10033, 10042, 10031, 10025, 12771, 12786, 12769, 12768, 12790, 12723, 12767, 12796, 12797, 12788, 12723, 12798, 12768, 12788, 12723, 12784, 12799, 12794, 12790, 12797, 12775, 12723, 12794, 12768, 12723, 12790, 12769, 12769, 12796, 12769 };
    }
}
