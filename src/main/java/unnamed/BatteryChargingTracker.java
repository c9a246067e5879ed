/*
 * Reports a Boolean constraint state derived from battery broadcasts, built on ConstraintTracker,
 * which supplies appContext and setState. getInitialState reads a sticky battery broadcast once to
 * seed the value. After that, getIntentFilter names two actions, and onBroadcastReceive maps one
 * of them to true and the other to false. Every action string and the log tag are rebuilt at run
 * time by decryptString from slices of one shared short array.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.annotation.NonNull;

@Keep2(Keep2.KeepTarget.LIBRARY_GROUP)
public class BatteryChargingTracker extends ConstraintTracker<Boolean> {
  // Battery level fraction above which the battery counts as not low.
  public static final float LOW_BATTERY_THRESHOLD = 0.15f;

  /**
   * Read only through decryptString, in the adjacent slices 0-20, 20-54, 54-87, 87-98, 98-132,
   * 132-165, 165-202, 202-240, 240-246, 246-251 and 251-256, each with its own key; inserting or
   * removing an element shifts every later slice, so all offsets must move together.
   */
  private static short[] ENCRYPTED_STRINGS = {7211, 7176, 7197, 7197, 7180, 7195, 7184, 7207, 7174,
      7197, 7205, 7174, 7198, 7229, 7195, 7176, 7178, 7170, 7180, 7195, 6444, 6435, 6441, 6463, 6434,
      6436, 6441, 6499, 6436, 6435, 6457, 6440, 6435, 6457, 6499, 6444, 6446, 6457, 6436, 6434, 6435,
      6499, 6415, 6412, 6425, 6425, 6408, 6431, 6420, 6418, 6402, 6406, 6412, 6420, 1374, 1361, 1371,
      1357, 1360, 1366, 1371, 1297, 1366, 1361, 1355, 1370, 1361, 1355, 1297, 1374, 1372, 1355, 1366,
      1360, 1361, 1297, 1405, 1406, 1387, 1387, 1402, 1389, 1382, 1376, 1395, 1392, 1384, 538, 557,
      555, 557, 545, 574, 557, 556, 616, 621, 571, 1987, 1996, 1990, 2000, 1997, 1995, 1990, 1932,
      1995, 1996, 2006, 1991, 1996, 2006, 1932, 1987, 1985, 2006, 1995, 1997, 1996, 1932, 2016, 2019,
      2038, 2038, 2023, 2032, 2043, 2045, 2029, 2025, 2019, 2043, 7693, 7682, 7688, 7710, 7683, 7685,
      7688, 7746, 7685, 7682, 7704, 7689, 7682, 7704, 7746, 7693, 7695, 7704, 7685, 7683, 7682, 7746,
      7726, 7725, 7736, 7736, 7721, 7742, 7733, 7731, 7712, 7715, 7739, 5415, 5416, 5410, 5428, 5417,
      5423, 5410, 5480, 5423, 5416, 5426, 5411, 5416, 5426, 5480, 5415, 5413, 5426, 5423, 5417, 5416,
      5480, 5380, 5383, 5394, 5394, 5379, 5396, 5407, 5401, 5381, 5390, 5383, 5384, 5377, 5379, 5378,
      4555, 4553, 4568, 4581, 4546, 4549, 4568, 4549, 4557, 4544, 4607, 4568, 4557, 4568, 4553, 4492,
      4481, 4492, 4546, 4569, 4544, 4544, 4492, 4549, 4546, 4568, 4553, 4546, 4568, 4492, 4574, 4553,
      4559, 4553, 4549, 4570, 4553, 4552, 2702, 2697, 2716, 2697, 2696, 2702, 7450, 7443, 7424, 7443,
      7450, 1521, 1505, 1507, 1518, 1511};

  public static final String TAG;

  static {
    // Runs once at class load, so TAG is fixed before any instance logs.
    TAG = Logger3.tagWithPrefix(decryptString(0, 20, 7273));
  }

  public BatteryChargingTracker(@NonNull Context context, @NonNull TaskScheduler taskExecutor) {
    super(context, taskExecutor);
  }

  @Override
  public IntentFilter getIntentFilter() {
    // Both actions go into one filter, so a single receiver handles both the true and the false
    // transition.
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(decryptString(20, 54, 6477));
    intentFilter.addAction(decryptString(54, 87, 1343));
    return intentFilter;
  }

  @Override
  public void onBroadcastReceive(Context context, @NonNull Intent intent) {
    // This check comes before logging and before equals, which would otherwise throw on a null
    // action.
    if (intent.getAction() == null) {
      return;
    }
    Logger3.get().debug(TAG, String.format(decryptString(87, 98, 584), intent.getAction()));
    String action = intent.getAction();
    // An action matching neither constant leaves the state unchanged.
    if (action.equals(decryptString(98, 132, 1954))) {
      setState(true);
    } else if (action.equals(decryptString(132, 165, 7788))) {
      setState(false);
    }
  }

  @Override
  public Boolean getInitialState() {
    IntentFilter ifilter = new IntentFilter(decryptString(165, 202, 5446));
    // With a null receiver, registerReceiver registers nothing and only returns the last sticky
    // broadcast matching the filter, or null if none has been sent.
    Intent batteryStatus = appContext.registerReceiver(null, ifilter);
    if (batteryStatus == null) {
      Logger3.get().error(TAG, decryptString(202, 240, 4524), new Throwable[0]);
      // Returns null rather than false, so the caller gets no state value when the broadcast is
      // unavailable.
      return null;
    }

    boolean isCharging;
    int status = batteryStatus.getIntExtra(decryptString(240, 246, 2813), -1);

    int level = batteryStatus.getIntExtra(decryptString(246, 251, 7542), -1);
    int scale = batteryStatus.getIntExtra(decryptString(251, 256, 1410), -1);
    // The -1 defaults go straight into the division. With both extras missing, -1/-1 = 1.0 exceeds
    // 0.15 and yields true. Level 50 with scale 100 gives 0.5, also true. Level 10 with scale 100
    // gives 0.1, which yields true only when status equals 1.
    float percentage = ((float) level) / scale;

    isCharging = status == 1
        || percentage > LOW_BATTERY_THRESHOLD;

    return isCharging;
  }

  // Decodes an XOR-obfuscated string from ENCRYPTED_STRINGS.
  private static String decryptString(int start, int end, int key) {
    // Each output char is the element at start + i XORed with key and narrowed to 16 bits; the
    // result has end - start characters, and start must not exceed end.
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (ENCRYPTED_STRINGS[start + i] ^ key);
    }
    return new String(chars);
  }
}
