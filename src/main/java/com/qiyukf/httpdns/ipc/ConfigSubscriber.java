/*
 * Registers a ServiceProxy for the config topic with the shared IpcManager bridge, and on
 * unsubscribe passes that same proxy back to the bridge's query method.
 */
package com.qiyukf.httpdns.ipc;

import com.qiyukf.android.extension.servicekeeper.service.ipc.client.ServiceProxy;
import com.qiyukf.httpdns.util.LogUtil;

/**
 * 配置订阅者
 */
public class ConfigSubscriber {

    private static short[] ENCODED = {6240};

    private static String TAG = decode(0, 1, 6147);

    private ServiceProxy subscriber;

    // 按异或还原字符串
    private static String decode(int start, int end, int key) {
        // The array length end - start is also the loop bound, so start must not exceed end and
        // end must stay within ENCODED.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public final void subscribe() throws Exception {
        // The proxy is stored before dispatch, so unsubscribe can pass the same instance to query
        // even if dispatch throws.
        subscriber = new ServiceProxy(((LogUtil.Topics) null).CONFIG_TOPIC);
        IpcManager.getInstance();
        IpcManager.getBridge().dispatch(subscriber);
    }

    /**
     * 取消订阅
     */
    public final void unsubscribe() throws Exception {
        // Null until subscribe has created the proxy, so calling unsubscribe first does nothing.
        if (subscriber != null) {
            IpcManager.getInstance();
            IpcManager.getBridge().query(subscriber);
        }
    }
}
