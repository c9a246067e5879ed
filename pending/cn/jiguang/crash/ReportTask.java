/*
 * Gathers stored crash records into one JSON report, adds the network name, fields filled in by
 * ActivityHelper and a non-empty config object, then hands it to ReportCache2 with this task as
 * the callback. doWork does the collecting and sending. onFinish gets the result code later and
 * clears the stored crashes only when that code is 0. The task name, JSON keys, log tags and
 * messages all come from decodeString over the shared short table.
 */
package cn.jiguang.crash;

import android.content.Context;

import cn.jiguang.api.ReportCallBack;
import cn.jiguang.cache3.ReportCache2;
import cn.jiguang.config.ConfigSender;
import cn.jiguang.helper.ActivityHelper;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.device.NetworkUtils2;
import cn.jiguang.log.Logger2;
import cn.jiguang.thread.SafeRunnable;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportTask extends SafeRunnable implements ReportCallBack {

  public ReportTask() {
    // The task name is the 20 characters at table positions 0 to 19, each XORed with 7399.
    taskName = decodeString(0, 20, 7399);
  }

  private JSONObject buildReport(Context context) {
    JSONArray crashes = CrashHandler.getCrashes(context);
    // With no crash array there is nothing to send, and doWork treats the null result as a skip.
    if (crashes == null) {
      return null;
    }
    JSONObject jo = new JSONObject();
    // Any exception in this block is swallowed. A partly filled object, for example one holding
    // only the crashes, is still returned and reported.
    try {
      jo.put(decodeString(20, 29, 1166), crashes);
      jo.put(decodeString(29, 41, 9109), NetworkUtils2.getNetworkName(context));
      ActivityHelper.buildReportJson(context, jo, decodeString(41, 50, 2967));
      Object config = ConfigSender.fetchConfig(context);
      // fetchConfig returns Object, so anything that is not a JSONObject is dropped, and an empty
      // object is not added.
      JSONObject jconfig = config instanceof JSONObject ? (JSONObject) config : null;
      if (jconfig != null && jconfig.length() > 0) {
        jo.put(decodeString(50, 61, 5022), jconfig);
      }
    } catch (Exception e) {
      //ignore
    }
    return jo;
  }

  @Override
  public void doWork() {
    String TAG = decodeString(61, 81, 3394);
    try {
      Context context = JCoreManager.getAppContext(null);
      // Without an application context the task logs and stops before building anything.
      if (context == null) {
        Logger2.info(TAG, decodeString(81, 109, 77));
        return;
      }
      JSONObject data = buildReport(context);
      if (data != null) {
        // The outcome arrives asynchronously through onFinish on this same object.
        ReportCache2.reportWithCallback(context, data, this);
      }
    } catch (Throwable e) {
      // Catching Throwable logs errors as well as exceptions, so they do not escape the runnable.
      Logger2.error(TAG, decodeString(109, 128, 2968) + e);
    }
  }

  @Override
  public void onFinish(int i) {
    String msg = decodeString(128, 150, 26357) + i;
    Logger2.info(decodeString(150, 170, 27982), msg);
    // Only code 0 clears the crash store; any other code keeps the crashes for a later run to send
    // again.
    if (i == 0) {
      Context context = JCoreManager.getAppContext(null);
      CrashHandler.clearCrashes(context);
    }
  }

  /**
   * size is an exclusive end index, not a length. For example, (20, 29, 1166) reads positions 20
   * to 28 and yields 9 chars, each being the table value XOR key.
   */
  private static String decodeString(int offset, int size, int key) {
    char[] chars = new char[size - offset];
    for (int count = 0; count < size - offset; count++) {
      chars[count] = (char) (encodedStrings[offset + count] ^ key);
    }
    return new String(chars);
  }
  private static short[] encodedStrings = {7349, 7298, 7319, 7304, 7317, 7315, 7332, 7317, 7302,
      7316, 7311, 7339, 7304, 7296, 7331, 7310, 7317, 7298, 7300, 7315, 1261, 1276, 1263, 1277,
      1254, 1250, 1249, 1257, 1277, 9211, 9200, 9185, 9186, 9210, 9191, 9214, 9162, 9185, 9196,
      9189, 9200, 3060, 3045, 3062, 3044, 3071, 3016, 3067, 3064, 3056, 5114, 5115, 5096, 5111,
      5117, 5115, 5057, 5111, 5104, 5112, 5105, 3344, 3367, 3378, 3373, 3376, 3382, 3329, 3376,
      3363, 3377, 3370, 3342, 3373, 3365, 3334, 3371, 3376, 3367, 3361, 3382, 31, 40, 61, 34, 63, 57, 9, 36,
      63, 40, 46, 57, 109, 46, 34, 35, 57, 40, 53, 57, 109, 36, 62, 109, 35, 56, 33, 33, 3050,
      3053, 3062, 3000, 3050, 3069, 3048, 3063, 3050, 3052, 3000, 3067, 3050, 3065, 3051, 3056,
      3000, 3069, 2978, 26279, 26256, 26245, 26266, 26247, 26241, 26289, 26268, 26247, 26256,
      26262, 26241, 26325, 26259, 26268, 26267, 26268, 26246, 26269, 26325, 26319, 26325, 27932,
      27947, 27966, 27937, 27964, 27962, 27917, 27964, 27951, 27965, 27942, 27906, 27937, 27945,
      27914, 27943, 27964, 27947, 27949, 27962};
}
