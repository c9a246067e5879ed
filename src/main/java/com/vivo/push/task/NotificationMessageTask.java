/*
 * Handles an incoming notification command and decides whether it may be shown, answering the push
 * service with commands along the way. When the app is not active and the notification is not
 * hidden on foreground, it sends a 2101 extras message and stops. Otherwise it acknowledges with
 * an ExtraCommand, then rejects with 1020 if push is switched off and with 1021 if signature
 * checking is on and fails. A command that passes these checks and has a notification item is
 * posted to NotificationShowRunnable through executeOnUiThread; without an item, report 1027 is
 * sent. LoadCallback is the channel through which image loading later reports back.
 */
package com.vivo.push.task;

import android.text.TextUtils;

import com.vivo.push.PushCommand;
import com.vivo.push.PushManager;
import com.vivo.push.TaskExecutor;
import com.vivo.push.cache.ClientConfigManagerImpl;
import com.vivo.push.command.ExtrasMessage;
import com.vivo.push.command.ExtraCommand;
import com.vivo.push.command.InsideNotificationCommand;
import com.vivo.push.model.InsideNotificationItem;
import com.vivo.push.restructure.PushComponents;
import com.vivo.push.util.AppUtil;
import com.vivo.push.util.NetUtils;
import com.vivo.push.util.NotifyReporter;
import com.vivo.push.util.PushLogger;

import java.util.HashMap;

public final class NotificationMessageTask extends PermissionCheckTask {

    // Result callback of the notification image loading.
    public interface LoadCallback {
        /**
         * Called when the notification's images could not be loaded; BigPictureCallback answers
         * with event 2122.
         */
        void onImageLoadFailed();
        /**
         * Called after images load; BigPictureCallback reports event 6 only for qualifying service
         * versions.
         */
        void onImageLoaded();
    }

    private static short[] encodedChars = {5228, 5197, 5229, 5196, 5207, 5194, 5189, 5194, 5184,
            5186, 5207, 5194, 5196, 5197, 5218, 5201, 5201, 5194, 5205, 5190, 5191, 5239,
            5186, 5200, 5192, 4208, 4220, 4222, 4222, 4210, 4221, 4215, 4147, 4218, 4192,
            4147, 4221, 4198, 4223, 4223, 9831, 9840, 9848, 9850, 9825, 9840, 9812, 9829,
            9829, 9820, 9841, 3530, 3522, 3540, 3540, 3526, 3520, 3522, 3566, 3555, 7064,
            7101, 7099, 7072, 7045, 7085, 7099, 7099, 7081, 7087, 7085, 7066, 7085, 7083,
            7085, 7073, 7102, 7085, 7098, 7144, 5632, 5705, 5715, 5733, 5710, 5697, 5698,
            5708, 5701, 5744, 5717, 5715, 5704, 5632, 5658, 1283, 1302, 1285, 1296, 1298,
            1283, 1315, 1294, 1287, 1298, 1367, 1310, 1284, 1367, 6911, 6884, 6911, 6827,
            6846, 6829, 6840, 6842, 6827, 6911, 6838, 6828, 6911, 2701, 2700, 2711, 2698,
            2693, 2714, 2755, 2698, 2704, 2755, 2701, 2710, 2703, 2703, -20071, 22118,
            28678, 31290, 28601, 23545, -8561};

    // Decodes the XOR-encoded characters in [start, end) with the given key.
    private static String decodeString(int start, int end, int key) {
        char[] out = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            out[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(out);
    }

    public NotificationMessageTask(PushCommand command) {
        super(command);
    }

    @Override
    public final void handleCommand(PushCommand pushCommand) {
        // One decoded tag serves every log call in this method.
        String tag = decodeString(0, 25, 5155);
        if (pushCommand == null) {
            PushLogger.error(tag, decodeString(25, 40, 4115));
            return;
        }
        // The push switch is read before any branching so the debug log and the disabled branch
        // below both use the same value.
        boolean pushSwitch = ClientConfigManagerImpl.getInstance(this.context).isEnablePush();
        InsideNotificationCommand insideNotification = (InsideNotificationCommand) pushCommand;
        boolean isd = AppUtil.isAppActive(this.context, this.context.getPackageName());
        // This branch applies only when both conditions hold; an inactive app with a
        // hidden-on-foreground notification falls through to the normal path.
        if (!isd && !insideNotification.isHiddenOnForeground()) {
            String decodeString = decodeString(40, 51, 9749);
            String decodeString2 = decodeString(51, 60, 3495);
            // Each rejection message below (2101, 1020, 1021) carries the same two decoded keys:
            // the message id always, and the registration id only when non-empty.
            ExtrasMessage query = new ExtrasMessage(2101L);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(decodeString2, String.valueOf(insideNotification.getId()));
            String clientId = PushComponents.getInstance().getSettingsStore().getRegId();
            if (!TextUtils.isEmpty(clientId)) {
                hashMap.put(decodeString, clientId);
            }
            query.setExtras(hashMap);
            PushManager.getInstance().sendCommand(query);
            return;
        }
        // The acknowledgement is sent only after the foreground check, but before the switch and
        // signature checks, so a message rejected with 1020 or 1021 has already been acknowledged.
        ExtraCommand extraCommand = new ExtraCommand(String.valueOf(insideNotification.getId()));
        PushManager.getInstance().sendCommand(extraCommand);
        PushLogger.debug(tag,
                new StringBuilder(decodeString(60, 80, 7112)).append(this.context.getPackageName())
                        .append(decodeString(80, 95, 5664)).append(pushSwitch).toString());
        if (!pushSwitch) {
            String decodeString4 = decodeString(40, 51, 9749);
            String decodeString5 = decodeString(51, 60, 3495);
            ExtrasMessage insideNotificationRsp = new ExtrasMessage(1020L);
            HashMap<String, String> hashMap2 = new HashMap<>();
            hashMap2.put(decodeString5, String.valueOf(insideNotification.getId()));
            String decodeString3 = PushComponents.getInstance().getSettingsStore().getRegId();
            if (!TextUtils.isEmpty(decodeString3)) {
                hashMap2.put(decodeString4, decodeString3);
            }
            insideNotificationRsp.setExtras(hashMap2);
            PushManager.getInstance().sendCommand(insideNotificationRsp);
            return;
        }
        // Verification runs only when signature checking is enabled on PushManager; it checks the
        // command's JSON and signature against the key from NetUtils.getPublicKey.
        if (PushManager.getInstance().isSignatureCheckEnabled()
                && !verifySignature(NetUtils.getPublicKey(this.context), insideNotification.getJson(),
                        insideNotification.getSignature())) {
            String decodeString3 = decodeString(40, 51, 9749);
            String decodeString6 = decodeString(51, 60, 3495);
            ExtrasMessage insideNotificationRsp2 = new ExtrasMessage(1021L);
            HashMap<String, String> hashMap3 = new HashMap<>();
            hashMap3.put(decodeString6, String.valueOf(insideNotification.getId()));
            String clientId = PushComponents.getInstance().getSettingsStore().getRegId();
            if (!TextUtils.isEmpty(clientId)) {
                hashMap3.put(decodeString3, clientId);
            }
            insideNotificationRsp2.setExtras(hashMap3);
            PushManager.getInstance().sendCommand(insideNotificationRsp2);
            return;
        }
        // Display requires a notification item; a command without one ends in the error path at
        // the bottom.
        InsideNotificationItem notificationItem = insideNotification.getNotificationItem();
        if (notificationItem != null) {
            int targetType = notificationItem.getTargetType();
            String targetContent = notificationItem.getTargetContent();
            PushLogger.debug(tag,
                    new StringBuilder(decodeString(95, 109, 1399)).append(targetType)
                            .append(decodeString(109, 122, 6879))
                            .append(targetContent).toString());
            // Display is handed off with this task as owner, giving the runnable the context and
            // messageCallback it uses.
            TaskExecutor.executeOnUiThread(new NotificationShowRunnable(this, notificationItem, insideNotification));
            return;
        }
        // Missing-item path: an error log, a client log with the message id, and report code 1027
        // for that id.
        PushLogger.error(tag, decodeString(122, 136, 2787));
        PushLogger.clientInfo(this.context, new StringBuilder(decodeString(136, 143, 8579))
                .append(insideNotification.getId()).toString());
        NotifyReporter.report(insideNotification.getId(), 1027L);
    }

}
