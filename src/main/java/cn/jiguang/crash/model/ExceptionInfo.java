package cn.jiguang.crash.model;

/** How a crash was caught: its kind (type) and whether it was handled (flag). */
public final class ExceptionInfo {
   private String type;
   private Boolean flag;

   public String getType() {
      return type;
   }

   public void setType(String type) {
      this.type = type;
   }

   public Boolean getFlag() {
      return flag;
   }

   public void setFlag(Boolean flag) {
      this.flag = flag;
   }
}
