/*
 * Tracks whether the device is charging as a Boolean state for ConstraintTracker. The base class
 * gets its broadcast filter from getIntentFilter, whose actions depend on the SDK level.
 * onBroadcastReceive turns each matching broadcast into a setState call. getInitialState reads the
 * current value once from a sticky intent and parses it with isCharging, and it returns null when
 * no such intent exists.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import androidx.annotation.NonNull;

@Keep2(Keep2.KeepTarget.LIBRARY_GROUP)
public class ChargingStateTracker extends ConstraintTracker<Boolean> {

    private static short[] ENCODED = {5482, 5449, 5468, 5468, 5453, 5466, 5457, 5483, 5440, 5466, 5455, 5500,
5466, 5449, 5451, 5443, 5453, 5466, 984, 983, 989, 971, 982, 976, 989, 919, 982, 970, 919, 984, 986,
973, 976, 982, 983, 919, 1018, 1009, 1016, 1003, 1022, 1008, 1015, 1022, 3918, 3905, 3915, 3933, 3904,
3910, 3915, 3841, 3904, 3932, 3841, 3918, 3916, 3931, 3910, 3904, 3905, 3841, 3947, 3942, 3964, 3948,
3943, 3950, 3965, 3944, 3942, 3937, 3944, 8580, 8587, 8577, 8599, 8586, 8588, 8577, 8651, 8588, 8587,
8593, 8576, 8587, 8593, 8651, 8580, 8582, 8593, 8588, 8586, 8587, 8651, 8612, 8614, 8625, 8620, 8618,
8619, 8634, 8629, 8618, 8626, 8608, 8631, 8634, 8614, 8618, 8619, 8619, 8608, 8614, 8625, 8608, 8609,
9452, 9443, 9449, 9471, 9442, 9444, 9449, 9379, 9444, 9443, 9465, 9448, 9443, 9465, 9379, 9452, 9454,
9465, 9444, 9442, 9443, 9379, 9420, 9422, 9433, 9412, 9410, 9411, 9426, 9437, 9410, 9434, 9416, 9439,
9426, 9417, 9412, 9438, 9422, 9410, 9411, 9411, 9416, 9422, 9433, 9416, 9417, 2170, 2125, 2123, 2125,
2113, 2142, 2125, 2124, 2056, 2061, 2139, 8235, 8228, 8238, 8248, 8229, 8227, 8238, 8292, 8227, 8228,
8254, 8239, 8228, 8254, 8292, 8235, 8233, 8254, 8227, 8229, 8228, 8292, 8203, 8201, 8222, 8195, 8197,
8196, 8213, 8218, 8197, 8221, 8207, 8216, 8213, 8201, 8197, 8196, 8196, 8207, 8201, 8222, 8207, 8206,
973, 962, 968, 990, 963, 965, 968, 898, 963, 991, 898, 973, 975, 984, 965, 963, 962, 898, 1007, 996,
1005, 1022, 1003, 997, 994, 1003, 3251, 3260, 3254, 3232, 3261, 3259, 3254, 3324, 3261, 3233, 3324,
3251, 3249, 3238, 3259, 3261, 3260, 3324, 3222, 3227, 3201, 3217, 3226, 3219, 3200, 3221, 3227, 3228,
3221, 8571, 8564, 8574, 8552, 8565, 8563, 8574, 8500, 8563, 8564, 8558, 8575, 8564, 8558, 8500, 8571,
8569, 8558, 8563, 8565, 8564, 8500, 8539, 8537, 8526, 8531, 8533, 8532, 8517, 8522, 8533, 8525, 8543,
8520, 8517, 8542, 8531, 8521, 8537, 8533, 8532, 8532, 8543, 8537, 8526, 8543, 8542, 2852, 2859, 2849,
2871, 2858, 2860, 2849, 2923, 2860, 2859, 2865, 2848, 2859, 2865, 2923, 2852, 2854, 2865, 2860, 2858,
2859, 2923, 2823, 2820, 2833, 2833, 2816, 2839, 2844, 2842, 2822, 2829, 2820, 2827, 2818, 2816, 2817,
7359, 7357, 7340, 7313, 7350, 7345, 7340, 7345, 7353, 7348, 7307, 7340, 7353, 7340, 7357, 7416, 7413,
7416, 7350, 7341, 7348, 7348, 7416, 7345, 7350, 7340, 7357, 7350, 7340, 7416, 7338, 7357, 7355, 7357,
7345, 7342, 7357, 7356, 549, 546, 567, 546, 547, 549, 7842, 7870, 7847, 7861, 7861, 7863, 7862};

/**
 * Built once at class load from a slice of ENCODED and passed through Logger3.tagWithPrefix.
 */
public static final String TAG = Logger3.tagWithPrefix(decrypt(0, 18, 5416));

    // Decodes ENCODED[offset..end) by XOR with the key
    private static String decrypt(int offset, int end, int key) {
        // end - offset sets the length. An end below offset throws NegativeArraySizeException, and
        // an end past the array throws ArrayIndexOutOfBoundsException.
        char[] result = new char[end - offset];
        for (int i = 0; i < end - offset; ++i) {
            result[i] = (char) (ENCODED[offset + i] ^ key);
        }
        return new String(result);
    }

    public ChargingStateTracker(@NonNull Context context, @NonNull TaskScheduler taskExecutor) {
        super(context, taskExecutor);
    }

    @Override
    public IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        // API 23 and above listen for one pair of actions and older levels for another pair. The
        // receive handler compares against four action strings, so it has a branch for each
        // filter.
        if (Build.VERSION.SDK_INT >= 23) {
            filter.addAction(decrypt(18, 44, 953));
            filter.addAction(decrypt(44, 73, 3887));
        } else {
            filter.addAction(decrypt(73, 117, 8677));
            filter.addAction(decrypt(117, 164, 9357));
        }
        return filter;
    }

    @Override
    public void onBroadcastReceive(Context context, @NonNull Intent intent) {
        String action = intent.getAction();
        // An intent without an action is dropped before it is logged.
        if (action == null) {
            return;
        }
        Logger3.get().debug(TAG, String.format(decrypt(164, 175, 2088), action));
        // Two actions set the state to false and two set it to true. Any other action leaves the
        // state unchanged.
        if (action.equals(decrypt(274, 321, 8474))) {
            setState(Boolean.FALSE);
        } else if (action.equals(decrypt(245, 274, 3282))) {
            setState(Boolean.FALSE);
        } else if (action.equals(decrypt(219, 245, 940))) {
            setState(Boolean.TRUE);
        } else if (action.equals(decrypt(175, 219, 8266))) {
            setState(Boolean.TRUE);
        }
    }

    @Override
    public Boolean getInitialState() {
        IntentFilter intentFilter = new IntentFilter(decrypt(321, 358, 2885));
        // With a null receiver, registerReceiver registers nothing. It only returns the most
        // recent sticky intent that matches the filter, or null if none has been broadcast.
        Intent intent = appContext.registerReceiver(null, intentFilter);
        if (intent == null) {
            Logger3.get().error(TAG, decrypt(358, 396, 7384));
            // A null result reports that the starting state could not be read.
            return null;
        }
        return isCharging(intent);
    }

    public final boolean isCharging(Intent intent) {
        if (Build.VERSION.SDK_INT >= 23) {
            // A missing extra gives -1, which matches neither constant, so the result is false.
            // Only BATTERY_STATUS_CHARGING (2) or BATTERY_STATUS_FULL (5) give true.
            int status = intent.getIntExtra(decrypt(396, 402, 598), -1);
            return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        } else {
            // On older levels any nonzero value counts as charging. A missing extra defaults to 0,
            // which gives false.
            int statusOLD = intent.getIntExtra(decrypt(402, 409, 7890), 0);
            return statusOLD != 0;
        }
    }
}
