package com.qiyukf.share.media;

/**
 * Posted by RecordWriteTask after a status was set: status 1 (the size limit of the duration was
 * reached) reports the duration, status 2 an error.
 */
final class RecordWriteTask$2 implements Runnable {

    private final RecordWriteTask task;

    RecordWriteTask$2(RecordWriteTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        RecordCallback callback = AudioRecorder.getCallback(task.recorder);
        int sessionId = AudioRecorder.getSessionId(task.recorder);
        if (RecordWriteTask.getStatusCode(task) == 1) {
            callback.onMaxDurationReached(sessionId, RecordWriteTask.getElapsedSeconds(task));
        } else {
            callback.onError(sessionId);
        }
    }
}
