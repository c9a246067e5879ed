/*
 * Holds one cached message row as plain mutable fields, filled by CacheDatabase.fromCursor and
 * printed by toString for logging. Each numeric field starts at 0 and extra at the empty string.
 * The setters store values without any checks, so extra can be set to null.
 */
package cn.jpush.android.cache5;

public class CacheEntry {
   /**
    * Used only by toString to rebuild its labels.
    */
   private static short[] encodedChars;
   private long msgId = 0L;
   private int type = 0;
   private int status = 0;
   private int priority = 0;
   private String extra = "";
   private long startTime = 0L;
   private long endTime = 0L;


   /**
    * Same scheme as in CacheDatabase: char i is encodedChars[start + i] XOR key, over end - start
    * chars.
    */
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int index = 0; index < end - start; ++index) {
         chars[index] = (char)(encodedChars[start + index] ^ key);
      }

      return new String(chars);
   }

   public long getMsgId() {
      return this.msgId;
   }

   public void setType(int type) {
      this.type = type;
   }

   public void setMsgId(long msgId) {
      this.msgId = msgId;
   }

   public void setExtra(String extra) {
      this.extra = extra;
   }

   public int getType() {
      return this.type;
   }

   public void setStatus(int status) {
      this.status = status;
   }

   public void setEndTime(long endTime) {
      this.endTime = endTime;
   }

   public int getStatus() {
      return this.status;
   }

   public void setPriority(int priority) {
      this.priority = priority;
   }

   public void setStartTime(long startTime) {
      this.startTime = startTime;
   }

   public String getExtra() {
      return this.extra;
   }

   public long getEndTime() {
      return this.endTime;
   }

   public long getStartTime() {
      return this.startTime;
   }

   @Override
   public String toString() {
      // Builds the text as a decoded label followed by a field value, in the order msgId, type,
      // status, priority, extra, startTime, endTime, then a closing suffix. The slices run back to
      // back from 0 to 108, so each label's start index is the previous label's end.
      StringBuilder builder = (new StringBuilder()).append(decode(0, 31, 17915)).append(this.msgId);
      String typeLabel = decode(31, 42, 23413);
      StringBuilder withType = builder.append(typeLabel).append(this.type);
      String statusLabel = decode(42, 54, 28996);
      StringBuilder withStatus = withType.append(statusLabel).append(this.status);
      String priorityLabel = decode(54, 64, 21044);
      StringBuilder withPriority = withStatus.append(priorityLabel).append(this.priority);
      String extraLabel = decode(64, 75, 30606);
      StringBuilder withExtra = withPriority.append(extraLabel).append(this.extra);
      String startTimeLabel = decode(75, 93, 17251);
      StringBuilder withStartTime = withExtra.append(startTimeLabel).append(this.startTime);
      String endTimeLabel = decode(93, 107, 21813);
      StringBuilder withEndTime = withStartTime.append(endTimeLabel).append(this.endTime);
      // The closing suffix comes from the single last slot of the table, slice [107, 108).
      String suffix = decode(107, 108, 18109);
      return withEndTime.append(suffix).toString();
   }

   static {
      encodedChars = new short[]{17847, 17812, 17816, 17818, 17815, 17845, 17812, 17807, 17810, 17821, 17810, 17816,
            17818, 17807, 17810, 17812, 17813, 17855, 17849, 17855, 17818, 17807, 17818, 17883, 17824, 17815, 17813,
            17828, 17810, 17823, 17862, 23385, 23381, 23321, 23323, 23338, 23318, 23322, 23296, 23323, 23297, 23368,
            29032, 29028, 28968, 28970, 28955, 28982, 28961, 28969, 28971, 28978, 28961, 29049, 21016, 21012, 21080,
            21082, 21099, 21056, 21069, 21060, 21073, 21001, 30626, 30638, 30690, 30688, 30673, 30699, 30710, 30714,
            30716, 30703, 30643, 17231, 17219, 17167, 17165, 17212, 17175, 17169, 17162, 17156, 17156, 17158, 17169,
            17212, 17175, 17162, 17166, 17158, 17246, 21785, 21781, 21849, 21851, 21866, 21844, 21841, 21841, 21866,
            21825, 21852, 21848, 21840, 21768, 18144};
   }
}
