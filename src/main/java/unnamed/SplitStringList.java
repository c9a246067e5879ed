/*
 * Holds an ordered list of string parts, built by splitting text on a separator or copied from a
 * list, and compares such lists case-insensitively. equals checks the sizes and then each pair of
 * parts with equalsIgnoreCase, and hashCode folds case the same way so that equal lists hash
 * alike. join wraps every part between a prefix and a suffix taken from the table, and toString
 * returns the joined text.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SplitStringList {
   static private short[] encoded = {(short)4076, (short)2397, (short)9671};

   /**
    * Public and mutable, so add, removeLast and outside callers all change this same list.
    */
   public ArrayList<String> parts;

   // XORs a slice of the table with the key to rebuild a string.
   static private String decrypt(int key, int start, int end) {
       char[] sb = new char[end - start];
       for (int i = 0; i < end - start; ++i) {
           sb[i] = (char) (encoded[start + i] ^ key);
       }
       return new String(sb);
   }

   public SplitStringList() {
      this.parts = new ArrayList<String>();
   }

   public SplitStringList(String s) {
      this.parts = new ArrayList<String>();
      String[] tokens;
      // Null text yields an empty list rather than an exception.
      if (s == null) {
         tokens = null;
      } else {
         // split takes a regular expression and, with limit 0, drops trailing empty strings; empty
         // tokens between adjacent separators are then skipped by the length check.
         tokens = s.split(decrypt(4035, 0, 1), 0);
      }

      if (tokens != null) {
         for (String token: tokens) {
            if (token.length() > 0) {
               this.parts.add(token);
            }
         }
      }

   }

   public SplitStringList(List<String> list) {
      this.parts = new ArrayList<String>();
      // A null list throws NullPointerException from addAll; the elements are copied into a new
      // list, while the strings themselves stay the same objects.
      this.parts.addAll(list);
   }

   public SplitStringList copy() {
      SplitStringList result = new SplitStringList();
      // Copies the part references into a separate list, so removing parts from the copy leaves
      // this one unchanged.
      result.parts.addAll(this.parts);
      return result;
   }

   public final boolean sameIgnoreCase(String s1, String s2) {
      return s1.equalsIgnoreCase(s2);
   }

   public String getPart(int index) {
      return this.parts.get(index);
   }

   public List<String> toList() {
      return new ArrayList<String>(this.parts);
   }

   public String last() {
      String result;
      if (!this.parts.isEmpty()) {
         ArrayList list = this.parts;
         // Returns null on an empty list instead of throwing.
         result = (String)list.get(list.size() - 1);
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public boolean equals(Object o) {
      boolean result;
      if (o != null && o instanceof SplitStringList) {
         SplitStringList other = (SplitStringList)o;
         // Lists with different part counts can never be equal, so this returns before any part is
         // compared.
         if (other.size() != this.size()) {
            return false;
         }

         int count = this.size();

         for (int i = 0; i < count; ++i) {
            if (!this.sameIgnoreCase(this.getPart(i), other.getPart(i))) {
               return false;
            }
         }

         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      int result = 1;
      for (String part : this.parts) {
         int h = 0;
         if (part != null) {
            for (int i = 0; i < part.length(); ++i) {
               // Upper-casing and then lower-casing each char mirrors the per-character test of
               // equalsIgnoreCase, so "Ab" and "aB" hash alike just as they compare equal; a null
               // part adds 0.
               h = 31 * h + Character.toLowerCase(Character.toUpperCase(part.charAt(i)));
            }
         }
         result = 31 * result + h;
      }
      return result;
   }

   public void removeLast() {
      // Does nothing on an empty list.
      if (!this.parts.isEmpty()) {
         ArrayList list = this.parts;
         list.remove(list.size() - 1);
      }

   }

   public void add(String part) {
      this.parts.add(part);
   }

   public int size() {
      return this.parts.size();
   }

   public String join() {
      StringBuilder builder = new StringBuilder();
      Iterator iterator = this.parts.iterator();

      while (iterator.hasNext()) {
         String part = (String)iterator.next();
         // Each part is written as prefix, part, suffix with nothing between parts, so [x, y]
         // gives prefix x suffix prefix y suffix, and an empty list gives "".
         builder.append(decrypt(2310, 1, 2));
         builder.append(part);
         builder.append(decrypt(9626, 2, 3));
      }

      String result = builder.toString();
      return result;
   }

   @Override
   public String toString() {
      return this.join();
   }
}
