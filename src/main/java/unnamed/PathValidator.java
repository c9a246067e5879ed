/*
 * Checks a form's path value: an empty path records an error message, any other path is tested for
 * existence on the file system.
 */
package unnamed;

import java.io.File;

public class PathValidator extends FormField {
   private static short[] encodedStrings = new short[]{6834, 6798, 6787, 6854, 6852, 6806, 6791, 6802, 6798, 6852, 6854, 6806, 6804, 6793, 6806, 6787, 6804, 6802, 6815, 6854, 6795, 6803, 6805, 6802, 6854, 6788, 6787, 6854, 6805, 6787, 6802, 6856};
   public String path;

   // XOR-decodes the slice [beginIndex, endIndex) of the encoded table with the given key.
   private static String decodeString(int beginIndex, int endIndex, int key) {
      char[] chars = new char[endIndex - beginIndex];

      for (int i = 0; i < endIndex - beginIndex; i++) {
         chars[i] = (char)(encodedStrings[beginIndex + i] ^ key);
      }

      return new String(chars);
   }

   @Override
   public String validate() {
      // An empty path adds the message built from the whole 32-entry table as an error and returns
      // null, so no file check runs; otherwise File.exists's result is passed through
      // booleanAsString.
      if (OptionHelper.isEmpty(this.path)) {
         this.addError(decodeString(0, 32, 6886));
         return null;
      } else {
         return booleanAsString(new File(this.path).exists());
      }
   }

   public String getPath() {
      return this.path;
   }

   public void setPath(String path) {
      this.path = path;
   }
}
