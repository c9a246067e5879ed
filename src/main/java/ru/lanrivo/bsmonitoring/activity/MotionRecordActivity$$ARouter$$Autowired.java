/*
 * Fills a MotionRecordActivity's punchDetail field from the intent that launched it. inject first
 * fetches the router's SerializationService, then casts the target and reads one serializable
 * extra, whose key decode rebuilds from the static table. The target must be a
 * MotionRecordActivity, or the cast throws ClassCastException.
 */
package ru.lanrivo.bsmonitoring.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;

import unnamed.Router;

public class MotionRecordActivity$$ARouter$$Autowired implements ISyringe {
    private static short[] encoded = {-18994, -18997, -18992, -18979, -18986, -18975, -18982, -18981, -18998, -18977,
            -18985, -18990};
    private SerializationService serializationService;

    // Decodes an XOR-obfuscated string from the class's table.
    private static String decode(int start, int end, int key) {
        // The result has end - start characters, and each one is a table entry XORed with key and
        // narrowed to a char.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public void inject(Object target) {
        serializationService = Router.getInstance().getService(SerializationService.class);
        MotionRecordActivity substitute = (MotionRecordActivity) target;
        // The key comes from all 12 table entries. If the intent has no such extra,
        // getSerializableExtra returns null and punchDetail is left null.
        substitute.punchDetail = (LifeEventEntity.RecordsDTO) substitute.getIntent().getSerializableExtra(decode(0, 12, -19010));
    }
}
