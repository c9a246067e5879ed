package com.heytap.mcssdk.parser;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.heytap.mcssdk.message.MessageSender;
import com.heytap.mcssdk.utils.CryptoUtil;
import com.heytap.mcssdk.utils.LogUtils;
import com.heytap.msp.push.mode.BaseMode;
import com.heytap.msp.push.mode.DataMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageParser extends AbstractParser {
    private static short[] cipherTable = {2032, 2037, 2035, 2024, 2015, 2036, 2034, 2017, 2030, 2035, 2029, 2025, 2036, 9162, 9154, 9172, 9172, 9158, 9152, 9154, 9198, 9187, 5916, 5897, 5915, 5891, 5921, 5932, 4016, 4027, 4024, 4021, 4022, 4027, 3998, 3987, 3571, 3554, 3554, 3522, 3571, 3569, 3577, 3571, 3573, 3575, 8452, 8473, 8452, 8476, 8469, 7475, 7487, 7486, 7460, 7477, 7486, 7460, 3818, 3819, 3837, 3821, 3836, 3815, 3838, 3834, 3815, 3809, 3808, 4165, 4164, 4191, 4162, 4173, 4178, 4194, 4207, 7935, 7931, 7932, 7931, 7874, 7904, 7933, 7925, 7904, 7923, 7935, 7874, 7929, 7925, 3296, 3315, 3296, 3307, 3313, 3276, 3297, 6080, 6087, 6098, 6087, 6106, 6080, 6087, 6106, 6096, 6080, 6124, 6102, 6091, 6087, 6081, 6098, 4569, 4572, 4553, 4572, 4578, 4568, 4549, 4553, 4559, 4572, 6668, 6671, 6658, 6671, 6656, 6669, 6667, 6714, 6663, 6659, 6667, 709, 706, 727, 708, 706, 754, 727, 706, 723, 3101, 3094, 3100, 3132, 3097, 3084, 3101, 388, 409, 413, 405, 418, 401, 414, 407, 405, 387, 3850, 3853, 3860, 3869, 3101, 3092, 3081, 3096, 3102, 3103, 3135, 3102, 3095, 3090, 3085, 3102, 3081, 3074, 1305, 1300, 1294, 1289, 1300, 1299, 1310, 1289, 1343, 1284, 1310, 1298, 1299, 1289, 1304, 1299, 1289, 6418, 6403, 6403, 6458, 6455, 8839, 8870, 8832, 8873, 8870, 8876, 8868, 8877, 8833, 8870, 8892, 8877, 8870, 8892, 8933, 8933, 1834, 1844, 1824, 1816, 1828, 1832, 1834, 1834, 1830, 1833, 1827};

    /**
     * Uses the same XOR scheme as the other parsers, applied to this class's own table, over
     * indices ofs up to len exclusive.
     */
    private static String decode(int ofs, int len, int key) {
        char[] dst = new char[(len - ofs)];
        for (int i = 0; i < len - ofs; i++) {
            dst[i] = (char) (cipherTable[i + ofs] ^ key);
        }
        return new String(dst);
    }

    @Override
    public BaseMode parse(Context context, int i2, Intent intent) {
        // Types 4103, 4098 and 4108 are accepted. Every other type returns null without sending
        // anything.
        if (4103 == i2 || 4098 == i2 || 4108 == i2) {
            BaseMode parseIntent = parseIntent(intent, i2);
            // parseIntent returns null on any read failure, and that value is passed to send and
            // returned as it is.
            MessageSender.send(context, decode(0, 13, 1920), (DataMessage) parseIntent);
            return parseIntent;
        }
        return null;
    }

    @Override
    public BaseMode parseIntent(Intent intent, int i2) {
        try {
            DataMessage dataMessage = new DataMessage();
            dataMessage.setMessageID(CryptoUtil.decode(intent.getStringExtra(decode(13, 22, 9127))));
            dataMessage.setTaskID(CryptoUtil.decode(intent.getStringExtra(decode(22, 28, 5992))));
            dataMessage.setGlobalId(CryptoUtil.decode(intent.getStringExtra(decode(28, 36, 4055))));
            dataMessage.setAppPackage(CryptoUtil.decode(intent.getStringExtra(decode(36, 46, 3474))));
            dataMessage.setTitle(CryptoUtil.decode(intent.getStringExtra(decode(46, 51, 8560))));
            dataMessage.setContent(CryptoUtil.decode(intent.getStringExtra(decode(51, 58, 7504))));
            dataMessage.setDescription(CryptoUtil.decode(intent.getStringExtra(decode(58, 69, 3726))));
            // An empty or absent notify id becomes 0. A non-numeric one makes parseInt throw,
            // which drops the whole message.
            String d2 = CryptoUtil.decode(intent.getStringExtra(decode(69, 77, 4139)));
            int i3 = 0;
            if (!TextUtils.isEmpty(d2)) {
                i3 = Integer.parseInt(d2);
            }
            dataMessage.setNotifyID(i3);
            dataMessage.setMiniProgramPkg(CryptoUtil.decode(intent.getStringExtra(decode(77, 91, 7826))));
            // The type that selected this parser is stored as given, not read from the intent.
            dataMessage.setMessageType(i2);
            dataMessage.setEventId(CryptoUtil.decode(intent.getStringExtra(decode(91, 98, 3205))));
            dataMessage.setStatisticsExtra(CryptoUtil.decode(intent.getStringExtra(decode(98, 114, 6067))));
            String d3 = CryptoUtil.decode(intent.getStringExtra(decode(114, 124, 4541)));
            dataMessage.setDataExtra(d3);
            // The command comes from the data extra stored just above. For example, a JSON object
            // whose command field holds "7" gives msgCommand 7. A missing field, empty text or
            // invalid JSON gives 0 through the empty-string path.
            String parseCommand = parseCommand(d3);
            int i4 = 0;
            if (!TextUtils.isEmpty(parseCommand)) {
                i4 = Integer.parseInt(parseCommand);
            }
            dataMessage.setMsgCommand(i4);
            dataMessage.setBalanceTime(CryptoUtil.decode(intent.getStringExtra(decode(124, 135, 6766))));
            dataMessage.setStartDate(CryptoUtil.decode(intent.getStringExtra(decode(135, 144, 694))));
            dataMessage.setEndDate(CryptoUtil.decode(intent.getStringExtra(decode(144, 151, 3192))));
            dataMessage.setTimeRanges(CryptoUtil.decode(intent.getStringExtra(decode(151, 161, 496))));
            dataMessage.setRule(CryptoUtil.decode(intent.getStringExtra(decode(161, 165, 3960))));
            dataMessage.setForcedDelivery(CryptoUtil.decode(intent.getStringExtra(decode(165, 179, 3195))));
            dataMessage.setDistinctContent(CryptoUtil.decode(intent.getStringExtra(decode(179, 196, 1405))));
            dataMessage.setAppId(CryptoUtil.decode(intent.getStringExtra(decode(196, 201, 6515))));
            // This line is reached only if every read and parse succeeded.
            return dataMessage;
        } catch (Exception e2) {
            LogUtils.debug(decode(201, 217, 8904) + e2.getMessage());
            return null;
        }
    }

    /**
     * Returns the value under one key of the given JSON text, or "" when the text is null or
     * empty, is not valid JSON, or lacks the key, since optString yields "" for a missing key. A
     * non-string value is returned in its string form.
     */
    public String parseCommand(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            return new JSONObject(str).optString(decode(217, 228, 1863));
        } catch (JSONException e2) {
            LogUtils.debug(e2.getMessage());
            return "";
        }
    }
}
