package com.vivo.push.command;

import com.vivo.push.PushDataStream;

public final class ClientInfoCommand extends BaseCommand
{
    /**
     * appId信息
     */
    private String appId;

    /**
     * appKey信息
     */
    private String appKey;

    /**
     * 客户端的clientId
     */
    private String clientId;

    /**
     * Signature string, written and read alongside the other identity fields; no getter in this
     * class exposes it.
     */
    private String sign;
    private static short[] keys = {1240, 1225, 1225, 1254, 1232, 1245, 3240, 3239, 3234, 3246, 3237, 3263, 3220, 3234, 3247, 6636, 6627, 6630, 6634, 6625, 6651, 6608, 6651, 6624, 6628, 6634, 6625, 7571, 7580, 7577, 7573, 7582, 7556, 7599, 7556, 7583, 7579, 7573, 7582, 7599, 7558, 7569, 7580, 7577, 7572, 7577, 7556, 7561, 7599, 7552, 7573, 7554, 7577, 7583, 7572, 4310, 4295, 4295, 4328, 4318, 4307, 7655, 7656, 7661, 7649, 7658, 7664, 7643, 7661, 7648, 7456, 7471, 7466, 7462, 7469, 7479, 7452, 7479, 7468, 7464, 7462, 7469, 1180, 1171, 1174, 1178, 1169, 1163, 1184, 1163, 1168, 1172, 1178, 1169, 1184, 1161, 1182, 1171, 1174, 1179, 1174, 1163, 1158, 1184, 1167, 1178, 1165, 1174, 1168, 1179, 21005, 21036, 20992, 21035, 21036, 21030, 20993, 21037, 21039, 21039, 21027, 21036, 21030};
    /**
     * Rebuilds a string by XORing each short in keys from start (inclusive) to end (exclusive)
     * with mask; for example, decode(0, 6, 1209) yields six characters.
     */
    private static String decode(int start, int end, int mask){char[] chars=new char[end-start];for(int i=0;i<end-start;i++){chars[i]=(char)(keys[start+i]^mask);}return new String(chars);}

    public ClientInfoCommand(int type)
    {
        super(type);
    }

    @Override
    public final void writeTo(PushDataStream outputer)
    {
        super.writeTo(outputer);
        String localAppId = this.appId;
        outputer.putString(decode(0, 6, 1209), localAppId);
        localAppId = this.appKey;
        outputer.putString(decode(6, 15, 3275), localAppId);
        localAppId = this.clientId;
        outputer.putString(decode(15, 27, 6543), localAppId);
        localAppId = this.sign;
        outputer.putString(decode(27, 55, 7664), localAppId);
    }

    public final String getAppId()
    {
        return this.appId;
    }

    @Override
    public final void readFrom(PushDataStream inputer)
    {
        super.readFrom(inputer);
        // Reads the four strings in the order writeTo emits them, each key name taken from its own
        // slice of keys with its own mask.
        this.appId = inputer.getString(decode(55, 61, 4279));
        this.appKey = inputer.getString(decode(61, 70, 7556));
        this.clientId = inputer.getString(decode(70, 82, 7491));
        this.sign = inputer.getString(decode(82, 110, 1279));
    }

    public final String getClientId()
    {
        return this.clientId;
    }

    @Override
    public final String toString()
    {
        return decode(110, 123, 21058);
    }
}
