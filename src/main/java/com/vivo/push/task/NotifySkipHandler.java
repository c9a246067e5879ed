/*
 * Handles a notification-click command. It turns the command's notification item into a message.
 * Only when the command's package matches this app does it cancel the app's notification, send an
 * extras command, and act on the message's skip type. Type 1 launches the app on a new thread
 * through LaunchAppRunnable. Type 2 opens prefixed content as a URI. Type 4 parses the content as
 * an intent URI and starts it only if it stays inside this app. Type 3 takes no action. These four
 * types end by queuing a ReportSkipTask, except where type 4 rejects the intent early. Other types
 * and package mismatches are only logged.
 */
package com.vivo.push.task;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.push.PushManager;
import com.vivo.push.PushCommand;
import com.vivo.push.TaskExecutor;
import com.vivo.push.command.ExtrasMessage;
import com.vivo.push.command.PushNotificationCommand;
import com.vivo.push.model.InsideNotificationItem;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.restructure.PushComponents;
import com.vivo.push.util.JsonParser;
import com.vivo.push.util.NotifyAdapterUtil;
import com.vivo.push.util.PushLogger;

import java.util.HashMap;
import java.util.Map;

public final class NotifySkipHandler extends PermissionCheckTask {
    public NotifySkipHandler(PushCommand pushCommand) {
        super(pushCommand);
    }

    /**
     * Exposes the inherited context field of a given handler to other classes.
     */
    public static Context getContext(NotifySkipHandler handler) {
        return handler.context;
    }

    /**
     * Public entry to putParams. LaunchAppRunnable uses it to add the message parameters to its
     * launch intent.
     */
    public static Intent withParams(Intent intent, Map map) {
        return putParams(intent, map);
    }

    @Override
    public final void handleCommand(final PushCommand pushCommand) {
        // The cast assumes the command is a PushNotificationCommand; any other command type throws
        // ClassCastException here.
        PushNotificationCommand pushNotificationCommand = (PushNotificationCommand) pushCommand;
        InsideNotificationItem item = pushNotificationCommand.getNotificationItem();
        // The decoded tag is used for every log call in this method.
        String tag = decodeString(0, 20, 1611);
        // A command without a notification item is logged and dropped, and no report is sent.
        if (item == null) {
            PushLogger.d(tag, decodeString(20, 53, 1319));
            return;
        }
        final UPSNotificationMessage message = JsonParser.toNotificationMessage(item);
        String targetPackage = pushNotificationCommand.getPackageName();
        // A command addressed to another package skips the cancellation, the extras command and
        // the skip actions. It only reaches the error log in the final else branch.
        boolean equals = this.context.getPackageName().equals(targetPackage);
        if (equals) {
            NotifyAdapterUtil.cancelNotify(this.context);
        }
        if (equals) {
            // Builds an extras command with code 1030. Its map holds a fixed first entry, the
            // message id as a string, this package name and, when present, the reg id. The command
            // is sent through PushManager before any skip action runs.
            ExtrasMessage extrasMessage = new ExtrasMessage(1030L);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(decodeString(53, 57, 6662), decodeString(57, 58, 6623));
            String valueOf = String.valueOf(pushNotificationCommand.getMsgId());
            hashMap.put(decodeString(58, 67, 6744), valueOf);
            valueOf = this.context.getPackageName();
            hashMap.put(decodeString(67, 75, 9421), valueOf);
            valueOf = PushComponents.getInstance().getSettingsStore().getRegId();
            // A null or empty reg id from the settings store is left out of the map rather than
            // stored as an empty value.
            if (!TextUtils.isEmpty(valueOf)) {
                hashMap.put(decodeString(75, 86, 4623), valueOf);
            }
            extrasMessage.setExtras(hashMap);
            PushManager.getInstance().sendCommand(extrasMessage);
            PushLogger.d(tag, new StringBuilder(decodeString(86, 123, 9957)).append(message.getSkipType()).append(decodeString(123, 124, 3173)).toString());
            switch (message.getSkipType()) {
                case 1:
                    final Context context = this.context;
                    final java.util.Map params = message.getParams();
                    // The launch runs on its own thread. The report on the next line is queued at
                    // once, without waiting for the launch to finish.
                    new Thread(new LaunchAppRunnable(this, context, params)).start();
                    reportSkip(message);
                    return;
                case 2:
                    String skipContent = message.getSkipContent();
                    // Only content that starts with one of two fixed decoded prefixes is opened.
                    // Any other content is logged, and the message is still reported.
                    if (skipContent.startsWith(decodeString(315, 322, 168))
                            || skipContent.startsWith(decodeString(322, 330, 5340))) {
                        Uri uri = Uri.parse(skipContent);
                        // The intent uses a fixed decoded action with the parsed URI as its data.
                        // The message parameters are added as extras.
                        Intent intent = new Intent(decodeString(330, 356, 103), uri);
                        intent.setFlags(268435456);
                        putParams(intent, message.getParams());
                        // A failure to start the activity, such as ActivityNotFoundException when
                        // nothing handles the URI, is logged with the URI. It does not prevent the
                        // report below.
                        try {
                            this.context.startActivity(intent);
                        } catch (Exception e) {
                            PushLogger.error(tag, decodeString(356, 378, 7334).concat(String.valueOf(uri)));
                        }
                    } else {
                        PushLogger.error(tag, decodeString(378, 391, 8902));
                    }
                    reportSkip(message);
                    return;
                case 3:
                    reportSkip(message);
                    return;
                case 4:
                    String skipContent2 = message.getSkipContent();
                    try {
                        // Parses the skip content as an intent URI with flag 1. A malformed string
                        // throws and lands in the catch below, which logs the content and still
                        // reports the message.
                        Intent parseUri = Intent.parseUri(skipContent2, 1);
                        String packageName = parseUri.getPackage();
                        // Only intents aimed at this app may be launched
                        if (!TextUtils.isEmpty(packageName)) {
                            // A non-empty explicit package that differs from this app's package
                            // ends the handling here, with no report.
                            if (!this.context.getPackageName().equals(packageName)) {
                                PushLogger.error(tag, new StringBuilder(decodeString(178, 217, 137)).append(this.context.getPackageName()).append(decodeString(154, 178, 9782)).append(parseUri.getPackage()).toString());
                                return;
                            }
                        }
                        String str = null;
                        // The component's package is checked separately, because an intent can
                        // name a component without setting its package.
                        if (parseUri.getComponent() != null) {
                            str = parseUri.getComponent().getPackageName();
                        }
                        if (!TextUtils.isEmpty(str) && !this.context.getPackageName().equals(str)) {
                            PushLogger.error(tag, new StringBuilder(decodeString(217, 266, 7194)).append(this.context.getPackageName()).append(decodeString(154, 178, 9782)).append(parseUri.getPackage()).toString());
                            return;
                        }
                        // Clearing the selector and forcing this app's package keep resolution
                        // inside this app, even when the parsed URI carried a selector.
                        parseUri.setSelector(null);
                        parseUri.setPackage(this.context.getPackageName());
                        // addFlags keeps any flags already parsed from the URI and adds the fixed
                        // ones on top.
                        parseUri.addFlags(335544320);
                        putParams(parseUri, message.getParams());
                        // Resolves the target activity with flag 65536. If an activity is found
                        // but is not exported, it is refused and nothing is reported. A null
                        // result still goes on to startActivity, which may throw into the catch
                        // below.
                        ActivityInfo resolveActivityInfo = parseUri.resolveActivityInfo(this.context.getPackageManager(), 65536);
                        if (resolveActivityInfo != null && !resolveActivityInfo.exported) {
                            PushLogger.error(tag, new StringBuilder(decodeString(266, 293, 8470)).append(resolveActivityInfo.toString()).toString());
                            return;
                        }
                        this.context.startActivity(parseUri);
                    } catch (Exception exception) {
                        PushLogger.logError(tag, decodeString(293, 315, 5814).concat(String.valueOf(skipContent2)), exception);
                    }
                    reportSkip(message);
                    return;
                default:
                    // Unknown skip types are logged together with their value and get no report.
                    PushLogger.error(tag, new StringBuilder(decodeString(124, 154, 361)).append(message.getSkipType()).toString());
                    break;
            }
        } else {
            // Logs the message along with the package-match flag, which is always false in this
            // branch.
            PushLogger.error(tag, new StringBuilder(decodeString(391, 401, 7196)).append(message).append(decodeString(401, 415, 9604)).append(equals).toString());
        }
    }

    /**
     * Hands a ReportSkipTask, built with this handler and the message, to TaskExecutor.
     */
    private void reportSkip(UPSNotificationMessage notificationMessage) {
        TaskExecutor.execute(new ReportSkipTask(this, notificationMessage));
    }

    /**
     * Skips a null map and entries whose key is null; values are put as they are, even when null.
     * For example, {a=1, null=2} adds only the extra a=1. The same intent is returned so calls can
     * be chained.
     */
    private static Intent putParams(Intent intent, Map<String, String> map) {
        if (!(map == null || map.entrySet() == null)) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (!(entry == null || entry.getKey() == null)) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
            }
        }
        return intent;
    }

    /**
     * XOR-decodes encodedStrings[start, end) with key, one char per short. For example,
     * decodeString(53, 57, 6662) yields 4 chars.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        int index = 0;
        while (index < end - start) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
            index++;
        }
        return new String(chars);
    }

    private static short[] encodedStrings = new short[] { 1541, 1572, 1599, 1570, 1581, 1586, 1540, 1595, 1582, 1573, 1544, 1575, 1570, 1582,
            1573, 1599, 1567, 1578, 1592, 1568, 1348, 1362, 1365, 1365, 1346, 1353, 1363, 1287, 1353, 1352, 1363, 1358,
            1345, 1358, 1348, 1350, 1363, 1358, 1352, 1353, 1287, 1358, 1363, 1346, 1354, 1287, 1358, 1364, 1287, 1353,
            1362, 1355, 1355, 6770, 6783, 6774, 6755, 6637, 6709, 6717, 6699, 6699, 6713, 6719, 6717, 6673, 6684, 9405,
            9377, 9388, 9401, 9387, 9378, 9407, 9376, 4733, 4714, 4706, 4704, 4731, 4714, 4686, 4735, 4735, 4678, 4715,
            9867, 9866, 9873, 9868, 9859, 9868, 9862, 9860, 9873, 9868, 9866, 9867, 9925, 9868, 9878, 9925, 9862, 9865,
            9868, 9862, 9870, 9856, 9857, 9925, 9863, 9884, 9925, 9878, 9870, 9868, 9877, 9925, 9873, 9884, 9877, 9856,
            9918, 3128, 256, 261, 261, 268, 270, 256, 285, 260, 264, 266, 272, 329, 282, 258, 256, 281, 329, 285, 272,
            281, 268, 329, 268, 283, 283, 262, 283, 329, 339, 329, 9741, 9750, 9812, 9795, 9794, 9750, 9796, 9811, 9819,
            9817, 9794, 9811, 9750, 9798, 9821, 9809, 9848, 9815, 9819, 9811, 9750, 9823, 9797, 9750, 230, 249, 236,
            231, 169, 232, 234, 253, 224, 255, 224, 253, 240, 169, 236, 251, 251, 230, 251, 169, 179, 169, 229, 230,
            234, 232, 229, 169, 249, 226, 238, 199, 232, 228, 236, 169, 224, 250, 169, 7285, 7274, 7295, 7284, 7226,
            7291, 7289, 7278, 7283, 7276, 7283, 7278, 7267, 7226, 7289, 7285, 7287, 7274, 7285, 7284, 7295, 7284, 7278,
            7226, 7295, 7272, 7272, 7285, 7272, 7226, 7200, 7226, 7286, 7285, 7289, 7291, 7286, 7226, 7274, 7281, 7293,
            7252, 7291, 7287, 7295, 7226, 7283, 7273, 7226, 8567, 8565, 8546, 8575, 8544, 8575, 8546, 8559, 8502, 8575,
            8549, 8502, 8568, 8569, 8546, 8502, 8563, 8558, 8550, 8569, 8548, 8546, 8563, 8562, 8502, 8492, 8502, 5849,
            5830, 5843, 5848, 5782, 5847, 5845, 5826, 5855, 5824, 5855, 5826, 5839, 5782, 5843, 5828, 5828, 5849, 5828,
            5782, 5772, 5782, 192, 220, 220, 216, 146, 135, 135, 5300, 5288, 5288, 5292, 5295, 5350, 5363, 5363, 6, 9,
            3, 21, 8, 14, 3, 73, 14, 9, 19, 2, 9, 19, 73, 6, 4, 19, 14, 8, 9, 73, 49, 46, 34, 48, 7381, 7378, 7367,
            7380, 7378, 7399, 7365, 7378, 7375, 7376, 7375, 7378, 7391, 7302, 7363, 7380, 7380, 7369, 7380, 7302, 7324,
            7302, 8883, 8884, 8874, 8934, 8872, 8873, 8882, 8934, 8874, 8867, 8865, 8871, 8874, 7282, 7283, 7272, 7285,
            7290, 7269, 7228, 7285, 7279, 7228, 9636, 9663, 9636, 9709, 9719, 9673, 9701, 9712, 9703, 9708, 9636, 9709,
            9719, 9636 };
}
