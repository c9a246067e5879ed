package com.heytap.mcssdk.parser;

import android.content.Context;
import android.content.Intent;

import com.heytap.mcssdk.model.PushMessage;
import com.heytap.mcssdk.utils.CryptoUtil;
import com.heytap.mcssdk.utils.LogUtils;
import com.heytap.msp.push.mode.BaseMode;

public class CommandParser extends AbstractParser {
    @Override
    public BaseMode parse(Context context, int i2, Intent intent) {
        // Only type 4105 is handled here. Other types return null, so AbstractParser.parseAll
        // leaves them out.
        if (4105 != i2) {
            return null;
        }
        return parseIntent(intent, i2);
    }

    private static short[] cipherTable = {5506, 5539, 5509, 5548, 5539, 5545, 5537, 5544, 5508, 5539, 5561, 5544, 5539, 5561, 5600, 5536, 5544, 5566, 5566, 5548, 5546, 5544, 5623, 4689, 4693, 4690, 4693, 4716, 4686, 4691, 4699, 4686, 4701, 4689, 4716, 4695, 4699, 7917, 8583, 8598, 8581, 8580, 8594, 8634, 8594, 8580, 8580, 8598, 8592, 8594, 8629, 8590, 8638, 8601, 8579, 8594, 8601, 8579, 8671, 8670, 8663, 8602, 8606, 8601, 8606, 8615, 8581, 8600, 8592, 8581, 8598, 8602, 8615, 8604, 8592, 8663, 8653, 8663, 8602, 8594, 8580, 8580, 8598, 8592, 8594, 8663, 8606, 8580, 8663, 8601, 8600, 8579, 8663, 8601, 8578, 8603, 8603, 8663, 8598, 8601, 8595, 8663, 8576, 8606, 8603, 8603, 8663, 8592, 8594, 8579, 8663, 8602, 8606, 8601, 8606, 8615, 8581, 8600, 8592, 8581, 8598, 8602, 8615, 8604, 8592, 8663, 8593, 8581, 8600, 8602, 8663, 8606, 8601, 8579, 8594, 8601, 8579, 8663, 8665, 4078, 4095, 4076, 4077, 4091, 4051, 4091, 4077, 4077, 4095, 4089, 4091, 4060, 4071, 4055, 4080, 4074, 4091, 4080, 4074, 4022, 4023, 4030, 4088, 4087, 4080, 4095, 4082, 4082, 4071, 4030, 4073, 4087, 4082, 4082, 4030, 4089, 4091, 4074, 4030, 4083, 4087, 4080, 4087, 4046, 4076, 4081, 4089, 4076, 4095, 4083, 4046, 4085, 4089, 8344, 8377, 8351, 8374, 8377, 8371, 8379, 8370, 8350, 8377, 8355, 8370, 8377, 8355, 8442, 8442, 9955, 9967, 9965, 9965, 9953, 9966, 9956, 3895, 3899, 3888, 3889, 5766, 5770, 5771, 5777, 5760, 5771, 5777, 5958, 5975, 5975, 5996, 5954, 5982, 2011, 1994, 1994, 2025, 2015, 2009, 1992, 2015, 1998, 3644, 3629, 3629, 3597, 3644, 3646, 3638, 3644, 3642, 3640, 9512};

    /**
     * Uses the same scheme as AbstractParser.decode, but over this class's own table. len is the
     * end index, not a length.
     */
    private static String decode(int ofs, int len, int key) {
        char[] dst = new char[(len - ofs)];
        for (int i = 0; i < len - ofs; i++) {
            dst[i] = (char) (cipherTable[i + ofs] ^ key);
        }
        return new String(dst);
    }

    /**
     * This one-character string from entry 252 is the tag for the two tagged debug calls in the
     * finally block.
     */
    private static String tag = decode(252, 253, 9545);

    @Override
    public BaseMode parseIntent(Intent intent, int messageTypeInt) {
        // All log texts are decoded before the try, so every branch, including the finally block,
        // can use them.
        String resultPrefix = decode(0, 23, 5581);
        String statisticExtraKey = decode(23, 37, 4668);
        String errorSuffix = decode(37, 38, 7885);
        String statisticLog = decode(38, 139, 8695);
        String finishLog = decode(139, 193, 3998);
        String errorPrefix = decode(193, 209, 8407);
        PushMessage message = null;
        try {
            // The message is created first, so a later failure leaves a non-null, partly filled
            // message to return. Such a failure could be a missing extra, or a non-numeric type or
            // notify id that makes parseInt throw.
            message = new PushMessage();
            message.setPushType(Integer.parseInt(CryptoUtil.decode(intent.getStringExtra(decode(209, 216, 9856)))));
            message.setNotifyId(Integer.parseInt(CryptoUtil.decode(intent.getStringExtra(decode(216, 220, 3924)))));
            message.setExtra(CryptoUtil.decode(intent.getStringExtra(decode(220, 227, 5861))));
            message.setTitle(CryptoUtil.decode(intent.getStringExtra(decode(227, 233, 5927))));
            message.setContent(CryptoUtil.decode(intent.getStringExtra(decode(233, 242, 1978))));
            message.setIconUrl(CryptoUtil.decode(intent.getStringExtra(decode(242, 252, 3677))));
        } catch (Exception e) {
            LogUtils.debug(errorPrefix + e.getMessage());
        } finally {
            // Returning here also swallows any Throwable thrown above
            String logTag = tag;
            LogUtils.debug(logTag, finishLog);
            // message is null only if the PushMessage constructor itself threw. In that case null
            // is returned and the statistic step is skipped.
            if (message != null) {
                try {
                    LogUtils.debug(logTag, statisticLog);
                    // The statistic extra is stored as sent, without CryptoUtil.decode, unlike the
                    // fields read in the try.
                    message.setStatisticData(intent.getStringExtra(statisticExtraKey));
                    LogUtils.debug(resultPrefix + message.toString());
                } catch (Exception e) {
                    LogUtils.debug(errorPrefix + e.getMessage() + errorSuffix);
                }
            }
            return message;
        }
    }
}
