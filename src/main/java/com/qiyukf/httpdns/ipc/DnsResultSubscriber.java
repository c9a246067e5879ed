/*
 * Sets up two parcel publishers on the IpcManager bridge, one carrying HostRecord results and one
 * carrying IpResult results. Each received host record is added to HostCache. Each received IP
 * result makes HttpDnsManager resolve its records, but only when the network is available.
 * subscribe must run first: publishHostResult and publishIpResult drop results while their
 * publisher field is null. unsubscribe hands each existing publisher to the bridge's query method.
 */
package com.qiyukf.httpdns.ipc;

import com.qiyukf.android.extension.servicekeeper.service.ipc.publish.ParcelPublisher;
import com.qiyukf.android.extension.servicekeeper.service.ipc.publish.Publisher;
import com.qiyukf.android.extension.servicekeeper.service.ipc.publish.listener.EventListener;
import com.qiyukf.httpdns.HttpDnsManager;
import com.qiyukf.httpdns.cache.HostCache;
import com.qiyukf.httpdns.model.HostRecord;
import com.qiyukf.httpdns.model.IpResult;
import com.qiyukf.httpdns.util.LogUtil;
import com.qiyukf.httpdns.util.NetworkUtils2;

/**
 * 解析结果订阅者
 */
public final class DnsResultSubscriber {

    /**
     * host订阅
     */
    private ParcelPublisher<HostRecord> hostResultSubscription;

    /**
     * ip订阅
     */
    private ParcelPublisher<IpResult> ipResultSubscription;

    /**
     * 初始化订阅
     */
    public final void subscribe() throws Exception {

        // 收到host解析结果，更新缓存
        hostResultSubscription = new ParcelPublisher<>(
                ((LogUtil.Topics) null).HOST_TOPIC);
        // The listener is attached before the publisher is dispatched to the bridge, so it is
        // already in place when the bridge receives the publisher.
        hostResultSubscription.subscribe(new EventListener() {
            private static short[] ENCODED = {8748, 8755, 8728, 8730, 8726, 8734, 8729, 8741, 8722, 8708, 8706, 8731,
                    8707, 8761, 8728, 8707, 8734, 8721, 8718, 8762, 8726, 8729, 8726, 8720, 8722, 8709, 8746, 8723,
                    8728, 8730, 8726, 8734, 8729, 8741, 8722, 8708, 8706, 8731, 8707, 8761, 8728, 8707, 8734, 8721,
                    8718, 8740, 8722, 8709, 8705, 8734, 8724, 8722, 8791, 8728, 8729, 8741, 8722, 8724, 8722, 8734,
                    8705, 8722};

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
                // The cast is unchecked, so an object of another type throws out of onEvent before
                // the cache is touched.
                HostRecord hostRecord = (HostRecord) o;
                // The message is only decoded when logging is enabled, so the XOR loop costs
                // nothing otherwise.
                if (LogUtil.logger.isEnabled()) {
                    LogUtil.logger.info(decode(0, 62, 8823));
                }
                // Every received record goes straight to the process-wide HostCache, and how
                // duplicates are treated is left to addRecord.
                HostCache.getInstance().addRecord(hostRecord);
            }
        });
        IpcManager.getInstance();
        IpcManager.getBridge().dispatch(hostResultSubscription);

        // 收到ip解析结果，发起解析请求
        ipResultSubscription = new ParcelPublisher<>(
                ((LogUtil.Topics) null).IP_TOPIC);
        ipResultSubscription.subscribe(new EventListener() {
            private static short[] ENCODED = {8216, 8199, 8236, 8238, 8226, 8234, 8237, 8209, 8230, 8240, 8246, 8239,
                    8247, 8205, 8236, 8247, 8234, 8229, 8250, 8206, 8226, 8237, 8226, 8228, 8230, 8241, 8222, 8231,
                    8236, 8238, 8226, 8234, 8237, 8209, 8230, 8242, 8246, 8230, 8240, 8247, 8205, 8236, 8247, 8234,
                    8229, 8250, 8208, 8230, 8241, 8245, 8234, 8224, 8230, 8291, 8303, 8291, 8237, 8236, 8247, 8291,
                    8246, 8234, 8291, 8243, 8241, 8236, 8224, 8230, 8240, 8240, 9254, 9273, 9234, 9232, 9244, 9236,
                    9235, 9263, 9240, 9230, 9224, 9233, 9225, 9267, 9234, 9225, 9236, 9243, 9220, 9264, 9244, 9235,
                    9244, 9242, 9240, 9231, 9248, 9241, 9234, 9232, 9244, 9236, 9235, 9263, 9240, 9228, 9224, 9240,
                    9230, 9225, 9267, 9234, 9225, 9236, 9243, 9220, 9262, 9240, 9231, 9227, 9236, 9246, 9240, 9309,
                    9297, 9309, 9231, 9240, 9246, 9240, 9236, 9227, 9240, 9309, 9234, 9235, 9309, 9224, 9236, 9309,
                    9229, 9231, 9234, 9246, 9240, 9230, 9230};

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
                // The cast is unchecked, as in the host listener.
                IpResult ipResult = (IpResult) o;

                // The network check comes before the null check, so with no network even a null
                // event is only logged and dropped.
                if (NetworkUtils2.isNetworkUnavailable()) {
                    if (LogUtil.logger.isEnabled()) {
                        LogUtil.logger.info(decode(0, 70, 8259));
                    }
                    return;
                }

                if (LogUtil.logger.isEnabled()) {
                    // Entries 70 to 146 of the table are decoded with their own key; entries 0 to
                    // 69 are used only for the no-network message.
                    LogUtil.logger.info(decode(70, 147, 9341));
                }

                // A null result is logged as received and then ignored, so resolveRecords never
                // receives a null result.
                if (ipResult == null) {
                    return;
                }

                // Only the record list of the result is passed on, with null as the second
                // argument.
                HttpDnsManager.getInstance().resolveRecords(ipResult.getRecords(), null);
            }
        });
        IpcManager.getInstance();
        IpcManager.getBridge().dispatch(ipResultSubscription);
    }

    /**
     * 发布解析结果
     */
    public final void publishHostResult(HostRecord hostRecord) {
        // The field is read once into a local, which serves both the null test and the publish
        // call. A record published before subscribe has set the field is dropped silently.
        Publisher publisher = hostResultSubscription;
        if (publisher != null) {
            publisher.publish(hostRecord);
        }
    }

    /**
     * 发布解析结果
     */
    public final void publishIpResult(IpResult result) {
        // Same pattern as publishHostResult: before subscribe the result is dropped without error.
        Publisher publisher = ipResultSubscription;
        if (publisher != null) {
            publisher.publish(result);
        }
    }

    /**
     * 取消订阅
     */
    public final void unsubscribe() throws Exception {
        // The two publishers are released one after the other. If the first query throws, the
        // exception leaves the method and the IP publisher is not released.
        if (hostResultSubscription != null) {
            IpcManager.getInstance();
            IpcManager.getBridge().query(hostResultSubscription);
        }
        if (ipResultSubscription != null) {
            IpcManager.getInstance();
            IpcManager.getBridge().query(ipResultSubscription);
        }
    }
}
