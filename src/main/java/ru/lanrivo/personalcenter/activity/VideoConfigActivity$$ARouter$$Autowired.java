/*
 * Sets VideoConfigActivity's videoConfig from a Parcelable extra of the launching intent, with the
 * key built at runtime by XOR over the private table. When the extra is absent the field becomes
 * null, and VideoConfigActivity.init calls getters on it without a check.
 */
package ru.lanrivo.personalcenter.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import ru.lanrivo.common.entity.personalcenter.FrequentlyAskedQuestionsEntity;

import unnamed.Router;

public class VideoConfigActivity$$ARouter$$Autowired implements ISyringe {
  private static short[] $ = new short[] { -23436, -23445, -23450, -23449, -23443, -23459, -23455, -23443, -23444, -23452, -23445, -23451 };

  
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    VideoConfigActivity substitute = (VideoConfigActivity)target;
    // A Parcelable of another class under this key throws ClassCastException at this cast.
    substitute.videoConfig = (FrequentlyAskedQuestionsEntity) substitute.getIntent().getParcelableExtra($(0, 12, -23550));
  }
  /**
   * Maps each of entries start to end-1 to a char by XOR with key. (0, 12, key) uses all 12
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
