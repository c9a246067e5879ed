/*
 * Device descriptor carried in every DeviceData header. Five fields are fixed strings decoded from
 * this class's table at construction, so every instance describes the same hardware and OS. Only
 * uniqueIdentifier varies, and in DeviceData only the String constructor sets it.
 */
package dev.bravaria.libreview.dto;

import com.google.gson.annotations.SerializedName;

public class DeviceDataHeaderDevice
{
  private static short[] encodedChars = {9784, 9729, 9785, 9790, 9791, 9780, 9824, 9829, 9853, 9827, 3698, 3702, 3693, 3703, 3693, 3698, 7684, 7688, 7690, 7753, 7681, 7701, 7682, 7682, 7700, 7699, 7710, 7691, 7682, 7691, 7694, 7685, 7701, 7682, 7753, 7686, 7703, 7703, 7753, 7701, 7698, 6883, 6853, 6873, 1036, 1077, 1037, 1034, 1035, 1024};
  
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
  @SerializedName("hardwareDescriptor")
  private final String hardwareDescriptor = decryptString(0, 10, 9809);
  @SerializedName("hardwareName")
  private final String hardwareName = decryptString(44, 50, 1125);
  @SerializedName("modelName")
  private final String modelName = decryptString(16, 41, 7783);
  @SerializedName("osType")
  private final String osType = decryptString(41, 44, 6794);
  @SerializedName("osVersion")
  private final String osVersion = decryptString(10, 16, 3651);
  /**
   * Stays null unless assigned, and Gson omits null fields by default, so the key is then absent
   * from the JSON.
   */
  @SerializedName("uniqueIdentifier")
  public String uniqueIdentifier;
}
