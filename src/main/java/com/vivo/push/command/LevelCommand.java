package com.vivo.push.command;

import com.vivo.push.PushDataStream;

public final class LevelCommand extends BaseCommand
{
    /**
     * 最小Level
     */
    private int minLevel = -1;
    /**
     * 最大Level
     */
    private int maxLevel = -1;
    private static short[] keys = {8291, 8301, 8305, 8279, 8300, 8289, 8315, 8312, 8297, 8316, 8299, 8288, 8279, 8301, 8294, 8318, 8289, 8314, 8295, 8294, 8293, 8301, 8294, 8316, 6389, 6395, 6375, 6337, 6394, 6391, 6381, 6382, 6399, 6378, 6397, 6390, 6337, 6399, 6380, 6395, 6399, 1161, 1159, 1179, 1213, 1158, 1163, 1169, 1170, 1155, 1174, 1153, 1162, 1213, 1159, 1164, 1172, 1163, 1168, 1165, 1164, 1167, 1159, 1164, 1174, 2994, 3004, 2976, 2950, 3005, 2992, 2986, 2985, 3000, 2989, 3002, 2993, 2950, 3000, 2987, 3004, 3000};
    private static String decode(int start, int end, int mask){char[] chars=new char[end-start];for(int i=0;i<end-start;i++){chars[i]=(char)(keys[start+i]^mask);}return new String(chars);}

    public LevelCommand()
    {
        super(2016);
    }

    @Override
    public final void writeTo(PushDataStream stream)
    {
        super.writeTo(stream);
        int localMin = this.minLevel;
        // The initial values of -1 are written as they are unless readFrom has replaced them; this
        // class has no setter for either level.
        stream.putInt(decode(0, 24, 8200), localMin);
        int localMax = this.maxLevel;
        stream.putInt(decode(24, 41, 6302), localMax);
    }

    public final int getMinLevel()
    {
        return this.minLevel;
    }

    @Override
    public final void readFrom(PushDataStream stream)
    {
        super.readFrom(stream);
        // Missing keys default to 1, not to the -1 the fields start with, so a stream lacking both
        // keys yields min = max = 1.
        this.minLevel = stream.getInt(decode(41, 65, 1250), 1);
        this.maxLevel = stream.getInt(decode(65, 82, 3033), 1);
    }

    public final int getMaxLevel()
    {
        return this.maxLevel;
    }
}
