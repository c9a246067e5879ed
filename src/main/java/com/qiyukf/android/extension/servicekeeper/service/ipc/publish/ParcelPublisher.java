/*
 * Publisher whose subscriber type is fixed to EventListener of the event type, so callers name
 * only the Parcelable event type and supply its SubscriptionKey.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.publish;

import android.os.Parcelable;
import androidx.annotation.NonNull;

import com.qiyukf.android.extension.servicekeeper.service.ipc.publish.listener.EventListener;

/**
 * 以{@link EventListener}为订阅者的 Publisher，用以泛型事件发射。
 *
 * @param <Emit> 事件类型
 */
public final class ParcelPublisher<Emit extends Parcelable> extends Publisher<Emit, EventListener<Emit>>
{

    public ParcelPublisher(@NonNull SubscriptionKey<Emit> ckey)
    {
        super(ckey);
    }
}
