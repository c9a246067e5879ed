/*
 * Shows a horizontally scrolling strip of product cards from a HorizontalSlidingLabel attachment
 * and rebuilds the strip on each refreshView. Each card's image, title and two attribute lines are
 * bound through ProductCardHolder. Depending on the card's type, a tap either opens the card's
 * target through the configured URL click listener or, when actions are enabled, sends the card
 * back into the session as an ItemTemplate custom message. When the list has at least five cards
 * and the attachment has an action, a trailing "more" tile calls handleActionWithLabel with that
 * action's target and label. canSwipe and showAvatar both return false for this item.
 */
package com.qiyukf.unicorn.ui.attachment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.nimlib.sdk.msg.MessageBuilder;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.uikit.ImageHelper;
import com.qiyukf.uikit.session.module.list.MsgAdapter;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.Unicorn2;
import com.qiyukf.unicorn.card.JsonMessage;
import com.qiyukf.unicorn.template.ItemTemplate;
import com.qiyukf.unicorn.h.attach.template.HorizontalSlidingLabel;
import com.qiyukf.unicorn.message.attach.ProductCard;
import com.qiyukf.unicorn.util.ScreenUtils;
import com.qiyukf.unicorn.util.ToastUtil;

public class ProductListHolder extends ActionHandler {

    private LinearLayout itemContainer;

    private HorizontalScrollView scrollView;

    /**
     * Set on each refreshView and read later by the more tile's listener through attachmentOf.
     */
    private HorizontalSlidingLabel attachment;

    @Override
    public int getContentResId() {
        return R.layout.ysf_message_item_receive_product_list;
    }

    @Override
    public final boolean canSwipe() {
        return false;
    }

    @Override
    public boolean showAvatar() {
        return false;
    }

    @Override
    public void inflateContentView() {
        itemContainer = findView(R.id.ysf_product_container);
        scrollView = findViewById(R.id.ysf_horizontal_scroll_view);
    }

    @Override
    public final void refreshView() {
        itemContainer.removeAllViews();
        attachment = (HorizontalSlidingLabel) message.getAttachment();
        // The scroll offset is reset to the start only on the first bind of this attachment.
        // markDone then makes later refreshes leave the current offset untouched.
        if (!attachment.isDone()) {
            scrollView.setScrollX(0);
            attachment.markDone();
        }
        for (final ProductCard pc : attachment.getList()) {
            View view = LayoutInflater.from(context).inflate(R.layout.ysf_multi_template_product_list_item,
                    itemContainer, false);
            view.setOnClickListener(new View.OnClickListener() {
                // Table read by decode below; the two type strings compared in onClick come from
                // indices 0–3 and 3–8.
                private final short[] encoded = {-27021, -27020, -27030, -25231, -25217, -25220, -25232, -25224};

                // Builds a string by XOR-ing each entry of encoded in the range [start, end) with
                // key, producing one char per entry.
                private String decode(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        chars[i] = (char) (encoded[start + i] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public final void onClick(View v) {
                    String type = pc.getType();
                    // A card whose type matches neither decoded string does nothing when tapped.
                    if (decode(0, 3, -27130).equals(type)) {
                        // 打开链接
                        Unicorn2.getOptions().onMessageItemClickListener.onURLClicked(context, pc.getTarget());
                    } else if (decode(3, 8, -25325).equals(pc.getType())) {
                        // 发送
                        if (!isActionEnabled()) {
                            ToastUtil.showToast(R.string.ysf_leave_msg_tip);
                            return;
                        }

                        final ItemTemplate itemTemplate = new ItemTemplate();
                        // The card's JSON is parsed into a fresh ItemTemplate with reselect turned
                        // off, so the sent template is a separate object from the displayed card.
                        itemTemplate.fromJson(pc.toJson());
                        itemTemplate.setOpenReselect(false);

                        JsonMessage jsonMessage = new JsonMessage();
                        jsonMessage.setTarget(itemTemplate.getTarget());
                        jsonMessage.setParams(itemTemplate.getParams());
                        // As in the link list, the JsonMessage's content is the template's JSON
                        // and the JsonMessage is then attached to that template, so the target and
                        // params are read from the template before this step.
                        jsonMessage.setContent(itemTemplate.toJson());
                        itemTemplate.setJsonMessage(jsonMessage);

                        final IMMessage ysfAttachment = MessageBuilder.createCustomMessage(
                                message.getSessionId(), SessionTypeEnum.Ysf, itemTemplate);
                        adapterOf(ProductListHolder.this).getProxy().sendMessage(ysfAttachment);
                    }
                }
            });

            ProductCardHolder productCardHolder = new ProductCardHolder(view);
            productCardHolder.bindProduct(pc);
            itemContainer.addView(view);
        }

        // For example, four cards draw no more tile, and five cards with a non-null action draw
        // the five cards plus the tile. Five cards with no action draw only the cards.
        if (attachment.getList().size() >= 5) {
            if (attachment.getAction() != null) {
                View view = LayoutInflater.from(context).inflate(R.layout.ysf_multi_template_product_list_more_item, itemContainer, false);
                itemContainer.addView(view);

                // The tile is resized to 158×245dp after it is added; the cast works because the
                // tile was inflated against the LinearLayout container.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.width = ScreenUtils.dpToPx(158.0F);
                layoutParams.height = ScreenUtils.dpToPx(245.0F);
                view.setLayoutParams(layoutParams);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isActionEnabled()) {
                            ToastUtil.showToast(R.string.ysf_leave_msg_tip);
                            return;
                        }
                        // A prompt string from resources is passed as the third argument,
                        // alongside the action's target and label.
                        handleActionWithLabel(attachmentOf(ProductListHolder.this).getAction().getTarget(),
                                attachmentOf(ProductListHolder.this).getAction().getLabel(), hostContextOf(ProductListHolder.this).getString(R.string.ysf_rebot_more_location_prompt));
                    }
                });
            }
        }
    }

    /**
     * Per-card view binder that looks up the four views once in its constructor; bindProduct then
     * fills them and loads the image at 158×158dp.
     */
    public final class ProductCardHolder {

        private ImageView image;

        private TextView titleView;

        private TextView subtitleView;

        private TextView priceView;

        public ProductCardHolder(View view) {
            image = view.findViewById(R.id.ysf_product_template_image);
            titleView = view.findViewById(R.id.ysf_product_template_title);
            subtitleView = view.findViewById(R.id.ysf_product_template_subtitle);
            priceView = view.findViewById(R.id.ysf_product_template_price);
        }

        public final void bindProduct(ProductCard item) {
            ImageHelper.displayImageSized(item.getImage(), image, ScreenUtils.dpToPx(158.0F), ScreenUtils.dpToPx(158.0F));
            titleView.setText(item.getTitle());
            subtitleView.setText(item.getAttr1());
            priceView.setText(item.getAttr2());
        }
    }

    /**
     * Static accessors the anonymous listeners use to reach this holder's context, message,
     * adapter and current attachment.
     */
    public static Context contextOf(ProductListHolder productListHolder){
        return productListHolder.context;
    }

    public static IMMessage messageOf(ProductListHolder productListHolder){
        return productListHolder.message;
    }

    public static MsgAdapter adapterOf(ProductListHolder productListHolder){
        return productListHolder.getAdapter();
    }

    public static HorizontalSlidingLabel attachmentOf(ProductListHolder productListHolder) {
        return productListHolder.attachment;
    }

    public static Context hostContextOf(ProductListHolder productListHolder) {
        return productListHolder.context;
    }
}
