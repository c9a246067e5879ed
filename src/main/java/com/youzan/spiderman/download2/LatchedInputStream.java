/*
 * Buffered reader for the pipe that a PipeCopyTask fills. It turns the end of the pipe into an
 * IOException when that task recorded a failure. On close it releases the task's latch so the task
 * can finish.
 */
package com.youzan.spiderman.download2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

class LatchedInputStream extends BufferedInputStream {

    public final PipeCopyTask owner;

    public LatchedInputStream(PipeCopyTask task, InputStream in) {
        super(in);

        this.owner = task;
    }

    @Override
    public synchronized int read() throws IOException {
        return checkEnd(super.read());
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        return checkEnd(super.read(buffer, offset, length));
    }

    // The end of the pipe after a failed copy is the task's error, not the end of the content.
    private int checkEnd(int result) throws IOException {
        IOException failure = PipeCopyTask.getFailure(this.owner);
        if (result == -1 && failure != null) {
            throw new IOException(failure);
        }
        return result;
    }

    @Override
    public void close() throws IOException {
        // Counting down first lets the copy task's run end even if closing the pipe throws.
        PipeCopyTask.getDone(this.owner).countDown();
        super.close();
    }
}
