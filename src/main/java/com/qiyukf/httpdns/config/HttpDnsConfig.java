package com.qiyukf.httpdns.config;

import android.text.TextUtils;

import com.qiyukf.android.extension.function.Provider;
import com.qiyukf.android.extension.lazy.LazyHolder;
import com.qiyukf.httpdns.cache.DnsResolver;
import com.qiyukf.httpdns.cache2.DnsStrategy;
import com.qiyukf.httpdns.log.DebugLog;
import com.qiyukf.httpdns.net.DnsReporter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Holds the settings after build, read through getters and the two host-matching methods.
 */
public final class HttpDnsConfig {
    /*
     * HttpDns的自定义配置。
     */
    /** Whether the lookup made at start asks the server's start path (the config's cache switch). */
    public final boolean isInitialLookupEnabled() {
        return this.cacheEnabled;
    }

    public final boolean isIpv6Enabled() {
        return this.ipv6Enabled;
    }

    /**
     * Returns true when filtering is on and the host fully matches filterPattern. Filtering off
     * always gives false. A null or empty pattern gives true for every host. For example, with
     * pattern "a\\d+", "a12" matches but "xa12" does not, because matches needs the whole string.
     */
    public final boolean matchesFilter(String str) {
        if (!this.filterEnabled) {
            return false;
        }
        if (TextUtils.isEmpty(this.filterPattern)) {
            return true;
        }
        try {
            // The regex is compiled again on each call, so a bad pattern is found here and not at
            // build time.
            return Pattern.matches(this.filterPattern, str);
        } catch (PatternSyntaxException e) {
            // A malformed pattern is logged and treated as no match instead of being thrown to the
            // caller.
            DebugLog.error(new StringBuilder(decode(0, 25, 7409)).append(e.toString()).toString());
            return false;
        }
    }

    public final long getTtl() {
        return this.ttl;
    }

    /**
     * Tests the host against the compiled rules and returns true at the first full match. It
     * returns false when rules are off or there are none. It also returns false at once on a null
     * holder or a rule that failed to compile, even if a later rule would match. HashSet order is
     * unspecified, so which rules are tried before such a stop depends on that order.
     */
    public final boolean matchesPattern(String str) {
        Set copy = null;
        if (!this.patternEnabled) {
            return false;
        }
        Set set = this.patterns;
        if (set != null) {
            // Iterates a snapshot set, not the field itself.
            copy = new HashSet(set);
        }
        if (copy == null || copy.isEmpty()) {
            return false;
        }
        Iterator it = copy.iterator();
        while (it.hasNext()) {
            LazyHolder lazyHolder = (LazyHolder) it.next();
            if (lazyHolder == null) {
                return false;
            }
            try {
                // The provider set up in the constructor returns null when its rule did not
                // compile, which leads to the null check below.
                Pattern pattern = (Pattern) lazyHolder.get();
                if (pattern == null) {
                    return false;
                }
                if (pattern.matcher(str).matches()) {
                    return true;
                }
            } catch (Exception e) {
                // Any failure from get or from matching is logged and ends the scan with false.
                DebugLog.error(new StringBuilder(decode(25, 64, 9058)).append(e.toString()).toString());
                return false;
            }
        }
        return false;
    }

    private int timeout;
    private boolean cacheEnabled;
    private boolean fallbackEnabled;
    private boolean localDnsEnabled;
    /**
     * Copied from the builder, where it is -2 unless withDefaultTtl was called.
     */
    private long ttl;
    /**
     * A direct reference to the builder's list; getPreferredIps hands out copies of it.
     */
    private List<String> preferredIps;
    private List<String> serverList;
    private DnsResolver resolver;
    private DnsReporter reporter;
    private int pollInterval;
    private int retryCount;
    private boolean httpsEnabled;
    private boolean ipv6Enabled;
    private DnsStrategy strategy;
    private boolean filterEnabled;
    private String filterPattern;
    private boolean ipv6Fallback;
    private boolean patternEnabled;
    /**
     * The rule strings exactly as passed in, kept for toString.
     */
    private Set<String> rawPatterns;
    /**
     * One lazily built Pattern holder per distinct rule string. It stays null when rawPatterns is
     * null or empty, which matchesPattern reads as no rules.
     */
    private Set<LazyHolder<Pattern>> patterns;
    private boolean asyncEnabled;
    private boolean logEnabled;
    private String accountId;
    private String region;

    /**
     * The character table for every log prefix and toString label in this class, read only through
     * decode with a per-slice key.
     */
    private static short[] encodedChars = {7329, 7312, 7301, 7301, 7316, 7299, 7327, 7330, 7304, 7327, 7301, 7312, 7305, 7348,
            7305, 7314, 7316, 7297, 7301, 7320, 7326, 7327, 7377, 7371, 7377, 9017, 8998, 8972, 8977, 9005, 8978, 8982,
            8971, 8973, 8972, 8977, 9023, 8971, 8977, 8998, 8973, 8975, 8963, 8971, 8972, 9004, 8967, 8967, 8966, 8996,
            8971, 8974, 8982, 8967, 8976, 9026, 8967, 8976, 8976, 8973, 8976, 9026, 9048, 9026, 20505, 20531, 20526,
            20498, 20525, 20521, 20532, 20530, 20531, 20526, 20518, 20532, 20526, 20488, 20526, 20536, 20497, 20540,
            20519, 20516, 20497, 20530, 20540, 20537, 20576, 23402, 23398, 23343, 23349, 23316, 23331, 23328, 23348,
            23331, 23349, 23342, 23310, 23337, 23346, 23298, 23337, 23339, 23335, 23343, 23336, 23301, 23335, 23333,
            23342, 23331, 23419, 16500, 16504, 16433, 16427, 16407, 16424, 16445, 16438, 16395, 16443, 16439, 16424,
            16445, 16485, 20869, 20873, 20956, 20954, 20940, 20955, 20973, 20940, 20943, 20928, 20935, 20940, 20941,
            20989, 20989, 20965, 20884, 16796, 16784, 16852, 16863, 16861, 16849, 16857, 16862, 16882, 16860, 16849,
            16851, 16859, 16892, 16857, 16835, 16836, 16781, 20459, 20455, 20387, 20392, 20394, 20390, 20398, 20393,
            20367, 20392, 20403, 20363, 20398, 20404, 20403, 20474, 18216, 18212, 18284, 18288, 18288, 18292, 18256,
            18285, 18281, 18273, 18251, 18289, 18288, 18233, 20698, 20694, 20613, 20614, 20683, 19871, 19859, 19931,
            19911, 19911, 19907, 19937, 19926, 19906, 19910, 19926, 19904, 19911, 19854, 19482, 19478, 19524, 19539,
            19527, 19523, 19539, 19525, 19522, 19553, 19543, 19551, 19522, 19554, 19551, 19547, 19539, 19467, 23000,
            22996, 22918, 22929, 22917, 22913, 22929, 22919, 22912, 22950, 22929, 22912, 22918, 22925, 22967, 22939,
            22913, 22938, 22912, 22985, 16692, 16696, 16753, 16747, 16727, 16744, 16765, 16758, 16725, 16749, 16748,
            16753, 16714, 16765, 16745, 16749, 16765, 16747, 16748, 16677, 29397, 29401, 29334, 29321, 29340, 29335,
            29354, 29338, 29334, 29323, 29340, 29380, 29883, 29879, 29940, 29922, 29924, 29923, 29944, 29946, 29892,
            29944, 29925, 29923, 29866, 23722, 23718, 23791, 23797, 23755, 23779, 23796, 23777, 23779, 23754, 23785,
            23781, 23783, 23786, 23746, 23752, 23765, 23739, 21771, 21767, 21834, 21826, 21845, 21824, 21826, 21867,
            21832, 21828, 21830, 21835, 21877, 21826, 21824, 21826, 21855, 21873, 21830, 21835, 21842, 21826, 21786,
            21760, 21603, 21615, 21542, 21564, 21504, 21567, 21546, 21537, 21510, 21567, 21561, 21625, 21533, 21546,
            21566, 21562, 21546, 21564, 21563, 21618, 21865, 21861, 21804, 21814, 21763, 21804, 21801, 21809, 21792,
            21815, 21767, 21801, 21796, 21798, 21806, 21769, 21804, 21814, 21809, 21778, 21804, 21809, 21805, 21783,
            21792, 21794, 21808, 21801, 21796, 21815, 21880, 19175, 19179, 19113, 19111, 19114, 19112, 19104, 19079,
            19106, 19128, 19135, 19097, 19118, 19116, 19118, 19123, 19101, 19114, 19111, 19134, 19118, 19096, 19118,
            19135, 19190, 19395, 19407, 19341, 19331, 19342, 19340, 19332, 19363, 19334, 19356, 19355, 19391, 19342,
            19355, 19355, 19338, 19357, 19329, 19388, 19338, 19355, 19410, 24289, 24301, 24228, 24254, 24223, 24232,
            24235, 24255, 24232, 24254, 24229, 24200, 24245, 24253, 24228, 24255, 24228, 24227, 24234, 24206, 24236,
            24238, 24229, 24232, 24304, 18292, 18296, 18225, 18219, 18189, 18219, 18237, 18192, 18220, 18220, 18216,
            18277, 22593, 22605, 22557, 22559, 22530, 22537, 22552, 22542, 22553, 22566, 22536, 22548, 22608, 22602,
            22991, 22979, 22912, 22934, 22928, 22935, 22924, 22926, 22955, 22935, 22935, 22931, 22951, 22925, 22928,
            22955, 22924, 22928, 22935, 23006, 22980};

    // 用异或密钥还原 [start, end) 区间内的字符
    private static String decode(int start, int end, int key) {
        // Each char is the table value XOR key, cast back to 16 bits.
        final char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(result);
    }

    /**
     * Returns the stored list itself, the same object the builder held, so changes made through it
     * are seen by this config.
     */
    public final List<String> getServerList() {
        return this.serverList;
    }

    public final List<String> getPreferredIps() {
        // Returns a fresh ArrayList each time, so callers can change it without touching the
        // config. A null field is passed through as null.
        List list = this.preferredIps;
        if (list == null) {
            return null;
        }
        return new ArrayList(list);
    }

    public final int getTimeout() {
        return this.timeout;
    }

    public final DnsReporter getReporter() {
        return this.reporter;
    }

    public final DnsStrategy getStrategy() {
        return this.strategy;
    }

    public final boolean isAsyncEnabled() {
        return this.asyncEnabled;
    }

    public final boolean isIpv6Fallback() {
        return this.ipv6Fallback;
    }

    public final boolean isLogEnabled() {
        return this.logEnabled;
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final String getRegion() {
        return this.region;
    }

    /**
     * Reached only through build. Each field is copied through the builder's static accessors. The
     * preferredIps, serverList and rawPatterns collections are stored by reference, not copied.
     * Only the rules are processed, into Pattern holders.
     */
    private HttpDnsConfig(HttpDnsConfigBuilder httpDnsConfigBuilder) {
        this.cacheEnabled = HttpDnsConfigBuilder.getCacheEnabled(httpDnsConfigBuilder);
        this.fallbackEnabled = HttpDnsConfigBuilder.getFallbackEnabled(httpDnsConfigBuilder);
        this.localDnsEnabled = HttpDnsConfigBuilder.getLocalDnsEnabled(httpDnsConfigBuilder);
        this.ttl = HttpDnsConfigBuilder.getTtl(httpDnsConfigBuilder);
        this.preferredIps = HttpDnsConfigBuilder.getPreferredIps(httpDnsConfigBuilder);
        this.serverList = HttpDnsConfigBuilder.getServerList(httpDnsConfigBuilder);
        this.timeout = HttpDnsConfigBuilder.getTimeout(httpDnsConfigBuilder);
        this.resolver = HttpDnsConfigBuilder.getResolver(httpDnsConfigBuilder);
        this.reporter = HttpDnsConfigBuilder.getReporter(httpDnsConfigBuilder);
        this.pollInterval = HttpDnsConfigBuilder.getPollInterval(httpDnsConfigBuilder);
        this.retryCount = HttpDnsConfigBuilder.getRetryCount(httpDnsConfigBuilder);
        this.httpsEnabled = HttpDnsConfigBuilder.getHttpsEnabled(httpDnsConfigBuilder);
        this.ipv6Enabled = HttpDnsConfigBuilder.getIpv6Enabled(httpDnsConfigBuilder);
        this.strategy = HttpDnsConfigBuilder.getStrategy(httpDnsConfigBuilder);
        this.filterEnabled = HttpDnsConfigBuilder.getFilterEnabled(httpDnsConfigBuilder);
        this.filterPattern = HttpDnsConfigBuilder.getFilterPattern(httpDnsConfigBuilder);
        this.ipv6Fallback = HttpDnsConfigBuilder.getIpv6Fallback(httpDnsConfigBuilder);
        this.patternEnabled = HttpDnsConfigBuilder.getPatternEnabled(httpDnsConfigBuilder);
        Set<String> rawPatterns = HttpDnsConfigBuilder.getRawPatterns(httpDnsConfigBuilder);
        this.rawPatterns = rawPatterns;
        // 为每条规则生成一个正则持有者；没有规则时 patterns 保持为 null
        Set hashSet = new HashSet();
        if (rawPatterns != null) {
            // Iterates a copy of the builder's set. An empty set leaves patterns null rather than
            // holding an empty set.
            Set<String> copy = new HashSet(rawPatterns);
            if (!copy.isEmpty()) {
                for (final String str : copy) {
                    // Compilation is put in provide() and not done here, so a malformed rule
                    // cannot make the constructor throw.
                    hashSet.add(new LazyHolder(new Provider() {
                        // The character table for the compile-failure log prefix, used only by
                        // this provider's decode.
                        private static short[] encodedChars = {7738, 7717, 7695, 7698, 7726, 7697, 7701, 7688, 7694,
                                7695, 7698, 7740, 7682, 7699, 7684, 7680, 7701, 7684, 7715, 7693, 7680, 7682, 7690, 7725,
                                7688, 7698, 7701, 7729, 7680, 7701, 7701, 7684, 7699, 7695, 7745, 7684, 7699, 7699, 7694,
                                7699, 7745, 7771, 7745};

                        private static String decode(int start, int end, int key) {
                            final char[] result = new char[end - start];
                            for (int i = 0; i < end - start; i++) {
                                result[i] = (char) (encodedChars[start + i] ^ key);
                            }
                            return new String(result);
                        }

                        @Override
                        public final Pattern provide() {
                            try {
                                // PatternSyntaxException and any other failure is caught below,
                                // logged with its message, and turned into null.
                                return Pattern.compile(str);
                            } catch (Exception e) {
                                DebugLog.error(new StringBuilder(decode(0, 43, 7777)).append(e.getMessage()).toString());
                                return null;
                            }
                        }
                    }));
                }
                // The strings were already deduplicated by the source HashSet. For example,
                // {"a.*", "b.*"} gives two holders.
                this.patterns = new HashSet(hashSet);
            }
        }
        this.asyncEnabled = HttpDnsConfigBuilder.getAsyncEnabled(httpDnsConfigBuilder);
        this.logEnabled = HttpDnsConfigBuilder.getLogEnabled(httpDnsConfigBuilder);
        this.accountId = HttpDnsConfigBuilder.getAccountId(httpDnsConfigBuilder);
        this.region = HttpDnsConfigBuilder.getRegion(httpDnsConfigBuilder);
    }

    @Override
    public final String toString() {
        // Labels from decode alternate with field values. The slices run back to back from 64 to
        // 508, and each has its own key. filterPattern, accountId and region are followed by a
        // quote character, and a closing brace ends the text.
        return new StringBuilder(decode(64, 89, 20573)).append(this.cacheEnabled).append(decode(89, 115, 23366)).append(this.fallbackEnabled).append(decode(115, 129, 16472)).append(this.localDnsEnabled).append(decode(129, 146, 20905)).append(this.ttl).append(decode(146, 164, 16816)).append(this.preferredIps).append(decode(164, 180, 20423)).append(this.serverList).append(decode(180, 194, 18180)).append(this.timeout).append(decode(194, 199, 20726)).append(this.resolver).append(decode(199, 213, 19891)).append(this.reporter).append(decode(213, 231, 19510)).append(this.pollInterval).append(decode(231, 251, 23028)).append(this.retryCount).append(decode(251, 271, 16664)).append(this.httpsEnabled).append(decode(271, 283, 29433)).append(this.ipv6Enabled).append(decode(283, 296, 29847)).append(this.strategy).append(decode(296, 314, 23686)).append(this.filterEnabled).append(decode(314, 338, 21799)).append(this.filterPattern).append('\'').append(decode(338, 358, 21583)).append(this.ipv6Fallback).append(decode(358, 389, 21829)).append(this.patternEnabled).append(decode(389, 414, 19147)).append(this.rawPatterns).append(decode(414, 436, 19439)).append(this.patterns).append(decode(436, 461, 24269)).append(this.asyncEnabled).append(decode(461, 473, 18264)).append(this.logEnabled).append(decode(473, 487, 22637)).append(this.accountId).append('\'').append(decode(487, 508, 23011)).append(this.region).append('\'').append('}').toString();
    }

    /*
     * 内部辅助Builder类，通过链式调用定制配置，最终调用{@code build()}时生成HttpDnsConfig实例。
     */
    public static final class HttpDnsConfigBuilder {
        /**
         * Defaults used when the builder does not change a value. asyncEnabled is the only flag
         * here that starts true.
         */
        private int timeout = 12000;
        private boolean cacheEnabled = false;
        private boolean localDnsEnabled = false;
        private boolean fallbackEnabled = false;
        /**
         * withDefaultTtl is the only builder method that changes this value.
         */
        private long ttl = -2;
        /**
         * Starts empty with room for eight entries. The same list object goes into every config
         * built from this builder.
         */
        private List<String> preferredIps = new ArrayList<>(8);
        private List<String> serverList = new ArrayList<>(8);
        private DnsResolver resolver;
        private DnsReporter reporter;
        private int pollInterval = 3000;
        private int retryCount = 5;
        private boolean httpsEnabled = false;
        private boolean ipv6Enabled = false;
        private DnsStrategy strategy;
        private boolean filterEnabled = false;
        private String filterPattern;
        private boolean ipv6Fallback = false;
        private boolean patternEnabled = false;
        /**
         * Starts empty, so a default build leaves the config's patterns null.
         */
        private Set<String> rawPatterns = new HashSet<>(8);
        private boolean asyncEnabled = true;
        private boolean logEnabled = false;
        private String accountId;
        private String region;

        /**
         * These static accessors are how the private HttpDnsConfig constructor reads the builder's
         * private fields.
         */
        public static boolean getCacheEnabled(HttpDnsConfigBuilder builder) {
            return builder.cacheEnabled;
        }

        public static boolean getFallbackEnabled(HttpDnsConfigBuilder builder) {
            return builder.fallbackEnabled;
        }

        /**
         * Builds a config with all the defaults listed above, including ttl -2, no account id and
         * no rules.
         */
        public static HttpDnsConfig createDefault() {
            return new HttpDnsConfigBuilder().build();
        }

        public static boolean getLocalDnsEnabled(HttpDnsConfigBuilder builder) {
            return builder.localDnsEnabled;
        }

        public static long getTtl(HttpDnsConfigBuilder builder) {
            return builder.ttl;
        }

        public static List getPreferredIps(HttpDnsConfigBuilder builder) {
            return builder.preferredIps;
        }

        public static List getServerList(HttpDnsConfigBuilder builder) {
            return builder.serverList;
        }

        public static int getTimeout(HttpDnsConfigBuilder builder) {
            return builder.timeout;
        }

        public static DnsResolver getResolver(HttpDnsConfigBuilder builder) {
            return builder.resolver;
        }

        public static DnsReporter getReporter(HttpDnsConfigBuilder builder) {
            return builder.reporter;
        }

        public static int getPollInterval(HttpDnsConfigBuilder builder) {
            return builder.pollInterval;
        }

        public static int getRetryCount(HttpDnsConfigBuilder builder) {
            return builder.retryCount;
        }

        public static boolean getHttpsEnabled(HttpDnsConfigBuilder builder) {
            return builder.httpsEnabled;
        }

        public static boolean getIpv6Enabled(HttpDnsConfigBuilder builder) {
            return builder.ipv6Enabled;
        }

        public static DnsStrategy getStrategy(HttpDnsConfigBuilder builder) {
             return builder.strategy;
         }

        public static boolean getFilterEnabled(HttpDnsConfigBuilder builder) {
            return builder.filterEnabled;
        }

        public static String getFilterPattern(HttpDnsConfigBuilder builder) {
            return builder.filterPattern;
        }

        public static boolean getIpv6Fallback(HttpDnsConfigBuilder builder) {
            return builder.ipv6Fallback;
        }

        public static boolean getPatternEnabled(HttpDnsConfigBuilder builder) {
            return builder.patternEnabled;
        }

        public static Set getRawPatterns(HttpDnsConfigBuilder builder) {
            return builder.rawPatterns;
        }

        public static boolean getAsyncEnabled(HttpDnsConfigBuilder builder) {
            return builder.asyncEnabled;
        }

        public static boolean getLogEnabled(HttpDnsConfigBuilder builder) {
            return builder.logEnabled;
        }

        public static String getAccountId(HttpDnsConfigBuilder builder) {
            return builder.accountId;
        }

        public static String getRegion(HttpDnsConfigBuilder builder) {
            return builder.region;
        }

        public final HttpDnsConfigBuilder withDefaultTtl() {
            // 86400000 is 24 × 60 × 60 × 1000. Returns this so calls can be chained.
            this.ttl = 86400000L;
            return this;
        }

        public final HttpDnsConfigBuilder withAccountId(String accountId) {
            // Stored as given, null included, and returned by getAccountId.
            this.accountId = accountId;
            return this;
        }

        public final HttpDnsConfig build() {
            // Each call gives a new config, but configs from the same builder share its list and
            // set objects.
            return new HttpDnsConfig(this);
        }
    }
}
