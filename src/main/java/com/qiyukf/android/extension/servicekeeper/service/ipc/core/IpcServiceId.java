package com.qiyukf.android.extension.servicekeeper.service.ipc.core;

import com.qiyukf.android.extension.servicekeeper.keeper.IServiceKeeper;
import com.qiyukf.android.extension.servicekeeper.spec.ServiceKeeperSpec;

/**
 * The id of a service reached over IPC.
 */
public interface IpcServiceId<ServiceKeeper extends IServiceKeeper> extends ServiceKeeperSpec<ServiceKeeper> {
}
