/*
 * Result holder for channel operations, settled by setSuccess, setFailure or cancel, with
 * listeners notified on the channel's event loop. The state lives in two fields: result holds the
 * SUCCESS or CANCELLED marker and cause holds a failure, and the future counts as done when either
 * is set. A listener added before completion is stored and called when the future is settled. One
 * added after completion is called right away. Calls from other threads are posted to the loop
 * through ChannelErrors.executeSafely.
 */
package com.qiyukf.nimlib.net.connection.channel;

import com.qiyukf.nimlib.net.error.ChannelErrors;
import com.qiyukf.nimlib.net.executor.EventLoop;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作结果
 */
public final class OperationFuture {
    /**
     * Encoded names for the two markers, read only through decode.
     */
    private static short[] ENCODED = {5953, 5959, 5969, 5969, 5975, 5953, 5953, 6016, 6018, 6029, 6016, 6022, 6031,
            6022, 6023};

    /**
     * Markers are compared by identity, as isSuccess does with CANCELLED.
     */
    private static final Marker SUCCESS = new Marker(decode(0, 7, 5906));

    private static final Marker CANCELLED = new Marker(decode(7, 15, 6083));

    private NetChannel channel;

    private EventLoop executor;

    private Throwable cause;

    private Object result;

    private List<OperationListener> listeners;

    /**
     * 解码内置字符串
     */
    private static String decode(int start, int end, int key) {
        // XOR-decodes ENCODED[start, end) with key into a string of end - start chars.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public static final class Marker {
        private static short[] ENCODED = {29236, 29215, 29206, 29209, 29209, 29202, 29211, 29233, 29186, 29187,
                29186, 29189, 29202, 29221, 29202, 29188, 29186, 29211, 29187, 29271};

        public String name;

        /**
         * 解码内置字符串
         */
        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (ENCODED[start + index] ^ key);
            }
            return new String(chars);
        }

        public Marker(final String name) {
            this.name = name;
        }

        @Override
        public final String toString() {
            // Prefixes the marker name with a decoded label.
            return new StringBuilder(decode(0, 20, 29303)).append(name).toString();
        }
    }

    public OperationFuture(NetChannel channel) {
        this.channel = channel;
        // The executor is fixed at construction, so the channel's connector must already be set.
        executor = this.channel.getConnector().getExecutor();
    }

    /**
     * 运行监听器
     *
     * @param future 结果
     */
    public static void runListeners(OperationFuture future) {
        future.dispatchListeners();
    }

    /**
     * 通知监听器
     */
    private void dispatchListeners() {
        // On the loop thread listeners run inline; from any other thread they are posted, which
        // re-enters through runListeners.
        if (executor.inEventLoop()) {
            invokeListeners();
        } else {
            ChannelErrors.executeSafely(executor, new Runnable() {
                @Override
                public void run() {
                    OperationFuture.runListeners(OperationFuture.this);
                }
            });
        }
    }

    private void invokeListeners() {
        List<OperationListener> snapshot;
        // Listeners are copied under the lock, so they can add or remove listeners while being
        // called without disturbing the iteration.
        synchronized (this) {
            if (listeners == null) {
                return;
            }
            snapshot = new ArrayList<OperationListener>(listeners);
        }
        for (final OperationListener listener : snapshot) {
            listener.operationComplete(this);
        }
    }

    /**
     * 获取通道
     *
     * @return 通道
     */
    public final NetChannel getChannel() {
        return channel;
    }

    /**
     * 设置结果失败
     *
     * @param cause 失败原因
     */
    public final void setFailure(Throwable cause) {
        // The cause is stored without checking isDone, and stored listeners are notified on each
        // call.
        this.cause = cause;
        dispatchListeners();
    }

    /**
     * 添加监听
     *
     * @param listener 监听器
     */
    public final void addListener(final OperationListener listener) {
        // The list is created lazily on first add.
        if (listeners == null) {
            listeners = new ArrayList<OperationListener>();
        }

        // A listener equal to one already stored is ignored.
        if (listeners.contains(listener)) {
            return;
        }

        boolean done;
        synchronized (this) {
            // Checking and adding under one lock means the listener is either stored for later or
            // called now, not both.
            done = isDone();
            if (!done) {
                listeners.add(listener);
            }
        }

        if (done) {
            if (executor.inEventLoop()) {
                listener.operationComplete(this);
            } else {
                ChannelErrors.executeSafely(executor, new Runnable() {
                    @Override
                    public void run() {
                        listener.operationComplete(OperationFuture.this);
                    }
                });
            }
        }
    }

    /**
     * 删除监听
     *
     * @param l 监听器
     */
    public final void removeListener(OperationListener l) {
        if (listeners == null) {
            return;
        }
        synchronized (this) {
            // Only stored listeners are removed; one already called or posted because the future
            // was done is unaffected.
            listeners.remove(l);
        }
    }

    public final Throwable getCause() {
        return cause;
    }

    /**
     * 设置通道成功
     */
    public final void setSuccess() {
        result = SUCCESS;
        // Clearing cause makes isSuccess true for a future that had failed earlier.
        cause = null;
        dispatchListeners();
    }

    /**
     * 是否完成
     *
     * @return 完成？
     */
    public final boolean isDone() {
        return result != null || cause != null;
    }

    /**
     * 是否成功
     *
     * @return 成功！？
     */
    public final boolean isSuccess() {
        // A fresh future with result and cause both null also reports true, so check isDone first.
        return cause == null && result != CANCELLED;
    }

    /**
     * 取消通道
     *
     * @return 取消！？
     */
    public final boolean cancel() {
        // A quick check outside the lock, repeated under it because another thread may settle the
        // future in between; listeners are dispatched outside the lock.
        if (isDone()) {
            return false;
        }
        synchronized (this) {
            if (isDone()) {
                return false;
            }
            result = CANCELLED;
        }
        dispatchListeners();
        return true;
    }
}
