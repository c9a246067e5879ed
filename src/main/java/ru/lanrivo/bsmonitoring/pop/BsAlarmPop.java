/*
 * A centered popup tells the user that a glucose reading is above the high limit or below the low
 * limit. It shows the limit and the reading, both converted by GlucoseStats2.toDisplayUnit and
 * followed by the user's unit. The constructor only stores the reading, the high/low flag and the
 * listener. onCreate looks up the views and fills the text from those values, and updateContent
 * can later refresh the text with a new reading. Tapping the acknowledge button calls z() and then
 * the listener, if one was given.
 */
package ru.lanrivo.bsmonitoring.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import ru.lanrivo.bsmonitoring.R;

import unnamed.ConfirmListener;
import unnamed.GlucoseStats2;
import unnamed.ScreenUtils;
import unnamed.UserSettingsStore;
import unnamed.AppState;

public class BsAlarmPop extends CenterPopupView {
    /**
     * Null until onCreate runs, so updateContent has no effect before the popup is built.
     */
    public TextView contentView;
    public float value;
    public boolean isHigh;
    public ConfirmListener listener;

    public BsAlarmPop(@NonNull Context context, float value, boolean isHigh, ConfirmListener listener) {
        super(context);
        this.value = value;
        this.isHigh = isHigh;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.bsmonitoring_bs_alarm_pop;
    }

    @Override
    public int getMaxWidth() {
        // Width is capped at 80% of the screen width, truncated to int: a 1080 px screen gives
        // 864.
        return (int) (ScreenUtils.getScreenWidth() * 0.8);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        contentView = findViewById(R.id.tv_content);
        updateContent(value, isHigh);
        TextView tvOk = findViewById(R.id.tv_known);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                z();
                if (listener != null) listener.onConfirm();
            }
        });
    }

    /**
     * The message has four parts in order: a fixed lead-in chosen by high, the matching limit, a
     * fixed joining text, then the reading, each number followed by the unit.
     */
    public void updateContent(float value, boolean high) {
        String unit = (UserSettingsStore.getInstance().getUnit(AppState.getUserId())) ;
        if (contentView == null) return;
        String tips = decodeString(0, 5, 1848);
        if (high) {
            contentView.setText(decodeString(5, 19, 119) + GlucoseStats2.toDisplayUnit(AppState.getHighThreshold()) + unit + tips + GlucoseStats2.toDisplayUnit(value) + unit);
        } else {
            contentView.setText(decodeString(19, 33, 7416) + GlucoseStats2.toDisplayUnit(AppState.getLowThreshold()) + unit + tips + GlucoseStats2.toDisplayUnit(value) + unit);

        }
    }

    // 解混淆
    private static String decodeString(int start, int end, int key) {
        // Builds end - start characters, each the stored value at start + i XORed with key; for
        // example (0, 5, key) yields five characters from the first five entries.
        char[] chars = new char[end - start];
        for (int i = 0; i < (end - start); i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    static private short[] encodedStrings = {1816, 22635, 21877, 22276, -2014, 24356, 21050, -30665, 31905, -25937, 20217, 25511, -28187, 20555, 87, 25511, -28187, 20555, -147, 17323, 20149, -27464, 24622, 21430, 21110, 32552, -29334, 19652, 7384, 32552, -29334, 19652, -7198};
}
