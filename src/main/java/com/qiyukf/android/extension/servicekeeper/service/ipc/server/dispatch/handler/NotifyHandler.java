package com.qiyukf.android.extension.servicekeeper.service.ipc.server.dispatch.handler;

import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.BinderHolder;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.ContentEnvelope;

import java.util.Set;

/**
 * Hands one event to a group of client sessions.
 */
public interface NotifyHandler {

    void broadcast(Set<BinderHolder> holders, String eventType, ContentEnvelope payload);
}
