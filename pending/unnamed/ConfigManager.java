/*
 * Holds one configuration object. The singleton is built on the first getInstance call, and its
 * constructor reads text through AssetFiles, parses it as JSON and stores the result. A failed
 * read or parse only prints the stack trace and leaves config unchanged, which is null on the
 * first load.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ConfigManager {
   public ConfigData config;
   private static short[] encodedChars = new short[]{7619, 7580, 7557, 7554, 7573, 7557, 7554, 7560, 7566, 7619, 7580, 7557, 7554, 7573, 7557, 7554, 7603, 7563, 7579, 7555, 7573, 7561, 7577, 7603, 7553, 7565, 7580, 7580, 7557, 7554, 7563, 7618, 7572, 7553, 7552};


   /**
    * Rebuilds a string by XORing each element of encodedChars in [start, end) with key.
    */
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int index = 0; index < end - start; ++index) {
         chars[index] = (char)(encodedChars[start + index] ^ key);
      }

      return new String(chars);
   }

   public ConfigManager() {
      this.load();
   }

   public static ConfigManager getInstance() {
      return ConfigManager.InstanceHolder.instance;
   }

   public ConfigData getConfig() {
      return this.config;
   }

   public final void load() {
      try {
         String content = AssetFiles.readText(decode(0, 35, 7660));
         ConfigData data = JsonConverter.fromJson("", content);
         this.setConfig(data);
      } catch (FileNotFoundException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      } catch (HttpException e) {
         e.printStackTrace();
      }
   }

   public final void setConfig(ConfigData config) {
      this.config = config;
   }

   public static class InstanceHolder {
      public static final ConfigManager instance = new ConfigManager();
   }
}
