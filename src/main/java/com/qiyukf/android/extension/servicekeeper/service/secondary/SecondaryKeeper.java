package com.qiyukf.android.extension.servicekeeper.service.secondary;

import com.qiyukf.android.extension.servicekeeper.keeper.IServiceKeeper;
import com.qiyukf.android.extension.servicekeeper.manager.BaseServiceManager;

/**
 * The keeper of the services of the SDK's other processes.
 */
@SuppressWarnings("rawtypes")
public class SecondaryKeeper extends BaseServiceManager implements IServiceKeeper {
}
