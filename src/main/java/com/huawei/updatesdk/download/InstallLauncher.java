/*
 * Starts package installation for a downloaded file and reports install status as events.
 * installApk first reports status 3 with reason 1, checks that the path names a non-empty regular
 * file, and then launches PackageInstallerActivity with the path, app name and package name as
 * extras. A missing file or a missing activity each reports status 4 with its own negative reason.
 * reportStatus sends both values in one bundle through EventDispatcher's update event.
 */
package com.huawei.updatesdk.download;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.updatesdk.intent.IntentWrapper;
import com.huawei.updatesdk.base.common.support.log.impl.ErrorLogger;
import com.huawei.updatesdk.callback.EventDispatcher;
import com.huawei.updatesdk.support.pm.PackageInstallerActivity;

import java.io.File;

/**
 * 安装包启动式
 */
public class InstallLauncher {

    private static short[] ENCODED = {8754, 8757, 8744, 8751, 8762, 8759, 8759, 8740, 8744, 8751, 8762, 8751, 8766,
            3740, 3739, 3718, 3713, 3732, 3737, 3737, 3722, 3713, 3724, 3717, 3728, 4021, 3986, 3983, 3976, 3997, 3984,
            3984, 4012, 3982, 3987, 3999, 3993, 3983, 3983, 4912, 4919, 4906, 4909, 4920, 4917, 4917, 4870, 4905, 4920,
            4909, 4913, 9275, 9276, 9249, 9254, 9267, 9278, 9278, 9229, 9250, 9267, 9265, 9273, 9267, 9269, 9271, 9276,
            9267, 9279, 9271, 4668, 4653, 4662, 4610, 4654, 4661, 4668, 4719, 4712, 4715, 579, 512, 514, 525, 579, 525,
            524, 535, 579, 528, 535, 514, 529, 535, 579, 522, 525, 528, 535, 514, 527, 527, 579, 578, 2550, 2556, 2550,
            2545, 2528, 2536, 2469, 2540, 2539, 2550, 2545, 2532, 2537, 2537, 2469, 2531, 2532, 2540, 2537, 2528, 2529,
            2473, 2531, 2540, 2537, 2528, 2469, 2539, 2538, 2545, 2469, 2528, 2557, 2540, 2550, 2545, 2528, 2529, 2469,
            2531, 2540, 2537, 2528, 2517, 2532, 2545, 2541, 2495};

    /**
     * 解码字符串表中的字符串
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Status and reason go under two decoded keys in one bundle and are sent as an update, not as
     * an add or a remove.
     */
    public static void reportStatus(int status, int reason) {
        Intent intent = new Intent();
        Bundle bd = new Bundle();
        bd.putInt(decode(0, 13, 8827), status);
        bd.putInt(decode(13, 25, 3797), reason);
        intent.putExtras(bd);
        IntentWrapper intentWrapper = IntentWrapper.wrap(intent);
        EventDispatcher.getInstance().notifyEventUpdate(intentWrapper);
    }

    /**
     * 安装
     */
    public static void installApk(Context context, String path, String appName, String pkgName) {
        int status = 3;
        int reason = 1;
        // Reported before any check, so listeners see status 3 even when a failure report follows.
        reportStatus(status, reason);

        String tag = decode(25, 39, 4092);
        File file = new File(path);
        // Rejects a missing path, a directory or a zero-byte file; an empty file left by a failed
        // download fails here with reason -10003.
        if (!file.exists() || !file.isFile() || file.length() <= 0) {
            ErrorLogger.logError(tag, decode(104, 152, 2437) + path);
            int fail = 4;
            int fileNotExits = -10003;
            reportStatus(fail, fileNotExits);
            return;
        }

        // An explicit intent, so only PackageInstallerActivity can receive the path and names.
        Intent intent = new Intent(context, PackageInstallerActivity.class);
        intent.putExtra(decode(39, 51, 4953), path);
        intent.putExtra(decode(51, 70, 9298), appName);
        intent.putExtra(decode(70, 80, 4701), pkgName);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; MULTIPLE_TASK is added with it.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            status = 4;
            reason = -10002;
            reportStatus(status, reason);
            ErrorLogger.logException(tag, decode(80, 104, 611), e);
        }
    }
}
