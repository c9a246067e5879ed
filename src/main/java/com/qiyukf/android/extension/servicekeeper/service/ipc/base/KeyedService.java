package com.qiyukf.android.extension.servicekeeper.service.ipc.base;

import com.qiyukf.android.extension.servicekeeper.keeper.IServiceKeeper;
import com.qiyukf.android.extension.servicekeeper.service.ipc.core.IpcServiceId;

/**
 * An IPC service id kept by the keeper of the given type.
 */
public interface KeyedService<ServiceKeeper extends IServiceKeeper> extends IpcServiceId<ServiceKeeper> {
}
