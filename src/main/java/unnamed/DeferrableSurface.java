/*
 * Tracks the lifetime of an android Surface that subclasses create on demand. acquireSurface asks
 * provideSurface for it while the object is open, incrementRefCount and decrementRefCount count
 * its users, and close marks it closed. terminationFuture completes once the object is both closed
 * and unused, by whichever of close or the last decrementRefCount comes second. mLock guards
 * closed, refCount and the stored completer; the completer is taken and cleared under the lock and
 * set outside it, so completion happens once. With debug logging on, static counters track live
 * and in-use instances.
 */
package unnamed;

import android.util.Log;
import android.view.Surface;
import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class DeferrableSurface {
    /**
     * Backing table for decode; each text is a slice picked by start and end indexes and unmasked
     * with its own key.
     */
    private static short[] encodedStrings = {11914, 11947, 11944, 11947, 11964, 11964, 11951, 11948, 11938, 11947, 11933, 11963, 11964, 11944, 11951, 11949, 11947, 9135, 9102, 9101, 9102, 9113, 9113, 9098, 9097, 9095, 9102, 9144, 9118, 9113, 9101, 9098, 9096, 9102, 2061, 2091, 2092, 2104, 2111, 2109, 2107, 2174, 2109, 2092, 2107, 2111, 2090, 2107, 2106, 3649, 3680, 3683, 3680, 3703, 3703, 3684, 3687, 3689, 3680, 3670, 3696, 3703, 3683, 3684, 3686, 3680, 3624, 3697, 3680, 3703, 3688, 3692, 3691, 3684, 3697, 3692, 3690, 3691, 3629, 2398, 175, 137, 142, 154, 157, 159, 153, 220, 136, 153, 142, 145, 149, 146, 157, 136, 153, 152, 9408, 9441, 9442, 9441, 9462, 9462, 9445, 9446, 9448, 9441, 9431, 9457, 9462, 9442, 9445, 9447, 9441, 8509, 8454, 8461, 8464, 8472, 8461, 8459, 8476, 8461, 8460, 8520, 8475, 8477, 8474, 8462, 8457, 8459, 8461, 8520, 8476, 8461, 8474, 8453, 8449, 8454, 8457, 8476, 8449, 8455, 8454, 8520, 8462, 8455, 8474, 8520, 809, 880, 855, 834, 832, 840, 771, 887, 849, 834, 832, 838, 793, 809, 1991, 2022, 2021, 2022, 2033, 2033, 2018, 2017, 2031, 2022, 2000, 2038, 2033, 2021, 2018, 2016, 2022, 1955, 1958, 2032, 1955, 2008, 2016, 2031, 2028, 2032, 2022, 2023, 1977, 1955, 1958, 2017, 1967, 1955, 2038, 2032, 2022, 2012, 2016, 2028, 2038, 2029, 2039, 1977, 1955, 1958, 2032, 2014, 1955, 2039, 2022, 2033, 2030, 2026, 2029, 2018, 2039, 2022, 2023, 1955, 2036, 2026, 2039, 2027, 1955, 2038, 2029, 2022, 2043, 2035, 2022, 2016, 2039, 2022, 2023, 1955, 2022, 2043, 2016, 2022, 2035, 2039, 2026, 2028, 2029, 1965, 3339, 3370, 3369, 3370, 3389, 3389, 3374, 3373, 3363, 3370, 3356, 3386, 3389, 3369, 3374, 3372, 3370, 7542, 7511, 7508, 7511, 7488, 7488, 7507, 7504, 7518, 7511, 7521, 7495, 7488, 7508, 7507, 7505, 7511, 6104, 6110, 6105, 6093, 6090, 6088, 6094, 6027, 6088, 6087, 6084, 6104, 6094, 6095, 6023, 6027, 6027, 6110, 6104, 6094, 6120, 6084, 6110, 6085, 6111, 6038, 2808, 2747, 2740, 2743, 2731, 2749, 2748, 2789, 2732, 2730, 2733, 2749, 2808, 6133, 6100, 6103, 6100, 6083, 6083, 6096, 6099, 6109, 6100, 6114, 6084, 6083, 6103, 6096, 6098, 6100, 4436, 4469, 4470, 4469, 4450, 4450, 4465, 4466, 4476, 4469, 4419, 4453, 4450, 4470, 4465, 4467, 4469, 6848, 6854, 6864, 6805, 6870, 6874, 6848, 6875, 6849, 6808, 6788, 6809, 6805, 6805, 6848, 6854, 6864, 6902, 6874, 6848, 6875, 6849, 6792, 8226, 8289, 8302, 8301, 8305, 8295, 8294, 8255, 1376, 2927, 2889, 2894, 2906, 2909, 2911, 2905, 2844, 2898, 2899, 2844, 2896, 2899, 2898, 2907, 2905, 2894, 2844, 2901, 2898, 2844, 2889, 2895, 2905, 7708, 7741, 7739, 7722, 7741, 7733, 7741, 7734, 7724, 7729, 7734, 7743, 7800, 7725, 7723, 7741, 7800, 7739, 7735, 7725, 7734, 7724, 7800, 7735, 7739, 7739, 7725, 7722, 7723, 7800, 7733, 7735, 7722, 7741, 7800, 7724, 7729, 7733, 7741, 7723, 7800, 7724, 7728, 7737, 7734, 7800, 7729, 7734, 7739, 7722, 7741, 7733, 7741, 7734, 7724, 7729, 7734, 7743, 7974, 7943, 7940, 7943, 7952, 7952, 7939, 7936, 7950, 7943, 7985, 7959, 7952, 7940, 7939, 7937, 7943, 8002, 7939, 7950, 7952, 7943, 7939, 7942, 7963, 8002, 7937, 7950, 7949, 7953, 7943, 7942, 8012, 8021, 8055, 8056, 8056, 8057, 8034, 7990, 8052, 8051, 8049, 8063, 8056, 7990, 8035, 8037, 8051, 7990, 8057, 8056, 7990, 8055, 7990, 8053, 8058, 8057, 8037, 8051, 8050, 7990, 8037, 8035, 8036, 8048, 8055, 8053, 8051, 7992, 2266, 2299, 2296, 2299, 2284, 2284, 2303, 2300, 2290, 2299, 2253, 2283, 2284, 2296, 2303, 2301, 2299, 6925, 6950, 6964, 7011, 6960, 6966, 6961, 6949, 6946, 6944, 6950, 7011, 6954, 6957, 7011, 6966, 6960, 6950, 7293, 7260, 7263, 7260, 7243, 7243, 7256, 7259, 7253, 7260, 7274, 7244, 7243, 7263, 7256, 7258, 7260, 8897, 8903, 8913, 8852, 8919, 8923, 8897, 8922, 8896, 8863, 8837, 8856, 8852, 8897, 8903, 8913, 8951, 8923, 8897, 8922, 8896, 8841, 5350, 9560, 9593, 9594, 9593, 9582, 9582, 9597, 9598, 9584, 9593, 9551, 9577, 9582, 9594, 9597, 9599, 9593, 3192, 3161, 3162, 3161, 3150, 3150, 3165, 3166, 3152, 3161, 3183, 3145, 3150, 3162, 3165, 3167, 3161, 3100, 3145, 3151, 3165, 3163, 3161, 3100, 3151, 3144, 3165, 3144, 3157, 3151, 3144, 3157, 3167, 3151, 3100, 3153, 3165, 3141, 3100, 3166, 3161, 3100, 3157, 3154, 3165, 3167, 3167, 3145, 3150, 3165, 3144, 3161, 3100, 3151, 3157, 3154, 3167, 3161, 3100, 3160, 3161, 3166, 3145, 3163, 3100, 3152, 3155, 3163, 3163, 3157, 3154, 3163, 3100, 3147, 3165, 3151, 3100, 3154, 3155, 3144, 3100, 3161, 3154, 3165, 3166, 3152, 3161, 3160, 3100, 3165, 3144, 3100, 3151, 3144, 3165, 3144, 3157, 3167, 3100, 3157, 3154, 3157, 3144, 3157, 3165, 3152, 3157, 3142, 3165, 3144, 3157, 3155, 3154, 3100, 3144, 3157, 3153, 3161, 3090, 3100, 3197, 3148, 3148, 3100, 3150, 3161, 3151, 3144, 3165, 3150, 3144, 3100, 3153, 3165, 3141, 3100, 3166, 3161, 3100, 3150, 3161, 3149, 3145, 3157, 3150, 3161, 3160, 3100, 3144, 3155, 3100, 3161, 3154, 3165, 3166, 3152, 3161, 3100, 3165, 3167, 3167, 3145, 3150, 3165, 3144, 3161, 3100, 3145, 3151, 3165, 3163, 3161, 3100, 3151, 3144, 3165, 3144, 3157, 3151, 3144, 3157, 3167, 3151, 3090, 9900, 9859, 9880, 9859, 9878, 9883, 9896, 9860, 9858, 9861, 9873, 9878, 9876, 9874, 9860, 9930, 6899, 6911, 6826, 6828, 6842, 6843, 6784, 6828, 6826, 6829, 6841, 6846, 6844, 6842, 6828, 6882, 7633, 7588, 652, 9004, 8973, 8974, 8973, 8986, 8986, 8969, 8970, 8964, 8973, 9019, 8989, 8986, 8974, 8969, 8971, 8973};
    public static String tag = decode(852, 869, 9064);
    /**
     * Fixed when the class loads, so logCounts compares against the debug setting as it was then.
     */
    public static final boolean debug = CameraLogger.isDebugEnabled(decode(0, 17, 11982));
    /**
     * Live instance count, changed only in the constructor's debug branch and its termination
     * listener.
     */
    public static final AtomicInteger totalCount = new AtomicInteger(0);
    /**
     * Finished through completer, when the object is both closed and has no users.
     */
    public final PendingFuture<Void> terminationFuture;
    @GuardedByLock("mLock")
    public CompleterAdapter.Completer<Void> completer;
    public final Object mLock = new Object();
    @GuardedByLock("mLock")
    public int refCount = 0;
    @GuardedByLock("mLock")
    public boolean closed = false;
    /**
     * Number of instances with refCount above zero, updated only while debug logging is on at each
     * change between 0 and 1.
     */
    public static final AtomicInteger useCount = new AtomicInteger(0);

    // Decodes an XOR-masked slice of encodedStrings.
    private static String decode(int start, int end, int key) {
        // decode(0, 17, key) returns 17 chars, each the table entry at that offset XORed with key
        // and cast to char.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public DeferrableSurface() {
        // getFuture hands attachCompleter the completer that finishes terminationFuture.
        this.terminationFuture = CompleterAdapter.getFuture(completer -> this.attachCompleter(completer));
        // Debug-only bookkeeping: counts this instance and records the creation stack for error
        // reports.
        if (CameraLogger.isDebugEnabled(decode(17, 34, 9195))) {
            int total = totalCount.incrementAndGet();
            int used = useCount.get();
            this.logCounts(decode(34, 49, 2142), total, used);
            // Captured at creation so a failed termination can report where this surface was made.
            String closedStack = Log.getStackTraceString(new Exception());
            this.terminationFuture.addListener(new Runnable() {
                public void run() {
                    try {
                        // Future.get throws if the future failed or was cancelled, which leads to
                        // the catch below.
                        DeferrableSurface.this.terminationFuture.get();
                        // Reached only on normal completion, undoing the increment made at
                        // construction.
                        int total = DeferrableSurface.totalCount.decrementAndGet();
                        int used = useCount.get();
                        DeferrableSurface.this.logCounts(DeferrableSurface.decode(80, 98, 252), total, used);
                    } catch (Exception e) {
                        CameraLogger.error(DeferrableSurface.decode(98, 115, 9348), DeferrableSurface.decode(115, 150, 8552) + DeferrableSurface.this + DeferrableSurface.decode(150, 164, 803) + closedStack);
                        // closed and refCount are read together under mLock so the message reports
                        // a consistent pair.
                        synchronized (DeferrableSurface.this.mLock) {
                            throw new IllegalArgumentException(String.format(decode(164, 250, 1923), DeferrableSurface.this, Boolean.valueOf(DeferrableSurface.this.closed), Integer.valueOf(DeferrableSurface.this.refCount)), e);
                        }
                    }

                }
            }, InlineExecutors.direct());
        }

    }

    /**
     * Stores the completer under mLock, then returns a string of decoded text around this object's
     * toString.
     */
    private Object attachCompleter(CompleterAdapter.Completer<Void> completer) throws Exception {
        synchronized (this.mLock) {
            this.completer = completer;
        }
        return decode(49, 79, 3589) + this + decode(79, 80, 2423);
    }

    public final void logCounts(@NonNull String prefix, int totalCount, int useCount) {
        String logTag = decode(616, 633, 9500);
        // Logs an extra message first when the static debug flag was false but logging for logTag
        // is on now.
        if (!debug && CameraLogger.isDebugEnabled(logTag)) {
            CameraLogger.debug(logTag, decode(633, 817, 3132));
        }
        // Written on every call; the counts are the caller's snapshot and are not read again here.
        CameraLogger.debug(logTag, prefix + decode(817, 833, 9975) + totalCount + decode(833, 849, 6879) + useCount + decode(849, 851, 7564) + this + decode(851, 852, 753));
    }

    /**
     * Called by acquireSurface while mLock is held, and only while the object is not closed.
     */
    @NonNull
    public abstract PendingFuture<Surface> provideSurface();

    @Keep2(Keep2.KeepTarget.GROUP)
    public static final class SurfaceClosedException extends Exception {
        /**
         * The surface whose state caused the exception, returned by getSurface.
         */
        public DeferrableSurface mDeferrableSurface;

        public SurfaceClosedException(@NonNull String message, @NonNull DeferrableSurface deferrableSurface) {
            super(message);
            this.mDeferrableSurface = deferrableSurface;
        }

        @NonNull
        public DeferrableSurface getSurface() {
            return this.mDeferrableSurface;
        }
    }


    /**
     * Carries only a message, unlike SurfaceClosedException.
     */
    public static final class SurfaceException extends Exception {
        public SurfaceException(@NonNull String message) {
            super(message);
        }
    }


    /**
     * Only the first call has an effect. If refCount is 0 it completes the termination future now;
     * otherwise the last decrementRefCount does.
     */
    public final void close() {
        CompleterAdapter.Completer<Void> completerToNotify = null;
        synchronized (this.mLock) {
            if (!this.closed) {
                this.closed = true;
                if (this.refCount == 0) {
                    completerToNotify = this.completer;
                    this.completer = null;
                }
                if (CameraLogger.isDebugEnabled(decode(250, 267, 3407))) {
                    CameraLogger.debug(decode(267, 284, 7474), decode(284, 310, 6059) + this.refCount + decode(310, 323, 2776) + this);
                }
            }
        }
        if (completerToNotify != null) {
            // Completion runs after mLock is released, so terminationFuture's listeners are not
            // started while this thread holds the lock.
            completerToNotify.set(null);
        }
    }

    @NonNull
    public final PendingFuture<Surface> acquireSurface() {
        synchronized (this.mLock) {
            if (!this.closed) {
                return this.provideSurface();
            }
            return FutureUtils.immediateFailedFuture(new SurfaceClosedException(decode(471, 504, 8034), this));
        }
    }

    @NonNull
    public PendingFuture<Void> getTerminationFuture() {
        // Callers get the wrapper returned by nonCancellationPropagating, not terminationFuture
        // itself.
        return FutureUtils.nonCancellationPropagating(this.terminationFuture);
    }

    /**
     * Read under mLock so the value matches the latest increment or decrement.
     */
    @Keep2(Keep2.KeepTarget.TESTS)
    public int getRefCount() {
        int i;
        synchronized (this.mLock) {
            i = this.refCount;
        }
        return i;
    }

    /**
     * Allowed while not closed, or when closed but still referenced. It throws only when closed
     * with no users, because by then terminationFuture has been completed.
     */
    public void incrementRefCount() throws SurfaceClosedException {
        synchronized (this.mLock) {
            if ((this.refCount != 0) || (this.closed == false)) {
                this.refCount++;
                if (CameraLogger.isDebugEnabled(decode(541, 558, 2206))) {
                    // A count of 1 means this call took the surface from unused to used, so
                    // useCount goes up.
                    if (this.refCount == 1) {
                        this.logCounts(decode(558, 576, 6979), totalCount.get(), useCount.incrementAndGet());
                    }
                    CameraLogger.debug(decode(576, 593, 7225), decode(593, 615, 8884) + this.refCount + decode(615, 616, 5318) + this);
                }
                return;
            }
            throw new SurfaceClosedException(decode(504, 541, 7958), this);
        }
    }

    /**
     * Example: after two increments and close(), the first call leaves refCount at 1; the second
     * reaches 0 with closed true and completes terminationFuture.
     */
    public void decrementRefCount() {
        CompleterAdapter.Completer<Void> completerToNotify = null;
        synchronized (this.mLock) {
            // An unbalanced call throws instead of letting the count go negative.
            if (this.refCount == 0) throw new IllegalStateException(decode(413, 471, 7768));
            this.refCount--;
            if ((this.refCount == 0) && (this.closed == true)) {
                completerToNotify = this.completer;
                this.completer = null;
            }
            if (CameraLogger.isDebugEnabled(decode(323, 340, 6065))) {
                CameraLogger.debug(decode(340, 357, 4368), decode(357, 380, 6837) + this.refCount + decode(380, 388, 8194) + this.closed + decode(388, 389, 1344) + this);
                // Mirrors incrementRefCount: useCount drops when the last user leaves, again only
                // with debug logging on.
                if (this.refCount == 0) {
                    this.logCounts(decode(389, 413, 2876), totalCount.get(), useCount.decrementAndGet());
                }
            }
        }
        if (completerToNotify != null) {
            completerToNotify.set(null);
        }
    }

}
