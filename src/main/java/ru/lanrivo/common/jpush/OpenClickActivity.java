/*
 * Activity that handles a notification-open intent, both when it is created and when a new intent
 * arrives. It reads a JSON payload from the intent's data URI, or from an extras string when the
 * URI gives nothing. It reports the open to JPush with the message ID and the SDK code, and passes
 * the extras to AppState and AnalyticsTracker. It then routes through Router using the same login
 * and activity-exists choice as the receiver, and finishes itself.
 */
package ru.lanrivo.common.jpush;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.AppState;
import unnamed.NullEmptyUtils;
import unnamed.Router;

public class OpenClickActivity extends AppCompatActivity {
    /**
     * Packed characters for every literal here; each call site passes a start, an exclusive end
     * and a key, so the positions of the slices must not shift.
     */
    private static short[] encodedStrings = {2889, 2899, 2902, 2896, 2891, 3538, 3543, 3545, 2594, 2608, 2614, 2608, 7399, 7416, 7399, 7422, 7069, 7042, 7042, 7069, 11068, 11060, 11064, 11051, 11044, 3471, 3474, 3462, 3472, 3458, 3470, 33, 48, 56, 54, 52, 48, 283, 292, 305, 314, 279, 312, 317, 311, 319, 277, 311, 288, 317, 290, 317, 288, 301, 32417, 27070, 31536, 23154, 27098, 21641, 17679, -25709, 31852, 11214, 11209, 11233, 11255, 11255, 11237, 11235, 11233, 11201, 11260, 11248, 11254, 11237, 2797, 2803, 2791, 2720, 2787, 2799, 2798, 2804, 2789, 2798, 2804, 2720, 2793, 2803, 2720, 11510, 11496, 11516, 11460, 11506, 11519, 7709, 7680, 7682, 7728, 7707, 7702, 7711, 7690, 3076, 3125, 3102, 3075, 3102, 3078, 3087, 6098, 6115, 6111, 6099, 6098, 6088, 6105, 6098, 6088, 5181, 5132, 5174, 5163, 5159, 5153, 5170, 5152, 4575, 4568, 4483, 4574, 4548, 4559, 4548, 4574, 4573, 4545, 4548, 4569, 4483, 4545, 4556, 4568, 4547, 4558, 4549, 4552, 4575, 4483, 4576, 4556, 4548, 4547, 4588, 4558, 4569, 4548, 4571, 4548, 4569, 4564, 7735, 7796, 7801, 7789, 7798, 7803, 7792, 7735, 7797, 7801, 7793, 7798, 4160, 4099, 4110, 4122, 4097, 4108, 4103, 4160, 4099, 4110, 4122, 4097, 4108, 4103, 6137, 6086, 6099, 6104, 6133, 6106, 6111, 6101, 6109, 6135, 6101, 6082, 6111, 6080, 6111, 6082, 6095, 2791, 2809, 2797, 2773, 2787, 2798, 1761, 1788, 1790, 1740, 1767, 1770, 1763, 1782, 3858, 3875, 3848, 3861, 3848, 3856, 3865, 1963, 1946, 1958, 1962, 1963, 1969, 1952, 1963, 1969, 6575, 6558, 6564, 6585, 6581, 6579, 6560, 6578};
    /**
     * These public constants are decoded during class initialisation, which works because
     * encodedStrings is declared first.
     */
    public static String stringConstantE = decodeString(189, 206, 6070);
    public static String stringConstantF = decodeString(206, 212, 2698);
    public static String stringConstantG = decodeString(212, 220, 1683);
    public static String stringConstantH = decodeString(220, 227, 3964);
    public static String stringConstantI = decodeString(227, 236, 1989);
    public static String stringConstantJ = decodeString(236, 244, 6593);

    /**
     * Created in onCreate and set as the content view; handleIntent never writes to it.
     */
    public TextView textView;

    // Each string is a slice of encodedStrings XORed with its own key.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) (encodedStrings[start + k] ^ key);
        }
        return new String(chars);
    }

    public final void handleIntent() {
        LogUtils.d(decodeString(37, 54, 340), decodeString(54, 63, 2953));

        String dataString = null;
        // The data URI wins when it is present; the extras bundle is read only when the URI is
        // absent or gives an empty string and a bundle exists, so dataString can remain null.
        if (getIntent().getData() != null) {
            dataString = getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(dataString) && getIntent().getExtras() != null) {
            dataString = getIntent().getExtras().getString(decodeString(63, 76, 11140));
        }

        StringBuilder sb = new StringBuilder();
        sb.append(decodeString(76, 91, 2688));
        sb.append(dataString);

        if (NullEmptyUtils.isNotEmpty(dataString)) {
            // Malformed JSON is swallowed, so the steps inside are skipped but the routing below
            // still runs.
            try {
                JSONObject jo = new JSONObject(dataString);
                String msgId = jo.optString(decodeString(91, 97, 11419));
                // optInt returns 0 when the key is missing or not numeric, and the byte cast keeps
                // only the low 8 bits, so 257 becomes 1.
                int whichPushSdk = jo.optInt(decodeString(97, 105, 7791));
                jo.optString(decodeString(105, 112, 3178));
                jo.optString(decodeString(112, 121, 6076));
                String notificationExtras = jo.optString(decodeString(121, 129, 5203));
                getPushSdkName((byte) whichPushSdk);
                // JPush receives the message ID together with the SDK code byte from the payload.
                JPushInterface.reportNotificationOpened(this, msgId, (byte) whichPushSdk);
                if (NullEmptyUtils.isNotEmpty(notificationExtras)) {
                    AppState.handlePushExtras(notificationExtras);
                }
                // Runs after AppState has taken any non-empty extras, and receives the extras even
                // when they are empty.
                AnalyticsTracker.INSTANCE.trackJsonResult(msgId, notificationExtras);
            } catch (JSONException ignored) {
            }
        }

        // Same route choice as CgmPushMessageReceiver.onNotifyMessageOpened: the first route
        // requires both a login and an existing activity in this package.
        String target = decodeString(129, 163, 4525);
        boolean targetExists = com.blankj.utilcode.util.ActivityUtils.isActivityExists(AppUtils.getAppPackageName(), target);
        if (AppState.isLoggedIn() && targetExists) {
            target = decodeString(163, 175, 7704);
        } else {
            target = decodeString(175, 189, 4207);
        }
        Router.getInstance().build(target).navigation();
        // The activity closes right after starting navigation, so it only acts as a pass-through.
        finish();
    }

    /**
     * Codes 1 to 6 and 8 each pick their own decoded name; 0, 7 and any other value, including
     * negatives from the byte cast, keep the default name.
     */
    public final String getPushSdkName(byte pushSdk) {
        String name = decodeString(0, 5, 2851);
        switch (pushSdk) {
            case 1:
                name = decodeString(31, 37, 89);
                break;
            case 2:
                name = decodeString(25, 31, 3559);
                break;
            case 3:
                name = decodeString(20, 25, 11089);
                break;
            case 4:
                name = decodeString(16, 20, 7154);
                break;
            case 5:
                name = decodeString(12, 16, 7313);
                break;
            case 6:
                name = decodeString(8, 12, 2627);
                break;
            case 8:
                name = decodeString(5, 8, 3508);
                break;
            default:
                break;
        }
        return name;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textView = new TextView(this);
        setContentView(textView);
        // Runs after setContentView, and handleIntent finishes the activity once it has started
        // routing.
        handleIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleIntent reads getIntent(), so without this call the activity would process the
        // intent it was first started with.
        setIntent(intent);
        handleIntent();
    }
}
