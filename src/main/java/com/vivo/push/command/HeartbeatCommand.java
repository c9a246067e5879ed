package com.vivo.push.command;

import com.vivo.push.PushCommand;
import com.vivo.push.PushDataStream;

public final class HeartbeatCommand extends PushCommand
{
    private static short[] keys = {20868, 20904, 20905, 20905, 20898, 20900, 20915, 20868, 20904, 20905, 20897, 20910, 20896, 20882, 20919, 20899, 20902, 20915, 20898, 20868, 20904, 20906, 20906, 20902, 20905, 20899};
    private static String decode(int start, int end, int mask){char[] chars=new char[end-start];for(int i=0;i<end-start;i++){chars[i]=(char)(keys[start+i]^mask);}return new String(chars);}

    public HeartbeatCommand()
    {
        super(2001);
    }

    /**
     * Writes nothing and, unlike the BaseCommand subclasses, makes no super call.
     */
    @Override
    public final void writeTo(PushDataStream outputer)
    {
    }

    @Override
    public final void readFrom(PushDataStream inputer)
    {
    }


    @Override
    public final String toString()
    {
        return decode(0, 26, 20935);
    }
}
