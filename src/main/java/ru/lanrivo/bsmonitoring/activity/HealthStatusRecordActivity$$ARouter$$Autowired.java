/*
 * Fills in the routed extra on HealthStatusRecordActivity. inject first obtains the serialization
 * service from the router, then casts the target and reads one serializable intent extra into its
 * punchDetail field. The target must be a HealthStatusRecordActivity that already holds its launch
 * intent, and the activity calls inject from its own init.
 */
package ru.lanrivo.bsmonitoring.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;

import unnamed.Router;

public class HealthStatusRecordActivity$$ARouter$$Autowired implements ISyringe {
    private static short[] $ = {-17665, -17670, -17695, -17684, -17689, -17712, -17685, -17686, -17669, -17682, -17690,
            -17693};
    private SerializationService serializationService;

    // Decodes an XOR-obfuscated string from the table above.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public void inject(Object target) {
        serializationService = Router.getInstance().navigation(SerializationService.class);
        HealthStatusRecordActivity substitute = (HealthStatusRecordActivity)target;
        // When the extra is absent, getSerializableExtra yields null and punchDetail stays null.
        // The activity treats that as creating a new record rather than editing one.
        substitute.punchDetail = (LifeEventEntity.RecordsDTO) substitute.getIntent().getSerializableExtra($(0, 12, -17777));

    }
}
