package cn.jiguang.crash.model;

/** One throwable of a crash's cause chain: its class, package, message, thread and frames. */
public final class ExceptionReport {
   private String type;
   private String module;
   private String message;
   private Long threadId;
   private ExceptionInfo exceptionInfo;
   private StackFrameList stackFrames;

   public String getType() {
      return type;
   }

   public void setType(String type) {
      this.type = type;
   }

   public String getModule() {
      return module;
   }

   public void setModule(String module) {
      this.module = module;
   }

   public String getMessage() {
      return message;
   }

   public void setMessage(String message) {
      this.message = message;
   }

   public Long getThreadId() {
      return threadId;
   }

   public void setThreadId(Long threadId) {
      this.threadId = threadId;
   }

   public ExceptionInfo getExceptionInfo() {
      return exceptionInfo;
   }

   public void setExceptionInfo(ExceptionInfo exceptionInfo) {
      this.exceptionInfo = exceptionInfo;
   }

   public StackFrameList getStackFrames() {
      return stackFrames;
   }

   public void setStackFrames(StackFrameList stackFrames) {
      this.stackFrames = stackFrames;
   }
}
