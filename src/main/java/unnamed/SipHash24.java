/*
 * Keyed 64-bit SipHash with configurable rounds. The function object only holds the round counts
 * and key halves, and newHasher creates a separate SipHasher whose four state words absorb the
 * input. Whole 8-byte words go through process, trailing bytes are gathered by processRemaining,
 * and makeHash folds in the length and runs the final rounds. A hasher's state changes on every
 * word it takes in.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.Immutable;

import java.io.Serializable;
import java.nio.ByteBuffer;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@Immutable
public final class SipHash24 extends AbstractHashFunction implements Serializable {
    // must be initialized before SIP_HASH_24, whose constructor decodes from it
    private static short[] ENCODED = {8369, 8333, 8320, 8389, 8331, 8336, 8328, 8327, 8320, 8343, 8389, 8330, 8323, 8389,
            8374, 8332, 8341, 8375, 8330, 8336, 8331, 8321, 8389, 8332, 8337, 8320, 8343, 8324, 8337, 8332, 8330, 8331,
            8342, 8389, 8397, 8326, 8408, 8384, 8342, 8396, 8389, 8321, 8336, 8343, 8332, 8331, 8322, 8389, 8358, 8330,
            8328, 8341, 8343, 8320, 8342, 8342, 8332, 8330, 8331, 8389, 8328, 8336, 8342, 8337, 8389, 8327, 8320, 8389,
            8341, 8330, 8342, 8332, 8337, 8332, 8339, 8320, 8395, 7557, 7609, 7604, 7665, 7615, 7588, 7612, 7603, 7604,
            7587, 7665, 7614, 7607, 7665, 7554, 7608, 7585, 7555, 7614, 7588, 7615, 7605, 7665, 7608, 7589, 7604, 7587,
            7600, 7589, 7608, 7614, 7615, 7586, 7665, 7673, 7605, 7660, 7668, 7586, 7672, 7665, 7605, 7588, 7587, 7608,
            7615, 7606, 7665, 7575, 7608, 7615, 7600, 7613, 7608, 7595, 7600, 7589, 7608, 7614, 7615, 7665, 7612, 7588,
            7586, 7589, 7665, 7603, 7604, 7665, 7585, 7614, 7586, 7608, 7589, 7608, 7591, 7604, 7679, 18018, 17995,
            18009, 17986, 17987, 17988, 17997, 17924, 18009, 17987, 18010, 18018, 17995, 18009, 17986, 18875, 30428,
            30416, 19568};
    /**
     * Shared default instance with 2 rounds per message word, 4 finalization rounds and a fixed
     * key pair.
     */
    public static final HashFunction SIP_HASH_24 = new SipHash24(2, 4, 506097522914230528L, 1084818905618843912L);
    /**
     * Applied once per 8-byte word in processLong, while dRounds is applied only once, in
     * makeHash.
     */
    public final int cRounds;

    public final int dRounds;

    public final long k0;

    public final long k1;

    private static String decode(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            cs[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(cs);
    }

    public SipHash24(int c_rounds, int d_rounds, long k0, long k1) {
        // Round counts of zero or below fail Guava's checkArgument with IllegalArgumentException;
        // the decoded message is the template and the bad value is its argument.
        Preconditions.checkArgument(c_rounds > 0, decode(0, 77, 8421), c_rounds);
        Preconditions.checkArgument(d_rounds > 0, decode(77, 155, 7633), d_rounds);
        this.cRounds = c_rounds;
        this.dRounds = d_rounds;
        this.k0 = k0;
        this.k1 = k1;
    }

    @Override
    public int bits() {
        return 64;
    }

    @Override
    public boolean equals(@NullableDecl Object object) {
        // Equal only when the two round counts and both key halves all match; null fails the
        // instanceof test and gives false.
        if (object instanceof SipHash24) {
            SipHash24 other = (SipHash24) object;
            return this.cRounds == other.cRounds
                    && this.dRounds == other.dRounds
                    && this.k0 == other.k0
                    && this.k1 == other.k1;
        }
        return false;
    }

    @Override
    public ByteSink newHasher() {
        // Each call makes a new hasher seeded from the same parameters, so separate hashes don't
        // share state.
        return new SipHasher(this.cRounds, this.dRounds, this.k0, this.k1);
    }

    @Override
    public int hashCode() {
        // The long XOR is narrowed to its low 32 bits, and equal instances give equal values
        // because equals compares the same four fields.
        return (int) (SipHash24.class.hashCode() ^ this.cRounds ^ this.dRounds ^ this.k0 ^ this.k1);
    }

    @Override
    public String toString() {
        // cRounds and dRounds are appended back to back, so SIP_HASH_24 shows them as the digits 2
        // and 4 side by side.
        return decode(155, 170, 17962) + cRounds + dRounds
                + decode(170, 171, 18835) + k0 + decode(171, 173, 30448) + k1 + decode(173, 174, 19545);
    }

    private static final long serialVersionUID = 0L;

    public static final class SipHasher extends AbstractStreamingHasher {
        /**
         * Passed to the superclass, and process reads exactly one 8-byte long per call.
         */
        public static final int CHUNK_SIZE = 8;

        public final int cRounds;

        public final int dRounds;

        /**
         * The four state words are set from the key in the constructor and mixed by every
         * processLong and sipRounds call.
         */
        public long v0;
        public long v1;
        public long v2;
        public long v3;

        /**
         * Only the low 8 bits survive the shift by 56 in makeHash; for example 300 bytes puts 300
         * mod 256 = 44 into the top byte.
         */
        public long byteCount = 0;

        /**
         * Collects trailing bytes with the first byte lowest, and makeHash feeds it in as the last
         * word.
         */
        public long lastMessage = 0;

        public SipHasher(int c_rounds, int d_rounds, long k0, long k1) {
            super(CHUNK_SIZE);
            this.cRounds = c_rounds;
            this.dRounds = d_rounds;
            v0 = 0x736f6d6570736575L ^ k0;
            v1 = 0x646f72616e646f6dL ^ k1;
            v2 = 0x6c7967656e657261L ^ k0;
            v3 = 0x7465646279746573L ^ k1;
        }

        @Override
        public HashCode makeHash() {
            // process the last message, with the total length in its top byte
            lastMessage ^= byteCount << 56;
            processLong(lastMessage);
            // Flipping v2's low byte sets finalization apart from the per-word rounds that came
            // before it.
            v2 ^= 0xff;
            sipRounds(dRounds);
            // The four state words are folded by XOR into one 64-bit result.
            return HashCode.fromLong(v0 ^ v1 ^ v2 ^ v3);
        }

        @Override
        public void process(ByteBuffer buffer) {
            this.byteCount += CHUNK_SIZE;
            processLong(buffer.getLong());
        }

        @Override
        public void processRemaining(ByteBuffer buffer) {
            // The length is counted before the bytes are read, because the loop consumes the
            // buffer.
            this.byteCount += buffer.remaining();
            int i = 0;
            while (buffer.hasRemaining()) {
                // Byte k lands in bits 8k to 8k+7, and the mask stops sign extension; for example
                // bytes 0x01 then 0x02 give 0x0201.
                lastMessage ^= ((buffer.get() & 0xFFL) << i);
                i += 8;
            }
        }

        public final void processLong(long message) {
            // The word enters v3 before the rounds and v0 after them, so each word is mixed into
            // both ends of the state.
            v3 ^= message;
            sipRounds(cRounds);
            v0 ^= message;
        }

        public final void sipRounds(int rounds) {
            // Each pass is one SipRound of add, rotate and XOR steps; a count of 0 leaves the
            // state unchanged.
            for (int i = 0; i < rounds; i++) {
                v0 += v1;
                v2 += v3;
                v1 = Long.rotateLeft(v1, 13);
                v3 = Long.rotateLeft(v3, 16);
                v1 ^= v0;
                v3 ^= v2;
                v0 = Long.rotateLeft(v0, 32);
                v2 += v1;
                v0 += v3;
                v1 = Long.rotateLeft(v1, 17);
                v3 = Long.rotateLeft(v3, 21);
                v1 ^= v2;
                v3 ^= v0;
                v2 = Long.rotateLeft(v2, 32);
            }
        }
    }
}
