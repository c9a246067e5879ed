/*
 * A singleton that manages the lifecycle of a message banner. showMessage builds an AbstractBanner
 * from a DisplayConfig. It then arms a timeout: message type 40 gets a ten-second CountdownTimer,
 * and other types get a scheduled event 1002. showMessageNow attaches that banner to the tracked
 * top activity through OverlayWindow, and openMessage reports the display. Removal goes through
 * dismissDisplay and clearHandler, which act at once on the main thread and post event 1003 from
 * any other thread. onMessageFinished is the shared end and failure path: it reports, dismisses,
 * then calls notifyShown. The handler, displayQueue, shownMessageIds and timer fields hold state
 * that every entry point shares.
 */
package cn.jpush.android.display;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.activity.ActivityTracker;
import cn.jpush.android.activity.CountdownTimer;
import cn.jpush.android.cache2.PushMessage;
import cn.jpush.android.cache3.MessageCache;
import cn.jpush.android.cache3.PrefsStore;
import cn.jpush.android.cache4.DisplayConfigs;
import cn.jpush.android.cache4.OverlayWindow;
import cn.jpush.android.cache4.ResourceCache;
import cn.jpush.android.cache6.NotiCache;
import cn.jpush.android.cache6.NotificationHelper;
import cn.jpush.android.event.EventDispatcher;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.NotificationReporter;
import cn.jpush.android.message.DisplayConfig;
import cn.jpush.android.timeformat.InAppDispatcher;
import cn.jpush.android.timeformat.PushUtils;
import cn.jpush.android.timeformat.SafeRunnable;
import cn.jpush.android.ui.AbstractBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements AbstractBanner.Listener, so a banner that showMessage accepts calls back into
 * onAction here to end its own display.
 */
public class PushDisplayManager implements AbstractBanner.Listener {
   /**
    * volatile is needed by the double-checked locking in getInstance, so another thread never sees
    * a reference to a half-built instance.
    */
   private static volatile PushDisplayManager instance;

   /**
    * The banner for the current message, or null when there is none. showMessage sets it, and
    * clearHandler nulls it, but only on the main thread. Off the main thread it stays set until
    * event 1003 is handled.
    */
   private AbstractBanner handler;
   /**
    * Created once with the instance. isShowing, clearHandler, onMessageClicked and showMessageNow
    * use it to attach, test and remove the banner's view.
    */
   private OverlayWindow displayQueue = new OverlayWindow();
   /**
    * openMessage adds an id each time a message is displayed, so an id can appear more than once.
    * Only dismissAll empties the list, and hasPendingMessages reads it.
    */
   private List<String> shownMessageIds = new ArrayList<>();
   /**
    * Used only for type-40 messages, by startCountdown. stopTimer cancels it but leaves the
    * reference in place.
    */
   private CountdownTimer timer;

   /**
    * Lazily creates the single instance. The second null check inside the lock stops two threads
    * that both passed the first check from each creating one.
    */
   public static PushDisplayManager getInstance() {
      if (instance == null) {
         synchronized (PushDisplayManager.class) {
            if (instance == null) instance = new PushDisplayManager();
         }
      }
      return instance;
   }

   /**
    * Runs the dispatcher action only when PushUtils reports the app in the background and no
    * banner view is attached. A null context is logged and ignored, and any exception is logged at
    * debug level and swallowed.
    */
   private void notifyShown(Context ctx) {
      try {
         if (ctx == null) {
            Logger.w(decrypt(0, 12, 1332), decrypt(12, 57, 9918) + ctx);
            return;
         }
         if (PushUtils.isBackground(ctx) && !isShowing()) {
            EventDispatcher.getInstance().runAction(ctx, (Bundle) null, decrypt(57, 77, 5603));
         }
      } catch (Throwable t) {
         Logger.d(decrypt(0, 12, 1332), decrypt(77, 111, 7846) + t);
      }
   }

   /**
    * Cancels the countdown first, so a pending timeout cannot later call onMessageFinished for a
    * banner that is already being removed.
    */
   private void dismissDisplay(Context ctx) {
      try {
         stopTimer();
         // If handler is null off the main thread, getData throws here and the catch logs it, so
         // no event 1003 is posted.
         if (Looper.getMainLooper().getThread() == Thread.currentThread()) clearHandler(ctx);
         else EventDispatcher.getInstance().scheduleEvent(ctx, this.handler.getData(), 1003);
      } catch (Throwable t) {
         // The message of any failure is logged as a warning, so dismissDisplay never throws to
         // its callers.
         Logger.w(decrypt(140, 152, 7841), decrypt(111, 140, 8134) + t.getMessage());
      }
   }

   /**
    * Safe to call when no countdown was ever started, because a null timer is skipped.
    */
   private void stopTimer() {
      if (timer != null) {
         Logger.d(decrypt(152, 164, 9130), decrypt(164, 184, 660));
         timer.cancel();
      }
   }

   /**
    * Removes the banner view on the main thread and detaches the listener, so late callbacks no
    * longer reach this manager. It then nulls handler, so isShowing turns false. Off the main
    * thread it only posts event 1003 and leaves handler set. The debug log after the branch runs
    * in both cases.
    */
   private void clearHandler(Context ctx) {
      if (displayQueue != null && this.handler != null) {
         try {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
               displayQueue.dismiss(ctx, this.handler);
               this.handler.setListener(null);
               this.handler = null;
            } else
               EventDispatcher.getInstance().scheduleEvent(ctx, this.handler.getData(), 1003);
            Logger.d(decrypt(184, 196, 9460), decrypt(196, 226, 7078));
         } catch (Throwable t) {
            Logger.w(decrypt(184, 196, 9460), decrypt(226, 255, 3782) + t.getMessage());
         }
      } else Logger.d(decrypt(184, 196, 9460), decrypt(255, 286, 3499));
   }

   /**
    * Public entry used by ShowTask; it only delegates to isActivityResolvable.
    */
   public static boolean isDisplayable(Context ctx, PushMessage message) { return isActivityResolvable(ctx, message); }

   /**
    * Replaces any running countdown, so at most one timeout is pending per manager. Started at t=0
    * with a 10000 ms total and 1000 ms ticks, it reaches onFinish at t=10 s, unless
    * handleDisplayResult or dismissDisplay cancels it first.
    */
   private void startCountdown(final Context ctx, final PushMessage message) {
      Logger.d(decrypt(286, 298, 2704), decrypt(298, 334, 4135));
      stopTimer();

      timer = new CountdownTimer();
      timer.start(
              new CountdownTimer.TimerCallback() {
                 // A string table private to this callback, with its own offsets, separate from
                 // the outer class's table.
                 private final short[] strings = {8187, 8156, 8179, 8130, 8130, 8191, 8147, 8156, 8147, 8149, 8151, 8128,
                         5007, 5014, 5061, 5001, 5002, 4996, 4993, 5061, 4998, 4996, 5001, 5001, 4999, 4996, 4998, 5006,
                         5061, 5009, 5004, 5000, 4992, 5002, 5008, 5009};

                 // Same scheme as the outer decrypt but over this callback's table. The second
                 // argument is an exclusive end index, so decrypt(12, 36, k) yields 24 characters.
                 private String decrypt(int start, int length, int k) {
                    char[] buffer = new char[length - start];
                    for (int i = 0; i < length - start; i++) buffer[i] = (char) (strings[start + i] ^ k);
                    return new String(buffer);
                 }

                 @Override
                 public void onFinish() {
                    Logger.ww(decrypt(0, 12, 8114), decrypt(12, 36, 5093));
                    // The qualified this reaches the outer manager. A countdown that expires is
                    // handled like a failed display: the status goes false, the end events are
                    // reported and the banner is dismissed.
                    PushDisplayManager.this.onMessageFinished(ctx, message);
                 }
              },
              10000L,
              1000L);
   }

   /**
    * Only reports; it displays nothing. showMessageNow calls it when NotiCache.cancelIfMatch
    * succeeds.
    */
   private void launchInApp(Context ctx, PushMessage message) {
      try {
         Logger.d(decrypt(334, 346, 4250), decrypt(346, 373, 8406) + message.msgId);
         // Type-40 messages go to the in-app reporter with code 1602, and every other type goes to
         // reportEvent with 2000 and 4. dispatchMessageIds uses the same 1602 code.
         if (40 == message.msgType)
            NotificationReporter.reportInAppEvent(message.msgId, 1602L, ctx);
         else NotificationReporter.reportEvent(ctx, message.msgId, 2000L, 4);
      } catch (Throwable t) {
         Logger.d(decrypt(334, 346, 4250), decrypt(373, 404, 8983) + t);
      }
   }

   /**
    * Runs after displayQueue.show has succeeded. It sends the action intent, reports, binds data,
    * reports the display, records the id, broadcasts status true and saves the retry time. An
    * exception at any step skips all later steps, so the id may then go unrecorded and no status
    * is sent.
    */
   private void openMessage(Context ctx, PushMessage message) {
      try {
         Logger.d(decrypt(404, 416, 2783), decrypt(416, 441, 7330) + message.msgId);
         NotificationHelper.sendActionIntent(ctx, decrypt(441, 480, 9681), message, (Intent) null);
         reportDisplayEvent(ctx, message);

         if (40 != message.msgType) {
            // Uses the same handler object that showMessageNow just passed to displayQueue.show.
            this.handler.bindData();
            // Only type 30 also sends event 1005 carrying the message; type 40 skips both this and
            // bindData.
            if (30 == message.msgType)
               EventDispatcher.getInstance().sendMessage(ctx, message, 1005);
         }

         // Reports the display: code 1600 for type 40, otherwise 3000. The method itself schedules
         // nothing.
         scheduleDismiss(ctx, message);
         shownMessageIds.add(message.msgId);
         sendDisplayStatus(ctx, true);

         // The int retryLimit is widened to long before DisplayConfigs stores it.
         DisplayConfigs.saveRetryTime(ctx, (long) message.retryLimit);
      } catch (Throwable t) {
         Logger.d(decrypt(404, 416, 2783), decrypt(480, 511, 88) + t);
      }
   }

   /**
    * Chooses the reporter by type: 1600 through reportInAppEvent for type 40, otherwise
    * reportEvent with 3000 and 4. A type-30 message, for example, is reported as 3000.
    */
   private void scheduleDismiss(Context ctx, PushMessage msg) {
      int type = msg.msgType;
      String id = msg.msgId;
      if (40 == type)
         NotificationReporter.reportInAppEvent(id, 1600L, ctx);
      else NotificationReporter.reportEvent(ctx, id, 3000L, 4);
   }

   /**
    * The end-path counterpart of scheduleDismiss, with 1604 for type 40 and 3012 otherwise.
    * onMessageFinished and onMessageFailed call it.
    */
   private void scheduleDismissLong(Context ctx, PushMessage msg) {
      int type = msg.msgType;
      String id = msg.msgId;
      if (40 == type)
         NotificationReporter.reportInAppEvent(id, 1604L, ctx);
      else NotificationReporter.reportEvent(ctx, id, 3012L, 4);
   }

   /**
    * Acts only for messages whose sourceType is 104. Such a message is serialized with toJson into
    * a one-entry Bundle and passed to runAction; every other source type returns silently.
    */
   private void reportDisplayEvent(Context ctx, PushMessage message) {
      try {
         if (ctx == null || message == null) {
            Logger.w(decrypt(511, 523, 1503), decrypt(611, 651, 1785) + ctx);
            return;
         }
         // Messages with any other sourceType, such as 103, skip the whole block, and nothing is
         // dispatched.
         if (message.sourceType == 104) {
            Logger.d(decrypt(511, 523, 1503), decrypt(523, 562, 1662) + message.sourceType
                    + decrypt(562, 577, 4247) + PushUtils.getProcessName(ctx));

            Bundle bundle = new Bundle();
            bundle.putString(decrypt(577, 584, 9635), message.toJson());
            EventDispatcher.getInstance().runAction(ctx, bundle, decrypt(584, 611, 4655));
         }
      } catch (Throwable t) {
         Logger.d(decrypt(511, 523, 1503), decrypt(651, 692, 7208) + t);
      }
   }

   /**
    * A message counts as displayable when ResourceCache returns a non-null result. A null context
    * or message is logged as a warning and yields false.
    */
   private static boolean isActivityResolvable(Context context, PushMessage message) {
      if (context != null && message != null) {
         // Type 40 resolves through resolveResource, and every other type through
         // resolveMessageResources.
         Object result = (40 == message.msgType)
                 ? ResourceCache.resolveResource(context, message)
                 : ResourceCache.resolveMessageResources(context, message);

         if (result == null) {
            Logger.ww(decrypt(692, 704, 3333), decrypt(704, 730, 251));
            return false;
         }
         return true;
      }
      Logger.w(decrypt(692, 704, 3333), decrypt(730, 763, 2648));
      return false;
   }

   /**
    * This overload, which takes no token, is empty; only the three-argument onAction ends a
    * display.
    */
   @Override
   public void onAction(Context ctx, View view) {}

   /**
    * Cancels any delayed event 1005, stores the current time in PrefsStore, then dismisses.
    * notifyShown comes last so that, on the main thread, clearHandler has already nulled handler
    * and isShowing is false when notifyShown checks it.
    */
   @Override
   public void onAction(Context ctx, View view, Object token) {
      Logger.dd(decrypt(763, 775, 1962), decrypt(775, 795, 4971));

      EventDispatcher.getInstance().cancelDelayed(1005);
      PrefsStore.writeLong(ctx, System.currentTimeMillis());
      dismissDisplay(ctx);
      notifyShown(ctx);
   }

   /**
    * Prepares but does not attach the banner; showMessageNow attaches it later. While a banner is
    * showing, the new message is only logged, and onMessageFinished is not called for it. A
    * missing config, a banner that is not auto-dismissing, or any exception sends the message
    * through onMessageFinished.
    */
   public void showMessage(final Context ctx, final PushMessage message) {
      Logger.dd(decrypt(795, 807, 3942), decrypt(807, 833, 8992));

      if (ctx != null && message != null) {
         try {
            // Configs are initialized before the isShowing check, so this runs even for a message
            // that is then dropped.
            DisplayConfigs.initConfigs(ctx, message, message.msgType);
            if (isShowing()) Logger.d(decrypt(795, 807, 3942), decrypt(833, 869, 8772));
            else {
               DisplayConfig config = DisplayConfigs.getConfigForOrientation(ctx, message.msgType);
               if (config == null) {
                  onMessageFinished(ctx, message);
                  Logger.w(decrypt(795, 807, 3942), decrypt(869, 919, 1242));
                  return;
               }
               // handler is set before the isAutoDismiss check. A rejected banner therefore stays
               // in the field until the dismissDisplay inside onMessageFinished clears it.
               this.handler = AbstractBanner.create(ctx, config, message, message.msgType);
               if (this.handler.isAutoDismiss()) {
                  // Only accepted banners get this manager as listener, so only they can reach
                  // onAction.
                  this.handler.setListener(this);

                  // Type 40 relies on the local ten-second countdown, while other types wait for
                  // event 1002 through EventDispatcher.
                  if (40 != message.msgType) {
                     Logger.dd(decrypt(795, 807, 3942), decrypt(919, 945, 563));
                     EventDispatcher.getInstance().scheduleEvent(ctx, message, 1002);
                  } else {
                     Logger.dd(decrypt(795, 807, 3942), decrypt(945, 971, 4430));
                     startCountdown(ctx, message);
                  }

                  Logger.dd(decrypt(795, 807, 3942), decrypt(971, 999, 8061));
                  return;
               }
               onMessageFinished(ctx, message);
               Logger.ww(decrypt(795, 807, 3942), decrypt(999, 1026, 5034));
            }
         } catch (Throwable t) {
            onMessageFinished(ctx, message);
            Logger.w(decrypt(795, 807, 3942), decrypt(1026, 1053, 1122) + t.getMessage());
         }
      } else Logger.w(decrypt(795, 807, 3942), decrypt(1053, 1106, 7376) + ctx);
   }

   /**
    * Stops the countdown first, so the ten-second timeout cannot also finish a message that
    * already has a result. On success, event 1002 is scheduled. With a null message,
    * onMessageFinished's first log line throws and its catch logs that, so none of its steps run.
    */
   public void handleDisplayResult(Context ctx, PushMessage message, boolean success) {
      stopTimer();
      if (ctx == null || message == null || !success) {
         onMessageFinished(ctx, message);
         Logger.w(decrypt(1106, 1118, 7822), decrypt(1160, 1185, 960));
         Logger.d(decrypt(1106, 1118, 7822), decrypt(1185, 1212, 1739) + ctx
                 + decrypt(1212, 1225, 5362) + success + decrypt(1225, 1235, 9525) + message);
      } else {
         Logger.dd(decrypt(1106, 1118, 7822), decrypt(1118, 1160, 282));
         EventDispatcher.getInstance().scheduleEvent(ctx, message, 1002);
      }
   }

   /**
    * Dismisses only when displayQueue is showing the given id and the current handler's view is
    * up; any other id leaves the banner in place.
    */
   public void onMessageClicked(Context ctx, String id) {
      if (ctx != null && this.displayQueue != null && this.handler != null)
         if (this.displayQueue.isShowingFor(id) && this.displayQueue.isViewShowing(this.handler)) {
            String msg = decrypt(1235, 1299, 7888) + id;
            Logger.d(decrypt(1299, 1311, 8474), msg);
            dismissDisplay(ctx);
         }
   }

   /**
    * Passes the flag to runAction in a Bundle. openMessage sends true and onMessageFinished sends
    * false.
    */
   public void sendDisplayStatus(Context ctx, boolean isShowing) {
      Bundle bundle = new Bundle();
      bundle.putBoolean(decrypt(1311, 1317, 7736), isShowing);
      EventDispatcher.getInstance().runAction(ctx, bundle, decrypt(1317, 1339, 4579));
   }

   /**
    * Resets display state. Clearing shownMessageIds makes hasPendingMessages return false, and -1
    * is stored in PrefsStore in place of the current-time stamps written elsewhere.
    */
   public void dismissAll(Context ctx, boolean clearQueue, String processName) {
      String logMsg =
              decrypt(1339, 1376, 7256)
                      + clearQueue
                      + decrypt(1376, 1393, 7125)
                      + processName;
      Logger.d(decrypt(1393, 1405, 8295), logMsg);
      shownMessageIds.clear();

      PrefsStore.writeLong(ctx, -1L);
      // Clears the banner on the main thread and cancels event 1005 before the dispatcher action
      // runs.
      onCloseEvent(ctx);

      Bundle bundle = new Bundle();
      // The process name is added to the bundle only when it is non-empty, so the action may
      // receive an empty bundle.
      if (!TextUtils.isEmpty(processName))
         bundle.putString(decrypt(1405, 1412, 765), processName);

      EventDispatcher.getInstance().runAction(ctx, bundle, decrypt(1412, 1423, 5273));

      // A second action, with a null bundle, is dispatched only when clearQueue is true.
      if (clearQueue) {
         Logger.d(decrypt(1393, 1405, 8295), decrypt(1423, 1468, 2008));
         EventDispatcher.getInstance().runAction(ctx, (Bundle) null, decrypt(1468, 1488, 3515));
      }
   }

   /**
    * Attaches the prepared banner. A null context or message, a missing top activity, a failed
    * show or any exception ends in onMessageFinished. When the app is not in the background it
    * returns without finishing, so handler stays prepared.
    */
   public void showMessageNow(Context ctx, PushMessage message) {
      try {
         if (ctx == null || message == null) {
            Logger.w(decrypt(1488, 1500, 9493), decrypt(1654, 1704, 4760) + ctx);
            onMessageFinished(ctx, message);
            return;
         }
         if (!PushUtils.isBackground(ctx)) {
            Logger.ww(decrypt(1488, 1500, 9493), decrypt(1500, 1538, 4195));
            return;
         }
         // If NotiCache cancels a matching entry, the message is only reported through launchInApp
         // and no banner is attached.
         if (NotiCache.cancelIfMatch(ctx, message.msgId, "")) {
            Logger.dd(decrypt(1488, 1500, 9493), decrypt(1538, 1583, 7412));
            launchInApp(ctx, message);
            return;
         }
         Activity activity = ActivityTracker.getTopActivity(ctx);
         // show receives this.handler as showMessage left it. The null check on activity runs
         // first, so show is never called without an activity.
         if (activity == null || !this.displayQueue.show(activity, this.handler)) {
            Logger.ww(decrypt(1488, 1500, 9493), decrypt(1619, 1654, 1648));
            onMessageFinished(ctx, message);
            return;
         }
         Logger.dd(decrypt(1488, 1500, 9493), decrypt(1583, 1619, 7833));
         // openMessage runs only after the view is attached, because bindData and the display
         // reports assume a visible banner.
         openMessage(ctx, message);
      } catch (Throwable t) {
         onMessageFinished(ctx, message);
         Logger.ww(decrypt(1488, 1500, 9493), decrypt(1704, 1728, 7428) + t.getMessage());
      }
   }

   /**
    * Handles several message ids passed in one string. Each id is either reported as removed from
    * MessageCache or, when nothing was removed, sent as an action intent. A null context or an
    * empty string is only logged.
    */
   public void dispatchMessageIds(Context ctx, String ids) {
      if (ctx != null && !TextUtils.isEmpty(ids)) {
         // Empty pieces, such as the one between two adjacent separators, are skipped below;
         // String.split also drops trailing empty pieces.
         String[] sp = ids.split(decrypt(1728, 1729, 9967));
         for (String msgId : sp) {
            if (!TextUtils.isEmpty(msgId)) {
               // Looked up before removeByKey, because removal drops the entry that decides which
               // reporter is used.
               PushMessage cached = MessageCache.getInstance().findByKey(msgId);
               if (MessageCache.getInstance().removeByKey(msgId)) {
                  // Each removed id is reported under its own id.
                  if (cached == null || 40 == cached.msgType)
                     NotificationReporter.reportInAppEvent(msgId, 1602L, ctx);
                  else NotificationReporter.reportEvent(ctx, msgId, 4005L, 4);
               } else {
                  // When nothing was removed, a bare PushMessage is built that carries only the
                  // id, and no other fields are set.
                  PushMessage m = new PushMessage();
                  m.msgId = msgId;
                  NotificationHelper.sendActionIntent(ctx, decrypt(1729, 1780, 5355), m, (Intent) null);
               }
            }
         }
      } else Logger.w(decrypt(1837, 1849, 5507), decrypt(1780, 1837, 9953) + ids);
   }

   /**
    * True once any message has passed through openMessage since the last dismissAll.
    */
   public boolean hasPendingMessages() {
      Logger.d(decrypt(1871, 1883, 2081), decrypt(1849, 1871, 8752) + (shownMessageIds.size() > 0));
      return shownMessageIds.size() > 0;
   }

   /**
    * Acts only when a banner is showing and its message id equals the given one; TextUtils.equals
    * treats two nulls as equal. Dismissal is immediate on the main thread and goes through event
    * 1003 elsewhere, so this works from any thread.
    */
   public void closeCurrentIfMatch(Context ctx, PushMessage message) {
      // Null inputs return before any state is read.
      if (ctx == null || message == null) return;

      String targetId = message.msgId;
      if (!isShowing() || this.handler == null) return;

      PushMessage current = this.handler.getData();
      // A banner without attached data cannot be matched, so it is left showing.
      if (current == null) return;

      Logger.d(decrypt(1931, 1943, 6066), decrypt(1883, 1922, 6096) + targetId + decrypt(1922, 1931, 3671) + current.msgId);

      if (TextUtils.equals(targetId, current.msgId)) {
         // What event 1003 did, done now: drop a pending 1002, clear the banner, drop its 1005.
         EventDispatcher.getInstance().cancelDelayed(1002);
         onCloseEvent(ctx);
         // onCloseEvent runs first, so on the main thread handler is already null and isShowing is
         // false when notifyShown checks.
         notifyShown(ctx);
         PrefsStore.writeLong(ctx, System.currentTimeMillis());
      }
   }

   /**
    * Asks displayQueue whether the current handler's view is attached. clearHandler nulls handler
    * only on the main thread, so off-thread dismissals stay visible here until event 1003 is
    * handled.
    */
   public boolean isShowing() {
      return displayQueue != null && displayQueue.hasView(handler);
   }

   /**
    * Forwards a non-null message to InAppDispatcher, then ends the display like onAction, but
    * without cancelling event 1005.
    */
   public void onReceiveMessage(Context ctx, PushMessage message) {
      Logger.dd(decrypt(1943, 1955, 1122), decrypt(1955, 1973, 6597));

      if (message != null) InAppDispatcher.getInstance().dispatch(ctx, message);
      PrefsStore.writeLong(ctx, System.currentTimeMillis());
      dismissDisplay(ctx);
      notifyShown(ctx);
   }

   /**
    * A null context skips clearing the banner, but event 1005 is still cancelled.
    */
   public void onCloseEvent(Context ctx) {
      if (ctx != null) clearHandler(ctx);
      EventDispatcher.getInstance().cancelDelayed(1005);
   }

   /**
    * Reports and notifies only. Unlike onMessageFinished, it neither dismisses the banner nor
    * sends status false. A null message throws in the first log line, and the catch logs it.
    */
   public void onMessageFailed(Context ctx, PushMessage message) {
      try {
         Logger.d(decrypt(1973, 1985, 9610), decrypt(1985, 2012, 7290) + message.msgId);
         reportDisplayEvent(ctx, message);
         scheduleDismissLong(ctx, message);
         notifyShown(ctx);
      } catch (Throwable t) {
         Logger.d(decrypt(1973, 1985, 9610), decrypt(2012, 2043, 3455) + t);
      }
   }

   /**
    * The shared end path. It broadcasts status false, reports, and dismisses before the end
    * report. notifyShown runs last so that, on the main thread, the banner is gone when it checks
    * isShowing.
    */
   public void onMessageFinished(Context ctx, PushMessage message) {
      try {
         Logger.d(decrypt(2043, 2055, 5173), decrypt(2055, 2079, 7203) + message.msgId);
         sendDisplayStatus(ctx, false);
         reportDisplayEvent(ctx, message);
         dismissDisplay(ctx);
         scheduleDismissLong(ctx, message);
         notifyShown(ctx);
      } catch (Throwable t) {
         Logger.d(decrypt(2043, 2055, 5173), decrypt(2079, 2107, 9425) + t);
      }
   }

   /**
    * Pauses the current banner and sends event 1005 with the given message. With no handler it
    * does nothing.
    */
   public void cancelCurrent(Context ctx, PushMessage message) {
      try {
         if (this.handler != null) {
            this.handler.onPause();
            EventDispatcher.getInstance().sendMessage(ctx, message, 1005);
         }
      } catch (Throwable t) {
         Logger.d(decrypt(2138, 2150, 1606), decrypt(2107, 2138, 4186) + t);
      }
   }

   // XOR-decodes the slice [start, length) of the string table with key k.
   private static String decrypt(int start, int length, int k) {
      // The buffer length is end minus start, so decrypt(0, 12, k) builds 12 characters from table
      // entries 0 to 11.
      char[] buffer = new char[length - start];
      for (int i = 0; i < length - start; i++) buffer[i] = (char) (strings[start + i] ^ k);
      return new String(buffer);
   }

   /**
    * The calls above read this table by fixed start and end offsets, each with its own key.
    * Inserting or removing entries shifts every later slice and breaks each call that reads one.
    */
   private static short[] strings = new short[] {1405, 1370, 1397, 1348, 1348, 1401, 1365, 1370, 1365, 1363, 1361, 1350, 9946, 9947,
           9951, 9938, 9968, 9947, 9926, 9930, 9981, 9951, 9949, 9942, 9947, 9971, 9947, 9933, 9933, 9951, 9945, 9947,
           9886, 9934, 9951, 9932, 9951, 9939, 9886, 9943, 9933, 9886, 9936, 9931, 9938, 9938, 9874, 9886, 9949, 9937,
           9936, 9930, 9947, 9926, 9930, 9860, 9886, 5515, 5506, 5517, 5511, 5519, 5510, 5564, 5504, 5506, 5504, 5515,
           5510, 5564, 5518, 5510, 5520, 5520, 5506, 5508, 5510, 7886, 7879, 7880, 7874, 7882, 7875, 7912, 7875, 7902,
           7890, 7909, 7879, 7877, 7886, 7875, 7915, 7875, 7893, 7893, 7879, 7873, 7875, 7814, 7814, 7890, 7886, 7892,
           7881, 7889, 7879, 7876, 7882, 7875, 7835, 8104, 8105, 8114, 8111, 8096, 8127, 8166, 8111, 8104, 8103, 8118,
           8118, 8166, 8098, 8111, 8117, 8107, 8111, 8117, 8117, 8166, 8096, 8103, 8111, 8106, 8099, 8098, 8170, 8166,
           7912, 7887, 7904, 7889, 7889, 7916, 7872, 7887, 7872, 7878, 7876, 7891, 9187, 9156, 9195, 9178, 9178, 9191,
           9163, 9156, 9163, 9165, 9167, 9176, 759, 757, 762, 759, 753, 760, 692, 766, 743, 692, 760, 763, 757, 752,
           692, 736, 765, 761, 753, 742, 9405, 9370, 9397, 9348, 9348, 9401, 9365, 9370, 9365, 9363, 9361, 9350, 7112,
           7113, 7122, 7119, 7104, 7135, 7046, 7119, 7112, 7111, 7126, 7126, 7046, 7124, 7107, 7114, 7107, 7111, 7125,
           7107, 7046, 7109, 7113, 7115, 7126, 7114, 7107, 7122, 7107, 7106, 3752, 3753, 3762, 3759, 3744, 3775, 3814,
           3759, 3752, 3751, 3766, 3766, 3814, 3764, 3747, 3754, 3747, 3751, 3765, 3747, 3814, 3744, 3751, 3759, 3754,
           3747, 3746, 3818, 3814, 3525, 3524, 3551, 3522, 3533, 3538, 3467, 3522, 3525, 3530, 3547, 3547, 3467, 3535,
           3534, 3544, 3551, 3545, 3524, 3538, 3467, 3548, 3526, 3467, 3522, 3544, 3467, 3525, 3550, 3527, 3527, 2777,
           2814, 2769, 2784, 2784, 2781, 2801, 2814, 2801, 2807, 2805, 2786, 4180, 4179, 4166, 4181, 4179, 4103, 4175,
           4114, 4103, 4171, 4168, 4166, 4163, 4103, 4179, 4174, 4170, 4162, 4168, 4178, 4179, 4103, 4179, 4174, 4170,
           4162, 4181, 4103, 4171, 4174, 4180, 4179, 4162, 4169, 4162, 4181, 4307, 4340, 4315, 4330, 4330, 4311, 4347,
           4340, 4347, 4349, 4351, 4328, 8382, 8375, 8376, 8370, 8378, 8371, 8341, 8375, 8376, 8373, 8371, 8378, 8347,
           8371, 8357, 8357, 8375, 8369, 8371, 8438, 8438, 8379, 8357, 8369, 8351, 8370, 8427, 9087, 9078, 9081, 9075,
           9083, 9074, 9044, 9078, 9081, 9076, 9074, 9083, 9050, 9074, 9060, 9060, 9078, 9072, 9074, 9015, 9015, 9059,
           9087, 9061, 9080, 9056, 9078, 9077, 9083, 9074, 9002, 2710, 2737, 2718, 2735, 2735, 2706, 2750, 2737, 2750,
           2744, 2746, 2733, 7370, 7363, 7372, 7366, 7374, 7367, 7409, 7370, 7373, 7381, 7409, 7383, 7361, 7361, 7367,
           7377, 7377, 7298, 7298, 7375, 7377, 7365, 7403, 7366, 7327, 9650, 9663, 9727, 9659, 9633, 9636, 9634, 9657,
           9727, 9648, 9663, 9653, 9635, 9662, 9656, 9653, 9727, 9656, 9663, 9637, 9652, 9663, 9637, 9727, 9624, 9631,
           9614, 9616, 9601, 9601, 9614, 9628, 9602, 9622, 9614, 9602, 9625, 9630, 9606, 48, 57, 54, 60, 52, 61, 27,
           57, 54, 59, 61, 52, 21, 61, 43, 43, 57, 63, 61, 120, 120, 44, 48, 42, 55, 47, 57, 58, 52, 61, 101, 1430,
           1457, 1438, 1455, 1455, 1426, 1470, 1457, 1470, 1464, 1466, 1453, 1549, 1546, 1567, 1548, 1546, 1630, 1550,
           1548, 1553, 1565, 1563, 1549, 1549, 1630, 1552, 1553, 1546, 1559, 1560, 1543, 1630, 1555, 1563, 1549, 1549,
           1567, 1561, 1563, 1618, 1630, 1555, 1549, 1561, 1578, 1543, 1550, 1563, 1604, 1630, 4283, 4279, 4327, 4325,
           4344, 4340, 4338, 4324, 4324, 4313, 4342, 4346, 4338, 4269, 4279, 9664, 9676, 9677, 9687, 9670, 9677, 9687,
           4679, 4686, 4673, 4683, 4675, 4682, 4720, 4673, 4672, 4699, 4678, 4681, 4694, 4720, 4678, 4673, 4686, 4703,
           4703, 4720, 4674, 4682, 4700, 4700, 4686, 4680, 4682, 1690, 1681, 1692, 1690, 1682, 1712, 1674, 1719, 1692,
           1692, 1693, 1706, 1692, 1692, 1693, 1709, 1686, 1719, 1686, 1677, 1680, 1695, 1680, 1690, 1688, 1677, 1680,
           1686, 1687, 1753, 1753, 1690, 1686, 1687, 1677, 1692, 1665, 1677, 1731, 1753, 7243, 7232, 7245, 7243, 7235,
           7265, 7259, 7270, 7245, 7245, 7244, 7291, 7245, 7245, 7244, 7292, 7239, 7270, 7239, 7260, 7233, 7246, 7233,
           7243, 7241, 7260, 7233, 7239, 7238, 7176, 7176, 7260, 7232, 7258, 7239, 7263, 7241, 7242, 7236, 7245, 7189,
           3404, 3435, 3396, 3445, 3445, 3400, 3428, 3435, 3428, 3426, 3424, 3447, 149, 148, 143, 146, 157, 130, 219,
           146, 149, 154, 139, 139, 219, 143, 139, 151, 219, 159, 151, 219, 157, 154, 146, 151, 158, 159, 2614, 2615,
           2604, 2609, 2622, 2593, 2680, 2609, 2614, 2617, 2600, 2600, 2680, 2608, 2617, 2614, 2620, 2612, 2621, 2680,
           2600, 2617, 2602, 2617, 2613, 2680, 2609, 2603, 2680, 2614, 2605, 2612, 2612, 2019, 1988, 2027, 2010, 2010,
           2023, 1995, 1988, 1995, 1997, 1999, 2008, 4869, 4868, 4895, 4866, 4877, 4882, 4939, 4866, 4869, 4874, 4891,
           4891, 4939, 4879, 4866, 4888, 4870, 4866, 4888, 4888, 3887, 3848, 3879, 3862, 3862, 3883, 3847, 3848, 3847,
           3841, 3843, 3860, 9038, 9039, 9044, 9033, 9030, 9049, 8960, 9033, 9038, 9025, 9040, 9040, 8960, 9033, 9038,
           9030, 9036, 9025, 9044, 9029, 8960, 9043, 9044, 9025, 9042, 9044, 8746, 8747, 8752, 8749, 8738, 8765, 8804,
           8749, 8746, 8741, 8756, 8756, 8804, 8749, 8759, 8804, 8759, 8748, 8747, 8755, 8749, 8746, 8739, 8804, 8746,
           8747, 8755, 8808, 8804, 8758, 8737, 8752, 8753, 8758, 8746, 8804, 1204, 1205, 1198, 1203, 1212, 1187, 1274,
           1203, 1204, 1211, 1194, 1194, 1274, 1203, 1204, 1212, 1206, 1211, 1198, 1215, 1274, 1212, 1211, 1203, 1206,
           1215, 1214, 1270, 1274, 1206, 1211, 1187, 1205, 1199, 1198, 1274, 1209, 1205, 1204, 1212, 1203, 1213, 1274,
           1203, 1193, 1274, 1204, 1199, 1206, 1206, 602, 605, 594, 579, 579, 531, 576, 583, 594, 577, 583, 531, 583,
           604, 531, 576, 603, 604, 580, 531, 605, 594, 583, 602, 581, 598, 4391, 4384, 4399, 4414, 4414, 4462, 4413,
           4410, 4399, 4412, 4410, 4462, 4410, 4385, 4462, 4413, 4390, 4385, 4409, 4462, 4388, 4413, 4462, 4409, 4395,
           4396, 7955, 7954, 7945, 7956, 7963, 7940, 8029, 7956, 7955, 7964, 7949, 7949, 8029, 7956, 7955, 7963, 7953,
           7964, 7945, 7960, 8029, 7950, 7944, 7966, 7966, 7960, 7960, 7961, 5060, 5061, 5086, 5059, 5068, 5075, 5002,
           5059, 5060, 5067, 5082, 5082, 5002, 5059, 5060, 5068, 5062, 5067, 5086, 5071, 5002, 5068, 5067, 5059, 5062,
           5071, 5070, 1035, 1036, 1028, 1038, 1027, 1046, 1031, 1068, 1037, 1046, 1035, 1028, 1051, 1067, 1036, 1059,
           1042, 1042, 1090, 1028, 1027, 1035, 1038, 1031, 1030, 1102, 1090, 7358, 7359, 7332, 7353, 7350, 7337, 7408,
           7353, 7358, 7345, 7328, 7328, 7408, 7353, 7358, 7350, 7356, 7345, 7332, 7349, 7408, 7350, 7345, 7353, 7356,
           7349, 7348, 7420, 7408, 7328, 7345, 7330, 7345, 7357, 7408, 7353, 7331, 7408, 7358, 7333, 7356, 7356, 7420,
           7408, 7347, 7359, 7358, 7332, 7349, 7336, 7332, 7402, 7408, 7879, 7904, 7887, 7934, 7934, 7875, 7919, 7904,
           7919, 7913, 7915, 7932, 372, 373, 366, 371, 380, 355, 314, 371, 372, 379, 362, 362, 314, 366, 362, 374, 314,
           374, 373, 379, 382, 314, 361, 367, 377, 377, 383, 361, 361, 314, 365, 371, 374, 374, 314, 382, 371, 361,
           362, 374, 379, 355, 942, 943, 948, 937, 934, 953, 992, 937, 942, 929, 944, 944, 992, 992, 940, 943, 929,
           932, 992, 934, 929, 937, 940, 933, 932, 1700, 1701, 1671, 1700, 1706, 1711, 1677, 1706, 1698, 1703, 1771,
           1720, 1727, 1706, 1727, 1710, 1767, 1771, 1704, 1700, 1701, 1727, 1710, 1715, 1727, 1777, 1771, 5342, 5330,
           5275, 5249, 5281, 5255, 5265, 5265, 5271, 5249, 5249, 5320, 5330, 9497, 9493, 9552, 9563, 9537, 9564, 9537,
           9548, 9487, 9493, 7819, 7871, 7870, 7825, 7859, 7844, 7865, 7846, 7865, 7844, 7849, 7828, 7861, 7843, 7844,
           7842, 7871, 7849, 7821, 7920, 7860, 7865, 7843, 7869, 7865, 7843, 7843, 7920, 7843, 7864, 7871, 7847, 7865,
           7870, 7863, 7920, 7870, 7871, 7844, 7865, 7862, 7849, 7920, 7865, 7870, 7857, 7840, 7840, 7932, 7920, 7857,
           7859, 7844, 7865, 7846, 7865, 7844, 7849, 7838, 7857, 7869, 7861, 7914, 7920, 8531, 8564, 8539, 8554, 8554,
           8535, 8571, 8564, 8571, 8573, 8575, 8552, 7754, 7773, 7755, 7757, 7764, 7756, 4496, 4506, 4493, 4480, 4540,
           4501, 4490, 4486, 4500, 4540, 4496, 4491, 4492, 4500, 4540, 4496, 4502, 4480, 4480, 4486, 4496, 4496, 7223,
           7222, 7198, 7223, 7210, 7229, 7231, 7210, 7223, 7213, 7222, 7228, 7179, 7212, 7225, 7212, 7229, 7195, 7216,
           7225, 7222, 7231, 7229, 7288, 7217, 7211, 7198, 7223, 7210, 7229, 7231, 7210, 7223, 7213, 7222, 7228, 7269,
           7157, 7094, 7072, 7079, 7079, 7088, 7099, 7073, 7060, 7094, 7073, 7100, 7075, 7100, 7073, 7084, 7144, 8238,
           8201, 8230, 8215, 8215, 8234, 8198, 8201, 8198, 8192, 8194, 8213, 649, 668, 655, 666, 664, 655, 649, 5354,
           5344, 5367, 5370, 5318, 5357, 5368, 5355, 5374, 5372, 5357, 1979, 1968, 1977, 1974, 1983, 1981, 2040, 1964,
           1975, 2040, 1982, 1975, 1962, 1981, 1983, 1962, 1975, 1965, 1974, 1980, 2036, 2040, 1980, 1981, 1977, 1972,
           2040, 1979, 1977, 1979, 1968, 1981, 2040, 1974, 1975, 1964, 1969, 1982, 1953, 2040, 1969, 1974, 1977, 1960,
           1960, 3539, 3546, 3541, 3551, 3543, 3550, 3556, 3544, 3546, 3544, 3539, 3550, 3556, 3542, 3550, 3528, 3528,
           3546, 3548, 3550, 9564, 9595, 9556, 9573, 9573, 9560, 9588, 9595, 9588, 9586, 9584, 9575, 4109, 4108, 4119,
           4106, 4101, 4122, 4163, 4106, 4109, 4098, 4115, 4115, 4163, 4109, 4108, 4119, 4163, 4103, 4106, 4112, 4115,
           4111, 4098, 4122, 4163, 4106, 4109, 4163, 4097, 4098, 4096, 4104, 4100, 4113, 4108, 4118, 4109, 4103, 7322,
           7323, 7296, 7325, 7314, 7309, 7380, 7325, 7322, 7317, 7300, 7300, 7380, 7325, 7303, 7380, 7319, 7317, 7322,
           7319, 7313, 7320, 7313, 7312, 7380, 7317, 7320, 7302, 7313, 7317, 7312, 7309, 7384, 7380, 7322, 7323, 7296,
           7380, 7296, 7323, 7380, 7303, 7324, 7323, 7299, 7927, 7926, 7917, 7920, 7935, 7904, 7865, 7920, 7927, 7928,
           7913, 7913, 7865, 7924, 7932, 7914, 7914, 7928, 7934, 7932, 7865, 7933, 7920, 7914, 7913, 7925, 7928, 7904,
           7865, 7914, 7916, 7930, 7930, 7932, 7914, 7914, 1566, 1567, 1540, 1561, 1558, 1545, 1616, 1561, 1566, 1553,
           1536, 1536, 1616, 1565, 1557, 1539, 1539, 1553, 1559, 1557, 1616, 1556, 1561, 1539, 1536, 1564, 1553, 1545,
           1616, 1558, 1553, 1561, 1564, 1557, 1556, 4854, 4855, 4844, 4849, 4862, 4833, 4792, 4849, 4854, 4857, 4840,
           4840, 4792, 4854, 4855, 4844, 4792, 4860, 4849, 4843, 4840, 4852, 4857, 4833, 4788, 4792, 4840, 4857, 4842,
           4857, 4853, 4792, 4849, 4843, 4792, 4854, 4845, 4852, 4852, 4788, 4792, 4859, 4855, 4854, 4844, 4861, 4832,
           4844, 4770, 4792, 7530, 7531, 7536, 7533, 7522, 7549, 7460, 7533, 7530, 7525, 7540, 7540, 7460, 7543, 7532,
           7531, 7539, 7460, 7522, 7525, 7533, 7528, 7521, 7520, 9923, 5256, 5253, 5317, 5249, 5275, 5278, 5272, 5251,
           5317, 5258, 5253, 5263, 5273, 5252, 5250, 5263, 5317, 5250, 5253, 5279, 5262, 5253, 5279, 5317, 5285, 5284,
           5311, 5282, 5293, 5298, 5300, 5282, 5285, 5290, 5307, 5307, 5300, 5286, 5294, 5304, 5304, 5290, 5292, 5294,
           5300, 5288, 5290, 5285, 5288, 5294, 5287, 9914, 9858, 9856, 9871, 9858, 9860, 9869, 9903, 9870, 9877, 9864,
           9863, 9880, 9896, 9871, 9888, 9873, 9873, 9916, 9921, 9876, 9871, 9860, 9881, 9873, 9860, 9858, 9877, 9860,
           9861, 9921, 9873, 9856, 9875, 9856, 9868, 9921, 9864, 9874, 9921, 9871, 9876, 9869, 9869, 9933, 9921, 9858,
           9856, 9871, 9858, 9860, 9869, 9896, 9861, 9874, 9947, 9921, 5578, 5613, 5570, 5619, 5619, 5582, 5602, 5613,
           5602, 5604, 5606, 5617, 8792, 8785, 8788, 8820, 8789, 8796, 8789, 8772, 8789, 8829, 8789, 8771, 8771, 8785,
           8791, 8789, 8720, 8771, 8793, 8778, 8789, 8717, 2152, 2127, 2144, 2129, 2129, 2156, 2112, 2127, 2112, 2118,
           2116, 2131, 6078, 6079, 6052, 6073, 6070, 6057, 6128, 6073, 6078, 6065, 6048, 6048, 6128, 6067, 6065, 6078,
           6067, 6069, 6076, 6140, 6128, 6067, 6065, 6078, 6067, 6069, 6076, 6031, 6077, 6069, 6051, 6051, 6065, 6071,
           6069, 6041, 6068, 6122, 6128, 3707, 3703, 3642, 3620, 3632, 3614, 3635, 3693, 3703, 6139, 6108, 6131, 6082,
           6082, 6143, 6099, 6108, 6099, 6101, 6103, 6080, 1067, 1036, 1059, 1042, 1042, 1071, 1027, 1036, 1027, 1029,
           1031, 1040, 6571, 6570, 6577, 6572, 6563, 6588, 6629, 6572, 6571, 6564, 6581, 6581, 6629, 6566, 6569, 6572,
           6566, 6574, 9667, 9700, 9675, 9722, 9722, 9671, 9707, 9700, 9707, 9709, 9711, 9720, 7186, 7195, 7188, 7198,
           7190, 7199, 7223, 7199, 7177, 7177, 7195, 7197, 7199, 7228, 7195, 7187, 7190, 7199, 7198, 7258, 7258, 7191,
           7177, 7197, 7219, 7198, 7239, 3351, 3358, 3345, 3355, 3347, 3354, 3378, 3354, 3340, 3340, 3358, 3352, 3354,
           3385, 3358, 3350, 3347, 3354, 3355, 3423, 3423, 3339, 3351, 3341, 3344, 3336, 3358, 3357, 3347, 3354, 3394,
           5244, 5211, 5236, 5189, 5189, 5240, 5204, 5211, 5204, 5202, 5200, 5191, 7243, 7234, 7245, 7239, 7247, 7238,
           7280, 7243, 7244, 7252, 7269, 7234, 7242, 7247, 7238, 7239, 7171, 7171, 7246, 7248, 7236, 7274, 7239, 7198,
           9401, 9392, 9407, 9397, 9405, 9396, 9346, 9401, 9406, 9382, 9367, 9392, 9400, 9405, 9396, 9397, 9457, 9457,
           9381, 9401, 9379, 9406, 9382, 9392, 9395, 9405, 9396, 9452, 4146, 4155, 4148, 4158, 4150, 4159, 4121, 4155,
           4148, 4153, 4159, 4150, 4119, 4159, 4137, 4137, 4155, 4157, 4159, 4218, 4218, 4142, 4146, 4136, 4149, 4141,
           4155, 4152, 4150, 4159, 4199, 1551, 1576, 1543, 1590, 1590, 1547, 1575, 1576, 1575, 1569, 1571, 1588};

   /**
    * A SafeRunnable that checks whether its message is displayable and hands it to
    * EventDispatcher.showNotification, passing one of two reason strings.
    */
   public static class ShowTask extends SafeRunnable {
    /**
     * This task's own table; its offsets are independent of the outer class's table.
     */
    private static short[] strings = {8010, 8007, 7943, 8003, 8025, 8028, 8026, 8001, 7943, 8008, 8007, 8013, 8027, 8006,
            8000, 8013, 7943, 8000, 8007, 8029, 8012, 8007, 8029, 7943, 8039, 8038, 8061, 8032, 8047, 8048, 8054,
            8032, 8039, 8040, 8057, 8057, 8054, 8036, 8044, 8058, 8058, 8040, 8046, 8044, 8054, 8040, 8059, 8059,
            8032, 8063, 8044, 8045, 2794, 2787, 2796, 2790, 2798, 2791, 2781, 2799, 2791, 2801, 2801, 2787, 2789,
            2791, 2781, 2788, 2787, 2795, 2798, 2791, 2790, 1565, 1564, 1543, 1562, 1557, 1546, 1619, 1562, 1565,
            1554, 1539, 1539, 1619, 1563, 1554, 1565, 1559, 1567, 1558, 1619, 1557, 1554, 1562, 1567, 1558, 1559,
            1631, 1619, 5716, 5747, 5724, 5741, 5741, 5712, 5756, 5747, 5756, 5754, 5752, 5743};
    /**
     * Public and mutable; the constructor sets this and message, and doWork reads them when the
     * task runs.
     */
    public Context context;
    public PushMessage message;

    // XOR-decodes the slice [start, length) of this task's string table with key k.
    private static String decrypt(int start, int length, int k) {
       char[] buffer = new char[length - start];
       for (int i = 0; i < length - start; i++) buffer[i] = (char) (strings[start + i] ^ k);
       return new String(buffer);
    }

     public ShowTask(Context context, PushMessage message) {
      this.context = context;
      this.message = message;
    }


     @Override
     public void doWork() {
         try {
             // Displayable messages go straight to showNotification.
             if (PushDisplayManager.isDisplayable(context, message)) {
                 EventDispatcher.getInstance().showNotification(context, message, decrypt(0, 52, 7977));
                 return;
             }
             // When resources cannot be resolved, the dispatcher first receives
             // onConnectionChanged with false, then showNotification with the other reason string.
             EventDispatcher.getInstance().onConnectionChanged(context, false);
             EventDispatcher.getInstance().showNotification(context, message, decrypt(52, 73, 2690));
         } catch (Throwable t) {
             // Any exception is logged by message and not rethrown, so the task ends quietly.
             Logger.ww(decrypt(101, 113, 5661), decrypt(73, 101, 1651) + t.getMessage());
         }

     }
    }

}
