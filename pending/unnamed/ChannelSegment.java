/*
 * Holds one fixed-size block of channel slots in a single atomic array, pairing each slot's
 * element cell with a state cell, and handles cancellation of a slot. Elements are written with
 * lazySet. States are written with compareAndSet, getAndSet or a volatile set. When a slot's state
 * holds a ResultCallback or WrapperValue, onCancellation moves it to a terminal marker, drops the
 * element and reports the slot through onSlotCleaned. When the index carries the internal flag, it
 * also passes the element to the channel's undelivered-element handler.
 */
package unnamed;

import androidx.annotation.Nullable;
import java.util.concurrent.atomic.AtomicReferenceArray;

@SourceDebugExtension("SMAP\nBufferedChannel.kt\nKotlin\n*S Kotlin\n*F\n+ 1 BufferedChannel.kt\nkotlinx/coroutines/channels/ChannelSegment\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,3055:1\n1#2:3056\n*E\n")
public final class ChannelSegment<E> extends Continuation2<ChannelSegment<E>> {

    private static short[] encodedChars = {5522, 5513, 5506, 5535, 5527, 5506, 5508, 5523, 5506, 5507, 5575, 5524, 5523, 5510, 5523, 5506, 5597, 5575};

    /**
     * Nullable here, but the cancellation and cleanup paths reach it only through getChannel,
     * which first passes it to NullChecks.checkNotNull.
     */
    @Nullable
    public final ArrayChannel<E> channel;

    // Elements are kept at even indices, the state of each slot at the odd index after it.
    @NotNullType
    public final AtomicReferenceArray slots;

    /**
     * Returns encodedChars[p] through encodedChars[q-1], each XOR-ed with r. q must be no less
     * than p and no greater than the array length.
     */
    private static String decodeString(int p, int q, int r) {
        char[] chars = new char[q - p];
        for (int i = 0; i < q - p; i++) {
            chars[i] = (char) (encodedChars[p + i] ^ r);
        }
        return new String(chars);
    }

    public ChannelSegment(long id, @Nullable ChannelSegment<E> prev, @Nullable ArrayChannel<E> channel, int pointers) {
        super(id, prev, pointers);
        this.channel = channel;
        // Two cells per slot: slot 3 uses cell 6 for its element and cell 7 for its state, so the
        // array is twice the segment size.
        slots = new AtomicReferenceArray<>(ChannelStates.SEGMENT_SIZE * 2);
    }

    /**
     * Reads before clearing; swapping the two calls would always return null.
     */
    public final E retrieveElement(int index) {
        E element = getElement(index);
        cleanElement(index);
        return element;
    }

    /**
     * Writes cell index*2, the element cell, with lazySet: an ordered store without the full fence
     * of set.
     */
    public final void setElementLazily(int index, Object element) {
        slots.lazySet(index * 2, element);
    }

    /**
     * Writes cell index*2+1, the state cell, with a volatile set, unlike setElementLazily, which
     * touches the element cell.
     */
    public final void setElement(int index, @Nullable Object element) {
        slots.set(index * 2 + 1, element);
    }

    public final void storeElement(int index, E element) {
        setElementLazily(index, element);
    }

    @Override
    public int getSegmentSize() {
        return ChannelStates.SEGMENT_SIZE;
    }

    @Override
    public void onCancellation(int index, @Nullable Throwable cause, @NotNullType CoroutineContext context) {
        // Indices at or above the segment size refer to the same slot with the flag set.
        int segmentSize = ChannelStates.SEGMENT_SIZE;
        // An index of SEGMENT_SIZE + 3 yields slot 3 with isInternal true; an index of 3 yields
        // slot 3 with it false.
        boolean isInternal = index >= segmentSize;
        if (isInternal) {
            index -= segmentSize;
        }
        // Read before the loop so the handler below still gets the element after cleanElement has
        // nulled the cell.
        E element = getElement(index);
        while (true) {
            Object state = getState(index);
            // A ResultCallback or WrapperValue state falls through to the compare-and-set below;
            // every other state is classified by the nested checks.
            if (!(state instanceof ResultCallback) && !(state instanceof WrapperValue)) {
                if (state != ChannelStates.getDone() && state != ChannelStates.getInterrupted()) {
                    if (state != ChannelStates.getIdleSentinel() && state != ChannelStates.getIdle()) {
                        // Closed states and the in-termination state return without touching the
                        // slot.
                        if (state != ChannelStates.getClosedForSend() && state != ChannelStates.CLOSED_FOR_RECEIVE) {
                            if (state != ChannelStates.getInTermination()) {
                                // Any state not matched above ends in an exception that includes
                                // that state.
                                throw new IllegalStateException((decodeString(0, 18, 5607) + state).toString());
                            }
                            return;
                        }
                        return;
                    }
                    // Idle states are re-read on the next pass, so the loop spins until the slot
                    // leaves them.
                    continue;
                }
                // Already done or interrupted: only the element is dropped, and no slot is
                // released through onSlotCleaned.
                cleanElement(index);
                if (isInternal) {
                    UnaryFunction<E, UnitType> handler = getChannel().onUndeliveredElement;
                    if (handler != null) {
                        UndeliveredElements.callUndeliveredElement(handler, element, context);
                    }
                }
                return;
            }
            // The internal path marks the slot done, the other path interrupted. If another thread
            // changed the state first, the loop re-reads and classifies the new value.
            if (casState(index, state, isInternal ? ChannelStates.getDone() : ChannelStates.getInterrupted())) {
                cleanElement(index);
                // Passes true only on the non-internal path, so only that path releases the slot
                // in the channel.
                onSlotCleaned(index, !isInternal);
                if (isInternal) {
                    UnaryFunction<E, UnitType> handler = getChannel().onUndeliveredElement;
                    if (handler != null) {
                        UndeliveredElements.callUndeliveredElement(handler, element, context);
                    }
                }
                return;
            }
        }
    }

    public final boolean casState(int index, @Nullable Object from, @Nullable Object to) {
        // Compares only the state cell; the element cell is handled separately.
        return slots.compareAndSet(index * 2 + 1, from, to);
    }

    public final void cleanElement(int index) {
        setElementLazily(index, null);
    }

    @Nullable
    public final Object getAndSetState(int index, @Nullable Object state) {
        return slots.getAndSet(index * 2 + 1, state);
    }

    @NotNullType
    public final ArrayChannel<E> getChannel() {
        ArrayChannel<E> channel = this.channel;
        NullChecks.checkNotNull(channel);
        return channel;
    }

    public final E getElement(int index) {
        return (E) slots.get(index * 2);
    }

    @Nullable
    public final Object getState(int index) {
        return slots.get(index * 2 + 1);
    }

    public final void onSlotCleaned(int index, boolean stateIsCleaned) {
        if (stateIsCleaned) {
            // Converts to a channel-wide position: segment id 2 and index 5 give 2 * SEGMENT_SIZE
            // + 5.
            getChannel().releaseSegmentSlot(id * ChannelStates.SEGMENT_SIZE + index);
        }
        // Runs whether or not the slot was released.
        tryRemove();
    }
}
