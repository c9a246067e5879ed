/*
 * Fills the two autowired int fields of BsAlarmVoiceSettingActivity from its launching intent.
 * inject() looks up the serialization service, casts the target and reads each extra under a key
 * rebuilt by decode(), falling back to the field's current value when the extra is absent.
 */
package ru.lanrivo.personalcenter.activity;

import android.content.Intent;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.Router;

public class BsAlarmVoiceSettingActivity$$ARouter$$Autowired implements ISyringe {
  // XOR-encoded string data, read through decode()
  private static short[] ENCODED = {-19353, -19350, -19353, -19340, -19349, -19376, -19351, -19345, -19355, -19357, -19377,
      -19352, -19358, -19357, -19330, -29207, -29212, -29207, -29190, -29211, -29221, -29188, -29199, -29212,
      -29203, -29247, -29210, -29204, -29203, -29200};
  private SerializationService serializationService;

  /**
   * XORs each value in ENCODED[start, end) with key into a char; each key here covers 15 values.
   */
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) (ENCODED[start + index] ^ key);
    }
    return new String(chars);
  }

  @Override public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    // target has to be a BsAlarmVoiceSettingActivity, or this cast throws ClassCastException.
    BsAlarmVoiceSettingActivity substitute = (BsAlarmVoiceSettingActivity)target;
    Intent intent = substitute.getIntent();
    substitute.alarmVoiceIndex = intent.getIntExtra(decode(0, 15, -19450), substitute.alarmVoiceIndex);
    Intent styleIntent = substitute.getIntent();
    substitute.alarmStyleIndex = styleIntent.getIntExtra(decode(15, 30, -29304), substitute.alarmStyleIndex);
  }
}
