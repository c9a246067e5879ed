/*
 * Holds a logger's settings: level, output path and file, buffer and file size limits, locale, and
 * many display and behavior flags. The constructor sets defaults and then overrides them from JVM
 * system properties. Most setters and getters just write or read one field. The show* setters and
 * the isShowTimestamps and isShowThreadName getters store or return the inverse of a hide* field.
 * getTranslator creates one FunctionNames per locale on first use and reuses it from
 * translatorCache, and setLocale drops the current one so the next call resolves it again.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

public final class LoggerConfig {

    /**
     * These are the values meant for level. The constructor starts at LEVEL_NONE, and setLevel
     * stores any int without checking its range.
     */
    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_BASIC = 1;
    public static final int LEVEL_FULL = 2;

    /**
     * These work out to 5,242,880 and 1,048,576. The constructor copies them into maxFileSize and
     * bufferSize, and both setters accept any int afterwards.
     */
    public static final int MAX_FILE_SIZE = 5 * 1024 * 1024;
    public static final int DEFAULT_BUFFER_SIZE = 1024 * 1024;

    private static short[] ENCODED = {9748, 9734, 9746, 9808, 9755, 9744, 9757, 9745, 9754, 9751, 9744, 9753,
4265, 4283, 4271, 4333, 4256, 4268, 4278, 4269, 4279, 4273, 4282, 6715, 6697, 6717, 6783, 6717, 6704,
6719, 6710, 4254, 4265, 4265, 4276, 4265, 4347, 4282, 4280, 4280, 4286, 4264, 4264, 4274, 4277, 4284,
4347, 4264, 4258, 4264, 4271, 4286, 4278, 4347, 4267, 4265, 4276, 4267, 4286, 4265, 4271, 4274, 4286,
4264, 4341, 6648, 6634, 6654, 6588, 6652, 6653, 6629, 6643, 6624, 6652, 6651, 6652, 6645, 6625, 7727,
7741, 7721, 7787, 7723, 7722, 7713, 7735, 7716, 7730, 7724, 7723, 7714, 7734, 9952, 9970, 9958, 9892,
9956, 9957, 9956, 9963, 9959, 9967, 9977, 1434, 1416, 1436, 1502, 1438, 1439, 1431, 1427, 4056, 4042,
4062, 3996, 4060, 4061, 4032, 4051, 4038, 5985, 6003, 5991, 5925, 5989, 5988, 5990, 5998, 6009, 5996,
5998, 5999, 5992, 5998, 5991, 5991, 5992, 5987, 5998, 5992, 5984, 6008, 8932, 8950, 8930, 8864, 8928,
8929, 8936, 8929, 8956, 8931, 8955, 8930, 8943, 8943, 8938, 8932, 8955, 8957, 8954, 3313, 3299, 3319,
3253, 3317, 3316, 3307, 3305, 3316, 3307, 3326, 3305, 3311, 3298, 3304, 3326, 3311, 3304, 6795, 6809,
6797, 6863, 6792, 6790, 6799, 6798, 6803, 6788, 6787, 6797, 6784, 6799, 6794, 6802, 5844, 5830, 5842,
5776, 5840, 5841, 5853, 5851, 5842, 5842, 5832, 5855, 5842, 5847, 5850, 5855, 5834, 5847, 5841, 5840,
2069, 2055, 2067, 2129, 2078, 2058, 2059, 2064, 2073, 2070, 2067, 2059, 2074, 2061, 2773, 2759, 2771,
2705, 2762, 2764, 2778, 2763, 2778, 2770, 2767, 2768, 2765, 2782, 2765, 2758, 2777, 2774, 2771, 2778,
2779, 2762, 2765, 2774, 2769, 2776, 2760, 2765, 2774, 2763, 2778, 8366, 8380, 8360, 8426, 8368, 8353,
8361, 8372, 8363, 8374, 8357, 8374, 8381, 8354, 8365, 8360, 8353, 8352, 8369, 8374, 8365, 8362, 8355,
8371, 8374, 8365, 8368, 8353, 8352, 8365, 8374, 8353, 8359, 8368, 8363, 8374, 8381, 8528, 8543, 8538,
8531, 8472, 8531, 8536, 8533, 8537, 8530, 8543, 8536, 8529};

/**
 * Static and shared by every instance, so setDebugLogging on one config changes it for all of
 * them.
 */
public static Logger4 LOG = Logger4.getLogger(LoggerConfig.class);

    public int level;
    public String outputPath;
    public File logFile;
    public boolean appendMode;
    public boolean usePrefix;
    public Locale locale;

    // Translators already created, keyed by locale
    public HashMap translatorCache;

    /**
     * Not set by the constructor, so it stays null until setPrefix is called.
     */
    public String prefix;

    /**
     * Null until getTranslator fills it, and set back to null by setLocale.
     */
    public FunctionNames translator;

    public boolean async;
    public int bufferSize;
    public int maxFileSize;

    public boolean autoFlush;
    public boolean lenient;
    public boolean active;

    public boolean verbose;

    /**
     * Not set by the constructor, so it starts at 0.
     */
    public int retryCount;

    public String defaultName;

    public String defaultTag;

    public boolean hideTimestamps;

    public boolean silent;

    public boolean colorful;

    public boolean hideStackTrace;

    public boolean debug;

    public boolean hideThreadName;

    public boolean hideColors;

    // Decodes ENCODED[offset..end) by XOR with the key
    private static String decrypt(int offset, int end, int key) {
        char[] result = new char[end - offset];
        for (int i = 0; i < end - offset; ++i) {
            result[i] = (char) (ENCODED[offset + i] ^ key);
        }
        return new String(result);
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public void setLenient(boolean lenient) {
        this.lenient = lenient;
    }

    public void setAutoFlush(boolean autoFlush) {
        this.autoFlush = autoFlush;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public void setDefaultTag(String defaultTag) {
        this.defaultTag = defaultTag;
    }

    /**
     * Stored inverted, so passing true leaves hideTimestamps false.
     */
    public void setShowTimestamps(boolean showTimestamps) {
        this.hideTimestamps = !showTimestamps;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setLevel(int value) {
        this.level = value;
    }

    public void setColorful(boolean colorful) {
        this.colorful = colorful;
    }

    public void setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
        // Clearing the translator makes the next getTranslator call look up or build one for the
        // new locale. Without this step, the previous locale's translator would keep being
        // returned.
        this.translator = null;
    }

    public void setShowStackTrace(boolean showStackTrace) {
        this.hideStackTrace = !showStackTrace;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setShowThreadName(boolean showThreadName) {
        this.hideThreadName = !showThreadName;
    }

    public void setShowColors(boolean showColors) {
        this.hideColors = !showColors;
    }

    public void setAsync(boolean async) {
        this.async = async;
    }

    public void setDebugLogging(boolean debugLogging) {
        // Stores nothing in this object; the value goes straight to the shared LOG, so no getter
        // matches this setter.
        LOG.setSuppressWarnings(debugLogging);
    }

    public void setUsePrefix(boolean usePrefix) {
        this.usePrefix = usePrefix;
    }

    public void setLogFile(File logFile) {
        this.logFile = logFile;
    }

    public void setAppendMode(boolean appendMode) {
        this.appendMode = appendMode;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean enabled;

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public LoggerConfig() {
        // The keys and the warning text are decoded before either try block, so both catch clauses
        // can log the same message.
        String outputPathKey = decrypt(0, 12, 9854);
        String countryKey = decrypt(12, 23, 4291);
        String languageKey = decrypt(23, 31, 6737);
        String errorMessage = decrypt(31, 65, 4315);
        active = false;
        // These defaults are assigned before the try blocks, so they remain in place if a property
        // read throws.
        maxFileSize = MAX_FILE_SIZE;
        bufferSize = DEFAULT_BUFFER_SIZE;
        translatorCache = new HashMap<>();
        defaultName = CountryCode.USA.getCode();
        defaultTag = CountryCode.UK.getCode();
        async = false;
        usePrefix = false;
        active = false;
        enabled = false;
        level = LEVEL_NONE;
        try {
            // Boolean.getBoolean returns true only when the property exists and equals "true"
            // ignoring case. An unset property therefore leaves each of these flags false.
            setDebugLogging(Boolean.getBoolean(decrypt(65, 79, 6546)));
            verbose = Boolean.getBoolean(decrypt(79, 93, 7749));
            debug = Boolean.getBoolean(decrypt(93, 104, 9866));
            silent = Boolean.getBoolean(decrypt(104, 112, 1520));
            hideColors = Boolean.getBoolean(decrypt(112, 121, 4018));
            hideStackTrace = Boolean.getBoolean(decrypt(121, 143, 5899));
            hideTimestamps = Boolean.getBoolean(decrypt(143, 162, 8846));
            hideThreadName = Boolean.getBoolean(decrypt(162, 180, 3227));
            colorful = Boolean.getBoolean(decrypt(180, 196, 6881));
            autoFlush = Boolean.getBoolean(decrypt(196, 216, 5822));
            // Inverted: lenient stays true unless its property is set to true.
            lenient = !Boolean.getBoolean(decrypt(216, 230, 2175));
            appendMode = Boolean.getBoolean(decrypt(230, 261, 2751));
            // logFile is only created when this property is present; otherwise it stays null.
            String property = System.getProperty(decrypt(261, 298, 8388));
            if (property != null) {
                logFile = new File(property);
            }
            outputPath = System.getProperty(decrypt(298, 311, 8502));
        } catch (SecurityException e) {
            LOG.warn(errorMessage, e);
        }
        try {
            // A custom locale needs both language and country. If only one of them is set, the
            // platform default is used.
            if (System.getProperty(languageKey) != null && System.getProperty(countryKey) != null) {
                locale = new Locale(System.getProperty(languageKey), System.getProperty(countryKey));
            } else {
                locale = Locale.getDefault();
            }
            // When present, this property replaces the outputPath read in the first block, so it
            // wins when both are set.
            if (System.getProperty(outputPathKey) != null) {
                outputPath = System.getProperty(outputPathKey);
            }
        } catch (SecurityException e) {
            LOG.warn(errorMessage, e);
            // Locale ends up non-null either way: it falls back to the default when property
            // access is denied, even if it had already been set above.
            locale = Locale.getDefault();
        }
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public boolean isLenient() {
        return lenient;
    }

    public boolean isAutoFlush() {
        return autoFlush;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public boolean isActive() {
        return active;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public String getDefaultTag() {
        return defaultTag;
    }

    /**
     * Returns the inverse of hideTimestamps, matching setShowTimestamps.
     */
    public boolean isShowTimestamps() {
        return !hideTimestamps;
    }

    /**
     * Lazily resolves a translator for the current locale and reuses cached instances. Once
     * translator is set it is kept until setLocale clears it, because the cache is only consulted
     * while translator is null.
     */
    public FunctionNames getTranslator() {
        if (translator == null) {
            translator = (FunctionNames) translatorCache.get(locale);
            if (translator == null) {
                translator = new FunctionNames(locale);
                translatorCache.put(locale, translator);
            }
        }
        return translator;
    }

    public boolean isSilent() {
        return silent;
    }

    public int getLevel() {
        return level;
    }

    public boolean isColorful() {
        return colorful;
    }

    public int getMaxFileSize() {
        return maxFileSize;
    }

    public Locale getLocale() {
        return locale;
    }

    public boolean isHideStackTrace() {
        return hideStackTrace;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * isShowThreadName and isHideThreadName read the same field, so they always return opposite
     * values.
     */
    public boolean isShowThreadName() {
        return !hideThreadName;
    }

    public boolean isHideThreadName() {
        return hideThreadName;
    }

    public boolean isHideColors() {
        return hideColors;
    }

    public boolean isAsync() {
        return async;
    }

    public boolean isUsePrefix() {
        return usePrefix;
    }

    public File getLogFile() {
        return logFile;
    }

    public boolean isAppendMode() {
        return appendMode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getPrefix() {
        return prefix;
    }
}
