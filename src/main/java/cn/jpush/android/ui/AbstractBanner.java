/*
 * Builds and drives in-app message views: the static create method maps a numeric type code to a
 * concrete subclass, and show runs the common display sequence. show takes the subclass view from
 * getView and checks that both the view and the DisplayConfig exist. It then slides the view in
 * from above. For types 10, 11 and 40 only, it also adds swipe-to-dismiss and a timer that slides
 * the view back out. Every step reports to the shared Listener, so callers must call setListener
 * before show to hear any callback.
 */
package cn.jpush.android.ui;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import cn.jpush.android.activity.CountdownTimer;
import cn.jpush.android.activity.SwipeDismissListener;
import cn.jpush.android.cache2.PushMessage;
import cn.jpush.android.cache4.ViewAnimator;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.message.DisplayConfig;
import cn.jpush.android.timeformat.CommonUtils;

/**
 * Abstract Representation of the In-App Messages
 *
 */
public abstract class AbstractBanner {
    /**
     * The Android context, used for pixel conversions and handed back to the listener in every
     * callback.
     */
    public Context appContext;
    /**
     * Created on the first startTimer call and reused afterwards; until then cancelTimer does
     * nothing.
     */
    private CountdownTimer timer;
    public PushMessage data;
    /**
     * Despite its name, this holds the DisplayConfig, not an Android Context. It supplies the
     * enter, stay and exit durations and is what getPushData returns.
     */
    public DisplayConfig context;
    /**
     * The type code picks the subclass in create and decides whether show adds swipe dismissal and
     * the auto-dismiss timer.
     */
    public int type;
    /**
     * May stay null; every callback checks it before calling, so a banner with no listener still
     * animates but reports nothing.
     */
    public Listener listener;

    /**
     * Builds a string of length end - start from the slice encodedValues[start, end), XOR-ing each
     * value with key. A start past end gives a negative capacity and throws.
     */
    private static String decode(int start, int end, int key) {
        StringBuilder sb = new StringBuilder(end - start);
        for (int i = 0; i < end - start; i++) {
            sb.append((char) (encodedValues[start + i] ^ key));
        }
        return sb.toString();
    }

    private static short[] encodedValues = {6523, 6500, 6497, 6508, 6509, 6465, 6502, 6524, 6503, 6494, 6497, 6509, 6527, 6440, 6523, 6524, 6505, 6522, 6524, 6488, 6503, 6497, 6502, 6524, 6450, 6440, 4212, 4216, 4157, 4150, 4156, 4104, 4151, 4145, 4150, 4140, 4194, 4216, 546, 558, 634, 609, 605, 614, 609, 633, 602, 615, 611, 619, 564, 558, 1188, 1159, 1173, 1155, 1199, 1160, 1191, 1174, 1174, 1201, 1172, 1159, 1174, 1174, 1155, 1172, 4005, 4009, 4008, 4000, 4015, 4001, 3975, 4019, 4018, 4009, 3970, 4015, 4021, 4011, 4015, 4021, 4021, 4070, 4007, 4019, 4018, 4009, 3986, 4015, 4005, 4013, 3986, 4015, 4011, 4003, 4092, 4070, 570, 537, 523, 541, 561, 534, 569, 520, 520, 559, 522, 537, 520, 520, 541, 522, 4169, 4202, 4216, 4206, 4162, 4197, 4170, 4219, 4219, 4188, 4217, 4202, 4219, 4219, 4206, 4217, 5034, 5037, 5048, 5035, 5037, 5007, 5040, 5052, 5038, 5016, 5047, 5040, 5044, 5048, 5037, 5040, 5046, 5047, 5113, 5033, 5048, 5035, 5048, 5044, 5113, 5040, 5034, 5113, 5047, 5036, 5045, 5045, 5109, 5113, 5039, 5040, 5052, 5038, 5091, 5795, 5807, 5806, 5798, 5801, 5799, 5882, 3695, 3688, 3709, 3694, 3688, 3644, 3701, 3698, 3633, 3709, 3692, 3692, 3644, 3691, 3701, 3688, 3700, 3644, 3709, 3698, 3701, 3697, 3709, 3688, 3701, 3699, 3698, 3644, 3705, 3694, 3694, 3699, 3694, 3634, 3644};


    public AbstractBanner(Context context, DisplayConfig val_mgr, PushMessage data, int type) {
        this.context = val_mgr;
        this.data = data;
        this.appContext = context;
        this.type = type;
    }

    public abstract View getView();

    public abstract void bindData();

    public abstract void onPause();

    public abstract boolean isAutoDismiss();

    public abstract void onResume();

    /**
     * Codes 10/11, 20/21, 30/31 and 40 each map to one subclass. Any other code returns null, so
     * callers must check the result.
     */
    public static AbstractBanner create(Context context, DisplayConfig val_mgr, PushMessage data, int type) {
        AbstractBanner banberImpl = null;
        if (10 == type || 11 == type) {
            banberImpl = new SingleImageBanner(context, val_mgr, data, type);
        } else if (20 == type || 21 == type) {
            banberImpl = new BannerTypeTwo(context, val_mgr, data, type);
        } else if (31 == type || 30 == type) {
            banberImpl = new ClickableBanner(context, val_mgr, data, type);
        }
        else if (40 == type) {
            banberImpl = new WebPageView(context, val_mgr, data, type);
        }
        return banberImpl;
    }

    /**
     * The slide starts one banner height (94 dp, converted through CommonUtils.dpToPx) above its
     * final place and ends at offset 0. It lasts the configured enter duration.
     */
    private void animateIn(final View contentView) {
        int height = CommonUtils.dpToPx(appContext, 94);
        Point start = new Point(0, -height);
        Point over = new Point(0, 0);
        long duration = (long) context.getEnterDuration();
        String logMessage = decode(0, 26, 6408) + start + decode(26, 38, 4184) + over + decode(38, 52, 526) + duration;
        Logger.d(decode(52, 68, 1254), logMessage);
        // When the fade-then-slide finishes, the two-argument onAction fires. The listener
        // therefore hears the end of the entrance as well as the end of the exit.
        ViewAnimator.fadeInThenSlide(contentView, start, over, duration, new ViewAnimator.AnimationEndCallback() {
            private static short[] encodedValues = {2215, 2180, 2198, 2176, 2220, 2187, 2212, 2197, 2197, 2226, 2199, 2180, 2197, 2197, 2176, 2199, 8552, 8553, 8562, 8559, 8544, 8575, 8486, 8559, 8552, 8551, 8566, 8566, 8486, 8565, 8558, 8553, 8561, 8486, 8551, 8552, 8559, 8555, 8551, 8562, 8559, 8553, 8552, 8486, 8547, 8552, 8546};

            private static String decode(int start, int end, int key) {
                StringBuilder sb = new StringBuilder(end - start);
                for (int i = 0; i < end - start; i++) {
                    sb.append((char) (encodedValues[start + i] ^ key));
                }
                return sb.toString();
            }

            @Override
            public void onDone() {
                Logger.d(decode(0, 16, 2277), decode(16, 47, 8454));
                if (listener != null) {
                    listener.onAction(appContext, contentView);
                }
            }
        });

    }

    private void startTimer(final View advContent) {
        if (null == timer) {
            timer = new CountdownTimer();
        }
        // The countdown covers the entrance as well as the stay, so the banner stays fully shown
        // for about the stay duration. For example, stay 3000 plus enter 500 gives 3500.
        long delay = (long) (context.getStayDuration() + context.getEnterDuration());
        Logger.d(decode(100, 116, 632), decode(68, 100, 4038) + delay);
        timer.start(new CountdownTimer.TimerCallback() {
            private static short[] encodedValues = {4345, 4314, 4296, 4318, 4338, 4309, 4346, 4299, 4299, 4332, 4297, 4314, 4299, 4299, 4318, 4297, 1827, 1838, 1844, 1834, 1838, 1844, 1844, 1895, 1843, 1838, 1834, 1826, 1845, 1895, 1845, 1826, 1830, 1828, 1839, 1899, 1895, 1827, 1838, 1844, 1834, 1838, 1844, 1844, 1895, 1833, 1832, 1843, 1838, 1825, 1854, 1895, 1838, 1833, 1830, 1847, 1847, 1895, 1834, 1826, 1844, 1844, 1830, 1824, 1826, 2641, 2646, 2581, 2649, 2632, 2632, 2584, 2635, 2644, 2641, 2652, 2653, 2584, 2636, 2647, 2584, 2652, 2641, 2635, 2645, 2641, 2635, 2635, 2584, 2653, 2634, 2634, 2647, 2634, 2582};

            private static String decode(int start, int end, int key) {
                StringBuilder sb = new StringBuilder(end - start);
                for (int i = 0; i < end - start; i++) {
                    sb.append((char) (encodedValues[start + i] ^ key));
                }
                return sb.toString();
            }

            @Override
            public void onFinish() {
                String TAG = decode(0, 16, 4283);
                try {
                    Logger.d(TAG, decode(16, 65, 1863));
                    // The exit slides back to the same point the entrance started from, one 94-dp
                    // height above, over the exit duration.
                    int advHeight = CommonUtils.dpToPx(appContext, 94);
                    Point start = new Point(0, -advHeight);
                    long d = (long) context.getExitDuration();

                    ViewAnimator.slideTo(advContent, start, d, new ViewAnimator.AnimationEndCallback() {
                        @Override
                        public void onDone() {
                            if (null != listener) {
                                listener.onAction(appContext, advContent);
                            }
                        }
                    });
                } catch (Throwable e) {
                    // If the exit fails, the listener is not called and the view keeps its current
                    // position.
                    Logger.w(TAG, decode(65, 95, 2616) + e.getMessage());
                }
            }
        }, delay, 1000L);
    }

    /**
     * The touch listener gets this banner and the message's show position. A completed swipe
     * reports through the three-argument onAction, which carries the PushMessage.
     */
    private void bindTouchListener(final View adv) {
        adv.setOnTouchListener(new SwipeDismissListener(this, null,
                data.inAppMsgShowPos, new SwipeDismissListener.DismissCallback() {
            @Override
            public void onDismiss(View view, Object token) {
                if (listener != null) {
                    listener.onAction(appContext, view, data);
                }
            }

            @Override
            public boolean canDismiss(Object token) {
                // No token vetoes a swipe, so every completed swipe dismisses.
                return true;
            }
        }));
    }

    /**
     * Returns true only for codes 10 and 11, even though show also gives code 40 swipe and timer
     * handling.
     */
    public static boolean isBannerType(int type) {
        if (10 == type || 11 == type) {
            return true;
        }
        return false;
    }

    public PushMessage getData() {
        return data;
    }

    public DisplayConfig getPushData() {
        return context;
    }

    /**
     * This goes through CommonUtils.scaleWidth, not the CommonUtils.dpToPx that the animations
     * use, so layout sizes and animation offsets may convert differently.
     */
    public int dpToPx(int dpValue) {
        return CommonUtils.scaleWidth(appContext, dpValue);
    }

    /**
     * Same as dpToPx but scales through CommonUtils.scaleHeight, so subclasses use it for vertical
     * sizes.
     */
    public int dpToPxRaw(int dpValue) {
        return CommonUtils.scaleHeight(appContext, dpValue);
    }

    public void show() {
        String TAG = decode(116, 132, 4107);
        try {
            View contentView = getView();
            final DisplayConfig data = getPushData();
            // A missing view or config logs both values and returns before any animation or
            // listener setup.
            if (null == data || null == contentView) {
                Logger.w(TAG, decode(132, 171, 5081) + contentView + decode(171, 178, 5824) + data);
                return;
            }
            animateIn(contentView);

            // Types outside this set get only the entrance animation, with no swipe dismissal and
            // no timer.
            if (10 == type || 11 == type || 40 == type) {
                bindTouchListener(contentView);
                startTimer(contentView);
            }
        } catch (Throwable throwable) {
            Logger.w(TAG, decode(178, 213, 3612) + throwable.getMessage());
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Stops a pending auto-dismiss so the exit slide and its listener call never happen.
     */
    public void cancelTimer() {
        if (null != timer) {
            timer.cancel();
        }
    }

    /**
     * The two-argument form reports finished entrance and exit animations. The three-argument form
     * reports a swipe dismissal together with the message.
     */
    public interface Listener {
        void onAction(Context context, View view);

        void onAction(Context context, View view, Object data);
    }
}
