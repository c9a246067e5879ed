/*
 * Converts a Java stack trace into StackFrame objects, reversing the order and marking frames
 * whose class name contains either of two substrings from the table. ThreadSnapshotCollector and
 * ThrowableReporter share one instance for their thread and exception reports.
 */
package cn.jiguang.crash2;

import cn.jiguang.crash.model.StackFrame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class StackTraceConverter {
   public StackTraceConverter() {
   }

   /**
    * Returns null, not an empty list, for a null or empty array. Callers such as
    * ThrowableReporter.buildReport test for both null and empty.
    */
   public List<StackFrame> toFrames(StackTraceElement[] elements) {
      ArrayList<StackFrame> frames = null;
      if(elements != null && elements.length > 0) {
         frames = new ArrayList<>();
         int length = elements.length;
         int index = 0;

         while(true) {
            if(index >= length) {
               // The reverse runs once every element has been read. Elements [a(), b(), main()]
               // therefore become frames [main, b, a], with the outermost caller first.
               Collections.reverse(frames);
               break;
            }

            StackTraceElement element = elements[index];
            // Null elements are skipped, so the list can be shorter than the array.
            if(element != null) {
               String className = element.getClassName();
               StackFrame frame = new StackFrame();
               frame.setSdkFrame(Boolean.valueOf(this.isSdkClass(className)));
               frame.setClassName(className);
               frame.setMethodName(element.getMethodName());
               frame.setFileName(element.getFileName());
               // StackTraceElement gives a negative line number when none is known. In that case
               // the frame's line number is left unset rather than stored as a negative value.
               if(element.getLineNumber() >= 0) {
                  frame.setLineNumber(Integer.valueOf(element.getLineNumber()));
               }

               frame.setNative(Boolean.valueOf(element.isNativeMethod()));
               frames.add(frame);
            }

            ++index;
         }
      }

      return frames;
   }

   /**
    * Returns true when the class name contains either substring from the table. It returns false
    * for null or empty names.
    */
   public boolean isSdkClass(String className) {
      boolean matches;
      if(className != null && !className.isEmpty()) {
         String found = className.contains(decode(0, 10, 1043))?className:(className.contains(decode(10, 18, 4902))?className:null);
         if(found != null) {
            matches = true;
            return matches;
         }
      }

      matches = false;
      return matches;
   }

   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int index = 0; index < end - start; ++index) {
         char decoded = (char)(encodedChars[start + index] ^ key);
         chars[index] = decoded;
      }

      return new String(chars);
   }

   private static short[] encodedChars = new short[]{(short)1136, (short)1149, (short)1085, (short)1145, (short)1146, (short)1140, (short)1126, (short)1138, (short)1149, (short)1140, (short)4933, (short)4936, (short)4872, (short)4940, (short)4950, (short)4947, (short)4949, (short)4942};
}
