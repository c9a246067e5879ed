/*
 * Fills VerifiedActivity's verifiedType from an int extra of the launching intent, whose key is
 * built at runtime by the private XOR helper.
 */
package ru.lanrivo.personalcenter.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.Router;

public class VerifiedActivity$$ARouter$$Autowired implements ISyringe {
  private static short[] $ = new short[] { -20044, -20057, -20048, -20053, -20060, -20053, -20057, -20058, -20067, -20042, -20037, -20046, -20057 };

  
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    VerifiedActivity substitute = (VerifiedActivity)target;
    // The field's current value is the fallback, so a missing extra leaves verifiedType unchanged,
    // 0 unless set earlier.
    substitute.verifiedType = substitute.getIntent().getIntExtra($(0, 13, -20030), substitute.verifiedType);
  }
  /**
   * Each output char is the table entry at start+i XORed with key, so (0, 13, key) reads all 13
   * entries.
   */
  private static String $(int start, int end, int key) {
    char[] data = new char[end - start];
    for (int i = 0; i < end - start; ++i) {
      data[i] = (char)($[i + start] ^ key);
    }
    return new String(data);
  }
}
