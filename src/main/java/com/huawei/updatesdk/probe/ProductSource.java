/*
 * Supplies the SdkConfig values for device type 3. The product and product detail are passed
 * through from ProductInfo. Only the identifier and the one fingerprint are decoded from this
 * class's table.
 */
package com.huawei.updatesdk.probe;

import com.huawei.updatesdk.framework.support.device.info.ProductInfo;

import java.util.ArrayList;
import java.util.List;

public class ProductSource extends SdkConfig
{
  private static short[] encoded = {1251, 1263, 1261, 1198, 1256, 1269, 1249, 1271, 1253, 1257, 1198, 1249, 1264, 1264, 1261, 1249, 1266, 1259, 1253, 1268, 1198, 1251, 1249, 1266, 6770, 6777, 6663, 6661, 6772, 6769, 6770, 6768, 6659, 6768, 6658, 6773, 6658, 6769, 6777, 6768, 6660, 6770, 6777, 6771, 6656, 6658, 6771, 6660, 6656, 6774, 6656, 6659, 6660, 6777, 6658, 6768, 6769, 6774, 6776, 6770, 6768, 6658, 6659, 6770, 6769, 6660, 6768, 6772, 6661, 6660, 6660, 6776, 6656, 6777, 6770, 6776, 6775, 6660, 6768, 6769, 6773, 6772, 6774, 6771, 6663, 6663, 6656, 6773};

  // Decodes the XOR-encoded slice [start, end) of the table
  private static String decode(int start, int end, int key) {
    char[] cs = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      cs[i] = (char) (encoded[(start + i)] ^ key);
    }
    return new String(cs);
  }

  public String getProduct()
  {
    return ProductInfo.getProduct();
  }
  
  public String getIdentifier()
  {
    // Slice [0, 24) with key 1152 gives a 24-character string.
    return decode(0, 24, 1152);
  }
  
  public String getProductDetail()
  {
    return ProductInfo.getProductDetail();
  }
  
  public List<String> getFingerprints()
  {
    ArrayList list = new ArrayList();
    // The single fingerprint is the 64 characters of slice [24, 88), placed in a new list on each
    // call.
    list.add(decode(24, 88, 6721));
    return list;
  }
}
