/*
 * Keeps outstanding RetryableRequests keyed by packet serial id and runs each one on a main-looper
 * handler after its delay in seconds. When a task's timer fires, executeTask retries it, removing
 * it first if its request can retry. onResponse passes a matching response to the request's
 * onPacket and removes the task only when command id and subcommand match. Every public entry
 * point except start and stop does nothing unless start has set the state to running, and stop
 * clears the table. expireAll makes every stored task resend at once through startRetry.
 */
package com.qiyukf.nimlib.report;

import android.os.Handler;
import android.util.SparseArray;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.config.response.Response;
import com.qiyukf.nimlib.dispatch.RequestHandler;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.packet.OutboundPacket;
import com.qiyukf.nimlib.thread.HandlerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskManager implements RequestHandler {

    static private short[] data = {5563, 5562, 5504, 5565, 5561, 5553, 5563, 5537, 5536, 8957, 8874, 8885, 8884, 8881, 8888, 8957, 8883, 8882, 8873, 8957, 8879, 8872, 8883, 8883, 8884, 8883, 8890, 969, 1020, 1006, 1014, 976, 1018, 1007, 1524, 1526, 1505, 1444, 1524, 1526, 1515, 1511, 1505, 1527, 1527, 9235, 9222, 9229, 9223, 9283, 9239, 9218, 9232, 9224, 6497, 6484, 6470, 6494, 6520, 6482, 6471, 3552, 3581, 3564, 3574, 3569, 3493, 3574, 3556, 3560, 3552, 3493, 3562, 3561, 3553, 3493, 3537, 3564, 3560, 3552, 3562, 3568, 3569, 3537, 3556, 3574, 3566, 3493, 3497, 3493, 3575, 3552, 3560, 3562, 3571, 3552, 3493, 3564, 3569, 1207, 1206, 1272, 1192, 1194, 1207, 1211, 1213, 1195, 1195, 1213, 1212, 992, 1015, 998, 992, 1019, 1015, 996, 1015, 946, 992, 1015, 995, 999, 1015, 993, 998, 5525, 5524, 5558, 5525, 5533, 5523, 5524};
    static private String de(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (data[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Serial id to task. Every read and write below synchronizes on this SparseArray itself.
     */
    private final SparseArray<TaskManager.ScheduledTask> tasks = new SparseArray<>();

    private final int stoppedState = 0;
    private final int runningState = 1;
    /**
     * Atomic so start and stop can switch state with compareAndSet from any thread.
     */
    private AtomicInteger state = new AtomicInteger(stoppedState);

    private Handler handler;

    public TaskManager() {
        this.handler = HandlerManager.createMainHandler(NimClient.getContext());
    }

    private ScheduledTask findTask(int id) {
        synchronized (tasks) {
            return tasks.get(id);
        }
    }

    /**
     * Removes the task only when response is null, the task has no request, or command id and
     * subcommand both match. Otherwise it returns null and keeps the task. The removed task's
     * pending timer is cancelled outside the lock.
     */
    private ScheduledTask removeTask(int id, Response response) {
        ScheduledTask task;
        synchronized (tasks) {
            task = tasks.get(id);
            if (task != null) {
                RetryableRequest request = task.request;
                if (response == null || request == null || (request.getRequest().getCommandId() == response.getHeader().getCommandId() && request.getRequest().getSubCommand() == response.getSubCommand())) {
                    tasks.remove(id);
                } else {
                    task = null;
                }
            }
        }
        if (task != null) {
            handler.removeCallbacks(task);
        }
        return task;
    }

    private void executeTask(ScheduledTask target, boolean immediately) {
        if (!checkRunning(de(0, 9, 5588))) {
            // 不在运行状态
            return;
        }

        int id = target.getId();
        ScheduledTask task = findTask(id);
        if (task == null) {
            // not found
            return;
        }
        // A request that reports no remaining retries stays in the table while retry or startRetry
        // runs; others are popped and their timer cancelled first.
        if (task.request.canRetry()) {
            // pop task
            task = removeTask(id, null);
        }
        if (task != null) {
            if (immediately) {
                task.request.startRetry();
            } else {
                task.request.retry();
            }
        }
    }

    private boolean checkRunning(String where) {
        boolean ok = (state.get() == runningState);
        if (!ok) {
            StringBuilder sb = new StringBuilder();
            sb.append(where);
            sb.append(de(9, 27, 8925));
            LogFacade.info(de(27, 34, 925), sb.toString());
        }
        return ok;
    }

    /**
     * Looks up by the header's serial id and returns the task only if command id and subcommand
     * also match, so a reply to a different command with the same serial id is ignored.
     */
    private ScheduledTask findTaskByPacket(Response response) {
        synchronized (tasks) {
            ScheduledTask task = tasks.get(response.getHeader().getSerialId());
            if (task == null || task.request == null) {
                return null;
            }
            if (task.request.getRequest().getCommandId() != response.getHeader().getCommandId()
                    || task.request.getRequest().getSubCommand() != response.getSubCommand()) {
                return null;
            }
            return task;
        }
    }

    /**
     * Values are copied under the lock so expireAll can call executeTask on each one afterwards
     * without holding the table lock across the retries.
     */
    private List<ScheduledTask> snapshotTasks() {
        List<ScheduledTask> tasks = new ArrayList<>();
        synchronized (this.tasks) {
            for (int i = 0; i < this.tasks.size(); i++) {
                tasks.add(this.tasks.valueAt(i));
            }
        }
        return tasks;
    }

    /**
     * 定时处理
     */
    public final class ScheduledTask implements Runnable {
        public RetryableRequest request;

        public ScheduledTask(RetryableRequest request) {
            this.request = request;
        }

        public final int getId() {
            return request.getRequest().getHeader().getSerialId();
        }

        @Override
        public final void run() {
            // Timer entry point, run on the main looper; a timer firing counts as a normal retry,
            // not an immediate one.
            TaskManager.runTaskFromTimer(TaskManager.this, this);
        }
    }

    public final void start() {
        state.compareAndSet(stoppedState, runningState);
    }

    public final void stop() {
        // Only the running-to-stopped transition clears the table, so a second stop does nothing.
        if (!state.compareAndSet(runningState, stoppedState)) {
            return;
        }
        synchronized (tasks) {
            tasks.clear();
        }
    }

    public static void runTaskFromTimer(TaskManager manager, ScheduledTask task) {
        manager.executeTask(task, false);
    }

    @Override
    public final boolean onResponse(Response response) {
        if (!checkRunning(de(99, 111, 1240))) {
            return false;
        }
        ScheduledTask task = findTaskByPacket(response);
        if (task != null && task.request != null) {
            task.request.onPacket(response);
        }
        // onPacket runs outside the table lock; the result is true only when a matching task was
        // actually removed.
        return removeTask(response.getSerialId(), response) != null;
    }

    public final OutboundPacket getRequestInfo(Response response) {
        if (!checkRunning(de(111, 127, 914))) {
            return null;
        }
        ScheduledTask task = findTaskByPacket(response);
        if (task == null) {
            return null;
        }
        return task.request.getRequest();
    }

    @Override
    public final boolean cancelRequest(final Response response) {
        if (!checkRunning(de(34, 45, 1412))) {
            // 不在运行状态
            return false;
        }

        // Only the pending timer is cancelled; the task stays in the table, so a later response or
        // expireAll still finds it.
        synchronized (tasks) {
            ScheduledTask task = findTaskByPacket(response);
            if (task != null) {
                handler.removeCallbacks(task);
                return true;
            }
            return false;
        }
    }

    public final boolean addRequest(RetryableRequest request) {
        // 不在运行状态?
        if (!checkRunning(de(45, 54, 9315))) {
            return false;
        }

        if (request.getRequest() == null) {
            return false;
        }

        ScheduledTask action = new ScheduledTask(request);

        synchronized (tasks) {
            int id = action.getId();
            // A task already stored under the same serial id has its timer cancelled and is
            // replaced by the new one, with a log line.
            ScheduledTask task = findTask(id);
            if (task != null) {
                LogFacade.info(de(54, 61, 6453), de(61, 99, 3461));
                handler.removeCallbacks(task);
            }

            tasks.put(id, action);
            // getDelay is in seconds: a delay of 5 posts the task 5000 ms later, and no config
            // gives 0, so it runs on a later pass of the main looper.
            int delay = action.request.getDelay() * 1000;
            handler.postDelayed(action, delay);
        }

        return true;
    }

    // 立即执行所有待处理任务
    public final void expireAll() {
        if (!checkRunning(de(127, 134, 5626))) {
            return;
        }

        // Each snapshot entry runs with immediately set to true, so startRetry is used instead of
        // retry.
        for (ScheduledTask task : snapshotTasks()) {
            executeTask(task, true);
        }
    }

}
