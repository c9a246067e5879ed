package unnamed;

import java.util.Arrays;

/**
 * Gathers the bytes of NAL units of one type (a parameter set, an SEI ...) as a stream is read:
 * nalData holds the 3-byte start code prefix (00 00 01) and then the unit, nalLength its length.
 */
public final class NalUnitTargetBuffer {

    private final int targetType;
    private boolean isFilling;
    private boolean isCompleted;

    public byte[] nalData;
    public int nalLength;

    public NalUnitTargetBuffer(int targetType, int initialCapacity) {
        this.targetType = targetType;
        nalData = new byte[3 + initialCapacity];
        nalData[2] = 1;
    }

    /** Forgets any unit being gathered or gathered. */
    public void reset() {
        isFilling = false;
        isCompleted = false;
    }

    /** Whether a whole unit of the type has been gathered since the last reset or start. */
    public boolean isCompleted() {
        return isCompleted;
    }

    /** A unit of that type starts: gathering begins if it is the type looked for. */
    public void startNalUnit(int type) {
        Assertions2.checkState(!isFilling);
        isFilling = type == targetType;
        if (isFilling) {
            nalLength = 3;
            isCompleted = false;
        }
    }

    /** Adds data[offset, limit) to the unit being gathered, if any. */
    public void appendToNalUnit(byte[] data, int offset, int limit) {
        if (!isFilling) {
            return;
        }
        int readLength = limit - offset;
        if (nalData.length < nalLength + readLength) {
            nalData = Arrays.copyOf(nalData, (nalLength + readLength) * 2);
        }
        System.arraycopy(data, offset, nalData, nalLength, readLength);
        nalLength += readLength;
    }

    /**
     * The unit ends; the last discardPadding bytes gathered belong to the next start code. True
     * when a unit of the type was being gathered (it is now complete).
     */
    public boolean endNalUnit(int discardPadding) {
        if (!isFilling) {
            return false;
        }
        nalLength -= discardPadding;
        isFilling = false;
        isCompleted = true;
        return true;
    }
}
