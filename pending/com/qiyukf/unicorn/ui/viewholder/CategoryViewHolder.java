/*
 * Presents a category attachment's options, inline or in a CategoryDialog, and turns a choice into
 * a reply. sendReply is the shared path for inline selection and dialog clicks. It rejects expired
 * or already-answered messages, marks the attachment selected, saves a local text message with the
 * option text and records a StaffRequestState in ConfigManager. sendReply and canReply both
 * measure now minus message time against ConfigManager's category timeout, so they agree on
 * expiry.
 */
package com.qiyukf.unicorn.ui.viewholder;

import android.view.Gravity;
import android.widget.TextView;

import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.MessageBuilder;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.ysf.YsfService;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.Unicorn2;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.config.OptionItem;
import com.qiyukf.unicorn.config.StaffRequestState;
import com.qiyukf.unicorn.messaging.ConfigManager;
import com.qiyukf.unicorn.worksheet.CategoryAttachment;
import com.qiyukf.unicorn.util.ToastUtil;
import com.qiyukf.unicorn.widget.dialog.CategoryDialog;
import com.qiyukf.unicorn.widget.dialog.UnicornDialog;

import java.util.ArrayList;
import java.util.List;

public class CategoryViewHolder extends AttachmentViewHolder {

    @Override
    public final void setTextContent(TextView textView, Object option) {
        textView.setText(((OptionItem) option).text);
    }

    @Override
    public final void onSelect(Object option) {
        sendReply(message, (OptionItem) option);
    }

    private void sendReply(IMMessage message, OptionItem item) {
        CategoryAttachment attachment = (CategoryAttachment) message.getAttachment();
        long now = System.currentTimeMillis();
        // Expiry is checked before selectability. An expired message shows a toast and has its
        // status persisted, but the attachment is not marked selected.
        if (now - message.getTime() > ConfigManager.getInstance().getCategoryTimeout()) {
            ToastUtil.showToast(context.getString(R.string.ysf_category_expired_prompt));
            NIMClient.getService(YsfService.class).updateIMMessageStatus(message, true);
            return;
        }

        if (!attachment.isSelectable()) {
            return;
        }

        // The selection flag is set and persisted before the reply is built. A second call, such
        // as a dialog click after an inline tap, then returns at the isSelectable check.
        attachment.markSelected();
        NIMClient.getService(YsfService.class).updateIMMessageStatus(message, true);

        IMMessage imMessage =
                MessageBuilder.createTextMessage(this.message.getSessionId(), SessionTypeEnum.Ysf,
                        item.text);
        imMessage.setStatus(MsgStatusEnum.success);
        // The reply is written through saveMessageToLocal with status success; this method makes
        // no send call.
        NIMClient.getService(YsfService.class).saveMessageToLocal(imMessage, true);

        // The state records acceptance, the chosen OptionItem as staff group and its title, and
        // passes the force-popup flag to setDescription.
        StaffRequestState state = new StaffRequestState(message.getSessionId());
        state.setAccepted(true);
        state.setStaffGroup(item);
        state.setTitle(item.title);
        state.setDescription(attachment.isForcePopup());
        ConfigManager.getInstance().setRequestState(state);
    }

    @Override
    public final boolean canReply() {
        CategoryAttachment attachment = (CategoryAttachment) this.message.getAttachment();

        long now = System.currentTimeMillis();
        if (now - this.message.getTime() > ConfigManager.getInstance().getCategoryTimeout()) {
            return false;
        }
        return attachment.isSelectable();
    }

    @Override
    public void bindContentView() {
        super.bindContentView();
        final IMMessage message = this.message;
        final YSFOptions options = Unicorn2.getOptions();
        final CategoryAttachment attachment = (CategoryAttachment) message.getAttachment();
        // A dialog opens only when the options ask for a dialog style above 0 or the attachment
        // forces a popup, the attachment is still selectable, and no dialog was shown for it
        // before.
        if (!(options.categoryDialogStyle > 0 || attachment.isForcePopup())
                || !attachment.isSelectable()
                || attachment.isDialogShown()) {
            return;
        }
        final List<OptionItem> items = attachment.getOptions();
        String[] titles = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            titles[i] = items.get(i).text;
        }
        // Style 1 centres the dialog. Any other positive style, or a forced popup with style 0 or
        // below, anchors it at the bottom.
        int gravity = Gravity.BOTTOM;
        if (options.categoryDialogStyle == 1) {
            gravity = Gravity.CENTER;
        }
        CategoryDialog dialog = new CategoryDialog(context, gravity, attachment.isForcePopup());
        dialog.setTitle(attachment.getTitle());
        dialog.setItems(titles);
        dialog.setOnClickListener(new UnicornDialog.OnClickListener() {
            @Override
            public final void onClick(int event) {
                // The dialog's event is used directly as an index into items, which is valid
                // because titles were built from items in the same order.
                sendReply(message, items.get(event));
            }
        });
        dialog.show();
        // Marking the dialog shown and persisting the message stops a later rebind of the same
        // message from opening the dialog again.
        attachment.markDialogShown();
        NIMClient.getService(YsfService.class).updateIMMessageStatus(message, true);
    }

    @Override
    public final String getTitle() {
        return ((CategoryAttachment) message.getAttachment()).getTitle();
    }

    @Override
    public final String getDescription() {
        return null;
    }

    @Override
    public final List<OptionItem> getItems() {
        CategoryAttachment attachment = (CategoryAttachment) message.getAttachment();
        // Once an option has been chosen, an empty list is returned, so no inline options are
        // offered.
        if (!attachment.isSelectable()) {
            return new ArrayList<>();
        }
        return attachment.getOptions();
    }
}
