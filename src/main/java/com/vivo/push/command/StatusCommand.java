package com.vivo.push.command;

import com.vivo.push.PushCommand;
import com.vivo.push.PushDataStream;

public final class StatusCommand extends PushCommand
{
    private boolean enabled;
    private static short[] keys = {18700, 18727, 18734, 18721, 18728, 18730, 18689, 18730, 18747, 18719, 18749, 18720, 18722, 18726, 18748, 18748, 18700, 18720, 18722, 18722, 18734, 18721, 18731};
    private static String decode(int start, int end, int mask){char[] chars=new char[end-start];for(int i=0;i<end-start;i++){chars[i]=(char)(keys[start+i]^mask);}return new String(chars);}

    /**
     * The constructor is protected in a final class, so only code in the same package can create
     * instances.
     */
    protected StatusCommand()
    {
        super(0);
    }

    @Override
    public final void writeTo(PushDataStream outputer)
    {
    }

    @Override
    public final void readFrom(PushDataStream inputer)
    {
    }

    public final boolean isEnabled()
    {
        return this.enabled;
    }

    @Override
    public final String toString()
    {
        return decode(0, 23, 18767);
    }
}
