/*
 * Exposes one channel tj7 as a flow whose collectors read that channel directly, with an exclusive
 * mode that lets each instance hand the channel out only once. When b equals -3, a() and n() first
 * mark the flow consumed, then give the channel itself to d03.a or to the caller; for any other b
 * they defer to nw0. j() and k() build new instances over the same channel, and each new instance
 * starts with its own consumption flag at 0.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlinx.coroutines.CoroutineScope;

@kl8("SMAP\nChannels.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Channels.kt\nkotlinx/coroutines/flow/ChannelAsFlow\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,176:1\n1#2:177\n*E\n")
public final class SingleUseChannelFlow<T> extends nw0<T> {

    private static short[] ENCODED = {2083, 2095, 2094, 2099, 2101, 2093, 2085, 2084, 6735, 6724, 6733, 6722,
6722, 6729, 6720, 6673, 4003, 3988, 3986, 3988, 3992, 3975, 3988, 4018, 3993, 3984, 3999, 3999, 3988,
3997, 4063, 3986, 3998, 3999, 3970, 3972, 3996, 3988, 4016, 3970, 4023, 3997, 3998, 3974, 4049, 3986,
3984, 3999, 4049, 3987, 3988, 4049, 3986, 3998, 3997, 3997, 3988, 3986, 3973, 3988, 3989, 4049, 3995,
3972, 3970, 3973, 4049, 3998, 3999, 3986, 3988};

@by5
    public final tj7<T> channel;

    public final boolean exclusive;

    /**
     * newUpdater needs the name of a volatile int field declared in this class, or it throws when
     * the class loads.
     */
    @by5
    public static final AtomicIntegerFieldUpdater consumedUpdater = AtomicIntegerFieldUpdater.newUpdater(SingleUseChannelFlow.class, decrypt(0, 8, 2112));

    @xq9
    private volatile int consumed;

    // Decodes ENCODED[offset..end) by XOR with the key
    private static String decrypt(int offset, int end, int key) {
        char[] result = new char[end - offset];
        for (int i = 0; i < end - offset; ++i) {
            result[i] = (char) (ENCODED[offset + i] ^ key);
        }
        return new String(result);
    }

    public SingleUseChannelFlow(@by5 tj7<? extends T> channel, boolean exclusive, @by5 cj1 context, int capacity, @by5 wh0 onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        this.channel = (tj7<T>) channel;
        this.exclusive = exclusive;
        consumed = 0;
    }

    /**
     * Bits of i choose defaults: bit 4 swaps context for yf2.a, bit 8 swaps capacity for -3, and
     * bit 16 swaps onBufferOverflow for wh0.a; other arguments pass through unchanged.
     */
    public SingleUseChannelFlow(tj7 channel, boolean z, cj1 context, int capacity, wh0 onBufferOverflow, int i, us1 defaultConstructorMarker) {
        this(channel, z, (i & 4) != 0 ? yf2.a : context, (i & 8) != 0 ? -3 : capacity, (i & 16) != 0 ? wh0.a : onBufferOverflow);
    }

    @Override
    @cz5
    public Object a(@by5 wz2<? super T> collector, @by5 kh1<? super ug9> continuation) {
        // In both branches a result equal to yf4.h() is returned as is, and any other result
        // becomes ug9.a.
        if (b != -3) {
            Object result = super.a(collector, continuation);
            return result == yf4.h() ? result : ug9.a;
        } else {
            markConsumed();
            Object result = d03.a(collector, this.channel, this.exclusive, continuation);
            return result == yf4.h() ? result : ug9.a;
        }
    }

    @Override
    @by5
    public String e() {
        return decrypt(8, 16, 6700) + this.channel;
    }

    @Override
    @cz5
    public Object h(@by5 f77<? super T> producer, @by5 kh1<? super ug9> continuation) {
        Object result = d03.a(new n58<>(producer), this.channel, this.exclusive, continuation);
        return result == yf4.h() ? result : ug9.a;
    }

    @Override
    @by5
    public nw0<T> j(@by5 cj1 context, int capacity, @by5 wh0 onBufferOverflow) {
        return new SingleUseChannelFlow<>(this.channel, this.exclusive, context, capacity, onBufferOverflow);
    }

    @Override
    @by5
    public sz2<T> k() {
        // Mask 28 is 4 + 8 + 16, so all three defaults apply and the null, 0 and null arguments
        // are ignored.
        return new SingleUseChannelFlow<>(this.channel, this.exclusive, null, 0, null, 28, null);
    }

    @Override
    @by5
    public tj7<T> n(@by5 CoroutineScope scope) {
        markConsumed();
        return b == -3 ? this.channel : super.n(scope);
    }

    // An exclusive flow may be consumed only once
    public final void markConsumed() {
        // getAndSet writes 1 and returns the old value in one atomic step, so of two racing
        // callers only the first sees 0, and every later call throws. A non-exclusive flow never
        // reads or writes the flag.
        if (this.exclusive && consumedUpdater.getAndSet(this, 1) != 0) {
            throw new IllegalStateException(decrypt(16, 71, 4081).toString());
        }
    }

}
