/*
 * Fills the detail screen's followId from its launching intent. inject gets the serialization
 * service through the router, casts the target to the activity, and reads one string extra whose
 * key decrypt rebuilds.
 */
package ru.lanrivo.personalcenter.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.Router;

public class RelativesAndFriendsDetailActivity$$ARouter$$Autowired implements ISyringe {
  private static short[] stringTable = {-19257, -19250, -19251, -19251, -19250, -19242, -19224, -19259};

  private SerializationService serializationService;

  // 用异或密钥还原字符串表中的一段
  private static String decrypt(int start, int end, int key) {
    // Builds end minus start chars, each one a table entry XORed with key. For example, decrypt(0,
    // 8, k) yields 8 chars from entries 0 through 7.
    char[] cs = new char[end - start];
    for (int i = 0; i < end - start; i++) {
        cs[i] = (char)(stringTable[start + i] ^ key);
    }
    return new String(cs);
  }

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    RelativesAndFriendsDetailActivity substitute = (RelativesAndFriendsDetailActivity)target;
    substitute.followId = substitute.getIntent().getStringExtra(decrypt(0, 8, -19295));
  }
}
