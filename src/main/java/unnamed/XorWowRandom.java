/*
 * xorwow pseudo-random generator: five ints form an xorshift state, and addend is a counter that
 * grows by 362437 on every step. Each output is the newly computed state word plus the counter.
 * The constructor rejects an all-zero state and discards 64 outputs to mix the seed. nextBits
 * derives smaller values from nextInt.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

/**
 * Pseudo-random generator that combines an xorshift state of five ints with an additive counter.
 */
@SourceDebugExtension("SMAP\nXorWowRandom.kt\nKotlin\n*S Kotlin\n*F\n+ 1 XorWowRandom.kt\nkotlin/random/XorWowRandom\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,60:1\n1#2:61\n*E\n")
public final class XorWowRandom extends AbstractRandom implements Serializable {
    @NotNull
    public static final XorWowRandom.Companion companion = new XorWowRandom.Companion(null);
    private static final long serialVersionUID = 0L;
    private static short[] encodedStrings = {8597,8626,8629,8616,8629,8637,8624,8700,8623,8616,8637,8616,8633,8700,8625,8617,8623,8616,8700,8628,8637,8618,8633,8700,8637,8616,8700,8624,8633,8637,8623,8616,8700,8627,8626,8633,8700,8626,8627,8626,8689,8614,8633,8622,8627,8700,8633,8624,8633,8625,8633,8626,8616,8690};

    public int stateX;
    public int stateY;
    public int stateZ;
    public int stateW;
    public int stateV;
    public int addend;

    private static String decodeString(int offset, int length, int xorKey) {
        char[] chars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            chars[i] = (char) (encodedStrings[offset + i] ^ xorKey);
        }
        return new String(chars);
    }

    public XorWowRandom(int seed1, int seed2) {
        // z and w start at zero, and v is ~seed1. With seed1 = 0 and seed2 = 0, v becomes -1 (all
        // bits set), so the state is never all zero and the check below passes.
        this(seed1, seed2, 0, 0, ~seed1, (seed1 << 10) ^ (seed2 >>> 4));
    }

    public XorWowRandom(int x, int y, int z, int w, int v, int addend) {
        this.stateX = x;
        this.stateY = y;
        this.stateZ = z;
        this.stateW = w;
        this.stateV = v;
        this.addend = addend;
        // An all-zero xorshift state would produce zero forever, so it is rejected. addend is not
        // part of this check.
        if (!(((stateX | stateY | stateZ | stateW | stateV) != 0))) {
            throw new IllegalArgumentException(decodeString(0, 54, 8668).toString());
        }
        // 64 warm-up steps, so that nearby seeds give less correlated early outputs.
        for (int i = 0; i < 64; i++) {
            nextInt();
        }
    }

    @Override
    public int nextBits(int bitCount) {
        // Passes the next int and the requested bit count to RandomBits.takeUpperBits.
        return RandomBits.takeUpperBits(nextInt(), bitCount);
    }

    @Override
    public int nextInt() {
        int t = stateX;
        t = t ^ (t >>> 2);
        // The state words shift down one place, and the new stateV is computed from the old stateX
        // and the old stateV.
        stateX = stateY;
        stateY = stateZ;
        stateZ = stateW;
        int v0 = stateV;
        stateW = v0;
        t = t ^ (t << 1) ^ v0 ^ (v0 << 4);
        stateV = t;
        // int arithmetic, so the counter wraps silently on overflow.
        addend += 362437;
        return t + addend;
    }

    /**
     * Empty companion holder. The marker constructor simply delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
