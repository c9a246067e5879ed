package com.vivo.push.command;

import com.vivo.push.PushDataStream;

public final class RangeCommand extends BaseCommand
{
    private int startOffset;

    private int endOffset;
    private static short[] keys = {9268, 9237, 9272, 9235, 9242, 9237, 9244, 9246, 9259, 9230, 9224, 9235, 9256, 9231, 9242, 9231, 9230, 9224, 9301, 9278, 9251, 9263, 9257, 9274, 9252, 9257, 9278, 9258, 9252, 9256, 9278, 9257, 9261, 9266, 9272, 9278, 9252, 9256, 9263, 9274, 9263, 9262, 9256, 5576, 5609, 5572, 5615, 5606, 5609, 5600, 5602, 5591, 5618, 5620, 5615, 5588, 5619, 5606, 5619, 5618, 5620, 5545, 5570, 5599, 5587, 5589, 5574, 5592, 5589, 5570, 5590, 5592, 5589, 5570, 5572, 5570, 5582, 5585, 5570, 5589, 5592, 5588, 5587, 5574, 5587, 5586, 5588, 2248, 2281, 2244, 2287, 2278, 2281, 2272, 2274, 2263, 2290, 2292, 2287, 2260, 2291, 2278, 2291, 2290, 2292, 2217, 2242, 2271, 2259, 2261, 2246, 2264, 2261, 2242, 2262, 2264, 2260, 2242, 2261, 2257, 2254, 2244, 2242, 2264, 2260, 2259, 2246, 2259, 2258, 2260, 1039, 1070, 1027, 1064, 1057, 1070, 1063, 1061, 1040, 1077, 1075, 1064, 1043, 1076, 1057, 1076, 1077, 1075, 1134, 1029, 1048, 1044, 1042, 1025, 1055, 1042, 1029, 1041, 1055, 1042, 1029, 1027, 1029, 1033, 1046, 1029, 1042, 1055, 1043, 1044, 1025, 1044, 1045, 1043, 17289, 17320, 17285, 17326, 17319, 17320, 17313, 17315, 17302, 17331, 17333, 17326, 17301, 17330, 17319, 17330, 17331, 17333, 17285, 17321, 17323, 17323, 17319, 17320, 17314};
    /**
     * XORs keys[start..end) with mask; the key names for reading come from different slices and
     * masks than the ones for writing.
     */
    private static String decode(int start, int end, int mask){char[] chars=new char[end-start];for(int i=0;i<end-start;i++){chars[i]=(char)(keys[start+i]^mask);}return new String(chars);}

    public RangeCommand()
    {
        super(12);
        // -1 marks an offset that was never set; this class has no setter, so only readFrom can
        // change it.
        this.startOffset = -1;
        this.endOffset = -1;
    }

    @Override
    public final void writeTo(PushDataStream stream)
    {
        super.writeTo(stream);
        int localStart = this.startOffset;
        stream.putInt(decode(0, 43, 9339), localStart);
        int localEnd = this.endOffset;
        stream.putInt(decode(43, 87, 5511),localEnd);
    }

    public final int getStartOffset()
    {
        return this.startOffset;
    }

    @Override
    public final void readFrom(PushDataStream stream)
    {
        super.readFrom(stream);
        int localStart = this.startOffset;
        // The default passed is the current field value; for example, a new object reading a
        // stream without the start key keeps -1.
        this.startOffset = stream.getInt(decode(87, 130, 2183), localStart);
        int localEnd = this.endOffset;
        this.endOffset = stream.getInt(decode(130, 174, 1088), localEnd);
    }

    public final int getEndOffset()
    {
        return this.endOffset;
    }

    @Override
    public final String toString()
    {
        // Returns a fixed 25-character label decoded from keys[174..199).
        String localStr = decode(174, 199, 17350);
        return localStr;
    }
}
