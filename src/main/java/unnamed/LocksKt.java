/*
 * Lock helpers that run a callback while holding a lock and release the lock in a finally block,
 * so it is freed even when the callback throws. read holds the read lock, withLock holds any Lock,
 * and write takes the write lock after giving up this thread's read holds for the duration. Each
 * helper first null-checks both arguments, passing a name string that decodeString builds from
 * encodedChars.
 */
package unnamed;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.internal.InlineOnly;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.InlineMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension({"SMAP\nLocks.kt\nKotlin\n*S Kotlin\n*F\n"
        + "+ 1 Locks.kt\n"
        + "kotlin/concurrent/LocksKt\n"
        + "+ 2 fake.kt\n"
        + "kotlin/jvm/internal/FakeKt\n"
        + "*L\n"
        + "1#1,74:1\n"
        + "1#2:75\n"
        + "*E\n"})
public final class LocksKt {
    private static short[] encodedChars = new short[]{
            2776, 2704, 2700, 2701, 2711, 2778, 3746, 3744, 3767, 3754, 3756, 3757, 7168, 7240,
            7252, 7253, 7247, 7170, 9412, 9414, 9425, 9420, 9418, 9419, 1781, 1725, 1697, 1696, 1722, 1783, 9127, 9125,
            9138, 9135, 9129, 9128
    };

    // XORs each short in the range start to end, end excluded, with key to give one char, so the
    // result has end minus start characters.
    private static String decodeString(int start, int end, int key) {
        char[] array = new char[end - start];
        int i = 0;
        for (i = 0; i < end - start; i++) {
            array[i] = (char) (key ^ encodedChars[start + i]);
        }
        return new String(array);
    }

    @InlineOnly
    public static final <T> T read(ReentrantReadWriteLock $this$read, Function0<? extends T> action) {
        Intrinsics.checkNotNullParameter($this$read, decodeString(0, 6, 0xAE4));
        Intrinsics.checkNotNullParameter(action, decodeString(6, 12, 0xEC3));
        ReentrantReadWriteLock.ReadLock readLock = $this$read.readLock();
        readLock.lock();
        try {
            Object result = action.invoke();
            return (T) result;
        } finally {
            // The InlineMarker calls bracket the finally block for the Kotlin inliner; the unlock
            // between them is what releases the lock.
            InlineMarker.finallyStart(1);
            readLock.unlock();
            InlineMarker.finallyEnd(1);
        }
    }

    @InlineOnly
    public static final <T> T withLock(Lock $this$withLock, Function0<? extends T> action) {
        Intrinsics.checkNotNullParameter($this$withLock, decodeString(12, 18, 0x1C3C));
        Intrinsics.checkNotNullParameter(action, decodeString(18, 24, 0x24A5));
        $this$withLock.lock();
        try {
            Object result = action.invoke();
            return (T) result;
        } finally {
            InlineMarker.finallyStart(1);
            $this$withLock.unlock();
            InlineMarker.finallyEnd(1);
        }
    }

    @InlineOnly
    public static final <T> T write(ReentrantReadWriteLock $this$write, Function0<? extends T> action) {
        Intrinsics.checkNotNullParameter($this$write, decodeString(24, 30, 0x6C9));
        Intrinsics.checkNotNullParameter(action, decodeString(30, 36, 0x23C6));
        ReentrantReadWriteLock.ReadLock readLock = $this$write.readLock();
        int holdCount;
        // A thread that already holds the write lock can take it again reentrantly, so no read
        // holds are released; otherwise all of them are. For example, 2 read holds and no write
        // hold give readCount 2.
        if ($this$write.getWriteHoldCount() == 0) {
            holdCount = $this$write.getReadHoldCount();
        } else {
            holdCount = 0;
        }
        int readCount = holdCount;
        // Release this thread's read holds so the write lock can be taken; they are restored afterwards.
        for (int i = 0; i < readCount; i++) {
            readLock.unlock();
        }
        // ReentrantReadWriteLock cannot upgrade a read hold to a write hold, so taking the write
        // lock while read holds remain would block forever.
        ReentrantReadWriteLock.WriteLock writeLock = $this$write.writeLock();
        writeLock.lock();
        try {
            Object result = action.invoke();
            return (T) result;
        } finally {
            InlineMarker.finallyStart(1);
            // Read holds are taken back while the write lock is still held, which the lock allows,
            // so no other writer can get in before this thread's read state is restored.
            for (int i = 0; i < readCount; i++) {
                readLock.lock();
            }
            writeLock.unlock();
            InlineMarker.finallyEnd(1);
        }
    }

}
