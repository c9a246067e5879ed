/*
 * Helpers for talking to another app: reading Bundle extras without throwing, sending a signed
 * broadcast request, fetching a URL body over HTTP, and turning a typed string into a boxed value.
 * sendBroadcastRequest validates the request, builds an Intent from a BroadcastRequest, adds a
 * fixed version number, the caller's package name, the app id, the timestamp and the bytes from
 * md5Signature, then sends it under an optional permission. Log text, extra keys and algorithm
 * names come from encodedStrings through decodeString, so every offset must match the table.
 * Failures are logged and reported as default, null or false returns.
 */
package com.tencent.mm.opensdk.channel.broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.utils.Log;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

public class ChannelHelper {
  /**
   * All text used by this class is sliced from this table by decodeString; offsets in the calls
   * must stay in step with it.
   */
  private static short[] encodedStrings = {4608, 4610, 4627, 4654, 4617, 4627, 4642, 4639, 4627, 4629, 4614, 4679, 4610, 4639,
          4612, 4610, 4631, 4627, 4622, 4616, 4617, 4701, 4981, 4945, 4955, 4938, 4951, 4981, 4939, 4959, 4886, 4977,
          4950, 4940, 4957, 4950, 4940, 4973, 4940, 4945, 4948, 1727, 1691, 1681, 1664, 1693, 1727, 1665, 1685, 1756,
          1697, 1718, 1721, 1756, 1698, 1694, 1671, 1685, 1691, 1692, 1698, 1664, 1693, 1668, 1691, 1686, 1687, 1664,
          1756, 1696, 1687, 1665, 1693, 1694, 1668, 1687, 1664, 2646, 2637, 2632, 2637, 2636, 2644, 2637, 2563, 2647,
          2650, 2643, 2630, 2909, 2890, 2908, 2880, 2883, 2905, 2890, 2912, 2893, 2885, 2831, 2890, 2903, 2892, 2890,
          2911, 2907, 2886, 2880, 2881, 2837, 390, 388, 405, 434, 405, 403, 392, 399, 390, 420, 409, 405, 403, 384,
          449, 388, 409, 386, 388, 401, 405, 392, 398, 399, 475, 9574, 9538, 9544, 9561, 9540, 9574, 9560, 9548, 9477,
          9570, 9541, 9567, 9550, 9541, 9567, 9598, 9567, 9538, 9543, 1667, 1703, 1709, 1724, 1697, 1667, 1725, 1705,
          1760, 1693, 1674, 1669, 1760, 1667, 1667, 1707, 1725, 1725, 1711, 1705, 1707, 5395, 5381, 5390, 5380, 5440,
          5382, 5377, 5385, 5388, 5452, 5440, 5377, 5379, 5396, 5385, 5391, 5390, 5440, 5385, 5395, 5440, 5390, 5397,
          5388, 5388, 8342, 8392, 8413, 8394, 8405, 8401, 8395, 8395, 8401, 8407, 8406, 8342, 8437, 8437, 8423, 8437,
          8445, 8427, 8427, 8441, 8447, 8445, 33, 19, 19, 27, 13, 13, 31, 25, 27, 33, 13, 26, 21, 40, 27, 12, 13, 23,
          17, 16, 7654, 7636, 7636, 7644, 7626, 7626, 7640, 7646, 7644, 7654, 7640, 7625, 7625, 7657, 7640, 7642,
          7634, 7640, 7646, 7644, 8575, 8525, 8525, 8517, 8531, 8531, 8513, 8519, 8517, 8575, 8515, 8527, 8526, 8532,
          8517, 8526, 8532, 2591, 2605, 2605, 2597, 2611, 2611, 2593, 2599, 2597, 2591, 2611, 2613, 2608, 2608, 2607,
          2610, 2612, 2591, 2595, 2607, 2606, 2612, 2597, 2606, 2612, 2591, 2612, 2617, 2608, 2597, 3775, 3725, 3725,
          3717, 3731, 3731, 3713, 3719, 3717, 3775, 3715, 3720, 3717, 3715, 3723, 3731, 3733, 3725, 6546, 6532, 6543,
          6533, 6593, 6540, 6540, 6593, 6540, 6532, 6546, 6546, 6528, 6534, 6532, 6605, 6593, 6536, 6543, 6549, 6532,
          6543, 6549, 6620, 7284, 7288, 7208, 7229, 7210, 7221, 7269, 4640, 4662, 4669, 4663, 4723, 4661, 4658, 4666,
          4671, 4735, 4723, 4666, 4669, 4645, 4658, 4671, 4666, 4663, 4723, 4658, 4641, 4660, 4646, 4670, 4662, 4669,
          4647, 6210, 6238, 6238, 6234, 6253, 6223, 6238, 6154, 6223, 6226, 6160, 8373, 8337, 8347, 8330, 8343, 8373,
          8331, 8351, 8406, 8363, 8380, 8371, 8406, 8374, 8349, 8332, 8365, 8332, 8337, 8340, 3089, 3086, 3099, 3088,
          3166, 3101, 3089, 3088, 3088, 3099, 3101, 3082, 3095, 3089, 3088, 3166, 3096, 3103, 3095, 3090, 3099, 3098,
          3152, 3285, 3287, 3270, 1336, 1316, 1316, 1312, 1285, 1282, 1308, 1299, 1343, 1342, 1342, 1333, 1331, 1316,
          1337, 1343, 1342, 1303, 1333, 1316, 1392, 1379, 1376, 1376, 899, 927, 927, 923, 940, 910, 927, 971, 910,
          901, 911, 4151, 4139, 4139, 4143, 4120, 4154, 4139, 4211, 4223, 4138, 4141, 4147, 4223, 4150, 4140, 4223,
          4145, 4138, 4147, 4147, 1786, 1754, 1780, 1732, 1791, 1748, 1764, 1731, 1765, 1298, 1307, 1386};

  public static int getIntExtra(Bundle param, String key, int defaultValue) {
    // Returns defaultValue both for a null Bundle and when reading the value throws.
    if (param == null) return defaultValue;
    try {
      return param.getInt(key, defaultValue);
    } catch (Exception e) {
      Log.e(decodeString(22, 41, 4920), decodeString(0, 22, 4711)+e.getMessage());
      return defaultValue;
    }
  }

  public static String getStringExtra(Bundle param, String key) {
    // Like getIntExtra, but null stands in for both a missing Bundle and a read failure.
    if (param == null) return null;
    try {
      return param.getString(key);
    } catch (Exception e) {
      Log.e(decodeString(135, 154, 9515), decodeString(110, 135, 481)+e.getMessage());
      return null;
    }
  }

  public static boolean sendBroadcastRequest(Context context, BroadcastRequest broadcastRequest) {
    final String TAG = decodeString(154, 175, 1742);
    String errorMsg;

    // Returns false after logging when the context or request is null or the action is empty;
    // otherwise it sends and returns true.
    if (context == null || broadcastRequest == null) {
      errorMsg = decodeString(358, 385, 4691);
    } else if (TextUtils.isEmpty(broadcastRequest.action)) {
      errorMsg = decodeString(175, 200, 5472);
    } else {
      String permission = null;
      // A non-empty permission gets a fixed suffix appended; an empty one leaves permission null,
      // so sendBroadcast places no permission requirement on receivers.
      if (!TextUtils.isEmpty(broadcastRequest.permission)) {
        permission = broadcastRequest.permission + decodeString(200, 222, 8376);
      }
      Intent intent = new Intent(broadcastRequest.action);
      // Caller extras go in first, so the fixed keys added below overwrite any caller entries with
      // the same names.
      if (broadcastRequest.extras != null) {
        intent.putExtras(broadcastRequest.extras);
      }

      // The sum is 638058496; the same value goes into the intent and into the signature input, so
      // both must change together.
      final int wxVersion = 636121088 + 1937408;
      String pkgName = context.getPackageName();
      intent.putExtra(decodeString(222, 242, 126), wxVersion);
      intent.putExtra(decodeString(242, 262, 7609), pkgName);
      intent.putExtra(decodeString(262, 279, 8480), broadcastRequest.appId);
      intent.putExtra(decodeString(279, 309, 2624), broadcastRequest.timestamp);
      // The signature covers the app id, version and package name, but not the timestamp.
      intent.putExtra(decodeString(309, 327, 3808), md5Signature(broadcastRequest.appId, wxVersion, pkgName));

      context.sendBroadcast(intent, permission);
      Log.d(TAG, decodeString(327, 351, 6625) + intent + decodeString(351, 358, 7256) + permission);
      return true;
    }

    Log.e(TAG, errorMsg);
    return false;
  }

  /**
   * Returns the whole response body, or null for an empty URL, a status of 300 or more, or any
   * exception; timeout is applied to both the connect and the read phase.
   */
  public static byte[] httpGet(String urlString, int timeout) {
    String errorPrefix = decodeString(385, 396, 6186);
    String TAG = decodeString(396, 416, 8440);
    if (urlString == null || urlString.length() == 0) {
      Log.e(TAG, decodeString(477, 497, 4191));
      return null;
    }

    byte[] data = null;
    InputStream inStream = null;
    ByteArrayOutputStream outStream = null;
    HttpURLConnection connection = null;

    try {
      URL url = new URL(urlString);
      connection = (HttpURLConnection) url.openConnection();

      if (null == connection) {
        Log.e(TAG, decodeString(416, 439, 3198));
        return null;
      }

      connection.setRequestMethod(decodeString(439, 442, 3218));
      connection.setConnectTimeout(timeout);
      connection.setReadTimeout(timeout);

      // Any code from 300 up, including a redirect the connection did not follow, is treated as
      // failure.
      if (connection.getResponseCode() >= 300) {
        Log.e(TAG, decodeString(442, 466, 1360));
        return null;
      }

      inStream = connection.getInputStream();
      outStream = new ByteArrayOutputStream();
      // Copies in 1024-byte chunks until read returns -1, so the whole body is held in memory.
      byte[] buffer = new byte[1024];
      int len;
      while ((len = inStream.read(buffer)) != -1) {
        outStream.write(buffer, 0, len);
      }
      data = outStream.toByteArray();
      Log.d(TAG, decodeString(466, 477, 1003));
    } catch (MalformedURLException e) {
      // All three catches log the same prefix; data stays null when any step fails before
      // toByteArray.
      Log.e(TAG, errorPrefix + e.getMessage());
    } catch (IOException e) {
      Log.e(TAG, errorPrefix + e.getMessage());
    } catch (Exception e) {
      Log.e(TAG, errorPrefix + e.getMessage());
    } finally {
      // Runs on every path, including the early null returns inside try; errors while closing are
      // swallowed so they cannot replace the result.
      if (null != connection) {
        try {
          connection.disconnect();
        } catch (Throwable t) {
          // do nothing
        }
      }
      if (null != inStream) {
        try {
          inStream.close();
        } catch (Throwable t) {
          // do nothing
        }
      }
      if (null != outStream) {
        try {
          outStream.close();
        } catch (Throwable t) {
          // do nothing
        }
      }
    }

    return data;
  }

  public static byte[] md5Signature(String appId, int wxVersion, String pkgName) {
    // Builds appId (left out when null), the version, the package name and a fixed suffix, then
    // hashes only characters 1 to 8; with appId "wx12" and the version above, the text begins
    // "wx12638058496" and substring(1, 9) is "x1263805".
    StringBuffer sbHashContent = new StringBuffer();
    if (appId != null)  sbHashContent.append(appId);
    sbHashContent.append(wxVersion).append(pkgName).append(decodeString(497, 506, 1687));

    String cmpStr = sbHashContent.toString();
    // getBytes uses the platform's default charset.
    byte[] cmpBa = cmpStr.substring(1, 9).getBytes();

    char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    String signature = null;
    try {
      MessageDigest md = MessageDigest.getInstance(decodeString(506, 509, 1375));
      md.update(cmpBa);
      byte[] tmp = md.digest();
      char strs[] = new char[tmp.length * 2];
      int k = 0;
      // Each digest byte becomes two lowercase hex digits, high nibble first; the & 0xf removes
      // the sign extension of negative bytes, so a byte of 0xA3 gives "a3".
      for (int i = 0; i < tmp.length; i++) {
        byte byte0 = tmp[i];
        strs[k++] = hexDigits[byte0 >>> 4 & 0xf];
        strs[k++] = hexDigits[byte0 & 0xf];
      }
      signature = new String(strs);
    } catch (Exception e) {
    }
    // Returns the bytes of the hex text, twice the digest length, not the raw digest.
    return signature.getBytes();
  }

  public static Object parseValue(int type, String valueStrings){
    final String TAG = decodeString(41, 77, 1778);

    try {
      // type selects the result: 1 Integer, 2 Long, 3 the string itself, 4 Boolean, 5 Float, 6
      // Double; any other type is logged and gives null, as does a parse failure, except that
      // Boolean.valueOf never throws and turns any text other than "true" (in any case) into
      // false.
      switch (type) {
        case 1:
          return Integer.valueOf(valueStrings);
        case 2:
          return Long.valueOf(valueStrings);
        case 3:
          return valueStrings;
        case 4:
          return Boolean.valueOf(valueStrings);
        case 5:
          return Float.valueOf(valueStrings);
        case 6:
          return Double.valueOf(valueStrings);
      }
      Log.e(TAG, decodeString(77, 89, 2595));
    } catch (Exception e){
      Log.e(TAG, decodeString(89, 110, 2863)+e.getMessage());
    }
    return null;
  }

  // Strings are stored XOR-encoded; each call decodes one slice with its own key.
  private static String decodeString(int start, int end, int padding) {
    // Same half-open rule as elsewhere: decodeString(0, 22, k) yields 22 characters, each stored
    // short XORed with k.
    char[] arr = new char[end - start];
    for (int i = 0; i < (end - start); i++) {
      arr[i] = (char)(encodedStrings[start+i] ^ padding);
    }
    return new String(arr);
  }

  /**
   * Filled by the caller before sendBroadcastRequest; action must be non-empty, permission and
   * extras may be empty or null, and a null appId is left out of the signature input.
   */
  public static class BroadcastRequest {
    /** 广播 Action */
    public String action;
    /** 权限验证 */
    public String permission;
    /** App Id */
    public String appId;
    /** 时间戳 */
    public long timestamp;
    /** Bundle 类型的消息 */
    public Bundle extras;
  }
}
