/*
 * Carries a delete-all request onto a worker thread. Its run method logs a fixed message and calls
 * ProfileIdManager.sendProfileRequest with an empty ID and type 3.
 */
package com.vivo.push.profile;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.PushLogger;

final class DeleteAllProfileIdTask implements Runnable {
   private static short[] encoded = new short[]{(short)-21710, (short)-21709, (short)-21702, (short)-21709, (short)-21726, (short)-21709, (short)-21642, (short)-21705, (short)-21702, (short)-21702, (short)-21642, (short)-21722, (short)-21724, (short)-21703, (short)-21712, (short)-21697, (short)-21702, (short)-21709, (short)-21729, (short)-21710, (short)-21723};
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

   public DeleteAllProfileIdTask(ProfileIdManager manager, IPushRequestCallback callback) {
      super();
      this.manager = manager;
      this.callback = callback;
   }

   @Override
   public final void run() {
      PushLogger.log(decode(0, 21, -21674));
      // The empty ID makes sendProfileRequest send an empty ID list, because it adds an ID only
      // for a non-empty string.
      ProfileIdManager.sendProfileRequest(this.manager, "", this.callback, 3);
   }
}
