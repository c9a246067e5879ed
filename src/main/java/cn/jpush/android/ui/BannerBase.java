/*
 * Builds an in-app banner view and wires its clicks to statistics reports and action dispatch, for
 * subclasses that supply a layout name and a view-binding step. isAutoDismiss inflates the layout
 * into rootView and then calls bindViews. A failure in either step is logged and reported, and the
 * method returns false. Subclasses style text with applyTextStyle and images with loadImage. Both
 * attach click listeners that go through onBannerClick, which dispatches the action, notifies the
 * listener and reports an event id. findView resolves views by resource name inside rootView, so
 * it needs a successful inflate first.
 */
package cn.jpush.android.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.cache2.PushMessage;
import cn.jpush.android.cache6.NotificationHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.message.DisplayConfig;
import cn.jpush.android.stats.NotificationReporter;
import cn.jpush.android.timeformat.BitmapCompressor;
import cn.jpush.android.timeformat.CommonUtils;
import cn.jpush.android.timeformat.InAppDispatcher;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclasses must implement getLayoutName and bindViews. Everything else here works on the
 * inherited appContext, data and listener.
 */
public abstract class BannerBase extends AbstractBanner {
    public BannerBase(Context context, DisplayConfig config, PushMessage msg, int type) {
        super(context, config, msg, type);
    }

    /**
     * Set by isAutoDismiss. It stays null until inflation succeeds, and findView dereferences it.
     */
    public View rootView;

    public abstract String getLayoutName();

    public abstract void bindViews();

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onPause() {

    }

    /**
     * Despite its name, this is the view-creation step: it returns true only when both inflation
     * and binding succeed. Failures are reported separately, as 3013 for inflation and 3014 for
     * binding, so a layout with a missing view id shows up as 3014.
     */
    @Override
    public boolean isAutoDismiss() {
        String tag = decode(330, 346, 7217);
        try {
            // Inflation must come before bindViews, because bindViews uses findView, which
            // searches rootView.
            rootView = inflateView(getLayoutName());
        } catch (Throwable t) {
            Logger.ke(tag, decode(372, 396, 9800) + t.getMessage());
            reportEvent(3013L);
            return false;
        }
        try {
            bindViews();
        } catch (Throwable t) {
            Logger.ke(tag, decode(346, 372, 6817) + t.getMessage());
            reportEvent(3014L);
            return false;
        }
        return true;
    }

    // Decodes an XOR-obfuscated string from the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        // Each char is the table entry XORed with key, over the half-open range start to end. For
        // example, decode(0, 12, k) yields 12 characters.
        for (int index = 0; index < end - start; index++) chars[index] = (char) (encoded[start + index] ^ key);
        return new String(chars);
    }

    /**
     * Read only through decode. Each caller passes its own slice bounds and key.
     */
    private static short[] encoded = new short[]{
            1899, 1916, 1897, 1910, 1899,
            1901, 1849, 1914, 1910, 1917,
            1916, 1828, 3725, 3758, 3772,
            3754, 3718, 3745, 3726, 3775,
            3775, 3736, 3773, 3758, 3775,
            3775, 3754, 3773, 4501, 4504,
            4480, 4502, 4492, 4493, 7779,
            7733, 7712, 7713, 7791, 7789,
            7715, 7714, 7737, 7789, 7723,
            7714, 7736, 7715, 7721, 7777,
            7741, 7713, 7720, 7724, 7742,
            7720, 7789, 7726, 7717, 7720,
            7726, 7718, 7789, 7743, 7720,
            7742, 7776, 7713, 7724, 7732,
            7714, 7736, 7737, 7789, 7723,
            7716, 7713, 7720, 7788, 7788,
            6565, 7156, 7161, 7097, 7165,
            7143, 7138, 7140, 7167, 7097,
            7158, 7161, 7155, 7141, 7160,
            7166, 7155, 7097, 7166, 7161,
            7139, 7154, 7161, 7139, 7097,
            7134, 7129, 7112, 7126, 7111,
            7111, 7112, 7130, 7108, 7120,
            7112, 7124, 7131, 7134, 7124,
            7132, 6027, 6022, 6031, 6042,
            2017, 2019, 2036, 2025, 2031,
            2030, 747, 740, 753, 748,
            755, 736, 677, 752, 757,
            737, 740, 753, 736, 716,
            744, 740, 738, 736, 677,
            753, 749, 759, 746, 754,
            740, 743, 745, 736, 696,
            1299, 1328, 1314, 1332, 1304,
            1343, 1296, 1313, 1313, 1286,
            1315, 1328, 1313, 1313, 1332,
            1315, 757, 752, 712, 756,
            760, 763, 760, 741, 3151,
            3136, 3141, 3151, 3143, 9619,
            9620, 9625, 9612, 9605, 4181,
            4164, 4163, 4176, 4165, 4184,
            4190, 4191, 6015, 5998, 6003,
            6015, 9803, 2980, 1592, 1589,
            1596, 1577, 1623, 1621, 1602,
            1631, 1625, 1624, 1104, 1119,
            1098, 1111, 1096, 1115, 1054,
            1099, 1102, 1114, 1119, 1098,
            1115, 1130, 1115, 1094, 1098,
            1128, 1111, 1115, 1097, 1054,
            1098, 1110, 1100, 1105, 1097,
            1119, 1116, 1106, 1115, 1027,
            8873, 8842, 8856, 8846, 8866,
            8837, 8874, 8859, 8859, 8892,
            8857, 8842, 8859, 8859, 8846,
            8857, 2171, 2166, 500, 502,
            440, 441, 418, 502, 432,
            441, 419, 440, 434, 506,
            502, 437, 446, 435, 437,
            445, 502, 442, 439, 431,
            441, 419, 418, 504, 430,
            443, 442, 502, 441, 420,
            502, 440, 441, 418, 502,
            437, 441, 440, 432, 419,
            421, 435, 434, 502, 445,
            435, 435, 422, 502, 447,
            418, 7915, 7924, 7928, 7914,
            7869, 7924, 7929, 7840, 7871,
            7283, 7248, 7234, 7252, 7288,
            7263, 7280, 7233, 7233, 7270,
            7235, 7248, 7233, 7233, 7252,
            7235, 6855, 6856, 6863, 6853,
            6903, 6856, 6852, 6870, 6883,
            6872, 6895, 6848, 6860, 6852,
            6785, 6869, 6857, 6867, 6862,
            6870, 6848, 6851, 6861, 6852,
            6785, 6812, 9761, 9766, 9774,
            9764, 9769, 9788, 9773, 9732,
            9769, 9777, 9767, 9789, 9788,
            9832, 9788, 9760, 9786, 9767,
            9791, 9769, 9770, 9764, 9773,
            9832
    };

    /**
     * Action types 1 and 2 trigger the receive report, the broadcast intent, URI dispatch and the
     * action report. Any other type, such as the 3 used by close buttons, skips straight to the
     * listener and the click report.
     */
    public void onBannerClick(int actionType, String uri, int clickType) {
        if (1 == actionType || 2 == actionType) {
            NotificationReporter.reportReceive(appContext, data);
            NotificationHelper.sendActionIntent(appContext, decode(81, 121, 7063), data, null);
            // The boolean result picks the success or failure event id in reportAction.
            boolean rs = InAppDispatcher.getInstance().dispatch(appContext, -1, uri, null, null);
            reportAction(actionType, rs);
        }
        // This runs for every click type, whether or not an action was dispatched.
        if (listener != null) {
            listener.onAction(appContext, getView(), data);
        }
        // The click report always comes last. Unknown click types map to -1, which reportEvent
        // logs but does not send.
        reportClick(clickType);
    }

    /**
     * For example, type 1 with a successful dispatch reports 4004, and type 2 with a failed
     * dispatch reports 4001. Other types fall through to -1, which is not sent.
     */
    private void reportAction(int actionType, boolean rs) {
        long eventId;
        switch (actionType) {
            case 1:
                eventId = rs ? 4004L : 4003L;
                break;
            case 2:
                eventId = rs ? 4002L : 4001L;
                break;
            default:
                eventId = -1;
        }
        reportEvent(eventId);
    }

    /**
     * Click types 1 to 5 map to their own event ids; note that 4 maps to 4014 and 5 to 4013. The
     * -1 passed for titles and content, or any other value, yields -1, which is only logged.
     */
    private void reportClick(int clickType) {
        long eventId;
        switch (clickType) {
            case 1:
                eventId = 4000L;
                break;
            case 2:
                eventId = 4011L;
                break;
            case 3:
                eventId = 4012L;
                break;
            case 4:
                eventId = 4014L;
                break;
            case 5:
                eventId = 4013L;
                break;
            default:
                eventId = -1;
        }
        reportEvent(eventId);
    }

    private void reportEvent(long eventId) {
        String msg = decode(0, 12, 1817) + eventId;
        Logger.d(decode(12, 28, 3791), msg);
        // A non-positive id is only logged. That is how the -1 defaults are suppressed.
        if (eventId > 0) {
            cn.jpush.android.helper.NotificationReporter.report(appContext, data.msgId, eventId, 4);
        }
    }

    /**
     * If parseDigitsToInt gives 5 for the current text, every occurrence of "5" in the text
     * becomes "4". Once the count reaches 1 or below, the text is left alone and the listener's
     * onAction fires instead.
     */
    public void decrementCount(TextView textView) {
        String number = textView.getText().toString();
        int count = CommonUtils.parseDigitsToInt(number);
        if (count > 1) {
            // String.replace swaps every match of the count, not only the first.
            textView.setText(number.replace("" + count, "" + (count - 1)));
        } else {
            listener.onAction(appContext, rootView, data);
        }
    }

    /**
     * The JSON object drives text, an optional countdown prefix, a four-entry style array, an
     * optional click action and an optional background color. Any exception stops the remaining
     * steps and is only logged, so styling already applied stays in place.
     */
    public void applyTextStyle(TextView textView, JSONObject json, int clickType) {
        String bgColorKey = decode(176, 184, 663);
        String clickKey = decode(184, 189, 3116);
        String styleKey = decode(189, 194, 9696);
        String countDownKey = decode(194, 202, 4145);
        try {
            String content = json.optString(decode(202, 206, 5899));
            if (json.has(countDownKey)) {
                // The value is read as milliseconds: for example, 5000 gives a "5" prefix before
                // the content, and 999 gives "0".
                int sp = json.optInt(countDownKey);
                textView.setText((sp / 1000) + decode(206, 207, 9784) + content);
            } else {
                textView.setText(content);
            }
            String colorPrefix = decode(207, 208, 2951);
            if (json.has(styleKey)) {
                JSONArray jsonArray = json.optJSONArray(styleKey);
                // The array is applied only with exactly four entries: a bold flag (1 means bold),
                // a text size, a gravity code for toGravity and a color string. A size or gravity
                // of 0 or less keeps the layout's value.
                if (jsonArray != null && jsonArray.length() == 4) {
                    int style = jsonArray.optInt(0);
                    if (style == 1) {
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    int textSize = jsonArray.optInt(1);
                    if (textSize > 0) {
                        textView.setTextSize(textSize);
                    }
                    int gravityStyle = jsonArray.optInt(2);
                    if (gravityStyle > 0) {
                        textView.setGravity(toGravity(gravityStyle));
                    }
                    String color = jsonArray.optString(3);
                    // The color is parsed only when it starts with the expected prefix. A string
                    // that has the prefix but is malformed makes parseColor throw, and the catch
                    // below absorbs it.
                    if (!TextUtils.isEmpty(color) && color.startsWith(colorPrefix)) {
                        textView.setTextColor(Color.parseColor(color));
                    }
                }
            }

            if (json.has(clickKey)) {
                JSONObject clickJson = json.optJSONObject(clickKey);
                if (clickJson != null) {
                    int actionType = clickJson.optInt(decode(208, 212, 1612));
                    String action = clickJson.optString(decode(212, 218, 1590));
                    // The action type and URI are captured when the listener is set, so later
                    // changes to the JSON have no effect.
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBannerClick(actionType, action, clickType);
                        }
                    });
                }
            }
            if (json.has(bgColorKey)) {
                String bgColor = json.optString(bgColorKey);
                // An empty background color returns early. Because this is the last step, nothing
                // is skipped.
                if (TextUtils.isEmpty(bgColor)) return;
                if (bgColor.startsWith(colorPrefix)) {
                    // The background must be a GradientDrawable; any other drawable throws
                    // ClassCastException, which is caught and logged.
                    GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground();
                    gradientDrawable.setColor(Color.parseColor(bgColor));
                }
            }
        } catch (Throwable e) {
            String msg = decode(218, 250, 1086) + e;
            Logger.d(decode(250, 266, 8939), msg);
        }
    }

    /**
     * The bitmap is loaded only for a non-empty URL, and a click listener is attached only when
     * clickJson is non-null. A decoding failure is caught and logged, which also skips attaching
     * the click listener.
     */
    public void loadImage(final ImageView imageView, String imgUrl, JSONObject clickJson, final int clickType,int width,int height) {
        try {
            if (!TextUtils.isEmpty(imgUrl)) {
                imageView.setImageBitmap(BitmapCompressor.decodeBitmap(imgUrl, width, height));
            }
            if (clickJson != null) {
                // These are read once and captured by the listener below.
                final int clickAction = clickJson.optInt(decode(121, 125, 6143));
                final String click = clickJson.optString(decode(125, 131, 1920));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBannerClick(clickAction, click, clickType);
                    }
                });
            }
        } catch (Throwable t) {
            String msg = decode(131, 160, 645) + t;
            Logger.d(decode(160, 176, 1361), msg);
        }
    }

    /**
     * Code 2 gives left, 3 gives right, and 1 or any other value gives center.
     */
    private int toGravity(int style) {
        int gravity;
        switch (style) {
            case 2:
                gravity = Gravity.LEFT;
                break;
            case 3:
                gravity = Gravity.RIGHT;
                break;
            default:
                gravity = Gravity.CENTER;
        }
        return gravity;
    }

    /**
     * The layout is looked up by name in the app's own package. getIdentifier returns 0 for an
     * unknown name, which is turned into an IllegalArgumentException that isAutoDismiss catches.
     */
    public View inflateView(String layoutName) {
        Resources resources = appContext.getResources();
        String packageName = appContext.getPackageName();
        int resId = resources.getIdentifier(layoutName, decode(28, 34, 4601), packageName);
        String suffix = decode(34, 80, 7757);
        String prefix = decode(80, 81, 6535);
        if (resId <= 0) {
            throw new IllegalArgumentException(prefix + layoutName + suffix);
        }
        // With a null parent, the inflated root's layout params from the XML are not applied.
        View view = LayoutInflater.from(appContext).inflate(resId, null);
        if (view == null) {
            throw new IllegalArgumentException(prefix + layoutName + suffix);
        }
        return view;
    }

    /**
     * The cast is unchecked: a mismatch between the declared field type and the real view surfaces
     * as ClassCastException at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    public final <T extends View> T findView(String viewName) {
        Resources resources = appContext.getResources();
        String packageName = appContext.getPackageName();
        int resId = resources.getIdentifier(viewName, decode(266, 268, 2066), packageName);
        String suffix = decode(268, 321, 470);
        String prefix = decode(321, 330, 7837);
        if (resId <= 0) {
            throw new IllegalArgumentException(prefix + viewName + suffix);
        }
        // The lookup searches only within rootView, so a view elsewhere in the window is reported
        // as missing.
        View view = rootView.findViewById(resId);
        if (view == null) {
            throw new IllegalArgumentException(prefix + viewName + suffix);
        }
        return (T) view;
    }
}
