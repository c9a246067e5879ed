/*
 * Creates check-update tasks and keeps track of AsyncTasks. createTask builds a CheckUpdateTask
 * from an SdkConfig and hands it to ThreadPools.downloadExecutor after logging pool activity.
 * runTask builds one from TaskParams with no callback and runs it on the caller's thread,
 * returning its BaseBean. addTask appends to a shared list and prunes finished or cancelled tasks
 * each time.
 */
package com.huawei.updatesdk.executor;

import android.os.AsyncTask;

import com.huawei.updatesdk.base.common.support.log.impl.ErrorLogger;
import com.huawei.updatesdk.bean.factory.CheckUpdateTask;
import com.huawei.updatesdk.base.core.task.bean.BaseBean;
import com.huawei.updatesdk.base.core.task.bean.TaskCallback;
import com.huawei.updatesdk.base.core.task.bean.TaskParams;
import com.huawei.updatesdk.service.config.SdkConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;

public class TaskRegistry {

    /**
     * A CopyOnWriteArrayList lets addTask remove entries inside its for-each loop, because the
     * loop walks a snapshot.
     */
    private static List<AsyncTask> runningTasks = new CopyOnWriteArrayList<AsyncTask>();

    /**
     * 创建 task 并执行
     */
    public static CheckUpdateTask createTask(SdkConfig sdkConfig, TaskCallback callBack) {
        CheckUpdateTask task = new CheckUpdateTask(sdkConfig, callBack);
        startTask(task, sdkConfig);
        return task;
    }

    /**
     * 同步请求
     */
    public static BaseBean runTask(TaskParams params) {
        CheckUpdateTask task = new CheckUpdateTask(params, null);
        // The call blocks the calling thread until a result is available.
        return task.runWithRetries();
    }

    /**
     * Returns the live list, so changes made by a caller affect the registry.
     */
    public static List<AsyncTask> getTasks() {
        return runningTasks;
    }

    /**
     * 添加到正在运行的引用
     */
    public static void addTask(AsyncTask task) {
        if (task == null) {
            return;
        }
        // Pruning happens only on add, so finished tasks stay listed until the next addTask call.
        for (AsyncTask t : runningTasks) {
            if (t != null && (t.getStatus() == AsyncTask.Status.FINISHED || t.isCancelled())) {
                runningTasks.remove(t);
            }
        }
        runningTasks.add(task);
    }

    /**
     * 开始执行
     */
    private static void startTask(CheckUpdateTask task, SdkConfig sdkConfig) {
        ThreadPoolExecutor executor = ThreadPools.downloadExecutor;
        // Joins the pool's current active thread count and its total scheduled task count;
        // ThreadPoolExecutor reports both as approximations.
        String template = decode(0, 25, 9693) + executor.getActiveCount() + decode(25, 37, 9062) + executor.getTaskCount();
        ErrorLogger.info(decode(37, 47, 3263), template);
        task.executeOn(executor);
    }

    /**
     * 解码
     *
     * @param begin 起始点
     * @param end 截止点
     * @param key 解码key
     * @return 解码结果
     */
    private static String decode(int begin, int end, int key) {
        char[] cs = new char[end - begin];
        for (int i = 0; i < end - begin; i++) {
            cs[i] = (char) (encodedStrings[begin + i] ^ key);
        }
        return new String(cs);
    }

    private static short[] encodedStrings = {
            9656, 9637, 9656, 9662,
            9640, 9641, 9656, 9609,
            9660, 9646, 9654, 9713,
            9725, 9628, 9662, 9641,
            9652, 9643, 9656, 9630,
            9650, 9640, 9651, 9641,
            9703, 9034, 9030, 9010,
            8967, 8981, 8973, 8997,
            8969, 8979, 8968, 8978,
            9052, 3308, 3275, 3280,
            3277, 3290, 3326, 3288,
            3290, 3281, 3275
    };
}
