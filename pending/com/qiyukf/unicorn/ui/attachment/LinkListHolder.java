/*
 * Renders a link-list message as a title plus one tappable text row per LinkAttachment item, and
 * rebuilds the rows on every refreshView. When actions are enabled, tapping a row wraps that
 * item's label and value in a MixReplyTemplate. It attaches a JsonMessage that carries the item's
 * target, params and the template's JSON, then sends the template as a custom message into the
 * same session through the adapter's proxy. When actions are disabled, a tap only shows the
 * leave-message toast.
 */
package com.qiyukf.unicorn.ui.attachment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.nimlib.sdk.msg.MessageBuilder;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.uikit.session.module.list.MsgAdapter;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.card.JsonMessage;
import com.qiyukf.unicorn.card.attach.LinkAttachment;
import com.qiyukf.unicorn.template.model.MixReplyTemplate;
import com.qiyukf.unicorn.util.ScreenUtils;
import com.qiyukf.unicorn.util.ToastUtil;

public class LinkListHolder extends ActionHandler {

    private TextView titleView;

    private LinearLayout linkContainer;

    @Override
    public int getContentResId() {
        return R.layout.ysf_message_item_link_list;
    }

    @Override
    public void inflateContentView() {
        titleView = findViewById(R.id.ysf_link_list_header);
        linkContainer = findViewById(R.id.ysf_link_list_footer);
    }

    @Override
    public final void refreshView() {
        final LinkAttachment linkAttachment = (LinkAttachment) message.getAttachment();
        titleView.setText(linkAttachment.getTitle());
        // Clears the rows from the previous bind, because a rebound holder would otherwise stack
        // the old links under the new ones.
        linkContainer.removeAllViews();
        for (final LinkAttachment.LinkItem item : linkAttachment.getItems()) {
            TextView linkView = (TextView) LayoutInflater.from(context).inflate(R.layout.ysf_message_item_link, linkContainer, false);
            linkView.setText(item.getLabel());
            // The listener captures this loop's item, so each row sends its own label, value,
            // target and params.
            linkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isActionEnabled()) {
                        ToastUtil.showToast(R.string.ysf_leave_msg_tip);
                    } else {
                        // 发送
                        final MixReplyTemplate template = new MixReplyTemplate();
                        template.setLabel(item.getLabel());
                        template.setValue(item.getValue());
                        JsonMessage jsonMessage = new JsonMessage();
                        // A null target or null params become empty strings, so the JsonMessage
                        // never carries null in those two fields.
                        jsonMessage.setTarget(item.getTarget() == null ? "" : item.getTarget());
                        jsonMessage.setParams(item.getParams() != null ? item.getParams() : "");
                        jsonMessage.setLabel(item.getLabel());
                        jsonMessage.setValue(item.getValue());
                        jsonMessage.setContent(template.toJson());
                        // The JsonMessage takes the template's JSON as its content and is then
                        // attached back to the template, so the label and value must already be
                        // set on the template at this point.
                        template.setJsonMessage(jsonMessage);

                        final IMMessage ysfAttachment = MessageBuilder.createCustomMessage(messageOf(LinkListHolder.this).getSessionId(), SessionTypeEnum.Ysf, template);
                        adapterOf(LinkListHolder.this).getProxy().sendMessage(ysfAttachment);
                    }
                }
            });

            // The row was inflated against the container without being attached, so its params are
            // already LinearLayout params and can be cast and reused; the top margin is forced to
            // 0dp.
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) linkView.getLayoutParams();
            linearLayoutParams.topMargin = ScreenUtils.dpToPx(0.0F);
            linkContainer.addView(linkView, linearLayoutParams);
        }
    }

    /**
     * Static accessors that let the anonymous click listener reach this holder's bound message and
     * adapter.
     */
    public static IMMessage messageOf(LinkListHolder linkListHolder){
        return linkListHolder.message;
    }

    public static MsgAdapter adapterOf(LinkListHolder linkListHolder){
        return linkListHolder.getAdapter();
    }

}
