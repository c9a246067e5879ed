/*
 * Connects the open SDK to a helper library that is reached only through reflection, so the rest
 * of the SDK runs even when that library cannot be loaded. initReflection resolves two classes and
 * their methods into the static fields, applies fixed settings, and sets initialized only if every
 * step succeeds. reportOpenId and sendRequest return early until then. Before each forwarded call,
 * updateEnabledState re-reads a boolean from ConfigManager for the token's app id and passes it to
 * the resolved switch method, so a config change takes effect on the next call. Every exception is
 * caught and logged, never thrown to callers.
 */
package com.tencent.connect.openapi;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.device.EventReporter;
import com.tencent.open.log.SLog;
import com.tencent.open.utils.ConfigManager;

import java.lang.reflect.Method;

public class OpenApiBridge
{
  /**
   * Set only as the last step of initReflection's try block; while it is false the Method fields
   * may still be null, so the forwarding methods must check it first.
   */
  private static boolean initialized = false;
  /**
   * Filled by initReflection; every invoke passes a Class object as receiver, which Method.invoke
   * ignores when the target method is static.
   */
  private static Class<?> apiClass;
  private static Class<?> sdkClass;
  private static Method enabledMethod;
  private static Method openIdMethod;
  private static Method sendMethod;
  private static Method configMethod;

  public static void initReflection(Context context, QQToken qqToken)
  {
    String appId = qqToken.getAppId();
    // The id handed to the helper's start call is a fixed prefix followed by the token's app id.
    String sdkId = decodeString(91, 94, 8569) + appId;
    try {
      // Resolve the helper classes and methods by reflection; on any failure the bridge stays disabled.
      apiClass = Class.forName(decodeString(94, 121, 9366));
      sdkClass = Class.forName(decodeString(121, 149, 1615));

      // Lookups need exact parameter types; a mismatch throws NoSuchMethodException, the catch
      // logs it, and initialized stays false.
      openIdMethod = sdkClass.getMethod(decodeString(149, 157, 882), Context.class, String.class);
      sendMethod = sdkClass.getMethod(decodeString(157, 173, 4489), Context.class, String.class, String[].class);
      configMethod = sdkClass.getMethod(decodeString(173, 185, 153), Context.class, Integer.TYPE);
      enabledMethod = apiClass.getMethod(decodeString(185, 205, 9899), Boolean.TYPE);

      // enabledMethod has to be resolved before this call, because updateEnabledState invokes it.
      updateEnabledState(context, qqToken);
      apiClass.getMethod(decodeString(205, 227, 2870), Boolean.TYPE).invoke(apiClass, false);

      apiClass.getMethod(decodeString(227, 250, 3260), Boolean.TYPE).invoke(apiClass, true);

      apiClass.getMethod(decodeString(250, 270, 4974), Integer.TYPE).invoke(apiClass, 1440);

      // Reads a static field of a further class and passes it to a setter whose single parameter
      // has that class's type.
      Class<?> clzz = Class.forName(decodeString(270, 305, 8174));
      apiClass.getMethod(decodeString(305, 324, 2605), clzz).invoke(apiClass, clzz.getField(decodeString(324, 330, 9791)).get(null));

      // Starts the helper with the context, the prefixed app id and a static field read from yet
      // another class; initialized is set only after this returns.
      sdkClass.getMethod(decodeString(330, 346, 9789), Context.class, String.class, String.class).invoke(
              sdkClass, context, sdkId, Class.forName(decodeString(346, 383, 4304)).getField(decodeString(383, 390, 3695)).get(null));
      initialized = true;
    } catch (Exception e) {
      SLog.e(decodeString(417, 427, 6076), decodeString(390, 417, 9099) + e.toString());
    }
  }

  public static void updateEnabledState(Context context, QQToken qqToken)
  {
    try {
      // Both branches call the same switch, and the config flag only picks its argument.
      if (isSupported(context, qqToken))
          enabledMethod.invoke(apiClass, true);
      else
          enabledMethod.invoke(apiClass, false);
    } catch (Exception e) {
      SLog.e(decodeString(81, 91, 5540), decodeString(54, 81, 6680) + e.toString());
    }
  }

  public static boolean isSupported(Context context, QQToken qqToken)
  {
    // Called before each forwarded request, so the flag is looked up again every time rather than
    // cached here.
    return ConfigManager.getInstance(context, qqToken.getAppId()).getBoolean(decodeString(38, 54, 9786));
  }

  public static void reportOpenId(Context context, QQToken qqToken)
  {
    // This report goes through EventReporter whether or not reflection succeeded, but only for
    // a non-empty open id.
    if (!TextUtils.isEmpty(qqToken.getOpenId())) {
      // The remaining report arguments are fixed short strings sliced from the encoded table.
      EventReporter.getInstance().report(qqToken.getOpenId(), qqToken.getAppId(), decodeString(427, 428, 64), decodeString(428, 429, 2567), decodeString(429, 431, 6596), decodeString(431, 432, 669),
              decodeString(432, 433, 5258), decodeString(433, 434, 7678));
    }
    // The steps below use the reflected methods, so they are skipped entirely when initReflection
    // did not finish.
    if (!initialized) return;
    updateEnabledState(context, qqToken);
    // Only null skips the helper call; an empty open id, which skipped the report above, is still
    // forwarded here.
    if (qqToken.getOpenId() != null) {
      try {
        openIdMethod.invoke(sdkClass, context, qqToken.getOpenId());
      } catch (Exception e) {
        SLog.e(decodeString(454, 464, 8179), decodeString(434, 454, 651) + e.toString());
      }
    }
  }

  public static void sendRequest(Context context, QQToken qqToken, String cgiPath, String... params)
  {
    if (!initialized) return;
    updateEnabledState(context, qqToken);
    try {
      // params is passed as one element of invoke's argument list, so it reaches the target as a
      // single String[]; calling sendRequest with no extra params gives an empty array, not null.
      sendMethod.invoke(sdkClass, context, cgiPath, params);
    } catch (Exception e) {
      SLog.e(decodeString(28, 38, 6625), decodeString(0, 28, 1153) + e.toString());
    }
  }

  // Strings are stored XOR-encoded; each call decodes one slice with its own key.
  private static String decodeString(int start, int end, int padding) {
    // Slices are half-open, with start included and end excluded, so decodeString(427, 428, k)
    // yields one character; each stored short is XORed with the key and narrowed to a 16-bit char.
    char[] arr = new char[end - start];
    for (int i = 0; i < (end - start); i++) {
      arr[i] = (char)(encodedStrings[start+i] ^ padding);
    }
    return new String(arr);
  }

  /**
   * Every string in this class is a slice of this table, so changing an entry or shifting offsets
   * alters every slice that covers it.
   */
  private static short[] encodedStrings = {1269, 1267, 1248, 1250, 1258, 1218, 1268, 1266, 1269, 1262, 1260, 1220, 1271, 1252,
          1263, 1269, 1185, 1252, 1273, 1250, 1252, 1265, 1269, 1256, 1262, 1263, 1211, 1185, 6574, 6545, 6532, 6543,
          6562, 6542, 6543, 6535, 6536, 6534, 9849, 9813, 9815, 9815, 9813, 9812, 9829, 9806, 9819, 9829, 9823, 9812,
          9819, 9816, 9814, 9823, 6779, 6768, 6781, 6779, 6771, 6731, 6764, 6777, 6764, 6731, 6764, 6777, 6764, 6765,
          6763, 6712, 6781, 6752, 6779, 6781, 6760, 6764, 6769, 6775, 6774, 6690, 6712, 5611, 5588, 5569, 5578, 5607,
          5579, 5578, 5570, 5581, 5571, 8504, 8456, 8474, 9461, 9465, 9467, 9400, 9442, 9459, 9464, 9461, 9459, 9464,
          9442, 9400, 9445, 9442, 9463, 9442, 9400, 9413, 9442, 9463, 9442, 9429, 9465, 9464, 9456, 9471, 9457, 1580,
          1568, 1570, 1633, 1595, 1578, 1569, 1580, 1578, 1569, 1595, 1633, 1596, 1595, 1582, 1595, 1633, 1564, 1595,
          1582, 1595, 1564, 1578, 1597, 1593, 1574, 1580, 1578, 768, 791, 770, 797, 768, 774, 803, 803, 4605, 4603,
          4584, 4586, 4578, 4554, 4604, 4602, 4605, 4582, 4580, 4556, 4607, 4588, 4583, 4605, 250, 246, 244, 244, 240,
          237, 220, 239, 252, 247, 237, 234, 9944, 9934, 9951, 9966, 9925, 9930, 9929, 9927, 9934, 9976, 9951, 9930,
          9951, 9976, 9934, 9945, 9949, 9922, 9928, 9934, 2885, 2899, 2882, 2935, 2883, 2882, 2905, 2931, 2894, 2901,
          2899, 2886, 2882, 2911, 2905, 2904, 2933, 2903, 2883, 2897, 2910, 2882, 3279, 3289, 3272, 3321, 3282, 3293,
          3294, 3280, 3289, 3311, 3281, 3293, 3278, 3272, 3310, 3289, 3276, 3283, 3278, 3272, 3285, 3282, 3291, 4893,
          4875, 4890, 4925, 4875, 4864, 4874, 4926, 4875, 4892, 4871, 4865, 4874, 4899, 4871, 4864, 4891, 4890, 4875,
          4893, 8077, 8065, 8067, 8128, 8090, 8075, 8064, 8077, 8075, 8064, 8090, 8128, 8093, 8090, 8079, 8090, 8128,
          8125, 8090, 8079, 8090, 8124, 8075, 8094, 8065, 8092, 8090, 8125, 8090, 8092, 8079, 8090, 8075, 8073, 8087,
          2654, 2632, 2649, 2686, 2649, 2636, 2649, 2686, 2632, 2627, 2633, 2686, 2649, 2655, 2636, 2649, 2632, 2634,
          2644, 9839, 9850, 9837, 9846, 9840, 9851, 9806, 9801, 9820, 9807, 9801, 9838, 9801, 9820, 9801, 9838, 9816,
          9807, 9803, 9812, 9822, 9816, 4275, 4287, 4285, 4350, 4260, 4277, 4286, 4275, 4277, 4286, 4260, 4350, 4259,
          4260, 4273, 4260, 4350, 4275, 4287, 4285, 4285, 4287, 4286, 4350, 4227, 4260, 4273, 4260, 4243, 4287, 4286,
          4259, 4260, 4273, 4286, 4260, 4259, 3641, 3626, 3645, 3644, 3622, 3616, 3617, 9208, 9215, 9194, 9209, 9215,
          9151, 9178, 9178, 9160, 9188, 9189, 9189, 9198, 9192, 9215, 9131, 9198, 9203, 9192, 9198, 9211, 9215, 9186,
          9188, 9189, 9137, 9131, 6131, 6092, 6105, 6098, 6143, 6099, 6098, 6106, 6101, 6107, 114, 2614, 6645, 6645,
          685, 5306, 7630, 761, 750, 763, 740, 761, 767, 730, 730, 683, 750, 755, 744, 750, 763, 767, 738, 740, 741,
          689, 683, 8124, 8067, 8086, 8093, 8112, 8092, 8093, 8085, 8090, 8084};
}
