package com.youzan.spiderman.download2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reading end of a PipeCopyTask pipe. Closing it releases the task's latch.
 */
class LatchedInputStream extends BufferedInputStream {

    public final PipeCopyTask owner;

    public LatchedInputStream(PipeCopyTask task, InputStream in) {
        super(in);

        this.owner = task;
    }

    @Override
    public void close() throws IOException {
        // Counted down before super.close, so the latch is released even if closing throws.
        PipeCopyTask.getDone(this.owner).countDown();
        super.close();
    }
}
