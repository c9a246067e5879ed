/*
 * Keeps a few usage counters and a time window in a key-value store, through one process-wide
 * instance. Every value goes through the inner Prefs, which turns it into a string, prepends a
 * fixed prefix to the key and writes it to KeyValueStore. Reads parse the string back and fall
 * back to the default on any failure. setLastTime records an interval together with the current
 * time, and isAllowed reports whether that interval has passed since then.
 */
package com.umeng.socialize.internal;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.utils.ContextUtil;

public class UsageTracker {
    private final Prefs prefs;
    private final Context appContext;
    private static volatile UsageTracker instance;
    private static short[] encodedChars = {7816, 7827, 7825, 3699, 3700, 3694, 3711, 3688, 3692, 3707, 3702, 7725, 7722, 9897,
            9902, 9908, 9893, 9906, 9910, 9889, 9900, 4089, 4094, 8074, 8077, 8087, 8070, 8081, 8085, 8066, 8079, 8131,
            8071, 8070, 8077, 8090, 8131, 1387, 1320, 1316, 1317, 1325, 1314, 1324, 1393, 637, 574, 552, 559, 559, 568,
            563, 553, 615, 7800, 7770, 7757, 7758, 7771, 5787, 5788, 5766, 5783, 5760, 5764, 5779, 5790, 6974, 6969,
            7292, 7266, 7278, 7293, 7291, 7248, 7291, 7292, 2760, 2774, 2778, 2761, 2767, 2788, 2775, 2767, 616, 630,
            634, 617, 623, 580, 6914, 6940, 6928, 6915, 6917, 6958, 2563, 2589, 2577, 2562, 2564, 2607, 2588, 2564,
            2097, 2095, 2083, 2096, 2102, 2077, 2094, 2081, 5734, 5752, 5748, 5735, 5729, 5706, 5753, 5750, 7280, 7250,
            7237, 7238, 7251};
    /**
     * Declared after encodedChars because static fields are initialized in textual order and
     * decrypt needs the table already set.
     */
    private static String keyName = decrypt(121, 126, 7200);

    private UsageTracker(Context context) {
        prefs = new Prefs(decrypt(0, 3, 7881));
        // Keeps the application context rather than the caller's, so an Activity is not held; a
        // null context throws here.
        appContext = context.getApplicationContext();
    }

    // Decodes an XOR-encoded string from the table
    private static String decrypt(int start, int end, int key) {
        int length = end - start;
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            int c = encodedChars[start + i] ^ key;
            chars[i] = (char) c;
        }
        return new String(chars);
    }

    /**
     * Only the first caller's context is used; later calls ignore the argument.
     */
    public static UsageTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (UsageTracker.class) {
                if (instance == null) {
                    instance = new UsageTracker(context);
                }
            }
        }
        return instance;
    }

    private void saveTime(String key, long seconds) {
        // Each timed entry is a pair of keys sharing a base name: one suffix holds the interval in
        // seconds, the other the wall-clock time of the save in milliseconds.
        prefs.putLong(key + decrypt(3, 11, 3610), seconds);
        prefs.putLong(key + decrypt(11, 13, 7769),
                System.currentTimeMillis());
    }

    private boolean isExpired(String name) {
        long seconds = prefs.getLong(name + decrypt(13, 21, 9920), 0);
        // A missing, zero or negative interval counts as expired, so isAllowed returns true before
        // setLastTime has ever been called.
        if (seconds <= 0) {
            return true;
        }

        long tick = prefs.getLong(name + decrypt(21, 23, 3981), 0);
        // Elapsed seconds are taken as an absolute value, so a clock set backwards still counts
        // forward: with an interval of 60 and a save 30,000 ms ago, now is 30 and the result is
        // false; at 60,000 ms it is true.
        long now = Math.abs(System.currentTimeMillis() - tick) / 1000;
        
        boolean ret = now >= seconds;
        if (!ret) {
            if (AppConfig.debugEnabled) {
                DebugLog.verbose(decrypt(54, 59, 7720), decrypt(23, 37, 8163), name, decrypt(37, 45, 1355), seconds, decrypt(45, 54, 605), now);
            }
        }
        return ret;
    }

    private void removeKey(String key) {
        // Removing both keys makes the next isExpired on this name return true.
        prefs.remove(key + decrypt(59, 67, 5874));
        prefs.remove(key + decrypt(67, 69, 6986));
    }

    public long getLastTime() {
        return prefs.getLong(decrypt(69, 77, 7183), 0);
    }

    public void setCount(int count) {
        prefs.putInt(decrypt(77, 85, 2747), count);
    }

    public void setLastTime(long now) {
        // The passed value is stored as the interval in seconds that isAllowed later compares
        // against, and the current time is saved with it as the start.
        saveTime(decrypt(85, 91, 539), now);
    }

    public boolean isAllowed() {
        return isExpired(decrypt(91, 97, 7025));
    }

    public int getCount() {
        return prefs.getInt(decrypt(97, 105, 2672), 0);
    }

    public long getTotal() {
        return prefs.getLong(decrypt(105, 113, 2114), 0);
    }

    public void incrementTotal() {
        // The total is left unchanged when CommonUtil2.isAvailable returns false for the
        // application context.
        if (!CommonUtil2.isAvailable(appContext)) {
            return;
        }
        long total = getTotal();
        prefs.putLong(decrypt(113, 121, 5653), total + 1);
    }

    public class Prefs {
        private final String prefix;
        private static short[] encodedChars = {1782};

        // Decodes an XOR-encoded string from the table
        private static String decrypt(int start, int end, int key) {
            int length = end - start;
            char[] chars = new char[length];
            for (int i = 0; i < length; i++) {
                int c = encodedChars[start + i] ^ key;
                chars[i] = (char) c;
            }
            return new String(chars);
        }

        public Prefs(String prefix) {
            // A non-empty prefix gets a one-character separator appended; an empty one is kept,
            // and a null one turns into the text "null" at the front of every key through string
            // concatenation.
            this.prefix = !TextUtils.isEmpty(prefix) ? prefix
                    + decrypt(0, 1, 1705) : prefix;
        }

        private String prefixKey(String key) {
            return prefix + key;
        }

        /**
         * Returns defaultValue when CommonUtil2.isAvailable is false for ContextUtil's context or
         * when the read throws; the exception is only printed.
         */
        private String readValue(String key, String defaultValue) {
            String ret = defaultValue;
            try {
                Context context = ContextUtil.getContext();
                if (CommonUtil2.isAvailable(context)) {
                    return KeyValueStore
                            .getInstance()
                            .getString(key,
                                    defaultValue);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ret;
        }

        private void removeValue(String key) {
            try {
                Context context = ContextUtil.getContext();
                if (CommonUtil2.isAvailable(context)) {
                    KeyValueStore.getInstance().remove(key);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        private void writeValue(String key, String value) {
            try {
                Context context = ContextUtil.getContext();
                if (CommonUtil2.isAvailable(context)) {
                    // Writes are dropped without notice when the context check fails.
                    KeyValueStore.getInstance().putString(key, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void remove(final String key) {
            removeValue(prefixKey(key));
        }

        public void putFloat(String key, final float f) {
            writeValue(prefixKey(key), String.valueOf(f));
        }

        public void putInt(String key, final int i) {
            writeValue(prefixKey(key), String.valueOf(i));
        }

        public void putLong(String key, final long l) {
            writeValue(prefixKey(key), String.valueOf(l));
        }

        public void putString(String key, final String s) {
            // String.valueOf stores a null string as the text "null", which getString later
            // returns as is.
            writeValue(prefixKey(key), String.valueOf(s));
        }

        public void putBoolean(String key, final boolean b) {
            writeValue(prefixKey(key), String.valueOf(b));
        }

        public float getFloat(String key, float floatVal) {
            String back = String.valueOf(floatVal);
            back = readValue(prefixKey(key), back);
            float i = floatVal;
            try {
                i = Float.parseFloat(back);
            } catch (Exception e) {
            }
            return i;
        }

        public int getInt(String key, int def) {
            String back = String.valueOf(def);
            back = readValue(prefixKey(key), back);
            int i = def;
            try {
                // A stored value that does not parse, such as "abc", leaves def as the result.
                i = Integer.parseInt(back);
            } catch (Exception e) {
            }
            return i;
        }

        public long getLong(final String key, final long def) {

            String back = String.valueOf(def);
            back = readValue(prefixKey(key), back);
            long l = def;
            try {
                l = Long.parseLong(back);
            } catch (Exception e) {
            }
            return l;
        }

        public String getString(String key, final String def) {

            return readValue(prefixKey(key), def);

        }

        public boolean getBoolean(String key, final boolean def) {
            String back = String.valueOf(def);
            back = readValue(prefixKey(key), back);

            boolean b = def;
            try {
                // parseBoolean does not throw: only "true" in any letter case gives true, so any
                // other stored text yields false rather than def.
                b = Boolean.parseBoolean(back);
            } catch (Exception e) {
            }
            return b;
        }
    }


}
