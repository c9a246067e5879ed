/*
 * Supplies the SdkConfig values that SourceFactory uses for device types 0, 4 and 7 and as its
 * fallback, and is the parent of SecondarySource. The product is read from one of two DeviceInfo2
 * properties and the detail from a third. The identifier and both fingerprints come straight from
 * the table.
 */
package com.huawei.updatesdk.probe;

import android.text.TextUtils;

import com.huawei.updatesdk.cache.check.DeviceInfo2;

import java.util.ArrayList;
import java.util.List;

public class DefaultSource extends SdkConfig
{
  private static short[] encoded = {6894, 6899, 6834, 6892, 6894, 6899, 6904, 6889, 6911, 6888, 6834, 6900, 6891, 6851, 6897, 6899, 6904, 6905, 6896, 8394, 8407, 8342, 8392, 8394, 8407, 8412, 8397, 8411, 8396, 8342, 8400, 8406, 8423, 8405, 8407, 8412, 8413, 8404, 6089, 6085, 6087, 6020, 6082, 6111, 6091, 6109, 6095, 6083, 6020, 6091, 6106, 6106, 6087, 6091, 6104, 6081, 6095, 6110, 4276, 4265, 4328, 4278, 4276, 4265, 4258, 4275, 4261, 4274, 4328, 4267, 4263, 4264, 4275, 4256, 4263, 4261, 4274, 4275, 4276, 4259, 4276, 6057, 6104, 6107, 6108, 6063, 6051, 6107, 6056, 6111, 6063, 6057, 6057, 6059, 6105, 6057, 6058, 6060, 6061, 6063, 6108, 6107, 6104, 6057, 6063, 6108, 6108, 6063, 6108, 6108, 6108, 6058, 6110, 6059, 6059, 6060, 6059, 6062, 6056, 6110, 6057, 6110, 6062, 6060, 6060, 6062, 6108, 6059, 6105, 6057, 6105, 6104, 6050, 6058, 6062, 6058, 6060, 6050, 6104, 6062, 6058, 6060, 6059, 6062, 6108, 2330, 2330, 2329, 2415, 2405, 2413, 2329, 2412, 2329, 2333, 2413, 2404, 2410, 2328, 2412, 2411, 2415, 2408, 2329, 2328, 2410, 2412, 2413, 2329, 2408, 2329, 2411, 2412, 2329, 2415, 2414, 2414, 2408, 2334, 2411, 2415, 2412, 2405, 2328, 2408, 2404, 2329, 2414, 2412, 2411, 2409, 2334, 2333, 2335, 2408, 2410, 2328, 2404, 2335, 2410, 2410, 2411, 2329, 2333, 2329, 2411, 2414, 2413, 2414};

  @Override
  public String getProduct() {
    // The first key is slice [0, 19), read with "" as the default.
    String preInstallCachePackage = DeviceInfo2.getStringProperty(decode(0, 19, 6812), "");
    // TextUtils.isEmpty treats null and "" alike, so either result falls back to the property
    // under the slice [19, 38) key. A non-empty first value wins even when the second is also set.
    return TextUtils.isEmpty(preInstallCachePackage) ? DeviceInfo2.getStringProperty(decode(19, 38, 8376), "") : preInstallCachePackage;
  }

  // Decodes the XOR-encoded slice [start, end) of the table
  private static String decode(int start, int end, int key) {
    char[] cs = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      cs[i] = (char) (encoded[(start + i)] ^ key);
    }
    return new String(cs);
  }

  public String getIdentifier()
  {
    // Slice [38, 58) yields a 20-character string under key 6058.
    return decode(38, 58, 6058);
  }

  public String getProductDetail()
  {
    // The key is slice [58, 81), 23 characters, read with an empty default.
    return DeviceInfo2.getStringProperty(decode(58, 81, 4294), "");
  }

  public List<String> getFingerprints()
  {
    ArrayList list = new ArrayList();
    // Two 64-character entries are added in this order: slice [81, 145) with key 6042, then [145,
    // 209) with key 2396. Each slice has its own key, so no single key decodes the whole table.
    list.add(decode(81, 145, 6042));
    list.add(decode(145, 209, 2396));
    return list;
  }
}
