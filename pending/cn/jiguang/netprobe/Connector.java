/*
 * Opens a BufferedConnection by probing candidate endpoints in a fixed order, all feeding one
 * TaskRunner (resultQueue) and one AddressPool. connect() first tries cached addresses when they
 * are still fresh, then fetches a ProbeConfig and probes its server list until a 12 s deadline;
 * failing that it falls back to the cache. tryAll then walks stored primary and secondary
 * addresses, several ports on a probe host, and DNS-looked-up hosts. tryEndpoint alone resolves
 * hosts and submits ProbeTasks, and it also turns a stop request into a result. The first result
 * within 60 s decides whether connect() returns a connection or throws.
 */
package cn.jiguang.netprobe;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.jiguang.address.AddressSource;
import cn.jiguang.net.BufferedConnection;
import cn.jiguang.device.DataUtils;
import cn.jiguang.device.NetworkUtils2;
import cn.jiguang.device.SdkSwitch;
import cn.jiguang.dns2.DnsResolver;
import cn.jiguang.dispatch.CodeException;
import cn.jiguang.action.ActionApi;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefValue;
import cn.jiguang.prefs.PreferenceHelper;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class Connector {

    private ProbeManager config;
    /**
     * Mixes host-level and resolved IP-level entries and is never cleared in this class, so a
     * second connect() skips everything probed before.
     */
    private LinkedHashSet<HostPort> attempted = new LinkedHashSet<>();
    /**
     * Assigned by connect() and read by tryEndpoint through stopRequested, so connect() must set
     * it before any endpoint is tried.
     */
    private ConnectTask request;
    /**
     * Created once in the constructor and shared by every ProbeTask. It is shut down at the end of
     * connect().
     */
    private TaskRunner resultQueue;
    /**
     * Replaced at the start of connect() and cleared at the start of each tryAddressesUntil pass.
     */
    private AddressPool addressFilter;
    /**
     * Once set, later tryAddressesUntil calls (including its own recursive call) launch no further
     * UdpProbeTask. This limits the extra-server round to one per instance.
     */
    private UdpProbeTask pendingTask;

    public Connector(ProbeManager config) {
        this.config = config;
        resultQueue = new TaskRunner(5, 2000, null, decode(0, 3, 1986));
        addressFilter = new AddressPool();
    }

    // XOR-decodes the slice [start, end) of encodedStrings with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Mutates the caller's set by removing attempted entries. It does not wait; any result is
     * collected later by connect().
     */
    private void tryAddresses(LinkedHashSet<HostPort> addresses) {

        // 1. 排除已经尝试过的地址
        addresses.removeAll(attempted);
        if (addresses.isEmpty()) {
            return;
        }

        // 2. 为本次执行进行过滤
        addresses = AddressCache.selectAddresses(config.context, addresses, 0L);

        // 3. 域名解析，构造Address Detail Pool
        Logger2.debug(decode(30, 37, 166), decode(3, 30, 402) + addresses);
        for (HostPort address : addresses) {
            if (tryEndpoint(address)) {
                return;
            }
        }
    }

    /**
     * The deadline is in SystemClock.uptimeMillis() terms. Clearing the pool and queue first keeps
     * earlier probes' IPs and queued tasks out of this pass.
     */
    private void tryAddressesUntil(LinkedHashSet<HostPort> addresses, long deadline) {
        addressFilter.clear();
        resultQueue.clearQueue();
        // 1. 排除已经尝试过的地址
        addresses.removeAll(attempted);

        // 2. 为本次执行进行过滤
        addresses = AddressCache.selectAddresses(config.context, addresses, System.currentTimeMillis());
        Logger2.debug(decode(59, 66, 7311), decode(37, 59, 2148) + addresses);
        if (addresses.isEmpty()) {
            return;
        }

        // 3. 域名解析，构造Address Detail Pool
        for (HostPort address : addresses) {
            // The deadline is checked before each host, and a true from tryEndpoint ends the pass.
            if (SystemClock.uptimeMillis() >= deadline || tryEndpoint(address)) {
                return;
            }
        }

        // 4. 等待UDP探测结果
        Logger2.debug(decode(59, 66, 7311), decode(66, 112, 3451));
        // For example, a deadline set at uptime+12000 with 4000 ms already used leaves at most
        // 8000 ms to wait.
        long remain = deadline - SystemClock.uptimeMillis();
        if (remain <= 0) {
            return;
        }
        // A non-null value means some probe delivered, or a stop request did.
        if (resultQueue.waitForResult(remain) != null) {
            return;
        }

        // 5. 判断是否需要过流程
        if (pendingTask != null) {
            return;
        }

        // Entries from earlier passes were removed above, so these are the hosts of this pass that
        // tryEndpoint resolved.
        Set<String> domains = new HashSet<>();
        for (HostPort address : addresses) {
            if (attempted.contains(address)) {
                domains.add(address.host);
            }
        }

        int networkType = config.resolveNetworkType();
        // Network type 1 or 0 selects the priv key.
        boolean priv = networkType == 1 || networkType == 0;
        HostPort secondaryAddress = HostPort.parse(PreferenceHelper.getValue(config.context, PrefValue.stringFromFlagAsync(priv)));
        if (secondaryAddress == null) {
            return;
        }
        InetAddress[] result = DnsResolver.getInstance().resolveAll(config.context, secondaryAddress.host, 3000L, false);
        if (result == null || result.length <= 0) {
            return;
        }
        // Only the first resolved IP is used. This lookup passes false rather than
        // config.isEnabled().
        secondaryAddress.address = result[0];
        long timeout = deadline - SystemClock.uptimeMillis();
        // With under 10 ms left there is no time to run the extra round.
        if (timeout < 10) {
            return;
        }

        // 6. 执行流程
        this.pendingTask = new UdpProbeTask(config, secondaryAddress, domains);
        Logger2.debug(decode(59, 66, 7311), decode(112, 129, 6529) + secondaryAddress + decode(129, 139, 5877) + domains);
        // Runs the UdpProbeTask through ActionApi in the background and waits at most timeout ms.
        // A timeout or any failure is caught and logged, so connect() carries on to tryAll.
        FutureTask task = new FutureTask(pendingTask);
        try {
            ActionApi.runOnBackground(task);
            Object result1 = task.get(timeout, TimeUnit.MILLISECONDS);
            LinkedHashSet<HostPort> additionalServer = null;
            ProbeConfig info = null;
            if (result1 != null) {
                info = (ProbeConfig) result1;
                // Uses the same rule as connect() to choose between secondaryServers and
                // primaryServers.
                if (DeviceReporter.checkEnabled(config.context)) {
                    additionalServer = info.secondaryServers;
                } else {
                    additionalServer = info.primaryServers;
                }
            }
            if (additionalServer != null && !additionalServer.isEmpty()) {
                config.probeServer(info.currentServer);
                // Recurses with the same deadline. pendingTask is now set, so the inner call
                // cannot start another extra round.
                tryAddressesUntil(additionalServer, deadline);
            }
        } catch (Throwable error) {
            Logger2.warn(decode(59, 66, 7311), decode(139, 152, 9432) + error);
        }
    }

    /**
     * True only when the network identity is unchanged and DataUtils.isOutsideWindow reports false
     * for the stored time with a three-minute window.
     */
    private boolean shouldRefresh() {
        String networkType = NetworkUtils2.getNetworkType(config.context);
        boolean expired = isIdentityChanged(config.context, networkType);
        long lastTime = PreferenceHelper.getValue(config.context, PrefValue.longZeroE());
        return !expired && !DataUtils.isOutsideWindow(lastTime, TimeUnit.MINUTES.toMillis(3));
    }

    /**
     * An empty network type counts as changed. The comparison ignores case, and a missing cached
     * value never matches.
     */
    private static boolean isIdentityChanged(Context context, String networkType) {
        if (TextUtils.isEmpty(networkType)) {
            return true;
        }
        String cached = PreferenceHelper.getValue(context, PrefValue.stringPrefsE());
        Logger2.debug(decode(166, 173, 643), decode(152, 160, 9710) + networkType + decode(160, 166, 7064) + cached);
        return !networkType.equalsIgnoreCase(cached);
    }

    /**
     * Returns true to stop every caller loop, either when a result already exists or when a stop
     * is requested. A stop stores CodeException(-991), so the wait in connect() ends and rethrows
     * it.
     */
    private boolean tryEndpoint(HostPort address) {
        if (request.stopRequested) {
            resultQueue.setResult(new CodeException(-991, null));
            return true;
        }
        if (resultQueue.hasResult()) {
            return true;
        }
        // Null or unusable hosts and already-tried ones are skipped without being recorded.
        if (address == null || !address.isUsable() || attempted.contains(address)) {
            return false;
        }

        InetAddress[] results = DnsResolver.getInstance().resolveAll(config.context, address.host, 3000L, config.isEnabled());
        if (results == null || results.length == 0) {
            return false;
        }
        LinkedList<InetAddress> addressList = DataUtils.shuffle(Arrays.asList(results));
        List<InetAddress> cached2Top = DataUtils.prioritizeIpv6Addresses(config.context, addressList);
        for (InetAddress inetAddress : cached2Top) {
            if (request.stopRequested) {
                resultQueue.setResult(new CodeException(-991, null));
                return true;
            }
            if (resultQueue.hasResult()) {
                return true;
            }
            HostPort detail = new HostPort(inetAddress, address.port);
            if (!attempted.contains(detail) && addressFilter.add(detail)) {
                attempted.add(detail);
                // Unlike ConnectTask2's probes, each ProbeTask also receives the request.
                resultQueue.submit(new ProbeTask(config, resultQueue, addressFilter, request));
                break;
            }
        }

        attempted.add(address);
        return false;
    }

    /**
     * Tries the stored address under stringFromFlagB(!priv), then the one under
     * stringFromFlagB(priv). It then tries the probe-host ports and finally hosts resolved from
     * AddressSource.lookupHosts with a 10 s limit.
     */
    private void tryAll() {
        boolean priv = SdkSwitch.getCachedFlag(config.context);
        HostPort firstAvailable = HostPort.parse(PreferenceHelper.getValue(config.context, PrefValue.stringFromFlagB(!priv)));
        Logger2.debug(decode(208, 215, 6241), decode(173, 195, 3810) + (priv? decode(195, 197, 8665): decode(197, 199, 6095)) + decode(199, 208, 7991) + firstAvailable);
        if (tryEndpoint(firstAvailable)) {
            return;
        }
        HostPort secondAvailable = HostPort.parse(PreferenceHelper.getValue(config.context, PrefValue.stringFromFlagB(priv)));
        Logger2.debug(decode(208, 215, 6241), decode(173, 195, 3810) + (priv? decode(197, 199, 6095): decode(195, 197, 8665)) + decode(199, 208, 7991) + secondAvailable);
        if (tryEndpoint(secondAvailable)) {
            return;
        }

        LinkedHashSet<HostPort> results = resolveEndpoints();
        if (results != null) {
            results.removeAll(attempted);
        }
        List<HostPort> addressList = DataUtils.shuffle(results);
        Logger2.debug(decode(208, 215, 6241), decode(215, 240, 4093) + addressList);
        for (HostPort hostPort : addressList) {
            if (tryEndpoint(hostPort)) {
                return;
            }
        }

        LinkedHashSet<HostPort> results1 = cn.jiguang.dns.DnsResolver.getInstance().resolve(AddressSource.lookupHosts(config.context), 10000L);
        // Clearing means a null lookup result leaves nothing to loop over, rather than repeating
        // the previous list.
        addressList.clear();
        if (results1 != null) {
            results1.removeAll(attempted);
            addressList = DataUtils.shuffle(results1);
        }
        Logger2.debug(decode(208, 215, 6241), decode(240, 264, 5303) + addressList);
        for (HostPort hostPort : addressList) {
            if (tryEndpoint(hostPort)) {
                return;
            }
        }
    }

    /**
     * Returns null on an empty host, a failed resolution or any throwable. Otherwise it pairs one
     * randomly picked IP with ports 7000 and 7002 through 7009, nine entries in insertion order.
     */
    private LinkedHashSet<HostPort> resolveEndpoints() {
        try {
            String safeHost = AddressSource.getProbeHost(config.context);
            Logger2.debug(decode(264, 271, 9669), decode(271, 300, 8766) + safeHost);
            if (TextUtils.isEmpty(safeHost)) {
                return null;
            }
            InetAddress[] results = DnsResolver.getInstance().resolveAll(config.context, safeHost, 3000L, config.isEnabled());
            if (results == null || results.length == 0) {
                return null;
            }
            LinkedList<InetAddress> addressList = DataUtils.shuffle(Arrays.asList(results));
            if (addressList == null || addressList.isEmpty()) {
                return null;
            }
            String address = addressList.get(0).getHostAddress();

            LinkedHashSet<HostPort> addresses = new LinkedHashSet<>();
            addresses.add(new HostPort(address, 7000));
            addresses.add(new HostPort(address, 7002));
            addresses.add(new HostPort(address, 7003));
            addresses.add(new HostPort(address, 7004));
            addresses.add(new HostPort(address, 7005));
            addresses.add(new HostPort(address, 7006));
            addresses.add(new HostPort(address, 7007));
            addresses.add(new HostPort(address, 7008));
            addresses.add(new HostPort(address, 7009));
            return addresses;
        } catch (Throwable throwable) {
        }
        return null;
    }

    public BufferedConnection connect(ConnectTask request) throws Exception {
        this.request = request;
        Logger2.info(decode(300, 307, 1837), decode(307, 329, 4587));

        addressFilter = new AddressPool();
        // One 12 s deadline in uptime milliseconds covers every tryAddressesUntil pass, including
        // the recursive one.
        long deadline = SystemClock.uptimeMillis() + 12000;

        boolean priv = DeviceReporter.checkEnabled(config.context);
        // 构造Address Detail Pool
        LinkedHashSet<HostPort> cache = HostPort.parseAll(PreferenceHelper.getValue(config.context, priv ? PrefValue.stringAsyncD() : PrefValue.stringAsyncC()));
        boolean hasCached = cache != null && !cache.isEmpty();
        boolean refresh = shouldRefresh();
        // The cache is tried up front only when fresh. A stale cache is tried at the elif only if
        // the fetched config offers no servers.
        if (hasCached && refresh) {
            tryAddresses(cache);
        }

        // 从可用服务器获取配置
        ProbeConfig available = config.fetchConfig(12000L);
        LinkedHashSet<HostPort> addressList = null;
        if (available != null) {
            if (priv) {
                addressList = available.secondaryServers;
            } else {
                addressList = available.primaryServers;
            }
        }
        if (addressList != null && !addressList.isEmpty()) {
            config.probeServer(available.currentServer);
            tryAddressesUntil(addressList, deadline);
        } else if (hasCached && !refresh){
            tryAddresses(cache);
        }

        // 随机选取节点,构造Address Pool
        tryAll();
        Logger2.debug(decode(300, 307, 1837), decode(329, 349, 2997));
        Object result1 = resultQueue.waitForResult(60000L);
        // Shut down regardless of the outcome.
        resultQueue.shutdown(false);
        if (result1 instanceof BufferedConnection) {
            BufferedConnection connection = (BufferedConnection) result1;
            Logger2.info(decode(300, 307, 1837), decode(349, 385, 751) + connection.host + decode(385, 391, 7486) +  connection.port);
            return connection;
        } else if (result1 instanceof Exception){
            Logger2.info(decode(300, 307, 1837), decode(391, 421, 156) + result1);
            throw (Exception) result1;
        } else {
            Logger2.error(decode(300, 307, 1837), decode(421, 448, 4773) + result1);
            // Null after the 60 s wait, or any other type, becomes CodeException(1).
            throw new CodeException(1, null);
        }
    }
    /**
     * Static table read only through decode; each tag and message is a slice with its own key.
     */
    private static short[] encodedStrings = {1969,1969,1964,497,509,508,508,503,497,486,424,434,510,499,481,486,434,501,509,509,502,434,481,507,481,434,507,508,500,509,245,207,213,229,201,200,200,2055,2059,2058,2058,2049,2055,2064,2142,2116,2058,2049,2067,2116,2071,2061,2071,2116,2061,2058,2050,2059,2137,7388,7398,7420,7372,7392,7393,7393,3354,3357,3343,3358,3337,3419,3352,3348,3349,3349,3358,3352,3343,3419,3342,3336,3358,3419,3349,3358,3340,3419,3336,3346,3336,3415,3419,3340,3354,3346,3343,3419,3352,3348,3349,3349,3358,3352,3343,3419,3369,3358,3336,3342,3351,3343,6642,6628,6626,6638,6639,6629,6561,6642,6632,6642,6573,6561,6624,6629,6629,6643,6588,5849,5845,5779,5780,5788,5785,5820,5765,5766,5832,9387,9405,9403,9399,9398,9404,9464,9387,9393,9387,9464,9405,9442,9600,9611,9625,9658,9623,9630,9611,9683,7096,7156,7161,7147,7148,7077,720,746,752,704,748,749,749,3713,3725,3724,3724,3719,3713,3734,3800,3778,3735,3729,3719,3778,3726,3715,3729,3734,3778,3717,3725,3725,3718,8623,8687,6073,6139,7959,8022,8019,8019,8005,8018,8004,8004,7946,6194,6152,6162,6178,6158,6159,6159,3998,3986,3987,3987,3992,3998,3977,4039,4061,3976,3982,3992,4061,3993,3992,3995,3996,3976,3985,3977,4030,3986,3987,3987,4032,5332,5336,5337,5337,5330,5332,5315,5261,5271,5314,5316,5330,5271,5316,5317,5313,5271,5334,5331,5331,5317,5330,5316,5316,9622,9644,9654,9606,9642,9643,9643,8786,8785,8799,8794,8734,8826,8795,8792,8799,8779,8786,8778,8734,8829,8785,8784,8784,8722,8734,8792,8780,8785,8787,8734,8790,8785,8781,8778,8707,1918,1860,1886,1902,1858,1859,1859,4504,4511,4490,4505,4511,4555,4504,4482,4504,4522,4485,4495,4520,4484,4485,4485,4494,4488,4511,4549,4549,4549,3010,3028,3036,3009,2965,3027,3036,3035,3028,3033,2965,3015,3024,3014,3008,3033,3009,2971,2971,2971,652,640,641,641,650,652,667,719,668,666,652,652,650,650,651,719,652,640,641,641,701,650,668,666,643,667,719,647,640,668,667,673,654,642,650,722,7454,7502,7505,7500,7498,7427,253,240,240,188,239,245,239,188,253,242,248,188,255,243,242,242,249,255,232,188,250,253,245,240,249,248,176,188,249,166,4804,4809,4809,4741,4822,4812,4822,4741,4804,4811,4801,4741,4806,4810,4811,4811,4800,4806,4817,4741,4803,4804,4812,4809,4800,4801,4767};
}
