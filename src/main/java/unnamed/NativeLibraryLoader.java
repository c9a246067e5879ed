/*
 * Loads a list of native libraries through System.loadLibrary at most once per instance and
 * remembers whether that attempt worked. The instance lock guards both the load and
 * setLibraryNames, which may replace the list only before the first attempt.
 */
package unnamed;

import java.util.Arrays;

public final class NativeLibraryLoader {
    private static short[] encoded = {3261, 3224, 3219, 3203, 3216, 3203, 3208, 3261, 3230, 3216, 3221, 3220, 3203,
            5493, 5458, 5466, 5471, 5462, 5463, 5395, 5447, 5468, 5395, 5471, 5468, 5458, 5463, 5395, 9331, 9297, 9310,
            9310, 9311, 9284, 9232, 9283, 9301, 9284, 9232, 9308, 9305, 9298, 9282, 9297, 9282, 9305, 9301, 9283, 9232,
            9297, 9302, 9284, 9301, 9282, 9232, 9308, 9311, 9297, 9300, 9305, 9310, 9303, 636, 601, 594, 578, 593, 578,
            585, 636, 607, 593, 596, 597, 578};
    public static String name = decode(62, 75, 560);
    public boolean loaded;
    public String[] libraryNames;
    public boolean succeeded;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public NativeLibraryLoader(String... libraryNames) {
        this.libraryNames = libraryNames;
    }

    /** Loads the libraries on the first call only; later calls return the first result. */
    public boolean loadLibraries() {
        synchronized (this) {
            if (this.loaded) {
                return this.succeeded;
            }
            // Marked before loading, so a failed or partial attempt is never retried and later
            // calls keep returning false.
            this.loaded = true;
            try {
                // Libraries load in order and loading stops at the first one that cannot be
                // linked; those loaded before it stay loaded. An empty list counts as success.
                for (String str : this.libraryNames) {
                    System.loadLibrary(str);
                }
                this.succeeded = true;
            } catch (UnsatisfiedLinkError e) {
                Log2.w(decode(0, 13, 3313), decode(13, 28, 5427) + Arrays.toString(this.libraryNames));
            }
            return this.succeeded;
        }
    }

    public void setLibraryNames(String... libraryNames) {
        synchronized (this) {
            // The list can be replaced only while no load has been attempted.
            Assertions2.checkState(!this.loaded, decode(28, 62, 9264));
            this.libraryNames = libraryNames;
        }
    }
}
