/*
 * Renders a satisfaction evaluation invitation and decides what a tap on its button does.
 * bindContentView caches the attachment and its EvaluationSetting, then sets the button's
 * visibility, text and color from the attachment's state. The expired state is applied last.
 * onItemClick depends on those cached fields and passes through three gates: whether the
 * EvaluationManager allows evaluating this session, whether the evaluation timeout has passed
 * since the stored timestamp, and which pattern the setting has. Pattern 2 hands an
 * EvaluationOpenEntry to an app-registered listener; other patterns open the built-in evaluation.
 */
package com.qiyukf.unicorn.ui.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.qiyukf.unicorn.EvaluationState;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.api.evaluation.EvaluationApi;
import com.qiyukf.unicorn.api.evaluation.entry.EvaluationOpenEntry;
import com.qiyukf.unicorn.config.ChatEntranceConfig;
import com.qiyukf.unicorn.messaging.ConfigManager;
import com.qiyukf.unicorn.prefs.UnicornPrefs;
import com.qiyukf.unicorn.protocol.attach.model.EvaluationSetting;
import com.qiyukf.unicorn.protocol.attach.notify.EvaluationAttachment;
import com.qiyukf.unicorn.theme.DrawableFactory;
import com.qiyukf.unicorn.theme.ThemeManager;
import com.qiyukf.unicorn.util.RichTextHelper;
import com.qiyukf.unicorn.util.ToastUtil;

public class EvaluationViewHolder extends AttachmentViewHolderBase {

    private EvaluationAttachment attachment;

    /**
     * Cached in bindContentView; onItemClick reads the timeout and pattern from it.
     */
    private EvaluationSetting evaluationAttachment;

    @Override
    public final void onItemClick() {
        // The tap is ignored when the EvaluationManager rejects evaluation for this session.
        if (!ConfigManager.getInstance().getEvaluationManager().canEvaluate(message.getSessionId())) {
            return;
        }
        boolean evaluationAttachmentTimeoutFlag = true;
        // The timestamp is stored under the attachment's session id as text; a value of 0 counts
        // as no record, so the timeout check below is skipped.
        long lastEvaluationTimestamp = UnicornPrefs.getLongByTag(String.valueOf(attachment.getSessionId()));

        // The L suffixes keep the product in long arithmetic. For example, with timestamp T and a
        // timeout of 30, the limit is T + 30·60·1000 = T + 1,800,000 ms, and any tap at or after
        // it shows the timeout toast.
        if (lastEvaluationTimestamp != 0
                && System.currentTimeMillis()
                >= lastEvaluationTimestamp + evaluationAttachment.getEvaluationTimeout() * 60L * 1000L) {
            evaluationAttachmentTimeoutFlag = false;
        }
        if (evaluationAttachmentTimeoutFlag) {
            // Pattern 2 routes the tap to the app's listener; every other pattern opens the SDK's
            // own evaluation screen.
            if (evaluationAttachment.getPattern() == 2) {
                if (EvaluationState.getInstance().getPendingEvaluation() != null) {
                    EvaluationState.getInstance();
                } else {
                    if (EvaluationApi.getInstance().getOnEvaluationEventListener() != null) {
                        EvaluationApi.OnEvaluationEventListener listener =
                                EvaluationApi.getInstance().getOnEvaluationEventListener();

                        // The entry copies the options, title, type and resolved flags from the
                        // setting, plus the attachment's session and last remark and source, so
                        // the listener can draw its own evaluation UI.
                        EvaluationOpenEntry entry = new EvaluationOpenEntry();
                        entry.setEvaluationEntryList(attachment.getEvaluationSetting().getOptions());
                        entry.setExchange(message.getSessionId());
                        entry.setLastRemark(attachment.getLastRemark());
                        entry.setLastSource(attachment.getLastSource());
                        entry.setSessionId(attachment.getSessionId());
                        entry.setTitle(attachment.getEvaluationSetting().getTitle());
                        entry.setType(attachment.getEvaluationSetting().getType());
                        entry.setResolvedEnabled(attachment.getEvaluationSetting().getResolvedEnabled());
                        entry.setResolvedRequired(attachment.getEvaluationSetting().getResolvedRequired());
                        listener.onEvaluationMessageClick(entry, context);
                    } else {
                        // Without a registered listener, pattern 2 cannot open anything, so only a
                        // message is shown.
                        ToastUtil.showMessage(R.string.no_evaluation_on_click);
                    }
                }
            } else {
                ConfigManager.getInstance().getEvaluationManager().openEvaluation(context, message);
            }
        } else {
            ToastUtil.showToast(R.string.evaluation_timeout_toast);
        }
    }

    @Override
    public void bindContentView() {
        super.bindContentView();
        attachment = (EvaluationAttachment) message.getAttachment();
        evaluationAttachment = attachment.getEvaluationSetting();
        int textSize = (int) context.getResources().getDimension(R.dimen.unicorn_reminder_text_size);

        RichTextHelper.showRichText(contentText, attachment.getContent().toString(),
                textSize,
                message.getSessionId());
        // A showButton value of 0 hides the button and divider; any other value shows them, though
        // the evaluated check below can hide them again.
        if (attachment.getShowButton() == 0) {
            actionButton.setVisibility(View.GONE);
            actionDivider.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            actionDivider.setVisibility(View.VISIBLE);
        }

        // An own finished evaluation takes precedence over one entered by another agent. Only when
        // neither applies does the button get the active theme style.
        if (attachment.isEvaluated()) {
            if (!attachment.isModifiable()) {
                actionButton.setVisibility(View.GONE);
                actionDivider.setVisibility(View.GONE);
            }

            actionButton.setText(context.getString(R.string.ysf_evaluation_done));
            actionButton.setTextColor(context.getResources().getColor(R.color.ysf_evaluation_done));
            actionButton.setBackgroundResource(R.drawable.ysf_shape_evaluation_done);
        } else if (attachment.getEvaluatedCount() > 0) {
            actionButton.setText(context.getString(R.string.ysf_evaluation_other_agent_input));
            actionButton.setTextColor(context.getResources().getColor(R.color.ysf_evaluation_done));
            actionButton.setBackgroundResource(R.drawable.ysf_shape_evaluation_done);
        } else {
            if (ThemeManager.getInstance().isEnabled()) {
                ChatEntranceConfig config = ThemeManager.getInstance().getConfig();
                Drawable bgDrawable = DrawableFactory.createButtonBackground(config.getThemeColor());
                actionButton.setBackgroundDrawable(bgDrawable);
            } else {
                actionButton.setBackgroundResource(R.drawable.ysf_shape_evaluation);
            }

            actionButton.setTextColor(context.getResources().getColor(R.color.ysf_white));
            actionButton.setText(R.string.ysf_evaluation_title);
        }

        // Expiry is checked after the other states, so it overrides their text and color and
        // disables the button even for evaluated messages.
        if (attachment.isExpired()) {
            actionButton.setEnabled(false);
            actionButton.setTextColor(context.getResources().getColor(R.color.ysf_evaluation_expired));
            actionButton.setText(R.string.ysf_evaluation_expired);
        } else {
            actionButton.setEnabled(true);
        }
    }
}
