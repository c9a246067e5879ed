package com.qiyukf.android.extension.servicekeeper.service.ipc.publish;

import android.os.Parcelable;

import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.ContentEnvelope;
import com.qiyukf.android.extension.servicekeeper.service.ipc.core.IpcService;

/**
 * A publisher of events to the subscribers in every process: onEvent hands an event that arrived
 * to this process's subscribers.
 */
public interface PublisherApi<Emit extends Parcelable> extends IpcService<SubscriptionKey<Emit>> {

    void onEvent(ContentEnvelope<Emit> envelope);
}
