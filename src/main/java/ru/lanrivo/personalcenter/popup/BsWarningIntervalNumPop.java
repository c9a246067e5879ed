/*
 * Bottom popup that lets the user pick one whole-number interval setting from a ruler view and
 * hands it to a listener on confirm. The type field is fixed at construction. In onCreate it picks
 * the title, tip, unit and ruler setup, and it also decides how ruler positions turn into the
 * shown number. The number text view is the single source of the result: the ruler writes to it
 * and confirm parses it.
 */
package ru.lanrivo.personalcenter.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

import ru.lanrivo.common.view.RuleView;
import ru.lanrivo.personalcenter.R;

import unnamed.DensityUtil;
import unnamed.NullEmptyUtils;

public class BsWarningIntervalNumPop extends BottomPopupView {

    /**
     * Types 1, 3 and 4 show the ruler value directly and type 2 uses the coded position mapping.
     * Any other value leaves the texts and ruler unset.
     */
    public int type;
    public OnIntervalConfirmListener listener;
    public int value;

    /**
     * Stores its arguments only; views are looked up and configured later in onCreate.
     */
    public BsWarningIntervalNumPop(@NonNull Context context, OnIntervalConfirmListener listener, int type , int value) {
        super(context);
        this.type = type;
        this.listener = listener;
        this.value = value;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.personalcenter_pop_bs_warning_interval_num;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        TextView cancel = findViewById(R.id.tv_cancel);
        TextView title = findViewById(R.id.tv_title);
        TextView content = findViewById(R.id.tv_content);
        TextView num = findViewById(R.id.tv_num);
        TextView unit = findViewById(R.id.tv_unit);
        RuleView rule = findViewById(R.id.rule);
        TextView confirm = findViewById(R.id.tv_confirm);

        // Shows the passed value before any ruler move; only a ruler change rewrites it.
        num.setText(String.valueOf(value));
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                z();
            }
        });
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                z();
                // The text is only ever set from an int here, so after the empty check parseInt
                // gets a number.
                String value = num.getText().toString();
                if (NullEmptyUtils.isNotEmpty(value)) {
                    int intervalVal = Integer.parseInt(value);
                    listener.onConfirm(intervalVal);
                }
            }
        });
        rule.setOnValueChangedListener(new RuleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(float f) {
                // The cast truncates, so 4.9 becomes 4.
                int val = (int) f;
                int valText;
                if (type == 1 || type == 3 || type == 4) {
                    num.setText(String.valueOf(val));
                } else if (type == 2) {
                    // rule positions 0/2/4/6/8 map to 0/1/3/5/10 reminders
                    if (val == 0) {
                        valText = 0;
                    } else if (val == 2) {
                        valText = 1;
                    } else if (val == 4) {
                        valText = 3;
                    } else if (val == 6) {
                        valText = 5;
                    } else{
                        // Every other position, including odd ones, shows 10.
                        valText = 10;
                    }
                    num.setText(String.valueOf(valText));
                }
            }
        });
        if (type == 1) {
            title.setText(getContext().getString(R.string.personalcenter_bs_alarm_snooze_interval));
            content.setText(getContext().getString(R.string.personalcenter_bs_alarm_snooze_interval_tip));
            unit.setText(getContext().getString(R.string.personalcenter_bs_alarm_snooze_interval_unit));

            // Types 1, 3 and 4 pass value to the ruler as is, because the ruler value is shown as
            // the number unchanged.
            rule.setValue(5f, 60f, value, 5f, 2, DensityUtil.dp2px(60f));
        } else if (type == 2) {
            title.setText(getContext().getString(R.string.personalcenter_bs_alarm_repeat_reminders));
            content.setText(getContext().getString(R.string.personalcenter_bs_alarm_repeat_reminders_tip));
            unit.setText(getContext().getString(R.string.personalcenter_bs_alarm_repeat_reminders_unit));
            int ruleValue;
            // Inverse of the ruler mapping: 3 becomes position 4. Any value outside 0, 1, 3 and 5,
            // for example 2, becomes 8 and so reads back as 10.
            if (value == 0) {
                ruleValue = 0;
            } else if (value == 1) {
                ruleValue = 2;
            } else if (value == 3) {
                ruleValue = 4;
            } else if (value == 5) {
                ruleValue = 6;
            } else {
                ruleValue = 8;
            }
            // The 0, 8 and 2 passed here match the even positions 0 to 8 that onValueChanged
            // decodes.
            rule.setValue(0f, 8f, ruleValue, 2f, 2, DensityUtil.dp2px(80f));
        } else if (type == 3) {
            title.setText(getContext().getString(R.string.personalcenter_add_reminder_duration_of_abnormal_blood_sugar));
            content.setText(getContext().getString(R.string.personalcenter_add_reminder_duration_of_abnormal_blood_sugar_tip));
            unit.setText(getContext().getString(R.string.personalcenter_bs_alarm_snooze_interval_unit));

            rule.setValue(0f, 60f, value, 5f, 2, DensityUtil.dp2px(60f));
        } else if (type == 4) {
            title.setText(getContext().getString(R.string.personalcenter_missing_interval));
            content.setText(getContext().getString(R.string.personalcenter_bs_reminder_data_loss_tip));
            unit.setText(getContext().getString(R.string.personalcenter_bs_alarm_snooze_interval_unit));

            rule.setValue(10f, 120f, value, 10f, 2, DensityUtil.dp2px(60f));
        }
    }

    /**
     * Receives the confirmed number after z() has been called.
     */
    public interface OnIntervalConfirmListener {
        void onConfirm(int value);
    }
}
