/*
 * Holds one host's cached resolution, meaning its IPv4 and IPv6 lists and the availableIps list
 * that callers draw from, plus its TTL, timestamp and origin. parseRecords unwraps an outer JSON
 * object with parseJson and turns each host entry into a record through parseRecord. applyRefresh
 * and loadAvailableIps later rebuild or extend availableIps. isExpired and isNearExpiry compare
 * the stored timestamp with a TTL that the global config can override. The record is serialized
 * two ways: toString writes JSON, and writeToParcel writes fields in a fixed order that the Parcel
 * constructor must read back identically.
 */
package com.qiyukf.httpdns.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.qiyukf.android.extension.logger.Logger2;
import com.qiyukf.httpdns.HttpDnsManager;
import com.qiyukf.httpdns.log.DebugLog;
import com.qiyukf.android.extension.util.CollectionUtils;
import com.qiyukf.httpdns.util.HostUtils;
import com.qiyukf.httpdns.util.IpCacheStore;
import com.qiyukf.httpdns.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 域名缓存记录
 */
public final class HostRecord implements Parcelable {
    private static short[] encoded = {3241, 3241, 3249, 8917, 8898, 8897, 8917, 8898, 8916, 8911, 8947, 8910, 8906, 8898,
            9295, 9293, 9306, 9305, 9306, 9293, 4064, 4080, 4092, 4065, 4086, 1931, 1938, 1940, 2006, 1969, 1921, 1933,
            1936, 1927, 1958, 1927, 1934, 1923, 1947, 5915, 5890, 7566, 7575, 7569, 7633, 696, 702, 680, 644, 701, 5357,
            5350, 5367, 5364, 5356, 5361, 5352, 5335, 5370, 5363, 5350, 4170, 4175, 4186, 4175, 9398, 9391, 9385, 9449,
            2262, 2270, 2249, 2268, 2270, 2295, 2260, 2264, 2266, 2263, 2303, 2293, 2280, 2281, 2270, 2248, 2254, 2263,
            2255, 2203, 2199, 2268, 2270, 2255, 2203, 2295, 2260, 2264, 2266, 2263, 2303, 2261, 2248, 2203, 2258, 2251,
            2248, 2177, 2203, 8835, 8860, 8887, 8885, 8889, 8881, 8886, 8849, 8886, 8894, 8887, 8837, 8881, 8875, 8859,
            8889, 8891, 8880, 8893, 8861, 8864, 8872, 8881, 8874, 8893, 8875, 8952, 8892, 8887, 8885, 8889, 8881, 8886,
            8930, 8952, 8510, 8498, 8555, 8557, 8571, 8556, 8538, 8571, 8568, 8567, 8560, 8571, 8570, 8522, 8562, 8562,
            8510, 8484, 8510, 3483, 3479, 3535, 3535, 3543, 3457, 3483, 8929, 8941, 8895, 8872, 8875, 8895, 8872, 8894,
            8869, 8857, 8868, 8864, 8872, 8941, 8951, 8941, 6496, 6508, 6496, 6435, 6453, 6450, 6450, 6437, 6446, 6452,
            6420, 6441, 6445, 6437, 6496, 6522, 6496, 22322, 22329, 22331, 22327, 22335, 22328, 29532, 29515, 29512,
            29532, 29515, 29533, 29510, 29562, 29511, 29507, 29515, 23907, 23923, 23935, 23906, 23925, 21294, 21292,
            21307, 21304, 21307, 21292, 16802, 16827, 16829, 16895, 16792, 16808, 16804, 16825, 16814, 16783, 16814,
            16807, 16810, 16818, 29939, 29944, 29929, 29930, 29938, 29935, 29942, 29897, 29924, 29933, 29944, 20721,
            20721, 20713, 18528, 18553, 20101, 20124, 20122, 20186, 20782, 20776, 20798, 20754, 20779};

    private String host;
    private List<String> ipv4s;
    private List<String> ipv6s;
    private List<String> availableIps;
    private boolean fromCache;
    private String netType;
    private int priority;
    /**
     * In seconds, since the expiry checks multiply it by 1000 before adding it to the millisecond
     * timestamp. It is -2 when the source JSON lacks it.
     */
    private long ttl;
    /**
     * In milliseconds, compared directly with System.currentTimeMillis().
     */
    private long timestamp;
    private String source; // 解析来源
    private int state;
    /**
     * Combined with an empty availableIps, this decides whether hasAvailableIps or hasConsumedIps
     * reports true.
     */
    private boolean consumed;
    private String rawJson; // 原始数据

    // 按区间与密钥异或还原字符串
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public HostRecord() {
    }

    public HostRecord(Parcel in) {
        // The read order must match writeToParcel exactly, or every later field is read from the
        // wrong bytes.
        this.host = in.readString();
        this.ipv4s = in.createStringArrayList();
        this.ipv6s = in.createStringArrayList();
        this.availableIps = in.createStringArrayList();
        this.ttl = in.readLong();
        this.timestamp = in.readLong();
        this.fromCache = in.readByte() != 0;
        this.netType = in.readString();
        this.priority = in.readInt();
        this.state = in.readInt();
        this.consumed = in.readByte() != 0;
        this.source = in.readString();
        this.rawJson = in.readString();
    }

    /**
     * 拷贝构造函数
     *
     * @param other 要拷贝的 HostRecord
     */
    public HostRecord(HostRecord other) {
        // A null argument leaves every field at its default.
        if (other != null) {
            this.host = other.host;
            this.ttl = other.ttl;
            this.timestamp = other.timestamp;
            this.netType = other.netType;
            this.fromCache = other.fromCache;
            this.priority = other.priority;
            this.state = other.state;
            this.consumed = other.consumed;
            this.source = other.source;
            this.rawJson = other.rawJson;

            // 以同步列表包装原 IP 列表的拷贝
            if (other.ipv4s != null && !other.ipv4s.isEmpty()) {
                this.ipv4s = Collections.synchronizedList(new ArrayList<>(other.ipv4s));
            }

            if (other.ipv6s != null && !other.ipv6s.isEmpty()) {
                this.ipv6s = Collections.synchronizedList(new ArrayList<>(other.ipv6s));
            }

            if (other.availableIps != null && !other.availableIps.isEmpty()) {
                this.availableIps = Collections.synchronizedList(new ArrayList<>(other.availableIps));
            }
        }
    }

    private static HostRecord parseRecord(JSONObject data, String hostname) {
        if (data == null) {
            return null;
        }

        // A missing TTL becomes -2, which makes the record count as expired almost at once unless
        // the config supplies its own TTL.
        long ttl = data.optLong(decode(0, 3, 3293), -2);
        long time = data.optLong(decode(3, 14, 8871));
        String netType = data.optString(decode(14, 20, 9279));
        boolean fromCache = data.optBoolean(decode(20, 25, 3987));
        int priority = data.optInt(decode(25, 39, 2018));
        JSONArray ipv4Array = data.optJSONArray(decode(39, 41, 6002));
        JSONArray ipv6Array = data.optJSONArray(decode(41, 45, 7655));
        JSONArray second = data.optJSONArray(decode(45, 50, 717));
        String source = data.optString(decode(50, 61, 5251));

        HostRecord cacheRecord = new HostRecord();
        cacheRecord.rawJson = data.toString();
        // A missing or zero time is replaced by the current time, so such a record starts fresh
        // when it is parsed.
        cacheRecord.timestamp = (time == 0L) ? System.currentTimeMillis() : time;
        cacheRecord.host = hostname;
        cacheRecord.netType = netType;
        cacheRecord.fromCache = fromCache;
        cacheRecord.priority = priority;
        cacheRecord.source = source;

        List<String> ipv4s = new ArrayList<>();
        List<String> ipv6s = new ArrayList<>();
        List<String> availableIps = new ArrayList<>();

        cacheRecord.ttl = ttl;

        // 解析 v6 IP
        if (ipv6Array != null && ipv6Array.length() > 0) {
            int len = ipv6Array.length();
            for (int i = 0; i < len; ++i) {
                String ip = ipv6Array.optString(i);
                // Blank strings and strings that fail the IPv6 check are dropped silently.
                if (!TextUtils.isEmpty(ip) && HostUtils.isIpv6(ip)) {
                    ipv6s.add(ip);
                }
            }

            if (!ipv6s.isEmpty()) {
                // The synchronized wrapper is built around the list itself. The list stays null
                // when nothing valid was found.
                cacheRecord.ipv6s = Collections.synchronizedList(ipv6s);
            }
        }

        // 解析 v4 IP
        if (ipv4Array != null && ipv4Array.length() > 0) {
            int len = ipv4Array.length();
            for (int i = 0; i < len; ++i) {
                String ip = ipv4Array.optString(i);
                if (!TextUtils.isEmpty(ip) && HostUtils.isIpv4(ip)) {
                    ipv4s.add(ip);
                }
            }

            if (!ipv4s.isEmpty()) {
                cacheRecord.ipv4s = Collections.synchronizedList(ipv4s);
            }
        }

        // 解析可用IP
        if (second != null && second.length() > 0) {
            int len = second.length();
            for (int i = 0; i < len; ++i) {
                // Unlike the two address arrays, these values are not validated and may include
                // empty strings.
                availableIps.add(second.optString(i));
            }
            cacheRecord.setAvailableIps(availableIps);
        }

        // 如果没有任何IP，则认为是异常解析
        if (ipv4s.isEmpty() && ipv6s.isEmpty()) {
            return null;
        } else {
            return cacheRecord;
        }
    }

    public static List<HostRecord> parseRecords(String raw, String source) {
        // Returns the immutable empty list for blank or unparseable input. Otherwise it returns a
        // new, possibly empty, ArrayList.
        if (TextUtils.isEmpty(raw)) {
            return Collections.emptyList();
        }

        List<HostRecord> result = new ArrayList<>();
        JSONObject data = parseJson(raw);
        if (data == null) {
            return Collections.emptyList();
        }

        // Each key of the inner object is taken as a host name. Values that are not JSON objects
        // are skipped.
        Iterator<String> iter = data.keys();
        while (iter.hasNext()) {
            String hostname = iter.next();
            JSONObject iPUnit = data.optJSONObject(hostname);
            if (iPUnit != null) {
                HostRecord record = parseRecord(iPUnit, hostname);
                if (record != null) {
                    // The caller's source replaces whatever source value parseRecord read from the
                    // JSON.
                    record.source = source;
                    result.add(record);
                }
            }
        }

        return result;
    }

    private boolean isAvailable(String ip) {
        if (availableIps == null || availableIps.isEmpty()) {
            return false;
        } else {
            // This is a linear contains, so merging is quadratic in list length. That is
            // acceptable only for short address lists.
            return availableIps.contains(ip);
        }
    }

    private static JSONObject parseJson(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return null;
        }

        try {
            JSONObject outer = new JSONObject(raw);
            // Returns the nested object under a single key. A parse failure is swallowed and
            // returns null.
            return outer.optJSONObject(decode(61, 65, 4142));
        } catch (JSONException e) {
            return null;
        }
    }

    private void mergeIpv4s() {
        // Without a host, availableIps is left unchanged, even when it is null.
        if (TextUtils.isEmpty(this.host)) {
            return;
        }

        // availableIps is created here even when there are no IPv4 addresses to add, so after a
        // merge it is never null.
        if (this.availableIps == null) {
            this.availableIps = Collections.synchronizedList(new ArrayList<>());
        }

        if (this.ipv4s == null || this.ipv4s.isEmpty()) {
            return;
        }

        // Appends only addresses not already present, keeping the existing order in front of them.
        for (String ip : this.ipv4s) {
            if (!isAvailable(ip)) {
                availableIps.add(ip);
            }
        }
    }

    private void mergeIpv6s() {
        if (TextUtils.isEmpty(this.host)) {
            return;
        }

        if (this.availableIps == null) {
            this.availableIps = Collections.synchronizedList(new ArrayList<>());
        }

        if (this.ipv6s == null || this.ipv6s.isEmpty()) {
            return;
        }

        for (String ip : this.ipv6s) {
            if (!isAvailable(ip)) {
                availableIps.add(ip);
            }
        }
    }

    public final String getHost() {
        return host;
    }

    public final void setState(int state) {
        this.state = state;
    }

    /**
     * A null mode throws NullPointerException from the switch. An empty host returns before
     * consumed is reset.
     */
    public final void applyRefresh(DnsMode requestedDnsMode) {
        if (TextUtils.isEmpty(this.host)) {
            return;
        }

        switch (requestedDnsMode) {
            case FIRST:
                // Replaces availableIps with a copy of ipv4s. When ipv4s is null or empty,
                // setAvailableIps ignores the argument and the old list stays.
                setAvailableIps(ipv4s == null ? null : new ArrayList<>(ipv4s));
                break;

            case SECOND:
                setAvailableIps(ipv6s == null ? null : new ArrayList<>(ipv6s));
                break;

            case BOTH:
                // The order decides which family is appended first. With empty availableIps, ipv4s
                // [a] and ipv6s [b], a matching netType gives [b, a] and any other value gives [a,
                // b].
                if (TextUtils.equals(this.netType, decode(65, 69, 9439))) {
                    mergeIpv6s();
                    mergeIpv4s();
                } else {
                    mergeIpv4s();
                    mergeIpv6s();
                }
                break;

            default:
                break;
        }

        // 置为未消费
        this.consumed = false;
    }

    /**
     * Wraps the caller's list without copying it, so later changes by the caller show through. A
     * null or empty argument keeps the previous value.
     */
    public final void setAvailableIps(List<String> ips) {
        if (ips != null && !ips.isEmpty()) {
            this.availableIps = Collections.synchronizedList(ips);
        }
    }

    public final void setConsumed(boolean consumed) {
        this.consumed = consumed;
    }

    /**
     * The getters return the live lists, and a list can be null.
     */
    public final List<String> getIpv4s() {
        return this.ipv4s;
    }

    public final List<String> getIpv6s() {
        return this.ipv6s;
    }

    public final List<String> getAvailableIps() {
        return this.availableIps;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getNetType() {
        return this.netType;
    }

    public final boolean isFromCache() {
        return fromCache;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final String getSource() {
        return this.source;
    }

    public final void loadAvailableIps() {
        if (TextUtils.isEmpty(this.host)) {
            return;
        }

        // Merges addresses from IpCacheStore into availableIps. Nothing happens when the host is
        // empty or the cache has nothing for it.
        List<String> ips = IpCacheStore.getCachedIps(this.host);
        if (ips == null || ips.size() == 0) {
            return;
        }
        DebugLog.log(decode(69, 108, 2235) + ips.toString());

        if (this.availableIps == null) {
            // With no current list, the cached list itself is wrapped rather than copied.
            this.availableIps = Collections.synchronizedList(ips);
        } else {
            for (String ip : ips) {
                if (!isAvailable(ip)) {
                    availableIps.add(ip);
                }
            }
        }
    }

    public final boolean isExpired() {
        // A config TTL of -1 means never expire. A positive config TTL overrides the record's own
        // ttl, and 0 or any other negative value falls back to it.
        long expiredIpInterval = HttpDnsManager.getInstance().getConfig().getTtl();
        if (expiredIpInterval == -1L) {
            return false;
        }

        long currentTs = System.currentTimeMillis();
        long ttlMs = (expiredIpInterval > 0L) ? expiredIpInterval : this.ttl;
        Logger2 logger = LogUtil.logger;
        if (logger.isEnabled()) {
            logger.log(decode(108, 143, 8920) + host + decode(143, 162, 8478) + expiredIpInterval + decode(162, 169, 3515) + ttl + decode(169, 185, 8909) + timestamp + decode(185, 202, 6464) + currentTs);
        }
        // Example: a timestamp of 1,000,000 ms and a ttl of 60 give 1,060,000, so the record is
        // expired from that instant onward.
        return this.timestamp + ttlMs * 1000L <= currentTs;
    }

    public final boolean isNearExpiry() {
        long expiredIpInterval = HttpDnsManager.getInstance().getConfig().getTtl();
        if (expiredIpInterval == -1L) {
            return false;
        }

        long currentTs = System.currentTimeMillis();
        long ttlMs = (expiredIpInterval > 0L) ? expiredIpInterval : this.ttl;
        // Same TTL selection as isExpired, but the threshold is 90% of it in double arithmetic. A
        // ttl of 60 triggers 54,000 ms after the timestamp.
        return (this.timestamp + ttlMs * 1000L * 0.9) <= currentTs;
    }

    /**
     * True when the record has no available address and is not consumed: HttpDnsManager then looks
     * the host up again instead of answering from the cache.
     */
    public final boolean hasAvailableIps() {
        return CollectionUtils.isEmpty(availableIps) && !consumed;
    }

    /**
     * True when the record has no available address and is consumed: HttpDnsManager then skips the
     * host.
     */
    public final boolean hasConsumedIps() {
        return CollectionUtils.isEmpty(availableIps) && consumed;
    }

    @Override
    public final String toString() {
        // rawJson, state and consumed are not included. Each list is written only when
        // CollectionUtils.isEmpty reports false for it.
        JSONObject outerData = new JSONObject();
        try {
            outerData.put(decode(202, 208, 22358), this.host);
            outerData.put(decode(208, 219, 29486), this.timestamp);
            outerData.put(decode(219, 224, 23824), this.fromCache);
            outerData.put(decode(224, 230, 21342), this.netType);
            outerData.put(decode(230, 244, 16843), this.priority);
            outerData.put(decode(244, 255, 29853), this.source);
            outerData.put(decode(255, 258, 20613), this.ttl);
            if (!CollectionUtils.isEmpty(this.ipv4s)) {
                JSONArray ipv4Array = new JSONArray(this.ipv4s);
                outerData.put(decode(258, 260, 18441), ipv4Array);
            }
            if (!CollectionUtils.isEmpty(this.ipv6s)) {
                JSONArray ipv6Array = new JSONArray(this.ipv6s);
                outerData.put(decode(260, 264, 20204), ipv6Array);
            }
            if (!CollectionUtils.isEmpty(this.availableIps)) {
                JSONArray availableArray = new JSONArray(this.availableIps);
                outerData.put(decode(264, 269, 20827), availableArray);
            }
        } catch (JSONException e) {
            // A JSON failure is only printed, and whatever fields were put before it are still
            // returned.
            e.printStackTrace();
        }
        return outerData.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The field order here is the contract read by the Parcel constructor.
        dest.writeString(this.host);
        dest.writeStringList(this.ipv4s);
        dest.writeStringList(this.ipv6s);
        dest.writeStringList(this.availableIps);
        dest.writeLong(this.ttl);
        dest.writeLong(this.timestamp);
        dest.writeByte((byte) (this.fromCache ? 1 : 0));
        dest.writeString(this.netType);
        dest.writeInt(this.priority);
        dest.writeInt(this.state);
        dest.writeByte((byte) (this.consumed ? 1 : 0));
        dest.writeString(this.source);
        dest.writeString(this.rawJson);
    }

    public static final Creator<HostRecord> CREATOR = new Creator<HostRecord>() {
        @Override
        public HostRecord createFromParcel(Parcel source) {
            return new HostRecord(source);
        }

        @Override
        public HostRecord[] newArray(int size) {
            return new HostRecord[size];
        }
    };
}
