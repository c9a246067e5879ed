package com.vivo.push.command;

import com.vivo.push.PushDataStream;

import java.util.ArrayList;

/**
 * 字符串列表指令
 */
public final class StringListCommand extends PackageCommand
{
    private ArrayList<String> items;
    private static short[] keys = {4032, 4053, 4051, 4039, 8637, 8616, 8622, 8634, 22481, 22524, 22521, 22513, 22499, 22483, 22527, 22525, 22525, 22513, 22526, 22516, 22442};
    private static String decode(int start, int end, int mask){char[] chars=new char[end-start];for(int i=0;i<end-start;i++){chars[i]=(char)(keys[start+i]^mask);}return new String(chars);}

    /**
     * 构造函数
     */
    public StringListCommand(boolean isSucceed, String callbackPackage, ArrayList<String> list)
    {
        super(isSucceed ? 2002 : 2003, callbackPackage);
        // The list reference is stored as given, so later changes the caller makes to that list
        // appear in what writeTo sends.
        this.items = list;
    }

    @Override
    public final void writeTo(PushDataStream outputer)
    {
        super.writeTo(outputer);
        ArrayList<String> localItems = this.items;
        outputer.putStringList(decode(0, 4, 4020), localItems);
    }

    @Override
    public final void readFrom(PushDataStream inputer)
    {
        super.readFrom(inputer);
        this.items = inputer.getStringList(decode(4, 8, 8649));
    }

    @Override
    public final String toString()
    {
        // Returns the decoded prefix followed by the type, for example the label followed by 2003.
        return new StringBuilder(decode(8, 21, 22416)).append(getType()).toString();
    }
}
