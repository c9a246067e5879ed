package cn.jiguang.crash.model;

/** One thread as it was when a crash was reported. */
public final class SessionRecord {
   private Long id;
   private String name;
   private Integer priority;
   private Boolean daemon;
   private String state;
   private Boolean crashed;
   private Boolean main;
   private StackFrameList stackFrames;

   public Long getId() {
      return id;
   }

   public void setId(Long id) {
      this.id = id;
   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public Integer getPriority() {
      return priority;
   }

   public void setPriority(Integer priority) {
      this.priority = priority;
   }

   public Boolean getDaemon() {
      return daemon;
   }

   public void setDaemon(Boolean daemon) {
      this.daemon = daemon;
   }

   public String getState() {
      return state;
   }

   public void setState(String state) {
      this.state = state;
   }

   public Boolean getCrashed() {
      return crashed;
   }

   public void setCrashed(Boolean crashed) {
      this.crashed = crashed;
   }

   public Boolean getMain() {
      return main;
   }

   public void setMain(Boolean main) {
      this.main = main;
   }

   public StackFrameList getStackFrames() {
      return stackFrames;
   }

   public void setStackFrames(StackFrameList stackFrames) {
      this.stackFrames = stackFrames;
   }
}
