/*
 * Fills the activity's followId field from a string extra of its launching Intent, after fetching
 * the serialization service; the extra's key is rebuilt at runtime by decrypt.
 */
package ru.lanrivo.personalcenter.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.Router;

public class FriendsRelativesBsAlarmSettingActivity$$ARouter$$Autowired implements ISyringe {
  private static short[] encodedData = {-22583, -22592, -22589, -22589, -22592, -22568, -22554, -22581};
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    FriendsRelativesBsAlarmSettingActivity substitute = (FriendsRelativesBsAlarmSettingActivity)target;
    substitute.followId = substitute.getIntent().getStringExtra(decrypt(0, 8, -22609));
  }

  /**
   * XORs each encodedData entry from start up to, but not including, end with xorValue, so (0, 8)
   * yields an eight-character key.
   */
  private static String decrypt(int start, int end, int xorValue) {

    final char[] chars = new char[(end - start)];
    for (int i = 0; i < (end - start); i++) {
      chars[i] = (char) ((encodedData[start + i]) ^ (xorValue));
    }
    return new String(chars);
  }
}
