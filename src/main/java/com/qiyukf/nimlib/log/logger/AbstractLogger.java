/*
 * Base for loggers that echo every message to logcat and, on one background thread, send it to
 * LogWs and to write(). init sets the path, level and size limits and then queues open(). Each
 * later log call and closeAsync is queued on the same single-thread executor, so open, writes and
 * close run one at a time in submission order. Subclasses supply write, open and close.
 * getInstance hands out a shared instance whose three hooks do nothing.
 */
package com.qiyukf.nimlib.log.logger;

import android.text.TextUtils;
import android.util.Log;

import com.qiyukf.nimlib.log.LogWs;
import com.qiyukf.nimlib.log.logger.file.FileUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 日志打印和输出抽象类
 */

public abstract class AbstractLogger {

    /**
     * A single worker thread keeps queued tasks strictly in order, so open() finishes before any
     * write() queued after init.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Minimum priority for messages that go to LogWs and write(). Logcat output ignores it.
     */
    private int level = Log.DEBUG;
    private LogFilter filter;
    public String logPath;
    public int maxFileSize;
    public int trimToBytes;

    /**
     * decodeXor builds a string of endIdx - startIdx chars, each being xorKeys[startIdx + i] XORed
     * with xorKey.
     */
    private static short[] xorKeys = {-24724};

    private static String decodeXor(int startIdx, int endIdx, int xorKey) {
        char[] result = new char[endIdx - startIdx];
        for (int i = 0; i < endIdx - startIdx; i++) {
            result[i] = (char) (xorKeys[startIdx + i] ^ xorKey);
        }
        return new String(result);
    }

    public static int getLevel(AbstractLogger _this) {
        return _this.level;
    }

    public static LogFilter getFilter(AbstractLogger _this) {
        return _this.filter;
    }

    public abstract void write(String log);

    private static AbstractLogger instance;

    /**
     * Created lazily on first call. Its logPath stays null until init is called, so printLog drops
     * every message before then.
     */
    public static AbstractLogger getInstance() {
        if (instance == null) {
            instance = new AbstractLogger() {
                @Override
                public final void write(String s) {
                }

                @Override
                public final void open(boolean trim) {
                }

                @Override
                public final void close() {
                }
            };
        }
        return instance;
    }

    /**
     * Settings are stored on the calling thread. Only open() is deferred to the worker.
     */
    public final void init(String preStore, String name, int level, int maxSize, int trimToSize, boolean trim) {
        this.logPath = FileUtils.joinPath(preStore, name);
        this.level = level;
        this.filter = null;
        this.maxFileSize = maxSize;
        this.trimToBytes = trimToSize;
        // Non-positive sizes fall back to defaults: 16 * 1024 * 1024 = 16 MiB for the trim
        // threshold and 8 MiB for the size kept after a trim.
        if (maxSize <= 0) {
            this.maxFileSize = 16 * 1024 * 1024;
        }
        if (trimToSize <= 0) {
            this.trimToBytes = 8 * 1024 * 1024;
        }
        submit(() -> {
            this.openAsync(trim);
        });
    }

    private void submit(final Runnable task) {
        executor.execute(task);
    }

    private void openAsync(boolean trim) {
        open(trim);
    }

    public abstract void open(boolean trim);

    public final void verbose(String tag, String msg) {
        printLog(Log.VERBOSE, tag, msg, null);
    }

    public final void info(String tag, String msg) {
        info(tag, msg, null);
    }

    public final void info(String tag, String msg, Throwable t) {
        printLog(Log.INFO, tag, msg, t);
    }

    public final void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    public final void debug(final String tag, final String msg, final Throwable throwable) {
        printLog(Log.DEBUG, tag, msg, throwable);
    }

    public final void warn(String tag, String msg) {
        warn(tag, msg, null);
    }

    public final void warn(String tag, String msg, Throwable t) {
        printLog(Log.WARN, tag, msg, t);
    }

    public final void error(String tag, String msg) {
        error(tag, msg, null);
    }

    public final void error(String tag, String msg, Throwable t) {
        printLog(Log.ERROR, tag, msg, t);
    }

    /**
     * Drops the message when init has not set a path or msg is empty. Otherwise the work happens
     * later on the worker thread.
     */
    private void printLog(final int level, final String tag, final String msg, final Throwable throwable) {
        if (TextUtils.isEmpty(logPath) || TextUtils.isEmpty(msg)) {
            return;
        }

        // Time and thread id are captured here, on the caller's thread, because the task may run
        // much later on the worker.
        final long time = System.currentTimeMillis();
        final long tid = Thread.currentThread().getId();
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                String timeText = LogFormatter.formatTime(time);

                // Every message reaches logcat whatever the level. Log.getStackTraceString returns
                // an empty string for a null throwable.
                Log.println(level, tag, tid + decodeXor(0, 1, -24765) + msg + "\n" + Log.getStackTraceString(throwable));
                // Only messages at or above the configured level, and accepted by the filter when
                // one is set, reach LogWs and write(). Example: with level WARN (5), an info call
                // (4) shows only in logcat.
                if (getLevel(AbstractLogger.this) <= level && (getFilter(AbstractLogger.this) == null || getFilter(AbstractLogger.this).accept())) {
                    String text = LogFormatter.formatLine(tag, timeText, msg, throwable);
                    LogWs.sendLog(text);
                    AbstractLogger.this.write(text);
                }
            }
        };
        try {
            submit(task);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Queued behind any pending log tasks, so messages logged before this call are written before
     * close() runs.
     */
    public final void closeAsync() {
        if (TextUtils.isEmpty(logPath)) {
            return;
        }

        submit(new Runnable() {
            @Override
            public final void run() {
                close();
            }
        });
    }

    public abstract void close();

    public interface LogFilter {
        boolean accept();
    }
}
