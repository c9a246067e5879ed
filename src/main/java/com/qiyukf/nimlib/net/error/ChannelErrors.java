/*
 * Maps a channel's connection state to a shared exception, and submits tasks to an event loop
 * without letting a rejection escape. resolveError returns null while the transport is connected.
 * When it is not connected, resolveError returns NotYetConnectedException if the channel is ready
 * and ClosedChannelException otherwise. Both exceptions are single static instances, so every
 * caller gets the same object with the stack trace captured at class load.
 */
package com.qiyukf.nimlib.net.error;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.net.connection.channel.NetChannel;
import com.qiyukf.nimlib.net.executor.EventLoop;

import java.nio.channels.ClosedChannelException;
import java.nio.channels.NotYetConnectedException;
import java.util.concurrent.RejectedExecutionException;

public final class ChannelErrors {

    private static short[] shortCodes = { 9417, 9429, 9433, 9425, 9439, 9422, 7903, 7874, 7903, 7897, 7887, 7886, 7903, 7834, 7886, 7899, 7881, 7889, 7834, 7891, 7892, 7834, 7886, 7903, 7880, 7895, 7891, 7892, 7899, 7886, 7903, 7902, 7834, 7903, 7884, 7903, 7892, 7886, 7834, 7894, 7893, 7893, 7901 };

    public static final ClosedChannelException closedChannelException = new ClosedChannelException();

    public static final NotYetConnectedException notYetConnectedException = new NotYetConnectedException();

    /**
     * Decodes end - start characters, each one the shortCodes entry at start + i XOR-ed with key.
     */
    private static String decodeText(int start, int end, int key) {
        char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char) (shortCodes[start + i] ^ key);

        }
        return new String(array);
    }

    public static Exception resolveError(NetChannel channel) {
        if (!channel.getTransport().isConnected()) {
            if (channel.isReady()) {
                return notYetConnectedException;
            } else {
                return closedChannelException;
            }
        } else {
            return null;
        }
    }

    /**
     * Submits task to el. If the loop rejects it, the task is dropped and only a verbose log entry
     * records this, so callers get no signal that it did not run.
     */
    public static void executeSafely(EventLoop el, Runnable task) {
        try {
            el.execute(task);
        } catch (RejectedExecutionException ignore) {
            LogFacade.verbose(decodeText(0, 6, 9402), decodeText(6, 43, 7866));
        }
    }

}
