/*
 * Extra fields for a glucose reading. Only canMerge and isFirstAfterTimeChange start with values,
 * and the rest stay null until a caller fills them.
 */
package dev.bravaria.libreview.dto;

import com.google.gson.annotations.SerializedName;

public class GlucoseEntryExtendedProperties
{
  private static short[] encodedChars = {7950, 7944, 7951, 7967};
  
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
  @SerializedName("canMerge")
  public String canMerge = decryptString(0, 4, 8058);
  @SerializedName("factoryTimestamp")
  public String factoryTimestamp;
  /**
   * Under Gson's default settings null fields are omitted, so unset range and actionable values
   * are simply absent from the JSON.
   */
  @SerializedName("highOutOfRange")
  public String highOutOfRange;
  @SerializedName("isActionable")
  public Boolean isActionable;
  @SerializedName("isFirstAfterTimeChange")
  public Boolean isFirstAfterTimeChange = Boolean.valueOf(false);
  @SerializedName("lowOutOfRange")
  public String lowOutOfRange;
  @SerializedName("trendArrow")
  public GlucoseEntry.Direction trendArrow;
}
