/*
 * Runs one connection session on an executor thread: it connects, registers, then forwards every
 * packet it receives to a ReportTask until stopped or until a receive fails. init replaces the
 * initial connection with the one returned by Connector and then calls handshake, which logs in
 * through prepareSession when needed and then registers, retrying on one code. Each failure path
 * calls finish with its own reason code, and finish closes the connection and dispatches a
 * session-end event. start, stop and isRunning share the volatile stopRequested flag and the
 * running flag with the worker thread.
 */
package cn.jiguang.netprobe;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.action.ActionApi;
import cn.jiguang.appinfo.RegisterHelper;
import cn.jiguang.cache4.RequestCache;
import cn.jiguang.device.DataUtils;
import cn.jiguang.device.PackageInfoLookup;
import cn.jiguang.dispatch.CodeException;
import cn.jiguang.dispatch.SessionManager;
import cn.jiguang.helper.ActivityHelper;
import cn.jiguang.helper.TimeHelper;
import cn.jiguang.log.Logger2;
import cn.jiguang.net.BufferedConnection;
import cn.jiguang.net.SslSocketConnection;
import cn.jiguang.net.TcpConnection;
import cn.jiguang.report3.DeviceInfo2;
import cn.jiguang.thread.ExecutorManager;
import cn.jiguang.thread.SafeRunnable;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConnectTask extends SafeRunnable {
   /**
    * Character table for decode: each call reads the slice from start up to end and XORs every
    * entry with the given key.
    */
   private static short[] s = {3248, 3227, 3210, 3209, 3217, 3212, 3221, 3223, 3216, 3225, 3261, 3218, 3223, 3227,
         3216, 3210, 609, 586, 603, 600, 576, 605, 580, 582, 577, 584, 620, 579, 582, 586, 577, 603, 8337, 8345,
         8345, 8337, 8346, 8339, 8396, 8336, 8343, 8346, 8325, 8339, 2091, 2088, 2080, 2094, 2089, 2151, 2081, 2086,
         2094, 2091, 2082, 2083, 1551, 1539, 1538, 1538, 1545, 1551, 1560, 1612, 1546, 1549, 1541, 1536, 1545, 1544,
         1600, 1612, 1545, 1566, 1566, 1583, 1539, 1544, 1545, 1622, 1612, 1258, 1264, 1258, 1209, 1272, 1271, 1277,
         1209, 1274, 1270, 1271, 1271, 1276, 1274, 1261, 1209, 1279, 1272, 1264, 1269, 1276, 1277, 1187, 5446, 5485,
         5500, 5503, 5479, 5498, 5475, 5473, 5478, 5487, 5451, 5476, 5473, 5485, 5478, 5500, 1179, 1176, 1168, 1182,
         1177, 1239, 1170, 1157, 1157, 1176, 1157, 1243, 1157, 1170, 1155, 1157, 1166, 1239, 1179, 1176, 1168, 1182,
         1177, 1239, 1155, 1176, 1176, 1239, 1178, 1174, 1177, 1166, 1239, 1155, 1182, 1178, 1170, 1156, 9591, 9588,
         9596, 9586, 9589, 9551, 9586, 9590, 9598, 9576, 9505, 4354, 4373, 4358, 4393, 4375, 4423, 4422, 8240, 8210,
         8197, 8216, 8222, 8223, 8273, 8284, 8273, 8222, 8223, 8253, 8222, 8214, 8216, 8223, 8247, 8208, 8216, 8221,
         8212, 8213, 8273, 8284, 8273, 8195, 8212, 8194, 8193, 8242, 8222, 8213, 8212, 8267, 7706, 7729, 7712, 7715,
         7739, 7718, 7743, 7741, 7738, 7731, 7703, 7736, 7741, 7729, 7738, 7712, 9221, 9234, 9220, 9268, 9240, 9235,
         9234, 5920, 5943, 5924, 5899, 5941, 5989, 5990, 3453, 3434, 3452, 3404, 3424, 3435, 3434, 3000, 2991, 3004,
         2963, 2989, 3069, 3071, 4422, 4433, 4418, 4461, 4435, 4355, 4355, 3322, 3293, 3295, 3281, 3286, 3224, 3276,
         3287, 3224, 3274, 3277, 3286, 3224, 3281, 3286, 3224, 3323, 3287, 3286, 3286, 3293, 3291, 3276, 3281, 3286,
         3295, 3308, 3280, 3274, 3293, 3289, 3292, 3224, 3221, 3224, 3281, 3292, 3202, 9513, 9474, 9491, 9488, 9480,
         9493, 9484, 9486, 9481, 9472, 9508, 9483, 9486, 9474, 9481, 9491, 9187, 9185, 9206, 9187, 9202, 9185, 9206,
         9139, 9155, 9190, 9184, 9211, 9139, 9168, 9211, 9202, 9213, 9213, 9206, 9215, 9139, 9205, 9202, 9210, 9215,
         9206, 9207, 9139, 9151, 9139, 9185, 9206, 9191, 9190, 9185, 9213, 9206, 9207, 8588, 8615, 8630, 8629, 8621,
         8624, 8617, 8674, 8622, 8619, 8625, 8630, 8615, 8620, 8619, 8620, 8613, 8684, 8684, 8684, 3730, 3749, 3747,
         3749, 3753, 3766, 3749, 3748, 3808, 3746, 3769, 3764, 3749, 3763, 3808, 3821, 3808, 3756, 3749, 3758, 3834,
         6568, 6564, 6644, 6639, 6627, 6590, 508, 430, 441, 447, 426, 508, 442, 445, 437, 432, 441, 440, 508, 427,
         437, 424, 436, 508, 441, 430, 430, 435, 430, 486, 808, 804, 838, 871, 808, 842, 890, 877, 873, 867, 809,
         809, 8573, 8570, 8545, 8495, 8554, 8567, 8556, 8554, 8575, 8571, 8550, 8544, 8545, 6317, 6301, 6282, 6286,
         6276, 6351, 6301, 6282, 6284, 6282, 6278, 6297, 6278, 6273, 6280, 6351, 6285, 6294, 6351, 6296, 6286, 6273,
         6299, 6332, 6299, 6272, 6303, 2892, 2919, 2934, 2933, 2925, 2928, 2921, 2923, 2924, 2917, 2881, 2926, 2923,
         2919, 2924, 2934, 8588, 8622, 8633, 8612, 8610, 8611, 8685, 8672, 8685, 8622, 8609, 8610, 8638, 8616, 8590,
         8610, 8611, 8611, 8616, 8622, 8633, 8612, 8610, 8611, 425, 421, 420, 420, 431, 425, 446, 405, 441, 446, 427,
         446, 431, 3673, 3662, 3677, 3698, 3660, 3612, 3604, 5100, 5115, 5096, 5095, 5115, 5111, 5110, 5110, 5095,
         5100, 5113, 5099, 5107, 9716, 9695, 9678, 9677, 9685, 9672, 9681, 9683, 9684, 9693, 9721, 9686, 9683, 9695,
         9684, 9678, 933, 952, 933, 931, 949, 948, 933, 992, 942, 933, 948, 951, 943, 946, 939, 937, 942, 935, 899,
         940, 937, 933, 942, 948, 992, 933, 952, 931, 933, 944, 948, 937, 943, 942, 992, 1018, 1876, 1919, 1902,
         1901, 1909, 1896, 1905, 1907, 1908, 1917, 1881, 1910, 1907, 1919, 1908, 1902, 4858, 4824, 4815, 4818, 4820,
         4821, 4763, 4758, 4763, 4808, 4815, 4820, 4811, 7615, 7592, 7611, 7604, 7592, 7588, 7589, 7589, 7604, 7615,
         7594, 7608, 7584};
   /**
    * Written by stop on the caller's thread and read by the receive loop and by handshake on the
    * worker thread, so it is volatile.
    */
   public volatile boolean stopRequested;
   /**
    * Set only when connect throws, before finish runs, so that the session-end bundle reports it.
    */
   private boolean failed = false;
   /**
    * Set true by start before submission and cleared as soon as init returns, so it covers only
    * the connect-and-handshake phase and not the receive loop.
    */
   private final AtomicBoolean running = new AtomicBoolean(false);
   private Context context;
   /**
    * Starts as an SSL or plain TCP connection depending on DeviceReporter.checkEnabled, and is
    * replaced in init by the connection that Connector returns.
    */
   private BufferedConnection request;

   // Rebuilds an XOR-masked string from a slice of the table.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for (int index = 0; index < end - start; index++) {
         chars[index] = (char) (s[start + index] ^ key);
      }
      return new String(chars);
   }

   public ConnectTask(Context context) {
      this.context = context;
      request = DeviceReporter.checkEnabled(context) ? new SslSocketConnection(8128, 20) : new TcpConnection(8128, 20);
      // Assigns the inherited name field from the first 16 table entries.
      name = decode(0, 16, 3326);
   }

   /**
    * Hands the buffer's backing array, with the connection and context, to a ReportTask run
    * through ActionApi.runOnIo, so the receive loop does not wait on processing.
    */
   private void dispatch(BufferedConnection connection, ByteBuffer buffer) {
      ActionApi.runOnIo(new ReportTask(connection, context, buffer.array()));
   }

   /**
    * Returns true only when both connect and handshake succeed; the HostProvider-backed Connector
    * picks the endpoint, and this task is passed in so that it can consult it.
    */
   private boolean init(Context context) {
      String tag = decode(16, 32, 559);
      Logger2.verbose(tag, decode(32, 44, 8438));
      DeviceInfo2.getInstance(context);
      HostProvider hostProvider = new HostProvider(context);
      Connector connector = new Connector(hostProvider);
      String message;
      try {
         request = connector.connect(this);
      } catch (Exception exception) {
         if (exception instanceof CodeException) {
            // Only a CodeException carries a code worth logging; any exception still leads to the
            // failure path below.
            Logger2.warnAlert(tag, decode(56, 81, 1644) + ((CodeException) exception).getCode());
         }
         // failed must be set before finish(1), because finish copies it into the dispatched
         // bundle.
         failed = true;
         finish(1);
         message = decode(81, 104, 1177) + exception;
         Logger2.warn(tag, message);
         return false;
      }
      // Two attempts are allowed, so at most one code-108 reply is retried.
      if (handshake(2)) {
         return true;
      }
      message = decode(44, 56, 2119);
      Logger2.warn(tag, message);
      return false;
   }

   // Tries the handshake, retrying on code 108 while attempts remain.
   private boolean handshake(int attempts) {
      if (stopRequested) {
         return false;
      }
      String tag = decode(104, 120, 5384);
      int reason;
      if (attempts <= 0) {
         Logger2.debug(tag, decode(120, 158, 1271));
         reportDefaults();
         reason = 4;
      } else {
         Logger2.verbose(tag, decode(158, 169, 9499) + attempts);
         // prepareSession has already called finish(3) when it fails, so this returns without
         // finishing again.
         if (!prepareSession()) {
            return false;
         }
         RequestCache cache = RequestCache.getInstance();
         BufferedConnection connection = this.request;
         // The key returned here is the one that updateRange uses to attach the registration
         // result to the same cache entry.
         String requestKey = cache.addRangeRequest(connection.host, connection.port, connection.connectionId);
         int code = DeviceReporter.sendRegistration(context, this.request);
         RequestCache.getInstance().updateRange(requestKey, code);
         // A code of 0 means success, a positive code is a refusal, and a negative code falls
         // through to finish(2).
         if (code >= 0) {
            if (code > 0) {
               reportDefaults();
               if (code == 108) {
                  ActionApi.startLocationReport(context);
                  // Location reporting starts before the retry, and the retry runs prepareSession
                  // again.
                  return handshake(attempts - 1);
               }
               reportError(code);
               // A refused registration ends the session like a failed one: the socket is closed
               // and the session end is dispatched.
               finish(2);
               return false;
            }
            // The success event is dispatched with no bundle.
            SessionManager.getInstance().dispatch(context, decode(169, 176, 4470), null);
            return true;
         }
         reason = 2;
      }
      // A single finish covers both the exhausted-attempts case (4) and the negative-code case
      // (2).
      finish(reason);
      return false;
   }

   /**
    * Logs the refusal code and dispatches it in a bundle so that listeners see the code.
    */
   private void reportError(int code) {
      String message = decode(176, 210, 8305) + code;
      Logger2.error(decode(210, 226, 7764), message);
      Bundle bundle = new Bundle();
      bundle.putInt(decode(226, 233, 9335), code);
      SessionManager.getInstance().dispatch(context, decode(233, 240, 5972), bundle);
   }

   /**
    * Calls the login exchange only when TimeHelper says the device is not registered or the stored
    * string is empty; otherwise it returns true without any network call.
    */
   private boolean prepareSession() {
      RegisterHelper.checkRegistration(context);
      if (!TimeHelper.isRegistered(context) || TextUtils.isEmpty(ActivityHelper.getStoredStringWithFallback(context))) {
         RequestCache cache = RequestCache.getInstance();
         BufferedConnection connection = this.request;
         String requestKey = cache.addGroupRequest(connection.host, connection.port, connection.connectionId);
         int code = DeviceReporter.sendLoginInfo(context, this.request);
         RequestCache.getInstance().updateGroup(requestKey, code);
         // A nonzero login code dispatches that code, reports defaults and ends the session with
         // reason 3.
         if (code != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt(decode(240, 247, 3343), code);
            SessionManager.getInstance().dispatch(context, decode(247, 254, 3020), bundle);
            reportDefaults();
            finish(3);
            return false;
         }
         // Login state is reset only after a zero code, before the login-success event.
         RegisterHelper.resetState(context);
         SessionManager.getInstance().dispatch(context, decode(254, 261, 4402), null);
      }
      return true;
   }

   private void reportDefaults() {
      DeviceReporter.reportSwitchDefaults(context);
   }

   @Override
   public void doWork() {
      String message = decode(261, 299, 3256) + Thread.currentThread().getId();
      String tag = decode(299, 315, 9575);
      Logger2.info(tag, message);
      try {
         boolean initialized = init(context);
         // Cleared whether or not init succeeded, so isRunning turns false before the receive loop
         // starts.
         running.set(false);
         if (!initialized) {
            Logger2.debug(tag, decode(315, 353, 9107));
            return;
         }
         // Reads and forwards packets until stopped or the connection fails.
         while (!stopRequested) {
            Logger2.trace(tag, decode(353, 373, 8642));
            ByteBuffer buffer;
            try {
               // A CodeException here breaks the loop, and any other Throwable reaches the outer
               // catch; both end at finish(1).
               buffer = request.receive();
            } catch (CodeException exception) {
               Logger2.errorAlert(tag, decode(400, 424, 476) + exception + decode(424, 436, 776));
               break;
            }
            dispatch(request, buffer);
            Logger2.debug(tag,
                  decode(373, 394, 3776) + buffer.array().length + decode(394, 400, 6532)
                        + PackageInfoLookup.getCachedPackageName(context));
         }
      } catch (Throwable throwable) {
         running.set(false);
         Logger2.errorWithCause(tag, decode(436, 449, 8463), throwable);
      }
      running.set(false);
      if (stopRequested) {
         Logger2.debug(tag, decode(449, 476, 6383));
      }
      // Reached after a normal loop exit, a receive error or a caught Throwable, with reason 1 in
      // each case.
      finish(1);
   }

   /**
    * Reason codes used in this class: 1 for a connect failure or the end of the loop, 2 for a
    * refused or failed registration, 3 for a failed login, and 4 for exhausted attempts. The host,
    * port and id are read from the connection after it has been closed quietly.
    */
   public void finish(int reason) {
      Logger2.debug(decode(476, 492, 2818), decode(492, 516, 8653));
      DataUtils.closeQuietly(this.request);
      Bundle bundle = new Bundle();
      boolean failed = this.failed;
      bundle.putBoolean(decode(516, 529, 458), failed);
      SessionManager.getInstance().dispatch(context, decode(529, 536, 3629), bundle);
      RequestCache cache = RequestCache.getInstance();
      BufferedConnection connection = this.request;
      cache.addFlaggedRequest(connection.host, connection.port, connection.connectionId, reason);
   }

   public void start() {
      // running is set before submission so that isRunning is already true when start returns, and
      // it is reset if execute throws.
      synchronized (this) {
         try {
            running.set(true);
            ExecutorManager.execute(decode(536, 549, 5048), this);
         } catch (Throwable throwable) {
            running.set(false);
            Logger2.warnAlert(decode(549, 565, 9658), decode(565, 601, 960) + throwable);
         }
      }
   }

   public void stop() {
      synchronized (this) {
         Logger2.debug(decode(601, 617, 1818), decode(617, 630, 4795));
         // The flag is set before the connection is closed, so the worker sees the stop when its
         // receive returns or fails.
         stopRequested = true;
         running.set(false);
         DataUtils.closeQuietly(request);
         ExecutorManager.shutdown(decode(630, 643, 7659));
      }
   }

   /**
    * True only from start until init returns, or until stop or a submission failure clears it.
    */
   public boolean isRunning() {
      return running.get();
   }

   /**
    * After init this is the connection from Connector, not the one built in the constructor.
    */
   public BufferedConnection getRequest() {
      return request;
   }
}
