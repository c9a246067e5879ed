/*
 * IPC service manager for publish and subscribe, parameterized with SubscriptionKey and
 * PublisherApi and built on the given IpcHost; every behavior is inherited from IpcServiceManager.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.publish;

import androidx.annotation.NonNull;
import com.qiyukf.android.extension.servicekeeper.service.ipc.core.IpcServiceManager;
import com.qiyukf.android.extension.servicekeeper.service.ipc.client2.IpcHost;

/**
 * 订阅相关的{@link IpcServiceManager}实现
 */
public final class SubscriptionClient extends IpcServiceManager<SubscriptionKey, PublisherApi> implements SubscriptionApi
{

    public SubscriptionClient(@NonNull IpcHost ipcHost)
    {
        super(ipcHost);
    }
}
