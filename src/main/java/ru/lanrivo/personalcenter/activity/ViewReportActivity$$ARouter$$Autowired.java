/*
 * Fills the four @Autowired fields of a ViewReportActivity from the extras of its launch Intent.
 * inject casts the target, looks up each extra under a key that decode rebuilds at runtime, and
 * assigns the result straight to the public field. It must run before the activity reads those
 * fields.
 */
package ru.lanrivo.personalcenter.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.Router;

public class ViewReportActivity$$ARouter$$Autowired implements ISyringe {
  // 编码后的字符串数据
  private static short[] encoded = {-21111, -21090, -21109, -21100, -21111, -21105, -21074, -21111, -21097, -22406, -22419,
      -22408, -22425, -22406, -22404, -22458, -22423, -22427, -22419, -20153, -20144, -20155, -20134, -20153,
      -20159, -20127, -20148, -20155, -20144, -19669, -19665, -19681, -19672, -19651, -19678, -19649, -19655,
      -19704, -19677, -19671, -19687, -19676, -19680, -19672};
  private SerializationService serializationService;

  // 按区间异或解码字符串
  private static String decode(int start, int end, int key) {
    // Each char is one table entry XORed with key over the half-open range [start, end), so
    // decode(0, 9, k) yields nine chars.
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (encoded[start + i] ^ key);
    }
    return new String(chars);
  }

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    ViewReportActivity substitute = (ViewReportActivity)target;
    substitute.reportUrl = substitute.getIntent().getStringExtra(decode(0, 9, -20997));
    substitute.reportName = substitute.getIntent().getStringExtra(decode(9, 19, -22520));
    // Passing the current field as the default leaves reportType unchanged (0 on a fresh instance)
    // when the extra is absent.
    substitute.reportType = substitute.getIntent().getIntExtra(decode(19, 29, -20171), substitute.reportType);
    substitute.fbReportEndTime = substitute.getIntent().getStringExtra(decode(29, 44, -19635));
  }
}
