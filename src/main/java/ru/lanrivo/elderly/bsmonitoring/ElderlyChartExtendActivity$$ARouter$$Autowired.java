/*
 * Fills the routed chart activity's fields from its launch Intent. inject casts the target to
 * ElderlyChartExtendActivity and copies one serializable list, one int and two longs from extras
 * whose keys are rebuilt at call time by decodeString. The int and long reads pass each field's
 * current value as the default, so a missing extra leaves that field unchanged.
 */
package ru.lanrivo.elderly.bsmonitoring;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.ArrayList;

import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;

import unnamed.Router;

public class ElderlyChartExtendActivity$$ARouter$$Autowired implements ISyringe {
  private static short[] encodedChars = {(short) -29295, (short) -29312, (short) -29257, (short) -29294, (short) -29305, (short) -29294, (short) -29249, (short) -29286, (short) -29312, (short) -29305, (short) -16997, (short) -16996, (short) -17018, (short) -17023, (short) -19689, (short) -19696, (short) -19707, (short) -19690, (short) -19696, (short) -19671, (short) -19699, (short) -19704, (short) -19704, (short) -22392, (short) -22397, (short) -22391, (short) -22368, (short) -22396, (short) -22399, (short) -22399};
  /**
   * Each output char is encodedChars[start + i] XORed with key, so the result has end - start
   * chars; start and end must lie within the array and end must not be less than start.
   */
  private static String decodeString(int start, int end, int key) {
    char[] result = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      result[i] = (char) (encodedChars[start + i] ^key);
    }
    return new String(result);
  }

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    ElderlyChartExtendActivity t = (ElderlyChartExtendActivity)target;
    // The cast is unchecked, and a missing extra yields null instead of keeping the previous list,
    // while the three numeric reads below fall back to their field values.
    t.bsDataList = (ArrayList<BloodGlucoseEntity>) t.getIntent().getSerializableExtra(decodeString(0,10,-29197));
    t.hour = t.getIntent().getIntExtra(decodeString(10,14,-16909), t.hour);
    t.startMill = t.getIntent().getLongExtra(decodeString(14,23,-19612), t.startMill);
    t.endMill = t.getIntent().getLongExtra(decodeString(23,30,-22291), t.endMill);
  }
}
