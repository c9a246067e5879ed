package com.qiyukf.android.extension.servicekeeper.service.ipc.server.lease;

import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.ContentEnvelope;

/**
 * Grants and takes back the leases that clients ask the IPC service for (sendEnvelope asks,
 * receiveEnvelope gives back): one holder per service and client token at a time.
 */
public interface LeaseHandler {

    boolean acquireLease(ContentEnvelope contentEnvelope);

    boolean releaseLease(ContentEnvelope contentEnvelope);
}
