/*
 * Tracks pending tag and alias requests by sequence number and turns each result broadcast into
 * either a callback call or a JPushMessage. addCallBack first fails any stale entries, then stores
 * the request's CallBackParams in the shared concurrent map; register sets up a broadcast receiver
 * for results. dispatchResult sends timeout intents to handleTimeout and all other intents to
 * handleResponse; both remove the entry before calling notifyResult, and dispatchResult then calls
 * unregister. buildMessage also consumes an entry, but returns a message instead of calling a
 * callback. unregister removes the receiver only once the map is empty, and a single instance is
 * shared through getInstance.
 */
package cn.jpush.android.tagalias;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import cn.jpush.android.api.CallBackParams;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.service.TagAliasReceiver;
import cn.jpush.android.util.ReceiverHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class TagAliasManager {
   /**
    * Volatile, so the unlocked null check in getInstance never sees a half-built instance
    * published by forceGetInstance.
    */
   private static volatile TagAliasManager instance = null;
   
   /**
    * Every decodeString call reads one fixed slice of this table by offset, so inserting or
    * removing entries shifts the text at every call site after that point.
    */
   private static short[] encodedStrings;
   /**
    * Guards only the creation of the singleton; register and unregister lock on the instance
    * itself.
    */
   private static final Object LOCK;
   /**
    * Pending requests keyed by sequence. Entries leave through removeCallBack when a response or
    * timeout is handled or buildMessage consumes them. Because this is a ConcurrentHashMap,
    * checkTimeouts can iterate it while other threads put or remove, without a
    * ConcurrentModificationException.
    */
   private ConcurrentHashMap<Long, CallBackParams> callBackMap = new ConcurrentHashMap<>();
   /**
    * True from a successful register until unregister; register checks it so a second call does
    * not register the receiver twice.
    */
   private AtomicBoolean registered = new AtomicBoolean(false);
   /**
    * Created lazily by register and reused on later registrations; cleared only after a successful
    * unregisterReceiver.
    */
   private TagAliasReceiver receiver;
   
   static {
      // Filled in the static initializer, so the table is ready before any decodeString call can
      // run.
      encodedStrings = new short[]{6403, 6454, 6448, 6422, 6459, 6462, 6454, 6436, 6424, 6439, 6450, 6437, 6454, 6435, 6456, 6437, 2867, 2865, 2876, 2876, 2834, 2865, 2867, 2875, 2928, 2855, 2865, 2851, 2928, 2878, 2853, 2876, 2876, 6514, 6512, 6497, 6453, 6522, 6503, 6524, 6514, 6524, 6523, 6453, 6518, 6525, 6512, 6518, 6526, 6453, 6497, 6516, 6514, 6453, 6515, 6516, 6524, 6521, 6512, 6513, 6457, 6453, 6512, 6503, 6503, 6522, 6503, 6447, 8462, 8507, 8509, 8475, 8502, 8499, 8507, 8489, 8469, 8490, 8511, 8488, 8507, 8494, 8501, 8488, 9648, 9650, 9637, 9656, 9662, 9663, 9713, 9724, 9713, 9662, 9663, 9605, 9656, 9660, 9652, 9662, 9636, 9637, 9713, 9635, 9656, 9653, 9707, 6061, 6063, 6072, 6053, 6051, 6050, 6124, 6113, 6124, 6051, 6050, 6124, 6079, 6057, 6050, 6056, 6124, 6056, 6061, 6072, 6061, 6124, 6051, 6074, 6057, 6078, 6124, 6048, 6053, 6049, 6053, 6072, 390, 403, 405, 403, 414, 411, 403, 385, 466, 401, 403, 414, 414, 400, 403, 401, 409, 466, 411, 385, 466, 412, 391, 414, 414, 457, 466, 384, 411, 406, 463, 1414, 1456, 1441, 1428, 1465, 1468, 1460, 1446, 1428, 1467, 1457, 1409, 1460, 1458, 1446, 1525, 1459, 1468, 1467, 1468, 1446, 1469, 1525, 1519, 1525, 1456, 1447, 1447, 1466, 1447, 1430, 1466, 1457, 1456, 1519, 943, 1021, 998, 1003, 949, 6422, 6435, 6437, 6403, 6446, 6443, 6435, 6449, 6413, 6450, 6439, 6448, 6435, 6454, 6445, 6448, 1804, 1817, 1823, 1817, 1812, 1809, 1817, 1803, 1880, 1819, 1817, 1812, 1812, 1818, 1817, 1819, 1811, 1880, 1809, 1803, 1880, 1814, 1805, 1812, 1812, 1859, 1880, 1802, 1809, 1820, 1861, 4648, 4669, 4667, 4655, 9916, 9905, 9905, 9981, 9897, 9916, 9914, 9902, 9981, 9898, 9916, 9902, 9981, 9905, 9906, 9916, 9913, 9912, 9913, 9969, 9981, 9899, 9916, 9905, 9896, 9912, 9959, 1644, 1633, 1636, 1644, 1662, 180, 185, 188, 180, 166, 245, 162, 180, 166, 245, 185, 186, 180, 177, 176, 177, 249, 245, 163, 180, 185, 160, 176, 239, 2284, 2299, 2294, 2291, 2302, 2299, 2286, 2303, 2302, 9579, 9577, 9592, 9516, 9592, 9581, 9579, 9516, 9571, 9598, 9516, 9581, 9568, 9573, 9581, 9599, 9516, 9578, 9581, 9573, 9568, 9577, 9576, 9516, 9505, 9516, 9577, 9598, 9598, 9571, 9598, 9526, 4667, 4665, 4654, 4659, 4661, 4660, 4730, 4727, 4730, 4659, 4660, 4652, 4661, 4657, 4671, 4623, 4649, 4671, 4648, 4633, 4667, 4662, 4662, 4664, 4667, 4665, 4657, 4726, 4730, 4671, 4648, 4648, 4661, 4648, 4633, 4661, 4670, 4671, 4704, 6267, 6196, 6198, 6203, 6203, 6165, 6198, 6196, 6204, 6253, 7197, 7208, 7214, 7176, 7205, 7200, 7208, 7226, 7174, 7225, 7212, 7227, 7208, 7229, 7206, 7227, 8722, 8729, 8715, 8796, 8716, 8718, 8723, 8712, 8723, 8796, 8712, 8709, 8716, 8729, 8796, 8728, 8723, 8796, 8722, 8723, 8712, 8796, 8735, 8733, 8720, 8720, 8796, 8713, 8719, 8729, 8718, 8796, 8735, 8733, 8720, 8720, 8734, 8733, 8735, 8727, 2054, 2057, 2048, 2052, 2059, 2097, 2060, 2056, 2048, 2090, 2064, 2065, 2086, 2052, 2057, 2057, 2055, 2052, 2054, 2062, 2117, 2065, 2060, 2056, 2048, 2058, 2064, 2065, 2117, 2071, 2060, 2049, 2143, 5430, 5379, 5381, 5411, 5390, 5387, 5379, 5393, 5421, 5394, 5383, 5392, 5379, 5398, 5389, 5392, 2954, 2975, 2969, 2975, 2962, 2967, 2975, 2957, 2977, 2957, 2971, 2959, 2967, 2970, 8059, 8046, 8040, 8046, 8035, 8038, 8046, 8060, 8016, 8042, 8061, 8061, 8032, 8061, 8044, 8032, 8043, 8042, 3379, 3362, 3377, 3376, 3366, 3351, 3362, 3364, 3330, 3375, 3370, 3362, 3376, 3345, 3366, 3376, 3379, 3372, 3373, 3376, 3366, 3441, 3337, 3347, 3382, 3376, 3371, 3342, 3366, 3376, 3376, 3362, 3364, 3366, 3439, 3427, 3366, 3377, 3377, 3372, 3377, 3328, 3372, 3367, 3366, 3449, 334, 284, 263, 266, 340, 1090, 1143, 1137, 1111, 1146, 1151, 1143, 1125, 1113, 1126, 1139, 1124, 1143, 1122, 1145, 1124, 9520, 9509, 9507, 9509, 9512, 9517, 9509, 9527, 9572, 9511, 9509, 9512, 9512, 9510, 9509, 9511, 9519, 9572, 9517, 9527, 9572, 9514, 9521, 9512, 9512, 9599, 9572, 9526, 9517, 9504, 9593, 1012, 993, 999, 1011, 268, 257, 257, 333, 281, 268, 266, 286, 333, 282, 268, 286, 333, 257, 258, 268, 265, 264, 265, 321, 333, 283, 268, 257, 280, 264, 343, 4862, 4851, 4854, 4862, 4844, 5999, 5986, 5991, 5999, 6013, 5934, 6009, 5999, 6013, 5934, 5986, 5985, 5999, 5994, 5995, 5994, 5922, 5934, 6008, 5999, 5986, 6011, 5995, 5940, 985, 974, 963, 966, 971, 974, 987, 970, 971, 7930, 7928, 7913, 7869, 7913, 7932, 7930, 7869, 7922, 7919, 7869, 7932, 7921, 7924, 7932, 7918, 7869, 7931, 7932, 7924, 7921, 7928, 7929, 7869, 7856, 7869, 7928, 7919, 7919, 7922, 7919, 7847, 439, 447, 425, 425, 443, 445, 447, 389, 446, 447, 425, 1289, 1291, 1302, 1290, 1369, 1309, 1308, 1290, 1369, 1369, 1311, 1304, 1296, 1301, 1308, 1309, 1369, 1364, 1369, 1308, 1291, 1291, 1302, 1291, 1347, 495, 482, 418, 486, 508, 505, 511, 484, 418, 493, 482, 488, 510, 483, 485, 488, 418, 485, 482, 504, 489, 482, 504, 418, 472, 461, 459, 467, 461, 448, 453, 461, 479, 467, 472, 453, 449, 457, 451, 473, 472, 3108, 3113, 3177, 3117, 3127, 3122, 3124, 3119, 3177, 3110, 3113, 3107, 3125, 3112, 3118, 3107, 3177, 3118, 3113, 3123, 3106, 3113, 3123, 3177, 3091, 3078, 3072, 3096, 3078, 3083, 3086, 3078, 3092, 3096, 3076, 3078, 3083, 3083, 3077, 3078, 3076, 3084, 7923, 7853, 7864, 7855, 7856, 7860, 7854, 7854, 7860, 7858, 7859, 7923, 7831, 7821, 7816, 7822, 7829, 7810, 7824, 7832, 7822, 7822, 7836, 7834, 7832, 6983, 7026, 7028, 6994, 7039, 7034, 7026, 7008, 7004, 7011, 7030, 7009, 7026, 7015, 7036, 7009, 3263, 3241, 3256, 3224, 3245, 3243, 3213, 3234, 3240, 3213, 3232, 3237, 3245, 3263, 3308, 3241, 3318, 5532, 5545, 5551, 5513, 5540, 5537, 5545, 5563, 5511, 5560, 5549, 5562, 5545, 5564, 5543, 5562, 7772, 7753, 7759, 7688, 7753, 7748, 7745, 7753, 7771, 7688, 7755, 7753, 7748, 7748, 7754, 7753, 7755, 7747, 7688, 7770, 7757, 7759, 7745, 7771, 7772, 7757, 7770, 7688, 7745, 7771, 7688, 7755, 7753, 7748, 7748, 7757, 7756, 8196, 8198, 8209, 8204, 8202, 8203, 8261, 8264, 8261, 8202, 8203, 8241, 8196, 8194, 8228, 8201, 8204, 8196, 8214, 8247, 8192, 8214, 8213, 8202, 8203, 8214, 8192, 8261, 8215, 8204, 8193, 8287, 4096, 4180, 4161, 4167, 4193, 4172, 4169, 4161, 4179, 4195, 4161, 4172, 4172, 4162, 4161, 4163, 4171, 4179, 4096, 4122, 1331, 1286, 1280, 1318, 1291, 1294, 1286, 1300, 1320, 1303, 1282, 1301, 1286, 1299, 1288, 1301, 1460, 1465, 1529, 1469, 1447, 1442, 1444, 1471, 1529, 1462, 1465, 1459, 1445, 1464, 1470, 1459, 1529, 1470, 1465, 1443, 1458, 1465, 1443, 1529, 1411, 1430, 1424, 1416, 1430, 1435, 1438, 1430, 1412, 1416, 1411, 1438, 1434, 1426, 1432, 1410, 1411, 3848, 3901, 3899, 3869, 3888, 3893, 3901, 3887, 3859, 3884, 3897, 3886, 3901, 3880, 3891, 3886, 5166, 5173, 5161, 5156, 5171, 5217, 5156, 5177, 5154, 5156, 5169, 5173, 5160, 5166, 5167, 9496, 9517, 9515, 9485, 9504, 9509, 9517, 9535, 9475, 9532, 9513, 9534, 9517, 9528, 9507, 9534, 631, 576, 582, 576, 588, 595, 576, 599, 517, 587, 586, 593, 517, 599, 576, 578, 588, 598, 593, 576, 599, 576, 577, 521, 517, 582, 580, 587, 587, 586, 593, 517, 582, 580, 585, 585, 517, 592, 587, 599, 576, 578, 588, 598, 593, 576, 599, 631, 576, 582, 576, 588, 595, 576, 599, 7940, 7985, 7991, 7953, 7996, 7993, 7985, 7971, 7967, 7968, 7989, 7970, 7985, 7972, 7999, 7970, 6025, 6034, 6062, 6041, 6043, 6037, 6031, 6024, 6041, 6030, 6108, 6024, 6045, 6043, 6108, 6045, 6032, 6037, 6045, 6031, 6108, 6047, 6045, 6032, 6032, 6046, 6045, 6047, 6039, 7946, 7999, 7993, 7967, 7986, 7991, 7999, 7981, 7953, 7982, 7995, 7980, 7999, 7978, 7985, 7980, 6114, 6135, 6129, 6103, 6138, 6143, 6135, 6117, 6101, 6135, 6138, 6138, 6132, 6135, 6133, 6141, 6117, 6070, 6143, 6117, 6070, 6136, 6137, 6114, 6070, 6131, 6139, 6118, 6114, 6127};
      LOCK = new Object();
   }
   
   /**
    * Private, so the only way to get an instance is through getInstance.
    */
   private TagAliasManager() {
   }

   /**
    * Returns null for null params, for null or empty tags, or when reading the tags throws (the
    * error is logged). Otherwise it returns element 0 of the set's array form. buildMessage uses
    * it to fill the checked tag for action 6.
    */
   private String getFirstTag(CallBackParams params) {
      String tag = decodeString(0, 16, 6487);
      if(params == null) {
         Logger.w(tag, decodeString(16, 33, 2896));
         return null;
      } else {
         try {
            Set tags = params.tags;
            if(tags != null && tags.size() > 0) {
               // For a HashSet, element 0 follows hash order rather than insertion order. With a
               // single tag such as {"a"}, the result is always "a".
               String firstTag = (String)params.tags.toArray()[0];
               return firstTag;
            }
         } catch(Throwable e) {
            StringBuilder builder = new StringBuilder();
            builder.append(decodeString(33, 68, 6421));
            builder.append(e);
            Logger.d(tag, builder.toString());
            return null;
         }

         return null;
      }
   }

   /**
    * The log text depends on errorCode, and only the TIMEOUT text carries the sequence. If no
    * entry exists, because it was already answered or consumed, it just warns. Otherwise the entry
    * is notified with a tag-check result of false.
    */
   private void handleTimeout(Context context, int errorCode, long sequence) {
      String logMessage;
      if(errorCode == JPushInterface.ErrorCode.TIMEOUT) {
         StringBuilder builder = new StringBuilder();
         builder.append(decodeString(84, 107, 9681));
         builder.append(sequence);
         logMessage = builder.toString();
      } else {
         logMessage = decodeString(107, 139, 6092);
      }
      String tag = decodeString(68, 84, 8538);
      Logger.v(tag, logMessage);
      CallBackParams params = this.getCallBackParams(sequence);
      if(params == null) {
         StringBuilder builder = new StringBuilder();
         builder.append(decodeString(139, 170, 498));
         builder.append(sequence);
         Logger.w(tag, builder.toString());
      } else {
         // Removing before notifying means one sequence is reported once, even if a late response
         // arrives. It also lets the empty-map check in unregister succeed.
         this.removeCallBack(sequence);
         this.notifyResult(context, params, errorCode, false);
      }
   }

   /**
    * Reads result extras according to the stored request. Action 6 reads the boolean tag-check
    * flag. Action 5 replaces params.tags for protoType 1 or params.alias for protoType 2. Any
    * other action leaves params unchanged. A null intent skips all reads, and read failures are
    * only logged.
    */
   private void handleResponse(Context context, int errorCode, long sequence, Intent intent) {
      StringBuilder logBuilder = new StringBuilder();
      logBuilder.append(decodeString(170, 205, 1493));
      logBuilder.append(errorCode);
      logBuilder.append(decodeString(205, 210, 911));
      logBuilder.append(sequence);
      String logMessage = logBuilder.toString();
      String tag = decodeString(210, 226, 6466);
      Logger.v(tag, logMessage);
      CallBackParams params = this.getCallBackParams(sequence);
      if(params == null) {
         StringBuilder builder = new StringBuilder();
         builder.append(decodeString(226, 257, 1912));
         builder.append(sequence);
         Logger.w(tag, builder.toString());
      } else {
         // Only forceGetInstance can construct this class, so the singleton is this same object
         // and shares the same map.
         TagAliasManager manager = TagAliasManager.getInstance();
         manager.removeCallBack(sequence);
         boolean tagCheckResult = false;
          if(intent != null) {
              try {
                  int action = params.action;
                  if(action != 5) {
                      if(action == 6) {
                          tagCheckResult = intent.getBooleanExtra(decodeString(317, 326, 2202), false);
                      }
                  } else {
                      int protoType = params.protoType;
                      ArrayList tagList;
                      StringBuilder builder;
                      if(protoType == 1) {
                          tagList = intent.getStringArrayListExtra(decodeString(257, 261, 4700));
                          if(tagList != null) {
                              // Copying into a HashSet drops duplicate tags and does not keep the
                              // list order.
                              params.tags = new HashSet(tagList);
                              StringBuilder tagsBuilder = new StringBuilder();
                              tagsBuilder.append(decodeString(261, 288, 9949));
                              tagsBuilder.append(params.tags);
                              builder = tagsBuilder;
                              Logger.d(tag, builder.toString());
                          }
                      } else if(protoType == 2) {
                          params.alias = intent.getStringExtra(decodeString(288, 293, 1549));
                          builder = new StringBuilder();
                          builder.append(decodeString(293, 317, 213));
                          builder.append(params.tags);
                          Logger.d(tag, builder.toString());
                      }
                  }
              } catch (Throwable e) {
                  StringBuilder builder = new StringBuilder();
                  builder.append(decodeString(326, 358, 9484));
                  builder.append(e);
                  Logger.d(tag, builder.toString());
              }
          }
          // Runs even when the intent was null or reading it failed; in those cases tagCheckResult
          // stays false.
          this.notifyResult(context, params, errorCode, tagCheckResult);
      }
   }

   /**
    * Only protoType 0 reaches the stored tagAliasCallBack, with errorCode and the possibly updated
    * alias and tags. Any other protoType gets a warning log and no callback. A protoType 0 entry
    * with no callback passes silently.
    */
   private void notifyResult(Context context, CallBackParams callBackParams, int errorCode, boolean checkTagOperatorResult) {
      String logMessage = decodeString(358, 397, 4698) + errorCode + decodeString(397, 407, 6231) + callBackParams;
      String TAG = decodeString(407, 423, 7241);
      Logger.d(TAG, logMessage);
      if (callBackParams.protoType == 0) {
         if (callBackParams.tagAliasCallBack != null) {
            callBackParams.tagAliasCallBack.gotResult(errorCode, callBackParams.alias, callBackParams.tags);
         }
      } else {
         Logger.w(TAG, decodeString(423, 463, 8828));
      }

   }

   // Fails every pending callback that has waited longer than 20 seconds.
   private void checkTimeouts(Context context) {
      // Works in two passes: it first collects the expired keys, then handles them, so
      // handleTimeout's removals happen outside the first iteration. For example, with entries
      // aged 5 s and 25 s, only the 25 s key is collected; it then goes through handleTimeout with
      // TIMEOUT, which removes it and notifies its callback.
      if (this.callBackMap != null && !this.callBackMap.isEmpty()) {
         ArrayList list = new ArrayList();
         Iterator iterator = this.callBackMap.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            if (((CallBackParams)entry.getValue()).isTimeOut(20000L)) {
               list.add(entry.getKey());
            }
         }

         Iterator timedOutIterator = list.iterator();

         while(timedOutIterator.hasNext()) {
            Long sequence = (Long)timedOutIterator.next();
            StringBuilder builder = new StringBuilder();
            builder.append(decodeString(463, 496, 2149));
            builder.append(sequence);
            Logger.w(decodeString(496, 512, 5474), builder.toString());
            this.handleTimeout(context, JPushInterface.ErrorCode.TIMEOUT, sequence);
         }
      }

   }

   /**
    * After the first creation this returns the volatile field without locking; only the initial
    * calls go through the lock.
    */
   public static TagAliasManager getInstance() {
      return instance == null ? forceGetInstance() : instance;
   }

   /**
    * Checks for null again inside LOCK, so two threads racing past the outer check still create a
    * single instance.
    */
   private static TagAliasManager forceGetInstance(){
      synchronized (LOCK){
         if(instance == null){
            instance = new TagAliasManager();
         }
      }
      return instance;
   }

   /**
    * Returns null when the sequence was never added or has already been removed; the long is boxed
    * to match the Long keys.
    */
   public CallBackParams getCallBackParams(long sequence) {
      return this.callBackMap.get(sequence);
   }

   /**
    * Reads the sequence (default -1) and errorCode (default 0) from the intent and returns null
    * for an unknown sequence. Otherwise it removes the entry and builds a JPushMessage from it.
    * Unlike handleResponse, it neither calls notifyResult nor unregisters the receiver.
    */
   public JPushMessage buildMessage(Context context, Intent intent) {
      long sequence = intent.getLongExtra(decodeString(512, 526, 3070), -1L);
      int errorCode = intent.getIntExtra(decodeString(526, 544, 7951), 0);
      StringBuilder logBuilder = new StringBuilder();
      logBuilder.append(decodeString(544, 590, 3395));
      logBuilder.append(errorCode);
      logBuilder.append(decodeString(590, 595, 366));
      logBuilder.append(sequence);
      String logMessage = logBuilder.toString();
      String tag = decodeString(595, 611, 1046);
      Logger.v(tag, logMessage);
      CallBackParams params = this.getCallBackParams(sequence);
      if(params == null) {
         StringBuilder builder = new StringBuilder();
         builder.append(decodeString(611, 642, 9540));
         builder.append(sequence);
         Logger.w(tag, builder.toString());
         return null;
      } else {
         TagAliasManager manager = TagAliasManager.getInstance();
         manager.removeCallBack(sequence);
         boolean tagCheckResult = false;
         // Tags, alias and the check flag are read from the intent only on success; on failure the
         // message carries the values stored when the request was added.
         if(errorCode == 0) {
            // A break from this labeled block skips the debug log at its end, when no tags or
            // alias were read.
            readExtras: {
               try {
                  int action = params.action;
                  if(action != 5) {
                     if(action != 6) {
                        break readExtras;
                     }

                     tagCheckResult = intent.getBooleanExtra(decodeString(702, 711, 943), false);
                     break readExtras;
                  }

                  int protoType = params.protoType;
                  ArrayList tagList;
                  StringBuilder builder;
                  if(protoType == 1) {
                     tagList = intent.getStringArrayListExtra(decodeString(642, 646, 896));
                     if(tagList == null) {
                        break readExtras;
                     }

                     params.tags = new HashSet(tagList);
                     StringBuilder tagsBuilder = new StringBuilder();
                     tagsBuilder.append(decodeString(646, 673, 365));
                     tagsBuilder.append(params.tags);
                     builder = tagsBuilder;
                  } else {
                     if(protoType != 2) {
                        break readExtras;
                     }

                     params.alias = intent.getStringExtra(decodeString(673, 678, 4767));
                     builder = new StringBuilder();
                     builder.append(decodeString(678, 702, 5902));
                     builder.append(params.tags);
                  }

                  // Reached only after tags were read for protoType 1 or the alias for protoType
                  // 2, both under action 5.
                  Logger.d(tag, builder.toString());
               } catch (Throwable e) {
                  StringBuilder builder = new StringBuilder();
                  builder.append(decodeString(711, 743, 7837));
                  builder.append(e);
                  Logger.d(tag, builder.toString());
               }
            }
         }

         JPushMessage message = new JPushMessage();
         message.setProtoType(params.protoType);
         message.setAction(params.action);
         message.setErrorCode(errorCode);
         message.setSequence(params.sequence);
         // The fields set depend on protoType. Type 1 with action 6 sets the check-tag fields, and
         // type 1 with any other action sets tags. Type 3 sets pros. Every other type, including 0
         // and 2, sets only the alias.
         if (params.protoType == 1) {
            if (params.action == 6) {
               // With tags {"a"} and a true check flag in the intent, the message carries checkTag
               // "a", result true and the check-operator flag set.
               message.setCheckTag(this.getFirstTag(params));
               message.setTagCheckStateResult(tagCheckResult);
               message.setTagCheckOperator(true);
            } else {
               message.setTags(params.tags);
            }
         } else if (params.protoType == 3) {
            try {
               // The pros extra is read for protoType 3 whatever the errorCode. A missing or empty
               // value, or any JSON parse error, falls back to the params.pros stored with the
               // request.
               String prosJson = intent.getStringExtra(decodeString(743, 754, 474));
               if (!TextUtils.isEmpty(prosJson)) {
                  HashMap pros = new HashMap();
                  JSONObject object = new JSONObject(prosJson);
                  Iterator<String> iterator = object.keys();

                  // Each top-level key is copied with the value JSONObject returns, so nested
                  // objects stay JSONObject or JSONArray and JSON nulls come through as
                  // JSONObject.NULL.
                  while (iterator.hasNext()) {
                     String key = iterator.next();
                     pros.put(key, object.get(key));
                  }

                  message.setPros(pros);
               } else {
                  message.setPros(params.pros);
               }
            } catch (Throwable e) {
               StringBuilder builder = new StringBuilder();
               builder.append(decodeString(754, 779, 1401));
               builder.append(e);
               Logger.d(tag, builder.toString());
               message.setPros(params.pros);
            }
         } else {
            message.setAlias(params.alias);
         }

         return message;
      }
   }

    /**
     * Synchronized on this so concurrent calls cannot both pass the flag check. The filter matches
     * only the app's package as category plus two actions. The permission passed is the package
     * name plus a fixed suffix. The flag is set only if registration returns without throwing; on
     * failure it stays false, so the next call tries again.
     */
    public void register(Context context) {
        synchronized(this) {
            if(!this.registered.get()) {
                try {
                    IntentFilter filter = new IntentFilter();
                    filter.addCategory(context.getPackageName());
                    filter.addAction(decodeString(779, 820, 396));
                    filter.addAction(decodeString(820, 862, 3143));
                    if(this.receiver == null) {
                        this.receiver = new TagAliasReceiver();
                    }

                    StringBuilder permission = new StringBuilder();
                    permission.append(context.getPackageName());
                    permission.append(decodeString(862, 887, 7901));
                    ReceiverHelper.registerReceiver(context, this.receiver, filter, permission.toString(), null);
                    this.registered.set(true);
                } catch (Exception e) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(decodeString(903, 920, 3276));
                    builder.append(e.getMessage());
                    Logger.e(decodeString(887, 903, 6931), builder.toString());
                }
            } else {
                // Already registered: only a debug log, and the existing receiver stays in place.
                Logger.d(decodeString(920, 936, 5576), decodeString(936, 973, 7720));
            }

        }
    }

   /**
    * The intent's action selects the path: one specific action is treated as a timeout with the
    * given errorCode, and anything else as a response. The intent must not be null, since
    * getAction is called on it. The same sequence, errorCode and intent are passed on unchanged.
    */
   public void dispatchResult(Context context, long sequence, int errorCode, Intent intent) {
      String logMessage = decodeString(973, 1005, 8293) + sequence + decodeString(1005, 1025, 4128) + getInstance().getCallBackMap();
      String tag = decodeString(1025, 1041, 1383);
      Logger.v(tag, logMessage);
      String action = intent.getAction();
      if (decodeString(1041, 1082, 1495).equals(action)) {
         this.handleTimeout(context, errorCode, sequence);
      } else {
         this.handleResponse(context, errorCode, sequence, intent);
      }

      // Called after every result; the receiver stays registered while other requests are still
      // pending.
      this.unregister(context);
   }

   /**
    * Expired entries are failed before the new one is stored. A put with a sequence already
    * present replaces the older params, which then gets no notification. A null sequence or null
    * params makes ConcurrentHashMap throw a NullPointerException.
    */
   public void addCallBack(Context context, Long sequence, CallBackParams callBackParams) {
      this.checkTimeouts(context);
      this.callBackMap.put(sequence, callBackParams);
   }

   /**
    * Returns the live map rather than a copy, so changes made by callers alter the pending state
    * directly.
    */
   public ConcurrentHashMap<Long, CallBackParams> getCallBackMap() {
      return this.callBackMap;
   }

   /**
    * Does nothing if the sequence is not present.
    */
   public void removeCallBack(long sequence) {
      this.callBackMap.remove(sequence);
   }

   // Unregisters the receiver once no callbacks are pending.
   public void unregister(Context context) {
      synchronized (this) {
         // The sweep runs inside the lock, so expired entries can empty the map and allow
         // unregistering in this same call; any callbacks they trigger run while the lock is held.
         this.checkTimeouts(context);
         String tag = null;
         String message = null;
         // Unregisters only when all three hold: currently registered, a map exists, and nothing
         // is pending.
         if (this.registered.get() && this.callBackMap != null && this.callBackMap.isEmpty()) {
            try {
               if (this.receiver != null) {
                  context.unregisterReceiver(this.receiver);
                  this.receiver = null;
               }
            } catch (IllegalArgumentException e) {
               Logger.ww(decodeString(1113, 1129, 9548), decodeString(1129, 1184, 549), e);
            } catch (Exception e) {
               Logger.ww(decodeString(1082, 1098, 3932), decodeString(1098, 1113, 5185), e);
            }

            // Cleared even if unregisterReceiver threw, so the next register call registers again.
            // It reuses the old receiver object if that object was not nulled.
            this.registered.set(false);
            tag = decodeString(1184, 1200, 8016);
            message = decodeString(1200, 1229, 6140);
         } else {
            // Reached when not registered or requests are still pending; only a log line is
            // written.
            tag = decodeString(1229, 1245, 8030);
            message = decodeString(1245, 1275, 6038);
         }

         Logger.v(tag, message);
      }
   }

   // XOR-decodes the slice [start, length) of the encoded string table.
   private static String decodeString(int start, int length, int key) {
      char[] temp = new char[length - start];
      for (int i=0; i<length-start; i++) {
         // The same key is applied to every character of one slice, and each call site supplies
         // its own key.
         temp[i] = (char) (encodedStrings[start+i] ^ key);
      }
      return new String(temp);
   }


}
