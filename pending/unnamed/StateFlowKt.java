/*
 * Static helpers around a mutable state holder (ur5): two NamedKey markers built when the class
 * loads, a factory that swaps null for a shared placeholder key, a conversion that returns a
 * source unchanged for small capacities and otherwise hands it to ChannelFlowBuilders.fuse, and
 * three read, compute and compareAndSet loops that apply a function to the held value.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

@kl8("SMAP\nStateFlow.kt\nKotlin\n*S Kotlin\n*F\n+ 1 StateFlow.kt\nkotlinx/coroutines/flow/StateFlowKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,428:1\n1#2:429\n*E\n")
public final class StateFlowKt {
    /**
     * Each marker name is rebuilt by decode: every stored short is XOR-ed with the given key over
     * the half-open range start to end. EMPTY_MARKER uses entries 0 to 3, and UNSET_MARKER uses
     * entries 4 to 10.
     */
    private static short[] ENCODED = new short[]{ 10810, 10811, 10810, 10801, 2483, 2470, 2477, 2471, 2474, 2477, 2468 };
  private static String decode(int start, int end, int key) {
    char[] ret = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      ret[i] = (char) (ENCODED[start + i] ^ key);
    }
    return new String(ret);
  }

    @by5
    public static final NamedKey EMPTY_MARKER = new NamedKey(decode(0, 4, 10868));

    @by5
    public static final NamedKey UNSET_MARKER = new NamedKey(decode(4, 11, 2531));

    @by5
    public static final <T> ur5<T> createStateFlow(T value) {
        // A null value is stored as ConstantKeys.firstKey, so this factory never hands null to the
        // holder.
        return new to8<>(value == null ? ConstantKeys.firstKey : value);
    }

    public static final NamedKey getEmptyMarker() {
        return EMPTY_MARKER;
    }

    public static final NamedKey getUnsetMarker() {
        return UNSET_MARKER;
    }

    @by5
    public static final <T> SuspendFunction2<T> toSharedFlow(@by5 SourceFlow<? extends T> sourceFlow, @by5 cj1 context, int capacity, @by5 wh0 onBufferOverflow) {
        boolean distinctChannelOverlap;
        // True only for capacity 0 or 1. For example, a capacity of 64 fails both this test and
        // the -2 check, so it always goes to fuse.
        if (capacity >= 0 && capacity < 2) {
            distinctChannelOverlap = true;
        } else {
            distinctChannelOverlap = false;
        }
        if ((distinctChannelOverlap || capacity == -2) && onBufferOverflow == wh0.b) {
            // No new stage is needed here, so the source itself is returned through a cast.
            return (SuspendFunction2<T>) sourceFlow;
        }
        return ChannelFlowBuilders.fuse(sourceFlow, context, capacity, onBufferOverflow);
    }

    public static final <T> void update(@by5 ur5<T> mutableStateFlow, @by5 Function1<? super T, ? extends T> function) {
        T value;
        T value2;
        // The value is read and transformed, then stored only if the holder still holds it. If
        // another writer got in between, compareAndSet fails and the function runs again on the
        // newer value, so it may be invoked more than once.
        do {
            value = mutableStateFlow.getValue();
            value2 = function.invoke(value);
        } while (!mutableStateFlow.compareAndSet(value, value2));
    }

    public static final <T> T updateAndGet(@by5 ur5<T> mutableStateFlow, @by5 Function1<? super T, ? extends T> function) {
        T value;
        T value2;
        do {
            value = mutableStateFlow.getValue();
            value2 = function.invoke(value);
        } while (!mutableStateFlow.compareAndSet(value, value2));
        // Returns the value that was actually stored by the successful compareAndSet.
        return value2;
    }

    public static final <T> T getAndUpdate(@by5 ur5<T> mutableStateFlow, @by5 Function1<? super T, ? extends T> function) {
        T value;
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, function.invoke(value)));
        // Returns the value as it was just before the winning update.
        return value;
    }
}
