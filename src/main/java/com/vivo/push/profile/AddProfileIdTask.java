/*
 * Carries one add request from ProfileIdManager onto a worker thread. Its run method logs a fixed
 * message, then passes the manager, the profile ID and the callback to
 * ProfileIdManager.sendProfileRequest with request type 1.
 */
package com.vivo.push.profile;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.PushLogger;

final class AddProfileIdTask implements Runnable {
   private static short[] encoded = new short[]{(short)-21343, (short)-21340, (short)-21340, (short)-21280, (short)-21328, (short)-21326, (short)-21329, (short)-21338, (short)-21335, (short)-21332, (short)-21339, (short)-21367, (short)-21340};
   public final IPushRequestCallback callback;
   public final ProfileIdManager manager;
   public final String profileId;

   // Decodes the XOR-masked string stored at [start, end) of the table.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for(int index = 0; index < end - start; ++index) {
         chars[index] = (char)(encoded[start + index] ^ key);
      }
      return new String(chars);
   }

   public AddProfileIdTask(ProfileIdManager manager, String profileId, IPushRequestCallback callback) {
      super();
      this.manager = manager;
      this.profileId = profileId;
      this.callback = callback;
   }

   @Override
   public final void run() {
      PushLogger.log(decode(0, 13, -21312));
      // Type 1 is the code the add path sends; it ends up both in the request body and in
      // ProfileIdCallback's log lines.
      ProfileIdManager.sendProfileRequest(this.manager, this.profileId, this.callback, 1);
   }
}
