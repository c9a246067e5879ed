package com.vivo.push.command;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.push.PushCommand;
import com.vivo.push.PushDataStream;
import com.vivo.push.util.AppUtil;
import com.vivo.push.util.PushLogger;

/**
 * 具备版本号与包名的指令
 */
public class PackageCommand extends PushCommand
{
    private String packageName;

    /**
     * Version code. A value of -1 means it is not yet resolved and triggers a lookup in
     * getVersionCode; readFrom may set it to 0 or to a streamed value.
     */
    private int code;

    private long timestamp;

    private String topic;
    private String token;
    private String payload;
    private String alias;
    private int mode;
    private static short[] keys = {5715, 5744, 5730, 5748, 5712, 5729, 5729, 5714, 5758, 5756, 5756, 5744, 5759, 5749, 6127, 6132, 6136, 6079, 6129, 6142, 6130, 6138, 6079, 6134, 6124, 6079, 6129, 6122, 6131, 6131, 722, 723, 706, 641, 712, 722, 641, 719, 724, 717, 717, 3139, 3156, 3136, 3182, 3160, 3157, 5144, 5129, 5131, 5123, 5129, 5135, 5133, 5175, 5126, 5129, 5125, 5133, 4548, 4563, 4572, 4584, 4545, 4562, 4549, 4548, 4574, 4568, 4569, 421, 416, 422, 445, 426, 436, 421, 421, 426, 422, 417, 436, 417, 416, 422, 9356, 9391, 9405, 9387, 9359, 9406, 9406, 9357, 9377, 9379, 9379, 9391, 9376, 9386, 9440, 9355, 9366, 9370, 9372, 9359, 9361, 9361, 9350, 9367, 9356, 9372, 9351, 9354, 9368, 9355, 9372, 9373, 9351, 9345, 9344, 8718, 8749, 8767, 8745, 8717, 8764, 8764, 8719, 8739, 8737, 8737, 8749, 8738, 8744, 8802, 8713, 8724, 8728, 8734, 8717, 8723, 8717, 8732, 8732, 8709, 8712, 9604, 9639, 9653, 9635, 9607, 9654, 9654, 9605, 9641, 9643, 9643, 9639, 9640, 9634, 9704, 9603, 9630, 9618, 9620, 9607, 9625, 9607, 9622, 9622, 9613, 9603, 9631, 4187, 4172, 4184, 4214, 4160, 4173, 3476, 3461, 3463, 3471, 3461, 3459, 3457, 3515, 3466, 3461, 3465, 3457, 8142, 8153, 8150, 8162, 8139, 8152, 8143, 8142, 8148, 8146, 8147, 9598, 9595, 9597, 9574, 9585, 9583, 9598, 9598, 9585, 9597, 9594, 9583, 9594, 9595, 9597, 9666, 9697, 9715, 9701, 9665, 9712, 9712, 9667, 9711, 9709, 9709, 9697, 9710, 9700, 9646, 9669, 9688, 9684, 9682, 9665, 9695, 9695, 9672, 9689, 9666, 9682, 9673, 9668, 9686, 9669, 9682, 9683, 9673, 9679, 9678, 6806, 6837, 6823, 6833, 6805, 6820, 6820, 6807, 6843, 6841, 6841, 6837, 6842, 6832, 6906, 6801, 6796, 6784, 6790, 6805, 6795, 6805, 6788, 6788, 6813, 6800, 3538, 3569, 3555, 3573, 3537, 3552, 3552, 3539, 3583, 3581, 3581, 3569, 3582, 3572, 3518, 3541, 3528, 3524, 3522, 3537, 3535, 3537, 3520, 3520, 3547, 3541, 3529, 16916, 16951, 16933, 16947, 16919, 16934, 16934, 16917, 16953, 16955, 16955, 16951, 16952, 16946};
    private static String decode(int start, int end, int mask){char[] chars=new char[end-start];for(int i=0;i<end-start;i++){chars[i]=(char)(keys[start+i]^mask);}return new String(chars);}

    /**
     * 构造函数
     *
     * @param type     指令的类型
     * @param callbackPackage 指令的回调包名
     */
    public PackageCommand(int type, String callbackPackage)
    {
        super(type);
        // code starts at -1, the marker getVersionCode uses to decide that a lookup is due, and
        // topic starts as null.
        this.timestamp = -1L;
        this.code = -1;
        this.topic = null;
        this.packageName = callbackPackage;
    }

    /**
     * 获取客户端版本
     *
     * @param context 上下文
     *
     * @return 获取客户端的版本号
     */
    public final int getVersionCode(Context context)
    {
        // Only an unresolved code of -1 triggers work; any other value, including 0 from readFrom,
        // is returned as it is.
        if (this.code == -1)
        {
            String localPackageName = this.packageName;
            if (TextUtils.isEmpty(localPackageName))
            {
                String localTag = decode(0, 14, 5649);
                String localMsg = decode(14, 30, 6047);
                PushLogger.log(localTag, localMsg);
                // Falls back to the inherited getPackageName(). If that is empty too, the method
                // returns -1 without caching anything, so the next call tries again.
                localPackageName = this.getPackageName();
                if (TextUtils.isEmpty(localPackageName))
                {
                    localMsg = decode(30, 41, 673);
                    PushLogger.log(localTag, localMsg);
                    return -1;
                }
            }
            // If AppUtil returns -1, the field stays unresolved and the lookup repeats on later
            // calls.
            this.code = AppUtil.getVersionCode(context, localPackageName);
            // A non-empty alias replaces the looked-up code with 2; for example, an installed code
            // of 300 becomes 2 once readFrom has set an alias.
            if (!TextUtils.isEmpty(this.alias))
            {
                this.code = 2;
            }

        }

        return this.code;
    }

    public final void setMode(int mode)
    {
        this.mode = mode;
    }

    public final void setTopic(String topic)
    {
        this.topic = topic;
    }

    @Override
    public void writeTo(PushDataStream outputer)
    {
        String localTopic = this.topic;
        outputer.putString(decode(41, 47, 3121), localTopic);
        String localPackageName = this.packageName;
        outputer.putString(decode(47, 59, 5224), localPackageName);
        // A fixed 350 is written here, not the timestamp field.
        long localTimestamp = 350L;
        outputer.putLong(decode(59, 70, 4535), localTimestamp);
        int localCode = this.code;
        outputer.putInt(decode(70, 85, 501), localCode);
        // The alias is written only when it is non-empty; a null or empty alias omits the key, so
        // the reader gets getString's result for a missing key.
        if (!TextUtils.isEmpty(this.alias))
        {
            String localAlias = this.alias;
            outputer.putString(decode(85, 120, 9422), localAlias);
        }
        // The locals are reused: localTopic now holds the token and localPackageName holds the
        // payload.
        localTopic = this.token;
        outputer.putString(decode(120, 146, 8780), localTopic);
        localPackageName = this.payload;
        outputer.putString(decode(146, 173, 9670), localPackageName);
    }

    public final void setToken(String token)
    {
        this.token = token;
    }

    public final int getMode()
    {
        return this.mode;
    }

    @Override
    public void readFrom(PushDataStream inputer)
    {
        // Reads in the same order writeTo writes. Missing numeric keys default to 0, which
        // getVersionCode treats as already resolved.
        this.topic = inputer.getString(decode(173, 179, 4137));
        this.packageName = inputer.getString(decode(179, 191, 3556));
        this.timestamp = inputer.getLong(decode(191, 202, 8125), 0L);
        this.code = inputer.getInt(decode(202, 217, 9518), 0);
        this.alias = inputer.getString(decode(217, 252, 9600));
        this.token = inputer.getString(decode(252, 278, 6868));
        this.payload = inputer.getString(decode(278, 305, 3472));
    }

    public final void setPayload(String payload)
    {
        this.payload = payload;
    }

    public final void clearAlias()
    {
        // With the alias cleared, writeTo stops sending it, and a lookup that has not yet happened
        // will no longer force the code to 2.
        this.alias = null;
    }

    public final String getTopic()
    {
        return this.topic;
    }

    @Override
    public String toString()
    {
        return decode(305, 319, 16982);
    }
}
