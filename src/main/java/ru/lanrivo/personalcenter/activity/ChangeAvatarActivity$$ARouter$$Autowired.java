/*
 * Fills ChangeAvatarActivity's avatarUrl from a string extra of its launching Intent. decode
 * rebuilds the extra key from ENCODED.
 */
package ru.lanrivo.personalcenter.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.Router;

public class ChangeAvatarActivity$$ARouter$$Autowired implements ISyringe {
    private static short[] ENCODED = {-21293, -21308, -21293, -21306, -21293, -21312, -21267, -21305, -21312, -21282};
    private SerializationService serializationService;

    // XORs ENCODED[start, end) with key to get the string
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public void inject(Object target) {
        serializationService = Router.getInstance().getService(SerializationService.class);
        ChangeAvatarActivity substitute = (ChangeAvatarActivity) target;
        // getStringExtra returns null when the extra is absent, so avatarUrl may end up null.
        substitute.avatarUrl = substitute.getIntent().getStringExtra(decode(0, 10, -21326));
    }

}
