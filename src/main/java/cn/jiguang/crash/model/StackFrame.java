package cn.jiguang.crash.model;

/** One frame of a stack trace in a crash report. */
public final class StackFrame {
   private String className;
   private String methodName;
   private String fileName;
   private Integer lineNumber;
   private Boolean sdkFrame;
   private Boolean nativeFrame;

   public String getClassName() {
      return className;
   }

   public void setClassName(String className) {
      this.className = className;
   }

   public String getMethodName() {
      return methodName;
   }

   public void setMethodName(String methodName) {
      this.methodName = methodName;
   }

   public String getFileName() {
      return fileName;
   }

   public void setFileName(String fileName) {
      this.fileName = fileName;
   }

   public Integer getLineNumber() {
      return lineNumber;
   }

   public void setLineNumber(Integer lineNumber) {
      this.lineNumber = lineNumber;
   }

   /** Whether the frame is in the SDK's own classes; unset counts as not. */
   public boolean isSdkFrame() {
      return Boolean.TRUE.equals(sdkFrame);
   }

   public void setSdkFrame(Boolean sdkFrame) {
      this.sdkFrame = sdkFrame;
   }

   public Boolean isNative() {
      return nativeFrame;
   }

   public void setNative(Boolean nativeFrame) {
      this.nativeFrame = nativeFrame;
   }
}
