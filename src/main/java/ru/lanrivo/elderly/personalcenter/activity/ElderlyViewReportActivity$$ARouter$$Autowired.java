/*
 * Fills ElderlyViewReportActivity's reportUrl and reportName fields from string extras on its
 * launching intent. Both extra keys are decoded from the table.
 */
package ru.lanrivo.elderly.personalcenter.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.Router;

public class ElderlyViewReportActivity$$ARouter$$Autowired implements ISyringe {
    /**
     * Slices 0 to 9 and 9 to 19 hold the two extra keys, each decoded with its own key.
     */
    private static short[] $ = {-18626, -18647, -18628, -18653, -18626, -18632, -18663, -18626, -18656, -19230, -19211,
            -19232, -19201, -19230, -19228, -19234, -19215, -19203, -19211};

    private SerializationService serializationService;

    // Decodes a string from the table above.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public void inject(Object target) {
        serializationService = Router.getInstance().getService(SerializationService.class);
        // target must be an ElderlyViewReportActivity, or the cast throws ClassCastException.
        ElderlyViewReportActivity substitute = (ElderlyViewReportActivity) target;
        // getStringExtra returns null when the extra is absent, so either field can be null after
        // injection.
        substitute.reportUrl = substitute.getIntent().getStringExtra($(0, 9, -18612));
        substitute.reportName = substitute.getIntent().getStringExtra($(9, 19, -19312));
    }
}
