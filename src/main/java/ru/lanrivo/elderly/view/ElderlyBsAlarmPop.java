/*
 * Centred popup that reports a glucose reading against the high or the low threshold stored in
 * AppState. The constructor stores the reading, the direction and a listener. onCreate finds the
 * content view and fills it through updateContent, and the acknowledge button calls z() and then
 * the listener. Message fragments are decoded from ENCODED, and every number passes through
 * GlucoseStats2.toDisplayUnit before it is shown.
 */
package ru.lanrivo.elderly.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import ru.lanrivo.elderly.R;

import unnamed.AppState;
import unnamed.ConfirmListener;
import unnamed.GlucoseStats2;
import unnamed.ScreenUtils;

public class ElderlyBsAlarmPop extends CenterPopupView {
    private static short[] ENCODED = {10733, 10733, 30388, 31658, 31195, -10499, 6813, 6813, 6815, 6812, 6879, 6844, 20738,
            23580, -31215, 29319, -27511, 16607, 28033, -24637, 24173, 3675, 3675, 28033, -24637, 24173, -3765, 18972,
            18178, -25329, 27033, 23041, 23489, 30367, -31523, 17779, 5445, 5445, 30367, -31523, 17779, -5547};

    /**
     * The reading passed to the constructor; onCreate uses it for the first text.
     */
    public float amount;
    public boolean isHigh;

    /**
     * May be null; the click handler checks for null before calling it.
     */
    public ConfirmListener confirmListener;

    /**
     * Null until onCreate runs, so updateContent does nothing when called before then.
     */
    public TextView contentView;

    // Decodes the XOR-masked range [start, end) of ENCODED
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public ElderlyBsAlarmPop(@NonNull Context context, float amount, boolean isHigh, ConfirmListener confirmListener) {
        super(context);
        this.amount = amount;
        this.isHigh = isHigh;
        this.confirmListener = confirmListener;
    }

    /**
     * Static accessor that the click handler uses to read the listener from the outer instance.
     */
    public static ConfirmListener getConfirmListener(ElderlyBsAlarmPop pop) {
        return pop.confirmListener;
    }

    /**
     * The text is built from a direction-specific prefix, the converted threshold, fragment he,
     * fragment ge, the converted reading and he again. The isHigh argument, not the field, chooses
     * between the high and the low threshold.
     */
    public void updateContent(float amount, boolean isHigh) {
        if (contentView != null) {
            String ge = decodeString(0, 6, 10727);
            String he = decodeString(6, 12, 6896);
            if (isHigh) {
                contentView.setText(decodeString(12, 27, 3665) + GlucoseStats2.toDisplayUnit(AppState.getHighThreshold())
                        + he + ge + GlucoseStats2.toDisplayUnit(amount) + he);
            } else {
                contentView.setText(decodeString(27, 42, 5455) + GlucoseStats2.toDisplayUnit(AppState.getLowThreshold())
                        + he + ge + GlucoseStats2.toDisplayUnit(amount) + he);
            }
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.elderly_bs_alarm_pop;
    }

    @Override
    public int getMaxWidth() {
        // 80% of the screen width, for example 864 px on a 1080 px wide screen; the int cast
        // truncates.
        return (int) (ScreenUtils.getScreenWidth() * 0.8);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        contentView = findViewById(R.id.tv_content);
        // This must run after contentView is assigned, or updateContent would skip setting the
        // text.
        updateContent(this.amount, isHigh);

        findViewById(R.id.tv_known).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls z() first, then the listener if one was supplied.
                ElderlyBsAlarmPop.this.z();
                if (getConfirmListener(ElderlyBsAlarmPop.this) != null) {
                    getConfirmListener(ElderlyBsAlarmPop.this).onConfirm();
                }
            }
        });
    }
}
