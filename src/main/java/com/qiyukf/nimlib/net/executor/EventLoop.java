package com.qiyukf.nimlib.net.executor;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.net.connection.channel.NetChannel;
import com.qiyukf.nimlib.net.connection.channel.NioChannel;

import java.io.IOException;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;

/**
 * The link's I/O loop: a LoopExecutor whose idle time is spent in a selector. Each selected key
 * carries its NetChannel; connect readiness finishes the connect, write readiness flushes the
 * queued writes, read readiness reads and dispatches. Tasks from other threads wake the selector.
 */
public final class EventLoop extends LoopExecutor {

    private static final String TAG = "EventLoop";

    private volatile Selector selector;

    public EventLoop() {
        selector = openSelector();
    }

    private static Selector openSelector() {
        try {
            return Selector.open();
        } catch (IOException e) {
            throw new IllegalStateException("can't open selector", e);
        }
    }

    public Selector getSelector() {
        return selector;
    }

    public boolean inEventLoop() {
        return isOnLoopThread();
    }

    /** Moves every valid registration to a fresh selector and closes the old one. */
    public void rebuildSelector() {
        Selector oldSelector = selector;
        Selector newSelector = openSelector();
        for (SelectionKey key : oldSelector.keys()) {
            try {
                if (key.isValid()) {
                    int ops = key.interestOps();
                    Object attachment = key.attachment();
                    key.cancel();
                    SelectionKey newKey = key.channel().register(newSelector, ops, attachment);
                    if (attachment instanceof NioChannel) {
                        ((NioChannel) attachment).setSelectionKey(newKey);
                    }
                }
            } catch (Exception e) {
                LogFacade.debugWithCause(TAG, "re-register failed", e);
            }
        }
        selector = newSelector;
        try {
            oldSelector.close();
        } catch (IOException e) {
            LogFacade.debugWithCause(TAG, "close old selector failed", e);
        }
    }

    /** Waits for the first task, which may be queued only after the thread has started. */
    @Override
    public void onStart() {
        onDrained(true);
    }

    @Override
    public void onStop() {
        try {
            selector.close();
        } catch (IOException e) {
            LogFacade.debugWithCause(TAG, "close selector failed", e);
        }
    }

    /**
     * From another thread: wake the selector. On the loop thread: wait for I/O and handle it
     * until a task is queued, a timed task is due, or the loop is stopping.
     */
    @Override
    public void onDrained(boolean awake) {
        if (!awake) {
            selector.wakeup();
            return;
        }
        while (!isStopping() && !hasPendingTasks()) {
            long delay = nextDelay();
            if (delay <= 0) {
                return;
            }
            try {
                selector.select(delay);
                processSelectedKeys();
            } catch (CancelledKeyException e) {
                LogFacade.debugWithCause(TAG, "cancelled key", e);
            } catch (IOException e) {
                LogFacade.debugWithCause(TAG, "select failed", e);
                rebuildSelector();
            }
        }
    }

    private void processSelectedKeys() {
        Iterator<SelectionKey> iterator = selector.selectedKeys().iterator();
        while (iterator.hasNext()) {
            SelectionKey key = iterator.next();
            iterator.remove();
            Object attachment = key.attachment();
            if (!(attachment instanceof NetChannel)) {
                continue;
            }
            NetChannel channel = (NetChannel) attachment;
            if (!key.isValid()) {
                channel.close();
                continue;
            }
            int ready = key.readyOps();
            if ((ready & SelectionKey.OP_CONNECT) != 0) {
                key.interestOps(key.interestOps() & ~SelectionKey.OP_CONNECT);
                channel.getConnector().onReadComplete();
            }
            if (key.isValid() && (ready & SelectionKey.OP_WRITE) != 0) {
                key.interestOps((key.interestOps() & ~SelectionKey.OP_WRITE) | SelectionKey.OP_READ);
                channel.getTransport().flushPending();
            }
            if (key.isValid() && (ready & SelectionKey.OP_READ) != 0 && channel instanceof NioChannel) {
                ((NioChannel) channel).readAndDispatch();
            }
        }
    }
}
