/*
 * Converts NOS download URLs to CDN or access-domain URLs. toCdnUrl tries three routes in order
 * and returns the first that changes the URL. First, when CDN use is enabled and no token is
 * given, buildCdnUrl joins the NosConfig CDN domain with the object path. Second,
 * replaceWithCdnDomain matches a known download host and swaps in the configured nosAccess. Third,
 * a download-format template from ServerAddressConfig is applied. applyTemplate and parseUrlParts
 * serve the second and third routes, and URLs and tokens pass through LogDesensitizer before
 * logging.
 */
package com.qiyukf.nimlib.net.nos;

import android.text.TextUtils;
import android.util.Pair;
import androidx.annotation.NonNull;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.log.Logger3;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.log.desensitize.LogDesensitizer;
import com.qiyukf.nimlib.settings.ServerAddressConfig;
import com.qiyukf.nimlib.sdk.ServerAddresses;
import com.qiyukf.nimlib.sdk.misc.model.LogDesensitizationConfig;
import com.qiyukf.nimlib.sdk.misc.model.NosConfig;
import com.qiyukf.nimlib.util.CollectionUtils;

import java.net.URL;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Set;

/**
 * NOS URL 转换工具。
 */
public final class NosUrlConverter {

    /**
     * 将 NosToken 转换为 CDN URL。
     *
     * @param url         被转换的URL
     * @param legacyToken 遗留 token
     * @return 转换后的url
     */
    public static String toCdnUrl(@NonNull String url, String legacyToken) {
        LogDesensitizationConfig logConfig = NimClient.getSdkOptions().logDesensitizationConfig;
        final String TAG = s(48, 51, 1276);
        LogFacade.i(TAG, String.format(s(0, 48, 4751), LogDesensitizer.obfuscateIfEnabled(url, logConfig),
                LogDesensitizer.obfuscateIfEnabled(legacyToken, logConfig)));
        ServerAddresses addresses = NimClient.getServerAddresses();
        // Missing server addresses count as CDN enabled, so direct building is still attempted
        // before configuration is delivered.
        final boolean useNosCdnEnabled = addresses == null || addresses.nosCdnEnable;
        // 开启了 nosCdn 服务且没有下发 token 时，尝试直接拼接 CDN 地址
        boolean buildCdn = useNosCdnEnabled && TextUtils.isEmpty(legacyToken);
        if (buildCdn) {
            Pair<String, Boolean> ret = buildCdnUrl(url);
            // 成功转换则返回转换后的 url 地址
            if (Boolean.TRUE.equals(ret.second)) {
                LogFacade.i(TAG, String.format(s(51, 85, 5929), LogDesensitizer.obfuscateIfEnabled(ret.first, logConfig)));
                return ret.first;
            }
        }
        //替换为配置的 NOS 访问地址
        String cdnUrl = replaceWithCdnDomain(url);
        // replaceWithCdnDomain returns its input unchanged when nothing matched, so a differing
        // result signals success; a replacement that happens to produce the same text falls
        // through to the template route.
        if (!url.equals(cdnUrl)) {
            return cdnUrl;
        }
        //动态配置逻辑
        String nosDownloadFormat = ServerAddressConfig.getNosDownloadUrlFormat();
        String source = s(85, 100, 7028);
        // The template is applied only when the URL contains the fixed source host and the format
        // string passes isNosUrl, meaning it holds both marker substrings.
        if (url.contains(source) && isNosUrl(nosDownloadFormat)) {
            return applyTemplate(url, source, nosDownloadFormat);
        }
        return url;
    }

    private static String applyTemplate(String url, String source, String template) {
        String[] parts = parseUrlParts(url, source);
        // A parse failure (null) or any empty protocol, host or path leaves the URL as it was, so
        // the caller never gets a half-filled template.
        if (parts == null || parts.length != 3) {
            return url;
        }
        String protocol = parts[0];
        String host = parts[1];
        String path = parts[2];
        if (TextUtils.isEmpty(protocol) || TextUtils.isEmpty(host) || TextUtils.isEmpty(path)) {
            return url;
        }
        // Both placeholders are replaced at every occurrence; the protocol is then prefixed with a
        // fixed separator, because the template holds no scheme.
        template = template.replace(s(103, 111, 8308), host);
        template = template.replace(s(111, 119, 779), path);

        String nosCdnUrl = protocol + s(100, 103, 515) + template;

        String ext = s(119, 120, 4674);
        String params = "";
        if (url.contains(ext)) {
            // String.split takes a regular expression, and only exactly two pieces carry
            // parameters over. A URL with the marker twice gives three pieces, and one ending in
            // the marker gives one, because trailing empty strings are dropped; both lose their
            // parameters.
            String[] split = url.split(s(120, 122, 6759));
            if (split.length == 2) {
                params = split[1];
            }
        }
        if (!TextUtils.isEmpty(params)) {
            nosCdnUrl = nosCdnUrl + ext + params;
        }

        LogDesensitizationConfig logConfig = NimClient.getSdkOptions().logDesensitizationConfig;
        Logger3.log(s(122, 153, 7201) + LogDesensitizer.obfuscateIfEnabled(url, logConfig));
        Logger3.log(s(153, 185, 7857) + LogDesensitizer.obfuscateIfEnabled(nosCdnUrl, logConfig));
        return nosCdnUrl;
    }

    /**
     * 是否为Nos合法地址
     */
    public static boolean isNosUrl(String uri) {
        // A pure substring test: an empty or null string fails, and any string holding both
        // markers passes, wherever they appear.
        return !TextUtils.isEmpty(uri) && uri.contains(s(185, 193, 1117)) && uri.contains(s(193, 201, 2496));
    }

    /**
     * 尝试直接拼接出 CDN 地址
     *
     * @param nosTokenUrl nosToken 格式 url
     * @return 如果转换CDN成功，则返回转换后的url和true；否则返回原字符串和false
     */
    @SuppressWarnings("unchecked")
    @NonNull
    private static Pair<String, Boolean> buildCdnUrl(String nosTokenUrl) {
        Pair<String, Boolean> origin = new Pair(nosTokenUrl, false);
        NosConfig nosConfig = NimClient.getNosConfig();
        final String TAG = s(201, 204, 4252);
        // Without a valid NosConfig there is no CDN domain or prefix to build from, so the
        // original pair is returned.
        if (nosConfig == null || !nosConfig.isValid()) {
            LogFacade.i(TAG, s(361, 414, 8492));
            return origin;
        }
        String cdnDomain = nosConfig.getCdnDomain();
        try {
            URL url = new URL(nosTokenUrl);
            String prefix = nosConfig.getObjectNamePrefix();
            String path = URLDecoder.decode(url.getPath());
            URLDecoder.decode(url.getAuthority());
            Boolean legacy;
            // Classifies the object path against the configured prefix. With prefix abc, path
            // /abc/x.png finds it at 1 after a slash, so the path is kept whole. Path
            // /bucket/abc/x.png finds it at 8, so the first segment is dropped. A prefix absent
            // from the path, or an empty path or prefix, gives null and no conversion. Any
            // position above 1 counts, even in the middle of a segment.
            if (TextUtils.isEmpty(path) || TextUtils.isEmpty(prefix)) {
                legacy = null;
            } else {
                // NOS 对象名是否以配置的前缀开始
                int pos = path.indexOf(prefix);
                if (pos == 0
                        || pos == 1 && path.charAt(0) == '/') {

                    legacy = true;
                } else if (pos > 1) {

                    legacy = false;
                } else {
                    legacy = null;
                }
            }

            if (legacy == null) {
                LogFacade.i(TAG, s(204, 262, 3926));
                return origin;
            }

            StringBuilder sb = new StringBuilder();
            String schema = URLDecoder.decode(url.getProtocol());
            sb.append(schema).append(s(262, 265, 2054)).append(cdnDomain);
            // 前缀不在开头时，去掉路径的第一段
            String file = url.getFile();
            if (legacy) {
                sb.append(file);
            } else {
                // The search starts at index 1 to skip the leading slash, so /bucket/abc/x.png
                // becomes /abc/x.png; a file with no second slash is logged and the original pair
                // is returned.
                for (int i = 1, l = file.length(); i < l; i++) {
                    char c = file.charAt(i);
                    if ('/' == c) {
                        sb.append(file.substring(i));
                        return new Pair(sb.toString(), true);
                    }
                }
                LogFacade.i(TAG, s(265, 341, 5138).concat(file));
                return origin;
            }

            return new Pair(sb.toString(), true);
        } catch (Throwable e) {
            e.printStackTrace();
            LogFacade.debugWithCause(TAG, s(341, 361, 5231), e);
        }

        return origin;
    }

    /**
     * 解析NOS URL的各个部分
     *
     * @param input  NOS URL
     * @param prefix 前缀
     */
    private static String[] parseUrlParts(String input, String prefix) {
        try {
            URL inputUrl = new URL(input);
            String protocol = URLDecoder.decode(inputUrl.getProtocol());
            String authority = URLDecoder.decode(inputUrl.getAuthority());
            String path = URLDecoder.decode(inputUrl.getPath());
            String host;
            // When the authority starts with the prefix, the first path segment becomes the host
            // and the rest becomes the path. If the separator is not found after index 1,
            // substring receives -1 and throws, and the catch turns this into null.
            if (authority.startsWith(prefix)) {
                int index = path.indexOf(s(414, 415, 344), 1);
                host = path.substring(1, index);
                path = path.substring(index + 1);
            } else {
                // Otherwise the host is the leading run of ASCII letters in the authority, so
                // abc.host gives abc. An authority made only of letters leaves index at -1 and
                // gives an empty host, which applyTemplate rejects.
                int index = -1;
                for (int i = 0; i < authority.length(); i++) {
                    char c = authority.charAt(i);
                    if ((c <= 'z' && c >= 'a') || (c <= 'Z' && c >= 'A')) {
                        continue;
                    }
                    index = i;
                    break;
                }
                host = index < 0 ? "" : authority.substring(0, index);
                path = path.substring(1);
            }
            return new String[]{protocol, host, path};
        } catch (Throwable e) {
            Logger3.log(s(415, 455, 2438) + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    private static String replaceWithCdnDomain(@NonNull String original) {
        ServerAddresses addresses = NimClient.getServerAddresses();
        if (addresses == null) {
            return original;
        }

        // Candidates come from the configured download set, the single download host and three
        // built-in hosts. HashSet order is unspecified, so when several hosts occur in the URL,
        // which one wins is not fixed.
        Set<String> urls = new HashSet<>();

        if (!CollectionUtils.isCollectionEmpty(addresses.nosDownloadSet)) {
            urls.addAll(addresses.nosDownloadSet);
        }

        if (!TextUtils.isEmpty(addresses.nosDownload)) {
            urls.add(addresses.nosDownload);
        }
        urls.add(s(455, 470, 5208));
        urls.add(s(470, 486, 2920));
        urls.add(s(486, 499, 7095));
        String nosDown = null;
        for (String url : urls) {
            if (!TextUtils.isEmpty(url) && original.contains(url)) {
                nosDown = url;
                break;
            }
        }
        if (TextUtils.isEmpty(nosDown)) {
            return original;
        }
        // Without a configured access address there is nothing to substitute, so a matched URL is
        // still returned unchanged.
        String nosAccess = ServerAddressConfig.getNosAccess();
        if (TextUtils.isEmpty(nosAccess)) {
            return original;
        }

        // An access address containing both placeholders is treated as a template, using the
        // matched download host as the prefix that parseUrlParts checks.
        if (nosAccess.contains(s(499, 507, 6889)) && nosAccess.contains(s(507, 515, 3702))) {
            return applyTemplate(original, nosDown, nosAccess);
        }

        try {
            // part1 runs from the start to the first separator after the scheme marker plus three
            // characters. If the marker is missing, indexOf yields -1 and the search starts at 2.
            // A missing separator makes substring throw, which is logged, and the original URL is
            // kept. replace swaps every occurrence of part1, not just the leading one.
            String part1 = original.substring(0, original.indexOf(s(515, 516, 1432), original.indexOf(s(516, 519, 3631)) + 3));
            if (part1.endsWith(nosDown)) {
                original = original.replace(part1, nosAccess);
            }
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder()
                    .append(s(519, 543, 5263))
                    .append(LogDesensitizer.obfuscateIfEnabled(original, NimClient.getSdkOptions().logDesensitizationConfig))
                    .append(s(543, 550, 4002))
                    .append(nosAccess);
            LogFacade.verbose(s(550, 553, 5163), sb.toString());
            e.printStackTrace();
        }

        return original;
    }
    
    /**
     * Rebuilds a string by XOR-ing strings entries start through end minus 1 with key, one
     * character per entry.
     */
    private static String s(int start, int end, int key) {
        char[] dst = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            dst[i] = (char)(strings[start + i] ^ key);
        }
        return new String(dst);
    }
    
    private static short[] strings = { 4859,4832,4783,4861,4842,4863,4835,4846,4844,4842,4783,4858,4861,4835,4771,4783,4832,4861,4838,4840,4838,4833,4783,4858,4861,4835,4783,4838,4860,4783,4778,4860,4783,4860,4839,4832,4861,4859,4783,4858,4861,4835,4783,4838,4860,4783,4778,4860,1202,1203,1199,5979,5964,5977,5957,5960,5962,5964,5897,5963,5968,5897,5962,5965,5959,5893,5897,5979,5964,5977,5957,5960,5962,5964,5965,5897,5980,5979,5957,5897,5952,5978,5897,5900,5978,6938,6939,6919,7002,6938,6929,6912,6929,6933,6919,6929,7002,6935,6939,6937,569,556,556,8207,8214,8193,8215,8223,8209,8192,8201,880,868,873,865,878,872,895,886,4733,6715,6744,7251,7236,7249,7245,7232,7234,7236,7169,7241,7246,7250,7253,7169,7239,7246,7251,7169,7234,7237,7247,7181,7169,7250,7251,7234,7169,7252,7251,7245,7169,7196,7875,7892,7873,7901,7888,7890,7892,7825,7897,7902,7874,7877,7825,7895,7902,7875,7825,7890,7893,7903,7837,7825,7893,7892,7874,7877,7825,7876,7875,7901,7825,7820,1062,1087,1064,1086,1078,1080,1065,1056,2491,2479,2466,2474,2469,2467,2484,2493,4306,4307,4303,3888,3895,3903,3898,3891,3890,3958,3874,3897,3958,3876,3891,3878,3898,3895,3893,3891,3958,3892,3887,3958,3893,3890,3896,3962,3958,3893,3895,3896,3958,3896,3897,3874,3958,3874,3891,3898,3898,3958,3874,3902,3891,3958,3878,3898,3895,3893,3891,3958,3897,3888,3958,3892,3875,3893,3901,3891,3874,2108,2089,2089,5236,5235,5243,5246,5239,5238,5170,5222,5245,5170,5216,5239,5218,5246,5235,5233,5239,5170,5232,5227,5170,5233,5238,5244,5182,5170,5233,5235,5244,5170,5244,5245,5222,5170,5217,5239,5218,5235,5216,5235,5222,5239,5170,5232,5223,5233,5241,5239,5222,5170,5235,5244,5238,5170,5245,5232,5240,5239,5233,5222,5170,5236,5216,5245,5247,5170,5222,5242,5239,5170,5236,5243,5246,5239,5160,5170,5149,5130,5151,5123,5134,5132,5130,5199,5133,5142,5199,5132,5131,5121,5199,5130,5149,5149,5120,5149,8527,8525,8514,8527,8521,8512,8460,8542,8521,8540,8512,8525,8527,8517,8514,8523,8460,8526,8533,8460,8527,8520,8514,8448,8460,8520,8515,8539,8514,8512,8515,8525,8520,8460,8527,8515,8514,8522,8517,8523,8460,8517,8543,8460,8514,8515,8536,8460,8538,8525,8512,8517,8520,375,2531,2558,2546,2548,2535,2533,2546,2470,2550,2548,2537,2546,2537,2533,2537,2538,2470,2532,2547,2533,2541,2531,2546,2470,2537,2532,2540,2531,2533,2546,2470,2531,2548,2548,2537,2548,2474,2470,2531,2491,5174,5175,5163,5238,5174,5181,5164,5181,5177,5163,5181,5238,5179,5175,5173,2822,2823,2843,2828,2822,2886,2822,2829,2844,2829,2825,2843,2829,2886,2817,2821,7129,7128,7108,7123,7129,7065,7046,7045,7040,7065,7129,7122,7107,6802,6795,6812,6794,6786,6796,6813,6804,3597,3609,3604,3612,3603,3605,3586,3595,1463,3605,3584,3584,5373,5354,5375,5347,5358,5356,5354,5295,5351,5344,5372,5371,5295,5354,5373,5373,5344,5373,5283,5295,5370,5373,5347,5298,3982,3970,4042,4045,4049,4054,3999,5221,5220,5240 };
}
