/*
 * Sorts the device ROM into one of the RomType values. It tries, in order, a system property read
 * through a shell command and then a major version parsed from Build.DISPLAY, with isGenericRom as
 * the last test. The first result is stored in cachedRomType and reused on later calls. Shell
 * access runs a fixed command prefix plus an argument and reads only the first output line.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtils {
   private static short[] ENCODED_DATA = {6947, 6921, 6940, 6920, 6912, 9049, 9029, 1041, 358, 379, 314, 377, 381, 353, 381, 314, 353, 381, 314, 354, 369, 358, 359, 381, 379, 378, 314, 375, 379, 368, 369, 6055, 6053, 6068, 6064, 6066, 6063, 6064, 6112, 1704, 1717, 1780, 1719, 1715, 1711, 1715, 1780, 1711, 1715, 1780, 1708, 1727, 1704, 1705, 1715, 1717, 1716, 1780, 1721, 1717, 1726, 1727};
   public static Integer cachedRomType;

   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(ENCODED_DATA[start + i] ^ key);
      }

      return new String(chars);
   }

   /**
    * Returns 0 when DISPLAY is empty, lacks the marker, or has no leading digits once the
    * replacements are done.
    */
   public static int getRomMajorVersion() {
      String display = Build.DISPLAY;
      int version;
      if (TextUtils.isEmpty(display)) {
         version = 0;
      } else {
         String marker = decode(0, 5, 7013);
         if (display.contains(marker)) {
            // The marker is used as a regex in replaceAll. The leading run of digits that remains is
            // parsed, so "12" yields 12. No leading digits yields 0.
            display = display.replaceAll(marker, "").replaceAll(decode(5, 7, 8982), "").replaceAll(decode(7, 8, 1073), "");
            int end = 0;
            while (end < display.length() && Character.isDigit(display.charAt(end))) {
               ++end;
            }
            try {
               // A digit run too long for an int, such as "99999999999", throws and falls back to
               // 0.
               version = end == 0 ? 0 : Integer.parseInt(display.substring(0, end));
            } catch (NumberFormatException e) {
               version = 0;
            }
         } else {
            version = 0;
         }
      }

      return version;
   }

   /**
    * Only the first call runs the checks. Every later call returns the cached type without running
    * a shell command again.
    */
   public static int getRomType() {
      Integer cached = cachedRomType;
      int type;
      if (cached != null) {
         type = cached;
      } else if (isPropertyAtLeast4()) {
         cachedRomType = Integer.valueOf(1);
         type = 1;
      } else if (isVersionAtLeast4()) {
         cachedRomType = Integer.valueOf(2);
         type = 2;
      } else if (isGenericRom()) {
         cachedRomType = Integer.valueOf(3);
         type = 3;
      } else {
         cachedRomType = Integer.valueOf(4);
         type = 4;
      }

      return type;
   }

   /**
    * TextUtils.isEmpty is true for null, so a failed command and an empty line both give 0, as
    * does text that is not an integer.
    */
   public static int getSysPropertyInt() {
      String value = execShellCommand(decode(8, 31, 276));
      int result;
      if (TextUtils.isEmpty(value)) {
         result = 0;
      } else {
         try {
            result = Integer.parseInt(value);
         } catch (Exception e) {
            e.printStackTrace();
            result = 0;
         }
      }

      return result;
   }

   // Runs the command with the given argument and returns the first line of its output, or null on I/O failure
   public static String execShellCommand(String argument) {
      BufferedReader reader = null;
      Process process = null;
      String line;
      try {
         // Runtime.exec(String) splits the combined string on whitespace into the program and its
         // arguments.
         process = Runtime.getRuntime().exec(decode(31, 39, 6080) + argument);
         reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
         // Only the first line is read and the rest of the output is ignored. The process is
         // destroyed afterwards.
         line = reader.readLine();
         reader.close();
      } catch (IOException e) {
         // An I/O failure yields null after closing the reader. Other throwables are rethrown, and
         // the finally block destroys the process in every case.
         if (reader != null) {
            try {
               reader.close();
            } catch (IOException closeError) {
               closeError.printStackTrace();
            }
         }
         return null;
      } catch (Throwable e) {
         if (reader != null) {
            try {
               reader.close();
            } catch (IOException closeError) {
               closeError.printStackTrace();
            }
         }
         throw e;
      } finally {
         if (process != null) {
            process.destroy();
         }
      }
      try {
         reader.close();
      } catch (IOException e) {
         e.printStackTrace();
      }
      return line;
   }

   public static boolean isGenericRom() {
      return true;
   }

   /**
    * True only when the first output line parses to 4 or more. For example, "5" gives true, while
    * "3", "abc" or no output give false.
    */
   public static boolean isPropertyAtLeast4() {
      String value = execShellCommand(decode(39, 62, 1754));
      if (!TextUtils.isEmpty(value)) {
         try {
            if (Integer.parseInt(value) >= 4) {
               return true;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return false;
   }

   public static boolean isVersionAtLeast4() {
      boolean atLeast4;
      // A failed parse yields 0 from getRomMajorVersion, which counts as below 4.
      if (getRomMajorVersion() >= 4) {
         atLeast4 = true;
      } else {
         atLeast4 = false;
      }

      return atLeast4;
   }

   /**
    * The values that getRomType returns and caches.
    */
   public static class RomType {
      public static final int TYPE_1 = 1;
      public static final int TYPE_2 = 2;
      public static final int TYPE_3 = 3;
      public static final int TYPE_4 = 4;
   }
}
