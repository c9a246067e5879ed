/*
 * Resolves a host name to a set of host-and-port pairs by sending a DNS SRV query over UDP to each
 * configured server and collecting the matching answer records. Results are kept in an in-memory
 * map and copied to preferences as a joined string plus a timestamp, so they outlive the process.
 * resolve reads that cache first and returns a fresh entry directly. Otherwise it starts a
 * background LookupTask, whose lookup stores any non-empty result through saveCache and putCache.
 * Entries older than maxAgeMs are ignored, and entries older than staleAgeMs are still usable but
 * trigger a refresh.
 */
package cn.jiguang.dns;

import android.text.TextUtils;
import android.util.Pair;

import cn.jiguang.action.ActionApi;
import cn.jiguang.log.Logger2;
import cn.jiguang.netprobe.HostPort;
import cn.jiguang.prefs.PrefValue;
import cn.jiguang.prefs.PreferenceHelper;
import cn.jiguang.cache4.RequestCache;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class DnsResolver {
    /**
     * Entries older than this (24 hours) are treated as absent by getCached.
     */
    private long maxAgeMs = 86400000L;
    /**
     * Entries older than this (30 minutes) are still returned but flagged stale, which makes
     * resolve start a new lookup.
     */
    private long staleAgeMs = 1800000L;
    /**
     * Keyed by host name, each value pairs the resolved set with the time in milliseconds at which
     * it was stored. Background lookups write to this map while callers read it.
     */
    private final Map<String, Pair<LinkedHashSet<HostPort>, Long>> cache = new ConcurrentHashMap<>();

    private DnsResolver() {}

    /**
     * Returns the cached set with a flag that is true when it is older than staleAgeMs. Returns
     * null when nothing usable exists or the entry is older than maxAgeMs. The age limits come
     * from the parameters, not from the fields.
     */
    private Pair<LinkedHashSet<HostPort>, Boolean> getCached(String key, long maxAgeMs, long staleAgeMs) {
        Pair<LinkedHashSet<HostPort>, Long> pair = cache.get(key);
        long timestamp;
        // A missing or empty memory entry falls back to preferences, so in that case both the
        // timestamp and the set are read from storage.
        boolean reload = pair == null || pair.first == null || pair.first.size() == 0;
        if (reload) {  //内存中没有时, 从存储读取timestamp
            timestamp = PreferenceHelper.getValue(null, PrefValue.longFromPrefixedB(key));
        } else {
            timestamp = pair.second;
        }
        long now = System.currentTimeMillis();
        // Example: an entry stored 25 hours ago with maxAgeMs of 24 hours gives null here, before
        // the stored set is read.
        if (now > timestamp + maxAgeMs) {
            return null;
        }
        LinkedHashSet<HostPort> set = new LinkedHashSet<>();
        if (reload) { //从存储读出set, 并且cache到内存
            String cached = PreferenceHelper.getValue(null, PrefValue.stringFromPrefixedB(key));
            if (!TextUtils.isEmpty(cached)) {
                // Entries that fail to parse or are not usable are dropped. The memory cache is
                // filled whenever the stored string is non-empty, even if every entry was dropped.
                String[] hostPorts = cached.split(decode(0, 1, 7263));
                for (String hostPort : hostPorts) {
                    HostPort parsed = HostPort.parse(hostPort);
                    if (parsed != null && parsed.isUsable()) {
                        set.add(parsed);
                    }
                }
                cache.put(key, new Pair<>(set, timestamp));
            }
        } else {
            set = pair.first;
        }
        if (!set.isEmpty()) {
            // Example: an entry stored 40 minutes ago is within 24 hours but past 30 minutes, so
            // it is returned with the flag set to true.
            return new Pair<>(set, now > timestamp + staleAgeMs);
        } else {
            return null;
        }
    }

    /**
     * The single instance is created when this holder class is first initialized, which happens on
     * the first call to get.
     */
    public static final class InstanceHolder {
        private static final DnsResolver instance = new DnsResolver();

        public static DnsResolver get() {
            return instance;
        }
    }

    public static DnsResolver getInstance() {
        return DnsResolver.InstanceHolder.get();
    }

    /**
     * Performs one blocking SRV lookup without touching the cache. Returns null for an empty host
     * or when the query cannot be built, and an empty set when no servers are configured.
     * Otherwise it returns every usable target collected from all servers that answered.
     */
    public static LinkedHashSet<HostPort> lookup(String hostName) {
        String tag = decode(1, 10, 5749);
        if (TextUtils.isEmpty(hostName)) return null;
        byte[] req;
        try {
            req = DnsResolver.buildQuery(hostName);
        } catch (IOException e) {
            Logger2.warn(tag, decode(76, 100, 4507) + e);
            return null;
        }
        Logger2.debug(tag, decode(10, 19, 812) + hostName);
        // The request is recorded so that its status can be set to 0 on completion, or to 2 when
        // any Throwable escapes.
        String requestId = RequestCache.getInstance().addTextRequest(hostName);

        LinkedHashSet<HostPort> result = new LinkedHashSet<>();
        try {
            String[] servers = DnsServers.getInstance().getServers();
            if (servers == null || servers.length == 0) {
                return result;
            }
            // Server names are first resolved to addresses with a 3-second limit each, and names
            // that resolve to null are skipped. The LinkedHashSet drops duplicate addresses while
            // keeping server order.
            Set<InetAddress> inetAddressSet = new LinkedHashSet<>();
            cn.jiguang.dns2.DnsResolver resolver = cn.jiguang.dns2.DnsResolver.getInstance();
            for (String server : servers) {
                InetAddress address = resolver.resolve(null, server, 3000L, false);
                if (address != null) {
                    inetAddressSet.add(address);
                }
            }
            for (InetAddress addressName : inetAddressSet) {
                DnsMessage response;
                try {
                    // Each server gets its own deadline, one second from now, on port 53. An I/O
                    // failure only skips that server.
                    byte[] resbuf = DnsUdpClient.sendAndReceive(null, new InetSocketAddress(addressName, 53), req, System.currentTimeMillis() + 1000);
                    response = new DnsMessage(resbuf);
                } catch (IOException e) {
                    Logger2.warn(tag, decode(20, 37, 9911) + e);
                    continue;
                }
                DnsRecord question = response.getQuestion();
                // A response without a question ends the loop, so the remaining servers are not
                // queried.
                if (question == null) {
                    break;
                }
                // Section 1 holds the answers. Only records whose type, class and name match the
                // question are read, and each of their entries is cast to SrvRecord.
                for (DnsAnswer record : response.getSection(1)) {
                    if (record.getType() == question.getType() && record.getDClass() == question.getDClass() && record.getName().equals(question.getName())) {
                        Iterator it = record.records();
                        while (it.hasNext()) {
                            SrvRecord srv = (SrvRecord) it.next();
                            // Records with port 0 are ignored, as are records with an empty
                            // target.
                            if (srv.getPort() > 0) {
                                String target = srv.getTarget().toString();
                                if (TextUtils.isEmpty(target)) {
                                    continue;
                                }
                                // Removes exactly one trailing character when the target ends with
                                // this one-character suffix.
                                if (target.endsWith(decode(19, 20, 1788))) {
                                    target = target.substring(0, target.length() - 1);
                                }
                                HostPort hostPort = new HostPort(target, srv.getPort());
                                if (hostPort.isUsable()) {
                                    result.add(hostPort);
                                }
                            }
                        }
                    }
                }
            }
            RequestCache.getInstance().updateStatus(requestId, 0);
        } catch (Throwable t) {
            Logger2.error(tag, decode(37, 76, 4364) + t);
            RequestCache.getInstance().updateStatus(requestId, 2);
        }
        return result;
    }

    public static void saveCache(DnsResolver resolver, String key, Pair value) {
        resolver.putCache(key, value);
    }

    /**
     * Writes to memory and preferences only when the set is non-empty and the timestamp is
     * present. Otherwise nothing changes, so an empty result never replaces a cached one.
     */
    private void putCache(String key, Pair<LinkedHashSet<HostPort>, Long> value) {
        if (value.first != null && value.first.size() > 0 && value.second != null) {
            cache.put(key, value);
            StringBuilder tmp = new StringBuilder();
            for (HostPort hostPort : value.first) {
                tmp.append(hostPort.toString()).append(decode(100, 101, 5034));
            }
            // Removes the separator appended after the last entry. The set is known to be
            // non-empty here, so there is always a character to remove.
            tmp.deleteCharAt(tmp.length() - 1);
            PreferenceHelper.putValues(null,
                    PrefValue.stringFromPrefixedB(key).setValue(tmp.toString()),
                    PrefValue.longFromPrefixedB(key).setValue(value.second));
        }
    }

    /**
     * Type 33 is the SRV record type and class 1 is IN. The name is made absolute by appending the
     * root, and the wire form is limited to 65535 bytes.
     */
    private static byte[] buildQuery(String host) throws IOException {
        int type = 33;
        DnsRecord qr = DnsRecord.newRecord(
                DnsName.concatenate(DnsName.fromString(host), DnsName.ROOT), type, 1);
        DnsMessage query = DnsMessage.newQuery(qr);
        return query.toWire(65535);
    }

    /**
     * Returns a cache entry younger than staleAgeMs without doing any lookup. Otherwise a lookup
     * runs in the background. With timeout 0, the stale entry (or null) is returned at once. With
     * any other timeout, the caller waits up to that many milliseconds and gets the fresh result
     * if it is non-empty, falling back to the stale entry if not.
     */
    public LinkedHashSet<HostPort> resolve(String host, long timeout) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        Pair<LinkedHashSet<HostPort>, Boolean> result = getCached(host, maxAgeMs, staleAgeMs);
        LinkedHashSet<HostPort> hostPorts = null;
        if (result != null && result.first != null && result.first.size() > 0) {
            hostPorts = result.first;
            if (!result.second) {
                return hostPorts;
            }
        }
        FutureTask<LinkedHashSet<HostPort>> futureTask = new FutureTask<>(new LookupTask(host, this));
        // The task keeps running after a timeout, so its result still reaches the cache for later
        // calls.
        ActionApi.runOnBackground(futureTask);
        String cachedLabel = decode(101, 111, 8415);
        String tag = decode(111, 120, 3988);
        if (timeout == 0) {
            Logger2.debug(tag, cachedLabel + hostPorts);
            return hostPorts;
        }
        LinkedHashSet<HostPort> data = null;
        try {
            data = futureTask.get(timeout, TimeUnit.MILLISECONDS);
        } catch (Throwable t) {
            Logger2.warn(tag, decode(120, 137, 501) + t);
        }
        if (data != null && data.size() > 0) {
            Logger2.debug(tag, decode(137, 157, 5133) + data);
            return data;
        }
        Logger2.debug(tag, cachedLabel + hostPorts);
        return hostPorts;
    }

    /**
     * Runs lookup for one host and stores a non-empty result, stamped with the current time, in
     * the given resolver.
     */
    public static class LookupTask implements Callable {
        private String host;
        private DnsResolver resolver;

        public LookupTask(String host, DnsResolver resolver) {
            this.host = host;
            this.resolver = resolver;
        }

        public LinkedHashSet<HostPort> resolveAndStore() {
            LinkedHashSet<HostPort> result = lookup(host);
            if (result != null && result.size() > 0) {
                DnsResolver.saveCache(resolver, host, new Pair<>(result, System.currentTimeMillis()));
            }
            return result;
        }

        @Override
        public Object call() {
            return resolveAndStore();
        }
    }

    private static short[] encoded = { 7283, 5670, 5671, 5667, 5689, 5658, 5652, 5649, 5648, 5639, 863, 862,
            858, 780, 836, 835, 863, 856, 790, 1746, 9923, 9940, 9927, 9879, 9924, 9938, 9945, 9939,
            9879, 9923, 9944, 9879, 9879, 9938, 9925, 9925, 9869, 4427, 4457, 4472, 4396, 4456, 4457,
            4458, 4461, 4473, 4448, 4472, 4396, 4476, 4451, 4478, 4472, 4479, 4396, 4457, 4478, 4478,
            4451, 4478, 4396, 4475, 4453, 4472, 4452, 4396, 4425, 4468, 4463, 4457, 4476, 4472, 4453,
            4451, 4450, 4406, 4600, 4602, 4597, 4540, 4591, 4539, 4584, 4585, 4589, 4535, 4539, 4600,
            4585, 4606, 4602, 4591, 4606, 4539, 4586, 4590, 4606, 4585, 4578, 4513, 4998, 8362, 8364,
            8378, 8447, 8380, 8382, 8380, 8375, 8378, 8418, 4039, 4038, 4034, 4056, 4091, 4085, 4080,
            4081, 4070, 391, 384, 411, 469, 403, 384, 385, 384, 391, 400, 417, 404, 390, 414, 469, 400,
            463, 5240, 5246, 5224, 5165, 5247, 5224, 5246, 5218, 5217, 5243, 5224, 5225, 5165, 5247,
            5224, 5246, 5240, 5217, 5241, 5168,};

    /**
     * Builds a string of end minus start characters by XOR-ing each element of encoded, from index
     * start onward, with key.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
}
