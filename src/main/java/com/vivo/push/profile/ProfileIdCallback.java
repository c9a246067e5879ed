/*
 * Receives the outcome of an add, delete or delete-all request routed by sendProfileRequest and
 * relays it to the caller's callback. It logs the request type with each result, and both methods
 * do nothing when no callback was given.
 */
package com.vivo.push.profile;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.restructure.request.SdkConfig;
import com.vivo.push.restructure.request.a.a.RequestPart;
import com.vivo.push.util.PushLogger;

final class ProfileIdCallback implements SdkConfig {
   private static short[] encoded = new short[]{(short)8944, (short)8867, (short)8873, (short)8894, (short)8883, (short)8944, (short)8885, (short)8866, (short)8866, (short)8944, (short)8938, (short)8944, (short)3374, (short)3453, (short)3447, (short)3424, (short)3437, (short)3374, (short)3453, (short)3451, (short)3437, (short)3437, (short)3435, (short)3453, (short)3453};
   public final IPushRequestCallback callback;
   public final ProfileIdManager manager;
   public final int requestType;

   // Decodes the XOR-masked string stored at [start, end) of the table.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for(int index = 0; index < end - start; ++index) {
         chars[index] = (char)(encoded[start + index] ^ key);
      }
      return new String(chars);
   }

   public ProfileIdCallback(ProfileIdManager manager, IPushRequestCallback callback, int requestType) {
      super();
      this.manager = manager;
      this.callback = callback;
      this.requestType = requestType;
   }

   @Override
   public final void onError(int errorCode) {
      // With a null callback even the log line is skipped, so failures of calls made without a
      // callback leave no trace here.
      if(this.callback != null) {
         StringBuilder message = new StringBuilder();
         // For example, requestType 2 and errorCode 5 log "2", then the decoded text, then "5";
         // the same code is then forwarded unchanged.
         message.append(this.requestType).append(decode(0, 12, 8912)).append(errorCode);
         PushLogger.log(message.toString());
         this.callback.onError(errorCode);
      }
   }

   @Override
   public final void onSuccess(RequestPart payload) {
      // The payload is never read; the caller is told 0 whatever the response carried.
      if(this.callback != null) {
         StringBuilder message = new StringBuilder();
         message.append(this.requestType).append(decode(12, 25, 3342));
         PushLogger.log(message.toString());
         this.callback.onSuccess(0);
      }
   }
}
