/*
 * Base service that holds a required unique id and an active flag. A manager sets the flag through
 * activate in register and clears it through deactivate in unregister. Equality and hashing use
 * only the exact class and the id.
 */
package com.qiyukf.android.extension.servicekeeper.service;

import androidx.annotation.NonNull;
import com.qiyukf.android.extension.util.SdkConfig;
import com.qiyukf.android.extension.servicekeeper.spec.ServiceKeeperSpec;

import java.util.Arrays;

/**
 * <p>基础服务</p>
 */
public abstract class BaseService<ServiceUniqueId extends ServiceKeeperSpec> implements
        Service2<ServiceUniqueId> {

    public ServiceUniqueId uniqueId;
    /**
     * 代表是否活性
     */
    private boolean active;

    public BaseService(@NonNull ServiceUniqueId uniqueId) {
        SdkConfig.checkNotNull(uniqueId);
        this.uniqueId = uniqueId;
    }

    @Override
    public final void activate() {
        active = true;
    }

    @Override
    public final void deactivate() {
        active = false;
    }

    @NonNull
    @Override
    public final ServiceUniqueId getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The runtime classes must match exactly, so a subclass instance with an equal id is not
        // equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BaseService service = (BaseService) obj;
        return uniqueId.equals(service.uniqueId);
    }

    @Override
    public int hashCode() {
        // For a single element this equals 31 + uniqueId.hashCode(), which keeps it consistent
        // with equals.
        return Arrays.hashCode(new Object[] { uniqueId });
    }
}
