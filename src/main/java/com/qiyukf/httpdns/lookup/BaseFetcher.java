/*
 * Implements the two lookup paths shared by the concrete fetchers. fetch sends a batch of hosts to
 * a URL built from the subclass's getBaseUrl. resolve sends one request to an address from
 * getAddress and retries with a new address after failures. Both send the signed parameter set
 * from buildParams and accept a response only when isSignatureInvalid passes it. Subclasses supply
 * getHost, getAddress and getBaseUrl, and may override the onRequestFailed and onStateChanged
 * hooks that fetch calls. Every literal string is produced by decode over one shared table.
 */
package com.qiyukf.httpdns.lookup;

import android.text.TextUtils;
import android.util.Base64;

import com.qiyukf.android.extension.logger.Logger2;
import com.qiyukf.httpdns.cache2.ServerSelector;
import com.qiyukf.httpdns.config.HttpDnsConfig;
import com.qiyukf.httpdns.model.DnsResult;
import com.qiyukf.httpdns.net.HttpFetcher;
import com.qiyukf.httpdns.resolve.HttpDnsManager;
import com.qiyukf.httpdns.resolve.LookupRequest;
import com.qiyukf.httpdns.resolve.RetryState;
import com.qiyukf.httpdns.filter.FilterChain;
import com.qiyukf.httpdns.database.legacy.entity.HostRecord;
import com.qiyukf.android.extension.util.CollectionUtils;
import com.qiyukf.nimlib.util.FileHashUtils;
import com.qiyukf.httpdns.util.KeyParser;
import com.qiyukf.httpdns.util.LogUtil;
import com.qiyukf.httpdns.util.NetworkUtils2;

import java.security.PublicKey;
import java.security.Signature;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetcher 接口的基本实现。
 */
public abstract class BaseFetcher implements Fetcher {


    /**
     * Set once by the static initializer and prepended to several log lines in fetch and resolve.
     */
    private static String logPrefix;

    private static short[] xorTable = {443, 423, 423, 419, 439, 445, 416, 510, 6368, 9816, 9796, 9796, 9792, 9738, 9759, 9759,
            3519, 3491, 3491, 3495, 3492, 3565, 3576, 3576, 6551, 9394, 9390, 9390, 9386, 9406, 9396, 9385, 9463, 9385,
            9397, 9391, 9384, 9401, 9407, 7333, 7342, 7359, 7342, 7338, 7352, 7342, 2638, 2642, 2642, 2646, 2626, 2632,
            2645, 2571, 2632, 2633, 2632, 2629, 2627, 7970, 7998, 7998, 7994, 7982, 7972, 7993, 8039, 7993, 7971, 7981,
            7972, 7795, 7800, 7753, 7753, 7802, 7791, 7783, 7796, 7797, 7761, 7780, 7799, 7766, 7752, 7773, 7792, 7807,
            7791, 7803, 7804, 7804, 7791, 7807, 7802, 7789, 7753, 7807, 7753, 7789, 7807, 7796, 7804, 7807, 7799, 7751,
            7783, 7788, 7687, 7692, 7754, 7801, 7769, 7768, 7807, 7695, 7686, 7775, 7791, 7795, 7793, 7785, 7754, 7772,
            7765, 7798, 7792, 7803, 7697, 7783, 7693, 7753, 7697, 7753, 7795, 7757, 7767, 7772, 7787, 7800, 7783, 7756,
            7748, 7688, 7785, 7748, 7761, 7766, 7689, 7793, 7697, 7752, 7793, 7695, 7782, 7793, 7770, 7800, 7800, 7690,
            7694, 7799, 7763, 7695, 7785, 7763, 7688, 7771, 7763, 7768, 7756, 7804, 7765, 7757, 7797, 7690, 7785, 7805,
            7795, 7794, 7782, 7787, 7759, 7796, 7692, 7695, 7790, 7690, 7805, 7773, 7805, 7807, 7753, 7803, 7807, 7807,
            7791, 7683, 7683, 6411, 6402, 6515, 6449, 6447, 6450, 6446, 6420, 6421, 6407, 1818, 1832, 1842, 1801, 1845,
            1845, 1841, 1801, 1832, 1835, 1824, 1826, 1834, 1832, 1839, 1830, 1820, 1889, 1828, 1843, 1843, 1838, 1843,
            1915, 1889, 961, 995, 995, 997, 1008, 1012, 941, 965, 1006, 995, 1007, 996, 1001, 1006, 999, 3766, 3755,
            3768, 3745, 6577, 6596, 6586, 6573, 6562, 6596, 6591, 6572, 6587, 6586, 6560, 6566, 6567, 6779, 6756, 6777,
            6756, 6778, 6756, 6780, 6308, 6275, 6303, 6296, 8216, 8244, 8245, 8239, 8254, 8245, 8239, 8310, 8207, 8226,
            8235, 8254, 9051, 9034, 9034, 9046, 9043, 9049, 9051, 9038, 9043, 9045, 9044, 8981, 9040, 9033, 9045, 9044,
            4768, 4779, 4794, 4779, 4783, 4797, 4779, 4835, 4783, 4798, 4798, 7180, 7175, 7190, 7175, 7171, 7185, 7175,
            7247, 7185, 7179, 7173, 7180, 8632, 8613, 8609, 8617, 8639, 8632, 8621, 8609, 8636, 3289, 3278, 3290, 3294,
            3278, 3288, 3295, 3311, 3268, 3270, 3274, 3266, 3269, 3321, 3278, 3288, 3268, 3271, 3293, 3278, 3207, 3211,
            3279, 3268, 3270, 3274, 3266, 3269, 3321, 3278, 3290, 3294, 3278, 3288, 3295, 3327, 3274, 3288, 3264, 3211,
            3266, 3288, 3211, 3269, 3294, 3271, 3271, 3211, 3210, 4952, 4932, 4932, 4928, 4874, 4895, 4895, 4276, 4264,
            4264, 4268, 4271, 4326, 4339, 4339, 1338, 1405, 1377, 1377, 1381, 1393, 1403, 1382, 1338, 1379, 1319, 1338,
            1393, 1322, 1393, 1402, 1400, 1396, 1404, 1403, 1320, 375, 258, 352, 380, 258, 379, 374, 383, 362, 4724,
            4731, 4721, 4711, 4730, 4732, 4721, 3641, 3660, 3634, 3620, 3634, 3634, 3624, 3630, 3631, 3660, 3624, 3621,
            2686, 2647, 2624, 2644, 2640, 2624, 2646, 2641, 2657, 2634, 2632, 2628, 2636, 2635, 2679, 2624, 2646, 2634,
            2633, 2643, 2624, 2680, 2565, 2636, 2646, 2657, 2635, 2646, 2656, 2647, 2647, 2634, 2647, 2571, 6534, 6575,
            6584, 6572, 6568, 6584, 6574, 6569, 6553, 6578, 6576, 6588, 6580, 6579, 6543, 6584, 6574, 6578, 6577, 6571,
            6584, 6528, 6653, 6580, 6574, 6549, 6569, 6569, 6573, 6549, 6580, 6583, 6588, 6590, 6582, 6580, 6579, 6586,
            6643, 3919, 3928, 3916, 3912, 3928, 3918, 3913, 3950, 3928, 3919, 3915, 3928, 3919, 3961, 3924, 3918, 3934,
            3922, 3915, 3928, 3919, 3908, 3857, 3869, 3918, 3928, 3919, 3915, 3928, 3919, 3951, 3928, 3916, 3912, 3928,
            3918, 3913, 3945, 3932, 3918, 3926, 3869, 3924, 3918, 3869, 3923, 3912, 3921, 3921, 3869, 3868, 5225, 5246,
            5226, 5230, 5246, 5224, 5231, 5192, 5246, 5225, 5229, 5246, 5225, 5215, 5234, 5224, 5240, 5236, 5229, 5246,
            5225, 5218, 5175, 5179, 5244, 5246, 5231, 5192, 5246, 5225, 5229, 5246, 5225, 5215, 5234, 5224, 5240, 5236,
            5229, 5246, 5225, 5218, 5203, 5236, 5224, 5231, 5179, 5234, 5224, 5179, 5237, 5230, 5239, 5239, 5179, 5178,
            5720, 5700, 5700, 5696, 5699, 5642, 5663, 5663, 727, 729, 729, 734, 706, 645, 665, 665, 669, 649, 643, 670,
            706, 667, 735, 706, 670, 3722, 3741, 3721, 3725, 3741, 3723, 3724, 3755, 3741, 3722, 3726, 3741, 3722, 3772,
            3729, 3723, 3739, 3735, 3726, 3741, 3722, 3713, 3796, 3800, -31473, 25274, 27880, 23655, -3614, 3800, 8877,
            8890, 8878, 8874, 8890, 8876, 8875, 8844, 8890, 8877, 8873, 8890, 8877, 8859, 8886, 8876, 8892, 8880, 8873,
            8890, 8877, 8870, 8947, 8959, -22232, 20125, 31726, -20486, -8749, 32450, -22262, -19694, 18287, -22232,
            20125, -8749, 8886, 8881, 8891, 8890, 8871, -8763, 8959, 3351};

    /**
     * 用密钥异或还原字符串表中 [begin, end) 区间的字符串。
     *
     * @param begin                   起始下标（含）。
     * @param end                     结束下标（不含）。
     * @param key                     异或密钥。
     * @return String 还原后的字符串。
     */
    private static String decode(int begin, int end, int key) {
        // The length is end - begin, so begin must not exceed end and end must stay within
        // xorTable. Each char is the entry XORed with key; the char cast keeps the low 16 bits,
        // which also covers the negative entries.
        char[] v = new char[end - begin];
        for (int i = 0; i < end - begin; i++) {
            v[i] = (char) (xorTable[begin + i] ^ key);
        }
        return new String(v);
    }

    static {
        logPrefix = decode(728, 729, 3446);
    }


    /**
     * 生成签名。
     *
     * @param appId                   配置中的账号 ID。
     * @param utcTimestamp            当前时间戳，用于计算签名。
     * @return String 签名。
     */
    private static String buildSignature(String appId, long utcTimestamp) {
        // The digest input is a decoded prefix, the account id, a one-char decoded separator and
        // the millisecond timestamp in decimal, in that order. Changing the order or the timestamp
        // unit changes the signature.
        return FileHashUtils.digestString(new StringBuilder(decode(0, 8, 467)).append(appId).append(decode(8, 9, 6349)).append(utcTimestamp).toString());
    }

    /**
     * 去掉每项中的指定前缀后，用分隔符连接列表。
     *
     * @param ipList                  待连接的列表。
     * @return String 连接结果，列表为空时为 null。
     */
    private static String joinAddresses(List<String> ipList) {
        // A null or empty list yields null, which fetch treats as nothing to send.
        if (ipList == null || ipList.isEmpty()) {
            return null;
        }
        StringBuilder ipListBuilder = new StringBuilder();
        for (int i = 0; i < ipList.size(); i++) {
            String ip = ipList.get(i);
            String ipv6 = null;
            if (!TextUtils.isEmpty(ip)) {
                ipv6 = ip;
                // Two fixed decoded substrings are removed wherever they occur in the entry.
                // replace removes every occurrence, so each contains check only decides whether
                // the replace runs at all.
                if (ipv6.contains(decode(9, 16, 9776))) {
                    ipv6 = ipv6.replace(decode(9, 16, 9776), "");
                }
                if (ipv6.contains(decode(16, 24, 3543))) {
                    ipv6 = ipv6.replace(decode(16, 24, 3543), "");
                }
            }
            // A one-char separator follows every entry, including the last one.
            ipListBuilder.append(ipv6).append(decode(24, 25, 6587));
        }
        String ips = ipListBuilder.toString();
        // Drops the trailing separator. For entries a and b the builder holds a, sep, b, sep, and
        // cutting one char leaves a, sep, b.
        return TextUtils.isEmpty(ips) ? null : ips.substring(0, ips.length() - 1);
    }

    /**
     * 校验响应头中携带的签名。
     *
     * @param result                  服务器返回的DnsResult结果。
     * @return boolean 签名缺失或不正确：true；否则：false。
     */
    private static boolean isSignatureInvalid(DnsResult result) {
        // A null result is reported as not invalid.
        if (result == null) {
            return false;
        }
        Map<String, List<String>> headers = result.getHeaders();
        // Missing headers fail the check before the body is looked at. An empty body with headers
        // present passes without any header being checked.
        if (headers == null || headers.isEmpty()) {
            return true;
        }
        String content = result.getContent();
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        String markerKey = decode(25, 39, 9434);
        // When a header repeats, only its last value counts. The marker header's last value must
        // equal one fixed decoded value.
        if (!headers.containsKey(markerKey)) {
            return true;
        }
        List<String> markers = headers.get(markerKey);
        if (markers == null || markers.isEmpty() || !TextUtils.equals(markers.get(markers.size() - 1), decode(39, 46, 7371))) {
            return true;
        }
        // The suffix header's value is appended to the body to form the signed text, so it must be
        // present and non-empty.
        String suffixKey = decode(46, 59, 2598);
        if (!headers.containsKey(suffixKey)) {
            return true;
        }
        List<String> suffixes = headers.get(suffixKey);
        if (suffixes == null || suffixes.isEmpty()) {
            return true;
        }
        String signedSuffix = suffixes.get(suffixes.size() - 1);
        if (TextUtils.isEmpty(signedSuffix)) {
            return true;
        }
        String signatureKey = decode(59, 71, 8010);
        if (!headers.containsKey(signatureKey)) {
            return true;
        }
        List<String> signatures = headers.get(signatureKey);
        if (signatures == null || signatures.isEmpty()) {
            return true;
        }
        String sig = signatures.get(signatures.size() - 1);
        if (TextUtils.isEmpty(sig)) {
            return true;
        }
        boolean sigVerify = false;
        try {
            // The verified bytes are the content followed by the suffix, encoded with the platform
            // default charset by getBytes.
            String signatureSource = content + signedSuffix;
            String publicKey = decode(71, 199, 7742);
            if (!TextUtils.isEmpty(publicKey) && !TextUtils.isEmpty(signatureSource) && !TextUtils.isEmpty(sig)) {
                PublicKey pub = KeyParser.parsePublicKey(publicKey);
                if (pub != null) {
                    // The algorithm name is decoded from the table. The header value is standard
                    // Base64 and is checked against the public key held in the table.
                    Signature verifier = Signature.getInstance(decode(199, 209, 6470));
                    verifier.initVerify(pub);
                    verifier.update(signatureSource.getBytes());
                    sigVerify = verifier.verify(Base64.decode(sig.getBytes(), android.util.Base64.DEFAULT));
                }
            }
        } catch (Exception e) {
            Logger2 logger = LogUtil.logger;
            if (logger.isEnabled()) {
                logger.info(new StringBuilder(decode(209, 234, 1857)).append(e.getMessage()).toString());
            }
            return true;
        }
        // The result is inverted because the method reports invalidity: a verified signature
        // returns false.
        return !sigVerify;
    }

    /**
     * 创建请求参数集合。
     *
     * @return Map 请求参数集合。
     */
    private Map<String, String> buildParams() {
        // Collects the parameters shared by fetch and resolve: fixed decoded name/value pairs, the
        // host value, the account id, the signature and the time.
        Map<String, String> params = new HashMap<String, String>();
        params.put(decode(234, 249, 896), decode(249, 253, 3793));
        params.put(decode(253, 266, 6633), decode(266, 273, 6730));
        // getHost is abstract, so the host parameter comes from the concrete fetcher.
        String host = getHost();
        params.put(decode(273, 277, 6380), host);
        params.put(decode(277, 289, 8283), decode(289, 305, 9018));

        // This is the top-level HttpDnsManager, which holds the configuration, not the
        // resolve-side one imported above.
        HttpDnsConfig mConfig = com.qiyukf.httpdns.HttpDnsManager.getInstance().getConfig();
        // The same millisecond value feeds buildSignature and the time parameter, so the two
        // always match within one request.
        long utcTimestamp = System.currentTimeMillis();
        String appId = mConfig.getAccountId();
        params.put(decode(305, 316, 4814), appId);
        String secure = buildSignature(appId, utcTimestamp);
        params.put(decode(316, 328, 7266), secure);
        String time = String.valueOf(utcTimestamp);
        params.put(decode(328, 337, 8652), time);
        return params;
    }

    /**
     * 向服务器发起解析请求，并校验返回结果的签名。
     *
     * @param request                 包含待解析列表等信息。
     * @return DnsResult 解析结果，失败时为 null。
     */
    public final DnsResult fetch(LookupRequest request) throws Exception {
        // A null request is logged and returns null rather than throwing.
        if (request == null) {
            Logger2 logger = LogUtil.logger;
            if (logger.isEnabled()) {
                logger.info(logPrefix + decode(337, 386, 3243));
            }
            return null;
        }

        // FilterChain decides which hosts need a request. An empty or null list means nothing is
        // sent. The returned list is later passed back to invalidate.
        List<String> sessionId = FilterChain.getInstance().process(request.getHosts());
        if (CollectionUtils.isEmpty(sessionId)) {
            return null;
        }
        // The URL is built from the request's full host list, not from the filtered list.
        String ips = joinAddresses(request.getHosts());
        String httpDnsServer;
        if (!TextUtils.isEmpty(ips)) {
            boolean alternate = request.isAlternate();
            // The alternate flag picks both the decoded URL prefix and which suffix the subclass
            // appends in getBaseUrl.
            String prefix = alternate ? decode(386, 393, 4912) : decode(393, 401, 4316);
            String baseUrl = getBaseUrl(alternate);
            if (!TextUtils.isEmpty(baseUrl)) {
                // The URL is the prefix, the base from the subclass, a fixed decoded path, then
                // the joined hosts. An empty joined list or an empty base leaves it null, and
                // fetch then returns null.
                httpDnsServer = prefix + baseUrl + decode(401, 422, 1301) + ips;
            } else {
                httpDnsServer = null;
            }
        } else {
            httpDnsServer = null;
        }
        if (TextUtils.isEmpty(httpDnsServer)) {
            return null;
        }

        com.qiyukf.httpdns.HttpDnsManager.getInstance();
        getHost();
        // 构造传参
        Map<String, String> params = buildParams();
        // fetch adds two entries that resolve does not send: a fixed decoded pair, and the session
        // id held by the resolve-side HttpDnsManager.
        params.put(decode(422, 431, 303), decode(431, 438, 4629));
        params.put(decode(438, 450, 3681), HttpDnsManager.getInstance().getSessionId());
        // 发起请求
        DnsResult result = HttpFetcher.get(httpDnsServer, params);
        // The filtered list goes back to FilterChain after every completed request, whatever the
        // outcome, before the result is inspected.
        FilterChain.getInstance().invalidate(sessionId);
        // Checks run in this order: server error, then general failure, then signature. Only a
        // result that passes all three is returned.
        if (result.isServerError()) {
            Logger2 logger = LogUtil.logger;
            if (logger.isEnabled()) {
                logger.info(decode(450, 484, 2597));
            }
            // The hook does nothing in this class; FallbackFetcher reloads the resolve-side
            // manager.
            onRequestFailed();
            return null;
        }
        if (!result.isSuccess()) {
            long currentTimestamp = System.currentTimeMillis();
            // Other failures only record a timestamp on ServerSelector; no hook runs.
            ServerSelector.getInstance().recordRequest(currentTimestamp);
            return null;
        }
        if (isSignatureInvalid(result)) {
            Logger2 logger = LogUtil.logger;
            if (logger.isEnabled()) {
                logger.info(decode(484, 523, 6621));
            }
            // Passes the request's alternate flag to the hook. The pool fetchers act only on true,
            // while FallbackFetcher forwards the flag as given.
            onStateChanged(request.isAlternate());
            return null;
        }
        return result;
    }

    /**
     * 向选出的服务器发起请求，失败时换服务器重试，最多重试 2 次。
     *
     * @param retry                   解析结果的重试控制。
     * @return HostRecord 域名查询结果。
     */
    public final HostRecord resolve(RetryState retry) {
        // Null retry state is logged and returns null.
        if (retry == null) {
            Logger2 logger = LogUtil.logger;
            if (logger.isEnabled()) {
                logger.info(logPrefix + decode(523, 574, 3901));
            }
            return null;
        }
        // The count is checked before each attempt. If it starts at 0, attempts run at counts 0, 1
        // and 2, and the call at count 3 stops, so at most three requests go out.
        if (retry.getRetryCount() > 2) {
            Logger2 logger = LogUtil.logger;
            if (logger.isEnabled()) {
                logger.info(logPrefix + decode(523, 574, 3901));
            }
            return null;
        }
        // The subclass picks the address. The pool fetchers pass the previous pick for exclusion
        // and store the new one in retry.
        String ip = getAddress(retry);
        // An empty address ends the lookup without counting a retry. FallbackFetcher always
        // returns null here.
        if (TextUtils.isEmpty(ip)) {
            Logger2 logger = LogUtil.logger;
            if (logger.isEnabled()) {
                logger.info(logPrefix + decode(574, 630, 5147));
            }
            return null;
        }
        // The URL is a decoded prefix, the address, then a decoded suffix. Unlike fetch, it
        // carries no host list, and the parameters carry no session id.
        String httpDnsServer = new StringBuilder(decode(630, 638, 5680)).append(ip).append(decode(638, 655, 749)).toString();
        if (TextUtils.isEmpty(httpDnsServer)) {
            return null;
        }

        getHost();
        // 构造传参
        Map<String, String> params = buildParams();
        // 发起请求
        DnsResult result = HttpFetcher.get(httpDnsServer, params);
        // A server error or a general failure takes the else branch. A success whose signature
        // fails retries too. Each case raises the count once before recursing.
        if (!result.isServerError() && result.isSuccess()) {
            if (isSignatureInvalid(result)) {
                retry.increaseRetryCount();
                Logger2 logger = LogUtil.logger;
                if (logger.isEnabled()) {
                    logger.info(logPrefix + decode(685, 728, 8927) + retry.getRetryCount());
                }
                // Retries recurse, so the call depth is bounded by the count limit checked above.
                return resolve(retry);
            }
        } else {
            retry.increaseRetryCount();
            Logger2 logger = LogUtil.logger;
            if (logger.isEnabled()) {
                logger.info(logPrefix + decode(685, 728, 8927) + retry.getRetryCount());
            }
            return resolve(retry);
        }
        Logger2 logger = LogUtil.logger;
        if (logger.isEnabled()) {
            logger.info(logPrefix + decode(655, 685, 3832) + result.getContent());
        }
        // The record keeps the raw response body together with the current network and retry's tag
        // and domain.
        return new HostRecord(NetworkUtils2.getCurrentNetwork(), result.getContent(), retry.getTag(), retry.getDomain());
    }

    /**
     * 服务器返回错误时调用，默认不做处理。
     */
    public void onRequestFailed() {

    }

    /**
     * 签名校验失败时调用，默认不做处理。
     *
     * @param enabled 请求携带的标志。
     */
    public void onStateChanged(boolean enabled) {

    }

    /**
     * 获取放入请求参数的主机值。
     *
     * @return String 主机值。
     */
    public abstract String getHost();

    /**
     * 选择本次请求使用的服务器地址。
     *
     * @return String 选择结果，可能为空。
     */
    public abstract String getAddress(RetryState retry);

    /**
     * 获取拼接请求地址所用的服务器部分。
     *
     * @param alternate               请求携带的标志。
     * @return String 服务器部分。
     */
    public abstract String getBaseUrl(boolean alternate);

}
