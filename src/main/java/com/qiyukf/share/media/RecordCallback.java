package com.qiyukf.share.media;

/**
 * Told, on the main thread, how a recording that ended by itself (not by stop()) ended: the size
 * limit of its duration was reached, or reading or writing failed. Each call names the recorder's
 * session id.
 */
public interface RecordCallback {

    void onMaxDurationReached(int sessionId, int duration);

    void onError(int sessionId);
}
