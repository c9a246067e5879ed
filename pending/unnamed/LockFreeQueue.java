/*
 * Runs a queue as a chain of LockFreeQueueCore segments behind one shared reference that is read
 * and swapped atomically through CUR_UPDATER. Every mutating call reads the current core and tries
 * the operation on it. When the core signals that it cannot serve, the call uses compareAndSet to
 * move the reference to core.next() and loops. Size, emptiness, closed state and map look only at
 * the current core.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import org.jetbrains.annotations.Nullable;

public class LockFreeQueue<E> {

    private static short[] encodedChars = new short[]{10943, 10883, 10901, 10898};

    /**
     * This updater works on a reference field of LockFreeQueue. Every method reaches the current
     * core only through it.
     */
    @NonNullable
    public static final AtomicReferenceFieldUpdater CUR_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, decodeString(0, 4, 10976));
    @VolatileField
    @Nullable
    private volatile Object _cur;

    public LockFreeQueue(boolean singleConsumer) {
        // The queue starts as a single core built from 8 and the singleConsumer flag.
        this._cur = new LockFreeQueueCore<>(8, singleConsumer);
    }

    public final boolean addLast(@NonNullable E v) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = CUR_UPDATER;
        while (true) {
            LockFreeQueueCore obj = (LockFreeQueueCore) atomicReferenceFieldUpdater.get(this);
            // The core returns 0 when the element was added, which gives true, and 2, which is
            // reported as false. It returns 1 when the next core must take over. Any other code
            // simply loops again.
            switch (obj.addLast(v)) {
                case 0:
                    return true;
                case 1:
                    // If another thread has already advanced the reference, this compareAndSet
                    // fails harmlessly and the loop rereads the new current core.
                    CUR_UPDATER.compareAndSet(this, obj, obj.next());
                    break;
                case 2:
                    return false;
                default:
            }
        }
    }

    public final void close() {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = CUR_UPDATER;
        while (true) {
            LockFreeQueueCore cur = (LockFreeQueueCore) atomicReferenceFieldUpdater.get(this);
            // A false result from close() moves on to the next core and retries, so close ends
            // only once some current core reports true.
            if (!cur.close()) {
                CUR_UPDATER.compareAndSet(this, cur, cur.next());
            } else {
                return;
            }
        }
    }

    public final int getSize() {
        return ((LockFreeQueueCore) CUR_UPDATER.get(this)).getSize();
    }

    public final boolean isClosedForReceive() {
        return ((LockFreeQueueCore) CUR_UPDATER.get(this)).isClosed();
    }

    public final boolean isEmpty() {
        return ((LockFreeQueueCore) CUR_UPDATER.get(this)).isEmpty();
    }

    /**
     * This loop has no exit condition: it calls action on the value the updater reads from obj,
     * again and again, and leaves only if action throws.
     */
    public final void spin(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, UnaryFunction<Object, UnitValue> action, Object obj) {
        while (true) {
            action.invoke(atomicReferenceFieldUpdater.get(obj));
        }
    }

    @NonNullable
    public final <R> List<R> map(@NonNullable UnaryFunction<? super E, ? extends R> v) {
        return ((LockFreeQueueCore) CUR_UPDATER.get(this)).map(v);
    }

    @Nullable
    public final E removeFirstOrNull() {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = CUR_UPDATER;
        while (true) {
            LockFreeQueueCore cur = (LockFreeQueueCore) atomicReferenceFieldUpdater.get(this);
            Object e = cur.removeFirstOrNull();
            // Anything other than RETRY_SENTINEL is returned as is, null included. The sentinel
            // means this core cannot serve, so the reference advances and the removal is retried.
            if (e != LockFreeQueueCore.RETRY_SENTINEL) {
                return (E) e;
            }
            CUR_UPDATER.compareAndSet(this, cur, cur.next());
        }
    }

    /**
     * Each output char is the table entry at firstIndex + i XOR keyChar, narrowed to char.
     */
    private static String decodeString(int firstIndex,int lastIndex,int keyChar)
    {
        char[] decodeChars = new char[lastIndex-firstIndex];
        for(int i = 0; i < (lastIndex-firstIndex); i++) {decodeChars[i] = (char)(encodedChars[firstIndex+i] ^ keyChar);}
        return new String(decodeChars);
    }
    
    
}
