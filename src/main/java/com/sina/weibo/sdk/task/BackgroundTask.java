package com.sina.weibo.sdk.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * A one-shot task of the Weibo SDK: doInBackground runs on a TaskExecutor worker, and its result
 * comes back to onPostExecute on the main thread (message 1), or onCancelled (message 3).
 */
public abstract class BackgroundTask {

    public enum TaskState { PENDING, RUNNING, FINISHED }

    public volatile TaskState state = TaskState.PENDING;
    public int sequence;
    public int priority;
    public final TaskRequest request;
    public final WorkerCallable worker;
    public final Handler mHandler;

    public BackgroundTask() {
        this.request = new TaskRequest(this);
        this.worker = new TaskFuture(this, this.request);
        this.mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                TaskResult taskResult = (TaskResult) msg.obj;
                BackgroundTask task = taskResult.task;
                task.state = TaskState.FINISHED;
                if (msg.what == 1) {
                    task.onPostExecute(taskResult.result);
                } else if (msg.what == 3) {
                    task.onCancelled();
                }
            }
        };
    }

    public abstract Object doInBackground();

    public void onPostExecute(Object result) {
    }

    public void onCancelled() {
    }

    public final boolean cancel(boolean mayInterrupt) {
        return this.worker.cancel(mayInterrupt);
    }

    /** The work handed to the worker; sequence and priority are copied here before it runs. */
    public static final class TaskRequest implements Callable<Object> {
        public final BackgroundTask owner;
        public int sequence;
        public int priority;

        public TaskRequest(BackgroundTask owner) {
            this.owner = owner;
        }

        @Override
        public Object call() {
            return this.owner.doInBackground();
        }
    }

    /** The future the executor runs; comparable for the executor's priority queue. */
    public abstract class WorkerCallable extends FutureTask<Object> implements Comparable<Object> {
        public WorkerCallable(TaskRequest taskRequest) {
            super(taskRequest);
        }
    }

    /** The outcome posted to the main thread. */
    public static final class TaskResult {
        public final BackgroundTask task;
        public final Object result;

        public TaskResult(BackgroundTask task, Object result) {
            this.task = task;
            this.result = result;
        }
    }
}
