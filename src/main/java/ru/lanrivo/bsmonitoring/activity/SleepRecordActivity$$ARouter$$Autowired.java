/*
 * Fills SleepRecordActivity's record field from the Intent that launched it. inject looks up the
 * router's SerializationService, casts the target to the activity and reads a Serializable extra
 * whose key is rebuilt by the helper below.
 */
package ru.lanrivo.bsmonitoring.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;

import unnamed.Router;

public class SleepRecordActivity$$ARouter$$Autowired implements ISyringe {
    private static short[] encryptedStrings = {-21259, -21264, -21269, -21274, -21267, -21286, -21279, -21280, -21263, -21276, -21268, -21271};
    /**
     * Rebuilds a string one char at a time by XOR-ing each short in the half-open range from..to
     * of encryptedStrings with key.
     */
    private static String decrypt(int from, int to, int key) { char[] b = new char[to - from]; for (int i = 0; i < to - from; i++) { b[i] = (char)(encryptedStrings[from + i] ^ key); } return new String(b); }

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = Router.getInstance().navigation(SerializationService.class);
        SleepRecordActivity substitute = (SleepRecordActivity) target;
        // The target must be a SleepRecordActivity or the cast throws ClassCastException; an
        // absent extra leaves record null, which the activity treats as a new entry.
        substitute.record = (LifeEventEntity.RecordsDTO) substitute.getIntent().getSerializableExtra(decrypt(0, 12, -21371));
    }
}
