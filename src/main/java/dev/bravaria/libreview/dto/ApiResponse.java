/*
 * Generic envelope that Gson fills from a server reply: a numeric status, a reason code and an
 * untyped result element. success() treats status 0 as success. reason() turns the reason code
 * into a display message, using one of four fixed messages for known codes and a fallback for
 * anything else.
 */
package dev.bravaria.libreview.dto;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class ApiResponse
{
  /**
   * Holds both the reason codes that reason() compares against and the messages it returns, each
   * read as a fixed slice with its own key.
   */
  private static short[] encodedChars = {-18910, -18905, -18886, -18885, -18894, -18927, -18896, -18909, -18884, -18890, -18896, -18925, -18886, -18905, -18944, -18906, -18896, -18905, -26165, -26166, -26143, -26172, -26159, -26172, -26127, -26153, -26172, -26165, -26154, -26168, -26164, -26159, -26159, -26176, -26175, -28782, -28779, -28771, -28776, -28783, -28784, -28766, -28779, -28776, -28771, -28784, -28779, -28800, -28771, -28773, -28774, -29979, -29982, -29958, -29971, -29984, -29979, -29976, -29991, -29953, -29975, -29954, -30013, -29954, -29988, -29971, -29953, -29953, -29957, -29981, -29954, -29976, -26911, -26935, -26940, -26933, -26930, -26935, -26947, -26946, -26943, -26932, -26957, -27940, -26942, -26956, -26940, -26931, -26938, -26932, -20356, -20396, -20397, -20396, -20447, -20388, -20438, -20392, -19391, -20445, -20391, -20386, -19391, -20395, -20399, -20388, -20388, -20438, -20444, -26574, -26598, -26595, -26598, -26513, -26606, -26524, -26602, -25585, -26515, -26607, -26603, -26598, -26606, -25585, -26593, -26595, -26515, -26607, -26513, -26601, -26600, -26593, -26519, -26601, -26601, -30087, -30127, -30122, -30127, -30172, -30119, -30161, -30115, -29116, -29139, -29152, -29116, -30169, -30171, -30170, -30172, -30118, -30115, -30171, -30170, -30122, -30124, -29116, -30128, -30113, -30165, -29116, -30167, -30170, -30118, -30121, -30118, -29116, -30124, -30114, -30114, -30124, -30169, -30119, -30170, -30124, -24996, -24972, -24973, -24972, -25087, -24964, -25078, -24968, -26015, -26108, -26004, -26068, -26080, -26072, -26067, -26015, -24967, -24966, -24967, -26015, -24962, -24975, -25087, -24961, -24966, -25075};
  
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
  @SerializedName("reason")
  public String reason;
  @SerializedName("result")
  public JsonElement result;
  @SerializedName("status")
  public long status;
  
  // Maps the raw reason code to a display message
  public String reason()
  {
    // A missing reason becomes an empty string, whose hash code 0 matches no case below, so it
    // yields the fallback message.
    String code = reason == null ? "" : reason;
    int index;
    // Hash codes only narrow the candidates. The equals call in each case confirms the match, and
    // a different string with a colliding hash gets index -1.
    switch (code.hashCode())
    {
    case -801185376: 
      if (code.equals(decryptString(51, 72, -30068))) {
        index = 0;
        break;
      }
      index = -1;
      break;
    case -702197610: 
      if (code.equals(decryptString(35, 51, -28684))) {
        index = 2;
        break;
      }
      index = -1;
      break;
    case -535418536: 
      if (code.equals(decryptString(18, 35, -26203))) {
        index = 3;
        break;
      }
      index = -1;
      break;
    case 1522552913: 
      if (code.equals(decryptString(0, 18, -18859))) {
        index = 1;
        break;
      }
      index = -1;
      break;
    default: 
      index = -1;
      break;
    }
    // Index numbers do not follow the order of the hash cases, so the message chosen depends on
    // the index set above, not on case position.
    switch (index)
    {
    case 0: 
      return decryptString(176, 202, -26047);
    case 1: 
      return decryptString(135, 176, -29084);
    case 2: 
      return decryptString(109, 135, -25553);
    case 3: 
      return decryptString(90, 109, -19359);
    // Unknown codes, hash collisions and a null reason all reach this fallback.
    default: 
      return decryptString(72, 90, -27908);
    }
  }
  
  public boolean success()
  {
    // Any nonzero status, including a negative one, counts as failure.
    return status == 0L;
  }
}
