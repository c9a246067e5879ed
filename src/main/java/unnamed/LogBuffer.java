/*
 * Collects messages in one static string, appending each distinct message only once. Both logging
 * methods are synchronized, so appends and reads never interleave.
 */
package unnamed;

import java.util.HashSet;

public final class LogBuffer {

  public static final boolean ENABLE_LOGGING = true;
  public static final boolean ENABLE_TRACING = true;
  public static final int VERSION = 2016001;

  private static short[] ENCODED = new short[]{ 2587, 2579, 2579, 2587, 2642, 2585, 2564, 2579, 2642, 2591, 2579, 2574, 2585, 2595, 2607, 9449, 9428, 9411, 9468, 9408, 9421, 9429, 9417, 9438, 9440, 9413, 9422, 5675, 5687, 5672, 5679, 5687, 5672, 5495, 5450, 5469, 5474, 5470, 5459, 5451, 5463, 5440, 5502, 5467, 5456, 5405, 5376, 5404, 5379, 5380, 5404, 5379 };

  /**
   * The header, footer and prefix are each rebuilt from their own range of ENCODED by XOR with a
   * key when the class loads.
   */
  public static String LOG_HEADER = decode(15, 27, 9388);
  public static String LOG_FOOTER = decode(27, 33, 5657);
  public static String LOG_PREFIX = decode(33, 52, 5426);
  
  private static final HashSet<String> LOGGED_MESSAGES = new HashSet<>();
  
  /**
   * The buffer starts with the text built from entries 0 to 12.
   */
  public static String buffer = decode(0, 13, 2684);

  private static String decode(int start, int end, int key) {
    char[] ret = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      ret[i] = (char) (ENCODED[start + i] ^ key);
    }
    return new String(ret);
  }
  public static synchronized void logOnce(String message) {
    // HashSet.add returns false for a message already seen, so duplicates are skipped. Each new
    // message is preceded by the separator from entries 13 and 14, and a null message is accepted
    // once and appended as the text null.
    if (LOGGED_MESSAGES.add(message)) {
      buffer += decode(13, 15, 2575) + message;
    }
  }

  public static synchronized String getLog() {
    return buffer;
  }
}
