/*
 * Supplies the SdkConfig values for one device type. The product name comes from Build.PRODUCT
 * when ProductCheck.canReadProduct() allows it. The identifier, the property key for the product
 * detail and the single fingerprint are all decoded from the table.
 */
package com.huawei.updatesdk.probe;

import android.os.Build;

import com.huawei.updatesdk.cache.check.DeviceInfo2;
import com.huawei.updatesdk.framework.support.device.info.ProductCheck;

import java.util.ArrayList;
import java.util.List;

public class BuildSource extends SdkConfig
{
  private static short[] encoded = {2768, 2780, 2782, 2717, 2779, 2758, 2770, 2756, 2774, 2778, 2717, 2770, 2755, 2755, 2782, 2770, 2753, 2776, 2774, 2759, 2756, 2774, 2770, 2753, 5472, 5501, 5436, 5474, 5472, 5501, 5494, 5479, 5489, 5478, 5436, 5503, 5491, 5500, 5479, 5492, 5491, 5489, 5478, 5479, 5472, 5495, 5472, 5295, 5289, 5341, 5289, 5290, 5339, 5341, 5332, 5332, 5290, 5332, 5342, 5340, 5333, 5339, 5343, 5295, 5341, 5333, 5341, 5342, 5342, 5339, 5288, 5333, 5337, 5288, 5337, 5336, 5343, 5341, 5341, 5289, 5288, 5343, 5293, 5338, 5337, 5289, 5295, 5332, 5343, 5289, 5343, 5339, 5340, 5340, 5333, 5289, 5332, 5333, 5332, 5293, 5341, 5295, 5340, 5337, 5332, 5294, 5294, 5295, 5339, 5339, 5337};

  @Override
  public String getProduct() {
    // When the check fails the method returns an empty string rather than null.
    if (ProductCheck.canReadProduct()) {
      return Build.PRODUCT;
    }
    return "";
  }

  @Override
  public String getIdentifier() {
    // Slice [0, 24) gives a 24-character string, each char being encoded[i] ^ 2739.
    return decode(0, 24, 2739);
  }

  @Override
  public String getProductDetail() {
    // The 23-character key from slice [24, 47) is looked up with "" as the default.
    return DeviceInfo2.getStringProperty(decode(24, 47, 5394), "");
  }

  // Decodes the XOR-encoded slice [start, end) of the table
  private static String decode(int start, int end, int key) {
    char[] cs = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      cs[i] = (char) (encoded[(start + i)] ^ key);
    }
    return new String(cs);
  }

  @Override
  public List<String> getFingerprints()
  {
    ArrayList list = new ArrayList();
    // A new list is built on every call, holding one 64-character string from slice [47, 111).
    list.add(decode(47, 111, 5356));
    return list;
  }
}
