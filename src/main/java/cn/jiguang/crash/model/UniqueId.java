/*
 * Wraps a UUID as an identifier that compares and hashes by its UUID value and prints with one
 * table character removed.
 */
package cn.jiguang.crash.model;

import java.util.UUID;

public final class UniqueId {
   /**
    * This shared constant is built from a fixed UUID rather than a random one. Any UniqueId
    * holding an equal UUID equals it.
    */
   public static final UniqueId ZERO = new UniqueId(new UUID(0L, 0L));
   private final UUID uuid;

   public UniqueId() {
      this((UUID)null);
   }

   /**
    * A null argument, which is what the no-argument constructor passes, gets a fresh random UUID,
    * so the uuid field is never null.
    */
   public UniqueId(UUID uuid) {
      UUID value;
      if(uuid == null) {
         value = UUID.randomUUID();
      } else {
         value = uuid;
      }

      this.uuid = value;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other != null && UniqueId.class == other.getClass()) {
         UniqueId that = (UniqueId)other;
         // Two ids are equal exactly when their UUIDs compare as 0. This stays consistent with
         // hashCode, which uses the same UUID.
         int comparison = this.uuid.compareTo(that.uuid);
         boolean same;
         if(comparison != 0) {
            same = false;
         } else {
            same = true;
         }

         return same;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return this.uuid.hashCode();
   }

   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int index = 0; index < end - start; ++index) {
         char decoded = (char)(encodedChars[start + index] ^ key);
         chars[index] = decoded;
      }

      return new String(chars);
   }

   @Override
   public String toString() {
      // Every occurrence of the single character decoded from the table is stripped from the
      // standard UUID text.
      return this.uuid.toString().replace(decode(0, 1, 18309), "");
   }

   private static short[] encodedChars = new short[]{(short)18344};
}
