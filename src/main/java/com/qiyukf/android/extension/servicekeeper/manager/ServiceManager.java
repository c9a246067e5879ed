package com.qiyukf.android.extension.servicekeeper.manager;

import androidx.annotation.NonNull;
import com.qiyukf.android.extension.servicekeeper.ServiceLifecycle;
import com.qiyukf.android.extension.servicekeeper.dispatcher.ServiceDispatcher;
import com.qiyukf.android.extension.servicekeeper.exception.ServiceException;
import com.qiyukf.android.extension.servicekeeper.service.Service2;
import com.qiyukf.android.extension.servicekeeper.spec.ServiceKeeperSpec;

/**
 * <p>服务管理员</p>
 */
public interface ServiceManager<ServiceUniqueId extends ServiceKeeperSpec,
        ServiceTick extends Service2> extends
        ServiceLifecycle {

    /**
     * <p>用于设置对应的数据回调</p>
     */
    void setListener(@NonNull ServiceDispatcher listener);

    /**
     * 注册一个服务
     */
    ServiceTick register(@NonNull ServiceTick tick)
            throws ServiceException;

    /**
     * 取消提供指定唯一id的服务
     */
    ServiceTick unregister(@NonNull ServiceTick tick);
}
