/*
 * Sends requests to a service through JCoreHelper.runActionWithService, each with a decoded SDK
 * type, a decoded action name and a Bundle. The three entry points differ only in payload: an
 * empty bundle, a message id, or a JPushLocalNotification, each payload stored under its own
 * decoded key. The class holds no state apart from the string table.
 */
package cn.jpush.android.cache5;

import android.content.Context;
import android.os.Bundle;

import cn.jpush.android.data.JPushLocalNotification;
import cn.jpush.android.helper.JCoreHelper;

public class ServiceDispatcher {
   private static short[] encodedChars;


   /**
    * Each char is encodedChars[start + i] XOR key, over end - start chars.
    */
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int index = 0; index < end - start; ++index) {
         chars[index] = (char)(encodedChars[start + index] ^ key);
      }

      return new String(chars);
   }

   public static void startService(Context context) {
      // Sent empty; only the action tells the service what to do.
      Bundle bundle = new Bundle();
      String sdkType = decode(0, 5, 9034);
      String action = decode(5, 23, 6641);
      JCoreHelper.runActionWithService(context, sdkType, action, bundle);
   }

   public static void startServiceWithId(Context context, long id) {
      Bundle bundle = new Bundle();
      // Boxed because putSerializable takes an object; Long is Serializable.
      Long boxedId = Long.valueOf(id);
      String key = decode(23, 38, 2641);
      bundle.putSerializable(key, boxedId);
      String sdkType = decode(38, 43, 1152);
      String action = decode(43, 58, 1847);
      JCoreHelper.runActionWithService(context, sdkType, action, bundle);
   }

   public static void startServiceWithNotification(Context context, JPushLocalNotification notification) {
      Bundle bundle = new Bundle();
      String key = decode(58, 70, 82);
      // putSerializable accepts the notification because JPushLocalNotification is Serializable;
      // the receiver reads it back under the same decoded key.
      bundle.putSerializable(key, notification);
      String sdkType = decode(70, 75, 2896);
      String action = decode(75, 91, 9212);
      JCoreHelper.runActionWithService(context, sdkType, action, bundle);
   }

   static {
      // Every slice used above lies within this table, up to index 91.
      encodedChars = new short[]{8960, 8986, 8991, 8985, 8962, 6546, 6557, 6548, 6544, 6531, 6574, 6557, 6558, 6546,
            6544, 6557, 6574, 6559, 6558, 6533, 6552, 6551, 6536, 2621, 2622, 2610, 2608, 2621, 2574, 2623, 2622, 2597,
            2616, 2615, 2600, 2574, 2584, 2581, 1226, 1232, 1237, 1235, 1224, 1861, 1882, 1896, 1883, 1880, 1876, 1878,
            1883, 1896, 1881, 1880, 1859, 1886, 1873, 1870, 62, 61, 49, 51, 62, 13, 60, 61, 38, 59, 52, 43, 2842, 2816,
            2821, 2819, 2840, 9117, 9112, 9112, 9123, 9104, 9107, 9119, 9117, 9104, 9123, 9106, 9107, 9096, 9109, 9114,
            9093};
   }
}
