/*
 * Switches this app's own push service and broadcast receiver between enabled, disabled and
 * default states on command. handleCommand reads two offsets from a RangeCommand. The start offset
 * picks the service state, applied through disableService, enableService or an inline reset. The
 * end offset then picks the receiver state, and the receiver is located through findReceivers.
 * Each path resolves components with an intent limited to this package, acts only on the first
 * match, and writes a new state only when the current one differs, so a repeated command leaves
 * the package manager untouched.
 */
package com.vivo.push.task;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.vivo.push.PushCommand;
import com.vivo.push.PushTask;
import com.vivo.push.command.RangeCommand;
import com.vivo.push.util.AppUtil;
import com.vivo.push.util.PushLogger;

import java.util.List;

/**
 * Runs as a PushTask; the inherited context field supplies the package name, process name and
 * PackageManager for every step below.
 */
final class ComponentSwitchTask extends PushTask {
    /**
     * Single character table for every log message, tag and intent action in this class; each call
     * site passes its own start, end and key, so the ranges must stay aligned with the entries.
     */
    private static short[] DATA = {9134, 9122, 9120, 9187, 9147, 9124, 9147, 9122, 9187, 9149, 9144, 9150, 9125, 9150,
            9128, 9151, 9147, 9124, 9134, 9128, 9187, 9132, 9134, 9145, 9124, 9122, 9123, 9187, 9117, 9112, 9118, 9093,
            9106, 9118, 9096, 9119, 9115, 9092, 9102, 9096, 6050, 6019, 6062, 6021, 6028, 6019, 6026, 6024, 6077, 6040,
            6046, 6021, 6078, 6041, 6028, 6041, 6040, 6046, 6073, 6028, 6046, 6022, 1967, 1956, 1963, 1960, 1958, 1967,
            1945, 1967, 1976, 1980, 1955, 1961, 1967, 2026, 1978, 1983, 1977, 1954, 2026, 1977, 1967, 1976, 1980, 1955,
            1961, 1967, 2020, 123, 126, 120, 99, 43, 120, 110, 121, 125, 98, 104, 110, 43, 99, 106, 120, 43, 110, 101,
            106, 105, 103, 110, 111, 5915, 5904, 5919, 5916, 5906, 5915, 5933, 5915, 5900, 5896, 5911, 5917, 5915, 5982,
            5915, 5900, 5900, 5905, 5900, 5956, 5982, 5917, 5919, 5904, 5982, 5904, 5905, 5898, 5982, 5912, 5911, 5904,
            5914, 5982, 5902, 5899, 5901, 5910, 5982, 5901, 5915, 5900, 5896, 5911, 5917, 5915, 5968, 2813, 2801, 2803,
            2736, 2792, 2807, 2792, 2801, 2736, 2798, 2795, 2797, 2806, 2797, 2811, 2796, 2792, 2807, 2813, 2811, 2736,
            2815, 2813, 2794, 2807, 2801, 2800, 2736, 2766, 2763, 2765, 2774, 2753, 2765, 2779, 2764, 2760, 2775, 2781,
            2779, 121, 88, 117, 94, 87, 88, 81, 83, 102, 67, 69, 94, 101, 66, 87, 66, 67, 69, 98, 87, 69, 93, 7733,
            7736, 7714, 7728, 7731, 7741, 7732, 7682, 7732, 7715, 7719, 7736, 7730, 7732, 7793, 7713, 7716, 7714, 7737,
            7793, 7714, 7732, 7715, 7719, 7736, 7730, 7732, 7807, 6955, 6958, 6952, 6963, 7035, 6952, 6974, 6953, 6957,
            6962, 6968, 6974, 7035, 6963, 6970, 6952, 7035, 6975, 6962, 6952, 6970, 6969, 6967, 6974, 6975, 3683, 3694,
            3700, 3686, 3685, 3691, 3682, 3668, 3682, 3701, 3697, 3694, 3684, 3682, 3623, 3682, 3701, 3701, 3688, 3701,
            3645, 3623, 3684, 3686, 3689, 3623, 3689, 3688, 3699, 3623, 3681, 3694, 3689, 3683, 3623, 3703, 3698, 3700,
            3695, 3623, 3700, 3682, 3701, 3697, 3694, 3684, 3682, 3625, 9126, 9130, 9128, 9195, 9139, 9132, 9139, 9130,
            9195, 9141, 9136, 9142, 9133, 9142, 9120, 9143, 9139, 9132, 9126, 9120, 9195, 9124, 9126, 9137, 9132, 9130,
            9131, 9195, 9111, 9088, 9094, 9088, 9100, 9107, 9088, 4933, 4937, 4939, 4872, 4944, 4943, 4944, 4937, 4872,
            4950, 4947, 4949, 4942, 4933, 4938, 4943, 4931, 4936, 4946, 4872, 4935, 4933, 4946, 4943, 4937, 4936, 4872,
            4980, 4963, 4965, 4963, 4975, 4976, 4963, 2563, 2594, 2575, 2596, 2605, 2594, 2603, 2601, 2588, 2617, 2623,
            2596, 2591, 2616, 2605, 2616, 2617, 2623, 2584, 2605, 2623, 2599, 2668, 2623, 2601, 2622, 2618, 2597, 2607,
            2601, 2591, 2616, 2605, 2616, 2617, 2623, 2668, 2597, 2623, 2668, 2348, 2359, 2348, 2430, 2409, 2415, 2409,
            2405, 2426, 2409, 2430, 2399, 2424, 2413, 2424, 2425, 2431, 2348, 2405, 2431, 2348, 214, 247, 218, 241, 248,
            247, 254, 252, 201, 236, 234, 241, 202, 237, 248, 237, 236, 234, 205, 248, 234, 242, 9041, 9044, 9042, 9033,
            8961, 9042, 9028, 9043, 9047, 9032, 9026, 9028, 8961, 9033, 9024, 9042, 8961, 9029, 9028, 9031, 9024, 9044,
            9037, 9045, 9028, 9029, 554, 550, 548, 615, 575, 544, 575, 550, 615, 569, 572, 570, 545, 570, 556, 571, 575,
            544, 554, 556, 615, 552, 554, 573, 544, 550, 551, 615, 537, 540, 538, 513, 534, 538, 524, 539, 543, 512,
            522, 524, 7621, 7620, 7623, 7616, 7636, 7629, 7637, 7666, 7620, 7635, 7639, 7624, 7618, 7620, 7553, 7633,
            7636, 7634, 7625, 7553, 7634, 7620, 7635, 7639, 7624, 7618, 7620, 7567, 7323, 7322, 7321, 7326, 7306, 7315,
            7307, 7340, 7322, 7309, 7305, 7318, 7324, 7322, 7391, 7322, 7309, 7309, 7312, 7309, 7365, 7391, 7324, 7326,
            7313, 7391, 7313, 7312, 7307, 7391, 7321, 7318, 7313, 7323, 7391, 7311, 7306, 7308, 7319, 7391, 7308, 7322,
            7309, 7305, 7318, 7324, 7322, 7377, 2361, 2356, 2350, 2364, 2367, 2353, 2360, 2319, 2360, 2366, 2360, 2356,
            2347, 2360, 2351, 2429, 2360, 2351, 2351, 2354, 2351, 2407, 2429, 2366, 2353, 2364, 2350, 2350, 2323, 2364,
            2352, 2360, 2429, 2356, 2350, 2429, 2355, 2344, 2353, 2353, 2419, 2429, 5974, 5971, 5973, 5966, 5894, 5973,
            5955, 5972, 5968, 5967, 5957, 5955, 5894, 5954, 5967, 5973, 5959, 5956, 5962, 5955, 6004, 5955, 5957, 5955,
            5967, 5968, 5955, 5972, 5894, 5952, 5957, 5955, 5976, 5904, 5955, 5973, 5954, 5958, 5977, 5971, 5973, 5904,
            5976, 5969, 5955, 5904, 5972, 5977, 5955, 5969, 5970, 5980, 5973, 5986, 5973, 5971, 5973, 5977, 5958, 5973,
            5954, 5904, 2940, 2929, 2923, 2937, 2938, 2932, 2941, 2890, 2941, 2939, 2941, 2929, 2926, 2941, 2922, 2872,
            2941, 2922, 2922, 2935, 2922, 2850, 2872, 2939, 2937, 2934, 2872, 2934, 2935, 2924, 2872, 2942, 2929, 2934,
            2940, 2872, 2920, 2925, 2923, 2928, 2872, 2923, 2941, 2922, 2926, 2929, 2939, 2941, 2870, 631, 636, 627,
            624, 638, 631, 576, 631, 625, 631, 635, 612, 631, 608, 562, 631, 608, 608, 637, 608, 552, 562, 625, 638,
            627, 609, 609, 604, 627, 639, 631, 562, 635, 609, 562, 636, 615, 638, 638, 572, 562, 8937, 8940, 8938, 8945,
            8889, 8938, 8956, 8939, 8943, 8944, 8954, 8956, 8889, 8956, 8951, 8952, 8955, 8949, 8956, 8907, 8956, 8954,
            8956, 8944, 8943, 8956, 8939, 8889, 5192, 5197, 5195, 5200, 5144, 5195, 5213, 5194, 5198, 5201, 5211, 5213,
            5144, 5200, 5209, 5195, 5144, 5213, 5206, 5209, 5210, 5204, 5213, 5226, 5213, 5211, 5213, 5201, 5198, 5213,
            5194, 5144, 464, 475, 468, 471, 473, 464, 487, 464, 470, 464, 476, 451, 464, 455, 405, 464, 455, 455, 474,
            455, 399, 405, 470, 468, 475, 405, 475, 474, 449, 405, 467, 476, 475, 465, 405, 453, 448, 454, 477, 405,
            454, 464, 455, 451, 476, 470, 464, 411, 4729, 4728, 4731, 4732, 4712, 4721, 4713, 4687, 4728, 4734, 4728,
            4724, 4715, 4728, 4719, 4669, 4728, 4719, 4719, 4722, 4719, 4647, 4669, 4734, 4721, 4732, 4718, 4718, 4691,
            4732, 4720, 4728, 4669, 4724, 4718, 4669, 4723, 4712, 4721, 4721, 4659, 4669, 1436, 1433, 1439, 1412, 1484,
            1439, 1417, 1438, 1434, 1413, 1423, 1417, 1484, 1416, 1417, 1418, 1421, 1433, 1408, 1432, 1470, 1417, 1423,
            1417, 1413, 1434, 1417, 1438, 1484, 5598, 5599, 5596, 5595, 5583, 5590, 5582, 5608, 5599, 5593, 5599, 5587,
            5580, 5599, 5576, 5530, 5599, 5576, 5576, 5589, 5576, 5504, 5530, 5593, 5595, 5588, 5530, 5588, 5589, 5582,
            5530, 5596, 5587, 5588, 5598, 5530, 5578, 5583, 5577, 5586, 5530, 5577, 5599, 5576, 5580, 5587, 5593, 5599,
            5524};

    // XOR-decodes DATA[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        // Result length is end minus start; an end below start throws NegativeArraySizeException,
        // and an end past the table throws ArrayIndexOutOfBoundsException in the loop.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // The short is widened to int, combined with the key and narrowed to char, so only the
            // low 16 bits survive; negative table entries therefore still yield valid chars.
            chars[i] = (char) (DATA[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * The service state chosen by the start offset is applied first, then the receiver state
     * chosen by the end offset; values other than 0, 1 and 2 skip that half. For example, start 2
     * with end 1 disables the service and then enables the receiver.
     */
    @Override
    public final void handleCommand(PushCommand pushCommand) {
        String processName = AppUtil.getCurrentProcessName(this.context);
        // Returns at once when running in the process named after the package, so the switch only
        // happens from a process with a different name; a null process name does not match and
        // lets it continue.
        if (this.context.getPackageName().equals(processName)) {
            return;
        }
        // The cast assumes this task is only paired with a RangeCommand; any other command type
        // throws ClassCastException here.
        RangeCommand rangeCommand = (RangeCommand) pushCommand;
        int startOffset = rangeCommand.getStartOffset();
        int endOffset = rangeCommand.getEndOffset();
        String message = new StringBuilder(decode(392, 432, 2636)).append(startOffset).append(decode(432, 453, 2316)).append(endOffset).toString();
        String tag = decode(453, 475, 153);
        PushLogger.debug(tag, message);
        // Shared by both reset-to-default branches for the case where the component is already in
        // the default state.
        String unchangedMessage = decode(475, 501, 8993);
        // State codes follow PackageManager: 2 is disabled, 1 is enabled, 0 is the default
        // declared in the manifest.
        if (startOffset == 2) {
            disableService(this.context);
        } else if (startOffset == 1) {
            enableService(this.context);
        } else if (startOffset == 0) {
            Context context = this.context;
            // Reset to default is done inline with the same lookup steps as the two static helpers
            // below.
            Intent intent = new Intent(decode(501, 541, 585));
            intent.setPackage(context.getPackageName());
            // Flag 576 includes the 512 bit that matches disabled components, so a service
            // switched off earlier is still found and can be restored.
            List queryIntentServices = context.getPackageManager().queryIntentServices(intent, 576);
            if (queryIntentServices == null || queryIntentServices.size() <= 0) {
                PushLogger.error(tag, decode(569, 617, 7423));
            } else {
                PackageManager packageManager = context.getPackageManager();
                // Only the first resolved service is switched; any further matches keep their
                // current state.
                ComponentName componentName = new ComponentName(context, ((ResolveInfo) queryIntentServices.get(0)).serviceInfo.name);
                if (packageManager.getComponentEnabledSetting(componentName) != 0) {
                    // Third argument 1 asks the package manager not to kill the app while the
                    // component state changes.
                    packageManager.setComponentEnabledSetting(componentName, 0, 1);
                    PushLogger.debug(tag, decode(541, 569, 7585));
                } else {
                    PushLogger.debug(tag, unchangedMessage);
                }
            }
        }
        // Each receiver branch repeats the same steps with a different target state: resolve
        // receivers, take the first name, and write the state only if it differs; the early
        // returns simply end handleCommand because this is its last step.
        if (endOffset == 2) {
            Context context2 = this.context;
            List findReceivers = findReceivers(context2);
            if (findReceivers == null || findReceivers.size() <= 0) {
                PushLogger.error(tag, decode(721, 770, 2840));
                return;
            }
            // Broadcast query results carry receiver data in activityInfo; an empty name ends the
            // branch with no change.
            String str2 = ((ResolveInfo) findReceivers.get(0)).activityInfo.name;
            if (TextUtils.isEmpty(str2)) {
                PushLogger.debug(tag, decode(617, 659, 2397));
                return;
            }
            PackageManager packageManager = context2.getPackageManager();
            ComponentName componentName = new ComponentName(context2, str2);
            if (packageManager.getComponentEnabledSetting(componentName) != 2) {
                packageManager.setComponentEnabledSetting(componentName, 2, 1);
                PushLogger.debug(tag, decode(659, 688, 5926));
                return;
            }
            PushLogger.debug(tag, decode(688, 721, 5936));
        } else if (endOffset == 1) {
            Context context3 = this.context;
            List findReceivers2 = findReceivers(context3);
            if (findReceivers2 == null || findReceivers2.size() <= 0) {
                PushLogger.error(tag, decode(871, 919, 437));
                return;
            }
            String str4 = ((ResolveInfo) findReceivers2.get(0)).activityInfo.name;
            if (TextUtils.isEmpty(str4)) {
                PushLogger.debug(tag, decode(770, 811, 530));
                return;
            }
            PackageManager packageManager2 = context3.getPackageManager();
            ComponentName componentName2 = new ComponentName(context3, str4);
            if (packageManager2.getComponentEnabledSetting(componentName2) != 1) {
                packageManager2.setComponentEnabledSetting(componentName2, 1, 1);
                PushLogger.debug(tag, decode(811, 839, 8857));
                return;
            }
            PushLogger.debug(tag, decode(839, 871, 5176));
        } else if (endOffset == 0) {
            Context context4 = this.context;
            List findReceivers3 = findReceivers(context4);
            if (findReceivers3 == null || findReceivers3.size() <= 0) {
                PushLogger.error(tag, decode(990, 1039, 5562));
                return;
            }
            String str6 = ((ResolveInfo) findReceivers3.get(0)).activityInfo.name;
            if (TextUtils.isEmpty(str6)) {
                PushLogger.debug(tag, decode(919, 961, 4637));
                return;
            }
            PackageManager packageManager3 = context4.getPackageManager();
            ComponentName componentName3 = new ComponentName(context4, str6);
            // Writing 0 drops any earlier override, so the manifest's own enabled attribute
            // decides again.
            if (packageManager3.getComponentEnabledSetting(componentName3) != 0) {
                packageManager3.setComponentEnabledSetting(componentName3, 0, 1);
                PushLogger.debug(tag, decode(961, 990, 1516));
                return;
            }
            PushLogger.debug(tag, unchangedMessage);
        }
    }

    public ComponentSwitchTask(PushCommand pushCommand) {
        super(pushCommand);
    }

    /**
     * Returns true only when it changed the service to enabled; it returns false when no service
     * resolves or the service is already enabled. handleCommand ignores this result.
     */
    public static boolean enableService(Context context) {
        Intent intent = new Intent(decode(0, 40, 9165));
        intent.setPackage(context.getPackageName());
        List queryIntentServices = context.getPackageManager().queryIntentServices(intent, 576);
        String tag = decode(40, 62, 6125);
        if (queryIntentServices == null || queryIntentServices.size() <= 0) {
            PushLogger.error(tag, decode(113, 160, 6014));
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        ComponentName componentName = new ComponentName(context, ((ResolveInfo) queryIntentServices.get(0)).serviceInfo.name);
        if (packageManager.getComponentEnabledSetting(componentName) != 1) {
            packageManager.setComponentEnabledSetting(componentName, 1, 1);
            PushLogger.debug(tag, decode(62, 89, 1994));
            return true;
        }
        PushLogger.debug(tag, decode(89, 113, 11));
        return false;
    }

    /**
     * Mirror of enableService with target state 2: it returns true only when the service was not
     * already disabled and has now been switched off.
     */
    public static boolean disableService(Context context) {
        Intent intent = new Intent(decode(160, 200, 2718));
        intent.setPackage(context.getPackageName());
        List queryIntentServices = context.getPackageManager().queryIntentServices(intent, 576);
        String tag = decode(200, 222, 54);
        if (queryIntentServices == null || queryIntentServices.size() <= 0) {
            PushLogger.error(tag, decode(275, 323, 3591));
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        ComponentName componentName = new ComponentName(context, ((ResolveInfo) queryIntentServices.get(0)).serviceInfo.name);
        if (packageManager.getComponentEnabledSetting(componentName) != 2) {
            packageManager.setComponentEnabledSetting(componentName, 2, 1);
            PushLogger.debug(tag, decode(222, 250, 7761));
            return true;
        }
        PushLogger.debug(tag, decode(250, 275, 7003));
        return false;
    }

    /**
     * Queries this package's receivers for a first action and falls back to a second action when
     * the first gives null or an empty list. Exceptions from either query are swallowed; if the
     * fallback throws, the first result (null or empty) is returned, so callers check for both.
     */
    private static List<ResolveInfo> findReceivers(Context context) {
        Intent intent = new Intent(decode(323, 358, 9157));
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> list = null;
        try {
            list = context.getPackageManager().queryBroadcastReceivers(intent, 576);
        } catch (Exception e2) {
        }
        if (list != null && list.size() > 0) {
            return list;
        }
        Intent intent2 = new Intent(decode(358, 392, 4902));
        intent2.setPackage(context.getPackageName());
        try {
            return context.getPackageManager().queryBroadcastReceivers(intent2, 576);
        } catch (Exception e3) {
            return list;
        }
    }
}
