/*
 * Used for device type 1, it keeps DefaultSource's product and product-detail lookups but replaces
 * the identifier and fingerprints with values from its own table.
 */
package com.huawei.updatesdk.probe;

import java.util.ArrayList;
import java.util.List;

public class SecondarySource extends DefaultSource
{
  /**
   * This table and decode are private and static, so they are separate from DefaultSource's. The
   * inherited product methods keep reading the parent's table.
   */
  private static short[] encoded = new short[]{7183, 7171, 7169, 7234, 7172, 7193, 7181, 7195, 7177, 7173, 7234, 7181, 7196, 7196, 7169, 7181, 7198, 7175, 7177, 7192, 7234, 7192, 7194, 5863, 5857, 5781, 5857, 5858, 5779, 5781, 5788, 5788, 5858, 5788, 5782, 5780, 5789, 5779, 5783, 5863, 5781, 5789, 5781, 5782, 5782, 5779, 5856, 5789, 5777, 5856, 5777, 5776, 5783, 5781, 5781, 5857, 5856, 5783, 5861, 5778, 5777, 5857, 5863, 5788, 5783, 5857, 5783, 5779, 5780, 5780, 5789, 5857, 5788, 5789, 5788, 5861, 5781, 5863, 5780, 5777, 5788, 5862, 5862, 5863, 5779, 5779, 5777};

  // Decodes the XOR-encoded slice [start, end) of the table
  private static String decode(int start, int end, int key) {
    char[] cs = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      cs[i] = (char) (encoded[(start + i)] ^ key);
    }
    return new String(cs);
  }

  @Override
  public String getIdentifier() {
    return decode(0, 23, 7276);
  }


  public List<String> getFingerprints()
  {
    ArrayList list = new ArrayList();
    // Unlike DefaultSource, the list holds a single entry, slice [23, 87) decoded with key 5796.
    list.add(decode(23, 87, 5796));
    return list;
  }
}
