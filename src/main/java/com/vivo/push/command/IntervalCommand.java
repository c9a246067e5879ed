package com.vivo.push.command;

import com.vivo.push.PushCommand;
import com.vivo.push.PushDataStream;

public final class IntervalCommand extends PushCommand
{
    private int interval;
    private static short[] keys = {3868, 3853, 3853, 3842, 3870, 3857, 3860, 3864, 3859, 3849, 3842, 3854, 3850, 3860, 3849, 3870, 3861, 3842, 3867, 3857, 3868, 3866, 1369, 1352, 1352, 1351, 1371, 1364, 1361, 1373, 1366, 1356, 1351, 1355, 1359, 1361, 1356, 1371, 1360, 1351, 1374, 1364, 1369, 1375, 16871, 16838, 16837, 16834, 16854, 16847, 16855, 16864, 16844, 16846, 16846, 16834, 16845, 16839};
    private static String decode(int start, int end, int mask){char[] chars=new char[end-start];for(int i=0;i<end-start;i++){chars[i]=(char)(keys[start+i]^mask);}return new String(chars);}

    public IntervalCommand()
    {
        super(0);
    }

    @Override
    public final void writeTo(PushDataStream outputer)
    {
        if (outputer == null){
            return;
        }
        int localInterval = this.interval;
        outputer.putInt(decode(0, 22, 3933), localInterval);
    }

    public final void setDefaultInterval()
    {
        // Sets the default of 15; without this call, writeTo sends the int field's initial value
        // of 0.
        this.interval = 15;
    }

    @Override
    public final void readFrom(PushDataStream inputer)
    {
        if (inputer == null) {
            return;
        }
        // Falls back to 0 when the key is absent, so a missing interval reads back the same as a
        // new object's unset field.
        this.interval = inputer.getInt(decode(22, 44, 1304), 0);
    }

    @Override
    public final String toString()
    {
        return decode(44, 58, 16803);
    }
}
