/*
 * Limits how many cameras may hold an open slot at once and tells waiting cameras when a slot
 * frees up. Each registered channel maps to a CameraEntry that holds its state, an executor and an
 * AvailableListener. The map, the slot count and the shared dump buffer are all accessed with
 * mLock held. State changes arrive through setCameraState or releaseCamera, which update the
 * entry; recalculateSlots then recounts the entries whose state occupies a slot and stores the
 * free count. A channel must be added with addCamera before any state is set for it.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import org.jetbrains.annotations.Blocking;

import unnamed.CameraInternalImpl.CameraState;

public final class CameraOpenLimiter {
    /**
     * Source data for decodeString; each text used in this class is a slice of this array read
     * back with its own start, end and key.
     */
    private static short[] encodedStrings = {
            8634, 8603, 8632, 8628, 8636, 5755, 5721, 5717, 5725, 5706, 5721, 5739, 5708, 5721, 5708,
            5725, 5738, 5725, 5727, 5713, 5707, 5708, 5706, 5697, 6323, 6323, 6323, 6323, 6323, 6323,
            6323, 6323, 6323, 6323, 6323, 6323, 6323, 6323, 6323, 6323, 6323, 6323, 6323, 6323, 6323,
            6323, 6323, 6323, 6323, 6323, 6323, 6323, 6323, 6323, 6323, 6323, 6323, 6323, 6323, 6323,
            6323, 6323, 6323, 6323, 6323, 6323, 6323, 6323, 6323, 6323, 6323, 6323, 6323, 6323, 6323,
            6323, 6323, 6323, 6323, 6323, 6323, 6323, 6323, 6292, 1055, 1047, 1038, 1039, 1097, 1055,
            1047, 1032, 1032, 1097, 1072, 3207, 3248, 3254, 3252, 3257, 3254, 3232, 3257, 3252, 3233,
            3260, 3259, 3250, 3317, 3258, 3237, 3248, 3259, 3317, 3254, 3252, 3256, 3248, 3239, 3252,
            3238, 3311, 3295, 9230, 9260, 9248, 9256, 9279, 9260, 9711, 9672, 9693, 9672, 9689, 1544,
            1555, 1558, 1555, 1554, 1546, 1555, 8701, 8642, 8663, 8668, 8594, 8657, 8669, 8647, 8668,
            8646, 8584, 8594, 8599, 8662, 8594, 8602, 8703, 8659, 8650, 8594, 8659, 8670, 8670, 8669,
            8645, 8663, 8662, 8584, 8594, 8599, 8662, 8603, 989, 1023, 1011, 1019, 1004, 1023, 958,
            1015, 1005, 958, 1023, 1010, 1004, 1019, 1023, 1018, 999, 958, 1004, 1019, 1017, 1015, 1005,
            1002, 1019, 1004, 1019, 1018, 932, 958, 3386, 3352, 3348, 3356, 3339, 3352, 3417, 3348, 3340,
            3338, 3341, 3417, 3359, 3344, 3339, 3338, 3341, 3417, 3355, 3356, 3417, 3339, 3356, 3358, 3344,
            3338, 3341, 3356, 3339, 3356, 3357, 3417, 3342, 3344, 3341, 3345, 3417, 3339, 3356, 3358, 3344,
            3338, 3341, 3356, 3339, 3386, 3352, 3348, 3356, 3339, 3352, 3409, 3408, 941, 911, 899, 907, 924,
            911, 957, 922, 911, 922, 907, 956, 907, 905, 903, 925, 922, 924, 919, 3786, 3788, 3783, 3825,
            3790, 3803, 3792, 3837, 3807, 3795, 3803, 3788, 3807, 3734, 3739, 3789, 3735, 3742, 3813, 3839,
            3784, 3807, 3799, 3794, 3807, 3804, 3794, 3803, 3742, 3837, 3807, 3795, 3803, 3788, 3807, 3789,
            3716, 3742, 3739, 3802, 3730, 3742, 3839, 3794, 3788, 3803, 3807, 3802, 3783, 3742, 3825, 3790,
            3803, 3792, 3716, 3742, 3739, 3804, 3742, 3734, 3822, 3788, 3803, 3784, 3799, 3793, 3787, 3789,
            3742, 3789, 3786, 3807, 3786, 3803, 3716, 3742, 3739, 3789, 3735, 3811, 8013, 8047, 8035, 8043,
            8060, 8047, 8029, 8058, 8047, 8058, 8043, 8028, 8043, 8041, 8039, 8061, 8058, 8060, 8055, 4764,
            4753, 4753, 4738, 4764, 4761, 4815, 3635, 3637, 3619, 3619, 3621, 3635, 3635, 6448, 6455, 6463,
            6458, 4599, 4565, 4569, 4561, 4550, 4565, 4583, 4544, 4565, 4544, 4561, 4582, 4561, 4563, 4573,
            4551, 4544, 4550, 4557, 9358, 9388, 9379, 9379, 9378, 9401, 9453, 9400, 9405, 9385, 9388, 9401,
            9384, 9453, 9406, 9401, 9388, 9401, 9384, 9453, 9378, 9387, 9453, 9390, 9388, 9376, 9384, 9407,
            9388, 9453, 9402, 9381, 9380, 9390, 9381, 9453, 9381, 9388, 9406, 9453, 9379, 9378, 9401, 9453,
            9396, 9384, 9401, 9453, 9391, 9384, 9384, 9379, 9453, 9407, 9384, 9386, 9380, 9406, 9401, 9384,
            9407, 9384, 9385, 9443, 9453, 9375, 9384, 9386, 9380, 9406, 9401, 9384, 9407, 9453, 9402, 9380,
            9401, 9381, 9453, 9358, 9388, 9376, 9384, 9407, 9388, 9356, 9403, 9388, 9380, 9377, 9388, 9391,
            9380, 9377, 9380, 9401, 9396, 9375, 9384, 9386, 9380, 9406, 9401, 9407, 9396, 9443, 9407, 9384,
            9386, 9380, 9406, 9401, 9384, 9407, 9358, 9388, 9376, 9384, 9407, 9388, 9445, 9444, 6747, 6777,
            6774, 6774, 6775, 6764, 6712, 6773, 6777, 6762, 6771, 6712, 6779, 6777, 6773, 6781, 6762, 6777,
            6712, 6777, 6763, 6712, 6775, 6760, 6781, 6774, 6769, 6774, 6783, 6712, 6765, 6774, 6764, 6769,
            6772, 6712, 6779, 6777, 6773, 6781, 6762, 6777, 6712, 6767, 6777, 6763, 6712, 6763, 6765, 6779,
            6779, 6781, 6763, 6763, 6782, 6765, 6772, 6712, 6777, 6764, 6712, 6779, 6777, 6772, 6772, 6769,
            6774, 6783, 6712, 6747, 6777, 6773, 6781, 6762, 6777, 6745, 6766, 6777, 6769, 6772, 6777, 6778,
            6769, 6772, 6769, 6764, 6753, 6730, 6781, 6783, 6769, 6763, 6764, 6762, 6753, 6710, 6764, 6762,
            6753, 6743, 6760, 6781, 6774, 6704, 6705, 6015, 5981, 5969, 5977, 5966, 5981, 5999, 5960, 5981,
            5960, 5977, 5998, 5977, 5979, 5973, 5967, 5960, 5966, 5957
    };

    public static String logTag = decodeString(646, 665, 5948);
    /**
     * Scratch buffer for debug dumps, shared by releaseCamera and recalculateSlots and written
     * only with mLock held; each dump begins by clearing it with setLength(0).
     */
    public final StringBuilder dumpBuilder = new StringBuilder();
    public final Object mLock = new Object();

    /**
     * One entry per registered channel; HashMap iteration order decides the order in which pending
     * entries are collected for notification.
     */
    @GuardedByLock("mLock")
    public final Map<ResultChannel, CameraEntry> cameraStates = new HashMap();
    public final int maxCameras;
    @GuardedByLock("mLock")
    public int openSlots;

    /**
     * Builds a string of end minus start chars by XOR-ing each short in encodedStrings from start
     * up to end with key and keeping the low 16 bits; end must not exceed the array length and
     * start must not exceed end, or the array access or allocation fails.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int i = 0; i < (end - start); i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    public CameraOpenLimiter(int maxAllowedOpenedCameras) {
        this.maxCameras = maxAllowedOpenedCameras;
        synchronized (decodeString(0, 5, 8663)) {
            // No channel is registered yet, so nothing is active and every slot starts free.
            this.openSlots = maxAllowedOpenedCameras;
        }
    }

    /**
     * A null state, as given to a newly added entry, never counts; otherwise the state itself
     * decides through occupiesSlot.
     */
    public static boolean isActive(@Nullable CameraState cameraState) {
        return cameraState != null && cameraState.occupiesSlot();
    }

    /**
     * Applies a state change for a registered channel and wakes the right waiters. RELEASED
     * removes the entry, and any other state is swapped in by replaceState; both recount slots
     * when something changes.
     */
    public void setCameraState(@NonNull ResultChannel channel, @NonNull CameraState newState) {
        List<CameraEntry> entries = null;
        synchronized (this.mLock) {
            // Slot count before the change, compared below to detect a move from no free slot to
            // at least one.
            int startSlotsAvailable = this.openSlots;
            CameraState prevState = null;
            if (newState == CameraState.RELEASED) {
                prevState = removeCamera(channel);
            } else {
                prevState = replaceState(channel, newState);
            }

            // An unchanged state leaves slots and waiters as they were, so nothing is notified.
            // For RELEASED on an unknown channel removeCamera returns null, which differs from
            // RELEASED, but openSlots is not recounted, so neither branch below fires.
            if (prevState == newState) {
                return;
            }

            // The limiter was full and now has room, so every PENDING_OPEN entry is collected, not
            // just the caller.
            if (startSlotsAvailable < 1 && this.openSlots > 0) {
                entries = new ArrayList<>();
                Iterator entryIterator = this.cameraStates.entrySet().iterator();

                while (entryIterator.hasNext()) {
                    Map.Entry<ResultChannel, CameraEntry> entry = (Map.Entry) entryIterator.next();
                    if (entry.getValue().getState() == CameraState.PENDING_OPEN) {
                        entries.add(entry.getValue());
                    }
                }
            } else if (newState == CameraState.PENDING_OPEN && this.openSlots > 0) {
                entries = Collections.singletonList(this.cameraStates.get(channel));
            }
        }

        // Notification happens after mLock is released, so the lock is not held while executors
        // accept or run the listeners.
        if (entries != null) {
            Iterator entryIterator = entries.iterator();

            while (entryIterator.hasNext()) {
                CameraEntry entry = (CameraEntry) entryIterator.next();
                entry.notifyAvailable();
            }
        }

    }

    /**
     * Recounts active entries and sets openSlots to maxCameras minus that count, never below 0:
     * with maxCameras 2, three active entries give max(-1, 0) = 0 and one active entry gives 1.
     * Callers must hold mLock. When debug logging is on for its tag, it also writes a table of
     * each channel and its state plus a totals line into dumpBuilder and logs it.
     */
    @Blocking
    @GuardedByLock("mLock")
    public final void recalculateSlots() {
        String tag = decodeString(5, 24, 5688);
        boolean debugEnabled = CameraLogger.isDebugEnabled(tag);
        String separator = decodeString(24, 92, 6302);
        String rowFormat = decodeString(92, 103, 1082);
        // Header and separator are built only in debug mode, and setLength(0) drops whatever an
        // earlier dump left in the shared buffer.
        if (debugEnabled) {
            this.dumpBuilder.setLength(0);
            this.dumpBuilder.append(decodeString(103, 131, 3285));
            this.dumpBuilder.append(String.format(Locale.US, rowFormat, decodeString(131, 137, 9293), decodeString(137, 142, 9660)));
            this.dumpBuilder.append(separator);
        }

        int activeCount = 0;
        Iterator entryIterator = this.cameraStates.entrySet().iterator();

        while (entryIterator.hasNext()) {
            Map.Entry<ResultChannel, CameraEntry> entry = (Map.Entry) entryIterator.next();
            // A row is added per entry only in debug mode; a null state, as on an entry that has
            // not been given a state yet, is shown with a fixed placeholder text.
            if (CameraLogger.isDebugEnabled(tag)) {
                String stateText;
                if (entry.getValue().getState() != null) {
                    stateText = entry.getValue().getState().toString();
                } else {
                    stateText = decodeString(142, 149, 1629);
                }

                this.dumpBuilder.append(String.format(Locale.US, rowFormat, entry.getKey().toString(), stateText));
            }

            if (isActive(entry.getValue().getState())) {
                ++activeCount;
            }
        }

        if (CameraLogger.isDebugEnabled(tag)) {
            this.dumpBuilder.append(separator);
            this.dumpBuilder.append(String.format(Locale.US, decodeString(149, 181, 8626), activeCount, this.maxCameras));
            CameraLogger.debug(tag, this.dumpBuilder.toString());
        }

        this.openSlots = Math.max(this.maxCameras - activeCount, 0);
    }

    /**
     * Registers a channel with a null state, which does not count as active, so no recount is
     * needed. The channel must not already be present, as checked through Assertions2.checkState
     * with the channel appended to the message.
     */
    public void addCamera(@NonNull ResultChannel channel, @NonNull Executor executor, @NonNull AvailableListener listener) {
        synchronized (this.mLock) {
            boolean debug = !this.cameraStates.containsKey(channel);
            String channelText = decodeString(181, 211, 926);
            Assertions2.checkState(debug, channelText + channel);
            this.cameraStates.put(channel, new CameraEntry((CameraState) null, executor, listener));
        }
    }

    /**
     * Requires the channel to be registered. If a slot is free or the entry already holds one, the
     * entry moves straight to OPENING, slots are recounted and true is returned; otherwise the
     * state is left untouched and false is returned. The move bypasses replaceState, so its
     * OPENING check is not applied here.
     */
    public boolean releaseCamera(@NonNull ResultChannel channel) {
        synchronized (this.mLock) {
            CameraEntry cameraEntry = Assertions2.checkNotNull(this.cameraStates.get(channel), decodeString(211, 264, 3449));
            if (CameraLogger.isDebugEnabled(decodeString(264, 283, 1006))) {
                this.dumpBuilder.setLength(0);
                this.dumpBuilder.append(String.format(Locale.US, decodeString(283, 363, 3774), channel, this.openSlots, Boolean.valueOf(isActive(cameraEntry.getState())), cameraEntry.getState()));
            }

            boolean isHangingOpenAtOpenedLimit;
            if (this.openSlots > 0 || isActive(cameraEntry.getState())) {
                cameraEntry.swapState(CameraState.OPENING);
                isHangingOpenAtOpenedLimit = true;
            } else {
                isHangingOpenAtOpenedLimit = false;
            }

            // This message is finished and logged before recalculateSlots runs, because that
            // method clears dumpBuilder when it builds its own dump.
            if (CameraLogger.isDebugEnabled(decodeString(363, 382, 7950))) {
                String state = isHangingOpenAtOpenedLimit ? decodeString(389, 396, 3680) : decodeString(396, 400, 6518);
                this.dumpBuilder.append(String.format(Locale.US, decodeString(382, 389, 4796), state));
                CameraLogger.debug(decodeString(400, 419, 4532), this.dumpBuilder.toString());
            }

            if (isHangingOpenAtOpenedLimit) {
                this.recalculateSlots();
            }

            return isHangingOpenAtOpenedLimit;
        }
    }

    /**
     * Removes the channel and, if it was present, recounts slots and returns its last state, which
     * may itself be null for an entry never given one. An absent channel gives null and leaves
     * openSlots untouched. The caller must hold mLock.
     */
    @Nullable
    @GuardedByLock("mLock")
    public final CameraState removeCamera(ResultChannel channel) {
        CameraEntry removed = this.cameraStates.remove(channel);
        if (removed != null) {
            this.recalculateSlots();
            return removed.getState();
        } else {
            return null;
        }
    }

    /**
     * Swaps newState into a registered channel and returns the previous state. For OPENING, the
     * check passes when OPENING itself counts as active or the entry was already OPENING. Slots
     * are recounted only when the state actually changed.
     */
    @Nullable
    @GuardedByLock("mLock")
    public final CameraState replaceState(@NonNull ResultChannel channel, @NonNull CameraState newState) {
        CameraState prevState = Assertions2.checkNotNull(this.cameraStates.get(channel), decodeString(419, 541, 9421)).swapState(newState);
        CameraState opening = CameraState.OPENING;
        if (newState == opening) {
            Assertions2.checkState(isActive(newState) || prevState == opening, decodeString(541, 646, 6680));
        }

        if (prevState != newState) {
            this.recalculateSlots();
        }

        return prevState;
    }

    /**
     * Callback run on an entry's executor when a slot may have become available for it.
     */
    public interface AvailableListener {
        void onAvailable();
    }

    /**
     * Per-channel record of the current state plus where and whom to notify. The outer class reads
     * and swaps its state under mLock; the entry itself does no locking.
     */
    public static class CameraEntry {

        private static short[] encodedStrings = {
                694, 660, 664, 656, 647, 660, 678, 641, 660, 641, 656, 679, 656, 658, 668, 646, 641, 647,
                652, 2492, 2439, 2440, 2443, 2437, 2444, 2505, 2461, 2438, 2505, 2439, 2438, 2461, 2432,
                2447, 2448, 2505, 2442, 2440, 2436, 2444, 2459, 2440, 2503
        };

        public CameraState state;
        public final Executor notifyExecutor;
        public final AvailableListener listener;

        private static String decodeString(int start, int end, int key) {
            char[] chars = new char[(end - start)];
            for (int i = 0; i < (end - start); i++) {
                chars[i] = (char) (encodedStrings[start + i] ^ key);
            }
            return new String(chars);
        }

        public CameraEntry(@Nullable CameraState initialState, @NonNull Executor notifyExecutor, @NonNull AvailableListener listener) {
            this.state = initialState;
            this.notifyExecutor = notifyExecutor;
            this.listener = listener;
        }

        public CameraState getState() {
            return this.state;
        }

        /**
         * Hands onAvailable to the executor; a rejected execution is logged and the call returns
         * normally, so one rejecting executor does not stop the remaining notifications in
         * setCameraState's loop.
         */
        public void notifyAvailable() {
            try {
                this.notifyExecutor.execute(this.listener::onAvailable);
            } catch (RejectedExecutionException e) {
                CameraLogger.error(decodeString(0, 19, 757), decodeString(19, 43, 2537), e);
            }

        }

        /**
         * Sets the new state and returns the old one, which callers compare with the new state to
         * decide whether to recount slots.
         */
        public CameraState swapState(@Nullable CameraState newState) {
            CameraState prevState = this.state;
            this.state = newState;
            return prevState;
        }
    }
}
