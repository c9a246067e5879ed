/*
 * Keeps one process-wide registry of message import and export tasks, keyed by request id, and
 * runs them on the shared background Handler. startImport and startExport build a task, drop it if
 * it already reports itself cancelled, record it and post it. cancelTask and removeTask look a
 * task up by the same request id.
 */
package com.qiyukf.nimlib.message.migration;

import android.os.Handler;

import com.qiyukf.nimlib.thread.HandlerManager;
import com.qiyukf.nimlib.history.download.AbsMigrationTask;
import com.qiyukf.nimlib.history.download.HistoryImportTask;
import com.qiyukf.nimlib.history.download.MessageExportTask;
import com.qiyukf.nimlib.dispatch2.Request;
import com.qiyukf.nimlib.sdk.migration.processor.IMsgExportProcessor;
import com.qiyukf.nimlib.sdk.migration.processor.IMsgImportProcessor;

import java.util.concurrent.ConcurrentHashMap;

public final class MessageMigrationManager {

    private MessageMigrationManager() {
    }

    /**
     * ConcurrentHashMap lets tasks be added and removed from different threads; a second start
     * with the same request id replaces the earlier entry.
     */
    private ConcurrentHashMap<Integer, AbsMigrationTask> tasks = new ConcurrentHashMap<>();
    private Handler handler = HandlerManager.getInstance().getBackgroundHandler();

    /**
     * The holder class creates INSTANCE on first use, relying on the JVM's class initialization
     * for thread safety.
     */
    public static final class SingletonHolder {
        private static final MessageMigrationManager INSTANCE = new MessageMigrationManager();

        public static MessageMigrationManager getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    public static MessageMigrationManager getInstance() {
        return MessageMigrationManager.SingletonHolder.getInstance();
    }

    /**
     * 停止请求
     */
    public final void cancelTask(Request req) {
        // removeTask only unposts a task that has not started running; cancel() is what reaches a
        // task already in progress.
        AbsMigrationTask task = removeTask(req);
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * 启动导入
     */
    public final void startImport(Request req, IMsgImportProcessor p, boolean deleteOnCancel) {
        AbsMigrationTask task = new HistoryImportTask(req, p, deleteOnCancel);
        // A task that is cancelled right after construction is neither recorded nor posted.
        if (task.isCancelled()) {
            return;
        }
        tasks.put(req.getRequestId(), task);
        handler.post(task);
    }

    /**
     * 启动导出
     */
    public final void startExport(IMsgExportProcessor p, Request req, boolean deleteOnCancel) {
        AbsMigrationTask task = new MessageExportTask(p, req, deleteOnCancel);
        if (task.isCancelled()) {
            return;
        }
        tasks.put(req.getRequestId(), task);
        handler.post(task);
    }

    /**
     * Runs arbitrary work on the same background handler, queued behind any tasks already posted.
     */
    public final void post(Runnable runnable) {
        handler.post(runnable);
    }

    public final AbsMigrationTask removeTask(Request req) {
        // Returns null when no task is registered under the request id.
        AbsMigrationTask task = tasks.remove(req.getRequestId());
        if (task != null) {
            handler.removeCallbacks(task);
        }
        return task;
    }

}
