/*
 * Lazily built registry that maps provider URIs to codes 1 to 6 and back. init registers the same
 * six path patterns under two authorities derived from the package name. It stores six base URI
 * strings for the second authority in baseUris, keyed by those codes. match turns a URI into its
 * code, or -1 when nothing matches. buildUri appends a name, a one-character separator and a key
 * to the base for a code. Both public methods are synchronized and run init on first use; without
 * a context and before init they return 0 or null.
 */
package com.qiyukf.nimlib.ipc.cp.uri;

import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;
import android.util.SparseArray;

public final class ProviderUris {

    /**
     * Maps each code to its base URI string. It stays null until init runs, and buildUri appends
     * to these strings directly.
     */
    private static SparseArray<String> baseUris = null;

    private static UriMatcher matcher = null;

    // XOR-encoded string table, read through decode()
    private static short[] encoded = {4127, 4104, 4101, 4124, 4108, 5983, 7423, 7328, 7352, 7336, 7332, 7354, 7351, 7423,
            7352, 7329, 7346, 7423, 7329, 7331, 7358, 7335, 7352, 7349, 7348, 7331, 7423, 7329, 7331, 7348, 7351, 7348,
            7331, 7348, 7359, 7346, 7348, 4365, 4434, 4426, 4442, 4438, 4424, 4421, 4365, 4426, 4435, 4416, 4365, 4435,
            4433, 4428, 4437, 4426, 4423, 4422, 4433, 8870, 8874, 8875, 8881, 8864, 8875, 8881, 8959, 8938, 8938, 9394,
            9454, 9449, 9455, 9460, 9459, 9466, 9394, 8654, 8579, 8590, 8590, 8589, 8580, 8576, 8591, 8654, 3150, 3080,
            3087, 3093, 3076, 3078, 3076, 3091, 3150, 9670, 9605, 9606, 9607, 9614, 9670, 9898, 9955, 9961, 9962, 9956,
            9969, 9898, 3039, 2950, 2975, 2969, 2964, 3039, 7330, 7333, 7331, 7352, 7359, 7350, 7422, 7419, 7422, 7419,
            3030, 3035, 3035, 3032, 3025, 3029, 3034, 2971, 2974, 2971, 2974, 7507, 7508, 7502, 7519, 7517, 7519, 7496,
            7445, 7440, 7445, 7440, 5590, 5589, 5588, 5597, 5525, 5520, 5525, 5520, 9451, 9441, 9442, 9452, 9465, 9378,
            9383, 9378, 9383, 1762, 1787, 1789, 1776, 1723, 1726, 1723, 1726};

    /**
     * Single column name for cursors, computed from the table at class load.
     */
    public static final String[] COLUMNS = {decode(0, 5, 4201)};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Holder for two strings with no setters. Its toString puts each value in single quotes after
     * a label built from its own table.
     */
    public static final class StringPair {
        // XOR-encoded string table, read through decode()
        private static short[] encoded = {28820, 28858, 28838, 28822, 28849, 28857, 28848, 28836, 28849, 28862, 28850, 28858,
                28898, 28920, 29315, 29327, 29380, 29386, 29398, 29330, 29320};

        private String second;

        private String first;

        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (encoded[start + i] ^ key);
            }
            return new String(chars);
        }

        public StringPair(String str, String str2) {
            this.first = str;
            this.second = str2;
        }

        public final String getFirst() {
            return this.first;
        }

        public final String getSecond() {
            return this.second;
        }

        @Override
        public final String toString() {
            return new StringBuilder(decode(0, 14, 28895)).append(this.first).append('\'').append(decode(14, 21, 29359))
                    .append(this.second).append('\'').append('}').toString();
        }
    }

    public static synchronized int match(Context context, Uri uri) {
        // If either table is still null, init runs. Without a context there is nothing to build
        // from, so the method reports 0.
        if (matcher == null || baseUris == null) {
            if (context == null) {
                return 0;
            }
            init(context);
        }
        return matcher.match(uri);
    }

    public static synchronized Uri buildUri(Context context, String str, String str2, int i) {
        if (matcher == null || baseUris == null) {
            if (context == null) {
                return null;
            }
            init(context);
        }
        // Example: code 1, name n and key k give base(1) + n + separator + k, which is parsed as a
        // Uri.
        return Uri.parse(baseUris.get(i) + str + decode(5, 6, 6000) + str2);
    }

    /**
     * The codes registered here are the same numbers used as baseUris keys in init.
     */
    private static void addUris(String str) {
        matcher.addURI(str, decode(112, 122, 7377), 1);
        matcher.addURI(str, decode(122, 133, 2996), 2);
        matcher.addURI(str, decode(133, 144, 7482), 3);
        matcher.addURI(str, decode(144, 152, 5562), 4);
        matcher.addURI(str, decode(152, 161, 9357), 5);
        matcher.addURI(str, decode(161, 169, 1684), 6);
    }

    /**
     * Replaces both tables. Only the synchronized match and buildUri call it, so no reader sees a
     * half-built matcher.
     */
    private static void init(Context context) {
        matcher = new UriMatcher(-1);
        baseUris = new SparseArray<>();
        // The first authority is only registered for matching and gets no base URIs.
        addUris(context.getPackageName() + decode(6, 37, 7377));
        String str = context.getPackageName() + decode(37, 57, 4387);
        addUris(str);
        // Each base is a shared prefix slice, then the second authority, then a suffix slice
        // specific to the code.
        baseUris.put(1, decode(57, 67, 8901) + str + decode(67, 75, 9373));
        baseUris.put(2, decode(57, 67, 8901) + str + decode(75, 84, 8673));
        baseUris.put(3, decode(57, 67, 8901) + str + decode(84, 93, 3169));
        baseUris.put(4, decode(57, 67, 8901) + str + decode(93, 99, 9705));
        baseUris.put(5, decode(57, 67, 8901) + str + decode(99, 106, 9861));
        baseUris.put(6, decode(57, 67, 8901) + str + decode(106, 112, 3056));
    }
}
