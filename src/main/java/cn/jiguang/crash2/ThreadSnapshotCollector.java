/*
 * Builds a SessionRecord for every thread with a stack trace, either from a given map or from
 * Thread.getAllStackTraces. Each record holds the thread's name, priority, id, daemon flag, state,
 * main-thread flag and a snapshot frame list made by the shared StackTraceConverter. The calling
 * thread and any thread whose id appears in the given list are marked as crashed.
 */
package cn.jiguang.crash2;

import cn.jiguang.crash.model.SessionRecord;
import cn.jiguang.crash.model.StackFrame;
import cn.jiguang.crash.model.StackFrameList;
import cn.jiguang.threadutil.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ThreadSnapshotCollector {
   private final StackTraceConverter stackConverter;

   public ThreadSnapshotCollector(StackTraceConverter stackConverter) {
      this.stackConverter = stackConverter;
   }

   /**
    * Every record's frame list is marked as a snapshot. The crashed flag is the only value that
    * depends on the caller.
    */
   private SessionRecord toThreadInfo(boolean crashed, StackTraceElement[] elements, Thread thread) {
      SessionRecord record = new SessionRecord();
      record.setName(thread.getName());
      record.setPriority(Integer.valueOf(thread.getPriority()));
      record.setId(Long.valueOf(thread.getId()));
      record.setDaemon(Boolean.valueOf(thread.isDaemon()));
      String state = thread.getState().name();
      record.setState(state);
      record.setCrashed(Boolean.valueOf(crashed));
      Boolean main = Boolean.valueOf(ThreadUtils.isMainThread(thread));
      record.setMain(main);
      List<StackFrame> frames = this.stackConverter.toFrames(elements);
      StackFrameList frameList = new StackFrameList(frames);
      Boolean snapshot = Boolean.valueOf(true);
      frameList.setSnapshot(snapshot);
      record.setStackFrames(frameList);
      return record;
   }

   /**
    * Thread.getAllStackTraces returns a fresh map, so collectThreads can add to it without
    * affecting anyone else.
    */
   public List<SessionRecord> collectAllThreads(List<Long> threadIds) {
      Map<Thread, StackTraceElement[]> traces = Thread.getAllStackTraces();
      return this.collectThreads(traces, threadIds);
   }

   /**
    * Returns null when the map is empty. threadIds may be null, in which case only the calling
    * thread is flagged.
    */
   public List<SessionRecord> collectThreads(Map<Thread, StackTraceElement[]> traces, List<Long> threadIds) {
      ArrayList<SessionRecord> records = null;
      Thread current = Thread.currentThread();
      if(!traces.isEmpty()) {
         records = new ArrayList<>();
         // The calling thread is added when it is missing. This modifies the caller's map, so a
         // shared or unmodifiable map must not be passed in.
         if(!traces.containsKey(current)) {
            StackTraceElement[] currentTrace = current.getStackTrace();
            traces.put(current, currentTrace);
         }

         for(Map.Entry<Thread, StackTraceElement[]> entry : traces.entrySet()) {
            Thread thread = entry.getKey();
            // The current thread and the requested ids are flagged
            boolean crashed = thread == current || threadIds != null && threadIds.contains(Long.valueOf(thread.getId()));
            StackTraceElement[] trace = entry.getValue();
            SessionRecord record = this.toThreadInfo(crashed, trace, entry.getKey());
            records.add(record);
         }
      }

      return records;
   }
}
