package com.qiyukf.android.extension.servicekeeper.service.remote;

import com.qiyukf.android.extension.servicekeeper.keeper.IServiceKeeper;

/**
 * The keeper of the services this process offers to other processes.
 */
public interface RemoteService extends IServiceKeeper {
}
