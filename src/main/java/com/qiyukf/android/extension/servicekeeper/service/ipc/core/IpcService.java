/*
 * Service that also takes an IpcHost. IpcServiceManager.register passes its own host right after
 * the service has been stored and activated.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.core;

import androidx.annotation.NonNull;
import com.qiyukf.android.extension.servicekeeper.service.Service2;
import com.qiyukf.android.extension.servicekeeper.service.ipc.client2.IpcHost;
import com.qiyukf.android.extension.servicekeeper.spec.ServiceKeeperSpec;

/**
 * <p>进程间服务封装服务接口</p>
 */
public interface IpcService<ServiceUniqueId extends ServiceKeeperSpec> extends
        Service2<ServiceUniqueId> {

    void setHost(@NonNull IpcHost host);
}
