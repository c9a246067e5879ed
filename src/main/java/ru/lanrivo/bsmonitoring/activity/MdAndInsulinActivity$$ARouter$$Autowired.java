/*
 * Fills an MdAndInsulinActivity's autowired fields from the Intent that launched it. inject looks
 * up the serialization service through Router and reads an int extra into actionType, keeping the
 * field's current value when that extra is absent. It then casts a serializable extra to
 * LifeEventEntity.RecordsDTO and stores it in punchRecord. Both extra keys are built at run time
 * by decodeString.
 */
package ru.lanrivo.bsmonitoring.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;

import unnamed.Router;

public class MdAndInsulinActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    MdAndInsulinActivity substitute = (MdAndInsulinActivity)target;
    substitute.actionType = substitute.getIntent().getIntExtra(decodeString(0, 10, -18960), substitute.actionType);
    substitute.punchRecord = (LifeEventEntity.RecordsDTO) substitute.getIntent().getSerializableExtra(decodeString(10, 22, -19746));
  }

  private static short[] encodedChars = {-19055, -19053, -19068, -19047, -19041, -19042, -19036, -19063, -19072, -19051, -19794, -19797, -19792, -19779, -19786, -19839, -19782, -19781, -19798, -19777, -19785, -19790};
  /**
   * Builds a string of end minus start chars, one per encodedChars element from start up to but
   * not including end, each XORed with key.
   */
  private static String decodeString(int start, int end, int key) {
    char[] buffer = new char[end - start];
    for (int i = 0; i < end - start; i++)
    {
      buffer[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(buffer);
  }
}
