/*
 * Copies the extra delivered through the router into MultiDayStackFullScreenActivity.dateBeans
 * when the activity calls Router inject. inject fetches the SerializationService and casts the
 * target to the activity, which throws ClassCastException for any other type. It then reads the
 * list as a serializable extra under a decoded key; when the extra is absent, dateBeans ends up
 * null.
 */
package ru.lanrivo.dailytrendchart;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.ArrayList;

import unnamed.Router;

public class MultiDayStackFullScreenActivity$$ARouter$$Autowired implements ISyringe {
    private static short[] keysTable = {-18423, -18420, -18410, -18415};

    // Decodes an XOR-obfuscated string from a slice of the key table.
    private static String decodeString(int start, int end, int key) {
        char[] buffer = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            buffer[i] = (char) (keysTable[start + i] ^ key);
        }
        return new String(buffer);
    }

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = Router.getInstance().getService(SerializationService.class);

        MultiDayStackFullScreenActivity substitute = (MultiDayStackFullScreenActivity) target;
        substitute.dateBeans = (ArrayList) substitute.getIntent().getSerializableExtra(decodeString(0, 4, -18331));

    }
}
