/*
 * Copies the actionType int extra from the launching Intent into a DrugSelectionActivity, using an
 * extra key kept as XOR-encoded chars.
 */
package ru.lanrivo.bsmonitoring.activity;

import android.content.Intent;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterHelper;

public class DrugSelectionActivity$$ARouter$$Autowired implements ISyringe {
    /**
     * Encoded chars of the extra key; inject decodes all ten entries with one key.
     */
    private static short[] sInlineStrings = {-18103, -18101, -18084, -18111, -18105, -18106, -18052, -18095, -18088, -18099};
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
        DrugSelectionActivity substitute = (DrugSelectionActivity) target;
        Intent intent = substitute.getIntent();
        int actionType = substitute.actionType;
        // The field's current value is the default, so a missing extra leaves actionType
        // unchanged.
        substitute.actionType = intent.getIntExtra(decrypt(0, 10, -18136), actionType);
    }
}
