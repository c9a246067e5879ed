package com.qiyukf.android.extension.servicekeeper.service.ipc.publish;

import com.qiyukf.android.extension.servicekeeper.keeper.IServiceKeeper;

/**
 * The keeper of the event publishers.
 */
public interface SubscriptionApi extends IServiceKeeper {
}
