/*
 * Shows a text-option attachment as a list of choices and, on selection, appends the chosen
 * option's text as a new text message in the same session. Title and items come from the
 * attachment, and the description is always empty.
 */
package com.qiyukf.unicorn.ui.attachment;

import android.text.TextUtils;
import android.widget.TextView;

import com.qiyukf.nimlib.sdk.msg.MessageBuilder;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.h.attach.template.TextOptionAttachment;
import com.qiyukf.unicorn.ui.viewholder.AttachmentViewHolder;

import java.util.List;

public class TextOptionViewHolder extends AttachmentViewHolder {

    @Override
    public final void setTextContent(TextView textView, Object option) {
        TextOptionAttachment.TextOption textOption = (TextOptionAttachment.TextOption) option;
        // An option with empty text shows a placeholder string, but onSelect still builds the
        // message from the raw, possibly empty, text.
        textView.setText(
                TextUtils.isEmpty(textOption.getText()) ? context.getString(R.string.ysf_option_empty_prompt) : textOption.getText());
    }

    @Override
    public final void onSelect(Object option) {
        TextOptionAttachment.TextOption textOption = (TextOptionAttachment.TextOption) option;
        IMMessage textMessage = MessageBuilder.createTextMessage(message.getSessionId(), message.getSessionType(),
                textOption.getText());
        // Marked success before it is handed to the message handler's appendMessage; no send call
        // is made here.
        textMessage.setStatus(MsgStatusEnum.success);
        getAdapter().getMessageHandler().appendMessage(textMessage);
    }

    @Override
    public final String getTitle() {
        return ((TextOptionAttachment) message.getAttachment()).getTitle();
    }

    @Override
    public final String getDescription() {
        return "";
    }

    @Override
    public final List<TextOptionAttachment.TextOption> getItems() {
        TextOptionAttachment attachment = (TextOptionAttachment) message.getAttachment();
        return attachment.getOptions();
    }
}
