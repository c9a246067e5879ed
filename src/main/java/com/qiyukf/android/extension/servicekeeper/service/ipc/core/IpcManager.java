package com.qiyukf.android.extension.servicekeeper.service.ipc.core;

import androidx.annotation.NonNull;
import com.qiyukf.android.extension.servicekeeper.manager.ServiceManager;

import unnamed.Nullable3;

/**
 * <p>进程间服务管理者封装服务接口</p>
 */
public interface IpcManager<ServiceUniqueId extends IpcServiceId, ServiceTick extends IpcService> extends
        ServiceManager<ServiceUniqueId, ServiceTick> {

    /**
     * 根据唯一id查找服务
     */
    @Nullable3
    ServiceTick findById(@NonNull String id);
}
