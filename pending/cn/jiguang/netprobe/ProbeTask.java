/*
 * Makes one connection attempt as a Callable. It picks an address from the AddressPool by the
 * network type ProbeManager reports, opens an SSL or plain TCP connection, and reports the outcome
 * through the TaskRunner callback. The task checks callback.hasResult and canceller.stopRequested
 * both before and after connecting, so a late or stopped attempt closes its connection and returns
 * null. A success stores the address in preferences, sets the connection as the result and marks
 * its cache entry with status 1. A failure records a probe and marks the entry with status -1 and
 * the elapsed time.
 */
package cn.jiguang.netprobe;

import android.os.SystemClock;
import android.text.TextUtils;

import cn.jiguang.cache4.RequestCache;
import cn.jiguang.address.AddressSource;
import cn.jiguang.device.DataUtils;
import cn.jiguang.device.StringUtils2;
import cn.jiguang.dispatch.CodeException;
import cn.jiguang.log.Logger2;
import cn.jiguang.net.BufferedConnection;
import cn.jiguang.net.SslSocketConnection;
import cn.jiguang.net.TcpConnection;
import cn.jiguang.helper.TimeHelper;
import cn.jiguang.prefs.PrefValue;
import cn.jiguang.prefs.PreferenceHelper;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.Callable;

public class ProbeTask implements Callable {
    private static short[] encoded = {6930, 6933, 6926, 6976, 6917, 7002, 780, 800, 801, 801, 795, 814, 828, 804, 7482, 7429, 7440, 7451, 7509, 7446, 7450, 7451, 7451, 7440, 7446, 7425, 7452, 7450, 7451, 7509, 7426, 7452, 7425, 7453, 7509, 7452, 7429, 7496, 8259, 8271, 8223, 8192, 8221, 8219, 8277, 6907, 6871, 6870, 6870, 6892, 6873, 6859, 6867, 2110, 2105, 2092, 2111, 2105, 2157, 2094, 2082, 2083, 2083, 2088, 2094, 2105, 2157, 2110, 2110, 2081, 2157, 2110, 2082, 2094, 2086, 2088, 2105, 5570, 5604, 5618, 5618, 5620, 5620, 5621, 5553, 5605, 5630, 5553, 5630, 5601, 5620, 5631, 5553, 5618, 5630, 5631, 5631, 5620, 5618, 5605, 5624, 5630, 5631, 5553, 5564, 5553, 5624, 5601, 5547, 946, 917, 925, 920, 913, 912, 988, 7967, 7958, 8002, 8025, 7958, 8025, 8006, 8019, 8024, 7958, 8021, 8025, 8024, 8024, 8019, 8021, 8002, 8031, 8025, 8024, 7958, 7963, 7958, 8031, 8006, 7948, 6250, 6246, 6181, 6185, 6197, 6194, 6268};


    /**
     * XORs each short in encoded[start, end) with key to build the string.
     */
    private static String decode(int start, int end, int key) {
        char[] chars;
        int length = end - start;
        chars = new char[length];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }


    /**
     * The callback holds the first result that any attempt sets, and later attempts check it to
     * stand down.
     */
    private final TaskRunner callback;
    private final ProbeManager connectionInfo;
    private final AddressPool addressPool;
    private final ConnectTask canceller;


    public ProbeTask(ProbeManager connectionInfo, TaskRunner callback,
                     AddressPool addressPool, ConnectTask canceller) {
        this.callback = callback;
        this.connectionInfo = connectionInfo;
        this.addressPool = addressPool;
        this.canceller = canceller;
    }

    // 入口
    public BufferedConnection probe() {
        // Any Throwable, including an UnknownHostException from connect, is caught here, and the
        // method returns null.
        try {
            if (addressPool != null) {
                // 识别网络类型
                int netType = connectionInfo.resolveNetworkType();
                // 根据网络类型 到地址池中挑选合适的地址，然后进行连接
                return connect(this.addressPool.selectAddress(netType));
            }
        } catch (Throwable e) {
            String message = decode(0, 6, 7008) + e;
            Logger2.i(decode(6, 14, 847), message);
        }
        return null;
    }


    public BufferedConnection connect(HostPort hp) throws UnknownHostException {

        // The checks run in order. An existing result returns null without touching it, a null or
        // stopped canceller records a CodeException with -991, and a null address just returns
        // null.
        if (this.callback.hasResult()) {
            return null;
        } else if (this.canceller == null || this.canceller.stopRequested) {
            CodeException error = new CodeException(-991, null);
            this.callback.setResult(error);
            return null;
        } else if (hp == null) {
            return null;
        } else {
            // The overrides change the passed HostPort in place, and getByName resolves the
            // override host, so a lookup failure throws out of this method.
            if (!TextUtils.isEmpty(AddressSource.overrideHost)) {
                String host = AddressSource.overrideHost;
                hp.host = host;
                hp.address = InetAddress.getByName(host);
            }
            if (AddressSource.overridePort > 0) {
                hp.port = AddressSource.overridePort;
            }
            String message = decode(14, 38, 7541) + hp.address + decode(38, 45, 8303) + hp.port;
            String tag = decode(45, 53, 6840);
            Logger2.d(tag, message);


            // uptimeMillis is immune to wall-clock changes, so the elapsed time is not distorted
            // by clock adjustments.
            long startTime = SystemClock.uptimeMillis();
            BufferedConnection connection = null;
            // The connection is SSL when DeviceReporter.checkEnabled returns true for the context,
            // and plain TCP otherwise, both with the same constructor arguments.
            if (DeviceReporter.checkEnabled(this.connectionInfo.context)) {
                Logger2.d(tag, decode(53, 77, 2125));
                connection = new SslSocketConnection(8128, 20);
            } else {
                connection = new TcpConnection(8128, 20);
            }
            // The returned id is used later to update this request with the connect code, or with
            // -991 if the attempt stands down.
            String requestId = RequestCache.getInstance().addDataRequest(hp.host, hp.port, connection.connectionId);

            int code = connection.connect(hp.host, hp.port);
            // The checks are repeated because the result or stop flag may have changed while
            // connect ran. canceller cannot be null here, since a null one returned earlier.
            if (this.callback.hasResult()) {
                DataUtils.closeQuietly(connection);
                RequestCache.getInstance().updateSize(requestId, -991);
                return null;
            } else if (canceller.stopRequested) {
                CodeException error = new CodeException(-991, null);
                this.callback.setResult(error);
                DataUtils.closeQuietly(connection);
                RequestCache.getInstance().updateSize(requestId, -991);
                return null;
            } else {
                RequestCache.getInstance().updateSize(requestId, code);
                // A code of 0 means the connect succeeded, and any other value is handled as a
                // failure.
                if (code == 0) {
                    // The flag picks which preference key stores the address: true for an IPv4
                    // address or a host accepted by StringUtils2.matchesFormat.
                    boolean keyFlag = hp.address instanceof Inet4Address || StringUtils2.matchesFormat(hp.host);
                    // 记录连接成功的地址
                    PreferenceHelper.putValues(this.connectionInfo.context, new PrefValue[]{PrefValue.stringFromFlagB(keyFlag).setValue(hp.toString())});

                    Logger2.g(tag, decode(77, 109, 5521) + hp.address + decode(38, 45, 8303) + hp.port);
                    this.callback.setResult(connection);
                    // 连接 ok 更新缓存的 方法如下
                    AddressCache.saveResult(this.connectionInfo.context, hp, 1, 0);
                    return connection;
                } else {
                    // The time is measured from just before the connection object was created, so
                    // it includes setup as well as the connect call.
                    long elapsed = SystemClock.uptimeMillis() - startTime;
                    long serverTime = TimeHelper.getCurrentServerTime(this.connectionInfo.context);
                    this.connectionInfo.recordProbe(2, hp.host, hp.port, serverTime, elapsed, code);

                    Logger2.f(tag, decode(109, 116, 1012) + code + decode(116, 142, 7990) + hp.address + decode(38, 45, 8303) + hp.port + decode(142, 149, 6214) + elapsed);
                    // Status -1 sorts this address after any address with a higher status the next
                    // time addresses are ordered.
                    AddressCache.saveResult(this.connectionInfo.context, hp, -1, elapsed);

                    DataUtils.closeQuietly(connection);
                    return null;
                }
            }
        }
    }

    /**
     * The Callable entry point; it returns probe's connection or null.
     */
    @Override
    public Object call() {

        return probe();
    }
}
