/*
 * Reads one serializable extra from the target activity's launching intent and stores it in the
 * activity's record field. The extra's key is built by decode. A value of another type fails the
 * cast.
 */
package ru.lanrivo.bsmonitoring.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;

import unnamed.Router;

public class DietRecordActivity$$ARouter$$Autowired implements ISyringe {
  private static short[] ENCODED = new short[]{-16597, -16594, -16587, -16584, -16589, -16636, -16577, -16578, -16593, -16582, -16590,
          -16585};

  /**
   * Builds a string of off - arg chars, each being ENCODED[arg + i] XORed with len and narrowed to
   * char; decode(0, 12, ...) uses all twelve entries.
   */
  private static String decode(int arg, int off, int len) {
    char[] s = new char[off - arg];
    for(int i = 0; i < off - arg; i++) {
      s[i] = (char) (ENCODED[arg + i] ^ len);
    }
    return new String(s);
  }
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);

    DietRecordActivity substitute = (DietRecordActivity)target;
    // The target must be a DietRecordActivity. If the intent carries no such extra, record is left
    // null.
    substitute.record = (LifeEventEntity.RecordsDTO) substitute.getIntent().getSerializableExtra(decode(0, 12, -16549));
  }
}
