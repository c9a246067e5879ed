/*
 * Watches network state and SDK login status, and drives reconnect attempts through a Callback.
 * start registers a NetworkStateMonitor whose events refresh address data and may call
 * Callback.reconnect directly. onStatusChanged and onConnectionChanged start or stop a retry
 * schedule. That schedule runs either on a java.util.Timer filtered by shouldRetry, or, when a
 * content provider supplies an interval, as a self-reposting Runnable on a named handler. runState
 * gates both paths, and reconnectTimer doubles as the running flag for both schedules.
 * lastCheckTime, updated after each reconnect call, feeds both the throttling in refreshConnection
 * and the stall check.
 */
package com.qiyukf.nimlib.push.network;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import androidx.annotation.Nullable;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.SdkState;
import com.qiyukf.nimlib.ipc.session.PushListener;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.net.cache.address.ServerListManager;
import com.qiyukf.nimlib.push.net.lbs.LbsManager;
import com.qiyukf.nimlib.sdk.StatusCode;
import com.qiyukf.nimlib.thread.HandlerManager;
import com.qiyukf.nimlib.util.NetworkUtils2;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 重连逻辑管理器
 */
public final class ReconnectManager {

    /**
     * 编码的字符串数据
     */
    private static short[] encoded = {5846, 5853, 5836, 5839, 5847, 5834, 5843, 5784, 5849, 5838, 5849, 5841, 5844, 5849,
            5850, 5844, 5853, 5780, 5784, 5835, 5836, 5849, 5836, 5853, 5784, 5841, 5835, 5784, 5839, 5841, 5854, 5841,
            5784, 5765, 5784, 3440, 3452, 3379, 3376, 3384, 3452, 3375, 3368, 3389, 3368, 3385, 3452, 3381, 3375, 3452,
            3371, 3381, 3386, 3381, 3452, 3425, 3452, 5306, 5305, 5307, 5299, 5311, 5290, 5303, 5293, 5302, 5308, 5368,
            5301, 5303, 5308, 5309, 5364, 5368, 5295, 5305, 5297, 5292, 5368, 5310, 5303, 5290, 5368, 5290, 5309, 5307,
            5303, 5302, 5302, 5309, 5307, 5292, 5368, 5292, 5297, 5301, 5309, 5290, 3206, 3213, 3228, 3231, 3207, 3226,
            3203, 3272, 3209, 3230, 3209, 3201, 3204, 3209, 3210, 3204, 3213, 3268, 3272, 3212, 3207, 3272, 3226, 3213,
            3211, 3207, 3206, 3206, 3213, 3211, 3228, 3272, 3212, 3201, 3226, 3213, 3211, 3228, 3204, 3217, 3270, 3270,
            3270, 9359, 9368, 9374, 9362, 9363, 9363, 9368, 9374, 9353, 9437, 9353, 9372, 9358, 9366, 9437, 9359, 9352,
            9363, 9425, 9437, 9369, 9362, 9437, 9359, 9368, 9374, 9362, 9363, 9363, 9368, 9374, 9353, 9427, 9427, 9427,
            2396, 2307, 2331, 2315, 2311, 2329, 2324, 2396, 2331, 2306, 2321, 2396, 2306, 2304, 2333, 2308, 2331, 2326,
            2327, 2304, 2396, 2306, 2304, 2327, 2324, 2327, 2304, 2327, 2332, 2321, 2327, 4932, 4936, 4937, 4947, 4930,
            4937, 4947, 4893, 4872, 4872, 4866, 4948, 4872, 4942, 4937, 4947, 4930, 4928, 4930, 4949, 4872, 4866, 4948,
            4872, 4866, 4948, 9393, 9376, 9395, 9376, 9388, 9394, 6171, 6165, 6153, 6159, 6146, 6165, 6163, 6175, 6174,
            6174, 6165, 6163, 6148, 6159, 6147, 6148, 6146, 6161, 6148, 6165, 6167, 6153, 9233, 9274, 9259, 9256, 9264,
            9261, 9268, 9236, 9274, 9274, 9263, 9274, 9261, 5617, 5622, 5603, 5616, 5622, 5538, 5616, 5607, 5601, 5613,
            5612, 5612, 5607, 5601, 5622, 5538, 5617, 5622, 5616, 5603, 5622, 5607, 5605, 5627, 5538, 5550, 5538, 5606,
            5607, 5614, 5603, 5627, 5567, 2, 14, 94, 75, 92, 71, 65, 74, 19, 28, 30, 30, 30, 4062, 4085, 4068, 4071,
            4095, 4066, 4091, 4059, 4085, 4085, 4064, 4085, 4066, 3516, 3515, 3488, 3519, 3567, 3517, 3498, 3500, 3488,
            3489, 3489, 3498, 3500, 3515, 3567, 3516, 3515, 3517, 3502, 3515, 3498, 3496, 3510, 5506, 5504, 5519, 5506,
            5508, 5517, 5569, 5523, 5508, 5506, 5518, 5519, 5519, 5508, 5506, 5525, 5569, 5525, 5504, 5522, 5514, 5581,
            5569, 5504, 5522, 5569, 5519, 5508, 5525, 5526, 5518, 5523, 5514, 5569, 5512, 5522, 5569, 5519, 5518, 5525,
            5569, 5506, 5518, 5519, 5519, 5508, 5506, 5525, 5508, 5509, 4835, 4852, 4850, 4862, 4863, 4863, 4852, 4850,
            4837, 4785, 4837, 4848, 4834, 4858, 4785, 4835, 4836, 4863, 4797, 4785, 4853, 4862, 4785, 4835, 4852, 4850,
            4862, 4863, 4863, 4852, 4850, 4837, 4799, 4799, 4799, 7584, 7595, 7590, 7584, 7592, 7567, 7594, 7597, 7592,
            7568, 7607, 7586, 7607, 7590, 7568, 7595, 7596, 7606, 7599, 7591, 7569, 7590, 7567, 7596, 7588, 7594, 7597,
            7673, 7651, 1866, 1885, 1874, 1866, 1901, 1912, 1901, 1916, 1828, 2984, 3062, 3041, 3047, 3051, 3050, 3050,
            3041, 3047, 3056, 3024, 3053, 3049, 3041, 3062, 3001, 3672, 3590, 3601, 3607, 3611, 3610, 3610, 3601, 3607,
            3584, 3639, 3611, 3585, 3610, 3584, 3657, 6255, 6183, 6182, 6191, 6199, 6178, 6167, 6186, 6190, 6182, 6270,
            2793, 2786, 2799, 2793, 2785, 2730, 2793, 2815, 2808, 2808, 2799, 2788, 2814, 2730, 2777, 2766, 2753, 2730,
            2777, 2814, 2795, 2814, 2799, 2730, 2809, 2786, 2789, 2815, 2790, 2798, 2730, 2808, 2799, 2790, 2789, 2797,
            2787, 2788, 2726, 2730, 2777, 2766, 2753, 2777, 2814, 2795, 2814, 2799, 2743, 2233, 2278, 2273, 2292, 2273,
            2272, 2278, 2216, 9390, 9457, 9450, 9453, 9463, 9454, 9446, 9424, 9447, 9454, 9453, 9445, 9451, 9452, 9407,
            3209, 3205, 3224, 3215, 4524, 4535, 4522, 4523, 4539, 4528, 4520, 4529, 4607, 4529, 4538, 4523, 4520, 4528,
            4525, 4532, 4607, 4532, 4538, 4538, 4527, 4538, 4525, 4595, 4607, 4540, 4522, 4525, 4525, 4538, 4529, 4523,
            4607, 4524, 4523, 4542, 4523, 4538, 4607, 4534, 4524, 4607, 4602, 4524, 8608, 8625, 8625, 8673, 8622, 8623,
            8673, 8615, 8622, 8627, 8612, 8614, 8627, 8622, 8628, 8623, 8613, 4910, 4927, 4927, 4975, 4902, 4897, 4975,
            4909, 4910, 4908, 4900, 4904, 4925, 4896, 4922, 4897, 4907};

    /**
     * Rebuilds a string by XOR-ing each short of encoded in the half-open range [start, end) with
     * key; end must not be below start and both must lie inside the array, or the allocation or
     * indexing throws.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * 重连回调接口
     */
    public interface Callback {

        /**
         * 触发重连
         */
        boolean reconnect();

        /**
         * 网络状态变化通知
         */
        void onNetworkChanged();
    }

    /**
     * 启动状态
     */
    private final int idleState = 0;

    /**
     * runState moves between idleState and activeState only by compareAndSet in start and stop, so
     * a repeated start or stop is ignored.
     */
    private final int activeState = 1;

    /**
     * 运行状态
     */
    private AtomicInteger runState = new AtomicInteger(idleState);

    /**
     * 最新网络状态
     */
    private boolean online;

    /**
     * 重连间隔定时器
     */
    private Timer reconnectTimer;

    /**
     * 触发重连计数
     */
    private AtomicInteger connectingCount = new AtomicInteger();

    /**
     * 连接是否可用
     */
    private AtomicBoolean reachable = new AtomicBoolean(false);

    /**
     * 最后一次检查的时间点
     */
    private long lastCheckTime = SystemClock.elapsedRealtime();

    /**
     * 注册的网络监听器
     */
    private NetworkStateMonitor channel;

    /**
     * 重连请求回调
     */
    private Callback callback;

    /**
     * The callback is held for the manager's lifetime and is invoked from Timer tasks and the
     * handler as well as from network events, so its methods may run on different threads.
     */
    public ReconnectManager(Callback callback) {
        this.callback = callback;
    }

    /**
     * 检查网络状态并按需触发重连
     */
    private void refreshConnection() {
        // 距上次检查是否已超过900ms
        boolean expired = SystemClock.elapsedRealtime() - this.lastCheckTime > 900L;
        // previous keeps the old value so that a change from online to offline is still seen after
        // online is overwritten.
        boolean previous = this.online;

        // 更新网络状态
        this.online = NetworkUtils2.isNetworkConnected(NimClient.getAppContext());

        // The LBS refresh runs on every check, whether or not the device is online.
        LbsManager.getInstance().refresh();
        // True when the device is online now or has just gone offline; only a steady offline state
        // skips the server list refresh.
        if (this.online || previous != this.online) {
            LogFacade.logDebug(decode(0, 35, 5816) + this.online + decode(35, 57, 3420) + previous);
            ServerListManager.getInstance().refreshIfExpired();
        }

        // Throttle: while a retry schedule exists and the link is not reachable, calls within 900
        // ms of the last check return without reconnecting; if the link is reachable or no
        // schedule exists, reconnect runs regardless of timing.
        if (this.reconnectTimer != null && !this.isConnected() && !expired) {
            LogFacade.logDebug(decode(57, 98, 5336));
            return;
        }

        LogFacade.logDebug(decode(98, 141, 3304));
        // The boolean from reconnect only decides whether a success line is logged.
        if (this.callback.reconnect()) {
            LogFacade.logDebug(decode(141, 176, 9469));
        }

        // Updated even when reconnect returns false, so it marks the last attempt rather than the
        // last success; isConnectionStalled measures from this point.
        this.lastCheckTime = SystemClock.elapsedRealtime();
    }

    private boolean isConnected() {
        return this.reachable.get();
    }

    public void stop() {
        LogFacade.logDebug(String.format(decode(598, 642, 4575), this.runState));
        // Only the call that actually moves active to idle unregisters the monitor and stops the
        // timer; the log above is written before this check, so it appears for ignored calls too.
        if (!this.runState.compareAndSet(activeState, idleState)) {
            return;
        }

        if (this.channel != null) {
            // 取消网络监听
            this.channel.unregister();
            // Clearing the field lets a later start create and register a fresh monitor.
            this.channel = null;
        }

        this.stopTimer();
    }

    public void start(final Context context) {
        // 启动处理标识
        if (!this.runState.compareAndSet(idleState, activeState)) {
            return;
        }

        // A monitor is created once per active period; since stop nulls it, each start after a
        // stop registers a new one.
        if (this.channel == null) {
            // 创建NetworkStateMonitor实例
            this.channel = new NetworkStateMonitor(context, new NetworkStateMonitor.StateListener() {
                private static short[] encoded = {4114, 4121, 4104, 4107, 4115, 4110, 4119, 4188, 4127, 4116, 4125,
                        4114, 4123, 4121, 4188, 4104, 4115, 4188};

                private static String decode(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int index = 0; index < end - start; index++) {
                        chars[index] = (char) (encoded[start + index] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public void onStateChanged(int state) {
                    // CONNECTED has no break, so after logging and notifying it falls through and
                    // also runs refreshConnection, just like CHANGED; DISCONNECTED only notifies,
                    // and any other state value is ignored.
                    switch (state) {
                        case NetworkStatus.State.CONNECTED:
                            LogFacade.logDebug(decode(0, 18, 4220) + NetworkUtils2.getNetworkTypeName(NimClient.getAppContext()));
                            callback.onNetworkChanged();

                        case NetworkStatus.State.CHANGED:
                            // 重置下连接
                            refreshConnection();
                            break;

                        case NetworkStatus.State.DISCONNECTED:
                            // 通知网络状态变化
                            callback.onNetworkChanged();
                            break;
                    }
                }
            });

            // 网络注册逻辑
            this.channel.register();
        }
    }

    public void onConnectionChanged(PushListener listener) {
        if (listener == null) {
            return;
        }

        // reachable is stored before the early return, so isConnected, shouldRetry and startTimer
        // see the latest value even when the link went down.
        this.reachable.set(listener.isReachable());
        if (!listener.isReachable()) {
            LogFacade.logDebug(decode(659, 676, 4943));
            return;
        }

        LogFacade.logDebug(decode(642, 659, 8641));
        // 定时器未启动时重置计数
        if (this.reconnectTimer == null) {
            // The count is reset only when no schedule is running; an active schedule keeps its
            // count so its backoff position is not lost.
            this.connectingCount.set(0);
        }

        // 按需重启重连
        this.retryConnection();
    }

    public void onStatusChanged(StatusCode code) {
        // Ignored before start and after stop, so status updates cannot start a schedule while
        // idle.
        if (this.runState.get() != activeState) {
            return;
        }

        // 已登录
        if (code == StatusCode.LOGINED) {
            // 关闭定时器
            this.stopTimer();
        } else if (code.shouldReLogin()) {
            // 开始定时器
            this.startTimer();
        }
    }

    private void startTimer() {
        if (this.runState.get() == idleState) {
            return;
        }
        synchronized (this) {
            // 重复启动
            if (this.reconnectTimer != null) {
                return;
            }
            // 连接可用时重置计数
            if (this.isConnected()) {
                // When the link is reachable the backoff restarts from count 1; otherwise the
                // count carries on from earlier runs.
                this.connectingCount.set(0);
            }
            // On the handler path this Timer is never scheduled; it only serves as the running
            // flag that reconnectTask and stopTimer check.
            this.reconnectTimer = new Timer();
            Context context = NimClient.getAppContext();
            int cycle = 0;
            boolean custom = false;
            if (context != null) {
                // Only -1 from the provider selects the Timer path. Any other value, including the
                // 0 returned on failure or when no row exists, selects the handler path. A null
                // context leaves custom false and uses the Timer.
                cycle = queryRetryInterval(context);
                // 返回-1时使用默认的定时重连
                if (cycle != -1) {
                    custom = true;
                }
            }
            if (custom) {
                // Example: a provider value of 0, or a negative value other than -1, gives a first
                // delay of 10000 ms; a value of 5000 gives 5000 ms.
                int delay = cycle <= 0 ? 10000 : cycle;
                HandlerManager.getInstance().getHandler(decode(261, 274, 9311))
                        .postDelayed(this.reconnectTask, delay);
            } else {
                // The initial delay is random in 1000–1499 ms, seeded from the clock plus a random
                // UUID hash; after it the task fires every 2000 ms.
                cycle = new Random(System.currentTimeMillis() + UUID.randomUUID().hashCode()).nextInt(500) + 1000;
                // Each tick increments connectingCount first, then shouldRetry decides whether
                // this tick may call verifyChannel; skipped ticks still advance the count.
                TimerTask reconnectTask = new TimerTask() {
                    @Override
                    public void run() {
                        // 重连标识计数
                        if (!shouldRetry(connectingCount.incrementAndGet())) {
                            return;
                        }
                        // 发起重连
                        verifyChannel();
                    }
                };
                this.reconnectTimer.schedule(reconnectTask, cycle, 2000L);
                LogFacade.logDebug(decode(274, 307, 5506) + cycle + decode(307, 320, 46));
            }
        }
    }

    private void stopTimer() {
        synchronized (this) {
            if (this.reconnectTimer != null) {
                this.reconnectTimer.cancel();
                this.reconnectTimer = null;
                // Removing reconnectTask stops the handler path, which would otherwise repost
                // itself; a run already waiting for the lock sees reconnectTimer null and returns
                // without reposting.
                HandlerManager.getInstance().getHandler(decode(320, 333, 3984)).removeCallbacks(this.reconnectTask);
                LogFacade.logDebug(decode(333, 356, 3535));
            }
        }
    }

    /**
     * 轮询计数逻辑
     */
    private boolean shouldRetry(int count) {
        // 退避重连策略开关
        if (!NimClient.getSdkOptions().enableBackOffReconnectStrategy) {
            // With back-off disabled every tick retries, which means once every 2000 ms.
            return true;
        }

        // A scale of 16 when reachable and 32 when not halves the steady-state retry rate for a
        // dead link.
        int scale = 16;
        if (!isConnected()) {
            scale = 32;
        }

        if (count > 0) {
            // Below 2*scale only powers of two pass, since (count-1)&count is zero only for them;
            // after that only multiples of scale pass. With scale 16 the passing counts are
            // 1,2,4,8,16 then 32,48,64…; with scale 32 they are 1,2,4,8,16,32 then 64,96….
            if (count < scale << 1) {
                return ((count - 1) & count) == 0;
            }
            if (count % scale == 0) {
                return true;
            }
        }

        // Zero or negative counts, for example after the int counter wraps, never retry.
        return false;
    }

    private boolean verifyChannel() {
        NetworkStateMonitor channel = this.channel;
        // Without a registered monitor (before start or after stop) or with no network, no
        // reconnect is tried and lastCheckTime stays unchanged.
        if (channel == null || !channel.isNetworkAvailable()) {
            LogFacade.logDebug(decode(356, 406, 5601));
            return false;
        }

        if (this.callback.reconnect()) {
            LogFacade.logDebug(decode(406, 441, 4753));
        }
        // Set even when reconnect returns false, which pushes back the stall deadlines in
        // isConnectionStalled.
        this.lastCheckTime = SystemClock.elapsedRealtime();
        return true;
    }

    /**
     * 是否需要重试连接
     * (主动判定逻辑)
     */
    private boolean isConnectionStalled() {
        // Elapsed time since the last reconnect attempt, or since construction if none has
        // happened yet.
        long time = SystemClock.elapsedRealtime() - this.lastCheckTime;
        StatusCode code = SdkState.getStatus();
        StringBuilder state = new StringBuilder().append(decode(441, 470, 7619))
                .append(decode(470, 479, 1817)).append(code)
                .append(decode(479, 495, 2948)).append(this.reconnectTimer)
                .append(decode(495, 511, 3700)).append(this.connectingCount.get());
        String deltaLabel = decode(511, 522, 6211);
        state.append(deltaLabel).append(time);
        // 期望重连
        boolean expected = false;
        // Stalled means stuck in CONNECTING for over 30 s or in LOGINING for over 60 s since the
        // last attempt; for example, 45000 ms elapsed counts as stalled for CONNECTING but not for
        // LOGINING.
        if (code == StatusCode.CONNECTING && time > 30000L) {
            // 连接超时
            LogFacade.logDebug(decode(522, 571, 2698) + code + deltaLabel + time);
            expected = true;
        } else if (code == StatusCode.LOGINING && time > 60000L) {
            // 登录超时
            LogFacade.logDebug(decode(522, 571, 2698) + code + deltaLabel + time);
            expected = true;
        }
        state.append(decode(571, 579, 2197)).append(code).append(decode(579, 594, 9346)).append(expected);
        // The full state summary is logged at error level on every call, stalled or not.
        LogFacade.error(decode(594, 598, 3306), state.toString());
        return expected;
    }

    /**
     * 从ContentProvider查询配置的重连间隔
     */
    public static int queryRetryInterval(@Nullable Context context) {
        // 0 means no usable value; startTimer treats 0 as the 10000 ms default, and only a -1 from
        // the provider selects the Timer path.
        if (context == null) {
            return 0;
        }

        int delay = 0;
        try {
            String packName = context.getPackageName();
            // The provider authority is derived from the app's own package name plus a fixed
            // suffix, so each app queries its own provider.
            packName = packName + decode(176, 207, 2418);
            Uri uri = Uri.parse(String.format(decode(207, 233, 4903),
                    packName, decode(233, 239, 9441),
                    decode(239, 261, 6224)));
            Cursor cursor = context.getContentResolver()
                    .query(uri, null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                // Only the first column of the first row is read, and its int is used as a delay
                // in milliseconds.
                int text = cursor.getInt(0);

                cursor.close();
                return text;
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable throwable) {
            // Any exception is printed and the method falls back to 0.
            throwable.printStackTrace();
        }

        return delay;
    }

    /**
     * Handler-path retry loop: startTimer posts it with the first delay, and it reposts itself
     * after each run until stopTimer clears reconnectTimer and removes it from the handler.
     */
    private final Runnable reconnectTask = new Runnable() {
        private static short[] encoded = {-19530, -19555, -19572, -19569, -19561, -19574, -19565, -19533, -19555,
                -19555, -19576, -19555, -19574, -23897, -23904, -23883, -23898, -23904, -23820, -23898, -23887,
                -23881, -23877, -23878, -23878, -23887, -23881, -23904, -23820, -23897, -23904, -23898, -23883,
                -23904, -23887, -23885, -23891, -23820, -23886, -23898, -23877, -23879, -23820, -23929, -23920,
                -23905, -23909, -23900, -23904, -23875, -23877, -23878, -23897, -23820, -23816, -23820, -23888,
                -23887, -23880, -23883, -23891, -23831};

        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encoded[start + index] ^ key);
            }
            return new String(chars);
        }

        @Override
        public final void run() {
            // Locks the manager, the same monitor that startTimer and stopTimer use, so the null
            // check and the repost cannot interleave with a stop.
            synchronized (ReconnectManager.this) {
                // 停止重连
                if (ReconnectManager.this.reconnectTimer == null) {
                    return;
                }
                // 自动重连
                verifyChannel();

                // The interval is read again every round, so a provider change applies to the next
                // delay; no backoff applies on this path.
                int delay = queryRetryInterval(NimClient.getAppContext());
                if (delay <= 0) {
                    delay = 10000;
                }
                HandlerManager.getInstance().getHandler(decode(0, 13, -19464))
                        .postDelayed(this, delay);
                LogFacade.logDebug(decode(13, 62, -23852) + delay);
            }
        }
    };

    /**
     * 主动重连请求
     */
    public void retryConnection() {
        // Restarts the schedule only when the status calls for a relogin or the connection looks
        // stalled; isConnectionStalled, which logs, runs only when no relogin is needed.
        if (!SdkState.getStatus().shouldReLogin() && !this.isConnectionStalled()) {
            return;
        }

        // 先停止
        this.stopTimer();
        // 再开始
        this.startTimer();
    }
}
