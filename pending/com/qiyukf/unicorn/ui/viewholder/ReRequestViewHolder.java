/*
 * Shows a re-request attachment's rich-text content with a button whose enabled state follows
 * whether the request was already made. reRequest notifies the adapter's event listener, marks the
 * attachment requested and persists the message, so the next bindContentView disables the button.
 */
package com.qiyukf.unicorn.ui.viewholder;

import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.ysf.YsfService;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.worksheet.ReRequestAttachment;
import com.qiyukf.unicorn.util.RichTextHelper;
import com.qiyukf.unicorn.util.ScreenUtils;

public class ReRequestViewHolder extends AttachmentViewHolderBase {

    private ReRequestAttachment attachment;

    @Override
    public final void reRequest() {
        // With no event listener nothing happens and the attachment stays unrequested, so the
        // button stays enabled.
        if (getAdapter().getEventListener() != null) {
            getAdapter().getEventListener().reRequestEvent();
            // The attachment field is assigned in bindContentView, so reRequest relies on a bind
            // having run first.
            this.attachment.markRequested();
            NIMClient.getService(YsfService.class).updateMessage(message, true);
        }
    }

    @Override
    public void bindContentView() {
        super.bindContentView();
        attachment = (ReRequestAttachment) this.message.getAttachment();
        // Content width is capped at 202 dp, converted to pixels.
        RichTextHelper.showRichText(contentText, attachment.getContent(), ScreenUtils.dpToPx(202.0F),
                message.getSessionId());
        if (attachment.isRequested()) {
            reRequestButton.setEnabled(false);
            reRequestButton.setTextColor(context.getResources().getColor(
                    R.color.ysf_message_item_text_color_disabled));
        } else {
            reRequestButton.setEnabled(true);
            reRequestButton.setTextColor(context.getResources().getColor(
                    R.color.ysf_message_item_text_color_blue));
        }
        reRequestButton.setText(R.string.ysf_request_practitioner);
    }
}
