/*
 * Plays an alarm and shows a reminder popup over a dimmed window until the user confirms it. In
 * init the router injects the message and notify style, then either a looping sound (style 1) or a
 * repeating vibration (style 2) starts and the popup is built. The popup only appears once the
 * window gains focus. Confirming dismisses the popup, which restores full window opacity, and
 * finishes the activity; onDestroy then stops whichever alert was started.
 */
package ru.lanrivo.personalcenter.activity;

import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import ru.lanrivo.base.BaseViewModel;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.personalcenter.R;

import unnamed.ClockAlarmBinding;
import unnamed.Router;
import unnamed.ScreenUtils;

/**
 * 闹钟告警
 */
@Deprecated
@Route(path = "/personal/center/clock/alarm")
public class ClockAlarmActivity extends BaseActivity<ClockAlarmBinding, BaseViewModel> {

    /**
     * XOR-encoded characters; decrypt turns a slice of them into the system service name used to
     * obtain the vibrator.
     */
    private static short[] encodedChars = {27395, 27420, 27415, 27399, 27412, 27393, 27418, 27399};

    /**
     * Injected by Router.inject in init and copied into the popup's content view each time the
     * window regains focus.
     */
    @Autowired(name = "msg")
    public String message;

    /**
     * 通知类型 1=响铃 2=振动
     */
    @Autowired(name = "notifyStyle")
    public int notifyStyle;

    /**
     * Created only for notify style 1, and stopped and released in stopAlarm.
     */
    public MediaPlayer player;

    public Vibrator vibrator;

    public PopupWindow popupWindow;

    public TextView contentTextView;

    // XOR-decodes a slice of encodedChars
    private static String decrypt(int start, int end, int key) {
        // Output length is end - start; each element is XORed with key and narrowed to a char.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_clock_alarm;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    public final void stopAlarm() {
        if (notifyStyle == 1) {
            player.stop();
            player.release();
        }
        if (notifyStyle == 2) {
            vibrator.cancel();
        }
    }

    private void restoreWindowAlpha() {
        setWindowAlpha(1.0f);
    }

    @Override
    public void init() {
        super.init();
        Router.getInstance().inject(this);
        // Injection must run before these checks, otherwise notifyStyle still holds its default 0
        // and neither alert starts.
        if (notifyStyle == 1) {
            player = MediaPlayer.create(this, ru.lanrivo.common.R.raw.in_call_alarm);
            player.setLooping(true);
            player.start();
        }
        if (notifyStyle == 2) {
            // The service name is decoded at runtime from encodedChars instead of being written as
            // a literal.
            vibrator = (Vibrator) getSystemService(decrypt(0, 8, 27509));
            // The pattern alternates off and on durations in milliseconds, starting with off: wait
            // 100, vibrate 10, wait 100, vibrate 600; repeat index 0 loops it from the start until
            // cancel.
            vibrator.vibrate(new long[]{100, 10, 100, 600}, 0);
        }
        // Only builds the popup; showing it is left to onWindowFocusChanged.
        showReminderPopup();

    }

    public final void showReminderPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.personalcenter_pop_alarm_reminder, null, false);
        TextView title = view.findViewById(R.id.tv_alarm_title);
        contentTextView = view.findViewById(R.id.tv_alarm_content);
        TextView confirmTextView = view.findViewById(R.id.tv_alarm_confirm);
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing fires the dismiss listener, which resets window alpha to 1.0 before
                // finish runs.
                popupWindow.dismiss();
                finish();
            }
        });

        // Popup width is 80% of the screen width, e.g. 1080 px becomes 864 px; height wraps its
        // content.
        popupWindow = new PopupWindow(view, (int) (ScreenUtils.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreWindowAlpha();
            }
        });
    }

    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        // FLAG_DIM_BEHIND is added on every call, including the restore to 1.0.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Waiting for focus lets the decor view be attached before the popup is anchored to
            // it; this runs again whenever focus returns.
            showPopupIfVisible();
        }

    }

    public final void showPopupIfVisible() {
        contentTextView.setText(message);
        // The isShowing check stops a regained focus from showing a second copy or dimming again.
        if (!popupWindow.isShowing()) {
            setWindowAlpha(0.4f);
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onDestroy() {
        // 停止报警音或震动
        stopAlarm();
        // Dismissed here as well, which covers destruction paths other than the confirm button.
        popupWindow.dismiss();
        super.onDestroy();
    }
}
