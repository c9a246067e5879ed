package com.qiyukf.android.extension.servicekeeper.service;

import androidx.annotation.NonNull;
import com.qiyukf.android.extension.servicekeeper.spec.ServiceKeeperSpec;

/**
 * <p>一个服务对象</p>
 * 被注册时activate()被调用，注销时deactivate()被调用
 */
public interface Service2<ServiceUniqueId extends ServiceKeeperSpec> {
    /**
     * 获得该服务唯一id
     */
    @NonNull
    ServiceUniqueId getUniqueId();

    /**
     * 唤醒服务
     */
    void activate();

    /**
     * 取消唤醒该服务
     */
    void deactivate();
}
