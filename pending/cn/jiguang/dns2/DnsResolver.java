/*
 * Resolves host names to IP addresses with two caches: an in-memory map of addresses plus lookup
 * time, and preferences that keep a joined address string and a timestamp per host. resolveAll
 * returns literal addresses directly, then asks lookupCache, which refills the memory map from
 * preferences on a miss. Fresh entries are returned at once. Missing or stale ones start a
 * LookupTask on a background thread, and resolveAll may wait for its result up to the timeout.
 * LookupTask writes each successful result into both the shared map (through getCache) and
 * preferences, and later lookups read from there.
 */
package cn.jiguang.dns2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import cn.jiguang.action.ActionApi;
import cn.jiguang.cache4.RequestCache;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefValue;
import cn.jiguang.prefs.PreferenceHelper;
import cn.jiguang.device.StringUtils2;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class DnsResolver {

    /**
     * DNS 缓存有效期
     */
    private long cacheTtl = 10 * 60 * 60 * 1000;

    /**
     * DNS 刷新延迟
     */
    private long staleTtl = 15 * 60 * 1000;

    /**
     * DNS 缓存
     */
    private final Map<String, Pair<InetAddress[], Long>> cache = Collections.synchronizedMap(new HashMap<String, Pair<InetAddress[], Long>>());

    private DnsResolver() {
    }

    /**
     * The single instance is created when this holder class is first initialized, which happens on
     * the first call to get.
     */
    public static final class InstanceHolder {

        private static final DnsResolver INSTANCE = new DnsResolver();

        public static DnsResolver get() {
            return INSTANCE;
        }
    }

    /**
     * Returns the addresses for host plus a flag that is true once they are older than staleTtl,
     * or null when nothing is cached or the stored time is past cacheTtl. With the defaults,
     * cacheTtl is 36,000,000 ms (10 hours) and staleTtl is 900,000 ms (15 minutes), so an entry
     * stamped at t and read at t + 20 minutes is returned with the flag true.
     */
    private Pair<InetAddress[], Boolean> lookupCache(Context context, String host, long cacheTtl, long staleTtl) {
        Pair<InetAddress[], Long> pair = cache.get(host);
        boolean needRefresh = pair == null || pair.first == null;
        // On a memory miss the timestamp comes from preferences, so the age check uses the time
        // saved with the last successful lookup.
        long time = needRefresh ? (long) PreferenceHelper.getValue(context, PrefValue.longFromPrefixed(host)) : pair.second;
        long current = System.currentTimeMillis();
        if (current > time + cacheTtl) {
            return null;
        }
        InetAddress[] addresses = needRefresh ? queryDns(context, host) : pair.first;
        if (addresses != null && needRefresh) {
            // Entries refilled from preferences keep the stored time, not the current one, so
            // reloading them does not extend their lifetime.
            cache.put(host, new Pair<>(addresses, time));
        }
        return addresses == null ? null : new Pair<>(addresses, current > time + staleTtl);
    }

    public static DnsResolver getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Returns an address only when one of the StringUtils2 checks accepts host. Any other name, or
     * a getByName failure (logged), gives null, which callers take to mean "resolve normally".
     */
    private InetAddress parseIpLiteral(String host) {
        if (StringUtils2.matchesFormat(host) || StringUtils2.occursMoreThanOnce(host)) {
            try {
                return InetAddress.getByName(host);
            } catch (UnknownHostException e) {
                Logger2.warn(decode(19, 28, 5311), decode(0, 19, 4550) + e);
            }
        }
        return null;
    }

    /**
     * Returns the resolver's own synchronized map, not a copy, so LookupTask's writes land in the
     * live cache.
     */
    public static Map getCache(DnsResolver resolver) {
        return resolver.cache;
    }

    /**
     * Rebuilds the address array from the preference string saved by LookupTask. The text is split
     * on a one-character separator from the table, each piece goes through parseIpLiteral, and
     * rejected pieces are dropped. Returns null when nothing is stored or no piece parses.
     */
    private InetAddress[] queryDns(Context context, String host) {
        String addrs = (String) PreferenceHelper.getValue(context, PrefValue.stringFromPrefixedAsync(host));
        if (TextUtils.isEmpty(addrs)) {
            return null;
        }
        String[] split = addrs.split(decode(28, 29,3136));
        List<InetAddress> addresses = new LinkedList<>();
        for (String addr : split) {
            InetAddress address = parseIpLiteral(addr);
            if (address != null) {
                addresses.add(address);
            }
        }
        return addresses.isEmpty() ? null : addresses.toArray(new InetAddress[0]);
    }

    /**
     * Returns the first element of resolveAll's result, or null when that is null or empty; async
     * is passed on as the refresh flag.
     */
    public InetAddress resolve(Context context, String host, long timeout, boolean async) {
        InetAddress[] addrs = resolveAll(context, host, timeout, async);
        return addrs != null && addrs.length > 0 ? addrs[0] : null;
    }

    /**
     * 解析DNS
     *
     * @param context 上下文
     * @param host    域名
     * @param timeout 同步等待超时，为零表示异步
     * @param refresh 是否刷新 DNS 缓存
     * @return 如果解析失败就返回空
     */
    public InetAddress[] resolveAll(Context context, String host, long timeout, boolean refresh) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        // Literal addresses skip both the cache and the background lookup.
        InetAddress address = parseIpLiteral(host);
        if (address != null) {
            return new InetAddress[]{address};
        }

        Pair<InetAddress[], Boolean> pair = lookupCache(context, host, cacheTtl, staleTtl);
        InetAddress[] addrs = pair != null && pair.first != null ? pair.first : null;

        // A non-null pair with a false flag means younger than staleTtl. addrs is non-null here
        // because lookupCache never returns a pair with null addresses.
        if (pair != null && !pair.second) {
            // 缓存未过期，按需在后台刷新
            if (refresh) {
                ActionApi.runOnBackground(new FutureTask<>(new LookupTask(context, host, this)));
            }
            Logger2.debug(decode(39, 48,3310) , decode(29, 39,5544) + Arrays.toString(addrs));
            return addrs;
        }

        // 没有缓存，或者需要刷新缓存
        LookupTask task = new LookupTask(context, host, this);
        FutureTask<InetAddress[]> future = new FutureTask<>(task);
        ActionApi.runOnBackground(future);

        // With timeout 0 the call does not wait and returns whatever the cache held, possibly
        // stale or null. A timeout, interruption or task failure is logged and also falls back to
        // the cached addresses.
        if (timeout != 0) {
            InetAddress[] newAddrs = null;
            try {
                Logger2.debug(decode(39, 48,3310), decode(48, 64,2722) + host);
                newAddrs = future.get(timeout, TimeUnit.MILLISECONDS);
            } catch (Throwable e) {
                Logger2.warn(decode(39, 48,3310), decode(64, 81,5465) + e);
            }
            if (newAddrs != null) {
                Logger2.debug(decode(39, 48,3310) , decode(81, 101,2744) + Arrays.toString(newAddrs));
                return newAddrs;
            }
        }
        Logger2.debug(decode(39, 48,3310) , decode(29, 39,5544) + Arrays.toString(addrs));
        return addrs;
    }

    /**
     * Character codes read by decode; each string is a slice of this table combined with a
     * per-call key.
     */
    private static short[] ENCODED_STRINGS = {4514, 4520, 4533, 4582, 4532, 4515, 4533, 4521, 4522, 4528, 4515, 4582, 4512, 4519,
            4527, 4522, 4515, 4514, 4604, 5371, 5361, 5356, 5363, 5328, 5342, 5339, 5338, 5325, 3180, 5597, 5595, 5581,
            5512, 5579, 5577, 5579, 5568, 5581, 5525, 3242, 3232, 3261, 3234, 3201, 3215, 3210, 3211, 3228, 2773, 2755,
            2763, 2774, 2763, 2764, 2757, 2690, 2758, 2764, 2769, 2690, 2756, 2765, 2768, 2690, 5419, 5420, 5431, 5497,
            5439, 5420, 5421, 5420, 5419, 5436, 5389, 5432, 5418, 5426, 5497, 5436, 5475, 2765, 2763, 2781, 2712, 2762,
            2781, 2763, 2775, 2772, 2766, 2781, 2780, 2712, 2762, 2781, 2763, 2765, 2772, 2764, 2693};
    /**
     * Builds a string of end - start chars by XORing each table entry in [start, end) with key.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int i=0; i<end-start; i++) {
            chars[i] = (char)(ENCODED_STRINGS[start+i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Performs one blocking system lookup for host and records the result in the owner's cache and
     * in preferences; resolveAll runs it as a FutureTask on a background thread.
     */
    public static class LookupTask implements Callable<InetAddress[]> {

        private String host;

        private DnsResolver owner;

        private Context context;

        public LookupTask(Context context, String host, DnsResolver owner) {
            this.context = context;
            this.host = host;
            this.owner = owner;
        }

        /**
         * 根据域名查询所有 IP
         */
        public InetAddress[] queryAll() {
            InetAddress[] allAddresses = null;
            // Each lookup is registered in RequestCache and marked 0 on success or 1 on
            // UnknownHostException.
            String id = RequestCache.getInstance().addTextRequest(host);
            try {
                allAddresses = InetAddress.getAllByName(host);
                RequestCache.getInstance().updateStatus(id, 0);
            } catch (UnknownHostException e) {
                RequestCache.getInstance().updateStatus(id, 1);
                Logger2.warn(decode(0, 9,5031),decode(9, 28,243) + e);
            }
            // A null or empty result is returned as is, and neither cache is touched.
            if (allAddresses == null || allAddresses.length <= 0) {
                return allAddresses;
            }
            List<InetAddress> addresses = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            int v4Count = 0, v6Count = 0;
            // Keeps at most three IPv4 and three IPv6 addresses in their original order, stopping
            // once both limits are reached. For example, an answer of five IPv4 and one IPv6 gives
            // the first three IPv4 plus the IPv6, four in all. If no address is IPv4 or IPv6, the
            // method returns null.
            for (InetAddress address : allAddresses) {
                boolean valid = false;
                if (v4Count < 3 && address instanceof Inet4Address) {
                    v4Count++;
                    valid = true;
                } else if (v6Count < 3 && address instanceof Inet6Address) {
                    v6Count++;
                    valid = true;
                }
                if (valid) {
                    addresses.add(address);
                    sb.append(address.getHostAddress()).append(decode(28, 29,8494));
                }
                if (v4Count == 3 && v6Count == 3) {
                    break;
                }
            }
            if (!addresses.isEmpty()) {
                InetAddress[] results = addresses.toArray(new InetAddress[0]);
                Logger2.debug(decode(0, 9,5031) , decode(29, 50,790) + host + decode(50, 60,2415) + Arrays.toString(results));
                long current = System.currentTimeMillis();
                // The memory cache is updated before preferences, so if saving fails (the failure
                // is ignored) the result is still usable in this process.
                owner.getCache(owner).put(host, new Pair<>(results, current));
                try {
                    // Removes the trailing separator the loop leaves after the last address before
                    // the text is saved for queryDns to split later.
                    sb.deleteCharAt(sb.length() - 1);
                    PreferenceHelper.putValues(context,
                            PrefValue.stringFromPrefixedAsync(host).setValue(sb.toString()),
                            PrefValue.longFromPrefixed(host).setValue(current));
                } catch (Throwable ignored) {}
                return results;
            } else {
                return null;
            }
        }

        @Override
        public InetAddress[] call() {
            return queryAll();
        }

        /**
         * Table for this class's own decode, which works like the outer one but on this array.
         */
        private static short[] ENCODED_STRINGS = {5091, 5097, 5108, 5099, 5064, 5062, 5059, 5058, 5077, 151, 157, 128, 211, 129, 150,
                128, 156, 159, 133, 150, 211, 149, 146, 154, 159, 150, 151, 201, 8450, 867, 870, 882, 887, 866, 883,
                822, 882, 888, 869, 822, 885, 887, 885, 894, 883, 822, 867, 868, 890, 811, 2383, 2333, 2314, 2332, 2304,
                2307, 2329, 2314, 2315, 2386};
        private static String decode(int start, int end, int key) {
            char[] chars = new char[(end - start)];
            for (int i=0; i<end-start; i++) {
                chars[i] = (char)(ENCODED_STRINGS[start+i] ^ key);
            }
            return new String(chars);
        }
    }
}
