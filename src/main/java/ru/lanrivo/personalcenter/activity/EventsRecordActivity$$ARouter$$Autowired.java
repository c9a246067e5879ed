/*
 * Fills EventsRecordActivity's autowired field from the activity's launch Intent when the router
 * calls inject. It first fetches a SerializationService through Router, then reads a single int
 * extra into recordType.
 */
package ru.lanrivo.personalcenter.activity;

import android.content.Intent;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.Router;

public class EventsRecordActivity$$ARouter$$Autowired implements ISyringe {
  private static short[] encodedStrings = { -22164, -22175, -22168, -22147 };


  private SerializationService serializationService;

  // Decodes the slice [start, end) of encodedStrings by XOR with key.
  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (encodedStrings[start + i] ^ key);
    }
    return new String(chars);
  }

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    EventsRecordActivity substitute = (EventsRecordActivity) target;
    Intent intent = substitute.getIntent();
    // The extra's key is the four characters decoded from encodedStrings[0..4). Passing the field
    // as the default means a missing extra leaves recordType unchanged, which is 0 for a new
    // activity.
    substitute.recordType = intent.getIntExtra(decodeString(0, 4, -22248), substitute.recordType);
  }
}
