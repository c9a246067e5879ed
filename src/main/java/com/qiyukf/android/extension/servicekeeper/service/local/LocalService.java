package com.qiyukf.android.extension.servicekeeper.service.local;

import com.qiyukf.android.extension.servicekeeper.keeper.IServiceKeeper;

/**
 * The keeper of the services of this process.
 */
public interface LocalService extends IServiceKeeper {
}
