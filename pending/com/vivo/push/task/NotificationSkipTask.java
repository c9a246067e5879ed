/*
 * Handles a tap on a push notification by turning the command's notification item into a message,
 * reporting the tap, and then opening the target screen. The command must be addressed to this
 * app's own package; otherwise it is logged and dropped before anything else happens. When the
 * package matches, the shown notification is cancelled and an extras command is sent through
 * PushManager, carrying the notify id, the package name and, if one is stored, the client id. The
 * skip type then chooses between opening a URI with a fixed action (type 2) and starting an intent
 * built from the command's action, component, data and extras, confined to this app's package.
 */
package com.vivo.push.task;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.push.PushCommand;
import com.vivo.push.PushManager;
import com.vivo.push.command.ExtrasMessage;
import com.vivo.push.command.PushNotificationCommand;
import com.vivo.push.model.InsideNotificationItem;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.restructure.PushComponents;
import com.vivo.push.util.JsonParser;
import com.vivo.push.util.NotifyAdapterUtil;
import com.vivo.push.util.PushLogger;

import java.util.HashMap;

/**
 * 通知点击跳转
 */

public final class NotificationSkipTask extends PermissionCheckTask {
    /**
     * decode reads the half-open index range [start, end) of this array, so consecutive strings
     * share boundaries (the tag is 0–21, the next log text 21–59), and the slice 162–163 is a
     * single character reused by two log lines.
     */
    private static short[] DATA = {1786, 1755, 1728, 1757, 1746, 1741, 1789, 1754, 1754, 1745, 1734, 1783, 1752, 1757,
            1745, 1754, 1728, 1760, 1749, 1735, 1759, 1672, 1694, 1689, 1689, 1678, 1669, 1695, 1739, 1668, 1669, 1701,
            1668, 1695, 1666, 1677, 1682, 1706, 1689, 1689, 1666, 1693, 1678, 1679, 1704, 1668, 1670, 1670, 1674, 1669,
            1679, 1739, 1666, 1688, 1739, 1669, 1694, 1671, 1671, 2282, 2300, 2299, 2299, 2284, 2279, 2301, 2217, 2279,
            2278, 2301, 2272, 2287, 2272, 2282, 2280, 2301, 2272, 2278, 2279, 2217, 2272, 2301, 2284, 2276, 2217, 2272,
            2298, 2217, 2279, 2300, 2277, 2277, 5225, 5220, 5229, 5240, 8084, 8741, 8749, 8763, 8763, 8745, 8751, 8749,
            8705, 8716, 4130, 4158, 4147, 4134, 4148, 4157, 4128, 4159, 6363, 6348, 6340, 6342, 6365, 6348, 6376, 6361,
            6361, 6368, 6349, 9531, 9530, 9505, 9532, 9523, 9532, 9526, 9524, 9505, 9532, 9530, 9531, 9589, 9532, 9510,
            9589, 9526, 9529, 9532, 9526, 9534, 9520, 9521, 9589, 9527, 9516, 9589, 9510, 9534, 9532, 9509, 9589, 9505,
            9516, 9509, 9520, 9486, 710, 8545, 8544, 8571, 8550, 8553, 8550, 8556, 8558, 8571, 8550, 8544, 8545, 8495,
            8550, 8572, 8495, 8556, 8547, 8550, 8556, 8548, 8554, 8555, 8495, 8557, 8566, 8495, 8572, 8548, 8550, 8575,
            8495, 8556, 8544, 8545, 8571, 8554, 8545, 8571, 8532, 7713, 7741, 7741, 7737, 7795, 7782, 7782, 8169, 8181,
            8181, 8177, 8178, 8123, 8110, 8110, 7507, 7516, 7510, 7488, 7517, 7515, 7510, 7452, 7515, 7516, 7494, 7511,
            7516, 7494, 7452, 7507, 7505, 7494, 7515, 7517, 7516, 7452, 7524, 7547, 7543, 7525, 3849, 3854, 3854, 3845,
            3858, 3904, 3841, 3843, 3860, 3849, 3862, 3849, 3860, 3865, 3904, 3843, 3855, 3853, 3856, 3855, 3854, 3845,
            3854, 3860, 3904, 3845, 3858, 3858, 3855, 3858, 3904, 3930, 3904, 3852, 3855, 3843, 3841, 3852, 3904, 3856,
            3851, 3847, 3886, 3841, 3853, 3845, 3904, 3849, 3859, 3904, 8690, 8681, 8619, 8636, 8637, 8681, 8635, 8620,
            8612, 8614, 8637, 8620, 8681, 8633, 8610, 8622, 8583, 8616, 8612, 8620, 8681, 8608, 8634, 8681, 1827, 1825,
            1846, 1835, 1844, 1835, 1846, 1851, 1890, 1835, 1841, 1890, 1836, 1837, 1846, 1890, 1831, 1850, 1842, 1837,
            1840, 1846, 1831, 1830, 1890, 1912, 1890, 3834, 3835, 3808, 3837, 3826, 3821, 3764, 3837, 3815, 3764, 8512,
            8539, 8512, 8457, 8467, 8493, 8449, 8468, 8451, 8456, 8512, 8457, 8467, 8512};

    // Strings are stored XOR-masked; each one is a slice of DATA.
    private static String decode(int start, int end, int key) {
        // The length is end minus start, so decode(0, 21, 1716) yields 21 chars; a start past end
        // would make the size negative and throw.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (DATA[start + index] ^ key);
        }
        return new String(chars);
    }

    public NotificationSkipTask(PushCommand pushCommand) {
        super(pushCommand);
    }

    @Override
    public final void handleCommand(PushCommand pushCommand) {
        String tag;
        String cmd_as_string;
        Uri uri;
        uri = null;

        // A command of another class fails this cast with ClassCastException before the null check
        // runs; only a null reference reaches the check below.
        PushNotificationCommand pushNotificationCommand = (PushNotificationCommand) pushCommand;
        tag = decode(0, 21, 1716);

        if (pushNotificationCommand == null) {
            PushLogger.d(tag, decode(21, 59, 1771));
            return;
        }

        InsideNotificationItem insideNotificationItem = pushNotificationCommand.getNotificationItem();
        if (insideNotificationItem == null) {
            PushLogger.d(tag, decode(59, 92, 2185));
            return;
        }

        // The message is built before the package check because the error log on the mismatch path
        // prints it.
        UPSNotificationMessage upsNotificationMessage = JsonParser.toMessage(insideNotificationItem);
        cmd_as_string = pushNotificationCommand.getTargetPackage();

        // String.equals with a null argument is false, so a command without a target package takes
        // the mismatch branch and returns.
        boolean same_pkg = this.context.getPackageName().equals(cmd_as_string);
        if (same_pkg) {
            NotifyAdapterUtil.cancelNotify(context);
        }

        if(same_pkg)
        {
            // The report goes out before the skip target is validated, so it is sent even when
            // later checks return early or the activity fails to start.
            ExtrasMessage extrasCommand = new ExtrasMessage(1030L);
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put(decode(92, 96, 5149), decode(96, 97, 8102));
            hashMap.put(decode(97, 106, 8776), String.valueOf(pushNotificationCommand.getNotifyId()));
            hashMap.put(decode(106, 114, 4178), context.getPackageName());
            String currentClientID = PushComponents.getInstance().getStore().getClientId();
            // A null or empty client id is left out, so the map carries three or four entries.
            if(!TextUtils.isEmpty(currentClientID))
            {
                hashMap.put(decode(114, 125, 6313), currentClientID);
            }

            extrasCommand.setExtras(hashMap);
            PushManager.getInstance().sendCommand(extrasCommand);
        }
        else
        {
            // same_pkg is always false here, and the task ends without cancelling, reporting or
            // opening anything.
            PushLogger.e(tag, decode(345, 355, 3732) + upsNotificationMessage + decode(355, 369, 8544) + same_pkg);
            return;
        }

        PushLogger.d(tag, decode(125, 162, 9557) + upsNotificationMessage.getSkipType() + decode(162, 163, 667));
        PushLogger.d(tag, decode(163, 203, 8463) + upsNotificationMessage.getSkipContent() + decode(162, 163, 667));

        try
        {
            Intent intent = null;
            int skipType = upsNotificationMessage.getSkipType() ;
            // Type 2 opens a URI; every other skip type, including unknown values, falls through
            // to the component intent branch.
            if(skipType == 2)
            {
                String skipContent = upsNotificationMessage.getSkipContent() ;

                boolean skipContentValid = false;
                if (!TextUtils.isEmpty(skipContent))
                {
                    // Only the lowercase copy is tested, which makes both prefix checks
                    // case-insensitive, while the unmodified skipContent is what gets parsed
                    // below.
                    String skip_content_lc = skipContent.toLowerCase();
                    if (skip_content_lc.startsWith(decode(203, 210, 7753)) || skip_content_lc.startsWith(decode(210, 218, 8065)))
                        skipContentValid = true;
                }

                if (!skipContentValid)
                {
                    // An empty or unmatched URI ends the task silently, after the tap report above
                    // has already been sent.
                    return;
                }
                else
                {
                    uri = Uri.parse(skipContent);
                    intent = new Intent(decode(218, 244, 7474), uri);
                    // setFlags replaces any existing flags with only NEW_TASK, which lets
                    // startActivity run from a context that is not an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

            }
            else
            {
                intent = new Intent(pushNotificationCommand.getAction());

                // The explicit component is set only when both package and class are non-empty;
                // otherwise the intent stays implicit and componentPackage below stays null.
                if (!TextUtils.isEmpty(pushNotificationCommand.getComponentPackage()) && !TextUtils.isEmpty(pushNotificationCommand.getComponentClass())) {
                    intent.setComponent(new ComponentName(pushNotificationCommand.getComponentPackage(), pushNotificationCommand.getComponentClass()));
                }
                String componentPackage = null;
                if (intent.getComponent() != null) {
                    componentPackage = intent.getComponent().getPackageName();
                }

                // A component pointing at another package is refused; an implicit intent skips
                // this check and is limited to this package by setPackage below.
                if (!TextUtils.isEmpty(componentPackage) && !this.context.getPackageName().equals(componentPackage)) {
                    PushLogger.e(tag, decode(244, 294, 3936) + this.context.getPackageName() + decode(294, 318, 8649) + componentPackage);
                    return;
                }

                if (pushNotificationCommand.getData() != null) {
                    //添加data数据
                    intent.setData(pushNotificationCommand.getData());
                }
                // Clearing the selector makes resolution use this intent itself, and setPackage
                // restricts matching to this app, so an implicit action cannot open another app's
                // activity.
                intent.setSelector(null);
                intent.setPackage(this.context.getPackageName());
                // These flags are added to any already present; CLEAR_TOP brings an existing
                // instance of the target activity forward by removing the activities above it.
                int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
                intent.addFlags(flags);

                // The resolved info only feeds a debug line when the activity is not exported;
                // startActivity runs either way, and a null result is not logged.
                ActivityInfo resolveActivityInfo = intent.resolveActivityInfo(this.context.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                if (resolveActivityInfo != null && !resolveActivityInfo.exported) {
                    PushLogger.d(tag, decode(318, 345, 1858) + resolveActivityInfo.toString());
                }
            }

            // Command extras are merged on both branches, so the URI intent carries them too.
            intent.putExtras(pushNotificationCommand.getExtras());

            this.context.startActivity(intent);
        }catch (Exception e)
        {
            // Any exception from parsing, building or starting the intent is printed and
            // swallowed, so handleCommand returns normally even when no activity opens.
            e.printStackTrace();
        }

    }


}
