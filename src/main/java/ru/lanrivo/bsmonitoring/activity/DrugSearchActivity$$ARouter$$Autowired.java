/*
 * Copies the actionType int extra from the launching Intent into a DrugSearchActivity, using an
 * extra key kept as XOR-encoded chars.
 */
package ru.lanrivo.bsmonitoring.activity;

import android.content.Intent;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterHelper;

public class DrugSearchActivity$$ARouter$$Autowired implements ISyringe {
    /**
     * Encoded chars of the extra key; inject decodes all ten entries with one key.
     */
    private static short[] sInlineStrings = {-29253, -29255, -29266, -29261, -29259, -29260, -29298, -29277, -29270, -29249};
    private SerializationService serializationService;

    // Decodes a string from the XOR table
    private static String decrypt(int start, int end, int key) {
        // Builds end - start chars, each table entry XORed with key and narrowed to a char; an end
        // past the table length throws ArrayIndexOutOfBoundsException.
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (sInlineStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public void inject(Object target) {
        this.serializationService = RouterHelper.getInstance().navigation(SerializationService.class);
        DrugSearchActivity substitute = (DrugSearchActivity) target;
        Intent intent = substitute.getIntent();
        int actionType = substitute.actionType;
        // The field's current value is passed as the default, so a missing extra leaves actionType
        // as it was (0 unless set earlier).
        substitute.actionType = intent.getIntExtra(decrypt(0, 10, -29222), actionType);
    }
}
