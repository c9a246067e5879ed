/*
 * Reads the message type from an incoming push intent and offers the intent to every parser
 * registered with PushService, collecting what they return. Each subclass checks the type in parse
 * and builds its model in parseIntent.
 */
package com.heytap.mcssdk.parser;

import android.content.Context;
import android.content.Intent;

import com.heytap.mcssdk.PushService;
import com.heytap.mcssdk.utils.CryptoUtil;
import com.heytap.mcssdk.utils.LogUtils;
import com.heytap.msp.push.mode.BaseMode;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractParser implements Parser {
    private static short[] cipherTable = {2009, 2004, 2013, 1992, 4368, 4408, 4398, 4398, 4412, 4410, 4408, 4365, 4412, 4399, 4398, 4408, 4399, 4464, 4464, 4410, 4408, 4393, 4368, 4408, 4398, 4398, 4412, 4410, 4408, 4383, 4388, 4372, 4403, 4393, 4408, 4403, 4393, 4464, 4464, 4376, 4389, 4414, 4408, 4397, 4393, 4404, 4402, 4403, 4455, 3003, 2963, 2949, 2949, 2967, 2961, 2963, 2982, 2967, 2948, 2949, 2963, 2948, 3035, 3035, 2961, 2963, 2946, 3003, 2963, 2949, 2949, 2967, 2961, 2963, 2996, 2959, 3007, 2968, 2946, 2963, 2968, 2946, 3035, 3035, 2946, 2959, 2950, 2963, 3020};

    /**
     * Returns the chars at indices ofs up to but excluding len, each XORed with key, so decode(0,
     * 4, 1965) gives four chars from entries 0 to 3.
     */
    private static String decode(int ofs, int len, int key) {
        char[] dst = new char[(len - ofs)];
        for (int i = 0; i < len - ofs; i++) {
            dst[i] = (char) (cipherTable[i + ofs] ^ key);
        }
        return new String(dst);
    }

    public abstract BaseMode parseIntent(Intent intent, int i);

    public static List<BaseMode> parseAll(Context context, Intent intent) {
        if (intent == null) {
            return null;
        }
        // This default is kept when the type extra is missing or not a number. None of the shown
        // parsers accepts 4096, so such an intent yields an empty list.
        int i2 = 4096;
        try {
            i2 = Integer.parseInt(CryptoUtil.decode(intent.getStringExtra(decode(0, 4, 1965))));
        } catch (Exception e2) {
            LogUtils.error(decode(4, 49, 4445) + e2.getMessage());
        }
        LogUtils.debug(decode(49, 89, 3062) + i2);
        List<BaseMode> arrayList = new ArrayList<>();
        // Null parsers and null results are skipped, so the list holds only what parsers that
        // claimed this type produced.
        for (Parser parser : PushService.getInstance().getParsers()) {
            if (parser != null) {
                BaseMode parse = parser.parse(context, i2, intent);
                if (parse != null) {
                    arrayList.add(parse);
                }
            }
        }
        return arrayList;
    }
}
