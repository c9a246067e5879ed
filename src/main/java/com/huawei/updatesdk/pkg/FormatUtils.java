/*
 * Formatting and lookup helpers for the update SDK. They turn byte counts into a capped whole
 * percentage and locale percent text, and render a file size in megabytes through a string
 * resource found with ResourceUtils. They apply a lazily created typeface to a TextView when
 * EmuiVersionInfo reports a positive SDK level, and check whether a content URI's provider belongs
 * to a given package. Log tags, messages, format patterns and names come from decode over the
 * class's short table, each with its own key. The typeface is kept in a static field, so the first
 * non-null result is reused by later calls.
 */
package com.huawei.updatesdk.pkg;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.huawei.updatesdk.core.base.AppLog;
import com.huawei.updatesdk.base.common.support.log.impl.ErrorLogger;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class FormatUtils {
    private static Typeface cachedTypeface;
    private static short[] encoded = {4695, 4690, 4689, 4678, 4681, 4733, 4689, 4694, 4685, 4688, 4675, 4677, 4679, 4733,
            4695, 4694, 4683, 4686, 4689, 5059, 5179, 5179, 5179, 5174, 5179, 9621, 9621, 9621, 9624, 9621, 9621, 4179,
            4173, 4179, 4178, 9160, 9198, 9155, 9192, 9193, 9198, 9189, 9203, 9189, 9133, 9197, 9189, 9188, 9193, 9205,
            9197, 4137, 4159, 4142, 4105, 4143, 4152, 4110, 4159, 4130, 4142, 4110, 4131, 4138, 4159, 4218, 4110, 4159,
            4130, 4142, 4108, 4147, 4159, 4141, 4218, 4127, 4130, 4153, 4159, 4138, 4142, 4147, 4149, 4148, 3318, 3271,
            3290, 3286, 3318, 3291, 3282, 3271, 3268, 3267, 3265, 3271, 3319, 3286, 3275, 3278, 8359, 8325, 8344, 8321,
            8350, 8339, 8338, 8325, 8372, 8351, 8338, 8340, 8348, 3126, 3105, 3116, 3113, 3108, 3168, 3120, 3122, 3119,
            3126, 3113, 3108, 3109, 3122, 3194, 3168, 4378, 4381, 4357, 4370, 4383, 4378, 4375, 4435, 4355, 4353, 4380,
            4357, 4378, 4375, 4374, 4353, 4425, 4435};

    // Decodes the entries [start, end) of the table with the given XOR key.
    private static String decode(int start, int end, int key) {
        // The char cast keeps the low 16 bits of each XOR. start must not exceed end, and end must
        // stay within the table, or the allocation or indexing throws.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public static int percentOf(long exists, long total) {
        // A non-positive total gives 0; otherwise the ratio is rounded and capped at 100. For
        // example, 512 of 1024 gives 50, while 1500 of 1000 rounds to 150 and is capped to 100. A
        // negative exists is not clamped and gives a negative result.
        return total <= 0 ? 0 : Math.min((int) Math.round((double)exists / (double)total * 100.0D), 100);
    }

    public static String formatPercent(int percent) {
        // Uses the default locale's percent format, so an input of 37 is formatted from 0.37 (for
        // example "37%" in English).
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(0);
        return nf.format((double)percent / 100.0D);
    }

    public static String formatFileSize(Context context, long bytes) {
        // All three branches use the same decoded template resource and differ only in the
        // argument passed to it.
        String TEMPLATE = decode(0, 19, 4642);
        if(bytes == 0L) {
            return context.getString(ResourceUtils.getTypeTwoResourceId(context, TEMPLATE), new Object[]{decode(19, 20, 5107)});
        } else {
            DecimalFormat df = null;
            // The thresholds are about a tenth (104857) and a hundredth (10485) of 1048576, and
            // each selects its own pattern. For example, 2097152 bytes uses the first pattern on
            // 2.0, and 50000 bytes uses the second on about 0.0477. Sizes of 10485 or less,
            // including negatives, leave df null.
            if(bytes > 104857L) {
                df = new DecimalFormat(decode(20, 25, 5144));
            } else if(bytes > 10485L) {
                df = new DecimalFormat(decode(25, 31, 9654));
            }
            // The size is shown in units of 1048576 bytes; when no pattern was chosen, a fixed
            // decoded argument replaces the number.
            return df != null?context.getString(ResourceUtils.getTypeTwoResourceId(context, TEMPLATE), new Object[]{df.format((double)bytes / 1048576.0D)}):context.getString(ResourceUtils.getTypeTwoResourceId(context, TEMPLATE), new Object[]{decode(31, 35, 4195)});
        }
    }

    public static void applyTypeface(TextView textView){
        try {
            // At a non-positive SDK level the TextView keeps its current typeface.
            if (EmuiVersionInfo.getInstance().getSdkInt() > 0) {
                if (FormatUtils.cachedTypeface == null) {
                    // Style 0 is Typeface.NORMAL; if create returned null, the next call tries
                    // again.
                    FormatUtils.cachedTypeface = Typeface.create(decode(35, 51, 9088), 0);
                }

                if (FormatUtils.cachedTypeface != null) {
                    textView.setTypeface(FormatUtils.cachedTypeface);
                }
            }
        } catch (Exception e) {
            // Any exception, including one from the version lookup, is logged as a warning and not
            // rethrown.
            ErrorLogger.warn(decode(84, 100, 3234), decode(51, 84, 4186) + e.toString());
        }

    }

    /**
     * @param context context used to resolve the content provider.
     * @param uri the uri that maybe exported by package.
     * @param packageName uri owned package.
     * @return Returns true if the provider of the uri belongs to the package, otherwise false.
     * */
    public static boolean isUriOwnedByPackage(Context context, Uri uri, String packageName) {
        // A null uri or an empty package name returns false without touching the package manager.
        boolean isOwnedByPackage = false;
        if ((uri != null) && !TextUtils.isEmpty(packageName)) {
            PackageManager packageManager = context.getPackageManager();
            // Resolves the provider registered for the URI's authority with no extra flags; null
            // means none is registered, which is logged as an error.
            ProviderInfo providerInfo = packageManager.resolveContentProvider(uri.getAuthority(), 0);
            String tag = decode(100, 113, 8439);
            if (providerInfo != null) {
                ApplicationInfo applicationInfo = providerInfo.applicationInfo;
                // Only a provider whose application package name equals packageName counts; a
                // mismatch returns false without logging.
                if ((applicationInfo != null) && TextUtils.equals(packageName, applicationInfo.packageName)) {
                    AppLog.info(tag, decode(113, 129, 3136) + uri.toString());
                    isOwnedByPackage = true;
                }
            } else {
                AppLog.error(tag, decode(129, 147, 4467) + uri.toString());
            }
        }
        return isOwnedByPackage;
    }

    public static boolean isListEmpty(List list) {
        // A null list counts as empty.
        return (list == null) || (list.size() <= 0);
    }
}
