package com.vivo.push.command;

import com.vivo.push.PushDataStream;

public final class NotificationCommand extends PackageCommand
{
    private int priority;

    private String title;

    private String body;
    private boolean enabled;

    private static short[] keys = {7922, 7909, 7914, 7902, 7906, 7917, 7912, 7908, 7919, 7925, 7922, 5585, 5574, 5577, 5629, 5588, 5575, 5584, 5585, 5579, 5581, 5580, 2275, 2278, 2272, 2299, 2284, 2273, 2294, 2292, 2298, 2295, 783, 778, 780, 791, 768, 778, 785, 797, 790, 785, 795, 768, 780, 784, 778, 781, 796, 794, 768, 796, 784, 795, 794, 9627, 9612, 9603, 9655, 9611, 9604, 9601, 9613, 9606, 9628, 9627, 9573, 9568, 9574, 9597, 9578, 9575, 9584, 9586, 9596, 9585, 7153, 7156, 7154, 7145, 7166, 7156, 7151, 7139, 7144, 7151, 7141, 7166, 7154, 7150, 7156, 7155, 7138, 7140, 7166, 7138, 7150, 7141, 7140, 17684, 17701, 17701, 17686, 17722, 17720, 17720, 17716, 17723, 17713, 17775};
    private static String decode(int start, int end, int mask){char[] chars=new char[end-start];for(int i=0;i<end-start;i++){chars[i]=(char)(keys[start+i]^mask);}return new String(chars);}

    public final void setPriority(int priority)
    {
        this.priority = priority;
    }

    public NotificationCommand(boolean enabled, String callbackPackage)
    {
        super(enabled ? 2006 : 2007, callbackPackage);
        this.priority = 1;
        // The enabled field is set to false whatever flag is passed; the flag only chooses the
        // type.
        this.enabled = false;
    }

    @Override
    public final void writeTo(PushDataStream outputer)
    {
        super.writeTo(outputer);
        String localTitle = this.title;
        outputer.putString(decode(0, 11, 7809), localTitle);
        // The long sent here is the constant 350, and readFrom does not read this key back.
        long localValue = 350L;
        outputer.putLong(decode(11, 22, 5538), localValue);
        String localBody = this.body;
        outputer.putString(decode(22, 32, 2227), localBody);
        if (this.getType() == 2007)
        {
            int localPriority = this.priority;
            outputer.putInt(decode(32, 55, 863), localPriority);
        }
    }

    @Override
    public final void readFrom(PushDataStream inputer)
    {
        super.readFrom(inputer);
        this.title = inputer.getString(decode(55, 66, 9704));
        this.body = inputer.getString(decode(66, 76, 9525));
        if (this.getType() == 2007)
        {
            // Type 2006 skips this read, so priority keeps the 1 set in the constructor.
            this.priority = inputer.getInt(decode(76, 99, 7073), 1);
        }
    }

    @Override
    public final String toString()
    {
        // For type 2007, for example, the result is the decoded 11-character prefix followed by
        // 2007.
        return new StringBuilder(decode(99, 110, 17749)).append(this.getType()).toString();
    }
}
