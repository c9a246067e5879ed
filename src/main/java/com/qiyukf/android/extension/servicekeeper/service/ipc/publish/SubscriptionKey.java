/*
 * Key that names a Publisher across processes; no member uses the type parameter, which only tags
 * the event type at compile time. getType always returns CallType.SUBSCRIPTION, the same call type
 * whose name Publisher passes when it posts.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.publish;

import androidx.annotation.NonNull;
import com.qiyukf.android.extension.servicekeeper.spec.BaseServiceKeeper;
import com.qiyukf.android.extension.servicekeeper.spec.CallType;
import com.qiyukf.android.extension.servicekeeper.service.ipc.base.KeyedService;

/**
 * 跨进程通信Publisher键。
 *
 * @param <EmitParcel> 事件参数类型
 */
public final class SubscriptionKey<EmitParcel> extends BaseServiceKeeper<SubscriptionApi> implements KeyedService<SubscriptionApi>
{

    public SubscriptionKey()
    {
        super();
    }

    /**
     * 创建KEY实例
     *
     * @param name Keyed Id
     */
    public SubscriptionKey(@NonNull String name)
    {
        super(name);
    }

    @Override
    public final CallType getType()
    {
        return CallType.SUBSCRIPTION;
    }
}
