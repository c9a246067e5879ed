/*
 * Controls the evaluation entry of a support session: it keeps an evaluation state loaded from
 * preferences, restyles every registered status TextView to match it, and decides what a click on
 * the entry opens. refreshState (also run by setEnabled) reloads evaluateState for the current
 * sessionId and redraws the views, so call it after addStatusView or setSessionId. onEvaluateClick
 * filters clicks by debounce, configuration, state and session status. It then hands an
 * EvaluationOpenEntry to the host listener (pattern 2), reopens a previous result through the
 * evaluation manager, or shows an EvaluationDialog. That dialog's submit goes through
 * submitEvaluation, which shares the dialog field with the network callback.
 */
package com.qiyukf.unicorn.ui.evaluate.submit;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.session.SessionUtils;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.api.evaluation.EvaluationApi;
import com.qiyukf.unicorn.api.evaluation.entry.EvaluationOpenEntry;
import com.qiyukf.unicorn.config.SessionInfo;
import com.qiyukf.unicorn.message.attach.SimpleEvaluationConfig;
import com.qiyukf.unicorn.message.notification.EvaluationResultAttachment;
import com.qiyukf.unicorn.messaging.ConfigCache;
import com.qiyukf.unicorn.messaging.ConfigManager;
import com.qiyukf.unicorn.prefs.UnicornPrefs;
import com.qiyukf.unicorn.ui.evaluate.EvaluationDialog;
import com.qiyukf.unicorn.util.KeyboardUtils2;
import com.qiyukf.unicorn.util.ScreenUtils;
import com.qiyukf.unicorn.util.TextMeasureUtil;
import com.qiyukf.unicorn.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public final class EvaluationPresenter {
    // 0: evaluation unavailable, 2: already evaluated, other values: can evaluate
    private int evaluateState = 0;

    /**
     * Supplies resources, the Activity and keyboard handling; each entry point returns early when
     * it is null.
     */
    private Fragment fragment;
    /**
     * Holds only the dialog opened for a first evaluation; the submit callback reads it and sets
     * it to null after a successful submit.
     */
    private EvaluationDialog dialog;
    private String sessionId;
    /**
     * When false, refreshState ignores preferences and forces the state to 0, which disables
     * clicks.
     */
    private boolean enabled;
    /**
     * Created on the first addStatusView call; while it is null, updateStatusViews does nothing.
     */
    private List<TextView> statusViews;
    /**
     * Time of the last click accepted past the debounce check, used by onEvaluateClick.
     */
    private long lastClickTime = 0;

    public EvaluationPresenter(Fragment fragment, String sessionId) {
        this.fragment = fragment;
        this.sessionId = sessionId;
    }

    /**
     * Any non-zero state makes the text bold. Each view then gets an icon and text: state 2 gives
     * the high-satisfaction icon with the satisfaction text, state 0 gives the single icon with
     * the evaluating text, and any other value gives the satisfied icon with the evaluating text.
     */
    private void updateStatusViews() {
        if (statusViews == null) {
            return;
        }
        for (TextView textView : statusViews) {
            boolean bold = (evaluateState != 0);
            TextMeasureUtil.setBold(textView, bold);
        }
        for (int i = 0; i < statusViews.size(); i++) {
            TextView textView = statusViews.get(i);
            // Returning here leaves the whole method, after the bold styling has already been
            // applied to all views.
            if (fragment == null) {
                return;
            }
            Drawable drawable;
            if (evaluateState == 2) {
                drawable = fragment.getResources().getDrawable(R.drawable.ysf_evaluate_high_satisfacted_icon);
                textView.setText(R.string.ysf_evaluate_satisfaction);
            } else if (evaluateState == 0) {
                drawable = fragment.getResources().getDrawable(R.drawable.ysf_evaluate_single_icon);
                textView.setText(R.string.ysf_evaluate_evaluating);
            } else {
                drawable = fragment.getResources().getDrawable(R.drawable.ysf_evaluate_satisfacted_icon);
                textView.setText(R.string.ysf_evaluate_evaluating);
            }
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to a 20dp
            // square first; without this the icon would not get a size.
            drawable.setBounds(0, 0, ScreenUtils.dp2px(20.0F), ScreenUtils.dp2px(20.0F));
            textView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    public final void onEvaluateClick() {
        // Clicks within 1000 ms of the last accepted one are ignored, e.g. last at 5000, click at
        // 5600 gives 600 < 1000. The time is stored before the later checks, so a click rejected
        // by them still restarts the window.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (fragment == null) {
            return;
        }
        if (ConfigManager.getInstance() == null || ConfigManager.getInstance().getEvaluationManager() == null) {
            ToastUtil.showToast(R.string.ysf_evaluate_disable_tip);
            return;
        }

        SimpleEvaluationConfig config = ConfigCache.getEvaluationConfig(sessionId);
        if (config == null) {
            ToastUtil.showToast(R.string.ysf_evaluate_disable_tip);
            return;
        }

        // State 0 can never be evaluated, and state 2 may be evaluated again only when the
        // session's config allows multiple evaluations.
        if (evaluateState == 0 || (evaluateState == 2 && !config.isEnableEvaluationMuttimes())) {
            ToastUtil.showToast(R.string.ysf_evaluate_disable_tip);
            return;
        }

        KeyboardUtils2.hideSoftInput(fragment);
        // A session state of 1 skips the session check. Otherwise, outside an active session the
        // click needs a last session that has not passed the evaluation timeout.
        boolean isQueuing = ConfigManager.getInstance().getSessionState(sessionId) != null && ConfigManager.getInstance().getSessionState(sessionId).state == 1;
        if (!isQueuing) {
            SessionInfo sessionInfo = ConfigManager.getInstance().getSessionInfo(sessionId);
            if (sessionInfo == null || !sessionInfo.inSession) {
                boolean canEvaluate = ConfigManager.getLastSession(sessionId) != null && !ConfigManager.isEvaluationTimeout(sessionId);
                if (!canEvaluate) {
                    ToastUtil.showToast(R.string.ysf_evaluate_disable_notify);
                    return;
                }
            }
        }

        // Re-evaluation: the message id stored under the sessionId tag must resolve to a message
        // whose attachment is an EvaluationResultAttachment; its remark, source and session id
        // prefill the entry.
        if (evaluateState == 2) {
            String messageId = UnicornPrefs.getStringByTag(sessionId);
            IMMessage message = SessionUtils.queryMessage(messageId);
            EvaluationResultAttachment attachment = null;
            if (message != null && message.getAttachment() instanceof EvaluationResultAttachment) {
                attachment = (EvaluationResultAttachment) message.getAttachment();
            }
            if (attachment == null) {
                ToastUtil.showToast(R.string.ysf_evaluate_disable_tip);
                return;
            }

            // pattern 2: evaluation is handled by the host app's listener
            if (config.getPattern() == 2) {
                if (null != EvaluationApi.getInstance().getOnEvaluationEventListener()) {
                    final EvaluationOpenEntry entry = new EvaluationOpenEntry();
                    entry.setEvaluatorScenes(1);
                    entry.setExchange(message.getSessionId());
                    entry.setLastRemark(attachment.getRemark());
                    entry.setLastSource(attachment.getSource());
                    entry.setSessionId(attachment.getSessionId());
                    entry.setEvaluationEntryList(config.getOptions());
                    entry.setTitle(config.getTitle());
                    entry.setType(config.getType());
                    entry.setResolvedEnabled(config.getResolvedEnabled());
                    entry.setResolvedRequired(config.getResolvedRequired());
                    EvaluationApi.getInstance().getOnEvaluationEventListener().onEvaluationMessageClick(entry, fragment.getActivity());
                } else {
                    ToastUtil.showToast(R.string.ysf_evaluation_rebot_custom_disable);
                }
            } else {
                // For other patterns the evaluation manager reopens the evaluation from the
                // earlier result message.
                ConfigManager.getInstance().getEvaluationManager().openEvaluation(fragment.getActivity(), message);
            }
        } else {

            // First evaluation: pattern 2 again defers to the host listener, but the entry's
            // session id comes from the long stored in preferences under sessionId rather than
            // from an earlier result.
            if (config.getPattern() == 2) {
                if (EvaluationApi.getInstance().getOnEvaluationEventListener() != null) {
                    final EvaluationOpenEntry entry = new EvaluationOpenEntry();
                    entry.setEvaluatorScenes(1);
                    entry.setEvaluationEntryList(config.getOptions());
                    entry.setType(config.getType());
                    entry.setTitle(config.getTitle());
                    entry.setExchange(sessionId);
                    entry.setSessionId(UnicornPrefs.getLongByName(sessionId));
                    entry.setResolvedEnabled(config.getResolvedEnabled());
                    entry.setResolvedRequired(config.getResolvedRequired());
                    EvaluationApi.getInstance().getOnEvaluationEventListener().onEvaluationMessageClick(entry, fragment.getActivity());
                    return;
                } else {
                    ToastUtil.showToast(R.string.ysf_evaluation_rebot_custom_disable);
                }
                return;
            }
            if (fragment != null) {
                // The dialog cannot be dismissed by a tap outside, so a stray touch does not drop
                // a rating in progress.
                dialog = new EvaluationDialog(fragment.getContext(), sessionId, 1);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnSubmitListener(new EvaluationDialog.OnSubmitListener() {
                    @Override
                    public void onSubmit(int i, List<String> dissatisfactions, String content, String attachMessageId, int isResolve, long sId) {
                        // Only score, reasons, text and the resolved flag reach submitEvaluation,
                        // which always submits for this presenter's sessionId.
                        submitEvaluation(i, dissatisfactions, content, isResolve);
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Only registers the view; it is styled on the next refreshState.
     */
    public final void addStatusView(TextView statusTextView) {
        if (statusViews == null) {
            statusViews = new ArrayList<>();
        }
        statusViews.add(statusTextView);
    }

    /**
     * Does not reload the state; call refreshState afterwards so evaluateState matches the new
     * session.
     */
    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        refreshState();
    }
    public final void refreshState() {
        if (enabled) {
            // The stored int is keyed by sessionId and becomes the state value used by clicks and
            // by updateStatusViews.
            evaluateState = UnicornPrefs.getIntByTag(sessionId);
        } else {
            evaluateState = 0;
        }
        updateStatusViews();
    }

    /**
     * Disables submit and shows loading before the request so the same dialog cannot send twice
     * while waiting.
     */
    private void submitEvaluation(int score, List<String> tags, String et, int isResolve) {
        if (fragment == null) {
            return;
        }
        dialog.setSubmitEnabled(false);
        dialog.setLoading(true);
        ConfigManager.getInstance().getEvaluationManager().submitEvaluation(sessionId, score, et, tags, isResolve, new RequestCallbackWrapper() {
            @Override
            public void onResult(int code, Object obj, Throwable throwable) {
                // Code 200 closes and clears the dialog. Any other code restores the submit button
                // and shows a failure toast, but only while that dialog is still showing.
                if (code == 200 && dialog != null) {
                    dialog.cancel();
                    dialog = null;
                    return;
                }
                if (code != 200 && dialog != null && dialog.isShowing()) {
                    dialog.setSubmitEnabled(true);
                    dialog.setLoading(false);
                    ToastUtil.showText(fragment.getString(R.string.ysf_evaluate_fail));
                }
            }
        });
    }
}
