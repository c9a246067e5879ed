/*
 * Checks whether this app's package is exempt from the platform's battery optimizations and, if it
 * is not, opens a system settings screen for it. ensureBatteryOptimizationIgnored joins the two
 * steps: it calls isIgnoringBatteryOptimizations and calls openBatterySettings only when that
 * returns false. The service name, intent action and URI prefix are decoded from the shared short
 * table at call time.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

public class BatteryOptimizationHelper {

    private static short[] encoded = {8071, 8088, 8064, 8082, 8069, 7610, 7605, 7615, 7593, 7604, 7602, 7615, 7669, 7592,
            7614, 7599, 7599, 7602, 7605, 7612, 7592, 7669, 7561, 7582, 7562, 7566, 7582, 7560, 7567, 7556, 7570, 7580,
            7573, 7572, 7561, 7582, 7556, 7577, 7578, 7567, 7567, 7582, 7561, 7554, 7556, 7572, 7563, 7567, 7570, 7574,
            7570, 7553, 7578, 7567, 7570, 7572, 7573, 7560, 7522, 7539, 7537, 7545, 7539, 7541, 7543, 7464, 2579, 2621,
            2621, 2600, 2585, 2612, 2609, 2606, 2621, 2581, 2617, 2614, 2617, 2623, 2621, 2602};
    /**
     * Decoded once during static initialization from entries 66 to 81; encoded is declared above,
     * so the table is filled before this runs.
     */
    public static String label = decrypt(66, 82, 2648);


    // XOR-decodes the entries from offset up to (not including) length with the given key.
    private static String decrypt(int offset, int length, int key) {
        char[] chars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            chars[i] = (char) (encoded[offset + i] ^ key);
        }
        return new String(chars);
    }


    @RequiresApiLevel(api = Build.VERSION_CODES.M)
    public static void ensureBatteryOptimizationIgnored(Context context) {
        if (!BatteryOptimizationHelper.isIgnoringBatteryOptimizations(context)) {
            openBatterySettings(context);
        }
    }

    @RequiresApiLevel(api = Build.VERSION_CODES.M)
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        // If no PowerManager comes back, ignoring stays false, so ensureBatteryOptimizationIgnored
        // goes on to open the settings screen.
        PowerManager powerManager = (PowerManager) context.getSystemService(decrypt(0, 5, 8183));
        boolean ignoring = false;
        if (powerManager != null) {
            ignoring = powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        }

        return ignoring;
    }

    @RequiresApiLevel(api = Build.VERSION_CODES.M)
    public static void openBatterySettings(Context context) {
        try {
            // The intent data is the decoded prefix followed by this app's package name, parsed as
            // a Uri.
            Intent intent = new Intent(decrypt(5, 58, 7643));
            StringBuilder uri = new StringBuilder();
            uri.append(decrypt(58, 66, 7442));
            uri.append(context.getPackageName());
            intent.setData(Uri.parse(uri.toString()));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
