/*
 * Manager that ties its services to one IpcHost. register stores, activates and then hands each
 * service the host. onStart adds the manager to the host, and clearServices empties the map and
 * removes the manager from it.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.qiyukf.android.extension.servicekeeper.exception.ServiceException;
import com.qiyukf.android.extension.servicekeeper.manager.BaseServiceManager;
import com.qiyukf.android.extension.servicekeeper.service.Service2;
import com.qiyukf.android.extension.servicekeeper.service.ipc.client2.IpcHost;

/**
 * Both supertypes are used as raw types, so the type parameters are not checked and results are
 * cast.
 */
public abstract class IpcServiceManager<ServiceUniqueId extends IpcServiceId, ServiceTick extends
        IpcService> extends BaseServiceManager implements
        IpcManager {

    @NonNull
    public IpcHost host;

    public IpcServiceManager(@NonNull IpcHost host) {
        this.host = host;
    }

    @Override
    public final Service2 register(@NonNull Service2 service)
            throws ServiceException {
        // If the id is already registered, super.register throws before setHost runs, so the
        // rejected service keeps whatever host it had.
        IpcService ipcService = ((IpcService) super.register((IpcService) service));
        ipcService.setHost(host);

        return ipcService;
    }

    @Override
    public final void onStart() {
        super.onStart();
        host.addService(this);
    }

    @Nullable
    @Override
    public final IpcService findById(@NonNull String id) {
        return (IpcService) super.findServiceById(id);
    }

    @Override
    public final void clearServices() {
        super.clearServices();
        // Runs after the map is emptied, which undoes the addService call made in onStart.
        host.removeService(this);
    }
}
