/*
 * Revokes a shown notification named by a timestamp command. When the revoke check is enabled, the
 * timestamp text and signature must pass verifySignature against the public key from NetUtils. On
 * failure the task sends an ExtrasMessage with code 1021 and stops. Otherwise it asks
 * NotifyAdapterUtil to remove the notification by the command's timestamp and, on success, reports
 * 1031 for it through NotifyReporter.
 */
package com.vivo.push.task;

import android.text.TextUtils;

import com.vivo.push.PushCommand;
import com.vivo.push.PushManager;
import com.vivo.push.command.ExtrasMessage;
import com.vivo.push.command.TimestampCommand;
import com.vivo.push.restructure.PushComponents;
import com.vivo.push.util.NetUtils;
import com.vivo.push.util.NotifyAdapterUtil;
import com.vivo.push.util.NotifyReporter;
import com.vivo.push.util.PushLogger;

import java.util.HashMap;

/**
 * 撤销通知任务<br/>
 */
final class RevokeNotifyTask extends PermissionCheckTask {
    private static short[] encoded = {3248, 3217, 3242, 3217, 3227, 3216, 3250, 3212, 3224, 3243, 3230, 3212, 3220, 1000, 958,
            941, 954, 956, 929, 942, 945, 1000, 933, 955, 943, 1000, 929, 955, 1000, 941, 954, 954, 935, 954, 1000,
            2458, 2450, 2436, 2436, 2454, 2448, 2450, 2494, 2483, 8863, 8840, 8832, 8834, 8857, 8840, 8876, 8861, 8861,
            8868, 8841, 701, 678, 684, 679, 744, 677, 685, 699, 699, 681, 687, 685, 744, 2539, 2535, 22095, 26023, 242,
            253, 248, 244, 255, 229, -28533, 30580, 25217, 21006, 189, 177, 20123, 25140, 22362, 28712, 177, 160, 161,
            162, 160, 189, 177, 252, 244, 226, 226, 240, 246, 244, 216, 245, 177, 172, 177, 7971, 7992, 7986, 7993,
            8054, 7995, 7987, 7973, 7973, 7991, 7985, 7987, 8054, 7984, 7991, 7999, 7994, -8102, 7995, 7987, 7973, 7973,
            7991, 7985, 7987, 7967, 7986, 8054, 8043, 8054, 19127, 31071, 7178, 7173, 7168, 7180, 7175, 7197, -29581,
            27532, 17752, -28340, -7323, 7172, 7180, 7194, 7194, 7176, 7182, 7180, 7200, 7181, 7241, 7252, 7241};

    /** 解码字符串表中 [start, end) 区间的字符 */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public RevokeNotifyTask(PushCommand pushCommand) {
        super(pushCommand);
    }

    @Override
    public final void handleCommand(PushCommand pushCommand) {
        TimestampCommand command = (TimestampCommand) pushCommand;
        boolean checkEnabled = PushManager.getInstance().isRevokeCheckEnabled();
        final String tag = decode(0, 13, 3327);
        // Rejection needs both flags on: with the global signature check off, verifySignature
        // returns true and the revoke goes ahead even when the revoke check is enabled.
        if (checkEnabled
                && !verifySignature(
                NetUtils.getPublicKey(context), command.getTimestampText(), command.getSignature())) {
            PushLogger.debug(tag, decode(13, 35, 968));
            ExtrasMessage message = new ExtrasMessage(1021L);
            HashMap<String, String> extras = new HashMap<>();
            // The extras carry the command id as a string and, only when the settings store has a
            // non-empty reg id, that id as a second entry.
            String requestId = String.valueOf(command.getId());
            extras.put(decode(35, 44, 2551), requestId);
            String signatureCode = PushComponents.getInstance().getSettingsStore().getRegId();
            if (!TextUtils.isEmpty(signatureCode)) {
                extras.put(decode(44, 55, 8941), signatureCode);
            }
            message.setExtras(extras);
            PushManager.getInstance().sendCommand(message);
            return;
        }
        // The timestamp value is what identifies the notification to remove, and the boolean
        // result picks between the reporting branch and the failure-logging branch.
        boolean success = NotifyAdapterUtil.repealNotifyById(context, command.getTimestamp());
        PushLogger.debug(tag, decode(55, 68, 712)
                + command.getTimestamp() + decode(68, 70, 2503) + success);

        if (success) {
            PushLogger.warnToApp(context, decode(70, 107, 145) + command.getTimestamp());
            NotifyReporter.report(command.getTimestamp(), 1031L);
        } else {
            // On failure nothing is reported to NotifyReporter; the timestamp is only logged,
            // through both debug and infoToApp.
            PushLogger.debug(tag, decode(107, 137, 8022) + command.getTimestamp());
            PushLogger.infoToApp(context, decode(137, 162, 7273) + command.getTimestamp());
        }
    }
}
