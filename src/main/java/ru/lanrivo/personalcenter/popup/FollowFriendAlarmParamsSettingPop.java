/*
 * Bottom popup, reusing the interval layout, that lets the user set one of two whole-number alarm
 * parameters from a ruler and returns it to a listener on confirm. The number text view holds the
 * result. It starts at the passed value, each ruler change overwrites it with the truncated ruler
 * value, and confirm parses it after calling z().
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

public class FollowFriendAlarmParamsSettingPop extends BottomPopupView {

    public int type;//类型（1 警报间隔 2 缺失间隔）
    /**
     * Must be non-null by confirm time, as it is called without a check.
     */
    public OnParamConfirmListener listener;
    public int value;

    public FollowFriendAlarmParamsSettingPop(@NonNull Context context,OnParamConfirmListener listener, int type ,int value) {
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

        // With type 1 and value 0 the ruler gets 5 but this still shows 0, so confirming before
        // any ruler move returns 0.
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
                String value = num.getText().toString();
                if (NullEmptyUtils.isNotEmpty(value)) {
                    // Text only ever comes from an int here, so after the empty check it parses.
                    int intervalVal = Integer.parseInt(value);
                    listener.onConfirm(intervalVal);
                }
            }
        });
        rule.setOnValueChangedListener(new RuleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(float f) {
                int val = (int) f;
                num.setText(String.valueOf(val));
            }
        });
        // Any type other than 1 takes the second branch, and both branches share the same unit
        // text.
        if (type == 1) {
            title.setText(getContext().getString(R.string.personalcenter_alarm_interval));
            // A zero value is replaced by 5 for the ruler only.
            rule.setValue(5f, 60f, value == 0 ? 5 :value, 5f, 2, DensityUtil.dp2px(60f));
        } else {
            title.setText(getContext().getString(R.string.personalcenter_missing_interval));
            rule.setValue(10f, 120f, value, 10f, 2, DensityUtil.dp2px(60f));
        }
        unit.setText(getContext().getString(R.string.personalcenter_bs_alarm_snooze_interval_unit));
    }


    public interface OnParamConfirmListener {
        void onConfirm(int value);
    }
}
