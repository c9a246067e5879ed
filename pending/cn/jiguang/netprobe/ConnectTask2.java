/*
 * Finds a reachable probe endpoint and returns the first ProbeConfig that a submitted UdpProbeTask
 * delivers through a shared TaskRunner; call() only runs connect(). connect() works in two rounds
 * and waits up to 60 s after each. tryConnect walks the shuffled default addresses and then two
 * preference-stored addresses. Only if no ProbeConfig arrives does tryFallback walk stored or
 * fallback addresses and then hosts from a DNS lookup. tryAddress is the single place that
 * resolves a host and submits a probe, and the instance's attempted set keeps any host or resolved
 * IP from being probed twice.
 */
package cn.jiguang.netprobe;

import android.content.Context;

import cn.jiguang.address.AddressSource;
import cn.jiguang.device.DataUtils;
import cn.jiguang.device.SdkSwitch;
import cn.jiguang.dns2.DnsResolver;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefValue;
import cn.jiguang.prefs.PreferenceHelper;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

public class ConnectTask2 implements Callable {
    /**
     * Static table read only through decode; each log tag and message is one slice of it with its
     * own key.
     */
    private static short[] encodedStrings = {9149, 9137, 9145, 9150, 9200, 9123, 9145, 9123, 9194, 9200, 9148, 9137, 9123, 9124,
            9200, 9143, 9151, 9151, 9140, 9200, 9123, 9145, 9123, 9200, 5855, 5791, 8168, 8106, 7731, 7794, 7799, 7799,
            7777, 7798, 7776, 7776, 7726, 1344, 1402, 1376, 7552, 7564, 7556, 7555, 7629, 7582, 7556, 7582, 7639, 7629,
            7561, 7560, 7563, 7564, 7576, 7553, 7577, 7629, 7582, 7556, 7582, 5246, 5188, 5214, 442, 438, 446, 441, 503,
            420, 446, 420, 493, 503, 420, 446, 420, 503, 420, 421, 417, 2260, 2260, 6693, 6687, 6661, 7436, 7424, 7432,
            7439, 7489, 7442, 7432, 7442, 7515, 7489, 7424, 7431, 7445, 7428, 7443, 7489, 7433, 7438, 7442, 7445, 7489,
            7424, 7439, 7429, 7489, 7437, 7424, 7442, 7445, 7489, 7430, 7438, 7438, 7429, 7501, 7489, 7446, 7424, 7432,
            7445, 7489, 7475, 7428, 7442, 7444, 7437, 7445, 3324, 3312, 3320, 3327, 3249, 3298, 3320, 3298, 3243, 3249,
            3312, 3319, 3301, 3316, 3299, 3249, 3317, 3316, 3319, 3312, 3300, 3325, 3301, 3249, 3312, 3327, 3317, 3249,
            3298, 3299, 3303, 3261, 3249, 3302, 3312, 3320, 3301, 3249, 3267, 3316, 3298, 3300, 3325, 3301};

    private ProbeManager config;
    /**
     * Holds both host-level entries and resolved IP-level entries, in insertion order. It is never
     * cleared, so a second connect() on the same instance skips everything tried before.
     */
    private LinkedHashSet<HostPort> attempted = new LinkedHashSet<>();

    // XOR-decodes the slice [start, end) of encodedStrings with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public ConnectTask2(ProbeManager config) {
        this.config = config;
    }

    /**
     * An empty or unparseable stored value falls back to AddressSource.fallbackAddresses()
     * instead.
     */
    private LinkedHashSet<HostPort> loadAddresses(Context context) {
        LinkedHashSet<HostPort> addresses = HostPort.parseAll(PreferenceHelper.getValue(context, PrefValue.stringAsyncE()));
        return addresses == null || addresses.isEmpty()? HostPort.fromMap(AddressSource.fallbackAddresses()) : addresses;
    }

    /**
     * Stops as soon as tryAddress reports a result. Otherwise it tries the defaults not yet
     * attempted, then the stored address under the !priv key, then the one under the priv key.
     */
    private void tryConnect(TaskRunner taskRunner, AddressPool addressPool) {
        LinkedHashSet<HostPort> addrSet = HostPort.fromMap(AddressSource.defaultAddresses());
        addrSet.removeAll(attempted);
        // This one flag picks both the tag ordering and which of the two stored keys is tried
        // first.
        boolean priv = SdkSwitch.getCachedFlag(config.context);
        List<HostPort> addresses = DataUtils.shuffle(addrSet);
        if (priv) {
            addresses = DataUtils.sortByTag(addresses);
        }

        for (HostPort address : addresses) {
            if (tryAddress(address, taskRunner, addressPool)) {
                return;
            }
        }

        // For example, with priv true this reads stringFromFlagAsync(false) first and
        // stringFromFlagAsync(true) second. The log line records which one was used.
        HostPort firstAvailable = HostPort.parse(PreferenceHelper.getValue(config.context, PrefValue.stringFromFlagAsync(!priv)));
        Logger2.debug(decode(37, 40, 1299), decode(0, 24, 9168) + (priv? decode(24,26,5801): decode(26,28,8094)) + decode(28,37,7699) + firstAvailable);
        if (tryAddress(firstAvailable, taskRunner, addressPool)) {
            return;
        }

        HostPort secondAvailable = HostPort.parse(PreferenceHelper.getValue(config.context, PrefValue.stringFromFlagAsync(priv)));
        Logger2.debug(decode(37, 40, 1299), decode(0, 24, 9168) + (priv? decode(26,28,8094): decode(24,26,5801)) + decode(28,37,7699) + secondAvailable);
        // Its return value is not needed because this is the last candidate of the round.
        tryAddress(secondAvailable, taskRunner, addressPool);
    }

    /**
     * Returns true only once the runner already holds a result, so callers stop looping; otherwise
     * it submits at most one probe and returns false. The host is resolved with a 3000 ms limit,
     * and its IPs are shuffled and then reordered by prioritizeIpv6Addresses.
     */
    private boolean tryAddress(HostPort hostPort, TaskRunner taskRunner, AddressPool addressPool) {
        if (taskRunner.hasResult()) {
            return true;
        }
        if (hostPort == null || !hostPort.isUsable() || attempted.contains(hostPort)) {
            return false;
        }

        InetAddress[] inetAddresses = DnsResolver.getInstance().resolveAll(config.context, hostPort.host, 3000L, config.isEnabled());
        if (inetAddresses == null || inetAddresses.length == 0) {
            return false;
        }

        LinkedList addressList = DataUtils.shuffle(Arrays.asList(inetAddresses));
        List<InetAddress> cached2Top = DataUtils.prioritizeIpv6Addresses(config.context, addressList);
        for (InetAddress address : cached2Top) {
            if (taskRunner.hasResult()) {
                return true;
            }
            HostPort detail = new HostPort(address, hostPort.port);
            // AddressPool.add is a second filter, and only an IP it accepts gets a UdpProbeTask.
            // The break limits each host to one submitted probe.
            if (!attempted.contains(detail) && addressPool.add(detail)) {
                attempted.add(detail);
                taskRunner.submit(new UdpProbeTask(config, taskRunner, addressPool));
                break;
            }
        }
        // The host is marked even when no IP was submitted, so later passes and the fallback round
        // skip it.
        attempted.add(hostPort);
        return false;
    }

    private void tryFallback(TaskRunner taskRunner, AddressPool addressPool) {
        LinkedHashSet<HostPort> set = loadAddresses(config.context);
        // Removing attempted entries keeps this round from re-probing hosts that tryConnect
        // already covered.
        set.removeAll(attempted);

        List<HostPort> address = DataUtils.shuffle(set);
        Logger2.debug(decode(61, 64, 5165), decode(40, 61, 7661) + address);
        for (HostPort hostPort : address) {
            if (tryAddress(hostPort, taskRunner, addressPool)) {
                return;
            }
        }

        // The lookup gets 10 s. A null result leaves the list empty, because it is cleared first.
        LinkedHashSet<HostPort> results1 = cn.jiguang.dns.DnsResolver.getInstance().resolve(AddressSource.defaultLookupHosts(), 10000L);
        // Clearing makes a null lookup loop over nothing rather than re-walk the first stage's
        // list.
        address.clear();
        if (results1 != null) {
            results1.removeAll(attempted);
            address = DataUtils.shuffle(results1);
        }
        Logger2.debug(decode(61, 64, 5165), decode(64, 81, 471) + address);
        for (HostPort hostPort : address) {
            if (tryAddress(hostPort, taskRunner, addressPool)) {
                return;
            }
        }
    }

    public ProbeConfig connect() {
        AddressPool addressPool = new AddressPool();
        TaskRunner taskRunner = new TaskRunner(5, 2000, null, decode(81, 83, 2215));

        tryConnect(taskRunner, addressPool);
        Logger2.debug(decode(83, 86, 6774), decode(86, 133, 7521));
        // On success the runner is shut down at once and the fallback round never runs.
        Object result1 = taskRunner.waitForResult(60000L);
        if (result1 instanceof ProbeConfig) {
            taskRunner.shutdown(false);
            return (ProbeConfig) result1;
        }

        // The same runner and pool are reused, so probes still running from the first round can
        // still deliver during the second wait.
        tryFallback(taskRunner, addressPool);
        Logger2.debug(decode(83, 86, 6774), decode(133, 177, 3217));
        result1 = taskRunner.waitForResult(60000L);
        // Shutdown comes before the type check so the runner is released on success and failure
        // alike. Any non-ProbeConfig result, including null on timeout, ends in null.
        taskRunner.shutdown(false);
        if (result1 instanceof ProbeConfig) {
            return (ProbeConfig) result1;
        }

        return null;
    }

    @Override
    public Object call() {
        return connect();
    }
}
