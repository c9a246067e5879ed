/*
 * Proxy-side IPC service tied to a ServiceKey. It implements ProxyApi, passes the key to its
 * BaseIpcService constructor and inherits every behavior from that class.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.client;

import androidx.annotation.NonNull;
import com.qiyukf.android.extension.servicekeeper.service.ipc.core.BaseIpcService;

public class ServiceProxy extends BaseIpcService<ServiceKey> implements ProxyApi
{

    private static short[] ENCODED = {4368};
    /**
     * One-character string, since decode reads only the single element of ENCODED.
     */
    private static String tag = decode(0, 1, 4467);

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

    public ServiceProxy(@NonNull ServiceKey iType)
    {
        super(iType);
    }
}
