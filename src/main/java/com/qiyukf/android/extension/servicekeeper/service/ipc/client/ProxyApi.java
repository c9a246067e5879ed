package com.qiyukf.android.extension.servicekeeper.service.ipc.client;

import com.qiyukf.android.extension.servicekeeper.service.ipc.core.IpcService;

/**
 * A proxy of a service in another process.
 */
public interface ProxyApi extends IpcService<ServiceKey> {
}
