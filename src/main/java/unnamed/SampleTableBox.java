/*
 * Packs a run of samples into a byte buffer: the start time and start index from the first sample,
 * then a count and a tagged value for each sample, then the index of the last sample.
 */
package unnamed;

import java.util.List;

public class SampleTableBox extends Packet {
    public int startTime;
    public int startIndex;
    public int endIndex;

    public int[] values;
    public int[] counts;

    /**
     * Each list element must be both a ScalableValue and a SampleMeta, and an empty list fails at
     * get(0). endIndex assumes consecutive indices, so start 10 with 3 samples gives 12.
     */
    public SampleTableBox(List data) {
        super(PacketType.SAMPLE_TABLE_BOX);

        startTime = ((ScalableValue) data.get(0)).getTime();
        startIndex = ((ScalableValue) data.get(0)).getIndex();
        endIndex = startIndex + data.size() - 1;

        values = new int[data.size()];
        counts = new int[data.size()];

        for (int i = 0; i < data.size(); i++) {
            values[i] = (int) ((ScalableValue) data.get(i)).getValue();
            counts[i] = ((SampleMeta) data.get(i)).getCount();
        }
    }

    @Override
    public byte[] getData() {
        // Two header shorts, six bytes per sample and a trailing short: two samples take 18 bytes,
        // with entries at 4 and 10 and endIndex at 16.
        byte[] buffer = new byte[6 + 6 * values.length];

        ByteUtils.putShort(this.startTime, buffer, 0);
        ByteUtils.putShort(this.startIndex, buffer, 2);

        int index = 4;
        for (int i = 0; i < values.length; i++) {
            ByteUtils.putShort(counts[i], buffer, index);
            index += 2;

            int number = values[i];
            // The value shifts up two bits and bit 1 is set, so 5 is written as 22; the value's
            // two highest bits are lost.
            number = number << 2;
            number = number | 2;
            ByteUtils.putInt(number, buffer, index);

            index += 4;
        }

        ByteUtils.putShort(endIndex, buffer, index);

        return buffer;
    }
}
