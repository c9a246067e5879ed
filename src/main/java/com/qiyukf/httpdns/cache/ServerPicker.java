/*
 * Chooses addresses of scheduling servers for IPv4 or IPv6. The constructor fills two default
 * lists from the constant host and path arrays, and applyResponse replaces the two fetched lists
 * from a stored schedule record. Pick methods choose a random entry, fall back to the first
 * constant when a default list is empty, or draw among defaults not in an exclusion list.
 * refreshServers loads the record for the current network type, rejects it if stale, then applies
 * it. Methods that touch the lists lock on the singleton; lastUpdateTime is static.
 */
package com.qiyukf.httpdns.cache;

import com.qiyukf.httpdns.config.Constants;
import com.qiyukf.httpdns.database.legacy.entity.HostRecord;
import com.qiyukf.httpdns.database.legacy.DnsRecordTable;
import com.qiyukf.httpdns.model.DnsMode;
import com.qiyukf.httpdns.model.DnsResult2;
import com.qiyukf.httpdns.model.IpEntry;
import com.qiyukf.httpdns.resolve.HttpDnsManager;
import com.qiyukf.android.extension.util.CollectionUtils;
import com.qiyukf.httpdns.util.LogUtil;
import com.qiyukf.httpdns.util.NetworkUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 调度服务选择器。
 * <p>统一管理默认 IP、从服务器获取的 IP，以及随机选择或排除指定地址的逻辑。</p>
 */
public class ServerPicker implements Constants {

    /**
     * Slices 0–2 build the tag, 2–22 the fallback address text, 22–28 the IpEntry labels, and
     * 28–229 the log messages.
     */
    private static short[] encoded = {1732, 4818, 6863, 8328, 8431, 8417, 8417, 8422, 3539, 2069, 2162, 2172, 2172, 2171,
            8403, 8413, 8413, 8410, 2716, 2706, 2706, 2709, 7551, 7551, 7544, 6638, 6638, 6633, 3114, 3106, 3092, 3075,
            3079, 3092, 3075, 3122, 3088, 3090, 3097, 3092, 3132, 3088, 3103, 3088, 3094, 3092, 3075, 3116, 3074, 3088,
            3079, 3092, 3125, 3103, 3074, 3106, 3092, 3075, 3079, 3092, 3075, 3165, 3153, 3075, 3092, 3074, 3073, 3102,
            3103, 3074, 3092, 3153, 3096, 3074, 3153, 3103, 3076, 3101, 3101, 3167, 8939, 8953, 8942, 8957, 8924, 8950,
            8939, 8907, 8957, 8938, 8942, 8957, 8938, 8884, 8888, 8957, 8938, 8938, 8951, 8938, 8866, 8888, 4755, 4758,
            4738, 4743, 4754, 4739, 4789, 4739, 4756, 4752, 4739, 4756, 4773, 4743, 4741, 4750, 4739, 4768, 4756, 4745,
            4747, 4770, 4743, 4754, 4743, 4772, 4743, 4757, 4739, 4810, 4806, 4738, 4744, 4757, 4789, 4739, 4756, 4752,
            4739, 4756, 4806, 4751, 4757, 4806, 4739, 4747, 4758, 4754, 4767, 4808, 2309, 2304, 2324, 2321, 2308, 2325,
            2339, 2325, 2306, 2310, 2325, 2306, 2355, 2321, 2323, 2328, 2325, 2358, 2306, 2335, 2333, 2356, 2321, 2308,
            2321, 2354, 2321, 2307, 2325, 4389, 4384, 4404, 4401, 4388, 4405, 4355, 4405, 4386, 4390, 4405, 4386, 4371,
            4401, 4403, 4408, 4405, 4374, 4386, 4415, 4413, 4372, 4401, 4388, 4401, 4370, 4401, 4387, 4405, 4476, 4464,
            4404, 4414, 4387, 4355, 4405, 4386, 4390, 4405, 4386, 4464, 4409, 4387, 4464, 4415, 4412, 4404, 4478};

    /**
     * One decoded character on each side of the simple class name, used as a prefix in log lines.
     */
    private final static String tag = decode(0, 1, 1695) + ServerPicker.class.getSimpleName() + decode(1, 2, 4751);

    /**
     * Stays -1 until applyResponse first succeeds; refreshServers skips records whose timestamp is
     * earlier than this value.
     */
    private static long lastUpdateTime = -1L;

    /**
     * Default lists are filled once in the constructor and never cleared; fetched lists change
     * only through setFetched and the clear methods.
     */
    private final List<IpEntry> ipv4Defaults = new ArrayList<>(8);

    private final List<IpEntry> ipv6Defaults = new ArrayList<>(8);

    private final List<IpEntry> ipv4Fetched = new ArrayList<>(8);

    private final List<IpEntry> ipv6Fetched = new ArrayList<>(8);

    private String lastServer = "";

    private long retryCount = 0L;

    private boolean initialized = false;

    // 按区间取出编码字符并与 key 异或还原字符串
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    private ServerPicker() {
        loadDefaultIpv4();
        loadDefaultIpv6();
    }

    /**
     * nextInt throws for a size of zero, so each caller checks for an empty list first; the lock
     * is reentrant, so calls from already-locked methods do not block.
     */
    private int randomIndex(int size) {
        synchronized (this) {
            return new Random().nextInt(size);
        }
    }

    public static ServerPicker getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 保存从服务器获取的 IPv4 调度地址，传入列表为空时保留原有地址。
     *
     * @param fetchedIP IPv4 结果。
     */
    private void setFetchedIpv4(List<IpEntry> fetchedIP) {
        // addAll copies the element references, so later changes to the caller's list do not alter
        // ipv4Fetched.
        synchronized (this) {
            if (fetchedIP != null && !fetchedIP.isEmpty()) {
                this.ipv4Fetched.clear();
                this.ipv4Fetched.addAll(fetchedIP);
            }
        }
    }

    /**
     * IPv6 counterpart of setFetchedIpv4, with the same rule of keeping the old entries on null or
     * empty input.
     */
    private void setFetchedIpv6(List<IpEntry> fetchedIP) {
        synchronized (this) {
            if (fetchedIP != null && !fetchedIP.isEmpty()) {
                this.ipv6Fetched.clear();
                this.ipv6Fetched.addAll(fetchedIP);
            }
        }
    }

    /**
     * 从默认调度地址中随机选择一个地址。
     *
     * @return IP 地址。
     */
    private String pickFallbackServer(boolean ipv6) {
        // Never returns null: an empty list or a null picked entry falls back to the first
        // constant host or path combined with fixed decoded text; otherwise the entry's literal
        // form for the chosen family is returned.
        synchronized (this) {
            if (!ipv6) {
                int index = 0;
                int total = ipv4Defaults.size();
                if (total == 0) {
                    return serverHosts[index] + decode(14, 18, 8425);
                }
                index = randomIndex(total);
                IpEntry ip = ipv4Defaults.get(index);
                return ip == null ? serverHosts[0] + decode(18, 22, 2726) : ip.getIpLiteral(ipv6);
            } else {
                int total = ipv6Defaults.size();
                if (total == 0) {
                    return decode(2, 3, 6804) + serverPaths[0] + decode(3, 8, 8405);
                }
                int index = randomIndex(total);
                IpEntry ip = ipv6Defaults.get(index);
                return ip == null ? decode(8, 9, 3464) + serverPaths[0] + decode(9, 14, 2120) : ip.getIpLiteral(ipv6);
            }
        }
    }

    /**
     * 清理本地远程调度缓存的IPV4
     */
    private void clearFetchedIpv4() {
        synchronized (this) {
            ipv4Fetched.clear();
        }
    }

    /**
     * Used together with clearFetchedIpv4 only by reset.
     */
    private void clearFetchedIpv6() {
        synchronized (this) {
            ipv6Fetched.clear();
        }
    }

    /**
     * 用默认的 IPv4 调度地址初始化列表。
     */
    private void loadDefaultIpv4() {
        // Adds one entry per constant in array order; it runs in the constructor before the
        // instance is published through the holder, so no lock is needed.
        for (String path : Constants.serverHosts) {
            ipv4Defaults.add(new IpEntry(path, decode(22, 25, 7499)));
        }
    }

    private void loadDefaultIpv6() {
        for (String path : Constants.serverPaths) {
            ipv6Defaults.add(new IpEntry(path, decode(25, 28, 6618)));
        }
    }

    /**
     * 根据类型返回相应的调度服务地址(默认兜底IP)
     *
     * @return ipv4 或 ipv6 地址，其他类型返回空字符串。
     */
    public final String getServerForType(DnsMode type) {
        // Returns the raw getIp() value rather than the literal form: FIRST draws from the IPv4
        // defaults, SECOND from the IPv6 defaults, and any other mode returns an empty string; a
        // null type makes the enum switch throw a NullPointerException.
        synchronized (this) {
            String current = "";
            switch (type) {
                case FIRST: {
                    int index = 0;
                    int total = ipv4Defaults.size();
                    if (total == 0) {
                        current = Constants.serverHosts[index];
                    } else {
                        index = randomIndex(total);
                        IpEntry ip = ipv4Defaults.get(index);
                        current = ip == null ? Constants.serverHosts[0] : ip.getIp();
                    }
                }
                break;
                case SECOND: {
                    int index = 0;
                    int total = ipv6Defaults.size();
                    if (total == 0) {
                        current = Constants.serverPaths[index];
                    } else {
                        index = randomIndex(total);
                        IpEntry ip = ipv6Defaults.get(index);
                        current = ip == null ? Constants.serverPaths[0] : ip.getIp();
                    }
                }
                break;
                default:
                    break;
            }
            return current;
        }
    }

    /**
     * Returns null when the fetched list for that family is empty or the picked entry is null, for
     * example after reset or before any applyResponse.
     */
    public final String pickFetchedServer(boolean ipv6) {
        synchronized (this) {
            List<IpEntry> target = ipv6 ? this.ipv6Fetched : this.ipv4Fetched;
            int total = target.size();
            if (total == 0) {
                return null;
            }
            int index = randomIndex(total);
            IpEntry ip = target.get(index);
            return (ip == null) ? null : ip.getIpLiteral(ipv6);
        }
    }

    /**
     * Empty exclusions defer to pickFallbackServer; otherwise only the defaults are filtered by
     * literal string, and shuffling then taking the first entry gives a uniform choice. With
     * defaults A, B, C and A excluded, the result is B or C; null comes back when no defaults
     * exist or all are excluded.
     */
    public final String pickServerExcluding(boolean ipv6, List<String> exclude) {
        synchronized (this) {
            if (CollectionUtils.isEmpty(exclude)) {
                return this.pickFallbackServer(ipv6);
            }
            List<IpEntry> target = ipv6 ? this.ipv6Defaults : this.ipv4Defaults;
            int size = target.size();
            if (size == 0) {
                return null;
            }
            List<IpEntry> proper = new ArrayList<>();
            for (IpEntry ip : target) {
                String ipString = ip.getIpLiteral(ipv6);
                if (!exclude.contains(ipString)) {
                    proper.add(ip);
                }
            }
            if (proper.isEmpty()) {
                return null;
            }
            Collections.shuffle(proper);
            IpEntry ip = proper.get(0);
            return (ip == null) ? null : ip.getIpLiteral(ipv6);
        }
    }

    /**
     * The manager's two types are set before parsing, so they stay changed even if parsing later
     * fails. A NONE secondary type skips the lists but still updates lastUpdateTime and returns
     * true. The primary type chooses the lists: FIRST refreshes IPv4, SECOND IPv6, and BOTH
     * refreshes both. Any Throwable, including a switch on a null type, is logged and yields false
     * without updating the time.
     */
    public final boolean applyResponse(HostRecord response) {
        synchronized (this) {
            try {
                if (response == null) {
                    return false;
                }

                DnsMode primaryType = response.getPrimaryType();
                DnsMode secondaryType = response.getSecondaryType();

                HttpDnsManager.getInstance().setConfiguredType(primaryType);
                HttpDnsManager.getInstance().setCurrentType(secondaryType);

                if (secondaryType != DnsMode.NONE) {
                    DnsResult2 dnsResult = DnsResult2.parse(response.getIp());
                    if (dnsResult == null) {
                        if (LogUtil.logger.isEnabled()) {
                            LogUtil.logger.info(decode(28, 80, 3185));
                        }
                        return false;
                    }
                    switch (primaryType) {
                        case FIRST: {
                            setFetchedIpv4(dnsResult.getIpv4Entries());
                        }
                        break;
                        case SECOND: {
                            setFetchedIpv6(dnsResult.getIpv6Entries());
                        }
                        break;
                        case BOTH: {
                            setFetchedIpv4(dnsResult.getIpv4Entries());
                            setFetchedIpv6(dnsResult.getIpv6Entries());
                        }
                        break;
                        default:
                            break;
                    }
                }
                lastUpdateTime = System.currentTimeMillis();
                return true;

            } catch (Throwable e) {
                LogUtil.logger.error(tag + decode(80, 102, 8856), e);
                return false;
            }
        }
    }

    /**
     * Not locked itself; the lock is taken inside applyResponse.
     */
    public final void refreshServers() {
        HostRecord scheduleResponse = DnsRecordTable.getInstance().getRecord(NetworkUtils2.getCurrentNetType());
        if (scheduleResponse == null) {
            if (LogUtil.logger.isEnabled()) {
                LogUtil.logger.info(tag + decode(102, 152, 4838));
            }
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // 1800 * 1000 ms is 30 minutes: a record stamped 1,000,000 is used until the current time
        // passes 2,800,000.
        long responseTime = scheduleResponse.getTimestamp();

        // 早于上次更新或超过 30 分钟的调度结果不再使用
        if (responseTime < lastUpdateTime || responseTime + 1800 * 1000 < currentTimeMillis) {
            if (LogUtil.logger.isEnabled()) {
                LogUtil.logger.info(tag + decode(181, 229, 4432));
            }
            return;
        }

        if (LogUtil.logger.isEnabled()) {
            LogUtil.logger.info(tag + decode(152, 181, 2416));
        }
        applyResponse(scheduleResponse);
        // Runs whether applyResponse returned true or false.
        HttpDnsManager.getInstance().setResolving();
    }

    /**
     * Only fetched lists are cleared; defaults and lastUpdateTime remain, so pickFetchedServer
     * returns null until the next applyResponse.
     */
    public final void reset() {
        synchronized (this) {
            clearFetchedIpv4();
            clearFetchedIpv6();
        }
    }


    /**
     * Lazy holder for the ServerPicker singleton; creating it runs the constructor that loads the
     * default lists.
     */
    public static final class InstanceHolder {

        private static final ServerPicker instance = new ServerPicker();

        public static ServerPicker getInstance() {
            return instance;
        }
    }
}
