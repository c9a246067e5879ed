/*
 * Represents a char progression: a first char, a last char that l77.c derives from the requested
 * end and the step, and a signed non-zero step. The constructor validates the step before storing
 * anything. equals and hashCode treat every empty progression as the same value. Iteration hands
 * the three fields to sx0, and Companion.of runs the same constructor checks.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public class rx0 implements Iterable<Character>, KMappedMarker {

    private static short[] encodedChars={
            6666,6701,6716,6697,6777,6708,6700,6698,6701,6777,6715,6716,6777,6718,6699,6716,6712,6701,6716,6699,6777,6701,6705,6712,6711,6777,6672,6711,6701,6775,6676,6672,6679,6662,6671,6680,6677,6668,6684,6777,6701,6710,6777,6712,6703,6710,6704,6717,6777,6710,6703,6716,6699,6719,6709,6710,6702,6777,6710,6711,6777,6711,6716,6718,6712,6701,6704,6710,6711,6775,389,418,435,422,502,443,419,421,418,502,436,435,502,440,441,440,507,428,435,420,441,504,22602,22553,22558,22543,22554,22602,16895,16895,22287,22347,22336,22360,22337,22395,22336,22287
    };
    /**
     * Builds endIndex minus startIndex chars, each being the table entry XORed with key and
     * narrowed to char; for example, the range 70 to 92 gives a 22-char string.
     */
    private static String decodeString(int startIndex,int endIndex,int key){
        char[] a=new char[(endIndex-startIndex)];
        for(int i=0;i<(endIndex-startIndex);i++){
            a[i]=(char)(encodedChars[startIndex+i]^key);
        }
        return new String(a);
    }
    
    @by5
    public static final Companion Companion = new Companion(null);
    public final char first;
    public final char last;
    public final int step;

    public rx0(char start, char endInclusive, int step) {
        // A zero step is rejected. Integer.MIN_VALUE is also rejected, so -step in toString stays
        // positive for every descending instance.
        if (step == 0) {
            throw new IllegalArgumentException(decodeString(70,92,470));
        } else if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException(decodeString(0,70,6745));
        } else {
            this.first = start;
            // last stores l77.c's result for start, endInclusive and step, not endInclusive
            // itself, so equals, hashCode and toString all work from that value.
            this.last = (char) l77.c(start, endInclusive, step);
            this.step = step;
        }
    }

    @Override
    public boolean equals(@cz5 Object other) {
        if (other instanceof rx0) {
            // Any two empty progressions compare equal whatever their fields, which keeps equals
            // consistent with hashCode returning -1 for every empty one.
            if (isEmpty() && ((rx0)other).isEmpty()) {
                return true;
            } else {
                char thisFirst = this.first;
                rx0 that = (rx0)other;
                if (thisFirst == that.first && this.last == that.last && this.step == that.step) {
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    public final char getFirst() {
        return this.first;
    }

    @Override
    public int hashCode() {
        // Example: first 'a' (97), last 'c' (99) and step 1 give (97 * 31 + 99) * 31 + 1 = 96287.
        return isEmpty() ? -1 : (this.first * 31 + this.last) * 31 + this.step;
    }

    public final char getLast() {
        return this.last;
    }

    public final int getStep() {
        return this.step;
    }

    @Override
    @by5
    public px0 iterator() {
        return new sx0(this.first, this.last, this.step);
    }

    public boolean isEmpty() {
        // Empty when Intrinsics.compare(first, last) has the wrong sign for the direction: positive
        // for an ascending step, negative for a descending one.
        return this.step > 0 ? Intrinsics.compare(this.first, this.last) > 0 : Intrinsics.compare(this.first, this.last) < 0;
    }

    @Override
    @by5
    public String toString() {
        // Ascending progressions print first, a separator, last and the step. Descending ones use
        // a different separator and print -step, so a step of -2 prints as 2.
        return this.step > 0 ? new StringBuilder().append(this.first).append(decodeString(98,100,16849)).append(this.last).append(decodeString(92,98,22634)).append(this.step).toString() : new StringBuilder().append(this.first).append(decodeString(100,108,22319)).append(this.last).append(decodeString(92,98,22634)).append(-this.step).toString();
    }
    public static final class Companion {
        public Companion() {
        }

        public Companion(us1 $constructor_marker) {
            this();
        }
        @by5
        public final rx0 of(char start, char endInclusive, int step) {
            return new rx0(start, endInclusive, step);
        }
    }
}
