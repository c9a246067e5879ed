package com.vivo.push.command;

import android.text.TextUtils;

import com.vivo.push.PushCommand;
import com.vivo.push.PushDataStream;

public final class ExtraCommand extends PushCommand
{
    /**
     * 指令对应的key
     */
    private String key;

    /**
     * 指令对应的value
     */
    private String value;

    public ExtraCommand()
    {
        super(2013);
    }

    public ExtraCommand(String key)
    {
        this();
        this.key = key;
    }

    /**
     * Chains through this(key) and then this(), so every constructor ends with type 2013.
     */
    public ExtraCommand(String key, String value)
    {
        this(key);
        this.value = value;
    }

    @Override
    public final void writeTo(PushDataStream outputer)
    {
        String localKey = this.key;
        outputer.putString(decode(0, 24, 1172), localKey);
        // A null or empty value is skipped entirely, so readFrom then gets whatever getString
        // returns for a missing key.
        if (!TextUtils.isEmpty(this.value)){
            String localValue = this.value;
            outputer.putString(decode(24, 50, 4927), localValue);
        }
    }

    @Override
    public final void readFrom(PushDataStream inputer)
    {
        this.key = inputer.getString(decode(50, 74, 1099));
        this.value = inputer.getString(decode(74, 100, 4998));
    }
    private static short[] keys = {1241, 1255, 1267, 1237, 1254, 1254, 1277, 1250, 1265, 1239, 1275, 1273, 1273, 1269, 1274, 1264, 1210, 1241, 1223, 1235, 1227, 1216, 1237, 1235, 4978, 4940, 4952, 4990, 4941, 4941, 4950, 4937, 4954, 4988, 4944, 4946, 4946, 4958, 4945, 4955, 4881, 4977, 4976, 4987, 4986, 4960, 4982, 4977, 4985, 4976, 1030, 1080, 1068, 1034, 1081, 1081, 1058, 1085, 1070, 1032, 1060, 1062, 1062, 1066, 1061, 1071, 1125, 1030, 1048, 1036, 1044, 1055, 1034, 1036, 5067, 5109, 5089, 5063, 5108, 5108, 5103, 5104, 5091, 5061, 5097, 5099, 5099, 5095, 5096, 5090, 5032, 5064, 5065, 5058, 5059, 5081, 5071, 5064, 5056, 5065};
    /**
     * Each call XORs keys[start..end) with mask; the slices 0..24, 24..50, 50..74 and 74..100
     * together cover the whole table.
     */
    private static String decode(int start, int end, int mask){char[] chars=new char[end-start];for(int i=0;i<end-start;i++){chars[i]=(char)(keys[start+i]^mask);}return new String(chars);}
}
