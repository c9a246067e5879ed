/*
 * Reports whether an installed package declares one fixed service class. It asks PackageManager
 * for the package's services and logs each name. Each name is compared case-insensitively with the
 * fixed class name, and the method returns true at the first match. A package that is not
 * installed, or that declares no services, yields false.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import cn.jpush.android.logging.LogWrapper;

public final class ServiceChecker {

    public static boolean hasService(Context context, String packageName) {
        String msgTag = decode(0, 17, 4366);
        PackageManager pm = context.getPackageManager();
        ServiceInfo[] services = null;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(
                    packageName, PackageManager.GET_SERVICES);
            services = packageInfo.services;
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (services == null) {
            LogWrapper.debug(msgTag,
                    new StringBuilder(decode(17, 38, 4370)).append(packageName).toString());
            return false;
        }
        for (int i = 0; i < services.length; i++) {
            LogWrapper.debug(msgTag,
                    new StringBuilder(decode(38, 51, 7575)).append(services[i].name).toString());
            String className = services[i].name;
            // Calling equalsIgnoreCase on the decoded constant makes a null service name compare
            // as false instead of throwing.
            if (decode(51, 94, 827).equalsIgnoreCase(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * XORs cArr[start] through cArr[length - 1] with key, one character per entry.
     */
    private static String decode(int start, int length, int key) {
        char[] arr = new char[length - start];
        for (int i = 0; i < length - start; i++) {
            arr[i] = (char) (cArr[(start + i)] ^ key);
        }
        return new String(arr);
    }

    private static short[] cArr = {4429, 4449, 4448, 4448, 4459, 4461, 4474, 4455, 4449, 4448, 4424, 4463, 4461, 4474, 4449, 4476, 4471, 4476, 4477, 4454, 4402, 4468, 4477, 4455, 4476, 4470, 4402, 4449, 4471, 4448, 4452, 4475, 4465, 4471, 4402, 4464, 4459, 4392, 7652, 7666, 7653, 7649, 7678, 7668, 7666, 7646, 7673, 7665, 7672, 7652, 7597, 856, 853, 789, 849, 843, 846, 840, 851, 789, 858, 853, 863, 841, 852, 850, 863, 789, 840, 862, 841, 845, 850, 856, 862, 789, 875, 846, 840, 851, 886, 858, 853, 858, 860, 862, 841, 872, 862, 841, 845, 850, 856, 862};

}
