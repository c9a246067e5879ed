/*
 * Runs the profile ID query on a worker thread. It checks the push client's status, then sends a
 * type 4 ProfileRequest with the app's package name and an empty ID list. It pairs the request
 * with QueryProfileIdsCallback, which reads this task's callback to deliver the list of IDs. The
 * status check and request building repeat ProfileIdManager.sendProfileRequest, but with the query
 * callback in place of ProfileIdCallback.
 */
package com.vivo.push.profile;

import android.content.Context;

import com.vivo.push.profile.request.ProfileRequest;
import com.vivo.push.profile.request.ProfileRequestData;
import com.vivo.push.restructure.PushComponents;
import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.restructure.request.Request;
import com.vivo.push.restructure.request.RouterHelper;
import com.vivo.push.util.PushLogger;

import java.util.ArrayList;

final class QueryProfileIdsTask implements Runnable {
   private static short[] encoded = new short[]{(short)-22092, (short)-22096, (short)-22112, (short)-22089, (short)-22084, (short)-22043, (short)-22108, (short)-22103, (short)-22103, (short)-22043, (short)-22091, (short)-22089, (short)-22102, (short)-22109, (short)-22100, (short)-22103, (short)-22112, (short)-22132, (short)-22111, (short)-22090, (short)-17486, (short)-17474, (short)-17501, (short)-17484, (short)-17423, (short)-17473, (short)-17474, (short)-17499, (short)-17423, (short)-17502, (short)-17500, (short)-17503, (short)-17503, (short)-17474, (short)-17501, (short)-17499, (short)-17423, (short)-17502, (short)-17496, (short)-17473, (short)-17486, (short)-17423, (short)-17503, (short)-17501, (short)-17474, (short)-17481, (short)-17480, (short)-17475, (short)-17484, (short)-17512, (short)-17473, (short)-17481, (short)-17474};
   /**
    * Public because QueryProfileIdsCallback reads it; when null, results of the query are dropped.
    */
   public final IPushRequestCallback callback;
   public final ProfileIdManager manager;

   // Decodes the XOR-masked string stored at [start, end) of the table.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for(int index = 0; index < end - start; ++index) {
         chars[index] = (char)(encoded[start + index] ^ key);
      }
      return new String(chars);
   }

   public QueryProfileIdsTask(ProfileIdManager manager, IPushRequestCallback callback) {
      super();
      this.manager = manager;
      this.callback = callback;
   }

   @Override
   public final void run() {
      PushLogger.log(decode(0, 20, -22075));
      // If the status is not 0 and a callback exists, the caller gets error 8102 and nothing is
      // sent.
      if(PushComponents.getInstance().getPushClient().getStatus() != 0) {
         PushLogger.log(decode(20, 53, -17455));
         if(this.callback != null) {
            this.callback.onError(8102);
            return;
         }
      }

      Context context = PushComponents.getInstance().getContext();
      // The list is sent empty; the IDs come back in the response's ProfileRequestData.
      ArrayList profileIds = new ArrayList();
      ProfileRequest profileRequest = new ProfileRequest(new ProfileRequestData(context.getPackageName(), profileIds, 4));
      QueryProfileIdsCallback requestCallback = new QueryProfileIdsCallback(this);
      Request request = new Request(profileRequest, requestCallback, (byte)0);
      RouterHelper.getInstance().send(request);
   }
}
