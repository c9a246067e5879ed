/*
 * Sign-in body serialized by Gson. The caller sets UserName, Password, DeviceId and SetDevice,
 * while Domain and GatewayType are fixed values decoded from this class's table whenever an
 * instance is created.
 */
package dev.bravaria.libreview.dto;

import com.google.gson.annotations.SerializedName;

public class AuthRequest
{
  private static short[] encodedChars = {7073, 7092, 7083, 7054, 7045, 7061, 7042, 7083, 7054, 7049, 7052, 7113, 7054, 7080, 7092, 4385, 4356, 4367, 4383, 4360, 4379, 4356, 4360, 4378};
  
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
  @SerializedName("DeviceId")
  public String DeviceId;
  @SerializedName("Domain")
  private final String Domain = decryptString(15, 24, 4461);
  @SerializedName("GatewayType")
  private final String GatewayType = decryptString(0, 15, 7143);
  @SerializedName("Password")
  public String Password;
  @SerializedName("SetDevice")
  public boolean SetDevice;
  @SerializedName("UserName")
  public String UserName;
}
