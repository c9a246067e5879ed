/*
 * Reads application metadata. getSdkVersion loads a class by name through reflection, calls a
 * no-argument method on it and returns the result as text, or null on any failure. getVersionName
 * and getAppLabel share one package lookup that fills two static caches, and they return ""
 * whenever that lookup has not produced a value.
 */
package cn.jiguang.report2;

import cn.jiguang.log.Logger2;
import android.content.Context;
import android.content.pm.PackageInfo;

import cn.jiguang.device.PackageInfoLookup;

import java.lang.reflect.InvocationTargetException;

public class AppInfo {

  private static short[] encodedStrings = {3101, 3098, 3101, 3073, 3164, 3073, 3083, 3073, 3078,
      3095, 3103, 3164, 3076, 3095, 3072, 3073, 3099, 3101, 3100, 3164, 3105, 3083, 3073, 3078,
      3095, 3103, 3108, 3095, 3072, 3073, 3099, 3101, 3100, 1256, 1258, 1275, 1218, 1262, 1253,
      1248, 1277, 1241, 1258, 1277, 1276, 1254, 1248, 1249, 5501, 5500, 5395, 5445, 5462, 5441,
      5440, 5466, 5468, 5469, 5501, 5458, 5470, 5462, 5395, 5463, 5462, 5461, 5466, 5469, 5462,
      5463, 5395, 5466, 5469, 5395, 5470, 5458, 5469, 5466, 5461, 5462, 5440, 5447, 5405, 2408,
      2375, 2381, 2374, 2395, 2368, 2381, 2428, 2397, 2368, 2373, 2394};

  public static String getSdkVersion() {
    try {
      Class<?> js = Class.forName(decodeString(0, 33, 3186));
      Object ob = invokeNoArgMethod(js, decodeString(33, 48, 1167));
      // String.valueOf turns a null return into the text "null", not a null reference.
      String version = String.valueOf(ob);
      return version;
    } catch (Throwable e) {
      // ignore
    }

    return null;
  }

  private static Object invokeNoArgMethod(Class clazz, String methodName)
      throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    // The Class object is passed as the receiver, which only works for a static method; any other
    // method throws here, and getSdkVersion then returns null.
    return clazz.getMethod(methodName).invoke(clazz);
  }

  /**
   * These two fields are filled together by loadPackageInfo. Null means not loaded yet or failed,
   * so each getter retries the lookup until it succeeds.
   */
  private static String sVersionName;
  private static String sAppLabel;

  public static String getVersionName(Context context) {
    if (sVersionName == null) {
      loadPackageInfo(context);
    }

    return sVersionName == null ? "" : sVersionName;
  }

  public static String getAppLabel(Context context) {
    if (sAppLabel == null) {
      loadPackageInfo(context);
    }

    return sAppLabel == null ? "" : sAppLabel;
  }

  private static void loadPackageInfo(Context context) {
    String failureMessage = decodeString(48, 83, 5427);
    String logTag = decodeString(83, 95, 2345);
    // Flags 0 request basic package info with no optional sections.
    int flags = 0;
    try {
      PackageInfo pi = PackageInfoLookup.getHostPackageInfo(context, flags);
      if (pi != null) {
        String temp = pi.versionName;
        int labelRes = pi.applicationInfo.labelRes;
        // A non-zero label resource is resolved through the app's resources; otherwise
        // PackageManager builds the label from the application info.
        sAppLabel = labelRes != 0 ? context.getResources().getString(labelRes)
            : pi.applicationInfo.loadLabel(context.getPackageManager()).toString();
        // The version name is capped at 30 chars, so a 35-char name keeps its first 30. A null
        // versionName throws here and is caught below, leaving sVersionName null while sAppLabel
        // is already set.
        sVersionName = temp.length() > 30 ? temp.substring(0, 30) : temp;
      } else {
        Logger2.error(logTag, failureMessage);
      }
    } catch (Throwable e) {
      Logger2.error(logTag, failureMessage);
    }
  }

  /**
   * Same XOR scheme as the other classes: it reads table positions offset up to size minus one.
   */
  private static String decodeString(int offset, int size, int key) {
    char[] chars = new char[size - offset];
    for (int count = 0; count < size - offset; count++) {
      chars[count] = (char) (encodedStrings[offset + count] ^ key);
    }
    return new String(chars);
  }
}
