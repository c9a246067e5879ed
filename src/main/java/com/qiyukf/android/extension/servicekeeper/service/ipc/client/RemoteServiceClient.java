/*
 * Client-side IPC service manager, parameterized with ServiceKey and ProxyApi and built on the
 * IpcHost passed to its constructor. Its behavior comes entirely from IpcServiceManager; this
 * class only fixes the type parameters and adds the ClientApi interface.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.client;

import androidx.annotation.NonNull;
import com.qiyukf.android.extension.servicekeeper.service.ipc.core.IpcServiceManager;
import com.qiyukf.android.extension.servicekeeper.service.ipc.client2.IpcHost;

public class RemoteServiceClient extends IpcServiceManager<ServiceKey, ProxyApi> implements ClientApi
{

    private static short[] ENCODED = {4494};
    /**
     * One-character string, since decode reads only the single element of ENCODED.
     */
    private static String tag = decode(0, 1, 4586);

    // 将 ENCODED 中 [start, end) 的元素与 key 异或后还原为字符串
    private static String decode(int start, int end, int key)
    {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++)
        {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public RemoteServiceClient(@NonNull IpcHost ipcHost)
    {
        super(ipcHost);
    }
}
