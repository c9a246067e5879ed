package com.huawei.hms.framework.network.grs.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.Logger;

import java.util.Locale;

/**
 * Application information utility
 */
public class AppInfoUtils {

    /**
     * Fixed token placed in the user agent
     *
     * @return the token
     */
    public static String getAgentToken() {
        return decrypt(0, 10, 3485);
    }

    /**
     * Get the application version
     *
     * @param context Application context
     * @return application version
     */
    public static String getAppVersionName(Context context) {
        if (null == context) {
            return "";
        }

        // The held application context wins over the one passed in. The argument is used only when
        // none is held.
        if (ContextHolder.getAppContext() != null) {
            context = ContextHolder.getAppContext();
        }

        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            // PackageInfo.versionName may be null, and it is returned as is.
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w(decrypt(10, 19, 142), "",e);
        }
        return versionName;
    }

    /**
     * Construct the user agent from the application and device information.
     *
     * @param ctx         android application context
     * @param serviceName service name
     * @param isp         isp, replaced by a default when empty
     * @return user agent string
     */
    public static String buildUserAgent(final Context ctx, final String serviceName, final String isp) {
        if (ctx == null) {
            // The service name is joined into the format string, so a '%' in it is parsed as a
            // format specifier. Only the service name and token are used here.
            return String.format(Locale.ROOT, serviceName + decrypt(19, 22, 9453), getAgentToken());
        }

        String packageName = ctx.getPackageName();
        if (ContextHolder.getAppContext() != null) {
            packageName = ContextHolder.getAppContext().getPackageName();
        }
        String versionName = getAppVersionName(ctx);
        String osVer = Build.VERSION.RELEASE;
        String model = Build.MODEL;
        String version = getAgentToken();
        // Arguments fill the format in this order: package, version name, OS release, model,
        // token, then the isp or its default when empty.
        return String.format(Locale.ROOT,decrypt(22, 52, 4195)
                + serviceName + decrypt(52, 58, 5012), packageName, versionName, osVer, model, version,
                TextUtils.isEmpty(isp) ? decrypt(58, 73, 8841) : isp);
    }

    /**
     * Generate current user-agent.
     *
     * @param context     Application context.
     * @param serviceName The name of service.
     * @param path        value passed on as the isp
     * @return User-Agent
     */
    public static String getUserAgent(final Context context, final String serviceName, final String path) {
        // The path argument is passed on as the isp.
        return AppInfoUtils.buildUserAgent(context, serviceName, path);
    }
    
    private static String decrypt(int start, int end, int keyResId) {
        final short[] encodedStrings = { 3499, 3507, 3501, 3507, 3500, 3500, 3507, 3502, 3501, 3501, 207, 233, 235, 224,
                250, 219, 250, 231, 226, 9410, 9416, 9374, 4166, 4112, 4172, 4166, 4112, 4163, 4171, 4143, 4106, 4109,
                4118, 4123, 4184, 4163, 4130, 4109, 4103, 4113, 4108, 4106, 4103, 4163, 4166, 4112, 4184, 4163, 4166,
                4112, 4170, 4163, 5051, 5041, 5095, 5044, 5041, 5095, 8935, 8934, 8918, 8954, 8940, 8955, 8959, 8928,
                8938, 8940, 8918, 8935, 8936, 8932, 8940, };
        
        char[] retBuffer = new char[end - start];
        
        for (int i = 0; i < (end - start); i++) {
            retBuffer[i] = (char) (encodedStrings[start + i] ^ keyResId);
        }
        
        return new String(retBuffer);
    }
}
