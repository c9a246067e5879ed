/*
 * Fills a WebActivity's injected fields from the Intent that launched it. It first looks up a
 * SerializationService through Router, then casts the target and reads two string extras and two
 * serializable extras, each under a key that decodeString rebuilds.
 */
package ru.lanrivo.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import ru.lanrivo.common.entity.personalcenter.MyRightsEntity;
import ru.lanrivo.common.entity.personalcenter.SugarControlProgramEntity;

import unnamed.Router;

public class WebActivity$$ARouter$$Autowired implements ISyringe {
  private static short[] encodedStrings = {-18725, -18724, -18750, -30566, -30585, -30566, -30590, -30581, -21890, -21913, -21920, -21911, -21935, -21905, -21920, -21935, -21913, -21920, -21894, -21909, -21892, -21892, -21919, -21911, -21905, -21894, -21913, -21919, -21920, -30165, -30163, -30145, -30151, -30166, -30201, -30149, -30153, -30154, -30164, -30166, -30153, -30156};

  /**
   * Builds one key from encodedStrings[start] to encodedStrings[end - 1], XORing each entry with
   * offset and keeping the low 16 bits as a char. For example, (8, 29, ...) yields 21 chars.
   */
  private static String decodeString(int start, int end, int offset) {
    char[] decoded = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      decoded[i] = (char) (encodedStrings[start + i] ^ offset);
    }
    return new String(decoded);
  }

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    WebActivity activity = (WebActivity) target;
    activity.url = activity.getIntent().getStringExtra(decodeString(0, 3, -18770));
    activity.title = activity.getIntent().getStringExtra(decodeString(3, 8, -30482));
    // A missing extra gives null, while an extra of another class makes the cast throw
    // ClassCastException.
    activity.rightsRecord = (MyRightsEntity.RecordsDTO) activity.getIntent().getSerializableExtra(decodeString(8, 29, -22002));
    activity.sugarControlProgram = (SugarControlProgramEntity) activity.getIntent().getSerializableExtra(decodeString(29, 42, -30120));
  }
}
