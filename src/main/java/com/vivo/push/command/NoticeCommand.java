package com.vivo.push.command;

import com.vivo.push.PushCommand;
import com.vivo.push.PushDataStream;

public final class NoticeCommand extends PushCommand
{
    private static short[] keys = {19201, 19238, 19233, 19260, 19211, 19239, 19237, 19237, 19241, 19238, 19244};
    private static String decode(int start, int end, int mask){char[] chars=new char[end-start];for(int i=0;i<end-start;i++){chars[i]=(char)(keys[start+i]^mask);}return new String(chars);}

    public NoticeCommand()
    {
        // Passes type 101 straight to PushCommand; this class adds no fields.
        super(101);
    }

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
        return decode(0, 11, 19272);
    }
}
