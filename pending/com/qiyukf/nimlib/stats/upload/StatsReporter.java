/*
 * Buffers analytics events in a local store and uploads them in batches over HTTP, following a
 * policy from PolicyProvider. report posts work to a worker handler, where each event is
 * serialized to JSON, inserted and followed by an immediate sync attempt, while a single-thread
 * scheduler repeats the sync at a policy delay. syncEvents prunes expired rows, picks a batch and
 * hands an UploadTask to a WorkerThread queue. That task posts the HTTP outcome to the main looper
 * and, on status 200, back to the worker handler, which deletes the sent rows and reschedules. The
 * scheduler, currentTask and store are reached from both the worker handler and the scheduler
 * thread, and the sync, schedule and cancel paths all lock on the instance.
 */
package com.qiyukf.nimlib.stats.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.log.Logger3;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.net.http.HttpHelper;
import com.qiyukf.nimlib.sdk.msg.model.SearchOrderEnum;
import com.qiyukf.nimlib.cache.ConfigLoader;
import com.qiyukf.nimlib.stats.config.PolicyProvider;
import com.qiyukf.nimlib.stats.upload.callback.ReportCallback;
import com.qiyukf.nimlib.cache.db.MessageCacheStore;
import com.qiyukf.nimlib.cache.model.CacheRecord;
import com.qiyukf.nimlib.cache.model.ReportRecord;
import com.qiyukf.nimlib.cache.thread.ReportTask;
import com.qiyukf.nimlib.cache.thread.WorkerThread;
import com.qiyukf.nimlib.thread.HandlerManager;
import com.qiyukf.nimlib.util.CollectionUtils;
import com.qiyukf.nimlib.util.NetworkUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 统计上报组件
 */
public final class StatsReporter {

    /**
     * String constants used in logs and handler or thread names are kept here as XOR-encoded
     * shorts, and each decode call rebuilds one slice of this table with its own key.
     */
    private static short[] encodedData = {4624, 4643, 4656, 4667, 4641, 4615, 4656, 4645, 4666, 4647, 4641, 4656, 4647, 8155, 8168, 8187, 8176, 8170, 8140, 8187, 8174, 8177, 8172, 8170, 8187, 8172, 8129, 8141, 8183, 8176, 8185, 8178, 8187, 8138, 8182, 8172, 8187, 8191, 8186, 8142, 8177, 8177, 8178, 655, 664, 653, 658, 655, 649, 696, 651, 664, 659, 649, 689, 660, 654, 649, 733, 655, 664, 653, 658, 655, 649, 686, 649, 655, 668, 649, 664, 666, 644, 733, 704, 704, 733, 659, 648, 657, 657, 6568, 6591, 6570, 6581, 6568, 6574, 6559, 6572, 6591, 6580, 6574, 6550, 6579, 6569, 6574, 6650, 6579, 6569, 6650, 6580, 6575, 6582, 6582, 392, 415, 394, 405, 392, 398, 474, 415, 396, 415, 404, 398, 474, 393, 403, 384, 415, 474, 455, 474, 42, 39, 53, 50, 102, 52, 35, 54, 41, 52, 50, 102, 50, 39, 53, 45, 102, 47, 53, 102, 40, 51, 42, 42, 106, 34, 41, 102, 37, 51, 52, 52, 35, 40, 50, 102, 50, 39, 53, 45, 5076, 5081, 5067, 5068, 5016, 5066, 5085, 5064, 5079, 5066, 5068, 5016, 5068, 5081, 5067, 5075, 5016, 5078, 5079, 5068, 5016, 5085, 5056, 5085, 5083, 5069, 5068, 5085, 5012, 5084, 5079, 5016, 5083, 5069, 5066, 5066, 5085, 5078, 5068, 5016, 5068, 5081, 5067, 5075, 4908, 4897, 4915, 4916, 4960, 4914, 4901, 4912, 4911, 4914, 4916, 4960, 4916, 4897, 4915, 4907, 4960, 4901, 4920, 4901, 4899, 4917, 4916, 4901, 4960, 4898, 4901, 4902, 4911, 4914, 4901, 4960, 4909, 4905, 4910, 4873, 4910, 4916, 4901, 4914, 4918, 4897, 4908, 4960, 4916, 4905, 4909, 4901, 4972, 4900, 4911, 4960, 4899, 4917, 4914, 4914, 4901, 4910, 4916, 4960, 4916, 4897, 4915, 4907, 3110, 3115, 3129, 3134, 3178, 3128, 3119, 3130, 3109, 3128, 3134, 3178, 3134, 3115, 3129, 3105, 3178, 3119, 3122, 3119, 3113, 3135, 3134, 3119, 3178, 3107, 3108, 3178, 3111, 3107, 3108, 3075, 3108, 3134, 3119, 3128, 3132, 3115, 3110, 3178, 3134, 3107, 3111, 3119, 3174, 3133, 3115, 3107, 3134, 2543, 2552, 2558, 2546, 2543, 2553, 2520, 2539, 2552, 2547, 2537, 2493, 2552, 2539, 2552, 2547, 2537, 2516, 2553, 2493, 2548, 2542, 2493, 2548, 2542, 2520, 2544, 2541, 2537, 2532, 9798, 9809, 9815, 9819, 9798, 9808, 9841, 9794, 9809, 9818, 9792, 9748, 9809, 9794, 9809, 9818, 9792, 9748, 9808, 9813, 9792, 9813, 9748, 9821, 9799, 9748, 9818, 9793, 9816, 9816, 7687, 7700, 7687, 7692, 7702, 7746, 7185, 7253, 7248, 7237, 7248, 7185, 7261, 7252, 7263, 7254, 7237, 7257, 7185, 7180, 7185, 2060, 2111, 2092, 2087, 2109, 2075, 2092, 2105, 2086, 2107, 2109, 2092, 2107, 6147, 6164, 6162, 6174, 6147, 6165, 6196, 6151, 6164, 6175, 6149, 6177, 6147, 6168, 6225, 6164, 6147, 6147, 6174, 6147, 516, 515, 534, 517, 515, 599, 517, 530, 519, 536, 517, 515, 599, 530, 513, 530, 537, 515, -645, 542, 516, 549, 530, 519, 536, 517, 515, 570, 542, 537, 574, 537, 515, 530, 517, 513, 534, 539, 599, 586, 599, 4611, 4656, 4643, 4648, 4658, 4628, 4643, 4662, 4649, 4660, 4658, 4643, 4660, 5082, 5085, 5082, 5063, 5091, 5057, 5082, 5011, 5078, 5057, 5057, 5084, 5057, 4830, 4821, 4824, 4830, 4822, 4765, 4815, 4824, 4813, 4818, 4815, 4809, 4765, 4830, 4818, 4819, 4825, 4820, 4809, 4820, 4818, 4819, 1688, 1667, 1676, 1679, 1665, 1672, 1741, 1689, 1666, 1741, 1695, 1672, 1693, 1666, 1695, 1689, 1741, 1672, 1691, 1672, 1667, 1689, 1729, 1741, 1676, 1694, 1741, 1667, 1672, 1689, 1690, 1666, 1695, 1670, 1741, 1668, 1694, 1741, 1688, 1667, 1676, 1691, 1676, 1668, 1665, 1676, 1679, 1665, 1672, 1740, 419, 400, 387, 392, 402, 436, 387, 406, 393, 404, 402, 437, 402, 404, 391, 402, 387, 385, 415, 454, 399, 405, 454, 392, 403, 394, 394, 455, 9149, 9102, 9117, 9110, 9100, 9130, 9117, 9096, 9111, 9098, 9100, 9131, 9100, 9098, 9113, 9100, 9117, 9119, 9089, 9176, 9105, 9099, 9176, 9105, 9110, 9102, 9113, 9108, 9105, 9116, 9177, 6585, 6575, 6568, 6568, 6591, 6580, 6574, 6650, 6574, 6581, 6574, 6587, 6582, 6559, 6572, 6591, 6580, 6574, 6553, 6581, 6575, 6580, 6574, 6650, 6631, 6650, 5947, 5928, 5947, 5936, 5930, 6014, 5984, 5987, 6014, 5939, 5951, 5926, 5933, 5943, 5924, 5947, 4604, 4559, 4572, 4567, 4557, 4587, 4572, 4553, 4566, 4555, 4557, 4572, 4555, 8029, 8026, 8001, 8030, 8060, 8011, 8030, 8001, 8028, 8026, 8062, 8028, 8007, 7950, 8011, 8028, 8028, 8001, 8028, 1577, 1562, 1545, 1538, 1560, 1598, 1545, 1564, 1539, 1566, 1560, 1545, 1566, 3278, 3273, 3292, 3279, 3273, 3311, 3288, 3277, 3282, 3279, 3273, 3309, 3279, 3284, 3229, 3288, 3279, 3279, 3282, 3279, 1522, 1473, 1490, 1497, 1475, 1509, 1490, 1479, 1496, 1477, 1475, 1490, 1477, 9628, 9619, 9626, 9630, 9613, 9658, 9609, 9626, 9617, 9611, 9695, 9626, 9613, 9613, 9616, 9613};

    /**
     * Returns end minus start characters, each taken from the element in [start, end) XORed with
     * key and truncated to a char. For example, decode(0, 13, k) yields a 13-character string. A
     * start above end, or an end beyond the table length, throws at runtime.
     */
    private static String decode(int start, int end, int key) {
        char[] res = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            res[i] = (char) (encodedData[i + start] ^ key);
        }
        return new String(res);
    }

    /**
     * 调度线程池使用的线程工厂
     */
    private static Thread newThread(Runnable runnable) {
        // Thread factory for the scheduled executor: every sync thread it makes gets the same
        // decoded name, so these threads can be told apart in thread dumps.
        Thread thread = new Thread(runnable);
        thread.setName(decode(13, 43, 8094));
        return thread;
    }

    /**
     * 获取实例
     */
    public static StatsReporter getInstance() {
        return InstanceHolder.get();
    }

    /**
     * 单例持有者
     */
    public static final class InstanceHolder {
        /**
         * Created once, when InstanceHolder is first loaded, which the JVM performs thread-safely.
         * The public constructor can still create other instances, but getPolicyProvider always
         * reads this one.
         */
        private static final StatsReporter INSTANCE = new StatsReporter();

        public static StatsReporter get() {
            return INSTANCE;
        }
    }

    /**
     * Main-looper handler: UploadTask posts its HTTP result here, so the ReportTask success flag
     * and the callback are both handled on the main thread.
     */
    private final Handler mainHandler;
    /**
     * Worker handler that runs the initialize, report, flush, startScheduler and cancelAsync work
     * and the post-upload cleanup one at a time, in posting order.
     */
    private final Handler workHandler;
    private final PolicyProvider policyProvider;
    /**
     * Queue that runs UploadTasks; syncEvents clears it when offline, and uploadBatch clears it
     * before each submit decision.
     */
    private final WorkerThread taskQueue;
    /**
     * Last UploadTask handed to taskQueue; uploadBatch checks its start time against the policy to
     * decide whether a new batch may replace it.
     */
    private ReportTask currentTask;
    /**
     * Null when no periodic sync is active. scheduleUpload replaces it, and cancelScheduler shuts
     * it down and nulls it, which lets the next recordEvent start a fresh one.
     */
    private ScheduledExecutorService scheduler;

    public StatsReporter() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.workHandler = HandlerManager.getInstance().getHandler(decode(0, 13, 4693));
        this.currentTask = null;
        this.policyProvider = new PolicyProvider();
        this.taskQueue = new WorkerThread();
        this.scheduler = null;
    }

    public final Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Runs on the worker handler; a failure to open the store is only logged, and initialize
     * reports nothing back to its caller.
     */
    private void initStorage(Context context) {
        try {
            // 初始化数据库
            MessageCacheStore.getInstance().open(context);
        } catch (Throwable e) {
            LogFacade.debugWithCause(decode(476, 489, 4678), decode(489,502, 5043), e);
        }
    }

    /**
     * 初始化统计上报组件
     */
    public final void initialize(Context context) {
        // Posting instead of opening inline keeps the open on the worker thread and ahead of any
        // report, flush or sync posted later to the same FIFO handler.
        workHandler.post(() -> initStorage(context));
    }

    /**
     * Runs on the worker handler, with time always 0 when called from report. An event with an
     * empty type or null content is logged and dropped without touching the store.
     */
    private void recordEvent(String type, Map content, long time) {
        try {
            if (TextUtils.isEmpty(type)) {
                Logger3.info(decode(321, 351, 2461));
                return;
            }

            if (content == null) {
                Logger3.info(decode(351, 381, 9780));
                return;
            }

            String contentString = new JSONObject(content).toString();
            // Content of 2048 characters or more only triggers a warning; the event is still
            // stored and uploaded unchanged.
            if (contentString.length() >= 2048) {
                Logger3.warn(new StringBuilder(decode(381, 387, 7778))
                    .append(type)
                    .append(decode(387, 402, 7217))
                    .append(contentString.length())
                    .toString()
                );
            }

            // 查看调度器是否为空
            if (scheduler == null) {
                // 为空则启动
                startScheduler();
            }

            // 创建并存储
            ReportRecord record = new ReportRecord(type, contentString, time);
            // The scheduler start requested above is only posted, so it runs after this insert and
            // the sync below. That sync is flush mode, so it sends only a full batch: with a
            // policy count of 50 and 12 rows stored, nothing goes out until a non-flush scheduled
            // run.
            MessageCacheStore.getInstance().insert(record);
            // 尝试立即去同步
            syncEvents(true);
        } catch (Throwable e) {
            // Any exception from serialization, insert or sync is logged here. The event is lost
            // only if the insert itself did not complete.
            LogFacade.debugWithCause(decode(402, 415, 2121), decode(415, 435, 6257), e);
        }
    }

    public final void report(String type, Map<String, Object> content) {
        // The map is read later on the worker thread, so changes the caller makes to it after this
        // call can still reach the stored JSON.
        workHandler.post(() -> recordEvent(type, content, 0L));
    }

    private static void flushStore() {
        try {
            MessageCacheStore.getInstance().clear();
        } catch (Throwable e) {
            LogFacade.debugWithCause(decode(740, 753, 1463), decode(753, 769, 9727), e);
        }
    }

    public final void flush() {
        // Empties the whole store on the worker handler but leaves the scheduler running. With a
        // positive policy count, its next non-flush sync finds nothing and cancels itself.
        workHandler.post(StatsReporter::flushStore);
    }

    private void tryScheduleUpload() {
        try {
            // Always non-flush, so the period comes from policy.getInterval(). Exceptions,
            // including a non-positive delay rejected by the executor, end up in this log.
            scheduleUpload(false);
        } catch (Throwable e) {
            LogFacade.debugWithCause(decode(707, 720, 1644), decode(720, 740, 3261), e);
        }
    }

    /**
     * 开启调度器
     */
    public final void startScheduler() {
        // Asynchronous: this returns before the scheduler exists, and anything posted earlier to
        // the worker handler runs first.
        workHandler.post(this::tryScheduleUpload);
    }

    /**
     * The old scheduler is cancelled before the policy is checked, so a missing or invalid policy
     * returns false and leaves no scheduler at all. Synchronized on the instance, so it cannot
     * interleave with syncEvents or cancelScheduler.
     */
    private synchronized boolean scheduleUpload(boolean flush) {
        Logger3.info(decode(435, 476, 631) + String.valueOf(flush));

        // 先取消调度器
        cancelScheduler();

        // 提取上传策略
        CacheRecord policy = policyProvider.getPolicy();
        if (policy == null) {
            return false;
        }
        if (!policy.isValid()) {
            return false;
        }

        // Flush mode uses policy.getSize() as the delay, otherwise policy.getInterval(), both in
        // milliseconds. For example, a size of 5000 and an interval of 60000 give a sync 5 s apart
        // while a backlog remains, and one a minute otherwise.
        long delay = flush ? policy.getSize() : policy.getInterval();

        // 创建调度器
        scheduler = Executors.newScheduledThreadPool(1, StatsReporter::newThread);
        // With a fixed delay, each run starts one full delay after the previous syncEvents
        // returns, and the first run also waits one delay. scheduleWithFixedDelay rejects a
        // non-positive delay with IllegalArgumentException.
        scheduler.scheduleWithFixedDelay(new Runnable() {
            // The anonymous task's own XOR table, used only for its failure log text.
            private static short[] encodedData = {-20690, -20707, -20722, -20731, -20705, -20679, -20722, -20709, -20732, -20711, -20705, -20722, -20711, -20326, -20335, -20324, -20326, -20334, -20309, -20324, -20343, -20330, -20341, -20339, -20294, -20330, -20329, -20323, -20336, -20339, -20336, -20330, -20329, -20263, -20324, -20341, -20341, -20330, -20341};

            private static String decode(int start, int end, int key) {
                char[] res = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    res[i] = (char) (encodedData[i + start] ^ key);
                }
                return new String(res);
            }

            @Override
            public final void run() {
                try {
                    // A non-flush sync, so a partial batch is also sent, and an empty store
                    // cancels this scheduler from its own thread.
                    syncEvents(false);
                } catch (Throwable e) {
                    LogFacade.debugWithCause(decode(0, 13, -20629), decode(13, 39, -20231), e);
                }
            }
        }, delay, delay, TimeUnit.MILLISECONDS);
        // true means a periodic sync was scheduled, not that anything was uploaded.
        return true;
    }

    private void syncEvents(boolean flush) {
        // Locks the same monitor as the synchronized scheduleUpload and cancelScheduler, because
        // this runs both on the worker handler and on the scheduler thread; the lock is reentrant
        // for the cancelScheduler calls inside.
        synchronized (this) {
            Logger3.info(decode(502, 524, 4797));

            // 检查网络可用
            if (NetworkUtils2.isNetworkAvailable(NimClient.getAppContext())) {
                // 提取上传策略
                CacheRecord policy = policyProvider.getPolicy();
                if (policy != null) {
                    if (policy.isValid()) {
                        // 计算过期时间戳并清理过期事件
                        long expiration = System.currentTimeMillis() - policy.getLimit();
                        // The cutoff is now minus policy.getLimit(): with a limit of 86400000 ms
                        // at time T it is T - 86400000. That timestamp goes to deleteById to
                        // remove expired rows before the count below.
                        MessageCacheStore.getInstance().deleteById(expiration);

                        int remaining = MessageCacheStore.getInstance().count();
                        Logger3.info(decode(633, 659, 6618) + String.valueOf(remaining));

                        // Full batch: exactly policy.getCount() rows are fetched, so with a count
                        // of 50 and 120 stored, 50 are sent now and the rest wait for the
                        // flush-mode reschedule after success. Otherwise only the non-flush path
                        // sends everything stored, oldest first.
                        if (remaining >= policy.getCount()) {
                            int amount = policy.getCount();
                            List<ReportRecord> events = MessageCacheStore.getInstance().queryByType(amount);
                            Logger3.info(decode(659, 675, 5982));
                            uploadBatch(policy, events, remaining);
                        } else if (!flush) {
                            List<ReportRecord> events = MessageCacheStore.getInstance().queryOrdered(SearchOrderEnum.ASC);
                            // An empty store on the periodic path stops the scheduler; recordEvent
                            // restarts it on the next event.
                            if (events.size() <= 0) {
                                cancelScheduler();
                            } else {
                                uploadBatch(policy, events, remaining);
                            }
                        }
                    } else {
                        // Invalid policy: periodic syncing stops and ConfigLoader is asked for a
                        // new config; scheduling is not restarted here.
                        Logger3.info(decode(602, 633, 9208));

                        // 清理调度器
                        cancelScheduler();
                        // 尝试重新获取新的策略
                        ConfigLoader.getInstance().requestConfig();
                    }
                } else {
                    // A missing policy only stops the scheduler; stored events stay for a later
                    // sync.
                    Logger3.info(decode(574, 602, 486));

                    // 清理调度器
                    cancelScheduler();
                }
            } else {
                // Offline: upload tasks still waiting in taskQueue are dropped, but their events
                // stay stored, because rows are deleted only after a 200 response.
                Logger3.info(decode(524, 574, 1773));
                // 清理任务队列
                taskQueue.clear();
            }
        }
    }

    /**
     * Wraps one batch in an UploadTask and submits it, unless an earlier task has started and is
     * still inside its window. remaining is the store count seen before this batch, and it is
     * carried to the completion handler.
     */
    private void uploadBatch(CacheRecord policy, List<ReportRecord> events, int remaining) {
        if (policy == null) {
            Logger3.info(decode(43, 81, 765));
            return;
        }

        if (CollectionUtils.isCollectionEmpty(events)) {
            Logger3.info(decode(81, 104, 6618));
            return;
        }

        // Captured now, so the completion handler compares the count left after deletion with this
        // policy's batch size.
        int amount = policy.getCount();

        Logger3.info(new StringBuilder(decode(104, 124, 506))
            .append(events.size())
            .toString()
        );

        UploadTask currentTask = new UploadTask(
            events,
            new ReportCallback() {
                private static short[] encodedData = {7297, 7346, 7329, 7338, 7344, 7318, 7329, 7348, 7339, 7350, 7344, 7329, 7350, 7341, 7306, 7310, 7334, 7317, 7302, 7309, 7319, 7345, 7302, 7315, 7308, 7313, 7319, 7351, 7298, 7312, 7304, 7363, 7308, 7309, 7345, 7302, 7312, 7318, 7311, 7319, 7363, 7302, 7313, 7313, 7308, 7313, 2044, 2027, 2046, 2017, 2044, 2042, 1966, 2027, 2040, 2027, 2016, 2042, 1966, 2044, 2027, 2045, 2043, 2018, 2042, 1966, 1971, 1966, 7787, 7701, 7714, 7732, 7735, 7720, 7721, 7732, 7714, 7783, 7802, 7783};

                private static String decode(int start, int end, int key) {
                    char[] res = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        res[i] = (char) (encodedData[i + start] ^ key);
                    }
                    return new String(res);
                }

                /**
                 * 上报完成回调
                 */
                @Override
                public final void onResult(int code, String body, Throwable error) {
                    Logger3.info(new StringBuilder(decode(46, 68, 1934))
                        .append(code)
                        .append(decode(68, 80, 7751))
                        .append(body)
                        .toString()
                    );

                    // Only status 200 leads to deletion and rescheduling; any other code leaves
                    // the rows stored for a later sync. This runs on the main thread, hence the
                    // post back to the worker handler.
                    if (code == 200) {
                        // 回到工作线程
                        workHandler.post(() -> handleUploaded(events, amount, remaining, error));
                    }
                }

                /**
                 * 处理已经上报完成的事件
                 */
                private void handleUploaded(List<ReportRecord> uploaded, int batch, int remaining, Throwable error) {
                    // Deletes exactly the uploaded records, then picks the next step. With a batch
                    // of 50 and 70 rows left it uses the flush delay; with 20 left and remaining
                    // above 0 it uses the normal interval; otherwise it stops the scheduler.
                    try {
                        // 删除已经上报的事件
                        MessageCacheStore.getInstance().deleteByIds(uploaded);
                        if (MessageCacheStore.getInstance().count() >= batch) {
                            // 剩余数量大于一批则开始上报
                            scheduleUpload(true);
                        } else if (remaining > 0) {
                            // 上报前仍有事件则按常规间隔调度
                            scheduleUpload(false);
                        } else {
                            // 否则取消调度
                            stopUpload(StatsReporter.this);
                        }
                    } catch (Throwable e) {
                        LogFacade.debugWithCause(decode(0, 13, 7364), decode(13, 46, 7395), e);
                    }
                }
            }
        );

        // Cleared even when the new task ends up not submitted below, so a waiting older batch
        // never runs after this decision.
        taskQueue.clear();

        if (this.currentTask == null) {
            Logger3.info(decode(124, 164, 70));
            this.currentTask = currentTask;
            taskQueue.submit(this.currentTask);
        } else if (this.currentTask.getStartTime() <= 0) {
            Logger3.info(decode(164, 208, 5048));
            this.currentTask = currentTask;
            taskQueue.submit(this.currentTask);
        } else if (System.currentTimeMillis() - this.currentTask.getStartTime() > policy.getSize()) {
            Logger3.info(decode(208, 272, 4928));
            this.currentTask = currentTask;
            taskQueue.submit(this.currentTask);
        } else {
            // Nothing is submitted; the events stay stored and are picked up again by the next
            // sync.
            Logger3.info(decode(272, 321, 3146));
        }
    }

    public final void cancelAsync() {
        workHandler.post(this::cancelSafely);
    }

    private void cancelSafely() {
        try {
            // On the cancelAsync path, errors are only logged.
            cancelScheduler();
        } catch (Throwable e) {
            LogFacade.debugWithCause(decode(675, 688, 4537), decode(688, 707, 7982), e);
        }
    }

    private synchronized void cancelScheduler() {
        if (scheduler == null) {
            return;
        }

        // shutdown stops later periodic runs but lets an in-progress syncEvents finish. Nulling
        // the field lets recordEvent start a new scheduler.
        scheduler.shutdown();
        scheduler = null;
    }

    /**
     * Static accessors for private operations; each runs synchronously on the caller's thread,
     * unlike the posted public methods.
     */
    public static void syncEventsNow(StatsReporter statsReporter) {
        statsReporter.syncEvents(false);
    }

    public static boolean scheduleUploadFor(StatsReporter statsReporter, boolean flush) {
        return statsReporter.scheduleUpload(flush);
    }

    public static void stopUpload(StatsReporter statsReporter) {
        statsReporter.cancelScheduler();
    }

    public static Handler getWorkHandler(StatsReporter statsReporter) {
        return statsReporter.workHandler;
    }

    /**
     * Always reads the singleton's provider, which UploadTask uses for the URL, headers and basic
     * info.
     */
    public static PolicyProvider getPolicyProvider() {
        return InstanceHolder.get().policyProvider;
    }

    /**
     * 上报任务
     */
    public static final class UploadTask extends ReportTask {
        /**
         * The nested task's own XOR table, holding the URL pieces, JSON keys and log labels it
         * decodes.
         */
        private static short[] encodedData = {1234, 1246, 1244, 1244, 1246, 1247, 1879, 1860, 1879, 1884, 1862, 1799, 1908, 7609, -17601, -16655, -16650, -16669, -16650, -16661, -16671, -16655, -16723, -16656, -16665, -16654, -16659, -16656, -16650, -16723, -16671, -16659, -16657, -16657, -16659, -16660, -16723, -16668, -16659, -16656, -16657, -24193, -24216, -24195, -24222, -24193, -24199, -24275, -24216, -24197, -24216, -24221, -24199, -24275, -24200, -24193, -24223, -24272, -24275, -16483, -16502, -16481, -16512, -16483, -16485, -16433, -16502, -16487, -16502, -16511, -16485, -16433, -16505, -16502, -16498, -16501, -16502, -16483, -16430, -16433, -24392, -24401, -24390, -24411, -24392, -24386, -24342, -24401, -24388, -24401, -24412, -24386, -24342, -24408, -24411, -24402, -24397, -24329, -24342};

        private static String decode(int start, int end, int key) {
            char[] res = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                res[i] = (char) (encodedData[i + start] ^ key);
            }
            return new String(res);
        }

        private List<ReportRecord> events;
        private ReportCallback callback;

        /**
         * The private constructor leaves callback null; only the public one sets it.
         */
        private UploadTask(List<ReportRecord> events) {
            this.events = events;
            this.callback = null;
        }

        /**
         * 构造函数
         *
         * @param events   任务待上报的事件
         * @param callback 结束时的完成回调
         */
        public UploadTask(List<ReportRecord> events, ReportCallback callback) {
            this(events);
            // 设置完成回调
            this.callback = callback;
        }

        /**
         * Returns "" for no events and null on any failure. Otherwise it builds an object with a
         * basic-info entry and a map entry keyed by event type, each type holding a JSONArray of
         * record contents in list order. For example, records A{x}, B{y}, A{z} give A:[x,z] and
         * B:[y].
         */
        private String buildBody() {
            if (events == null || events.size() == 0) {
                return "";
            } else {
                JSONObject content = new JSONObject();
                try {
                    JSONObject basic = new JSONObject(getPolicyProvider().getBasicInfo());
                    content.put(decode(0, 6, 1201), basic);
                    Map<String, JSONArray> records = new HashMap<>();
                    for (int i = 0; i < events.size(); i++) {
                        ReportRecord record = events.get(i);
                        String type = record.getType();
                        JSONArray array = records.get(type);
                        if (array == null) {
                            array = new JSONArray();
                            records.put(type, array);
                        }
                        // Each content string stored by recordEvent is parsed back into an object
                        // here, so one malformed record fails the whole batch.
                        array.put(new JSONObject(record.getContent()));
                    }
                    content.put(decode(6, 11, 1842), new JSONObject(records));
                } catch (Throwable e) {
                    e.printStackTrace();
                    // null tells run that building failed, so the task is marked unsuccessful
                    // without sending anything.
                    return null;
                }
                // Applies one decoded substring replacement to the whole serialized text, after
                // every value is in place.
                return content.toString().replace(decode(11, 13, 1883), decode(13, 14, 7574));
            }
        }

        @Override
        public final void run() {
            // The superclass run comes first; the rest of the upload runs synchronously on the
            // WorkerThread's thread.
            super.run();

            String url = getPolicyProvider().getServerUrl();
            if (url != null) {
                String separator = decode(14, 15, -17648);
                // A decoded separator is appended only when the URL lacks it, then a decoded path;
                // a null URL reaches postWithBody unchanged.
                url = (!url.endsWith(separator) ? url + separator : url) + decode(15, 41, -16766);
            }

            Map<String, String> headers = getPolicyProvider().getHeaders();
            String body = buildBody();
            // Only a null body aborts; an empty body would still be posted.
            if (body == null) {
                setSuccess(false);
                return;
            }
            Logger3.info(decode(41, 59, -24307) + String.valueOf(url));
            Logger3.info(decode(59, 80, -16401) + String.valueOf(headers));
            Logger3.info(decode(80, 99, -24374) + String.valueOf(body));

            // A blocking POST on the queue thread; its result is handed to the main thread below.
            HttpHelper.HttpResponse2 response = HttpHelper.postWithBody(
                url, headers, body
            );

            InstanceHolder.get().getMainHandler().post(new Runnable() {
                @Override
                public final void run() {
                    // Any status other than 200 marks failure, and the success flag is set before
                    // the callback runs.
                    if (response.statusCode != 200) {
                        UploadTask.this.setSuccess(false);
                    } else {
                        UploadTask.this.setSuccess(true);
                    }
                    // Null for tasks built with the private constructor, which then end after
                    // setting the success flag.
                    if (getCallback(UploadTask.this) != null) {
                        getCallback(UploadTask.this).onResult(response.statusCode,
                            (String) response.body, response.error);
                    }
                }
            });
        }

        /**
         * Static accessor that the main-thread runnable uses to reach the callback.
         */
        public static ReportCallback getCallback(UploadTask uploadTask) {
            return uploadTask.callback;
        }
    }
}
