/*
 * Base for a linked chain of work steps, each running process on its own param and handing control
 * to the next step only on success. runTask starts at the head. Each step times its process call
 * and stores the result code, then either reports onError and stops, moves on to next, or at the
 * tail calls onReceive. start runs a step on the calling thread or, when async is set, on the
 * shared thread pool. toJson and toJsonArray turn the chain's name, result code and elapsed time
 * into JSON for reporting.
 */
package com.vivo.push.restructure.chain.step;

import com.vivo.push.util.PushLogger;
import com.vivo.push.util.ThreadPool;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 执行抽象类
 */
abstract class Task<T> {
    private static short[] $ = {5439, 5424, 5436, 5428, 162, 174, 165, 164, 1604, 1608, 1620, 1619, 4839, 4804, 4821,
            4818, 4820, 4807, 4805, 4818, 4843, 4803, 4821, 4821, 4807, 4801, 4803, 4840, 4809, 4802, 4803, 4843, 4809,
            4808, 4815, 5371, 5336, 5321, 5326, 5320, 5339, 5337, 5326, 5367, 5343, 5321, 5321, 5339, 5341, 5343, 5364,
            5333, 5342, 5343, 5367, 5333, 5332, 5331};

    private String taskName;

    public T param;

    /**
     * Stays -1 until the step has run, so a step that never ran shows -1 for both time and result
     * in toJson.
     */
    private long elapsedMs = -1;

    private int resultCode = -1;

    private boolean async = false;

    private Callback callback;

    private Task next;

    /**
     * Returns end - start characters, each the table entry at start + index XORed with key; for
     * example $(0, 4, k) yields a 4-character string.
     */
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public Task(String taskName, T param, Callback callback) {
        this.taskName = taskName;
        this.param = param;
        this.callback = callback;
    }

    /**
     *  开始运行
     */
    public static void runTask(Task head) {
        head.executeSync();
    }

    public abstract int process(T param);

    /**
     * 同步执行任务的核心逻辑
     */
    private void executeSync() {
        // The time covers only process, not the following steps, which are started after elapsedMs
        // is recorded.
        long startMs = System.currentTimeMillis();
        resultCode = process(param);
        elapsedMs = System.currentTimeMillis() - startMs;
        // Any non-zero code stops the chain here, so later steps never run and onReceive is never
        // called.
        if (resultCode != 0) {
            if (callback != null) {
                callback.onError(this, param, resultCode);
            }
            return;
        }
        if (next != null) {
            next.start();
        } else {
            // Only the last step of a successful chain reports onReceive, and it passes its own
            // param rather than the head's.
            if (callback != null) {
                callback.onReceive(param);
            }
        }
    }

    /**
     * 执行
     */
    public final void start() {
        if (async) {
            // TaskRunner is expected to call back into this step on a pool thread, so in async
            // mode start returns before process runs.
            ThreadPool.getExecutor().execute(new TaskRunner(this));
        } else {
            executeSync();
        }
    }

    /**
     * 设置同步的时耗时间
     */
    public final void setElapsedMs(long elapsedMs) {
        this.elapsedMs = elapsedMs;
    }

    public final void setNext(Task next) {
        // Linking a step to itself is refused, which blocks the simplest loop where executeSync or
        // toJsonArray would revisit the same step.
        if (this == next) {
            return;
        }
        this.next = next;
    }

    /**
     * 转成json串
     */
    public String toJson() {
        synchronized (this) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put($(0, 4, 5457), taskName);
                jsonObject.put($(4, 8, 193), resultCode);
                jsonObject.put($(8, 12, 1575), elapsedMs);
            } catch (Exception e) {
                PushLogger.logException($(12, 35, 4774), e);
            }
            return jsonObject.toString();
        }
    }

    public final JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        Task tail = this;
        // Walks from this step to the tail through next; if one step cannot be serialised, the
        // array holds only the steps before it.
        while (tail != null) {
            try {
                array.put(tail.toJson());
            } catch (Exception e) {
                PushLogger.logException($(35, 58, 5306), e);
                break;
            }
            tail = tail.next;
        }
        return array;
    }
}
