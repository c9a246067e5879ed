/*
 * Renders a queue notice whose button lets the user give up waiting, a one-time action.
 * bindContentView shows the attachment's content and sets the button from the attachment's
 * given-up flag. onItemClick marks the attachment as given up, notifies the adapter's listener and
 * saves the updated message through YsfService, so the disabled state persists across rebinds.
 */
package com.qiyukf.unicorn.ui.viewholder;

import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.ysf.YsfService;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.protocol.attach.request.QueueAttachment;
import com.qiyukf.unicorn.util.RichTextHelper;
import com.qiyukf.unicorn.util.ScreenUtils;

public class QueueViewHolder extends AttachmentViewHolderBase {

    private QueueAttachment queueAttachment;

    @Override
    public final void onItemClick() {
        // The action runs only once and only when a listener exists; with no listener the flag
        // stays unset and the tap does nothing.
        if (!queueAttachment.isGivenUp()
                && getAdapter().getEventListener() != null) {
            queueAttachment.setGivenUp(true);
            getAdapter().getEventListener().quitQueueEvent();
            // The message is saved after the flag changes so that a later bind reads the given-up
            // state.
            NIMClient.getService(YsfService.class).updateMessage(message, true);
        }
    }

    @Override
    public void bindContentView() {
        super.bindContentView();
        queueAttachment = (QueueAttachment) message.getAttachment();
        RichTextHelper.showRichText(contentText, queueAttachment.getContent(),
                ScreenUtils.dpToPx(202.0F),
                message.getSessionId());
        actionButton.setText(queueAttachment.getContent());
        // Both branches show the give-up text; only the enabled state and color tell the states
        // apart.
        if (queueAttachment.isGivenUp()) {
            actionButton.setEnabled(false);
            actionButton.setTextColor(context.getResources().getColor(R.color.ysf_evaluation_expired));
            actionButton.setText(context.getString(R.string.ysf_queue_give_up));
        } else {
            actionButton.setEnabled(true);
            actionButton.setTextColor(context.getResources().getColor(R.color.ysf_evaluation_done));
            actionButton.setText(context.getString(R.string.ysf_queue_give_up));
        }
    }
}
