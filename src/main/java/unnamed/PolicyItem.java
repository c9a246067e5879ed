/*
 * A Describable item with the fixed kind 3, a one-character label built from a stored char code,
 * and the ITEM_POLICY mode.
 */
package unnamed;

public class PolicyItem extends AbstractItem implements Describable {
   private static short[] ENCODED_DATA = {7198};

   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(ENCODED_DATA[start + i] ^ key);
      }

      return new String(chars);
   }

   @Override
   public int getKind() {
      return 3;
   }

   @Override
   public String getLabel() {
      return decode(0, 1, 7220);
   }

   @Override
   public PolicyMode getPolicy() {
      return PolicyMode.ITEM_POLICY;
   }
}
