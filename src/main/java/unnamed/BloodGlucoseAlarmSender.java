/*
 * Turns each incoming glucose reading into a system broadcast, or into no action.
 * handleGlucoseEntity chooses per reading among four outcomes: nothing, re-arming alarmEnabled,
 * calling dispatchData, or loading the last stored reading from the database and dispatching that.
 * dispatchData with type 1 has GlucoseStats.loadDailyGlucose supply a list of readings to
 * sendAlarmBroadcast. sendAlarmBroadcast derives a percentage text, picks the latest above-high or
 * below-low reading of the last hour and broadcasts them; any other type sends a broadcast
 * carrying only the type. alarmSource and alarmEnabled are instance state that persists between
 * calls, and every action and extra key is decoded from encodedStrings at the moment it is used.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;

public class BloodGlucoseAlarmSender {

   private static short[] encodedStrings = {5790, 5789, 5790, 8947, 4841, 4838, 4844, 4858, 4839, 4833, 4844, 4774,
           4841, 4856, 4856, 4863, 4833, 4844, 4847, 4845, 4860, 4774, 4841, 4843, 4860, 4833, 4839, 4838, 4774, 4809,
           4824, 4824, 4831, 4801, 4812, 4815, 4813, 4828, 4823, 4829, 4824, 4812, 4809, 4828, 4813, 6542, 6544, 6557,
           6558, 6556, 6541, 6566, 6541, 6544, 6539, 550, 568, 565, 566, 564, 549, 526, 565, 560, 549, 560, 526, 549,
           552, 545, 564, 7532, 7538, 7551, 7548, 7550, 7535, 7492, 7545, 7543, 7540, 7540, 7551, 7492, 7548, 7543,
           7534, 7544, 7540, 7528, 7550, 7492, 7550, 7541, 7535, 7538, 7535, 7522, 9269, 9259, 9254, 9253, 9255, 9270,
           9245, 9255, 9268, 9255, 9260, 9270, 9245, 9270, 9275, 9266, 9255, 1878, 1864, 1861, 1862, 1860, 1877, 1918,
           1860, 1879, 1860, 1871, 1877, 1918, 1860, 1871, 1877, 1864, 1877, 1880, 1113, 1110, 1116, 1098, 1111, 1105,
           1116, 1046, 1113, 1096, 1096, 1103, 1105, 1116, 1119, 1117, 1100, 1046, 1113, 1115, 1100, 1105, 1111, 1110,
           1046, 1145, 1128, 1128, 1135, 1137, 1148, 1151, 1149, 1132, 1127, 1133, 1128, 1148, 1145, 1132, 1149, 7860,
           7850, 7847, 7844, 7846, 7863, 7836, 7847, 7842, 7863, 7842, 7836, 7863, 7866, 7859, 7846};

   /**
    * Builds a string of length endIndex - startIndex by XOR-ing each short in
    * encodedStrings[startIndex, endIndex) with xorKey and casting it to char. Equal indexes give
    * an empty string. endIndex below startIndex throws NegativeArraySizeException, and a range
    * past the array throws ArrayIndexOutOfBoundsException.
    */
   private static String substituteEncoded(int startIndex, int endIndex, int xorKey) {
      char[] decodedBytes = new char[endIndex - startIndex];
      int i = 0;

      while(true) {
         if (i >= endIndex - startIndex) {
            return new String(decodedBytes);
         }

         decodedBytes[i] = (char)(encodedStrings[startIndex + i] ^ xorKey);
         ++i;
      }
   }

   /**
    * 1 when the chosen alarm reading is above the high threshold, 2 when it is below the low one.
    * It is overwritten only when sendAlarmBroadcast finds an alarm reading, so between such finds
    * it keeps its last value.
    */
   public int alarmSource = 1;

   /**
    * Latch for the database lookup in handleGlucoseEntity: clearing it lets loadLatestGlucose run
    * once, and only a later reading with more than one unreceived value sets it again.
    */
   public boolean alarmEnabled = true;

   public Context context;

   public BloodGlucoseAlarmSender(Context context) {
      this.context = context;
   }


   /**
    * The entity may be null here because dispatchData's non-1 branch never reads it.
    */
   public void sendSyncRequest() {
      dispatchData(null, 2);
   }

   public void handleGlucoseEntity(BloodGlucoseEntity bloodGlucoseEntity) {
      int index = bloodGlucoseEntity.getIndex();
      int unreceived = bloodGlucoseEntity.getNumOfUnreceived();
      // Worked cases: index 5 dispatches type 1; index 3 with 0 unreceived does nothing; index 10
      // with 0 unreceived dispatches (10 % 5 == 0); index 7 with 0 unreceived and the latch set
      // clears it and loads the stored reading, after which index 8 does nothing.
      if (index > 5 || unreceived > 5) {
         // Checked before the multiple-of-5 test, so index 10 with 2 unreceived only re-arms the
         // latch and sends nothing.
         if (unreceived > 1) {
            alarmEnabled = true;
         } else if (bloodGlucoseEntity.getIndex() % 5 == 0) {
            dispatchData(bloodGlucoseEntity, 1);
         } else if (alarmEnabled) {
            alarmEnabled = false;
            loadLatestGlucose();
         }
      } else if (index == 5) {
         dispatchData(bloodGlucoseEntity, 1);
      }
   }

   /**
    * For type 1 the broadcast goes out from the callback passed to GlucoseStats.loadDailyGlucose,
    * not before this returns. That path calls getAlarmStatus on the entity, so type 1 needs a
    * non-null entity.
    */
   public final void dispatchData(BloodGlucoseEntity bloodGlucoseEntity, int data) {
      if (data == 1) {
         GlucoseStats.loadDailyGlucose(entities -> sendAlarmBroadcast(bloodGlucoseEntity, data, entities));
      } else {
         Intent intent = new Intent();
         intent.setAction(substituteEncoded(134, 175, 1080));
         intent.putExtra(substituteEncoded(175, 191, 7875), data);
         context.sendBroadcast(intent);
      }
   }

   private void sendAlarmBroadcast(BloodGlucoseEntity data, int dataType, List<BloodGlucoseEntity> entities) {
      // Default text, kept when the loaded list is empty or becomes empty after filtering.
      String statsText = substituteEncoded(0, 3, 5811);
      List<BloodGlucoseEntity> dailyDataList = new ArrayList<>();
      if (!NullEmptyUtils.isEmpty5(entities)) {
         // Readings dropped by clampAndFilterEntities are excluded both from the percentage and
         // from the alarm search below, because only the filtered list is copied into
         // dailyDataList.
         entities = GlucoseStats.clampAndFilterEntities(entities);
         if (!NullEmptyUtils.isEmpty5(entities)) {
            float[] glucoseValues = new float[entities.size()];
            float[] tirArray = new float[5];
            long[] timestampArray = new long[5];

            for (int i = 0; i < entities.size(); i++) {
               glucoseValues[i] = entities.get(i).getGlucoseValue();
            }
            GlucoseMetrics.fillTirArrays(glucoseValues, tirArray, timestampArray);
            // Only tirArray[2] is read. It is scaled by 100 (0.625 becomes 62.5), passed with 1 to
            // DecimalMath.divideFloat, and joined with a one-character decoded suffix.
            statsText = DecimalMath.divideFloat(tirArray[2] * 100, 1) + substituteEncoded(3, 4, 8918);

            dailyDataList.addAll(entities);
         }
      }

      long currentTimestamp = System.currentTimeMillis();

      List<BloodGlucoseEntity> hyperList = new ArrayList<>();
      List<BloodGlucoseEntity> hypoList = new ArrayList<>();

      float alarmHigh = AppState.getHighAlarmValue();
      float alarmLow = AppState.getLowAlarmValue();
      BloodGlucoseEntity alarmData = null;
      BloodGlucoseEntity highAlarmData = null;
      BloodGlucoseEntity lowAlarmData = null;
      int alarmStatus = data.getAlarmStatus();
      // The current reading joins the list only for alarm status 1, 5 or 6. It is skipped when the
      // list's last entry has the same processed time, so a reading that loadDailyGlucose already
      // returned is not counted twice.
      if (alarmStatus == 1 || alarmStatus == 5 || alarmStatus == 6) {
         if (NullEmptyUtils.isEmpty5(dailyDataList)) {
            dailyDataList.add(data);
         } else {
            BloodGlucoseEntity lastItem = dailyDataList.get(dailyDataList.size() - 1);
            long lastProcessTime = lastItem.getProcessedTimeMill();
            long newProcessTime = data.getProcessedTimeMill();
            if (lastProcessTime != newProcessTime) {
               dailyDataList.add(data);
            }
         }
      }
      if (NullEmptyUtils.isNotEmpty(dailyDataList)) {

         for (BloodGlucoseEntity entity : dailyDataList) {
            long processedTime = entity.getProcessedTimeMill();
            float glucoseValue = entity.getGlucoseValue();

            // only readings from the last hour count
            if (processedTime >= currentTimestamp - 1000 * 60 * 60) {
               if (glucoseValue < alarmLow) {
                  hypoList.add(entity);
               }
               if (glucoseValue > alarmHigh) {
                  hyperList.add(entity);
               }
            }
         }

         // The last list entry is taken. When the current reading was appended and falls in the
         // window, it is that entry.
         if (NullEmptyUtils.isNotEmpty(hyperList)) {
            highAlarmData = hyperList.get(hyperList.size() - 1);
         }
         if (NullEmptyUtils.isNotEmpty(hypoList)) {
            lowAlarmData = hypoList.get(hypoList.size() - 1);
         }

         if (highAlarmData != null && lowAlarmData == null) {
            alarmSource = 1;
            alarmData = highAlarmData;
         }
         if (highAlarmData == null && lowAlarmData != null) {
            alarmSource = 2;
            alarmData = lowAlarmData;
         }
         // When both kinds exist, the later processed time wins. For example, high at 2000 ms
         // against low at 1000 ms gives source 1, and equal times go to the low side (source 2).
         if (highAlarmData != null && lowAlarmData != null) {
            long highAlarmTime = highAlarmData.getProcessedTimeMill();
            long lowAlarmTime = lowAlarmData.getProcessedTimeMill();
            if (highAlarmTime > lowAlarmTime) {
               alarmSource = 1;
               alarmData = highAlarmData;
            } else {
               alarmSource = 2;
               alarmData = lowAlarmData;
            }
         }
      }

      Intent intent = new Intent();
      intent.setAction(substituteEncoded(4, 45, 4744));
      intent.putExtra(substituteEncoded(45, 55, 6649), statsText);
      intent.putExtra(substituteEncoded(55, 71, 593), dataType);
      intent.putExtra(substituteEncoded(71, 98, 7451), data);
      // The source and alarm reading extras are present only when an alarm reading was found, so
      // receivers must handle their absence.
      if (alarmData != null) {
         intent.putExtra(substituteEncoded(98, 115, 9282), alarmSource);
         intent.putExtra(substituteEncoded(115, 134, 1825), alarmData);
      }
      context.sendBroadcast(intent);
   }

   /**
    * Returns silently when there is no device, its name is empty, or no user id is set. Otherwise
    * it queries the last valid reading for that user and device and dispatches it as type 1,
    * ignoring a null result.
    */
   public void loadLatestGlucose() {
      DeviceEntity deviceEntity = DeviceManager.getInstance().getDeviceEntity();
      if (deviceEntity == null) {
         return;
      }
      String deviceId = deviceEntity.getDeviceName();
      if (NullEmptyUtils.isEmpty7(deviceId)) {
         return;
      }
      String userName = AppState.getUserId();
      if (NullEmptyUtils.isEmpty7(userName)) {
         return;
      }
      Callbacks.subscribe(AppDatabase.getInstance().bloodGlucoseDao().getLastValidBloodGlucose(userName, deviceId), new ResponseCallback<BloodGlucoseEntity>() {
         @Override
         public void response(@Nullable BloodGlucoseEntity bloodGlucoseEntity) {
            if (bloodGlucoseEntity == null) {
               return;
            }
            dispatchAlarmFromCallback(BloodGlucoseAlarmSender.this, bloodGlucoseEntity, 1);
         }
      });
   }

   /**
    * Static forwarder used by the anonymous callback above, equivalent to calling dispatchData on
    * the given instance.
    */
   public static void dispatchAlarmFromCallback(BloodGlucoseAlarmSender paramBloodGlucoseAlarmSender, BloodGlucoseEntity paramBloodGlucoseEntity, int paramInt)
   {
      paramBloodGlucoseAlarmSender.dispatchData(paramBloodGlucoseEntity, paramInt);
   }
}
