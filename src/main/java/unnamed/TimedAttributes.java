/*
 * Serializable value object holding a name, a map of string attributes and a long timestamp. It is
 * built either from explicit values or from an AttributeSource's getters. equals and hashCode both
 * use all three fields and treat null name and attributes alike, so equal instances always hash
 * the same. toString joins text pieces built by decodeString with the field values.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;

public class TimedAttributes implements Serializable {
   private static final long serialVersionUID = 5488023392483144387L;
   public final long timestamp;
   public final String name;
   public final Map<String, String> attributes;

   /**
    * The map reference is stored as given, so later changes to that map show through here and
    * change hashCode.
    */
   public TimedAttributes(String name, Map<String, String> attributes, long timestamp) {
      this.name = name;
      this.attributes = attributes;
      this.timestamp = timestamp;
   }

   /**
    * Reads name, attributes and timestamp once from context; later changes to context are not
    * seen.
    */
   public TimedAttributes(AttributeSource context) {
      this.name = context.getName();
      this.attributes = context.getAttributes();
      this.timestamp = context.getTimestamp();
   }

   public long getTimestamp() {
      return this.timestamp;
   }

   public Map<String, String> getAttributes() {
      return this.attributes;
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof TimedAttributes)) {
         return false;
      } else {
         TimedAttributes processMetaKey = (TimedAttributes)o;
         // The cheap long comparison runs first. After it, name and then attributes are compared,
         // and two nulls count as equal.
         if (this.timestamp != processMetaKey.timestamp) {
            return false;
         } else if (this.name != null ? !this.name.equals(processMetaKey.name) : processMetaKey.name != null) {
            return false;
         } else {
            return this.attributes != null ? this.attributes.equals(processMetaKey.attributes) : processMetaKey.attributes == null;
         }
      }
   }

   @Override
   public String toString() {
      // The fixed text pieces come from three ranges of encodedStrings, each decoded with its own
      // key.
      return decodeString(0, 22, 18393) + this.name + '\'' + decodeString(22, 36, 21279) + this.attributes + decodeString(36, 48, 22738) + this.timestamp + '}';
   }

   public String getName() {
      return this.name;
   }

   public int hashCode() {
      int result = this.name != null ? this.name.hashCode() : 0;
      result = 31 * result + (this.attributes != null ? this.attributes.hashCode() : 0);
      // The timestamp is folded into an int by XOR-ing its high half into its low half. For
      // example, 0x100000005L XOR 1 leaves 4 in the low 32 bits.
      return 31 * result + (int)(this.timestamp ^ this.timestamp >>> 32);
   }

   /**
    * Static initialisation runs when the class is loaded, before any instance exists, so the array
    * is ready for toString even though it is declared after it.
    */
   private static short[] encodedStrings = new short[]{(short)18325, (short)18358, (short)18366, (short)18366, (short)18364, (short)18347, (short)18330, (short)18358, (short)18359, (short)18349, (short)18364, (short)18337, (short)18349, (short)18319, (short)18326, (short)18338, (short)18359, (short)18360, (short)18356, (short)18364, (short)18404, (short)18430, (short)21299, (short)21311, (short)21359, (short)21357, (short)21360, (short)21359, (short)21370, (short)21357, (short)21355, (short)21350, (short)21330, (short)21374, (short)21359, (short)21282, (short)22782, (short)22770, (short)22704, (short)22715, (short)22688, (short)22694, (short)22714, (short)22662, (short)22715, (short)22719, (short)22711, (short)22767};

   private static String decodeString(int start, int end, int key) {
      char[] chars = new char[end - start];

      for (int index = 0; index < end - start; index++) {
         chars[index] = (char) (encodedStrings[start + index] ^ key);
      }

      String result = new String(chars);
      return result;
   }
}
