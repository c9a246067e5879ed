package cn.jiguang.crash.model;

import java.util.List;

/** The frames of one stack, outermost call first, and whether they were sampled (a snapshot). */
public final class StackFrameList {
   private final List<StackFrame> frames;
   private Boolean snapshot;

   public StackFrameList(List<StackFrame> frames) {
      this.frames = frames;
   }

   public List<StackFrame> getFrames() {
      return frames;
   }

   public Boolean getSnapshot() {
      return snapshot;
   }

   public void setSnapshot(Boolean snapshot) {
      this.snapshot = snapshot;
   }
}
