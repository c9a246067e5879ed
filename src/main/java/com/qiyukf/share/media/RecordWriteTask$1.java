package com.qiyukf.share.media;

/**
 * Posted by RecordWriteTask when its loop ended by itself: stops the recorder, which releases the
 * record and the encoder and makes it ready to start again.
 */
final class RecordWriteTask$1 implements Runnable {

    private final RecordWriteTask task;

    RecordWriteTask$1(RecordWriteTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.recorder.stop();
    }
}
