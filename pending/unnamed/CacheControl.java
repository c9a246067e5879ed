/*
 * Holds the directives of a cache-control style header as immutable fields. These come either from
 * parsing headers or from the nested Builder. parse walks every header whose name matches one of
 * two encoded names, splits each value into directives and optional parameters, and sets the
 * matching flag or seconds field; numeric fields use -1 for absent. buildHeaderValue turns the
 * fields back into one string, and toString caches that string in headerValue, which parse fills
 * with the raw value when it can be reused. Each literal is rebuilt by decode, which XORs a slice
 * of encodedStrings with a key.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import okhttp3.internal.http.HttpHeaders;

public final class CacheControl {
    /**
     * Only noCache is set; every seconds field stays -1 because the Builder starts them at -1.
     */
    public static final CacheControl FORCE_NETWORK = new Builder().setNoCache().build();

    /**
     * TimeUnit.SECONDS passes Integer.MAX_VALUE through unchanged, so maxStaleSeconds is exactly
     * Integer.MAX_VALUE and the cap in setMaxStale is not reached.
     */
    public static final CacheControl FORCE_CACHE = new Builder().setOnlyIfCached()
            .setMaxStale(Integer.MAX_VALUE, TimeUnit.SECONDS)
            .build();

    /**
     * Merges every matching header in order: a seconds field takes its last occurrence, and a
     * boolean flag stays set once seen. With no matching header all flags are false, every seconds
     * field is -1 and headerValue is null.
     */
    public static CacheControl parse(Headers2 headers) {
        boolean noCache = false;
        boolean noStore = false;
        int maxAgeSeconds = -1;
        int sMaxAgeSeconds = -1;
        boolean isPrivate = false;
        boolean isPublic = false;
        boolean mustRevalidate = false;
        int maxStaleSeconds = -1;
        int minFreshSeconds = -1;
        boolean onlyIfCached = false;
        boolean noTransform = false;
        boolean immutable = false;

        // The raw value survives only when exactly one header matched the first name and none
        // matched the second; any other mix clears it after the loop.
        boolean canUseHeaderValue = true;
        String headerValue = null;

        for (int i = 0, size = headers.size(); i < size; i++) {
            String name = headers.name(i);
            String value = headers.value(i);

            if (name.equalsIgnoreCase(decode(0, 13, 4043))) {
                if (headerValue != null) {
                    // A repeated header means the raw value can't be reused.
                    canUseHeaderValue = false;
                } else {
                    headerValue = value;
                }
            } else if (name.equalsIgnoreCase(decode(13, 19, 9261))) {
                // Directives of a header with the second name are still parsed below, but its
                // presence alone stops the raw value from being reused.
                canUseHeaderValue = false;
            } else {
                // Headers with any other name are skipped without parsing.
                continue;
            }

            // Each branch below leaves pos past the current directive and any parameter, so pos
            // only grows and the loop ends once it reaches or passes the value's length.
            for (int pos = 0; pos < value.length(); ) {
                int tokenStart = pos;
                // skipUntil returns the index of the first character from the given set at or
                // after pos, or the value's length if none occurs; the trimmed text before it is
                // the directive name.
                int tokenEnd = HttpHeaders.skipUntil(value, pos, decode(19, 22, 4840));
                String directive = value.substring(tokenStart, tokenEnd).trim();
                String parameter;

                // Stopping at the end, a comma or a semicolon means there is no parameter, and
                // parsing resumes one past the stop. Example: for a value shaped like a,b the
                // first pass reads a with a null parameter and pos lands on b. Any other stop
                // character is treated as a separator before a parameter.
                if (tokenEnd == value.length() || value.charAt(tokenEnd) == ',' || value.charAt(tokenEnd) == ';') {
                    pos = tokenEnd + 1;
                    parameter = null;
                } else {
                    // Skip the separator.
                    pos = HttpHeaders.skipWhitespace(value, tokenEnd + 1);

                    // Parse a token or quoted string.
                    if (pos < value.length() && value.charAt(pos) == '\"') {
                        // parameterStart sits just after the opening quote; the parameter runs to
                        // the next character from the encoded set and is not trimmed.
                        int parameterStart = ++pos;
                        pos = HttpHeaders.skipUntil(value, pos, decode(22, 23, 9882));
                        parameter = value.substring(parameterStart, pos);
                        // Step past the closing character.
                        pos++;
                    } else {
                        // An unquoted parameter ends at the next character from a second encoded
                        // set and is trimmed.
                        int parameterStart = pos;
                        pos = HttpHeaders.skipUntil(value, pos, decode(23, 25, 1321));
                        parameter = value.substring(parameterStart, pos).trim();
                    }
                }

                // Directive names compare case-insensitively; an unrecognised directive is
                // ignored, though its parameter has already been consumed.
                if (decode(25, 33, 8798).equalsIgnoreCase(directive)) {
                    noCache = true;
                } else if (decode(33, 41, 6858).equalsIgnoreCase(directive)) {
                    noStore = true;
                } else if (decode(41, 48, 2208).equalsIgnoreCase(directive)) {
                    // parseSeconds returns its second argument when the parameter, including a
                    // null one, gives no number, so a bare or malformed directive leaves -1.
                    maxAgeSeconds = HttpHeaders.parseSeconds(parameter, -1);
                } else if (decode(48, 56, 4540).equalsIgnoreCase(directive)) {
                    sMaxAgeSeconds = HttpHeaders.parseSeconds(parameter, -1);
                } else if (decode(56, 63, 945).equalsIgnoreCase(directive)) {
                    isPrivate = true;
                } else if (decode(63, 69, 5173).equalsIgnoreCase(directive)) {
                    isPublic = true;
                } else if (decode(69, 84, 2505).equalsIgnoreCase(directive)) {
                    mustRevalidate = true;
                } else if (decode(84, 93, 4970).equalsIgnoreCase(directive)) {
                    // Unlike the other seconds fields, a bare directive here yields
                    // Integer.MAX_VALUE instead of -1.
                    maxStaleSeconds = HttpHeaders.parseSeconds(parameter, Integer.MAX_VALUE);
                } else if (decode(93, 102, 3484).equalsIgnoreCase(directive)) {
                    minFreshSeconds = HttpHeaders.parseSeconds(parameter, -1);
                } else if (decode(102, 116, 7083).equalsIgnoreCase(directive)) {
                    onlyIfCached = true;
                } else if (decode(116, 128, 7533).equalsIgnoreCase(directive)) {
                    noTransform = true;
                } else if (decode(128, 137, 664).equalsIgnoreCase(directive)) {
                    immutable = true;
                }
            }
        }

        // With headerValue cleared, toString rebuilds the text from the parsed fields.
        if (!canUseHeaderValue) {
            headerValue = null;
        }
        return new CacheControl(noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic,
                mustRevalidate, maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, immutable,
                headerValue);
    }

    /**
     * Each literal in this class is a slice of this table, read through decode with its own key.
     */
    private static short[] encodedStrings = {3976, 4010, 4008, 4003, 4014, 4070, 3976, 4004, 4005, 4031, 4025, 4004, 4007, 9341, 9311, 9292, 9290, 9280, 9292, 4821, 4804, 4819, 9912, 1285, 1298, 8752, 8753, 8819, 8765, 8767, 8765, 8758, 8763, 6820, 6821, 6887, 6841, 6846, 6821, 6840, 6831, 2253, 2241, 2264, 2189, 2241, 2247, 2245, 4559, 4497, 4561, 4573, 4548, 4573, 4571, 4569, 961, 963, 984, 967, 976, 965, 980, 5189, 5184, 5207, 5209, 5212, 5206, 2468, 2492, 2490, 2493, 2532, 2491, 2476, 2495, 2472, 2469, 2464, 2477, 2472, 2493, 2476, 4871, 4875, 4882, 4935, 4889, 4894, 4875, 4870, 4879, 3569, 3573, 3570, 3505, 3578, 3566, 3577, 3567, 3572, 7108, 7109, 7111, 7122, 7046, 7106, 7117, 7046, 7112, 7114, 7112, 7107, 7118, 7119, 7427, 7426, 7488, 7449, 7455, 7436, 7427, 7454, 7435, 7426, 7455, 7424, 753, 757, 757, 749, 748, 761, 762, 756, 765, 6635, 6634, 6568, 6630, 6628, 6630, 6637, 6624, 6569, 6565, 7933, 7932, 7870, 7904, 7911, 7932, 7905, 7926, 7871, 7859, 4619, 4615, 1704, 1700, 1725, 1768, 1700, 1698, 1696, 1784, 2031, 1969, 2033, 2045, 2020, 2045, 2043, 2041, 1953, 5915, 5913, 5890, 5917, 5898, 5919, 5902, 5959, 5963, 6196, 6193, 6182, 6184, 6189, 6183, 6248, 6244, 1037, 1045, 1043, 1044, 1101, 1042, 1029, 1046, 1025, 1036, 1033, 1028, 1025, 1044, 1029, 1100, 1088, 1964, 1952, 1977, 2028, 1970, 1973, 1952, 1965, 1956, 2044, 1142, 1138, 1141, 1078, 1149, 1129, 1150, 1128, 1139, 1062, 9830, 9831, 9829, 9840, 9764, 9824, 9839, 9764, 9834, 9832, 9834, 9825, 9836, 9837, 9765, 9769, 3161, 3160, 3098, 3139, 3141, 3158, 3161, 3140, 3153, 3160, 3141, 3162, 3099, 3095, 9013, 9009, 9009, 9001, 9000, 9021, 9022, 9008, 9017, 9072, 9084};

    /**
     * Returns end - start characters, each the entry at start + i XORed with key; end is
     * exclusive. Example: decode(157, 159, 4647) yields a two-character string from entries 157
     * and 158.
     */
    private static String decode(int start, int end, int key) {
        char[] value = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            value[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(value);
    }

    public final boolean noCache;
    public final boolean noStore;
    /**
     * -1 means absent here and in the other seconds fields; buildHeaderValue omits any seconds
     * field holding -1.
     */
    public final int maxAgeSeconds;
    public final int sMaxAgeSeconds;
    public final boolean privateCache;
    public final boolean publicCache;
    public final int maxStaleSeconds;
    public final int minFreshSeconds;
    public final boolean onlyIfCached;
    public final boolean noTransform;
    public final boolean immutable;

    public final boolean mustRevalidate;
    /**
     * Left non-final so toString can store the built string into it.
     */
    @Nullable
    public String headerValue; // Lazily computed, null if absent.

    /**
     * Stores every value as given, with no range checks; parse builds its result through this
     * form.
     */
    public CacheControl(boolean noCache, boolean noStore, int maxAgeSeconds, int sMaxAgeSeconds,
                        boolean isPrivate, boolean isPublic, boolean mustRevalidate, int maxStaleSeconds,
                        int minFreshSeconds, boolean onlyIfCached, boolean noTransform, boolean immutable,
                        @Nullable String headerValue) {
        this.noCache = noCache;
        this.noStore = noStore;
        this.maxAgeSeconds = maxAgeSeconds;
        this.sMaxAgeSeconds = sMaxAgeSeconds;
        this.privateCache = isPrivate;
        this.publicCache = isPublic;
        this.mustRevalidate = mustRevalidate;
        this.maxStaleSeconds = maxStaleSeconds;
        this.minFreshSeconds = minFreshSeconds;
        this.onlyIfCached = onlyIfCached;
        this.noTransform = noTransform;
        this.immutable = immutable;
        this.headerValue = headerValue;
    }

    /**
     * The Builder has no setters for sMaxAge, private, public or must-revalidate, so those get
     * fixed defaults here; headerValue stays null, so the first toString builds it.
     */
    public CacheControl(Builder builder) {
        this.noCache = builder.noCache;
        this.noStore = builder.noStore;
        this.maxAgeSeconds = builder.maxAgeSeconds;
        this.sMaxAgeSeconds = -1;
        this.privateCache = false;
        this.publicCache = false;
        this.mustRevalidate = false;
        this.maxStaleSeconds = builder.maxStaleSeconds;
        this.minFreshSeconds = builder.minFreshSeconds;
        this.onlyIfCached = builder.onlyIfCached;
        this.noTransform = builder.noTransform;
        this.immutable = builder.immutable;
    }

    public boolean getMustRevalidate() {
        return mustRevalidate;
    }

    public boolean getPrivateCache() {
        return privateCache;
    }

    public boolean getPublicCache() {
        return publicCache;
    }

    public int getMaxAgeSeconds() {
        return maxAgeSeconds;
    }

    public int getMaxStaleSeconds() {
        return maxStaleSeconds;
    }

    public int getMinFreshSeconds() {
        return minFreshSeconds;
    }

    public boolean getNoTransform() {
        return noTransform;
    }

    public boolean getNoCache() {
        return noCache;
    }

    public boolean getNoStore() {
        return noStore;
    }

    public boolean getImmutable() {
        return immutable;
    }

    public boolean getOnlyIfCached() {
        return onlyIfCached;
    }

    public int getSMaxAgeSeconds() {
        return sMaxAgeSeconds;
    }

    /**
     * Appends one encoded fragment for each set flag or present seconds field, in a fixed order.
     * Numeric fields append their value followed by the shared two-character piece from
     * decode(157, 159, 4647). Example: with only noStore and maxAgeSeconds 60, the builder holds
     * the noStore fragment, the maxAge fragment, 60 and that piece, then loses its last two
     * characters.
     */
    public final String buildHeaderValue() {
        StringBuilder result = new StringBuilder();
        if (noCache) {
            result.append(decode(137, 147, 6533));
        }
        if (noStore) {
            result.append(decode(147, 157, 7827));
        }
        if (maxAgeSeconds != -1) {
            result.append(decode(159, 167, 1733))
                  .append(maxAgeSeconds)
                  .append(decode(157, 159, 4647));
        }
        if (sMaxAgeSeconds != -1) {
            result.append(decode(167, 176, 1948))
                  .append(sMaxAgeSeconds)
                  .append(decode(157, 159, 4647));
        }
        if (privateCache) {
            result.append(decode(176, 185, 5995));
        }
        if (publicCache) {
            result.append(decode(185, 193, 6212));
        }
        if (mustRevalidate) {
            result.append(decode(193, 210, 1120));
        }
        if (maxStaleSeconds != -1) {
            result.append(decode(210, 220, 1985))
                  .append(maxStaleSeconds)
                  .append(decode(157, 159, 4647));
        }
        if (minFreshSeconds != -1) {
            result.append(decode(220, 230, 1051))
                  .append(minFreshSeconds)
                  .append(decode(157, 159, 4647));
        }
        if (onlyIfCached) {
            result.append(decode(230, 246, 9737));
        }
        if (noTransform) {
            result.append(decode(246, 260, 3127));
        }
        if (immutable) {
            result.append(decode(260, 271, 9052));
        }

        // Returning early on an empty builder also keeps the delete below from running on fewer
        // than two characters.
        if (result.length() == 0) return "";
        // Drop the trailing two-character separator.
        result.delete(result.length() - 2, result.length());
        return result.toString();
    }

    @Override
    public String toString() {
        // Reads the field once into a local; on null it builds the string and stores it, so later
        // calls reuse it. A result of parse may return the raw header text rather than the rebuilt
        // form.
        String result = headerValue;
        return result != null
                ? result
                : (headerValue = buildHeaderValue());
    }

    /**
     * Builder for {@link CacheControl}.
     */
    public static final class Builder {
        /**
         * The seconds fields start at -1, so an unset value is left out of the built header.
         */
        public boolean noCache;
        public boolean noStore;
        public int maxAgeSeconds = -1;
        public int maxStaleSeconds = -1;
        public int minFreshSeconds = -1;
        public boolean onlyIfCached;
        public boolean noTransform;
        public boolean immutable;

        /**
         * Literals for the setters' exception messages, read through this class's own decode.
         */
        private static short[] encodedStrings = {5480, 5476, 5501, 5444, 5474, 5472, 5413, 5433, 5413, 5429, 5439, 5413, 3530, 3526, 3551, 3572, 3539, 3526, 3531, 3522, 3463, 3483, 3463, 3479, 3485, 3463, 1696, 1700, 1699, 1675, 1727, 1704, 1726, 1701, 1773, 1777, 1773, 1789, 1783, 1773};

        private static String decode(int start, int end, int key) {
            char[] value = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                value[i] = (char) (encodedStrings[start + i] ^ key);
            }
            return new String(value);
        }

        public Builder() {
        }

        public Builder setNoCache() {
            this.noCache = true;
            return this;
        }

        public Builder setNoStore() {
            this.noStore = true;
            return this;
        }

        /**
         * @param maxAge a non-negative integer. It is stored in whole seconds, capped at
         *               {@link Integer#MAX_VALUE}.
         */
        public Builder setMaxAge(int maxAge, TimeUnit timeUnit) {
            // Negative input is rejected before any conversion; the message is an encoded prefix
            // followed by the value.
            if (maxAge < 0) throw new IllegalArgumentException(decode(0, 12, 5381) + maxAge);
            // TimeUnit.toSeconds truncates, so 1500 milliseconds stores 1 and 999 milliseconds
            // stores 0. Example of the cap: 30 days stores 2592000, but Integer.MAX_VALUE days
            // exceeds Integer.MAX_VALUE seconds, so the field becomes Integer.MAX_VALUE.
            long maxAgeSecondsLong = timeUnit.toSeconds(maxAge);
            this.maxAgeSeconds = maxAgeSecondsLong > Integer.MAX_VALUE
                    ? Integer.MAX_VALUE
                    : (int) maxAgeSecondsLong;
            return this;
        }

        /**
         * @param maxStale a non-negative integer. It is stored in whole seconds, capped at
         *                 {@link Integer#MAX_VALUE}.
         */
        public Builder setMaxStale(int maxStale, TimeUnit timeUnit) {
            if (maxStale < 0) throw new IllegalArgumentException(decode(12, 26, 3495) + maxStale);
            // Same check, truncation and cap as setMaxAge; FORCE_CACHE calls this with
            // Integer.MAX_VALUE seconds.
            long maxStaleSecondsLong = timeUnit.toSeconds(maxStale);
            this.maxStaleSeconds = maxStaleSecondsLong > Integer.MAX_VALUE
                    ? Integer.MAX_VALUE
                    : (int) maxStaleSecondsLong;
            return this;
        }

        /**
         * @param minFresh a non-negative integer. It is stored in whole seconds, capped at
         *                 {@link Integer#MAX_VALUE}.
         */
        public Builder setMinFresh(int minFresh, TimeUnit timeUnit) {
            if (minFresh < 0) throw new IllegalArgumentException(decode(26, 40, 1741) + minFresh);
            // Same check, truncation and cap as setMaxAge; for example 2 minutes stores 120.
            long minFreshSecondsLong = timeUnit.toSeconds(minFresh);
            this.minFreshSeconds = minFreshSecondsLong > Integer.MAX_VALUE
                    ? Integer.MAX_VALUE
                    : (int) minFreshSecondsLong;
            return this;
        }

        public Builder setOnlyIfCached() {
            this.onlyIfCached = true;
            return this;
        }

        public Builder setNoTransform() {
            this.noTransform = true;
            return this;
        }

        public Builder setImmutable() {
            this.immutable = true;
            return this;
        }

        /**
         * Each call copies the current fields into a new CacheControl, so the builder can be
         * changed and built again without touching earlier results.
         */
        public CacheControl build() {
            return new CacheControl(this);
        }

    }
}
