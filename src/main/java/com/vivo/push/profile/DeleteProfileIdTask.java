/*
 * Carries one delete request onto a worker thread. Its run method logs a fixed message and calls
 * ProfileIdManager.sendProfileRequest with the given profile ID and type 2.
 */
package com.vivo.push.profile;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.PushLogger;

final class DeleteProfileIdTask implements Runnable {
   private static short[] encoded = new short[]{(short)-19873, (short)-19874, (short)-19881, (short)-19874, (short)-19889, (short)-19874, (short)-19941, (short)-19893, (short)-19895, (short)-19884, (short)-19875, (short)-19886, (short)-19881, (short)-19874, (short)-19854, (short)-19873};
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

   public DeleteProfileIdTask(ProfileIdManager manager, String profileId, IPushRequestCallback callback) {
      super();
      this.manager = manager;
      this.profileId = profileId;
      this.callback = callback;
   }

   @Override
   public final void run() {
      // The ID is passed as given; if it is null or empty, sendProfileRequest sends an empty ID
      // list, just like the delete-all path.
      PushLogger.log(decode(0, 16, -19909));
      ProfileIdManager.sendProfileRequest(this.manager, this.profileId, this.callback, 2);
   }
}
