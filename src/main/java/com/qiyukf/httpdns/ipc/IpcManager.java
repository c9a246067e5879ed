/*
 * Owns the process-wide IPC setup: a lazily created DefaultServiceDispatcher serving as the
 * bridge, plus one ServiceSubscriber, one DnsResultSubscriber and one ConfigSubscriber. init first
 * unsubscribes any earlier subscribers and shuts the bridge down. It then sets the given listener,
 * initialises the bridge, and subscribes three new subscribers, each of which registers itself
 * through getBridge. The on-methods forward host records, IP results and address-probe records to
 * the matching subscriber, and ignore them until init has created that subscriber.
 */
package com.qiyukf.httpdns.ipc;

import com.qiyukf.android.extension.util.SdkConfig;
import com.qiyukf.android.extension.lazy.LazyHolder;
import com.qiyukf.android.extension.function.Provider;
import com.qiyukf.android.extension.servicekeeper.dispatcher.DefaultServiceDispatcher;
import com.qiyukf.android.extension.servicekeeper.dispatcher.ServiceDispatcher;
import com.qiyukf.android.extension.servicekeeper.service.ipc.listener.IpcListener;
import com.qiyukf.httpdns.HttpDnsManager;
import com.qiyukf.httpdns.model.HostRecord;
import com.qiyukf.httpdns.model.IpResult;
import com.qiyukf.httpdns.util.LogUtil;

/**
 * 跨进程调用工具的管理
 */
public class IpcManager {

    /**
     * 单例实例
     */
    private static IpcManager instance;

    /**
     * Shared by three log messages, decoded from index ranges 0 to 26, 26 to 63 and 63 to 98, each
     * with its own key.
     */
    private static short[] ENCODED = {5224, 5217, 5206, 5184, 5190, 5215, 5191, 5245, 5212, 5191, 5210, 5205, 5194,
            5216, 5206, 5185, 5189, 5210, 5200, 5206, 5230, 5184, 5191, 5202, 5185, 5191, 99, 106, 93, 75, 77, 84, 76,
            118, 87, 76, 81, 94, 65, 107, 93, 74, 78, 81, 91, 93, 101, 92, 93, 75, 76, 74, 87, 65, 24, 93, 74, 74, 87,
            74, 24, 2, 24, 7995, 7986, 7941, 7955, 7957, 7948, 7956, 7982, 7951, 7956, 7945, 7942, 7961, 7987, 7941,
            7954, 7958, 7945, 7939, 7941, 7997, 7955, 7956, 7937, 7954, 7956, 8000, 7941, 7954, 7954, 7951, 7954, 8000,
            8026, 8000};

    /**
     * 桥接服务实例
     */
    private static LazyHolder<DefaultServiceDispatcher> lazyBridge = new LazyHolder<>(new Provider() {
        private static short[] ENCODED = {1226, 1242, 1238, 1225, 1244, 1222, 1228, 1239, 1232, 1224, 1228, 1244, 1222,
                1232, 1245, 1222, 1233, 1229, 1229, 1225, 1222, 1245, 1239, 1226, 1222, 1226, 1245, 1234};

        // 按异或还原字符串
        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (ENCODED[start + index] ^ key);
            }
            return new String(chars);
        }

        @Override
        public final Object get() {
            // The dispatcher is built on the first lazyBridge.get, using the application context
            // taken from HttpDnsManager, so HttpDnsManager must already hold an app context then.
            // The second argument comes from this provider's own 28-entry table.
            return new DefaultServiceDispatcher(HttpDnsManager.getInstance().getAppContext().getApplicationContext(),
                    decode(0, 28, 1177));
        }
    });

    /**
     * 地址探测订阅者
     */
    private ServiceSubscriber serviceSubscriber;

    /**
     * 解析结果订阅者
     */
    private DnsResultSubscriber dnsSubscriber;

    /**
     * 配置订阅者
     */
    private ConfigSubscriber configSubscriber;

    // 按异或还原字符串
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * 单例获取
     */
    public static IpcManager getInstance() {
        // The unsynchronized check skips the lock once the instance exists. The second check
        // inside the lock stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (IpcManager.class) {
                if (instance == null) {
                    instance = new IpcManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取桥接服务
     */
    public static ServiceDispatcher getBridge() {
        // Static, so it does not depend on the singleton; it returns the dispatcher held by
        // lazyBridge and creates it on first use.
        return lazyBridge.get();
    }

    public final void init(IpcListener ipcListener) {

        if (LogUtil.logger.isEnabled()) {
            LogUtil.logger.info(decode(0, 26, 5171));
        }

        // 先撤销旧的订阅并停止桥接服务
        try {
            // On the first init all three fields are null, so only the bridge shutdown runs.
            // Calling lazyBridge.get there creates the dispatcher if it does not yet exist.
            if (serviceSubscriber != null) {
                serviceSubscriber.unsubscribe();
            }
            if (dnsSubscriber != null) {
                dnsSubscriber.unsubscribe();
            }
            if (configSubscriber != null) {
                configSubscriber.unsubscribe();
            }

            lazyBridge.get().shutdown();
        } catch (Exception e) {
            // Teardown failures are only logged and init carries on. A throw from one unsubscribe
            // still skips the remaining unsubscribes and the shutdown.
            LogUtil.logger.error(decode(26, 63, 56) + e.getMessage());
        }

        // The dispatcher that was just shut down is reused. Its listener is set before init so
        // that it is in place when the bridge starts.
        DefaultServiceDispatcher bridge = lazyBridge.get();
        bridge.setListener(ipcListener);
        bridge.init();

        // New subscribers replace the old ones before any subscribe call, so the old objects are
        // dropped even if subscribing fails.
        serviceSubscriber = new ServiceSubscriber();
        dnsSubscriber = new DnsResultSubscriber();
        configSubscriber = new ConfigSubscriber();

        try {
            // If an earlier subscribe throws, the later ones never run. Their publisher fields
            // then stay null, so their publish methods drop results, even though the on-methods
            // see non-null subscribers.
            serviceSubscriber.subscribe();
            dnsSubscriber.subscribe();
            configSubscriber.subscribe();
        } catch (Exception e) {
            LogUtil.logger.error(decode(63, 98, 8032) + e.getMessage());
        }
    }

    /**
     * 发布host解析结果
     */
    public final void onHostResult(HostRecord hostRecord) {
        // allNotNull covers both the subscriber, which is null before the first init, and the
        // record itself.
        if (SdkConfig.allNotNull(new Object[]{dnsSubscriber, hostRecord})) {
            dnsSubscriber.publishHostResult(hostRecord);
        }
    }

    public final void onIpResult(IpResult ipResult) {
        if (SdkConfig.allNotNull(new Object[]{dnsSubscriber, ipResult})) {
            dnsSubscriber.publishIpResult(ipResult);
        }
    }

    /**
     * 发布地址探测结果
     */
    public final void onAddressEvent(com.qiyukf.httpdns.database.legacy.entity.HostRecord hostRecord) {
        // This takes the legacy database HostRecord type, not the model HostRecord used by
        // onHostResult.
        if (SdkConfig.allNotNull(new Object[]{serviceSubscriber, hostRecord})) {
            serviceSubscriber.publish(hostRecord);
        }
    }
}
