/*
 * A Serializable wrapper around a required StackTraceElement, with an optional LabeledValue
 * context that setContext lets be set once. getDescription builds the text form lazily from a
 * prefix and the frame's own string, and toString returns that text. Equality uses both the frame
 * and the context, while the hash uses the frame alone, which stays consistent because equal
 * objects share a frame.
 */
package unnamed;

import java.io.Serializable;

public class StackFrameInfo
   implements Serializable
{
   /**
    * Marked transient, so it is null after deserialization and getDescription rebuilds it on first
    * use.
    */
   public transient String description;

   public final StackTraceElement stackFrame;

   public LabeledValue context;

   private static final long serialVersionUID = -2374374378980555982L;

   public StackFrameInfo(StackTraceElement stackFrame) {
      // Rejecting a null frame lets equals and hashCode call the frame without null checks.
      if (stackFrame == null)
         throw new IllegalArgumentException(decodeString(0, 18, 1987));
      this.stackFrame = stackFrame;
   }

   public
   LabeledValue getContext()
   {
      return this.context;
   }

   public
   String getDescription()
   {
      if (this.description == null)
         this.description = decodeString(18, 21, 8521) +
                            this.stackFrame.toString();
      return this.description;
   }

   public
   StackTraceElement getStackFrame()
   {
      return this.stackFrame;
   }

   // The context may only be set once.
   public
   void setContext(LabeledValue newContext)
   {
      // Only a non-null context blocks a later call: setContext(null) on a fresh object leaves the
      // context null, and a second call still succeeds.
      if (context != null) {
         throw new IllegalStateException(
            decodeString(21, 56, 946));
      }
      this.context = newContext;
   }

   @Override
   public
   boolean equals(Object obj)
   {
      if (this == obj)
         return true;
      if (obj == null)
         return false;
      // Requires an exact class match, so under this method a subclass instance is never equal to
      // a plain StackFrameInfo.
      if (this.getClass() != obj.getClass())
         return false;
      StackFrameInfo other = (StackFrameInfo)obj;
      if (!this.stackFrame.equals(other.stackFrame))
         return false;
      LabeledValue ownContext = this.context;
      LabeledValue otherContext = other.context;
      // Null-safe context comparison in which two null contexts count as equal.
      if (ownContext == null) {
         if (otherContext != null)
            return false;
      }
      else
      if (!ownContext.equals(otherContext))
         return false;
      return true;
   }

   @Override
   public
   int hashCode()
   {
      return this.stackFrame.hashCode();
   }

   @Override
   public
   String toString()
   {
      return this.getDescription();
   }

   private static short[] encodedStrings = new short[] {1968, 1975, 1958, 2019, 1952, 1954, 1965, 1965, 1964, 1975, 2019, 1953, 1958, 2019,
            1965, 1974, 1967, 1967, 8488, 8509, 8553, 994, 979, 977, 985, 979, 981, 987, 988, 981, 914, 982, 979, 966,
            979, 914, 986, 979, 961, 914, 976, 983, 983, 988, 914, 979, 990, 960, 983, 979, 982, 971, 914, 961, 983,
            966};

   private static String decodeString(int start, int end, int key) {
       char[] chars = new char[end - start];
       for (int i = end - start - 1; i >= 0; i--) {
           chars[i] = (char) (encodedStrings[start + i] ^ key);
       }
       return new String(chars);
   }
}
