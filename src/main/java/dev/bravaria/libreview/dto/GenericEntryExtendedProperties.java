/*
 * Extended properties for GenericEntry: four fixed values decoded per instance from this class's
 * table, plus a factoryTimestamp that GenericEntry assigns after construction.
 */
package dev.bravaria.libreview.dto;

import com.google.gson.annotations.SerializedName;

public class GenericEntryExtendedProperties
{
  private static short[] encodedChars = {6200, 6204, 6210, 6215, 6215, 6402, 6400, 6401, 6406, 6400, 3545, 3551, 1649};
  
  // Decodes a slice of encodedChars by XOR-ing each element with the key
  private static String decryptString(int start, int end, int key)
  {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++)
    {
      int encoded = encodedChars[(start + i)];
      chars[i] = ((char)(encoded ^ key));
    }
    return new String(chars);
  }
  /**
   * Public and mutable because GenericEntry sets it after this object exists; every other field is
   * a final constant.
   */
  @SerializedName("factoryTimestamp")
  public String factoryTimestamp;
  @SerializedName("gmax")
  private final String gmax = decryptString(2, 5, 6263);
  @SerializedName("gmin")
  private final String gmin = decryptString(0, 2, 6156);
  @SerializedName("productType")
  private final String productType = decryptString(12, 13, 1602);
  @SerializedName("warmupTime")
  private final String warmupTime = decryptString(10, 12, 3567);
  @SerializedName("wearDuration")
  private final String wearDuration = decryptString(5, 10, 6448);
}
