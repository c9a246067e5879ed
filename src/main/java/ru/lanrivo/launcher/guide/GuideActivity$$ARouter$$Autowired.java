/*
 * Fills a GuideActivity's two boolean fields from intent extras read under decoded keys. A field
 * keeps its current value when its extra is absent. The target is cast directly, so any other
 * object type throws ClassCastException.
 */
package ru.lanrivo.launcher.guide;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.Router;

public class GuideActivity$$ARouter$$Autowired implements ISyringe {
  /**
   * Two masked keys, the slices [0,15) and [15,33).
   */
  private static short[] STRING_DATA = {-30280, -30285, -30284, -30274, -30331, -30284, -30273, -30291, -30331,
          -30274, -30273, -30292, -30285, -30279, -30273, -18746, -18724, -18704, -18726, -18724, -18742, -18704,
          -18745, -18742, -18749, -18721, -18742, -18723, -18704, -18747, -18726, -18750, -18721};
  private SerializationService serializationService;

  // Decodes an XOR-masked string stored in STRING_DATA
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) (STRING_DATA[start + index] ^ key);
    }
    return new String(chars);
  }

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    GuideActivity substitute = (GuideActivity)target;
    // The field's current value is the default, so a missing extra leaves it false unless it was
    // set earlier.
    substitute.bindNewDevice = substitute.getIntent().getBooleanExtra(decode(0, 15, -30246), substitute.bindNewDevice);
    substitute.isUseHelperJump = substitute.getIntent().getBooleanExtra(decode(15, 33, -18769), substitute.isUseHelperJump);
  }
}
