/*
 * Sets ViewBloodGlucoseDataActivity's deviceName from a string extra of the launching intent. The
 * key is built at runtime by XOR over the private table.
 */
package ru.lanrivo.personalcenter.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.Router;

public class ViewBloodGlucoseDataActivity$$ARouter$$Autowired implements ISyringe {
  private static short[] $ = new short[] { -29527, -29528, -29509, -29532, -29522, -29528, -29550, -29533, -29524, -29536, -29528 };

  
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    ViewBloodGlucoseDataActivity substitute = (ViewBloodGlucoseDataActivity)target;
    // An absent extra leaves deviceName null, and that null is then passed to the view model
    // loads.
    substitute.deviceName = substitute.getIntent().getStringExtra($(0, 11, -29491));
  }
  /**
   * XORs entries start to end-1 with key. (0, 11, key) covers the whole table.
   */
  private static String $(int start, int end, int key) {
    char[] data = new char[end - start];
    for (int i = 0; i < end - start; ++i) {
      data[i] = (char)($[i + start] ^ key);
    }
    return new String(data);
  }
}
