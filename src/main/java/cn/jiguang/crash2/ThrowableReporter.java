/*
 * Turns a throwable and its chain of causes into ExceptionReport objects, with the deepest cause
 * first. CrashException wrappers are opened to reach their inner throwable, along with the
 * attached info, thread and snapshot flag. A throwable with a stack trace yields no report unless
 * its thread name contains a marker or a frame was flagged by StackTraceConverter.isSdkClass.
 */
package cn.jiguang.crash2;

import cn.jiguang.crash.model.ExceptionInfo;
import cn.jiguang.crash.model.ExceptionReport;
import cn.jiguang.crash.model.StackFrame;
import cn.jiguang.crash.model.StackFrameList;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class ThrowableReporter {
   private final StackTraceConverter converter;

   public ThrowableReporter(StackTraceConverter converter) {
      this.converter = converter;
   }

   /**
    * Returns null only when frames exist and the filter on the following lines rejects them. A
    * throwable with no frames still produces a report, just without a stack.
    */
   private ExceptionReport buildReport(Throwable throwable, ExceptionInfo info, Thread thread, boolean snapshot) {
      Package pkg = throwable.getClass().getPackage();
      String type = throwable.getClass().getName();
      ExceptionReport report = new ExceptionReport();
      String message = throwable.getMessage();
      if(pkg != null) {
         StringBuilder builder = new StringBuilder();
         // The package name joined with one character from the table is removed from the class
         // name to form the short type. The full package name is kept separately as the module.
         String prefix = builder.append(pkg.getName()).append(decode(0, 1, 6730)).toString();
         type = type.replace(prefix, "");
      }

      String module;
      if(pkg != null) {
         module = pkg.getName();
      } else {
         module = null;
      }

      List<StackFrame> frames = this.converter.toFrames(throwable.getStackTrace());
      if(frames != null && !frames.isEmpty()) {
         // Skip exceptions that neither come from a matching thread nor touch any flagged frame
         if(!this.isTargetThread(thread) && !this.hasInAppFrame(frames)) {
            return null;
         }

         StackFrameList frameList = new StackFrameList(frames);
         if(snapshot) {
            frameList.setSnapshot(Boolean.valueOf(true));
         }

         report.setStackFrames(frameList);
      }

      // For an unwrapped throwable this is always the calling thread. For a CrashException it is
      // the thread that the wrapper carries.
      if(thread != null) {
         report.setThreadId(Long.valueOf(thread.getId()));
      }

      report.setType(type);
      report.setExceptionInfo(info);
      report.setModule(module);
      report.setMessage(message);
      return report;
   }

   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int index = 0; index < end - start; ++index) {
         char decoded = (char)(encodedChars[start + index] ^ key);
         chars[index] = decoded;
      }

      return new String(chars);
   }

   /**
    * The deque is copied in iteration order, head first, so the list also starts with the deepest
    * cause.
    */
   private List<ExceptionReport> toList(Deque<ExceptionReport> reports) {
      ArrayList<ExceptionReport> list = new ArrayList<>(reports);
      return list;
   }

   public List<ExceptionReport> collectReports(Throwable throwable) {
      Deque<ExceptionReport> chain = this.buildChain(throwable);
      return this.toList(chain);
   }

   /**
    * The seen set stops cause cycles, because a throwable already visited ends the loop. For a
    * wrapper, the set records the wrapper itself and not its inner throwable.
    */
   public Deque<ExceptionReport> buildChain(Throwable throwable) {
      Deque<ExceptionReport> reports = new ArrayDeque<>();
      Set<Throwable> seen = new HashSet<>();
      Throwable current = throwable;

      // Walks the cause chain once per throwable; wrapped crashes are unwrapped first
      while(current != null && seen.add(current)) {
         ExceptionInfo info = null;
         Thread thread = null;
         boolean snapshot = false;
         if(current instanceof CrashException) {
            CrashException crash = (CrashException)current;
            info = crash.getExceptionInfo();
            // From here on, current is the inner throwable. The report describes that inner
            // throwable, and the walk continues with its cause, not the wrapper's.
            current = crash.getThrowable();
            thread = crash.getThread();
            snapshot = crash.isSnapshot();
         } else {
            thread = Thread.currentThread();
         }

         ExceptionReport report = this.buildReport(current, info, thread, snapshot);
         if(report != null) {
            // addFirst reverses the walk order. For A caused by B caused by C, the deque becomes
            // [C, B, A].
            reports.addFirst(report);
         }
         current = current.getCause();
      }

      return reports;
   }

   /**
    * Returns true when the thread name contains the two-character marker from the table.
    */
   public boolean isTargetThread(Thread thread) {
      boolean matches;
      if(thread.getName() != null) {
         String name = thread.getName();
         String marker = decode(1, 3, 1665);
         if(name.contains(marker)) {
            matches = true;
            return matches;
         }
      }

      matches = false;
      return matches;
   }

   /**
    * Returns true as soon as any frame has isSdkFrame() true, and false for an empty list.
    */
   public boolean hasInAppFrame(List<StackFrame> frames) {
      boolean found = false;

      for(StackFrame frame : frames) {
         if(!found && !frame.isSdkFrame()) {
            found = false;
         } else {
            found = true;
         }

         if(found) {
            break;
         }
      }

      return found;
   }

   private static short[] encodedChars = new short[]{(short)6756, (short)1771, (short)1766};
}
