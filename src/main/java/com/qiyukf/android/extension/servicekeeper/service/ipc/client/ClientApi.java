package com.qiyukf.android.extension.servicekeeper.service.ipc.client;

import com.qiyukf.android.extension.servicekeeper.keeper.IServiceKeeper;

/**
 * The keeper of the proxies of remote services.
 */
public interface ClientApi extends IServiceKeeper {
}
