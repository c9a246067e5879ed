/*
 * Carries address-probe results, as legacy database HostRecords, over a parcel publisher
 * registered with the IpcManager bridge. publish sends a record out. The listener applies each
 * received record to ServerPicker and marks HttpDnsManager as resolving when applyResponse returns
 * true. subscribe must run before publish, which drops records while the publisher is null.
 * unsubscribe hands the publisher to the bridge's query method.
 */
package com.qiyukf.httpdns.ipc;

import com.qiyukf.android.extension.servicekeeper.service.ipc.publish.ParcelPublisher;
import com.qiyukf.android.extension.servicekeeper.service.ipc.publish.listener.EventListener;
import com.qiyukf.httpdns.cache.ServerPicker;
import com.qiyukf.httpdns.database.legacy.entity.HostRecord;
import com.qiyukf.httpdns.resolve.HttpDnsManager;
import com.qiyukf.httpdns.util.LogUtil;

/**
 * 服务订阅者
 */
public final class ServiceSubscriber {

    /**
     * 地址探测结果订阅
     */
    private ParcelPublisher<HostRecord> probeSubscription;

    /**
     * 初始化
     */
    public final void subscribe() throws Exception {

        // The publisher is stored and given its listener before dispatch, so the listener is
        // attached by the time the bridge receives the publisher.
        probeSubscription = new ParcelPublisher<>(
                ((LogUtil.Topics) null).ADDRESS_TOPIC);
        probeSubscription.subscribe(new EventListener() {
            private static short[] ENCODED = {7935, 7927, 7873, 7894, 7890, 7873, 7894, 7926, 7873, 7895, 7889, 7880,
                    7888, 7914, 7883, 7888, 7885, 7874, 7901, 7913, 7877, 7882, 7877, 7875, 7873, 7894, 7929, 7883,
                    7882, 7926, 7873, 7879, 7873, 7885, 7890, 7873};

            // 按异或还原字符串
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public final void onEvent(Object o) {
                // The cast is unchecked, so a wrong event type throws before ServerPicker is
                // consulted.
                HostRecord hostRecord = (HostRecord) o;
                if (LogUtil.logger.isEnabled()) {
                    LogUtil.logger.info(decode(0, 36, 7844));
                }

                // setResolving runs only when applyResponse returns true; a false result leaves
                // HttpDnsManager untouched.
                if (ServerPicker.getInstance().applyResponse(hostRecord)) {
                    HttpDnsManager.getInstance().setResolving();
                }
            }
        });
        IpcManager.getInstance();
        IpcManager.getBridge().dispatch(probeSubscription);
    }

    public final void publish(HostRecord hostRecord) {
        // Null until subscribe has assigned the publisher, so records published earlier are
        // dropped without error.
        if (probeSubscription != null) {
            probeSubscription.publish(hostRecord);
        }
    }

    /**
     * 取消订阅
     */
    public final void unsubscribe() throws Exception {
        // Does nothing when subscribe never ran; otherwise it passes the same publisher that
        // subscribe dispatched.
        if (probeSubscription != null) {
            IpcManager.getInstance();
            IpcManager.getBridge().query(probeSubscription);
        }
    }
}
