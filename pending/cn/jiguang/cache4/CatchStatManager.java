/*
 * Collects exception and event reports into a per-process JSON cache file and uploads that file at
 * most once every 24 hours. reportException turns a message into an AppEvent or DeviceEvent and
 * hands it to saveReport. saveReport runs on an executor thread and either raises the counter of a
 * stored entry from the same day or appends the report as a new entry. init runs once per
 * singleton: it fixes the application context, appends a process suffix to the cache name and
 * calls flushStats when the last upload time is old enough. Both background tasks lock on the
 * class object, so the read-modify-write of the cache file and the upload-then-delete never
 * overlap.
 */
package cn.jiguang.cache4;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.action.ActionApi;
import cn.jiguang.base.BaseReport;
import cn.jiguang.device.DataUtils;
import cn.jiguang.device.DeviceInfo2;
import cn.jiguang.device.FileStore;
import cn.jiguang.event.AppEvent;
import cn.jiguang.event.DeviceEvent;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefValue;
import cn.jiguang.prefs.PreferenceHelper;
import cn.jiguang.thread.ExecutorManager;
import cn.jiguang.thread.SafeRunnable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The instance is reached only through getInstance, and its context stays null until init has been
 * called.
 */
public class CatchStatManager {
   /**
    * This is the base cache file name and is shared by all instances. init appends the process
    * suffix once, so each process reads and writes its own file through getCachePrefix.
    */
   private static String cachePrefix = "ex_stat.catch.";
   /**
    * This holds the application context stored by init and is null before init. The anonymous
    * tasks read it through getContext.
    */
   private Context context;

   private CatchStatManager() {
   }

   /**
    * This static accessor lets the anonymous tasks reach the context. It returns null if init has
    * not run yet.
    */
   public static Context getContext(CatchStatManager manager) {
      return manager.context;
   }

   /**
    * Builds a string of end minus start chars by XOR-ing each short in encodedStrings from start
    * up to end with key. For example, decode(0, 11, 90) produces an 11-char string. end must not
    * be smaller than start and must stay within the table.
    */
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int index = 0; index < end - start; ++index) {
         char decoded = (char)(encodedStrings[start + index] ^ key);
         chars[index] = decoded;
      }

      return new String(chars);
   }

   /**
    * Delegates to InstanceHolder, whose static field is created when that class is first loaded.
    * JVM class initialization makes this happen exactly once.
    */
   public static CatchStatManager getInstance() {
      return CatchStatManager.InstanceHolder.getInstance();
   }

   /**
    * Returns at once and leaves the work to an executor task. The caller never learns whether the
    * report was stored, because failures are only logged inside the task.
    */
   private void saveReport(final BaseReport report) {
      SafeRunnable task = new SafeRunnable() {
         // This table is read only by the task's own decode, which shadows the outer decode inside
         // this anonymous class.
         private static short[] encodedChars = new short[]{(short)2859, (short)2857, (short)2856, (short)2863, (short)2866, (short)2851, (short)2868, (short)2841, (short)2866, (short)2879, (short)2870, (short)2851, (short)5028, (short)5049, (short)5053, (short)5045, (short)5027, (short)5028, (short)5041, (short)5053, (short)5024, (short)6279, (short)6298, (short)6294, (short)6288, (short)6275, (short)2158, (short)2169, (short)2166, (short)2114, (short)2153, (short)2148, (short)2157, (short)2168, (short)4301, (short)4336, (short)4331, (short)4333, (short)4344, (short)4348, (short)4293, (short)4327, (short)4326, (short)4321, (short)4348, (short)4327, (short)4346, (short)4293, (short)4329, (short)4326, (short)4329, (short)4335, (short)4333, (short)4346, (short)242, (short)224, (short)247, (short)228, (short)161, (short)228, (short)249, (short)226, (short)228, (short)241, (short)245, (short)232, (short)238, (short)239, (short)161, (short)229, (short)224, (short)245, (short)224, (short)187, (short)1039, (short)1034, (short)1055, (short)1034, (short)8478, (short)8475, (short)8462, (short)8475, (short)9318, (short)9323, (short)9314, (short)9335, (short)2262, (short)2241, (short)2254, (short)2298, (short)2248, (short)2250, (short)2251, (short)2252, (short)2257, (short)2240, (short)2263, (short)3694, (short)3692, (short)3693, (short)3690, (short)3703, (short)3686, (short)3697, (short)3676, (short)3703, (short)3706, (short)3699, (short)3686, (short)5367, (short)5354, (short)5358, (short)5350, (short)5360, (short)5367, (short)5346, (short)5358, (short)5363, (short)8380, (short)8353, (short)8365, (short)8363, (short)8376, (short)6858, (short)6877, (short)6866, (short)6886, (short)6861, (short)6848, (short)6857, (short)6876, (short)4737, (short)4749, (short)4759, (short)4748, (short)4758, (short)7562, (short)7558, (short)7580, (short)7559, (short)7581, (short)8098, (short)8103, (short)8114, (short)8103, (short)8247, (short)8202, (short)8209, (short)8215, (short)8194, (short)8198, (short)8255, (short)8221, (short)8220, (short)8219, (short)8198, (short)8221, (short)8192, (short)8255, (short)8211, (short)8220, (short)8211, (short)8213, (short)8215, (short)8192, (short)5224, (short)5242, (short)5229, (short)5246, (short)5179, (short)5247, (short)5242, (short)5231, (short)5242, (short)5179, (short)5245, (short)5242, (short)5234, (short)5239, (short)5246, (short)5247, (short)5175, (short)5179};

         private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];

            for(int index = 0; index < end - start; ++index) {
               char decoded = (char)(encodedChars[start + index] ^ key);
               chars[index] = decoded;
            }

            return new String(chars);
         }

         @Override
         public void doWork() {
            try {
               // Locks on the same class object as flushStats, so a save cannot read the file
               // while an upload is deleting it, and two saves cannot lose each other's writes.
               synchronized(CatchStatManager.class) {
                  // Four values decide whether the report merges with a stored entry: the
                  // top-level key, the timestamp, the nested detail object and that object's value
                  // field.
                  JSONObject entry = report.toJson();
                  String entryKey = entry.optString(decode(0, 12, 2886));
                  long entryTime = entry.optLong(decode(12, 21, 5072));
                  JSONObject entryDetail = entry.optJSONObject(decode(21, 26, 6370));
                  String entryValue = entryDetail.optString(decode(26, 34, 2077));
                  String tag = decode(34, 54, 4232);
                  String text = decode(54, 74, 129) + entry;
                  Logger2.info(tag, text);
                  boolean merged = false;
                  JSONObject cache = FileStore.readJsonObject(CatchStatManager.getCachePrefix());
                  String listKey = decode(74, 78, 1131);
                  JSONArray entries;
                  // When no cache object comes back, or it lacks the list key, a new object is
                  // started with one header field and an empty array.
                  if(cache != null && cache.has(listKey)) {
                     String arrayKey = decode(78, 82, 8570);
                     entries = cache.optJSONArray(arrayKey);
                  } else {
                     cache = new JSONObject();
                     String headerKey = decode(82, 86, 9234);
                     String headerValue = decode(86, 97, 2213);
                     cache.put(headerKey, headerValue);
                     JSONArray emptyEntries = new JSONArray();
                     entries = emptyEntries;
                  }

                  // A matching entry from the same day only has its counter raised
                  for(int index = 0; index < entries.length(); ++index) {
                     // An entry matches only if its key and its detail value equal the report's,
                     // and DataUtils.isSameDay holds for the two timestamps. The first match
                     // raises the counter and ends the loop. optString yields an empty string for
                     // absent fields, so two entries that both lack a field still compare equal.
                     JSONObject cached = entries.optJSONObject(index);
                     if(cached != null) {
                        String cachedKey = cached.optString(decode(97, 109, 3587));
                        if(TextUtils.equals(entryKey, cachedKey)) {
                           long cachedTime = cached.optLong(decode(109, 118, 5251));
                           String detailKey = decode(118, 123, 8409);
                           JSONObject cachedDetail = cached.optJSONObject(detailKey);
                           if(cachedDetail != null) {
                              String cachedValue = cachedDetail.optString(decode(123, 131, 6841));
                              if(TextUtils.equals(entryValue, cachedValue)) {
                                 String countKey = decode(131, 136, 4834);
                                 // optInt returns 0 when the stored detail has no counter. In that
                                 // case the first merge writes 1, and a third identical report
                                 // that day writes 2.
                                 int count = cachedDetail.optInt(countKey);
                                 boolean sameDay = DataUtils.isSameDay(entryTime, cachedTime);
                                 if(sameDay) {
                                    String newCountKey = decode(136, 141, 7657);
                                    cachedDetail.put(newCountKey, count + 1);
                                    merged = true;
                                    break;
                                 }
                              }
                           }
                        }
                     }
                  }

                  // A report with no match, or whose only match is from another day, becomes a new
                  // element, so the array grows by one.
                  if(!merged) {
                     entries.put(entry);
                  }

                  // The whole object is written back on every save. The file therefore keeps every
                  // entry not yet uploaded until flushStats deletes it.
                  String storeKey = decode(141, 145, 8134);
                  cache.put(storeKey, entries);
                  FileStore.saveJsonObject(CatchStatManager.getCachePrefix(), cache);
               }
            } catch (Throwable e) {
               String errorTag = decode(145, 165, 8306);
               String errorText = decode(165, 183, 5147) + e.getMessage();
               Logger2.warn(errorTag, errorText);
            }
         }
      };
      // This name is decoded from the outer table, because this line sits outside the anonymous
      // class.
      String threadName = decode(0, 11, 90);
      ExecutorManager.execute(threadName, task);
   }

   public static String getCachePrefix() {
      return cachePrefix;
   }

   /**
    * Queues an upload of the cached stats. It is called only from init, so there is no timer, and
    * uploads happen only when a process initializes the manager.
    */
   private void flushStats() {
      SafeRunnable task = new SafeRunnable() {
         private static short[] encodedChars = new short[]{(short)9395, (short)9398, (short)9379, (short)9398, (short)5625, (short)5572, (short)5599, (short)5593, (short)5580, (short)5576, (short)5617, (short)5587, (short)5586, (short)5589, (short)5576, (short)5587, (short)5582, (short)5617, (short)5597, (short)5586, (short)5597, (short)5595, (short)5593, (short)5582, (short)6483, (short)6484, (short)6465, (short)6482, (short)6484, (short)6400, (short)6482, (short)6469, (short)6480, (short)6479, (short)6482, (short)6484, (short)6400, (short)6469, (short)6488, (short)6467, (short)6469, (short)6480, (short)6484, (short)6473, (short)6479, (short)6478, (short)6400, (short)6477, (short)6479, (short)6478, (short)6473, (short)6484, (short)6479, (short)6482, (short)6400, (short)6468, (short)6465, (short)6484, (short)6465, (short)6423, (short)6400, (short)6415, (short)6459, (short)6409, (short)6411, (short)6410, (short)6413, (short)6416, (short)6401, (short)6422, (short)5849, (short)5860, (short)5887, (short)5881, (short)5868, (short)5864, (short)5841, (short)5875, (short)5874, (short)5877, (short)5864, (short)5875, (short)5870, (short)5841, (short)5885, (short)5874, (short)5885, (short)5883, (short)5881, (short)5870, (short)6686, (short)6668, (short)6683, (short)6664, (short)6733, (short)6665, (short)6668, (short)6681, (short)6668, (short)6733, (short)6664, (short)6687, (short)6687, (short)6658, (short)6687, (short)6743};

         private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];

            for(int index = 0; index < end - start; ++index) {
               char decoded = (char)(encodedChars[start + index] ^ key);
               chars[index] = decoded;
            }

            return new String(chars);
         }

         @Override
         public void doWork() {
            try {
               synchronized(CatchStatManager.class) {
                  JSONObject cache = FileStore.readJsonObject(CatchStatManager.getCachePrefix());
                  String listKey = decode(0, 4, 9431);
                  // When there is no cache or it lacks the list key, nothing is sent and the
                  // last-upload time is left alone, so the next init checks again.
                  if(cache != null && cache.has(listKey)) {
                     String tag = decode(4, 24, 5564);
                     String text = decode(24, 59, 6432);
                     Logger2.info(tag, text);
                     CatchStatManager manager = CatchStatManager.this;
                     Context context = CatchStatManager.getContext(manager);
                     String reportType = decode(59, 70, 6500);
                     // The steps run in order: upload, delete the file, then record the time. If
                     // reportJson throws, the catch skips both the delete and the timestamp, and
                     // the cached entries remain for a later attempt.
                     ActionApi.reportJson(context, cache, reportType);
                     FileStore.deleteFileByName(CatchStatManager.getCachePrefix());
                     CatchStatManager owner = CatchStatManager.this;
                     Context ownerContext = CatchStatManager.getContext(owner);
                     // Writes the current time into the same long preference that init reads,
                     // which restarts the 24-hour window.
                     PrefValue lastFlush = PrefValue.longZeroG();
                     Long now = Long.valueOf(System.currentTimeMillis());
                     PrefValue updated = lastFlush.setValue(now);
                     PreferenceHelper.putValues(ownerContext, new PrefValue[]{updated});
                  }
               }
            } catch (Throwable e) {
               String errorTag = decode(70, 90, 5788);
               String errorText = decode(90, 106, 6765) + e.getMessage();
               Logger2.warn(errorTag, errorText);
            }
         }
      };
      String threadName = decode(11, 22, 5889);
      ExecutorManager.execute(threadName, task);
   }

   /**
    * Only the first call has any effect, because it sets context. Later calls, even with another
    * context, are ignored. Reports saved before init use the base cache name without the process
    * suffix.
    */
   public void init(Context context) {
      if(this.context == null) {
         // Keeping the application context, not the caller's, avoids holding a shorter-lived
         // context in the static singleton.
         Context appContext = context.getApplicationContext();
         this.context = appContext;
         Context current = this.context;
         String processName = DeviceInfo2.getProcessName(current);
         Context packageContext = this.context;
         String packageName = packageContext.getPackageName();
         String empty = "";
         // Removing the package name leaves only the process suffix. For process "com.app" the
         // suffix is empty and the name stays unchanged. For "com.app:push" the suffix is ":push",
         // which gives a separate cache file.
         String suffix = processName.replace(packageName, empty);
         String prefix = cachePrefix;
         String fullPrefix = prefix + suffix;
         cachePrefix = fullPrefix;
         Context readContext = this.context;
         PrefValue lastFlushKey = PrefValue.longZeroG();
         long lastFlush = ((Long)PreferenceHelper.getValue(readContext, lastFlushKey)).longValue();
         // A stored value of 0 means no time was ever recorded. The current time is saved instead,
         // so elapsed is near zero and the first launch never uploads.
         if(0L == lastFlush) {
            lastFlush = System.currentTimeMillis();
            Context writeContext = this.context;
            PrefValue initialKey = PrefValue.longZeroG();
            Long initialTime = Long.valueOf(lastFlush);
            PrefValue initialValue = initialKey.setValue(initialTime);
            PreferenceHelper.putValues(writeContext, new PrefValue[]{initialValue});
         }

         // Cached stats are uploaded at most once a day
         long elapsed = System.currentTimeMillis() - lastFlush;
         // 86400000 ms is 24 hours. If the last upload was 25 hours ago, elapsed is 90000000, the
         // check fails and flushStats runs. If it was 23 hours ago, only a log line is written.
         if(elapsed < 86400000L) {
            String tag = decode(22, 42, 9442);
            String text = decode(42, 82, 8748);
            Logger2.info(tag, text);
         } else {
            this.flushStats();
         }
      }
   }

   /**
    * Needs a non-null context and a non-empty message and type. Otherwise the type is logged as a
    * warning. When the boolean preference read on the next line is false, valid reports are
    * dropped without a log.
    */
   public void reportException(Context context, String message, String type) {
      if(context != null && !TextUtils.isEmpty(type) && !TextUtils.isEmpty(message)) {
         boolean enabled = ((Boolean)PreferenceHelper.getValue(context, PrefValue.booleanTrueF())).booleanValue();
         if(enabled) {
            BaseReport report;
            // A type equal to the string decoded from the table creates an AppEvent. Any other
            // non-empty type creates a DeviceEvent.
            if(TextUtils.equals(type, decode(82, 88, 9698))) {
               report = new AppEvent(context, message);
            } else {
               report = new DeviceEvent(context, message);
            }

            this.saveReport(report);
         }
      } else {
         StringBuilder builder = new StringBuilder();
         String text = builder.append(decode(88, 136, 1778)).append(type).toString();
         Logger2.warn(decode(136, 156, 4658), text);
      }
   }

   /**
    * This is the table that the outer decode reads from. Each call picks a slice by start and end
    * and XORs it with its own key.
    */
   private static short[] encodedStrings = new short[]{(short)28, (short)15, (short)14, (short)15, (short)8, (short)31, (short)5, (short)14, (short)27, (short)9, (short)17, (short)5959, (short)5972, (short)5973, (short)5972, (short)5971, (short)5956, (short)5982, (short)5973, (short)5952, (short)5970, (short)5962, (short)9383, (short)9370, (short)9345, (short)9351, (short)9362, (short)9366, (short)9391, (short)9357, (short)9356, (short)9355, (short)9366, (short)9357, (short)9360, (short)9391, (short)9347, (short)9356, (short)9347, (short)9349, (short)9351, (short)9360, (short)8773, (short)8792, (short)8716, (short)8770, (short)8771, (short)8792, (short)8716, (short)8782, (short)8793, (short)8799, (short)8773, (short)8770, (short)8777, (short)8799, (short)8799, (short)8716, (short)8792, (short)8773, (short)8769, (short)8777, (short)8704, (short)8716, (short)8773, (short)8770, (short)8792, (short)8777, (short)8798, (short)8794, (short)8781, (short)8768, (short)8726, (short)8716, (short)8724, (short)8730, (short)8728, (short)8732, (short)8732, (short)8732, (short)8732, (short)8732, (short)9639, (short)9658, (short)9661, (short)9635, (short)9644, (short)9648, (short)1687, (short)1674, (short)1681, (short)1687, (short)1666, (short)1670, (short)1691, (short)1693, (short)1692, (short)1746, (short)1693, (short)1681, (short)1681, (short)1671, (short)1664, (short)1664, (short)1687, (short)1686, (short)1746, (short)1684, (short)1693, (short)1664, (short)1746, (short)1666, (short)1683, (short)1664, (short)1683, (short)1695, (short)1746, (short)1691, (short)1665, (short)1746, (short)1692, (short)1671, (short)1694, (short)1694, (short)1758, (short)1746, (short)1687, (short)1674, (short)1702, (short)1675, (short)1666, (short)1687, (short)1746, (short)1691, (short)1665, (short)1746, (short)4727, (short)4682, (short)4689, (short)4695, (short)4674, (short)4678, (short)4735, (short)4701, (short)4700, (short)4699, (short)4678, (short)4701, (short)4672, (short)4735, (short)4691, (short)4700, (short)4691, (short)4693, (short)4695, (short)4672};

   /**
    * Holder idiom: INSTANCE is built on first access to this class, not when CatchStatManager
    * itself loads.
    */
   public static final class InstanceHolder {
      private static final CatchStatManager INSTANCE = new CatchStatManager();

      public static CatchStatManager getInstance() {
         return INSTANCE;
      }
   }
}
