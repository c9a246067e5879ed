/*
 * Receives JPush SDK callbacks and turns them into app actions. Operation results are first handed
 * to PushCallbackHelper and then to the superclass handler. When a notification arrives, its
 * extras are reported to AnalyticsTracker. When a notification is opened, non-empty extras go to
 * AppState and the extras are reported to analytics; then Router opens one of two routes, chosen
 * by the login state and by whether a target activity exists in this app's package. Registration
 * logs the ID and sends a broadcast; all log tags, messages, keys and routes come from
 * decodeString.
 */
package ru.lanrivo.common.jpush;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;

import org.json.JSONException;

import unnamed.AnalyticsTracker;
import unnamed.AppState;
import unnamed.NullEmptyUtils;
import unnamed.PushCallbackHelper;
import unnamed.Router;

/**
 * Receives JPush callbacks. Alias, tag, check-tag and mobile-number results go to
 * PushCallbackHelper. Command, connection, custom-message, dismiss and settings callbacks are only
 * logged through LogUtils.d.
 */
public class CgmPushMessageReceiver extends JPushMessageReceiver {
    /**
     * Packed characters for every literal in this class; each call site passes a start index, an
     * exclusive end index and a key, so slices must stay in place if entries are added or removed.
     */
    private static short[] encodedStrings = {-28150, -28114, -28124, -28135, -28100, -28102, -28127, -28156, -28116, -28102, -28102, -28120, -28114, -28116, -28133, -28116, -28118, -28116, -28128, -28097, -28116, -28101, -18844, -18864, -18863, -18820, -18864, -18862, -18862, -18850, -18863, -18853, -18835, -18854, -18868, -18870, -18861, -18869, -18846, -18913, 10733, 10697, 10691, 10750, 10715, 10717, 10694, 10723, 10699, 10717, 10717, 10703, 10697, 10699, 10748, 10699, 10701, 10699, 10695, 10712, 10699, 10716, 13895, 13939, 13938, 13919, 13939, 13938, 13938, 13945, 13951, 13928, 13945, 13944, 13889, 13884, 7232, 7268, 7278, 7251, 7286, 7280, 7275, 7246, 7270, 7280, 7280, 7266, 7268, 7270, 7249, 7270, 7264, 7270, 7274, 7285, 7270, 7281, 1732, 1776, 1777, 1746, 1786, 1772, 1772, 1790, 1784, 1786, 1730, 1727, 20486, 20514, 20520, 20501, 20528, 20534, 20525, 20488, 20512, 20534, 20534, 20516, 20514, 20512, 20503, 20512, 20518, 20512, 20524, 20531, 20512, 20535, 31108, 31152, 31153, 31122, 31146, 31155, 31147, 31158, 31134, 31164, 31147, 31158, 31152, 31153, 31132, 31155, 31158, 31164, 31156, 31162, 31163, 31106, 31231, 3319, 7144, 2406, 10276, 14169, -5691, 3642, 4560, 6870, -4751, 25557, 25560, 25496, 25564, 25542, 25539, 25541, 25566, 25496, 25559, 25560, 25554, 25540, 25561, 25567, 25554, 25496, 25592, 25593, 25570, 25599, 25584, 25599, 25591, 25589, 25591, 25570, 25599, 25593, 25592, 25577, 25591, 25589, 25570, 25599, 25593, 25592, 25577, 25587, 25582, 25570, 25572, 25591, 21605, 21607, 21616, 21613, 21611, 21610, 21627, 21610, 21611, 21616, 21613, 21602, 21613, 21607, 21605, 21616, 21613, 21611, 21610, 21627, 21607, 21608, 21613, 21607, 21615, 21627, 21605, 21607, 21616, 21613, 21611, 21610, 21508, 21578, 21605, 21575, 21584, 21581, 21579, 21578, 21601, 21596, 21584, 21590, 21573, 21508, 21581, 21591, 21508, 21578, 21585, 21576, 21576, 26348, 26360, 26334, 26340, 26361, 26357, 26355, 26336, 26288, 31923, 31911, 31873, 31931, 31910, 31914, 31916, 31935, 31980, 21008, 20996, 21026, 21016, 20997, 21001, 21007, 21020, 21070, 25217, 25253, 25263, 25234, 25271, 25265, 25258, 25231, 25255, 25265, 25265, 25251, 25253, 25255, 25232, 25255, 25249, 25255, 25259, 25268, 25255, 25264, 26813, 26761, 26760, 26792, 26761, 26770, 26767, 26752, 26767, 26757, 26759, 26770, 26767, 26761, 26760, 26805, 26755, 26770, 26770, 26767, 26760, 26753, 26773, 26789, 26766, 26755, 26757, 26765, 26811, 26822, 26767, 26773, 26793, 26760, 26844, 30875, 30916, 30936, 30914, 30917, 30932, 30930, 30861, -19506, -19478, -19488, -19491, -19464, -19458, -19483, -19520, -19480, -19458, -19458, -19476, -19478, -19480, -19489, -19480, -19474, -19480, -19484, -19461, -19480, -19457, -30769, -30725, -30726, -30758, -30725, -30752, -30723, -30734, -30739, -30759, -30735, -30745, -30745, -30731, -30733, -30735, -30768, -30723, -30745, -30727, -30723, -30745, -30745, -30775, -30796, 14477, 14476, 14508, 14477, 14486, 14475, 14468, 14491, 14511, 14471, 14481, 14481, 14467, 14469, 14471, 14509, 14482, 14471, 14476, 14471, 14470, 9861, 9905, 9904, 9872, 9905, 9898, 9911, 9912, 9895, 9875, 9915, 9901, 9901, 9919, 9913, 9915, 9873, 9902, 9915, 9904, 9915, 9914, 9859, 9982, 8242, 8214, 8220, 8225, 8196, 8194, 8217, 8252, 8212, 8194, 8194, 8208, 8214, 8212, 8227, 8212, 8210, 8212, 8216, 8199, 8212, 8195, 12080, 12087, 12140, 12081, 12075, 12064, 12075, 12081, 12082, 12078, 12075, 12086, 12140, 12078, 12067, 12087, 12076, 12065, 12074, 12071, 12080, 12140, 12047, 12067, 12075, 12076, 12035, 12065, 12086, 12075, 12084, 12075, 12086, 12091, 24043, 28642, 27884, 21452, 30185, 13671, 13604, 13609, 13629, 13606, 13611, 13600, 13671, 13605, 13609, 13601, 13606, 9130, 9193, 9188, 9200, 9195, 9190, 9197, 9130, 9193, 9188, 9200, 9195, 9190, 9197, 19463, 19491, 19497, 19476, 19505, 19511, 19500, 19465, 19489, 19511, 19511, 19493, 19491, 19489, 19478, 19489, 19495, 19489, 19501, 19506, 19489, 19510, 28905, 28893, 28892, 28896, 28887, 28885, 28891, 28865, 28870, 28887, 28864, 28911, 28818, 18129, 18141, 18143, 18076, 18136, 18139, 18133, 18119, 18131, 18140, 18133, 18076, 18134, 18135, 18143, 18141, 18076, 18112, 18135, 18133, 18139, 18113, 18118, 18135, 18112, 4312, 4348, 4342, 4299, 4334, 4328, 4339, 4310, 4350, 4328, 4328, 4346, 4348, 4350, 4297, 4350, 4344, 4350, 4338, 4333, 4350, 4329};
    /**
     * Decoded once during class initialisation; encodedStrings is declared above it, so the array
     * is already set when decodeString runs, and swapping the two declarations would make this
     * call fail.
     */
    public static String defaultText = decodeString(592, 614, 4251);

    // Each string is a slice of encodedStrings XORed with its own key.
    private static String decodeString(int start, int end, int key) {
        // The result has end minus start chars, so the slice 0 to 22 gives a 22-char string; end
        // below start throws NegativeArraySizeException, and an end past the array throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            // The short is widened to int, XORed with the key, and the cast to char keeps the low
            // 16 bits, so negative keys and entries decode the same way as positive ones.
            chars[k] = (char) (encodedStrings[start + k] ^ key);
        }
        return new String(chars);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // The helper sees the result before the superclass handler; the check-tag, mobile-number
        // and tag callbacks below follow the same order.
        PushCallbackHelper.getInstance().onAliasResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushCallbackHelper.getInstance().onCheckTagResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        // Command results are logged with the message object appended, and the superclass handler
        // is not called.
        LogUtils.d(decodeString(0, 22, -28087), decodeString(22, 40, -18881) + cmdMessage);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        // The connection flag is appended to the message, so each connect or disconnect shows as a
        // separate log line.
        LogUtils.d(decodeString(40, 62, 10670), decodeString(62, 76, 13852) + isConnected);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtils.d(decodeString(76, 98, 7171), decodeString(98, 110, 1695) + customMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        // The mobile-number result is forwarded the same way as the alias and tag results.
        PushCallbackHelper.getInstance().onMobileNumberResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        // The same tag is used for both the debug line and the error line below, so the two can be
        // filtered together.
        String tag = decodeString(110, 132, 20549);
        LogUtils.d(new Object[]{tag, decodeString(132, 165, 31199)});
        // The action is read as a string from the intent's extras bundle under a decoded key; a
        // missing key gives null.
        String action = intent.getExtras().getString(decodeString(165, 208, 25526));
        // A non-null action is compared with three decoded values, and none of the branches routes
        // or changes state.
        if (action == null) {
            // A missing action is only logged, through LogUtils.e.
            LogUtils.e(tag, decodeString(208, 261, 21540));
        } else if (!action.equals(decodeString(261, 270, 26241)) && !action.equals(decodeString(270, 279, 31966))) {
            action.equals(decodeString(279, 288, 21117));
        }
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // The superclass runs first, then the switch state and its source code are logged together
        // in one message.
        super.onNotificationSettingsCheck(context, isOn, source);
        LogUtils.d(decodeString(288, 310, 25282), decodeString(310, 345, 26854) + isOn + decodeString(345, 353, 30903) + source);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) throws JSONException {
        // Only a message that NullEmptyUtils reports as non-empty is reported; arrival alone never
        // routes or changes AppState.
        if (NullEmptyUtils.isNotEmpty(message)) {
            String notificationExtras = message.notificationExtras;
            // The message ID and the raw extras string are passed through as they are, even when
            // the extras are empty.
            AnalyticsTracker.INSTANCE.trackJsonError(message.msgId, notificationExtras);
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        // Dismissed notifications are only logged, and nothing is reported to analytics.
        LogUtils.d(decodeString(353, 375, -19571), decodeString(375, 400, -30828) + message);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) throws JSONException {
        LogUtils.d(decodeString(400, 421, 14562), decodeString(421, 445, 9950) + message);
        // A message that NullEmptyUtils reports as empty skips both AppState and analytics, but
        // routing below still runs.
        if (NullEmptyUtils.isNotEmpty(message)) {
            String notificationExtras = message.notificationExtras;
            String msgId = message.msgId;
            LogUtils.d(decodeString(445, 467, 8305), msgId, notificationExtras);
            // AppState only receives non-empty extras, while the analytics call after this block
            // receives them either way.
            if (NullEmptyUtils.isNotEmpty(notificationExtras)) {
                AppState.handlePushExtras(notificationExtras);
            }
            AnalyticsTracker.INSTANCE.trackJsonResult(msgId, notificationExtras);
        }
        // The result of ActivityUtils.isActivityExists for this target, combined with the login
        // state, decides which route is opened.
        String target = decodeString(467, 501, 12098);
        // The lookup uses this app's own package name, so it only finds the target if this package
        // declares that activity.
        boolean targetExists = ActivityUtils.isActivityExists(AppUtils.getAppPackageName(), target);
        LogUtils.d(decodeString(501, 506, 15300), Boolean.valueOf(targetExists));
        // Both conditions must hold to open the first route; a logged-out user, or a package
        // without the target activity, gets the second route.
        if (AppState.isLoggedIn() && targetExists) {
            target = decodeString(506, 518, 13640);
        } else {
            target = decodeString(518, 532, 9093);
        }
        // Navigation happens on every open callback, whatever the message contents were.
        Router.getInstance().build(target).navigation();
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        LogUtils.d(decodeString(532, 554, 19524), decodeString(554, 567, 28850) + registrationId);
        // The broadcast carries only a decoded action and no extras, so receivers learn that
        // registration happened but do not get the ID from this intent.
        context.sendBroadcast(new Intent(decodeString(567, 592, 18098)));
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Tag results use the same forward-then-superclass order as the alias results.
        PushCallbackHelper.getInstance().onTagsResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }
}
