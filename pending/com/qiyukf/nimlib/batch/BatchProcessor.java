/*
 * Collects items handed to enqueue on a named handler thread and passes them in batches to the
 * subclass's onBatch, running at most one flush per interval. Each enqueue posts its list to that
 * thread. If the interval since the last non-empty flush has passed, pending items are flushed at
 * once. Otherwise a single delayed flushTask is scheduled, and it flushes only while the SDK
 * status is not UNLOGIN; if skipped, items stay pending but the scheduled flag is still cleared.
 * reset drops queued items, the timer and the cached handler.
 */
package com.qiyukf.nimlib.batch;

import android.os.Handler;

import com.qiyukf.nimlib.SdkState;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.sdk.StatusCode;
import com.qiyukf.nimlib.thread.HandlerManager;
import com.qiyukf.nimlib.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 批量处理通用类
 */
public abstract class BatchProcessor<T> {

    static private short[] data = {4455, 4460, 4429, 4460, 4471, 4458, 4453, 4474, 4387, 4454, 4465, 4465, 4460, 4465, 4409};
    static private String de(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (data[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    private final int flushIntervalMillis; // 上次工作后多长时间间隔再来刷新pending
    /**
     * Filled and drained on the handler thread; holds the items waiting for the next flush.
     */
    private List<T> pending = new CopyOnWriteArrayList<>();

    /**
     * Time of the last flush that passed a non-empty batch. It is 0 after construction or reset,
     * so the first enqueue normally flushes immediately.
     */
    private long lastFlushTime = 0;
    private Handler handler;
    private final String threadName;

    /**
     * Keeps at most one delayed flushTask posted per interval; cleared when that task runs or on
     * reset.
     */
    private boolean scheduled = false;
    private Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            // Removes any further posting of this task so one timer firing does not lead to a
            // second flush.
            getHandler().removeCallbacks(flushTask);
            synchronized (SdkState.class) {
                if (SdkState.getStatus() != StatusCode.UNLOGIN) {
                    // 将pending放在临时队列,处理临时队列
                    flush();
                }
            }
            scheduled = false;
        }
    };

    public BatchProcessor(final int flushIntervalMillis, String threadName) {
        this.flushIntervalMillis = flushIntervalMillis;
        this.threadName = threadName;
    }

    private Handler getHandler() {
        if (handler == null) {
            handler = HandlerManager.getInstance().getHandler(threadName);
        }
        return handler;
    }

    /**
     * Copies pending into a local list and clears it before onBatch runs, so items enqueued during
     * onBatch go to the next batch. An exception from onBatch is logged and that batch is not
     * retried. An empty pending list leaves lastFlushTime unchanged.
     */
    private void flush() {
        List<T> tasks = new ArrayList<>();
        tasks.addAll(pending);
        pending.clear();

        if (!tasks.isEmpty()) {
            try {
                onBatch(tasks);
            } catch (Throwable e) {
                LogFacade.debugWithCause(threadName, de(0, 15, 4355) + e, e);
            }

            lastFlushTime = TimeUtils.currentTimeMillis();
        }
    }

    // 重置状态
    public final void reset() {
        getHandler().removeCallbacks(flushTask);
        // Dropping the handler makes the next getHandler fetch a new Handler from HandlerManager
        // for the same thread name.
        handler = null;
        pending.clear();
        lastFlushTime = 0;
        scheduled = false;
    }

    // 处理一批T
    public abstract void onBatch(List<T> events);

    // 新T加入
    public final void enqueue(final List<T> events) {
        // A null or empty list is ignored without posting anything.
        if (events != null && events.isEmpty() == false) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    pending.addAll(events);
                    long currentTime = TimeUtils.currentTimeMillis();

                    // Example: interval 500 ms, last flush at 1000. Events at 1300 give 300 < 500,
                    // so a delayed flush is posted to run about 500 ms later. Events at 1600 give
                    // 600 >= 500 and flush at once.
                    if (currentTime - lastFlushTime >= flushIntervalMillis) {
                        flush();
                    } else {
                        if (!scheduled) {
                            getHandler().postDelayed(flushTask, flushIntervalMillis);
                            scheduled = true;
                        }
                    }
                }
            });
        }
    }

}
