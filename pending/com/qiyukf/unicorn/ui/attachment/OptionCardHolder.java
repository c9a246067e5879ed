/*
 * Renders an order-logistics card as a vertical timeline of label/value rows, with an optional
 * action link underneath. While the card has more than three entries and is not marked done, only
 * the first three rows are drawn and a "more" button is shown. Tapping that button, when actions
 * are enabled, marks the attachment done and redraws every row. The done flag lives on the
 * attachment, so later refreshes of the same message keep showing the full list.
 */
package com.qiyukf.unicorn.ui.attachment;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.h.attach.template.OrderLogistic;
import com.qiyukf.unicorn.util.ScreenUtils;
import com.qiyukf.unicorn.util.ToastUtil;

import java.util.List;

public class OptionCardHolder extends ActionHandler implements View.OnClickListener {

    private TextView titleView;

    private TextView subtitleView;

    private LinearLayout optionContainer;

    private View moreButton;

    private View linkContainer;

    private TextView linkView;

    @Override
    public final void refreshView() {
        final OrderLogistic orderLogistic = (OrderLogistic) message.getAttachment();
        titleView.setText(orderLogistic.getLabel());
        subtitleView.setText(orderLogistic.getHeader().getLabel());
        // For example, five entries that are not yet done give three rows plus the more button,
        // and four entries after markDone give all four rows with the button hidden. A card with
        // exactly three entries never shows the button.
        if (orderLogistic.getList().size() > 3 && !orderLogistic.isDone()) {
            moreButton.setVisibility(View.VISIBLE);
            renderOptions(orderLogistic.getList(), 3);
        } else {
            moreButton.setVisibility(View.GONE);
            renderOptions(orderLogistic.getList(), orderLogistic.getList().size());
        }
        // The link's listener reads getAction() again at click time and passes that action's
        // target to handleAction.
        if (orderLogistic.getAction() != null) {
            linkContainer.setVisibility(View.VISIBLE);
            linkView.setText(orderLogistic.getAction().getLabel());
            linkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    handleAction(orderLogistic.getAction().getTarget());
                }
            });
        } else {
            linkContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.ysf_message_item_option_card;
    }

    @Override
    public void inflateContentView() {
        titleView = findViewById(R.id.ysf_title_text_view);
        subtitleView = findViewById(R.id.ysf_sub_title_text_view);
        optionContainer = findViewById(R.id.ysf_option_container);
        moreButton = findViewById(R.id.ysf_view_more);
        linkContainer = findViewById(R.id.ysf_option_link_container);
        linkView = findViewById(R.id.ysf_option_link_text);
        // The holder itself is the click listener, and its onClick reacts only to moreButton.
        moreButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == moreButton) {
            if (!isActionEnabled()) {
                ToastUtil.showToast(R.string.ysf_leave_msg_tip);
            } else {
                OrderLogistic orderLogistic = (OrderLogistic) message.getAttachment();
                // markDone runs before the redraw, so any later refreshView of this message takes
                // the full-list branch.
                orderLogistic.markDone();
                moreButton.setVisibility(View.GONE);
                renderOptions(orderLogistic.getList(), orderLogistic.getList().size());
            }
        }
    }

    /**
     * Rebuilds the option rows. count is clamped to the range 0 to the list size, so a negative
     * count draws nothing and a count larger than the list draws the whole list.
     */
    private void renderOptions(List<OrderLogistic.Logistic> logistics, int count) {
        optionContainer.removeAllViews();
        int end = Math.max(0, count);
        end = Math.min(logistics.size(), end);
        for (int i = 0; i < end; i++) {
            OrderLogistic.Logistic order = logistics.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.ysf_multi_template_option_item,
                    optionContainer, false);
            final View dot = view.findViewById(R.id.ysf_option_item_dot);
            View line = view.findViewById(R.id.ysf_option_item_line);
            TextView label = view.findViewById(R.id.ysf_option_item_label);
            TextView value = view.findViewById(R.id.ysf_option_item_value);
            label.setText(order.getLabel());
            value.setText(order.getValue());
            // Only the first row is marked selected, which highlights its dot, label and value;
            // its connector line also gets 16dp of top padding, while the other rows get none.
            boolean isFirst = i == 0;
            dot.setSelected(isFirst);
            label.setSelected(isFirst);
            value.setSelected(isFirst);
            // The last drawn row's connector line gets a fixed 20dp height, centred horizontally,
            // so the timeline ends at that row instead of using the layout's default size.
            if (i == end - 1) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dpToPx(20.0F), Gravity.CENTER_HORIZONTAL);
                line.setLayoutParams(lp);
            }
            int top = isFirst ? ScreenUtils.dpToPx(16.0F) : 0;
            line.setPadding(0, top, 0, 0);
            optionContainer.addView(view);
        }
    }
}
