/*
 * Base for IPC services that remembers the host assigned by IpcServiceManager.register. It uses
 * that host's channel to fill in a missing route on an outgoing envelope's extras.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.qiyukf.android.extension.servicekeeper.service.BaseService;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.ContentEnvelope;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.Extras;
import com.qiyukf.android.extension.servicekeeper.service.ipc.client2.IpcHost;

public abstract class BaseIpcService<ServiceUniqueId extends IpcServiceId> extends
        BaseService<ServiceUniqueId> implements IpcService<ServiceUniqueId> {

    public IpcHost host;

    @Override
    public final void setHost(@NonNull IpcHost host) {
        this.host = host;
    }

    public BaseIpcService(@NonNull ServiceUniqueId uniqueId) {
        super(uniqueId);
    }

    /**
     * Returns false only while no host has been set. A null envelope returns true with nothing
     * done, and a route that is already set is left unchanged.
     */
    public final boolean attachHeader(@Nullable ContentEnvelope envelope) {
        if (host == null) {
            return false;
        }
        if (envelope == null) {
            return true;
        }
        Extras header = envelope.getExtras();
        if (header.getRoute() == null) {
            header.setRoute(host.getChannel());
        }
        return true;
    }
}
