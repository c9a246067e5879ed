/*
 * Fills the `unit` field of a `BsParamActivity` from the Intent that launched it. `inject` first
 * looks up a `SerializationService` through `Router`, then reads one string extra whose key is
 * rebuilt at run time by `decodeString`.
 */
package ru.lanrivo.personalcenter.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.Router;

public class BsParamActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  private static short[] encodedChars = new short[]{-18271, -18246, -18243, -18272};

  /**
   * Builds a string from `encodedChars[start]` up to but not including `encodedChars[end]`, XORing
   * each element with `freRate`. `end` may be at most 4, the array length, and `end` below `start`
   * throws.
   */
  private static String decodeString(int start, int end, int freRate) {
    char[] spa = new char[end - start];
    for (int i = 0; i < end - start; ++i) {
      spa[i] = (char) (encodedChars[start + i] ^ freRate);
    }
    return new String(spa);
  }
  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    BsParamActivity substitute = (BsParamActivity)target;
    substitute.unit = substitute.getIntent().getStringExtra(decodeString(0, 4, -18220));
  }
}
