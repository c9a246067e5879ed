/*
 * Copies route extras from a `ChartExtendActivity`'s intent into its seven `@Autowired` fields.
 * Each extra key is built by `decode` from a slice of `ENCODED`. Primitive extras use the field's
 * current value as the default, so a missing extra leaves that field unchanged.
 */
package ru.lanrivo.bsmonitoring.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.ArrayList;

import unnamed.Router;

public class ChartExtendActivity$$ARouter$$Autowired implements ISyringe {
  private static short[] ENCODED = {-21642, -21657, -21680, -21643, -21664, -21643, -21672, -21635, -21657, -21664,
      -22830, -22827, -22833, -22840, -17926, -17923, -17944, -17925, -17923, -17980, -17952, -17947, -17947, -29592,
      -29597, -29591, -29632, -29596, -29599, -29599, -17159, -17181, -17187, -17175, -17194, -17153, -17156,
      -17156, -17153, -17177, -17953, -17975, -17937, -17982, -17973, -17954, -23575, -23565, -23610, -23575,
      -23570, -23577, -23579, -23566, -23614, -23572, -23569, -23569, -23580, -23603, -23569, -23580, -23579};
  private SerializationService serializationService;

  // Decodes an XOR-obfuscated string from the table above.
  private static String decode(int start, int end, int key) {
    // Produces `end - start` chars, reading `ENCODED` from `start` up to `end` exclusive. Each
    // slice pairs with its own key.
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (ENCODED[start + i] ^ key);
    }
    return new String(chars);
  }

  @Override
  public void inject(Object target) {
    // Looked up on every injection and stored on this instance.
    serializationService = Router.getInstance().navigation(SerializationService.class);
    // The target passed to `inject` must be a `ChartExtendActivity`, or this cast throws.
    ChartExtendActivity substitute = (ChartExtendActivity)target;
    // A serializable extra has no default, so an absent key sets the list to null.
    substitute.bloodGlucoseList = (ArrayList) substitute.getIntent().getSerializableExtra(decode(0, 10, -21740));
    substitute.hour = substitute.getIntent().getIntExtra(decode(10, 14, -22854), substitute.hour);
    substitute.startMill = substitute.getIntent().getLongExtra(decode(14, 23, -18039), substitute.startMill);
    substitute.endMill = substitute.getIntent().getLongExtra(decode(23, 30, -29683), substitute.endMill);
    substitute.isMyFollow = substitute.getIntent().getBooleanExtra(decode(30, 40, -17264), substitute.isMyFollow);
    substitute.drType = substitute.getIntent().getIntExtra(decode(40, 46, -17989), substitute.drType);
    substitute.isFingerBloodMode = substitute.getIntent().getBooleanExtra(decode(46, 63, -23680), substitute.isFingerBloodMode);
  }
}
