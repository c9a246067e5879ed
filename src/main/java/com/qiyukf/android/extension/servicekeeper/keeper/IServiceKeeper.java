package com.qiyukf.android.extension.servicekeeper.keeper;

import com.qiyukf.android.extension.servicekeeper.manager.ServiceManager;

/**
 * A keeper of one call type's services, as the dispatcher holds it.
 */
@SuppressWarnings("rawtypes")
public interface IServiceKeeper extends ServiceManager {
}
