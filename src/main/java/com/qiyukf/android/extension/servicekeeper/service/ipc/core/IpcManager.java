package com.qiyukf.android.extension.servicekeeper.service.ipc.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.qiyukf.android.extension.servicekeeper.manager.ServiceManager;

/**
 * <p>进程间服务管理者封装服务接口</p>
 */
public interface IpcManager<ServiceUniqueId extends IpcServiceId, ServiceTick extends IpcService> extends
        ServiceManager<ServiceUniqueId, ServiceTick> {

    /**
     * 根据唯一id查找服务
     */
    @Nullable
    ServiceTick findById(@NonNull String id);
}
