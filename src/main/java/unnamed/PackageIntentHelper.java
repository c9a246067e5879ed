/*
 * On API 23 and above, opens a screen for the app's own package. The URI is a prefix decoded from
 * encodedChars followed by the package name, and the Intent action is decoded from the same table.
 * The result returns to the activity's onActivityResult with request code 1.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public final class PackageIntentHelper {
    private static short[] encodedChars = new short[]{
            5432, 5417, 5419, 5411, 5417, 5423, 5421, 5490, 5980, 5971, 5977, 5967, 5970, 5972,
            5977, 5907, 5966, 5976, 5961, 5961, 5972, 5971, 5978, 5966, 5907, 5980, 5982, 5961, 5972, 5970, 5971, 5907,
            6000, 6012, 6003, 6012, 6010, 6008, 5986, 6002, 5995, 6008, 5999, 6001, 6012, 5988, 5986, 5997, 6008, 5999,
            6000, 6004, 5998, 5998, 6004, 6002, 6003, 8743, 8744, 8738, 8756, 8745, 8751, 8738, 8808, 8758, 8739, 8756,
            8747, 8751, 8757, 8757, 8751, 8745, 8744, 8808, 8725, 8735, 8725, 8722, 8707, 8715, 8729, 8711, 8714, 8707,
            8724, 8722, 8729, 8721, 8719, 8712, 8706, 8713, 8721
    };
    /**
     * Java initializes static fields in the order they are written, so encodedChars is already set
     * when this value is decoded at class load.
     */
    public static String decodedValue = decodeString(57, 95, 0x2246);

    /**
     * Each char is the short at start plus i XORed with key, for i from 0 to end minus start, end
     * excluded.
     */
    private static String decodeString(int start, int end, int key) {
        char[] array = new char[end - start];
        int i = 0;
        for (i = 0; i < end - start; i++) {
            array[i] = (char) (key ^ encodedChars[start + i]);
        }
        return new String(array);
    }

    public static void startForPackage(Activity activity) {
        String pkg;
        Uri uri;
        Intent intent;
        // Below API 23 nothing is started, so no result ever reaches the activity.
        if (Build.VERSION.SDK_INT >= 23) {
            pkg = activity.getPackageName();
            uri = Uri.parse(decodeString(0, 8, 0x1548) + pkg);
            intent = new Intent(decodeString(8, 57, 0x173D), uri);
            activity.startActivityForResult(intent, 1);
        }
    }

    @RequiresApi(api = 23)
    public static boolean isAllowed(Context context) {
        return false;
    }

}
