/*
 * IPC service that also accepts content envelopes carrying a Parcelable payload of type Emit
 * through dispatch.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.core.parcelable;

import android.os.Parcelable;
import androidx.annotation.NonNull;

import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.ContentEnvelope;
import com.qiyukf.android.extension.servicekeeper.service.ipc.core.IpcService;
import com.qiyukf.android.extension.servicekeeper.spec.ServiceKeeperSpec;

/**
 * <p>可外部沟通的服务封装服务接口</p>
 */
public interface ParcelableIpcService<Emit extends Parcelable, ServiceUniqueId extends
        ServiceKeeperSpec> extends IpcService<ServiceUniqueId> {

    /**
     * The envelope's payload type is bound to the Emit parameter.
     */
    void dispatch(@NonNull ContentEnvelope<Emit> varintContentEnvelope);
}
