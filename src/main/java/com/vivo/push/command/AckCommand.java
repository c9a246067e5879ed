/*
 * Acknowledgement command of type 9 that adds no fields of its own. writeTo and readFrom pass
 * straight through to BaseCommand, and toString returns a fixed label built by decode.
 */
package com.vivo.push.command;

import com.vivo.push.PushDataStream;

public final class AckCommand extends BaseCommand
{
    private static short[] keys = {21766, 21799, 21770, 21797, 21804, 21800, 21819, 21770, 21800, 21802, 21793, 21804, 21770, 21798, 21796, 21796, 21800, 21799, 21805};
    /**
     * decode XORs each short in keys from start (inclusive) to end (exclusive) with mask, giving
     * one char per short; here the slice 0..19 yields a 19-character label.
     */
    private static String decode(int start, int end, int mask){char[] chars=new char[end-start];for(int i=0;i<end-start;i++){chars[i]=(char)(keys[start+i]^mask);}return new String(chars);}

    public AckCommand()
    {
        super(9);
    }

    @Override
    public final void writeTo(PushDataStream stream)
    {
        super.writeTo(stream);
    }

    @Override
    public final void readFrom(PushDataStream stream)
    {
        super.readFrom(stream);
    }

    @Override
    public final String toString()
    {
        String localStr = decode(0, 19, 21833);
        return localStr;
    }
}
