/*
 * Binds a task request to the BackgroundTask that owns it and posts the outcome to that owner's
 * handler once work completes. done reads the result with get: on success it sends message 1, on
 * cancellation message 3 with a null result, and any other failure becomes a RuntimeException with
 * a decoded message. compareTo returns 0, so these futures never order against each other.
 */
package com.sina.weibo.sdk.task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

final class TaskFuture extends BackgroundTask.WorkerCallable
{
    private static short[] encodedTable;
    public final BackgroundTask owner;
    
    static {
        TaskFuture.encodedTable = new short[] { 12499, 12540, 12466, 12535, 12512, 12512, 12541, 12512, 12466, 12541, 12529, 12529, 12519, 12512, 12466, 12517, 12538, 12539, 12542, 12535, 12466, 12535, 12522, 12535, 12529, 12519, 12518, 12535, 12466, 12534, 12541, 12507, 12540, 12496, 12531, 12529, 12537, 12533, 12512, 12541, 12519, 12540, 12534, 12474, 12475, 12476 };
    }
    
    private static String decode(final int n, final int n2, final int n3) {
        final char[] array = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            array[i] = (char)(TaskFuture.encodedTable[n + i] ^ n3);
        }
        return new String(array);
    }
    
    public TaskFuture(final BackgroundTask owner, final BackgroundTask.TaskRequest taskRequest) {
        // WorkerCallable is an inner class of BackgroundTask, so its constructor must be called on
        // an enclosing instance, here the owner.
        owner.super(taskRequest);
        this.owner = owner;
    }
    
    @Override
    public final int compareTo(final Object o) {
        return 0;
    }
    
    @Override
    public final void done() {
        // The same message is used for each failure kind other than cancellation; the original
        // exception is not attached.
        final String errorMessage = decode(0, 46, 12434);
        Object result;
        try {
            result = this.get();
        }
        catch (ExecutionException ex) {
            throw new RuntimeException(errorMessage);
        }
        catch (InterruptedException ex) {
            throw new RuntimeException(errorMessage);
        }
        catch (CancellationException ex2) {
            // message 3 reports the cancellation
            final BackgroundTask owner2 = this.owner;
            // Cancellation is reported instead of thrown, carrying a null result.
            owner2.mHandler.obtainMessage(3, new BackgroundTask.TaskResult(owner2, null)).sendToTarget();
            return;
        }
        catch (Throwable t) {
            throw new RuntimeException(errorMessage);
        }
        // message 1 delivers the result
        final BackgroundTask owner = this.owner;
        // Delivered to the owner's handler, which processes it on the handler's thread.
        owner.mHandler.obtainMessage(1, new BackgroundTask.TaskResult(owner, result)).sendToTarget();
    }
}
