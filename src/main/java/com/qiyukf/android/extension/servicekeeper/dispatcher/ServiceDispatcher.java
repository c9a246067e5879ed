/*
 * Contract for routing a service to its keeper, on top of the ServiceManager lifecycle.
 */
package com.qiyukf.android.extension.servicekeeper.dispatcher;

import androidx.annotation.NonNull;
import com.qiyukf.android.extension.servicekeeper.ServiceManager;
import com.qiyukf.android.extension.servicekeeper.exception.ServiceException;
import com.qiyukf.android.extension.servicekeeper.service.Service2;

/**
 * dispatch may throw ServiceException. query declares no checked exception. Both return the
 * service typed as passed.
 */
public interface ServiceDispatcher extends ServiceManager {

  <ServiceTick extends Service2> ServiceTick dispatch(@NonNull final ServiceTick service) throws ServiceException;

  <ServiceTick extends Service2> ServiceTick query(@NonNull final ServiceTick service);

}
