/*
 * Host that IpcServiceManager instances add themselves to in onStart and remove themselves from in
 * clearServices. Its channel is the default route that BaseIpcService.attachHeader writes.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.client2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.qiyukf.android.extension.servicekeeper.ServiceLifecycle;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.EnvelopeService;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.ServiceMessage;
import com.qiyukf.android.extension.servicekeeper.service.ipc.core.IpcManager;

/**
 * <p>Ipc服务主持人</p>
 */
public interface IpcHost extends
        ServiceLifecycle {

    void addService(IpcManager ipcManager);

    void removeService(IpcManager service);

    @NonNull
    ServiceMessage getChannel();

    /**
     * May be null, unlike getChannel.
     */
    @Nullable
    EnvelopeService getConnection();
}
