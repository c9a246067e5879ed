/*
 * Fills a BsReminderMediaSettingActivity's vibratorEnabled and voiceIndex fields from the extras
 * of the Intent that launched it. decode rebuilds each extra key at call time from a slice of the
 * ENCODED table. Each field's current value is passed as the default, so an absent extra leaves
 * that field unchanged.
 */
package ru.lanrivo.personalcenter.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.Router;

public class BsReminderMediaSettingActivity$$ARouter$$Autowired implements ISyringe {
    private static short[] ENCODED = {-20517, -20532, -20540, -20544, -20537, -20531, -20532, -20517, -20490, -20513, -20544,
            -20533, -20517, -20536, -20515, -20538, -20517, -30412, -30429, -30421, -30417, -30424, -30430, -30429,
            -30412, -30439, -30416, -30423, -30417, -30427, -30429, -30439, -30417, -30424, -30430, -30429, -30402};
    private SerializationService serializationService;

    // XORs ENCODED[start, end) with key to get the string
    private static String decode(int start, int end, int key) {
        // The array length is end minus start, so end below start throws; an end past ENCODED's 37
        // entries throws while indexing.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // The cast to char keeps only the low 16 bits, so only the low 16 bits of key affect
            // the result.
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public void inject(Object target) {
        serializationService = Router.getInstance().getService(SerializationService.class);
        // A target of any other type throws ClassCastException here.
        BsReminderMediaSettingActivity substitute = (BsReminderMediaSettingActivity) target;
        substitute.vibratorEnabled = substitute.getIntent().getBooleanExtra(decode(0, 17, -20567), substitute.vibratorEnabled);
        // Slices 0–17 and 17–37 together cover all 37 entries of ENCODED, each with its own key.
        substitute.voiceIndex = substitute.getIntent().getIntExtra(decode(17, 37, -30394), substitute.voiceIndex);
    }

}
