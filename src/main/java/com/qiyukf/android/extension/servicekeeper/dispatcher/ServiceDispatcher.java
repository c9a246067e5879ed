package com.qiyukf.android.extension.servicekeeper.dispatcher;

import com.qiyukf.android.extension.servicekeeper.ServiceManager;
import com.qiyukf.android.extension.servicekeeper.exception.ServiceException;
import com.qiyukf.android.extension.servicekeeper.service.Service2;

import unnamed.NonNull3;

/**
 * Both calls are generic, so the caller gets back the same service type it passed in.
 */
public interface ServiceDispatcher extends ServiceManager {

  <ServiceTick extends Service2> ServiceTick dispatch(@NonNull3 final ServiceTick service) throws ServiceException;

  <ServiceTick extends Service2> ServiceTick query(@NonNull3 final ServiceTick service);

}
