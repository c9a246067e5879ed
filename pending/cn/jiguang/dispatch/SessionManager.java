/*
 * Keeps one long-lived connection, held as a ConnectTask in sessionRef, and decides when to open,
 * probe, drop and reopen it. Outside code calls dispatch with an action name and extras.
 * ActionTask.doWork then routes each action to a private step: connect, closeSession, initSession
 * once the link is up, onDisconnect when it drops, sendHeartbeat and onTimeoutFired for liveness,
 * and scheduleRetry for delayed reconnects. Timed follow-ups are posted to MessageScheduler with
 * numeric codes, and the callback turns them back into dispatch calls. Guards in connect read
 * state shared across these steps: preference flags, lastCode, state, active and the counters.
 */
package cn.jiguang.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import cn.jiguang.action.ActionApi;
import cn.jiguang.appinfo.ModuleAvailability;
import cn.jiguang.cache4.NetStatsMonitor;
import cn.jiguang.helper.ActivityHelper;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.device.DeviceInfo2;
import cn.jiguang.device.NetworkUtils2;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log.Logger2;
import cn.jiguang.netprobe.ConnectTask;
import cn.jiguang.netprobe.DeviceReporter;
import cn.jiguang.prefs.PrefValue;
import cn.jiguang.prefs.PreferenceHelper;
import cn.jiguang.protocol.PacketEncoder;
import cn.jiguang.schedule.MessageHandler;
import cn.jiguang.schedule.MessageScheduler;
import cn.jiguang.shell.PushActionHandler;
import cn.jiguang.startup.PushBootstrap;
import cn.jiguang.thread.SafeRunnable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * The single instance comes from getInstance through SingletonHolder, because the constructor is
 * private. The callback and ActionTask reach its private members either directly or through the
 * static call* and set* forwarders at the end of the class.
 */
public class SessionManager {

    /**
     * Holds the current connection attempt or open session, or null after closeSession. connect
     * replaces it only when the old task is absent or not running. It stores the new task after
     * start() returns, so a start() that throws leaves the reference null.
     */
    private volatile AtomicReference<ConnectTask> sessionRef = new AtomicReference<>();
    /**
     * These are the fallback values applyConfig writes when a bundle carries only one of the
     * interval or count keys. They are also the starting values of intervalRef and countRef.
     */
    public static int defaultCount = 2;
    public static long defaultInterval = 10000L;
    /**
     * These are the retry ceilings scheduleRetry compares with retryCount: 30 when the push state
     * is 1, and 5 otherwise, including when the state lookup fails.
     */
    private static final int MAX_FIXED_RETRIES = 30;
    private static final int MAX_EXPONENTIAL_RETRIES = 5;
    /**
     * Delay in milliseconds from each heartbeat until scheduler task 1022 fires through the
     * callback.
     */
    private static final long HEARTBEAT_INTERVAL = 10000;
    /**
     * Delay in milliseconds from starting a ConnectTask until task 2001 checks whether it has
     * connected.
     */
    private static final int CONNECT_TIMEOUT = 90000;
    /**
     * Last error code delivered through ActionTask. Any positive value makes scheduleRetry give
     * up. The values 1005, 1006, 1008 and 1009 also make connect refuse and dispatch event 2002
     * instead. The reconnect branch at the end of doWork sets it back to 0.
     */
    private int lastCode;
    /**
     * Set through setEnabled just before onDisconnect runs. Once the retry ceiling is reached,
     * scheduleRetry allows one more round only while this is true and DeviceReporter.checkEnabled
     * also returns true.
     */
    private boolean connectFlag = false;
    /**
     * The constructor fills this from JCoreManager.getAppContext(null), and init overwrites it
     * once from the first caller's context. Every private step uses it instead of a passed-in
     * context.
     */
    private Context appContext;
    /**
     * Counts reconnect attempts since the last initSession and serves as the exponent of the retry
     * delay. At 0, scheduleRetry connects at once. onDisconnect increments it only after
     * scheduleRetry has read it.
     */
    private int retryCount = 0;

    /**
     * connect refuses while this equals 102. setState writes it and also closes the session.
     * setStateValue writes it with no other effect.
     */
    private int state;
    /**
     * Counts heartbeat timeouts since the last reset. At 1, onTimeoutFired gives the link one more
     * chance; above 1, or when not started, it drops the session.
     */
    private int triggerCount = 0;
    /**
     * checkAvailable clears this when no module and no SDK version are found. No code in this
     * class sets it back to true, so after that connect always refuses.
     */
    private boolean active = true;
    private boolean initialized = false;
    /**
     * Set by sendHeartbeat and cleared by resetSession or onTimeoutFired. While it is true,
     * handleCheck sends no further heartbeat. When it is false at timeout time, onTimeoutFired
     * does nothing.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);
    /**
     * Wall-clock milliseconds stamped by resetSession. isWithinWindow measures elapsed time from
     * it.
     */
    private long lastTime;

    /**
     * True from initSession until onDisconnect. Heartbeats go out only while it is true, and each
     * change dispatches event 1 or event -1.
     */
    private boolean started;

    /**
     * Taken from the server message in addKickMessage. When it is false, the rest of that message
     * is ignored and serverInterval keeps its previous value.
     */
    private boolean serverEnabled = false;
    /**
     * Server-provided interval in seconds, multiplied by 1000 wherever it is compared with
     * milliseconds. When it is 0, the interval getters fall back to the JConstants defaults.
     */
    private int serverInterval = 0;
    /**
     * Backoff in seconds, grown by increaseBackoff and cleared by resetBackoff. When it is 0,
     * serverInterval is used unchanged.
     */
    private int backoff = 0;

    /**
     * Static references that applyConfig alone writes, in this class. They start at
     * defaultInterval (10000) and defaultCount (2).
     */
    private static AtomicReference<Long> intervalRef = new AtomicReference<Long>(defaultInterval);
    private static AtomicReference<Integer> countRef = new AtomicReference<Integer>(defaultCount);

    private SessionManager() {
        this.appContext = JCoreManager.getAppContext(null);
    }

    /**
     * Stores the new state, reports initial status when the value is 1012, and always closes the
     * current session. Because of that, any applyState call drops the link, and connect then
     * refuses while the state is 102.
     */
    private void setState(int i) {
        this.state = i;
        if (i == 1012) {
            DeviceReporter.reportInitialStatus(appContext);
        }
        closeSession();
    }

    /**
     * Returns the instance created when SingletonHolder is first loaded.
     */
    public static SessionManager getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Receives the scheduler's timed messages. Its sources are: 1011 from scheduleRetry, 1022 from
     * sendHeartbeat, 2000 from initSession, 2001 from connect, 1004 and 1005 from applyConfig and
     * onTimeoutFired, and 1006 and 1007 from handleConnectivityChange. Most cases just call
     * dispatch, so the real work happens in a later ActionTask.
     */
    private MessageHandler callback = new MessageHandler() {
        // String table read by this callback's own decryptString. Each string the callback uses is
        // the slice between a start and end index, combined with a per-call key.
        private static short[] encodedChars = {8812, 8827, 8808, 8775, 8825, 8745, 8750, 9378, 9387, 9398, 9383, 9377,
                5595, 5580, 5599, 5616, 5582, 5533, 4564, 4575, 4562, 4564, 4572, 4503, 4548, 4568, 4564, 4572, 4562,
                4547, 4503, 4564, 4568, 4569, 4569, 4562, 4564, 4547, 4562, 4563, 4490, 1880, 1873, 1917, 1888, 1911,
                1862, 1873, 1858, 1887, 1907, 1916, 1907, 1909, 1911, 1888, 9576, 9588, 9592, 9584, 9598, 9583, 9531,
                9599, 9586, 9576, 9592, 9588, 9589, 9589, 9598, 9592, 9583, 9527, 9589, 9598, 9598, 9599, 9531, 9583,
                9588, 9531, 9577, 9598, 9576, 9583, 9594, 9577, 9583, 4903, 4912, 4899, 4876, 4914, 4961, 4966, 5981,
                5962, 5977, 6006, 5960, 5912, 5918, 4436, 4419, 4432, 4479, 4417, 4369, 4372};

        // Produces end minus start characters, each being encodedChars[start + i] XOR key. An end
        // beyond the table throws ArrayIndexOutOfBoundsException, and an end below start throws
        // NegativeArraySizeException.
        private static String decryptString(int start, int end, int key) {
            char[] arrayOfChar = new char[end - start];
            for (int i = 0; i < end - start; ++i) {
                arrayOfChar[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(arrayOfChar);
        }

        @Override
        public void handleMessage(Message msg) {
            // A null message, or one whose code is not listed below, returns without doing any
            // work.
            if (msg != null) {
                // Built once per message and shared by cases 1004 and 1005, which differ only in
                // the boolean stored under flagKey.
                String flagAction = decryptString(0, 7, 8728);
                String flagKey = decryptString(7, 12, 9412);

                switch (msg.what) {

                    // Fires after the delay that scheduleRetry computed, and asks for a reconnect
                    // through dispatch.
                    case 1011:

                        dispatch(getAppContext(SessionManager.this), decryptString(103, 110, 4384), null);

                        break;

                    // Fires HEARTBEAT_INTERVAL ms after a heartbeat unless resetSession or the
                    // next sendHeartbeat has cancelled it first.
                    case 1022:

                        dispatch(getAppContext(SessionManager.this), decryptString(96, 103, 5929), null);

                        break;

                    // Fires 2000 ms after initSession finds a module or SDK version available.
                    case 2000:

                        ActionDispatcher2.getInstance().dispatchAll(getAppContext(SessionManager.this));

                        break;

                    // Fires CONNECT_TIMEOUT ms after connect started a task. If the session is
                    // connected by then, the case returns. Otherwise it logs and dispatches a
                    // follow-up action.
                    case 2001:

                        boolean invalid = callIsSessionInvalid(SessionManager.this);
                        // The log line appends !invalid, which is whether the session was
                        // connected at check time.
                        String msg0 = decryptString(18, 41, 4535) + !invalid;

                        String tag0 = decryptString(41, 56, 1810);
                        Logger2.debug(tag0, msg0);

                        if (!invalid) {
                            return;
                        }

                        Logger2.debug(tag0, decryptString(56, 89, 9499));

                        dispatch(getAppContext(SessionManager.this), decryptString(89, 96, 4947), null);

                        break;

                    // 1004 carries true and 1005 carries false under flagKey. applyConfig picks
                    // one of them from its bundle, and onTimeoutFired posts 1005 5000 ms after the
                    // first missed heartbeat.
                    case 1004:
                        Bundle bundle = new Bundle();
                        bundle.putBoolean(flagKey, true);
                        dispatch(getAppContext(SessionManager.this), flagAction, bundle);

                        break;

                    case 1005:
                        bundle = new Bundle();
                        bundle.putBoolean(flagKey, false);
                        dispatch(getAppContext(SessionManager.this), flagAction, bundle);

                        break;

                    // Both connectivity delays, posted 3000 ms after a change, lead to the same
                    // action.
                    case 1006:
                    case 1007:

                        dispatch(getAppContext(SessionManager.this), decryptString(12, 18, 5551), null);

                        break;

                    default:
                        return;
                }

            }
        }
    };

    /**
     * Decides whether to send a heartbeat now. It logs and skips when one is still unanswered, or
     * when the last reset is too recent and the bundle does not force a send. When sending, it
     * first cancels task 1005, and it sends only when a session has started.
     */
    private void handleCheck(Bundle bundle) {
        boolean isPending = pending.get();
        String tag = decryptString(178, 193, 212);
        String message;

        if (isPending) {
            message = decryptString(193, 218, 1736);
        } else {
            // A null bundle, or one without the key, counts as not forced.
            boolean force = bundle != null
                    ? bundle.getBoolean(decryptString(218, 223, 6830), false)
                    : false;

            // Example: with serverInterval 15 and a reset 9000 ms ago, 9000 is below (15 - 4) *
            // 1000 = 11000, so an unforced check is skipped.
            if (!force && isWithinWindow()) {
                message = decryptString(223, 271, 8606);
            } else {

                Logger2.info(tag, decryptString(271, 286, 5748));

                // Cancelling 1005 here prevents the delayed retry from onTimeoutFired from sending
                // a second heartbeat right after this one.
                MessageScheduler.getInstance().cancelTask(1005);
                if (started) {
                    sendHeartbeat();
                } else {

                    Logger2.debug(tag, decryptString(286, 322, 9396));
                }
                return;
            }
        }

        Logger2.debug(tag, message);
    }

    /**
     * Sets the booleanFalseC preference to true and closes the session. It returns early when that
     * preference is already true, or when ActionDispatcher.checkAction(0) is false. While the
     * preference is true, connect, applyConfig and handleConnectivityChange return early, and
     * onDisconnect skips its retry when no session exists.
     */
    private void startSession(Context context) {
        String tag = decryptString(0, 15, 4515);

        Logger2.debug(tag, decryptString(15, 28, 1626));

        // Read on every call, so a value written by another path in this process is seen at once.
        boolean disabled = PreferenceHelper.getValue(context, PrefValue.booleanFalseC())
                .booleanValue();

        if (disabled) {

            Logger2.info(tag, decryptString(28, 46, 5704));

            return;
        } else if (!ActionDispatcher.getInstance().checkAction(0)) {
            Logger2.debug(tag, decryptString(46, 85, 4187));
            return;
        } else {
            PreferenceHelper.putValues(context,
                    new PrefValue[] { PrefValue.booleanFalseC().setValue(true) });
            closeSession();
            return;
        }
    }

    /**
     * Works on the booleanTrue preference: it writes false and closes the session, subject to the
     * same checkAction(0) gate as startSession. connect refuses while this preference is false,
     * and no code in this class writes it back to true.
     */
    private void stopSession(Context context) {
        String tag = decryptString(85, 100, 8482);

        Logger2.debug(tag, decryptString(100, 119, 7217));

        boolean enabled = PreferenceHelper.getValue(context, PrefValue.booleanTrue()).booleanValue();

        if (!enabled) {

            Logger2.info(tag, decryptString(119, 137, 3398));

            return;
        } else if (!ActionDispatcher.getInstance().checkAction(0)) {
            Logger2.debug(tag, decryptString(137, 178, 1488));
            return;
        } else {
            PreferenceHelper.putValues(context,
                    new PrefValue[] { PrefValue.booleanTrue().setValue(false) });
            closeSession();
            return;
        }
    }

    /**
     * Clears booleanFalseC, undoing what startSession set, and then starts a connection unless a
     * session is already started. The write comes first because connect returns early while that
     * preference is true.
     */
    private void stopInternal(Context context) {
        String tag = decryptString(322, 337, 3209);

        Logger2.debug(tag, decryptString(337, 352, 3341));

        PreferenceHelper.putValues(context,
                new PrefValue[] { PrefValue.booleanFalseC().setValue(false) });

        if (started) {
            Logger2.debug(tag, decryptString(352, 378, 9822));
            return;
        } else {
            connect();
            return;
        }
    }

    /**
     * Public entry point. It runs init with the caller's context on the first call, then hands an
     * ActionTask to ActionApi.runOnMain, so the action string is routed inside doWork rather than
     * in this method.
     */
    public void dispatch(Context context, String action, Bundle bundle) {
        init(context);
        ActionApi.runOnMain(new ActionTask(context, action, bundle));
    }

    /**
     * Runs when the action routed to it arrives, normally once a connection is up. It marks the
     * session started, resets the heartbeat timing and the retry counters, starts components and a
     * delayed send, and fires two push actions. If checkAvailable passes, it also schedules task
     * 2000, resends timed-out requests and ticks the heartbeat scheduler.
     */
    private void initSession() {
        String tag = decryptString(378, 393, 7222);

        Logger2.info(tag, decryptString(393, 412, 8618));

        // Event 1 is dispatched only on the false-to-true transition, so a repeated initSession
        // does not announce the session twice.
        if (!started) {
            started = true;
            ActionDispatcher.getInstance().dispatchEvent(appContext, 1, 0,
                    decryptString(412, 419, 7330));
        }

        // Stamps lastTime, clears pending and cancels 1022, so the first heartbeat window is
        // measured from the start of the session.
        resetSession();
        // With retryCount back at 0, the next drop makes scheduleRetry connect immediately instead
        // of waiting.
        retryCount = 0;
        triggerCount = 0;

        PushBootstrap.initComponents(appContext);

        Logger2.debug(tag, decryptString(419, 458, 9361));

        PushBootstrap.sendWithDelay(appContext, true, 5000L);

        PushActionHandler.handleAction(appContext, decryptString(458, 467, 2783), null);

        Bundle bundle = new Bundle();

        bundle.putBoolean(decryptString(467, 472, 3346), true);

        PushActionHandler.handleAction(appContext, decryptString(472, 482, 1389), bundle);

        // On failure, checkAvailable has already cleared active and closed the session, so none of
        // the follow-up work below runs.
        if (!checkAvailable()) {
            return;
        }

        MessageScheduler.getInstance().rescheduleTask(2000, 2000L, callback);

        PendingRequestManager.getInstance().resendTimedOut(appContext);

        HeartbeatScheduler.getInstance().handleTick(appContext, true);
    }

    /**
     * Returns true when ModuleAvailability reports any module or ActionDispatcher2 reports an SDK
     * version. Otherwise it logs, clears active (which blocks every later connect) and closes the
     * session.
     */
    private boolean checkAvailable() {
        boolean available = ModuleAvailability.getInstance().isAnyAvailable(appContext)
                || ActionDispatcher2.getInstance().hasSdkVersion(appContext);

        if (!available) {

            Logger2.debug(decryptString(482, 497, 9826), decryptString(497, 509, 4904));

            active = false;
            closeSession();
            return false;
        }

        return true;
    }

    /**
     * Handles a dropped link. It clears started, dispatching event -1 if the session had been
     * started. It then closes the session and asks scheduleRetry for a reconnect, except when no
     * session exists and the booleanFalseC preference is set.
     */
    private void onDisconnect() {
        String tag = decryptString(509, 524, 7222);

        Logger2.info(tag, decryptString(524, 547, 3235));

        if (started) {
            started = false;
            ActionDispatcher.getInstance().dispatchEvent(appContext, -1, -1,
                    decryptString(547, 565, 7281));
        }

        ConnectTask session = getSession();

        // With no session and the preference set, nothing was connected and connect would refuse
        // anyway, so no retry is scheduled.
        if (session == null
                && PreferenceHelper.getValue(appContext, PrefValue.booleanFalseC()).booleanValue()) {
            Logger2.debug(tag, decryptString(565, 588, 3430));
            return;
        }

        // scheduleRetry reads retryCount before the increment. Example: on the first drop the
        // count is 0, so it connects at once and the count becomes 1. Later drops wait 6000,
        // 12000, then 24000 ms, before the cap is applied.
        triggerCount = 0;
        closeSession();
        scheduleRetry();
        retryCount++;
    }

    /**
     * Stops and forgets the current task. It uses the same monitor as connect and init, so it
     * cannot run between connect's check of sessionRef and the replacement of the task.
     */
    private void closeSession() {
        synchronized (this) {
            ConnectTask session = getSession();

            if (session != null) {
                session.stop();
                sessionRef.set(null);
            } else {

                Logger2.debug(decryptString(588, 603, 985), decryptString(603, 618, 4706));
            }
        }
    }

    /**
     * Plans the next reconnect. It gives up without network or with a positive lastCode, and
     * connects at once when retryCount is 0. Otherwise it schedules task 1011 after a capped
     * exponential delay, until the ceiling for the current push state is reached.
     */
    private void scheduleRetry() {
        String message = decryptString(618, 660, 3168) + retryCount;
        String tag = decryptString(660, 675, 7365);

        Logger2.info(tag, message);

        // Without a connection, nothing is scheduled here.
        if (!NetworkUtils2.isConnected()) {

            Logger2.debug(tag, decryptString(675, 712, 3892));
            return;
        }

        // A positive error code from the server stops automatic reconnects until lastCode is set
        // back to 0.
        if (lastCode > 0) {

            Logger2.debug(tag, decryptString(712, 762, 5046) + lastCode);

            return;
        }

        if (retryCount == 0) {
            connect();
            return;
        }

        int pushState;

        try {

            // Any failure of the lookup maps to -1, which takes the lower ceiling of 5.
            pushState = DeviceInfo2.getPushState(appContext.getApplicationContext());
        } catch (Throwable throwable) {
            pushState = -1;
        }

        // The delay is 2^retryCount * 3000 ms, so retryCount 3 gives 24000. For large counts the
        // double exceeds the int range; Java's narrowing saturates it to Integer.MAX_VALUE, and
        // the cap below then applies.
        int delayMs = (int) (Math.pow(2.0, retryCount) * 3.0 * 1000.0);

        int serverSetting = getRetryInterval();

        // The cap is half the retry interval, converted to ms. Example: with serverInterval 15 and
        // backoff 0 the cap is 7500 ms, so retryCount 2 (12000 ms) waits 7500 ms. With backoff 30
        // the cap becomes 15000 ms.
        int retryLimit = serverSetting * 1000 / 2;

        if (delayMs > retryLimit) {
            delayMs = retryLimit;
        }

        Logger2.debug(tag,
                decryptString(762, 796, 6012) + retryCount
                        + decryptString(796, 810, 1832) + pushState
                        + decryptString(810, 829, 1534) + serverSetting
                        + decryptString(829, 840, 2054) + delayMs);

        String result;
        // Network type 1 allows more retries than the others
        if (pushState == 1 ? retryCount < MAX_FIXED_RETRIES : retryCount < MAX_EXPONENTIAL_RETRIES) {
            // An already queued 1011 is left alone, so repeated calls do not stack reconnect
            // timers.
            if (!MessageScheduler.getInstance().hasTask(1011)) {
                Logger2.debug(tag, decryptString(840, 861, 1902));
                MessageScheduler.getInstance().rescheduleTask(1011, delayMs, callback);
                return;
            }
            result = decryptString(861, 889, 2746);
        } else {
            // Once the ceiling is reached, a single extra round is allowed. It disables the
            // DeviceReporter flag (so this cannot repeat until it is re-enabled), resets
            // retryCount to 0 and schedules 1011 with the delay computed above.
            if (DeviceReporter.checkEnabled(appContext.getApplicationContext()) && connectFlag) {
                Logger2.debug(tag, decryptString(889, 948, 2310));
                DeviceReporter.setEnabled(false);
                retryCount = 0;
                MessageScheduler.getInstance().rescheduleTask(1011, delayMs, callback);
                return;
            }
            result = decryptString(948, 973, 133);
        }
        Logger2.debug(tag, result);
    }

    /**
     * Opens a new session when every guard passes. The guards are, in order: active, network, the
     * booleanFalseC preference, the mobile quota, the booleanTrue preference, a blocking lastCode,
     * state 102, an already connected session and an already running task. It then stops any stale
     * task, starts a new one and arms the 2001 check.
     */
    private void connect() {
        synchronized (this) {
            Logger2.info(decryptString(973, 988, 2119), decryptString(988, 1026, 369)
                    + Process.myPid());

            if (!active) {

                Logger2.warnAlways(decryptString(1026, 1041, 3406), decryptString(1041, 1087, 6576));
                return;
            }

            if (!NetworkUtils2.isConnected()) {

                Logger2.warnAlways(decryptString(1087, 1102, 6085),
                        decryptString(1102, 1160, 2757));
                return;
            }

            if (PreferenceHelper.getValue(appContext, PrefValue.booleanFalseC()).booleanValue()) {

                Logger2.warn(decryptString(1160, 1175, 2799), decryptString(1175, 1224, 2917));
                return;
            }

            if (!NetStatsMonitor.getInstance().checkMobileQuota(appContext)) {

                Logger2.warn(decryptString(1224, 1239, 5816), decryptString(1239, 1274, 2526));
                return;
            }

            if (!PreferenceHelper.getValue(appContext, PrefValue.booleanTrue()).booleanValue()) {

                Logger2.warn(decryptString(1274, 1289, 1908), decryptString(1289, 1346, 1961));
                return;
            }

            // These four codes make connect refuse outright and report event 2002 carrying the
            // code. Other positive codes pass here but still stop scheduleRetry.
            switch (lastCode) {
                case 1005:
                case 1006:
                case 1008:
                case 1009:

                    Logger2.debug(decryptString(1622, 1637, 1586), decryptString(1637, 1698, 5040) + lastCode);
                    ActionDispatcher.getInstance().dispatchEvent(appContext, 2002, lastCode, "");

                    return;
            }

            if (state == 102) {

                Logger2.errorAlways(decryptString(1346, 1361, 8329), decryptString(1361, 1435, 7998));
                return;
            }

            // A connected session means there is nothing to do. This is also why
            // handleConnectivityChange can call connect harmlessly while connected.
            if (!isSessionInvalid()) {

                Logger2.info(decryptString(1435, 1450, 1026), decryptString(1450, 1477, 2429));

                return;
            }

            ConnectTask session = sessionRef.get();

            // A running task that has not connected yet is left to finish; the 2001 check decides
            // later whether it succeeded.
            if (session != null && session.isRunning()) {

                Logger2.info(decryptString(1477, 1492, 869), decryptString(1492, 1513, 8053));

                return;
            }

            try {

                // A stale, non-running task is stopped before it is replaced, so only one task is
                // referenced at a time.
                if (session != null) {
                    session.stop();
                    sessionRef.set(null);
                }

                Logger2.debug(decryptString(1513, 1528, 1897), decryptString(1528, 1557, 7335));

                ConnectTask newSession = new ConnectTask(appContext.getApplicationContext());

                Logger2.debug(decryptString(1557, 1572, 4560), decryptString(1572, 1590, 3007) + newSession);

                newSession.start();
                sessionRef.set(newSession);

                // If the task is still not connected CONNECT_TIMEOUT (90000) ms from now, the
                // callback dispatches a follow-up action.
                MessageScheduler.getInstance().rescheduleTask(2001, CONNECT_TIMEOUT, callback);
            } catch (Throwable e) {
                Logger2.debug(decryptString(1590, 1605, 1828), decryptString(1605, 1622, 1502) + e);
            }
        }
    }

    /**
     * True when there is no task, no request, or the request reports it is not connected. A
     * running but unconnected task therefore counts as invalid.
     */
    private boolean isSessionInvalid() {
        ConnectTask session = sessionRef.get();

        return session == null || session.getRequest() == null
                || !session.getRequest().isConnected();
    }

    /**
     * Tells whether the last reset is recent enough to skip an unforced heartbeat. With a server
     * interval the window is (serverInterval - 4) seconds; otherwise it is 18000 ms. When
     * serverInterval is 4 or less the threshold is zero or negative, so the result is false unless
     * elapsed is negative.
     */
    private boolean isWithinWindow() {
        boolean result = false;

        long elapsed = System.currentTimeMillis() - lastTime;

        if (serverInterval > 0) {

            if (elapsed < (serverInterval - 4) * 1000L) {
                result = true;
            }
        } else {

            if (elapsed < 18000L) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Runs when a heartbeat wait expires. If pending was already cleared by a reply path or a
     * reset, it returns. Otherwise it counts a miss. The first miss on a started session retries
     * via task 1005 after 5000 ms; any further miss, or a missing session, drops the link and
     * schedules a reconnect.
     */
    private void onTimeoutFired() {
        boolean fired = pending.get();
        String msg = decryptString(1698, 1721, 4535) + fired;

        String tag = decryptString(1721, 1736, 6227);

        Logger2.debug(tag, msg);

        if (!fired) {
            return;
        }

        pending.set(false);
        triggerCount++;

        Logger2.info(tag, decryptString(1736, 1779, 9226) + triggerCount);

        Logger2.verbose(tag, decryptString(1779, 1839, 6479));

        ConnectTask session = getSession();

        // A task that exists but has not been started by initSession is still connecting, so it is
        // not torn down here.
        if (session != null && !started) {

            Logger2.info(tag, decryptString(1839, 1875, 7665));
            return;
        }

        // Example: the first miss makes triggerCount 1 and schedules a retry; the second miss
        // makes it 2 and goes to closeSession and scheduleRetry. initSession and resetSession set
        // it back to 0.
        if (started && triggerCount <= 1) {

            Logger2.info(tag, decryptString(1875, 1911, 674));

            MessageScheduler.getInstance().rescheduleTask(1005, 5000L, callback);
        } else {
            closeSession();
            scheduleRetry();
        }
    }

    /**
     * Marks a reply as pending, builds an ack-type packet from the next sequence id, the TCP
     * session id, the stored server id, the value 1 and ActionApi.mode, and sends it encrypted. It
     * always re-arms task 1022, so the timeout path runs even if nothing was sent.
     */
    private void sendHeartbeat() {
        pending.set(true);

        // The old timer is cancelled before a new one is set, so only one 1022 is outstanding.
        MessageScheduler.getInstance().cancelTask(1022);

        Long packetSeqNo = DeviceReporter.nextSequenceId(appContext);
        long serverId = ActivityHelper.getStoredLong(appContext);

        int protoVer = ActionApi.mode;

        String logLine = decryptString(1911, 1928, 2724) + serverId
                + decryptString(1928, 1935, 857) + "1"
                + decryptString(1935, 1946, 6867) + protoVer;

        String tag = decryptString(1946, 1961, 8451);

        Logger2.debug(tag, logLine);

        byte[] packet = PacketEncoder.buildAckPacket(packetSeqNo.longValue(),
                JConstants.tcpSessionId, serverId,
                (short) 1,
                protoVer);

        byte[] encrypted = PacketEncoder.encryptPacket(appContext, packet);

        // When encryption returns null the packet is not sent. pending stays true, so the coming
        // timeout counts it as a miss.
        if (encrypted != null) {
            getSession().getRequest().send(encrypted);
        } else {
            Logger2.error(tag, decryptString(1961, 1992, 9740));
        }

        MessageScheduler.getInstance().rescheduleTask(1022, HEARTBEAT_INTERVAL, callback);
    }

    /**
     * Logs and dispatches event 19 with a fixed message.
     */
    private void sendStatus() {
        Logger2.info(decryptString(1992, 2007, 8000), decryptString(2007, 2034, 200));

        ActionDispatcher.getInstance().dispatchEvent(appContext, 19, 0,
                decryptString(2034, 2045, 8509));
    }

    /**
     * One-time setup under the instance monitor. It replaces appContext from the caller's
     * application context, initialises MessageScheduler with it and ticks HeartbeatScheduler.
     * Later calls do nothing, so the first caller's context is the one kept.
     */
    public void init(Context context) {
        synchronized (this) {
            if (!initialized) {

                Logger2.debug(decryptString(2045, 2060, 2843),
                        decryptString(2060, 2079, 8070));
                appContext = JCoreManager.getAppContext(context.getApplicationContext());

                MessageScheduler.getInstance().init(appContext);

                HeartbeatScheduler.getInstance().handleTick(context, true);
                initialized = true;
            }
        }
    }

    /**
     * Unit of work that dispatch hands to ActionApi.runOnMain. It carries the caller's context,
     * the action name and optional extras, and doWork maps the name to one step of the enclosing
     * manager.
     */
    public class ActionTask extends SafeRunnable {

        private Context context;
        private String action;
        private Bundle extras;

        public ActionTask(Context ctx, String act, Bundle ext) {

            this.context = ctx;
            this.action = act;
            this.extras = ext;
            // Gives the runnable a fixed name through SafeRunnable's name field.
            this.name = decryptString(0, 10, 9861);
        }

        /**
         * Compares action with names taken from this class's table and runs the first branch that
         * matches. Any Throwable, including a NullPointerException from missing extras, is caught
         * at the end and only logged.
         */
        @Override
        public void doWork() {
            String closeAction = decryptString(10, 17, 945);
            String queueAction = decryptString(17, 23, 3921);
            String tag = decryptString(23, 38, 4493);

            try {

                // This action only reconnects, and only when the session is not connected.
                if (action.equals(decryptString(38, 44, 2800))) {
                    if (callIsSessionInvalid(SessionManager.this)) {
                        connectNow(SessionManager.this);
                    }
                    return;
                }

                String lengthLabel = decryptString(44, 55, 6978);
                String idLabel = decryptString(55, 60, 6384);
                String typeLabel = decryptString(60, 65, 3273);
                String stringKey = decryptString(65, 73, 1635);
                String typeKey = decryptString(73, 76, 5115);
                String protoKey = decryptString(76, 79, 6344);
                String timedAction = decryptString(79, 86, 346);
                String dataKey = decryptString(86, 90, 1932);
                String idKey = decryptString(90, 93, 8466);
                String codeKey = decryptString(214, 221, 4545);

                // Three send-style actions. When connected, they read payload, protocol, type, id
                // and text from extras. The queue action stores the request, the timed action
                // needs a nonzero timestamp, and the remaining one sends at once with timestamp 0.
                if (action.equals(queueAction)
                        || action.equals(decryptString(93, 99, 5276))
                        || action.equals(timedAction)) {

                    if (!callIsSessionInvalid(SessionManager.this)) {
                        // extras must be non-null here, and data is dereferenced in the log line.
                        // A missing payload therefore ends in the catch below without anything
                        // being sent.
                        byte[] data = extras.getByteArray(dataKey);
                        int proto = extras.getInt(protoKey, -1);
                        int msgType = extras.getInt(typeKey, -1);
                        long packetId = extras.getLong(idKey, -1L);
                        String text = extras.getString(stringKey);

                        Logger2.debug(tag, decryptString(359, 373, 7729)
                                + proto + typeLabel + msgType + idLabel + packetId
                                + lengthLabel + data.length);

                        // The getters return -1 for absent keys, so a request with any field
                        // missing is dropped without a log.
                        if (proto >= 0 && msgType >= 0 && packetId >= 0) {

                            if (action.equals(queueAction)) {
                                PendingRequestManager.getInstance().addRequest(context, packetId,
                                        proto, msgType, data, text);
                                return;
                            }

                            long replyTimestamp;

                            if (action.equals(timedAction)) {
                                replyTimestamp = extras
                                        .getLong(decryptString(373, 376, 874), 0L);

                                // A timed request without a timestamp is logged and discarded.
                                if (replyTimestamp == 0) {

                                    Logger2.infoAlways(tag,
                                            decryptString(376, 399, 4956));
                                    return;
                                }
                            } else {
                                replyTimestamp = 0L;
                            }

                            byte[] pkg = PacketEncoder.buildDataPacket(context, proto,
                                    msgType,
                                    packetId, data, replyTimestamp);

                            // Sends through the singleton's session, which is this same instance,
                            // checked as connected a few lines above.
                            SessionManager.getInstance().getSession().getRequest().send(pkg);
                        }
                        return;
                    }

                    // When not connected, the request is neither stored nor sent. The branch only
                    // logs and starts a connection.
                    Logger2.debug(tag, decryptString(399, 440, 1589));
                    connectNow(SessionManager.this);
                } else if (action.equals(decryptString(99, 105, 6822))) {

                    if (extras != null) {
                        byte[] pushData = extras.getByteArray(dataKey);
                        int proto = extras.getInt(protoKey, -1);
                        int msgType = extras.getInt(typeKey, -1);
                        long packetId = extras.getLong(idKey, -1L);
                        String text = extras.getString(stringKey);
                        long timestamp = extras.getLong(decryptString(105, 112, 6969));

                        Logger2.debug(tag,
                                decryptString(112, 127, 5256)
                                        + proto + typeLabel + msgType + idLabel
                                        + packetId
                                        + lengthLabel + pushData.length);

                        if (proto >= 0 && msgType >= 0 && packetId >= 0
                                && !TextUtils.isEmpty(text)) {
                            PendingRequestManager.getInstance().addRequestWithTimeout(context, packetId, proto,
                                    msgType, pushData, text, timestamp);
                        }
                    }
                } else if (action.equals(decryptString(127, 134, 1284))) {
                    if (extras != null) {
                        setEnabled(SessionManager.this,
                                extras.getBoolean(decryptString(134, 147, 9945), false));
                    }

                    callOnDisconnect(SessionManager.this);
                } else if (action.equals(decryptString(147, 154, 3714))) {

                    Logger2.info(tag, decryptString(154, 171, 9825)
                            + ActivityHelper.getStoredString(context));

                    DeviceInfo2.cancelNotification(context);

                    ActionDispatcher.getInstance().dispatchEvent(context, 0, 0,
                            ActivityHelper.getStoredString(context));

                    PushActionHandler.handleAction(context, decryptString(171, 182, 3866), null);
                } else if (action.equals(decryptString(182, 189, 7086))) {

                    callInitSession(SessionManager.this);
                } else if (action.equals(decryptString(189, 195, 2407))) {

                    callStopInternal(SessionManager.this, context);
                } else if (action.equals(decryptString(195, 201, 6901))) {

                    callStartSession(SessionManager.this, context);
                } else if (action.equals(closeAction)) {

                    callCloseSession(SessionManager.this);
                } else if (action.equals(decryptString(201, 207, 7727))) {
                    HeartbeatScheduler.getInstance().handleTick(context, false);
                    SessionManager.this.applyConfig(extras);
                } else if (action.equals(decryptString(207, 214, 4668))) {
                    Logger2.info(tag, decryptString(221, 236, 265));

                    if (extras != null) {
                        int code = extras.getInt(codeKey, 0);

                        setLastCode(SessionManager.this, code);
                        DeviceReporter.handleErrorCode(context, code);
                    }
                } else if (action.equals(decryptString(236, 243, 8775))) {
                    Logger2.info(tag, decryptString(243, 255, 4887));

                    if (extras != null) {
                        // Goes through setState, which also closes the session, and reports status
                        // when the value is 1012.
                        int state = extras.getInt(codeKey, 0);

                        applyState(SessionManager.this, state);
                    }
                } else if (action.equals(decryptString(255, 262, 4467))) {
                    connectNow(SessionManager.this);
                } else if (action.equals(decryptString(262, 269, 6702))) {
                    SessionManager.this.handleConnectivityChange(extras);
                } else if (action.equals(decryptString(269, 276, 9329))) {
                    callHandleCheck(SessionManager.this, extras);
                } else if (action.equals(decryptString(276, 283, 7965))) {
                    callOnTimeoutFired(SessionManager.this);
                } else if (action.equals(decryptString(283, 290, 5348))) {
                    Logger2.debug(tag, decryptString(290, 312, 6311));
                    callOnTimeoutFired(SessionManager.this);
                } else if (action.equals(decryptString(312, 319, 5168))) {
                    callSendStatus(SessionManager.this);
                } else if (action.equals(decryptString(319, 325, 4321))) {

                    if (extras != null) {
                        long packetId = extras.getLong(idKey, -1L);

                        if (packetId > 0) {
                            PendingRequestManager.getInstance().completePending(context, packetId);
                        }
                    }
                } else if (action.equals(decryptString(325, 331, 9568))) {

                    if (extras != null) {
                        long packetId = extras.getLong(idKey, -1L);

                        if (packetId > 0) {
                            PendingRequestManager.getInstance().cancelPending(context, packetId);
                        }
                    }
                } else if (action.equals(decryptString(331, 338, 9906))) {
                    callCheckAvailable(SessionManager.this);
                } else if (action.equals(decryptString(338, 345, 7295))) {
                    SessionManager.this.resetSession();
                } else if (action.equals(closeAction)) {
                    callStopSession(SessionManager.this, context);
                } else if (action.equals(decryptString(345, 352, 5590))
                        || action.equals(decryptString(352, 359, 7398))) {
                    callCloseSession(SessionManager.this);

                    setLastCode(SessionManager.this, 0);
                    setStateValue(SessionManager.this, 0);
                    connectNow(SessionManager.this);
                }
            } catch (Throwable throwable) {

                Logger2.error(tag, decryptString(440, 458, 6331)
                        + throwable.getMessage());
            }
        }

        /**
         * Same XOR routine as the callback's, but over ActionTask's own table.
         */
        private static String decryptString(int start, int end, int key) {
            char[] arrayOfChar = new char[end - start];
            for (int i = 0; i < end - start; ++i) {
                arrayOfChar[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(arrayOfChar);
        }

        /**
         * String table read by ActionTask's decryptString. Each branch name and key in doWork is a
         * slice of it taken with its own key.
         */
        private static short[] encodedChars = { 9937, 9958, 9973, 9928, 9956, 9963, 9956, 9954, 9952, 9975, 965, 978,
                961, 1006, 976, 899, 898, 3877, 3890, 3873, 3854, 3888, 3938, 4551, 4558, 4578, 4607, 4584, 4569,
                4558, 4573, 4544, 4588, 4579, 4588, 4586, 4584, 4607, 2692, 2707, 2688, 2735, 2705, 2753, 7022, 6944,
                6957, 6950, 6971, 7010, 6961, 6955, 6968, 6951, 7032, 6364, 6274, 6297, 6292, 6346, 3301, 3263, 3244,
                3259, 3315, 1552, 1543, 1544, 1596, 1559, 1562, 1555, 1542, 5005, 5022, 5001, 6315, 6309, 6316, 302,
                313, 298, 261, 315, 360, 362, 2030, 2019, 2024, 2037, 8544, 8571, 8566, 5352, 5375, 5356, 5315, 5373,
                5288, 6866, 6853, 6870, 6905, 6855, 6803, 6989, 6992, 6996, 7004, 6998, 6988, 6989, 5371, 5357, 5350,
                5356, 5288, 5369, 5373, 5357, 5371, 5372, 5284, 5355, 5349, 5356, 5298, 1392, 1383, 1396, 1371, 1381,
                1333, 1341, 9914, 9910, 9911, 9911, 9916, 9914, 9901, 9862, 9898, 9901, 9912, 9901, 9916, 3830, 3809,
                3826, 3805, 3811, 3763, 3763, 9747, 9732, 9746, 9734, 9736, 9749, 9732, 9747, 9793, 9746, 9748, 9730,
                9730, 9732, 9746, 9746, 9819, 3957, 3956, 3909, 3944, 3967, 3965, 3955, 3945, 3950, 3967, 3944, 7130,
                7117, 7134, 7153, 7119, 7071, 7070, 2323, 2308, 2327, 2360, 2310, 2398, 6785, 6806, 6789, 6826, 6804,
                6861, 7771, 7756, 7775, 7792, 7758, 7709, 4680, 4703, 4684, 4707, 4701, 4621, 4623, 4531, 4516, 4530,
                4482, 4526, 4517, 4516, 379, 364, 378, 366, 352, 381, 364, 379, 297, 367, 360, 352, 357, 364, 365,
                8755, 8740, 8759, 8728, 8742, 8822, 8821, 4987, 4984, 4976, 4990, 4985, 4919, 4977, 4982, 4990, 4987,
                4978, 4979, 4359, 4368, 4355, 4396, 4370, 4418, 4423, 6746, 6733, 6750, 6769, 6735, 6687, 6683, 9221,
                9234, 9217, 9262, 9232, 9280, 9287, 8041, 8062, 8045, 8002, 8060, 7980, 7978, 5264, 5255, 5268, 5307,
                5253, 5334, 5330, 6340, 6351, 6338, 6340, 6348, 6279, 6351, 6338, 6342, 6357, 6355, 6341, 6338, 6342,
                6355, 6279, 6356, 6355, 6342, 6355, 6354, 6356, 5188, 5203, 5184, 5231, 5201, 5121, 5128, 4245, 4226,
                4241, 4286, 4224, 4311, 9492, 9475, 9488, 9535, 9473, 9559, 9926, 9937, 9922, 9965, 9939, 9856, 9859,
                7179, 7196, 7183, 7200, 7198, 7245, 7245, 5538, 5557, 5542, 5513, 5559, 5604, 5602, 7314, 7301, 7318,
                7353, 7303, 7380, 7379, 7746, 7764, 7775, 7765, 7697, 7765, 7760, 7749, 7760, 7709, 7762, 7772, 7765,
                7691, 799, 771, 782, 4911, 4916, 4925, 4910, 4921, 4988, 4910, 4921, 4911, 4908, 4915, 4914, 4911,
                4921, 4988, 4905, 4917, 4920, 4988, 4917, 4911, 4988, 4972, 1606, 1616, 1627, 1617, 1557, 1617, 1620,
                1601, 1620, 1557, 1619, 1620, 1628, 1625, 1616, 1617, 1551, 1601, 1622, 1605, 1557, 1623, 1607, 1616,
                1620, 1630, 1616, 1617, 1561, 1602, 1628, 1625, 1625, 1557, 1607, 1616, 1606, 1601, 1620, 1607, 1601,
                6351, 6360, 6347, 6299, 6362, 6360, 6351, 6354, 6356, 6357, 6299, 6365, 6362, 6354, 6359, 6366, 6367,
                6273 };
    }

    // Decodes an XOR-masked slice of the string table.
    private static String decryptString(
            int start, int end, int key) {
        // The result has end minus start characters; an end below start throws
        // NegativeArraySizeException.
        char[] chars = new char[end - start];

        // Each output char is encodedChars[start + i] XOR key. An index past the table throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }

        return new String(chars);
    }

    /**
     * String table for the outer class, read through the outer decryptString. Every tag and
     * message in the outer methods is a slice of it.
     */
    private static short[] encodedChars = {4585, 4576, 4556, 4561, 4550, 4599, 4576, 4595, 4590, 4546, 4557, 4546, 4548, 4550,
            4561, 1586, 1595, 1588, 1598, 1590, 1599, 1545, 1582, 1589, 1578, 1652, 1652, 1652, 5692, 5675, 5688, 5736,
            5673, 5668, 5690, 5677, 5673, 5676, 5681, 5736, 5691, 5692, 5671, 5688, 5677, 5676, 4122, 4152, 4143, 4146,
            4148, 4149, 4193, 4219, 4147, 4154, 4149, 4159, 4151, 4158, 4104, 4143, 4148, 4139, 4107, 4142, 4136, 4147,
            4219, 4214, 4219, 4152, 4154, 4149, 4220, 4143, 4219, 4136, 4143, 4148, 4139, 4219, 4143, 4152, 4139, 8552,
            8545, 8525, 8528, 8519, 8566, 8545, 8562, 8559, 8515, 8524, 8515, 8517, 8519, 8528, 7257, 7248, 7263, 7253,
            7261, 7252, 7268, 7263, 7267, 7252, 7254, 7256, 7234, 7237, 7252, 7235, 7199, 7199, 7199, 3378, 3365, 3382,
            3430, 3367, 3370, 3380, 3363, 3367, 3362, 3391, 3430, 3381, 3378, 3369, 3382, 3363, 3362, 1425, 1459, 1444,
            1465, 1471, 1470, 1514, 1520, 1464, 1457, 1470, 1460, 1468, 1461, 1413, 1470, 1410, 1461, 1463, 1465, 1443,
            1444, 1461, 1442, 1520, 1533, 1520, 1459, 1457, 1470, 1527, 1444, 1520, 1443, 1444, 1471, 1440, 1520, 1444,
            1459, 1440, 158, 151, 187, 166, 177, 128, 151, 132, 153, 181, 186, 181, 179, 177, 166, 1697, 1723, 1674,
            1709, 1705, 1724, 1697, 1702, 1711, 1764, 1768, 1723, 1699, 1697, 1720, 1768, 1724, 1696, 1697, 1723, 1768,
            1724, 1697, 1701, 1709, 6856, 6849, 6876, 6861, 6859, 8656, 8689, 8638, 8688, 8699, 8699, 8698, 8638, 8682,
            8689, 8638, 8684, 8682, 8701, 8626, 8638, 8668, 8699, 8701, 8703, 8683, 8685, 8699, 8638, 8695, 8682, 8638,
            8694, 8703, 8680, 8699, 8638, 8685, 8683, 8701, 8701, 8699, 8699, 8698, 8638, 8684, 8699, 8701, 8699, 8688,
            8682, 8690, 8679, 5671, 5649, 5658, 5648, 5716, 5660, 5649, 5653, 5638, 5632, 5716, 5654, 5649, 5653, 5632,
            9415, 9435, 9431, 9439, 9425, 9408, 9364, 9437, 9415, 9364, 9431, 9432, 9435, 9415, 9425, 9424, 9364, 9435,
            9414, 9364, 9412, 9409, 9415, 9436, 9364, 9437, 9415, 9434, 9363, 9408, 9364, 9432, 9435, 9427, 9437, 9434,
            3267, 3274, 3302, 3323, 3308, 3293, 3274, 3289, 3268, 3304, 3303, 3304, 3310, 3308, 3323, 3429, 3436, 3427,
            3433, 3425, 3432, 3423, 3432, 3454, 3448, 3424, 3432, 3363, 3363, 3363, 9733, 9782, 9791, 9776, 9786, 9778,
            9787, 9740, 9787, 9773, 9771, 9779, 9787, 9731, 9854, 9783, 9773, 9854, 9778, 9777, 9785, 9785, 9787, 9786,
            9783, 9776, 7292, 7285, 7257, 7236, 7251, 7266, 7285, 7270, 7291, 7255, 7256, 7255, 7249, 7251, 7236, 8683,
            8649, 8670, 8643, 8645, 8644, 8586, 8583, 8586, 8645, 8644, 8678, 8645, 8653, 8653, 8655, 8654, 8675, 8644,
            7377, 7383, 7361, 7361, 7367, 7377, 7377, 9431, 9470, 9443, 9458, 9460, 9393, 9445, 9470, 9393, 9442, 9460,
            9471, 9461, 9393, 9376, 9379, 9442, 9393, 9465, 9460, 9456, 9443, 9445, 9459, 9460, 9456, 9445, 9393, 9456,
            9463, 9445, 9460, 9443, 9393, 9469, 9470, 9462, 9464, 9471, 2736, 2737, 2688, 2739, 2736, 2744, 2744, 2746,
            2747, 3454, 3453, 3445, 3451, 3452, 1309, 1288, 1311, 1284, 1282, 1289, 1305, 1292, 1310, 1286, 9768, 9761,
            9741, 9744, 9735, 9782, 9761, 9778, 9775, 9731, 9740, 9731, 9733, 9735, 9744, 4934, 4935, 4956, 4872, 4931,
            4941, 4941, 4952, 4872, 4956, 4939, 4952, 7292, 7285, 7257, 7236, 7251, 7266, 7285, 7270, 7291, 7255, 7256,
            7255, 7249, 7251, 7236, 3298, 3264, 3287, 3274, 3276, 3277, 3203, 3214, 3203, 3276, 3277, 3303, 3274, 3280,
            3264, 3276, 3277, 3277, 3270, 3264, 3287, 3270, 3271, 7169, 7172, 7170, 7193, 7249, 7186, 7198, 7199, 7199,
            7188, 7186, 7173, 7249, 7187, 7171, 7188, 7184, 7194, 3350, 3347, 3349, 3342, 3398, 3335, 3338, 3348, 3331,
            3335, 3330, 3359, 3398, 3349, 3346, 3337, 3350, 3350, 3331, 3330, 3399, 3399, 3399, 915, 922, 950, 939, 956,
            909, 922, 905, 916, 952, 951, 952, 958, 956, 939, 4630, 4609, 4626, 4674, 4618, 4611, 4625, 4674, 4625,
            4630, 4621, 4626, 4615, 4615, 4614, 3105, 3075, 3092, 3081, 3087, 3086, 3136, 3149, 3136, 3090, 3077, 3092,
            3090, 3097, 3107, 3087, 3086, 3086, 3077, 3075, 3092, 3136, 3149, 3136, 3076, 3081, 3091, 3075, 3087, 3086,
            3086, 3077, 3075, 3092, 3077, 3076, 3124, 3081, 3085, 3077, 3091, 3162, 7311, 7302, 7338, 7351, 7328, 7313,
            7302, 7317, 7304, 7332, 7339, 7332, 7330, 7328, 7351, 3951, 3910, 3921, 3904, 3910, 3917, 3959, 3931, 3930,
            3930, 3921, 3927, 3904, 3945, 3860, 3930, 3921, 3904, 3907, 3931, 3910, 3935, 3860, 3933, 3911, 3860, 3930,
            3931, 3904, 3860, 3927, 3931, 3930, 3930, 3921, 3927, 3904, 5101, 5060, 5075, 5058, 5060, 5071, 5109, 5081,
            5080, 5080, 5075, 5077, 5058, 5099, 5014, 5060, 5075, 5073, 5087, 5061, 5058, 5075, 5060, 5107, 5060, 5060,
            5109, 5081, 5074, 5075, 5014, 5000, 4998, 5018, 5060, 5075, 5073, 5087, 5061, 5058, 5075, 5060, 5107, 5060,
            5060, 5109, 5081, 5074, 5075, 5004, 5927, 5902, 5913, 5896, 5902, 5893, 5951, 5907, 5906, 5906, 5913, 5919,
            5896, 5921, 5980, 5905, 5944, 5909, 5903, 5919, 5907, 5906, 5906, 5913, 5919, 5896, 5913, 5912, 5928, 5909,
            5905, 5913, 5903, 5958, 1796, 1867, 1856, 1865, 1882, 1871, 1869, 1868, 1892, 1869, 1886, 1869, 1882, 1810,
            1490, 1430, 1435, 1439, 1420, 1418, 1436, 1435, 1439, 1418, 1463, 1424, 1418, 1435, 1420, 1416, 1439, 1426,
            1476, 2090, 2146, 2147, 2154, 2151, 2175, 2130, 2159, 2155, 2147, 2108, 1821, 1803, 1792, 1802, 1870, 1827,
            1853, 1833, 1841, 1852, 1835, 1853, 1850, 1839, 1852, 1850, 1841, 1837, 1825, 1824, 1824, 2811, 2774, 2760,
            2783, 2779, 2782, 2755, 2714, 2770, 2779, 2761, 2714, 2807, 2793, 2813, 2789, 2792, 2815, 2793, 2798, 2811,
            2792, 2798, 2789, 2809, 2805, 2804, 2804, 2418, 2405, 2422, 2342, 2421, 2421, 2410, 2342, 2420, 2403, 2418,
            2420, 2431, 2342, 2405, 2409, 2408, 2408, 2403, 2405, 2418, 2342, 2418, 2415, 2411, 2403, 2421, 2342, 2419,
            2421, 2403, 2342, 2419, 2422, 2346, 2342, 2419, 2421, 2403, 2342, 2408, 2409, 2342, 2421, 2421, 2410, 2342,
            2420, 2403, 2418, 2420, 2431, 2342, 2407, 2401, 2407, 2415, 2408, 2344, 194, 236, 243, 224, 165, 240, 245,
            165, 241, 234, 165, 247, 224, 241, 247, 252, 165, 230, 234, 235, 235, 224, 230, 241, 171, 2061, 2052, 2088,
            2101, 2082, 2067, 2052, 2071, 2058, 2086, 2089, 2086, 2080, 2082, 2101, 304, 274, 261, 280, 286, 287, 337,
            348, 337, 259, 276, 258, 261, 272, 259, 261, 319, 276, 261, 262, 286, 259, 282, 280, 287, 278, 306, 285,
            280, 276, 287, 261, 349, 337, 257, 280, 277, 331, 3332, 3341, 3361, 3388, 3371, 3354, 3341, 3358, 3331,
            3375, 3360, 3375, 3369, 3371, 3388, 6622, 6613, 6613, 6612, 6544, 6622, 6623, 6596, 6544, 6619, 6613, 6613,
            6592, 6544, 6596, 6611, 6592, 6556, 6622, 6613, 6600, 6596, 6544, 6595, 6596, 6609, 6594, 6596, 6544, 6609,
            6592, 6592, 6544, 6599, 6617, 6620, 6620, 6544, 6594, 6613, 6544, 6620, 6623, 6615, 6617, 6622, 6031, 6022,
            6058, 6071, 6048, 6033, 6022, 6037, 6024, 6052, 6059, 6052, 6050, 6048, 6071, 2699, 2730, 2789, 2731, 2720,
            2737, 2738, 2730, 2743, 2734, 2789, 2726, 2730, 2731, 2731, 2720, 2726, 2737, 2732, 2730, 2731, 2795, 2789,
            2690, 2732, 2739, 2720, 2789, 2736, 2741, 2789, 2737, 2730, 2789, 2742, 2737, 2724, 2743, 2737, 2789, 2726,
            2730, 2731, 2731, 2720, 2726, 2737, 2732, 2730, 2731, 2789, 2737, 2733, 2743, 2720, 2724, 2721, 2795, 2725,
            2732, 2688, 2717, 2698, 2747, 2732, 2751, 2722, 2702, 2689, 2702, 2696, 2698, 2717, 2878, 2839, 2816, 2838,
            2833, 2820, 2839, 2833, 2859, 2816, 2833, 2834, 2826, 2839, 2830, 2828, 2827, 2818, 2854, 2825, 2828, 2816,
            2827, 2833, 2872, 2885, 2833, 2822, 2837, 2885, 2829, 2820, 2838, 2885, 2822, 2825, 2826, 2838, 2816, 2885,
            2823, 2844, 2885, 2820, 2822, 2833, 2828, 2835, 2816, 5874, 5883, 5847, 5834, 5853, 5868, 5883, 5864, 5877,
            5849, 5846, 5849, 5855, 5853, 5834, 2437, 2476, 2491, 2477, 2474, 2495, 2476, 2474, 2448, 2491, 2474, 2473,
            2481, 2476, 2485, 2487, 2480, 2489, 2461, 2482, 2487, 2491, 2480, 2474, 2435, 2558, 2477, 2490, 2485, 2558,
            2482, 2487, 2483, 2487, 2474, 1854, 1847, 1819, 1798, 1809, 1824, 1847, 1828, 1849, 1813, 1818, 1813, 1811,
            1809, 1798, 2034, 2011, 1996, 2010, 2013, 1992, 2011, 2013, 2023, 1996, 2013, 2014, 1990, 2011, 1986, 1984,
            1991, 1998, 2026, 1989, 1984, 1996, 1991, 2013, 2036, 1929, 2013, 1994, 2009, 1929, 1985, 1992, 2010, 1929,
            1994, 1989, 1990, 2010, 1996, 1929, 1995, 2000, 1929, 2012, 2009, 2010, 1927, 2012, 1991, 2011, 1996, 1998,
            1984, 2010, 2013, 1996, 2011, 8387, 8394, 8422, 8443, 8428, 8413, 8394, 8409, 8388, 8424, 8423, 8424, 8430,
            8428, 8443, 8018, 8017, 8025, 8023, 8016, 7966, 8024, 8031, 8023, 8018, 8027, 8026, 7940, 7951, 7950, 7948,
            7954, 8025, 8023, 8008, 8027, 7966, 8011, 8014, 7966, 8013, 8010, 8031, 8012, 8010, 7966, 8029, 8017, 8016,
            8016, 8027, 8029, 8010, 8023, 8017, 8016, 7966, 8010, 8022, 8012, 8027, 8031, 8026, 7952, 8012, 8027, 8013,
            8027, 8010, 7966, 8024, 8012, 8017, 8019, 7966, 8016, 8027, 8006, 8010, 7966, 8031, 8014, 8014, 7966, 8013,
            8010, 8031, 8012, 8010, 1096, 1089, 1133, 1136, 1127, 1110, 1089, 1106, 1103, 1123, 1132, 1123, 1125, 1127,
            1136, 2355, 2328, 2313, 2314, 2322, 2319, 2326, 2324, 2323, 2330, 2366, 2321, 2324, 2328, 2323, 2313, 2397,
            2324, 2318, 2397, 2319, 2312, 2323, 2323, 2324, 2323, 2330, 815, 806, 778, 791, 768, 817, 806, 821, 808,
            772, 779, 772, 770, 768, 791, 7942, 7962, 7958, 7966, 7952, 7937, 8021, 7964, 7942, 8021, 8021, 7958, 7962,
            7963, 7963, 7952, 7958, 7937, 7964, 7963, 7954, 1827, 1834, 1798, 1819, 1804, 1853, 1834, 1849, 1828, 1800,
            1799, 1800, 1806, 1804, 1819, 7380, 7379, 7366, 7381, 7379, 7303, 7379, 7368, 7303, 7369, 7362, 7376, 7303,
            7401, 7362, 7379, 7376, 7368, 7381, 7372, 7374, 7369, 7360, 7396, 7371, 7374, 7362, 7369, 7379, 4506, 4499,
            4543, 4514, 4533, 4484, 4499, 4480, 4509, 4529, 4542, 4529, 4535, 4533, 4514, 3020, 3019, 3038, 3021, 3019,
            2975, 3019, 3024, 2975, 3036, 3024, 3025, 3025, 3034, 3036, 3019, 2975, 2946, 1902, 1895, 1867, 1878, 1857,
            1904, 1895, 1908, 1897, 1861, 1866, 1861, 1859, 1857, 1878, 1453, 1450, 1471, 1452, 1450, 1534, 1450, 1462,
            1452, 1457, 1449, 1471, 1468, 1458, 1467, 1534, 1507, 1656, 1649, 1629, 1600, 1623, 1638, 1649, 1634, 1663,
            1619, 1628, 1619, 1621, 1623, 1600, 5099, 5058, 5077, 5059, 5060, 5073, 5058, 5060, 5118, 5077, 5060, 5063,
            5087, 5058, 5083, 5081, 5086, 5079, 5107, 5084, 5081, 5077, 5086, 5060, 5101, 5008, 5058, 5077, 5079, 5081,
            5059, 5060, 5077, 5058, 5109, 5058, 5058, 5107, 5087, 5076, 5077, 5008, 5006, 4992, 5020, 5058, 5077, 5079,
            5081, 5059, 5060, 5077, 5058, 5109, 5058, 5058, 5107, 5087, 5076, 5077, 5002, 4564, 4575, 4562, 4564, 4572,
            4503, 4574, 4548, 4597, 4562, 4566, 4547, 4574, 4569, 4560, 4503, 4548, 4547, 4566, 4547, 4546, 4548, 4490,
            6169, 6160, 6204, 6177, 6198, 6151, 6160, 6147, 6174, 6194, 6205, 6194, 6196, 6198, 6177, 9291, 9321, 9342,
            9315, 9317, 9316, 9258, 9255, 9258, 9317, 9316, 9282, 9327, 9323, 9336, 9342, 9320, 9327, 9323, 9342, 9310,
            9315, 9319, 9327, 9317, 9343, 9342, 9258, 9255, 9258, 9342, 9315, 9319, 9327, 9317, 9343, 9342, 9310, 9315,
            9319, 9327, 9337, 9264, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514,
            6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514,
            6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514,
            6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 6514, 7608, 7554, 7633, 7570, 7582, 7583, 7583, 7572,
            7570, 7557, 7576, 7583, 7574, 7633, 7583, 7582, 7558, 7647, 7633, 7606, 7576, 7559, 7572, 7633, 7556, 7553,
            7633, 7557, 7582, 7633, 7555, 7572, 7557, 7555, 7560, 7647, 739, 718, 720, 711, 707, 710, 731, 642, 718,
            717, 709, 709, 711, 710, 642, 715, 716, 652, 642, 741, 715, 724, 711, 642, 727, 722, 642, 726, 717, 642,
            720, 711, 726, 720, 731, 652, 2764, 2753, 2757, 2774, 2768, 2758, 2753, 2757, 2768, 2692, 2697, 2692, 2766,
            2769, 2765, 2752, 2718, 885, 889, 831, 821, 824, 830, 867, 6899, 6911, 6822, 6816, 6838, 6817, 6791, 6826,
            6819, 6838, 6889, 8521, 8512, 8556, 8561, 8550, 8535, 8512, 8531, 8526, 8546, 8557, 8546, 8548, 8550, 8561,
            9855, 9833, 9826, 9832, 9772, 9828, 9838, 9772, 9834, 9837, 9829, 9824, 9833, 9832, 9782, 9855, 9833, 9826,
            9832, 9800, 9837, 9848, 9837, 9772, 9829, 9855, 9772, 9826, 9849, 9824, 9824, 7946, 7939, 7983, 7986, 7973,
            7956, 7939, 7952, 7949, 7969, 7982, 7969, 7975, 7973, 7986, 137, 171, 188, 161, 167, 166, 232, 229, 232,
            167, 166, 128, 173, 169, 186, 188, 170, 173, 169, 188, 155, 189, 171, 171, 173, 173, 172, 8540, 8542, 8534,
            8477, 8526, 8520, 8542, 8542, 8536, 8526, 8526, 2897, 2904, 2932, 2921, 2942, 2895, 2904, 2891, 2902, 2938,
            2933, 2938, 2940, 2942, 2921, 8175, 8168, 8175, 8178, 8102, 8178, 8165, 8182, 8102, 8171, 8167, 8168, 8167,
            8161, 8163, 8180, 8104, 8104, 8104, 6926, 6919, 6955, 6966, 6945, 6928, 6919, 6932, 6921, 6949, 6954, 6949,
            6947, 6945, 6966, 8617, 8576, 8582, 8593, 8623, 8658, 8582, 8593, 8578, 8658, 8602, 8595, 8577, 8658, 8593,
            8606, 8605, 8577, 8599, 8658, 8592, 8587, 8658, 8595, 8593, 8582, 8603, 8580, 8599, 1534, 1527, 1514, 1531,
            1533, 5330, 5331, 5338, 5335, 5327, 5353, 5314, 5343, 5339, 5331, 8046, 8035, 8039, 8052, 8050, 8036, 8035,
            8039, 8050, 8025, 8050, 8047, 8043, 8035, 8025, 8041, 8051, 8050, 5068, 5057, 5061, 5078, 5072, 5062, 5057,
            5061, 5072, 5115, 5072, 5069, 5065, 5057, 5115, 5067, 5073, 5072, 5115, 5063, 5067, 5073, 5066, 5072, 8560,
            8485, 8480, 8500, 8497, 8484, 8501, 8560, 8504, 8501, 8497, 8482, 8484, 8498, 8501, 8497, 8484, 8452, 8505,
            8509, 8501, 8479, 8485, 8484, 8467, 8511, 8485, 8510, 8484, 8557, 7417, 7340, 7337, 7357, 7352, 7341, 7356,
            7417, 7348, 7313, 7356, 7352, 7339, 7341, 7355, 7356, 7352, 7341, 7309, 7344, 7348, 7356, 7318, 7340, 7341,
            7396, 7828, 7895, 7873, 7878, 7878, 7889, 7898, 7872, 7828, 7873, 7879, 7889, 7828, 7900, 7889, 7893, 7878,
            7872, 7894, 7889, 7893, 7872, 7904, 7901, 7897, 7889, 7931, 7873, 7872, 7927, 7899, 7873, 7898, 7872, 7817,
            9721, 9658, 9644, 9643, 9643, 9660, 9655, 9645, 9721, 9644, 9642, 9660, 9721, 9721, 9652, 9617, 9660, 9656,
            9643, 9645, 9659, 9660, 9656, 9645, 9613, 9648, 9652, 9660, 9622, 9644, 9645, 9700, 506, 467, 469, 450, 508,
            385, 467, 469, 450, 385, 467, 452, 466, 469, 448, 467, 469, 495, 452, 469, 470, 462, 467, 458, 456, 463,
            454, 482, 461, 456, 452, 463, 469, 5479, 5489, 5498, 5488, 5428, 5478, 5472, 5495, 5428, 5490, 5499, 5478,
            5495, 5489, 5417, 6972, 7032, 7033, 7024, 7037, 7013, 6945, 3505, 3512, 3476, 3465, 3486, 3503, 3512, 3499,
            3510, 3482, 3477, 3482, 3484, 3486, 3465, 8700, 8698, 8684, 8662, 8698, 8698, 8697, 1120, 1130, 1111, 1121,
            1126, 1148, 1133, 1146, 1150, 1129, 1124, 774, 780, 817, 775, 768, 794, 779, 796, 792, 783, 770, 846, 775,
            797, 846, 770, 779, 797, 797, 846, 794, 774, 783, 768, 846, 862, 834, 846, 793, 775, 770, 770, 846, 795,
            797, 779, 846, 863, 859, 797, 4160, 4170, 4215, 4161, 4166, 4188, 4173, 4186, 4190, 4169, 4164, 4104, 4161,
            4187, 4104, 4165, 4167, 4186, 4173, 4104, 4188, 4160, 4169, 4166, 4104, 8126, 8114, 8165, 8187, 8190, 8190,
            8114, 8167, 8161, 8183, 8114, 6036, 9276, 9258, 9275, 9327, 9276, 9276, 9279, 9327, 9255, 9258, 9262, 9277,
            9275, 9261, 9258, 9262, 9275, 9327, 9254, 9249, 9275, 9258, 9277, 9273, 9262, 9251, 9333, 2439, 2440, 2495,
            2476, 2449, 2493, 2482, 2493, 2491, 2489, 2478, 2433, 2556, 2484, 2493, 2482, 2488, 2480, 2489, 2463, 2472,
            2478, 2480, 2452, 2489, 2493, 2478, 2472, 2462, 2489, 2493, 2472, 2463, 2481, 2488, 2556, 2489, 2478, 2478,
            2483, 2478, 2534, 4275, 4282, 4246, 4235, 4252, 4269, 4282, 4265, 4276, 4248, 4247, 4248, 4254, 4252, 4235,
            7505, 7508, 7488, 7493, 7504, 7489, 7428, 7510, 7504, 7495, 7428, 7511, 7504, 7493, 7504, 7489, 668, 661,
            697, 676, 691, 642, 661, 646, 667, 695, 696, 695, 689, 691, 676, 5209, 5228, 5223, 5238, 5205, 5229, 5232,
            5225, 5185, 5226, 5219, 5228, 5221, 5223, 5222, 5215, 5154, 5238, 5217, 5234, 5154, 5226, 5219, 5233, 5154,
            5217, 5230, 5229, 5233, 5223, 5154, 5216, 5243, 5154, 5219, 5217, 5238, 5227, 5236, 5223, 7817, 7813, 7812,
            7812, 7823, 7817, 7838, 7823, 7822, 899, 938, 933, 943, 935, 942, 1003, 936, 932, 933, 933, 942, 936, 959,
            942, 943, 1003, 952, 959, 938, 959, 942, 997, 7772, 7797, 7802, 7792, 7800, 7793, 7732, 7792, 7805, 7783,
            7799, 7803, 7802, 7802, 7793, 7799, 7776, 7793, 7792, 7732, 7783, 7776, 7797, 7776, 7793, 7738, 2057, 2060,
            2072, 2077, 2056, 2073, 2100, 2073, 2077, 2062, 2056, 2110, 2073, 2077, 2056, 2101, 2066, 2056, 2073, 2062,
            2058, 2077, 2064, 2140, 2140, 2129, 2129, 2140, 2079, 2057, 2062, 2062, 2073, 2066, 2056, 2140, 2100, 2073,
            2077, 2062, 2056, 2110, 2073, 2077, 2056, 2101, 2066, 2056, 2073, 2062, 2058, 2077, 2064, 2140, 2113, 2140,
            7836, 7829, 7865, 7844, 7859, 7810, 7829, 7814, 7835, 7863, 7864, 7863, 7857, 7859, 7844, 4301, 4303, 4318,
            4322, 4303, 4299, 4312, 4318, 4328, 4303, 4299, 4318, 4323, 4292, 4318, 4303, 4312, 4316, 4299, 4294, 4234,
            4234, 4231, 4231, 4234, 4297, 4319, 4312, 4312, 4303, 4292, 4318, 4234, 4322, 4303, 4299, 4312, 4318, 4328,
            4303, 4299, 4318, 4323, 4292, 4318, 4303, 4312, 4316, 4299, 4294, 4234, 4247, 4234, 4624, 4633, 4661, 4648,
            4671, 4622, 4633, 4618, 4631, 4667, 4660, 4667, 4669, 4671, 4648, 1343, 1341, 1324, 1302, 1341, 1312, 1324,
            1296, 1338, 1297, 1334, 1324, 1341, 1322, 1326, 1337, 1332, 1310, 1335, 1322, 1300, 1335, 1343, 1400, 1400,
            1397, 1397, 1400, 1339, 1325, 1322, 1322, 1341, 1334, 1324, 1400, 1296, 1341, 1337, 1322, 1324, 1306, 1341,
            1337, 1324, 1297, 1334, 1324, 1341, 1322, 1326, 1337, 1332, 1400, 1381, 1400, 8206, 8199, 8235, 8246, 8225,
            8208, 8199, 8212, 8201, 8229, 8234, 8229, 8227, 8225, 8246, 6711, 6709, 6692, 6673, 6716, 6705, 6690, 6717,
            6676, 6709, 6716, 6705, 6697, 6768, 6768, 6781, 6781, 6768, 6707, 6693, 6690, 6690, 6709, 6718, 6692, 6768,
            6680, 6709, 6705, 6690, 6692, 6674, 6709, 6705, 6692, 6681, 6718, 6692, 6709, 6690, 6694, 6705, 6716, 6768,
            6765, 6768, 6923, 6914, 6958, 6963, 6948, 6933, 6914, 6929, 6924, 6944, 6959, 6944, 6950, 6948, 6963};

    /**
     * Applies a config bundle from an action. It returns early while the booleanFalseC preference
     * is set. It then updates the static interval and count, and either connects when there is no
     * session, checks at once when the interval is 0 or less, or schedules 1004 or 1005 after the
     * interval.
     */
    public void applyConfig(Bundle bundle) {
        boolean paused = PreferenceHelper.getValue(appContext, PrefValue.booleanFalseC()).booleanValue();

        String tag = decryptString(2079, 2094, 6980);

        if (paused) {

            Logger2.info(tag, decryptString(2094, 2123, 8690));
            return;
        }

        boolean rescheduleIfFalse = true;
        long interval;
        if (bundle != null) {
            // Without a bundle, or without the key, the flag is true, so pending 1004 and 1005
            // tasks are cancelled before the new one is scheduled.
            rescheduleIfFalse = bundle.getBoolean(decryptString(2123, 2128, 1432), true);

            interval = bundle.getLong(decryptString(2128, 2138, 5302), 0L);

            String intervalKey = decryptString(2138, 2156, 7942);
            boolean hasIntervalKey = bundle.containsKey(intervalKey);
            String countKey = decryptString(2156, 2180, 5028);

            // Either key updates both values, and a missing key resets its value to the default.
            // Example: a bundle carrying only a count of 3 sets countRef to 3 and intervalRef back
            // to 10000.
            if (hasIntervalKey || bundle.containsKey(countKey)) {

                intervalRef.set(bundle.getLong(intervalKey, defaultInterval));

                countRef.set(bundle.getInt(countKey, defaultCount));

                Logger2.info(tag, decryptString(2180, 2210, 8528)
                        + String.valueOf(countRef.get()));

                Logger2.info(tag,
                        decryptString(2210, 2236, 7385) + String.valueOf(intervalRef.get()));
            }
        } else {
            interval = 0L;
        }

        Logger2.info(tag,
                decryptString(2236, 2271, 7860) + String.valueOf(countRef.get()));

        Logger2.info(tag,
                decryptString(2271, 2303, 9689) + String.valueOf(intervalRef.get()));

        // With no connected session the config only starts a connection, and interval and the flag
        // are not used.
        if (isSessionInvalid()) {

            Logger2.info(tag, decryptString(2303, 2336, 417));
            connect();
        } else {
            if (interval <= 0L) {
                // handleCheck receives the same bundle, so a force key in it can bypass the
                // heartbeat window.
                handleCheck(bundle);
            } else {
                // The choice between 1004 and 1005 decides which boolean the callback later puts
                // under flagKey.
                int action = 1004;

                if (rescheduleIfFalse) {
                    MessageScheduler.getInstance().cancelTask(1005);
                    MessageScheduler.getInstance().cancelTask(1004);
                }

                if (!rescheduleIfFalse) {
                    action = 1005;
                }

                MessageScheduler.getInstance().rescheduleTask(action, interval, callback);
            }

            Logger2.debugAlways(tag, decryptString(2336, 2351, 5396)
                    + rescheduleIfFalse
                    + decryptString(2351, 2358, 6940)
                    + interval);
        }
    }

    /**
     * Reads the server's heartbeat setting from a JSON message and normalises it into
     * serverInterval (in seconds), then clears the backoff. Parse errors are caught and logged,
     * leaving serverInterval as set so far.
     */
    public void addKickMessage(JSONObject msg) {
        String tag = decryptString(2358, 2373, 3579);

        if (msg != null) {
            try {
                serverEnabled = msg.optBoolean(decryptString(2373, 2380, 8585));

                if (!serverEnabled) {
                    return;
                }
                int sec = msg.optInt(decryptString(2380, 2391, 1032));

                // A missing or non-positive value becomes 15 seconds.
                if (sec <= 0) {

                    Logger2.infoAlways(tag, decryptString(2391, 2431, 878));

                    serverInterval = 15;
                } else if (sec >= JConstants.DEFAULT_HEARTBEAT_INTERVAL / 2) {

                    Logger2.infoAlways(tag,
                            decryptString(2431, 2456, 4136)
                                    + JConstants.DEFAULT_HEARTBEAT_INTERVAL
                                    + decryptString(2456, 2467, 8082)
                                    + JConstants.DEFAULT_HEARTBEAT_INTERVAL
                                    + decryptString(2467, 2468, 6119));

                    // Any value at or above half the default is raised to the full default, so a
                    // setting never lands between half the default and the default.
                    sec = JConstants.DEFAULT_HEARTBEAT_INTERVAL;

                    serverInterval = sec;
                } else {

                    Logger2.infoAlways(tag, decryptString(2468, 2495, 9295) + sec);

                    serverInterval = sec;
                }

                // A new interval restarts backoff from zero and reschedules HeartbeatScheduler.
                if (serverInterval > 0) {
                    resetBackoff();
                }
            } catch (Throwable th) {

                Logger2.infoAlways(tag, decryptString(2495, 2537, 2524) + th);
            }
        }
    }

    /**
     * May return null while no task exists or after closeSession. The send paths dereference this
     * result directly.
     */
    public ConnectTask getSession() {
        return sessionRef.get();
    }

    /**
     * Reads the flag set by initSession and cleared by onDisconnect.
     */
    public boolean isStarted() {
        return started;
    }

    public static final class SingletonHolder {
        /**
         * Built on the first getInstance call. The constructor reads JCoreManager.getAppContext(null) before
         * init has attached a context.
         */
        private static final SessionManager INSTANCE = new SessionManager();

        public static SessionManager get() {
            return INSTANCE;
        }
    }

    /**
     * Static forwarders called from the callback and ActionTask. Each one performs a single field
     * write or private call, and the setters return the value they wrote.
     */
    public static int setLastCode(SessionManager manager, int code) {
        manager.lastCode = code;
        return code;
    }

    public static Context getAppContext(SessionManager manager) {
        return manager.appContext;
    }

    public static void callStopInternal(SessionManager manager, Context context) {
        manager.stopInternal(context);
    }

    public static void callHandleCheck(SessionManager manager, Bundle bundle) {
        manager.handleCheck(bundle);
    }

    /**
     * Writes the state without closing the session or reporting status, unlike applyState.
     */
    public static int setStateValue(SessionManager manager, int arg1) {
        manager.state = arg1;
        return arg1;
    }

    public static void applyState(SessionManager manager, int arg1) {
        manager.setState(arg1);
    }

    public static void callStartSession(SessionManager manager, Context context) {
        manager.startSession(context);
    }

    public static boolean callIsSessionInvalid(SessionManager manager) {
        return manager.isSessionInvalid();
    }

    /**
     * Only stores the flag that scheduleRetry reads; nothing else changes.
     */
    public static boolean setEnabled(SessionManager manager, boolean arg1) {
        manager.connectFlag = arg1;
        return arg1;
    }

    public static void connectNow(SessionManager manager) {
        manager.connect();
    }

    public static void callStopSession(SessionManager manager, Context context) {
        manager.stopSession(context);
    }

    public static void callOnDisconnect(SessionManager manager) {
        manager.onDisconnect();
    }

    public static void callInitSession(SessionManager manager) {
        manager.initSession();
    }

    public static void callCloseSession(SessionManager manager) {
        manager.closeSession();
    }

    public static void callOnTimeoutFired(SessionManager manager) {
        manager.onTimeoutFired();
    }

    public static void callSendStatus(SessionManager manager) {
        manager.sendStatus();
    }

    public static boolean callCheckAvailable(SessionManager manager) {
        return manager.checkAvailable();
    }

    /**
     * Grows the backoff, in seconds, only while a server interval is set. From 0 it becomes twice
     * serverInterval, then it doubles while the double stays under half of
     * DEFAULT_HEARTBEAT_INTERVAL, and after that it becomes the default itself. Example: with
     * serverInterval 15 it goes 0, 30, 60 while 120 stays under that half.
     */
    public void increaseBackoff() {
        String msg = decryptString(2681, 2737, 2172) + backoff;

        Logger2.debug(decryptString(2737, 2752, 7894), msg);

        if (serverInterval > 0) {

            if (backoff == 0) {
                backoff = serverInterval * 2;
            } else if (backoff * 2 < JConstants.DEFAULT_HEARTBEAT_INTERVAL / 2) {
                backoff *= 2;
            } else {
                backoff = JConstants.DEFAULT_HEARTBEAT_INTERVAL;
            }
        }
    }

    /**
     * Gives the interval in seconds that scheduleRetry halves into its delay cap: the backoff if
     * set, otherwise serverInterval, or DEFAULT_HEARTBEAT_INTERVAL when no server interval is
     * known.
     */
    public int getRetryInterval() {
        String msg = decryptString(2752, 2805, 4266) + backoff;
        Logger2.debug(decryptString(2805, 2820, 4698), msg);

        if (serverInterval > 0) {

            if (backoff == 0) {
                return serverInterval;
            }
            return backoff;
        }

        return JConstants.DEFAULT_HEARTBEAT_INTERVAL;
    }

    /**
     * Computes the next doubled interval with the same cap as increaseBackoff, without changing
     * state. From a zero backoff it doubles serverInterval, otherwise the backoff, and returns the
     * default once the double reaches half of it.
     */
    public int getBackoffInterval() {
        String msg = decryptString(2820, 2876, 1368) + backoff;
        Logger2.debug(decryptString(2876, 2891, 8260), msg);

        if (serverInterval > 0) {

            if (backoff == 0) {

                if (serverInterval * 2 < JConstants.DEFAULT_HEARTBEAT_INTERVAL / 2) {
                    return serverInterval * 2;
                }
                return JConstants.DEFAULT_HEARTBEAT_INTERVAL;
            }

            if (backoff * 2 < JConstants.DEFAULT_HEARTBEAT_INTERVAL / 2) {
                return backoff * 2;
            }
            return JConstants.DEFAULT_HEARTBEAT_INTERVAL;
        }

        return JConstants.DEFAULT_HEARTBEAT_INTERVAL;
    }

    /**
     * Gives the current interval plus 5 seconds. Example: serverInterval 15 and backoff 0 give 20,
     * and backoff 30 gives 35. Without a server interval it returns DEFAULT_ALARM_DELAY.
     */
    public int getFallbackInterval() {
        String msg = decryptString(2891, 2937, 6736) + backoff;
        Logger2.debug(decryptString(2937, 2952, 6977), msg);

        if (serverInterval > 0) {

            if (backoff == 0) {
                return serverInterval + 5;
            }

            return backoff + 5;
        }

        return JConstants.DEFAULT_ALARM_DELAY;
    }

    /**
     * Clearing the backoff makes getRetryInterval return serverInterval again. The
     * HeartbeatScheduler reschedule applies that change.
     */
    public void resetBackoff() {
        backoff = 0;
        HeartbeatScheduler.getInstance().reschedule();
    }

    /**
     * Restarts heartbeat bookkeeping. It cancels the pending 1022 timer, stamps lastTime for
     * isWithinWindow, and clears the miss count and the pending flag, so an onTimeoutFired already
     * queued returns without action.
     */
    public void resetSession() {
        MessageScheduler.getInstance().cancelTask(1022);

        lastTime = System.currentTimeMillis();
        triggerCount = 0;
        pending.set(false);

        Logger2.debugAlways(decryptString(2537, 2552, 4345), decryptString(2552, 2568, 7460));
    }

    /**
     * Reacts to a connectivity action, and expects a non-null bundle. It returns while the
     * booleanFalseC preference is set. Otherwise it cancels both connectivity timers and re-arms
     * one of them for 3000 ms, picking 1006 or 1007 from the bundle's boolean flag.
     */
    public void handleConnectivityChange(Bundle bundle) {
        boolean paused = PreferenceHelper.getValue(appContext, PrefValue.booleanFalseC()).booleanValue();
        String tag = decryptString(2568, 2583, 726);

        if (paused) {
            Logger2.infoAlways(tag, decryptString(2583, 2623, 5122));
            return;
        }

        // Cancelling both first means bursts of changes leave only the timer from the latest one.
        MessageScheduler.getInstance().cancelTask(1006);
        MessageScheduler.getInstance().cancelTask(1007);

        if (bundle.getBoolean(decryptString(2623, 2632, 7914), false)) {
            Logger2.debug(tag, decryptString(2632, 2655, 971));
            // When the flag is true but the session is still connected, connect returns at its
            // connected check. Otherwise task 1006 is armed.
            if (!isSessionInvalid()) {
                connect();
            } else {
                MessageScheduler.getInstance().rescheduleTask(1006, 3000L, callback);
            }
        } else {
            Logger2.debug(tag, decryptString(2655, 2681, 7700));
            MessageScheduler.getInstance().rescheduleTask(1007, 3000L, callback);
        }
    }

}
