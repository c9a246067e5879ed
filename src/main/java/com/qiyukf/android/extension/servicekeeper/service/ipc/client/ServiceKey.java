/*
 * Key for a remote client service, created either with no arguments or with a string id that goes
 * to BaseServiceKeeper. getType always reports CallType.REMOTE_CLIENT, which sets this key apart
 * from SubscriptionKey's SUBSCRIPTION.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.client;

import androidx.annotation.NonNull;
import com.qiyukf.android.extension.servicekeeper.spec.BaseServiceKeeper;
import com.qiyukf.android.extension.servicekeeper.spec.CallType;
import com.qiyukf.android.extension.servicekeeper.service.ipc.base.KeyedService;

public final class ServiceKey extends BaseServiceKeeper<RemoteServiceClient> implements KeyedService<RemoteServiceClient>
{

    public ServiceKey()
    {
        super();
    }

    public ServiceKey(@NonNull String id)
    {
        super(id);
    }

    @Override
    public final CallType getType()
    {
        return CallType.REMOTE_CLIENT;
    }
}
