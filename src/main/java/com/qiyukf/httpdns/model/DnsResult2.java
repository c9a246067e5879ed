/*
 * Parses a JSON DNS response into IpEntry objects and keeps them in three lists: every entry, the
 * IPv4 ones and the IPv6 ones. The response's domain and query time are kept alongside. parse is
 * the only way to fill a DnsResult2. Every JSON key and log message it needs is rebuilt at run
 * time by decode from the shared encoded table, so each decode call must use a range that lies
 * inside that table.
 */
package com.qiyukf.httpdns.model;

import android.text.TextUtils;

import com.qiyukf.android.extension.logger.Logger2;
import com.qiyukf.httpdns.util.HostUtils;
import com.qiyukf.httpdns.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 响应数据类型
 */
public class DnsResult2 {
    /**
     * Each string this class uses is stored here as a contiguous range of elements. decode
     * restores a range with its own key, and the ranges used are 0–49, 49–56, 56–62, 62–72, 72–76,
     * 76–80 and 80–81.
     */
    private static short[] encoded = {692, 700, 650, 669, 665, 650, 669, 683, 646, 668, 652, 640, 665, 650, 669, 662, 701,
            650, 668, 671, 640, 641, 668, 650, 690, 671, 654, 669, 668, 650, 707, 719, 669, 650, 668, 671, 640, 641,
            668, 650, 719, 646, 668, 719, 641, 666, 643, 643, 705, 1809, 1799, 1808, 1812, 1799, 1808, 1809, 8334, 8332,
            8347, 8344, 8347, 8332, 9760, 9765, 9777, 9780, 9761, 9776, 9777, 9738, 9780, 9761, 6223, 6216, 6228, 6227,
            5486, 5489, 5484, 5482, 683};
    /**
     * decode(80, 81, 717) restores one element, so TAG is a single character.
     */
    private static String TAG = decode(80, 81, 717);

    /**
     * The three lists share the same IpEntry objects, and the IPv4 and IPv6 lists are subsets of
     * this one.
     */
    private List<IpEntry> allEntries;
    private List<IpEntry> ipv4Entries;
    private List<IpEntry> ipv6Entries;
    private String domain;
    private long queryTime;

    // 按区间与密钥异或还原字符串
    private static String decode(int start, int end, int key) {
        // The result has end - start characters. Each one is encoded[start + i] XOR key, cast to
        // char. For example, decode(72, 76, k) gives four characters from elements 72 to 75. A
        // range beyond the table throws.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public static DnsResult2 parse(String response) throws Exception {
        if (TextUtils.isEmpty(response)) {
            Logger2 logger = LogUtil.logger;
            // The message is decoded only when logging is enabled, so a disabled logger costs
            // nothing.
            if (logger.isEnabled()) {
                logger.log(decode(0, 49, 751));
            }
            return null;
        }

        // Malformed JSON throws JSONException to the caller, while a missing address array returns
        // null instead.
        JSONObject root = new JSONObject(response);
        JSONArray ipUnits = root.optJSONArray(decode(49, 56, 1890));
        if (ipUnits == null) {
            return null;
        }

        // A missing domain becomes "" and a missing query time becomes 0, because opt* calls fall
        // back to defaults.
        String domain = root.optString(decode(56, 62, 8446));
        long queryTime = root.optLong(decode(62, 72, 9813));
        int len = ipUnits.length();
        List<IpEntry> ipv4List = new ArrayList<>();
        List<IpEntry> ipv6s = new ArrayList<>();
        List<IpEntry> allList = new ArrayList<>();

        for (int i = 0; i < len; ++i) {
            JSONObject ipUnit = ipUnits.optJSONObject(i);
            String ip = ipUnit.optString(decode(72, 76, 6183));
            String netType = ipUnit.optString(decode(76, 80, 5406));

            // Every entry takes the response-level domain, not a per-unit one.
            IpEntry ipEntry = new IpEntry(ip, netType, domain);
            // The IPv6 and IPv4 checks are independent. An address that passes neither is still
            // kept in allList.
            if (HostUtils.isIpv6(ip)) {
                ipv6s.add(ipEntry);
            }

            if (HostUtils.isIpv4(ip)) {
                ipv4List.add(ipEntry);
            }

            allList.add(ipEntry);
        }

        DnsResult2 dnsResult = new DnsResult2();
        dnsResult.allEntries = allList;
        dnsResult.ipv4Entries = ipv4List;
        dnsResult.ipv6Entries = ipv6s;
        dnsResult.domain = domain;
        dnsResult.queryTime = queryTime;
        return dnsResult;
    }

    /**
     * Returns the live list, not a copy.
     */
    public final List<IpEntry> getIpv4Entries() {
        return this.ipv4Entries;
    }

    public final List<IpEntry> getIpv6Entries() {
        return this.ipv6Entries;
    }
}
