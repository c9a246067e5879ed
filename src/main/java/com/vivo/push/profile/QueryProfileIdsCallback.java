/*
 * Relays the result of the type 4 query built by QueryProfileIdsTask to that task's callback.
 * Errors pass their code through, and success turns the response into a list of non-empty ID
 * strings.
 */
package com.vivo.push.profile;

import com.vivo.push.profile.request.ProfileRequestData;
import com.vivo.push.restructure.request.SdkConfig;
import com.vivo.push.restructure.request.a.a.RequestPart;
import com.vivo.push.util.PushLogger;

final class QueryProfileIdsCallback implements SdkConfig {
   private static short[] encoded = new short[]{(short)3654, (short)3650, (short)3666, (short)3653, (short)3662, (short)3607, (short)3666, (short)3653, (short)3653, (short)3607, (short)3597, (short)3607, (short)1979, (short)1983, (short)1967, (short)1976, (short)1971, (short)2026, (short)1977, (short)1983, (short)1961, (short)1961, (short)1967, (short)1977, (short)1977};
   public final QueryProfileIdsTask task;

   // Decodes the XOR-masked string stored at [start, end) of the table.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for(int index = 0; index < end - start; ++index) {
         chars[index] = (char)(encoded[start + index] ^ key);
      }
      return new String(chars);
   }

   public QueryProfileIdsCallback(QueryProfileIdsTask task) {
      super();
      this.task = task;
   }

   @Override
   public final void onError(int errorCode) {
      // With no callback on the task, errors are dropped without logging.
      if(this.task.callback != null) {
         String code = String.valueOf(errorCode);
         PushLogger.log(decode(0, 12, 3639).concat(code));
         this.task.callback.onError(errorCode);
      }
   }

   @Override
   public final void onSuccess(RequestPart payload) {
      // The cast runs before the callback check, so a payload that is not a ProfileRequestData
      // throws even when task.callback is null.
      ProfileRequestData data = (ProfileRequestData)payload;
      if(this.task.callback != null) {
         PushLogger.log(decode(12, 25, 1994));
         // getProfileIds builds a new list from the response and skips empty IDs.
         this.task.callback.onSuccess(data.getProfileIds());
      }
   }
}
