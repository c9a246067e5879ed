/*
 * Implements the four profile ID operations by queuing one task per call on the shared thread
 * pool. Each public method returns at once, and the result arrives later through the given
 * callback. The add, delete and delete-all tasks all go through sendProfileRequest with types 1, 2
 * and 3, while the query task builds its own type 4 request.
 */
package com.vivo.push.profile;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.push.profile.request.ProfileRequest;
import com.vivo.push.profile.request.ProfileRequestData;
import com.vivo.push.restructure.PushComponents;
import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.restructure.request.Request;
import com.vivo.push.restructure.request.RouterHelper;
import com.vivo.push.util.PushLogger;
import com.vivo.push.util.ThreadPool;

import java.util.ArrayList;
import java.util.List;

public final class ProfileIdManager implements ProfileIdService {
   private static short[] encoded = new short[]{(short)7301, (short)7305, (short)7316, (short)7299, (short)7366, (short)7304, (short)7305, (short)7314, (short)7366, (short)7317, (short)7315, (short)7318, (short)7318, (short)7305, (short)7316, (short)7314, (short)7366, (short)7317, (short)7327, (short)7304, (short)7301, (short)7366, (short)7318, (short)7316, (short)7305, (short)7296, (short)7311, (short)7306, (short)7299, (short)7343, (short)7304, (short)7296, (short)7305};

   // Decodes the XOR-masked string stored at [start, end) of the table.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for(int index = 0; index < end - start; ++index) {
         chars[index] = (char)(encoded[start + index] ^ key);
      }
      return new String(chars);
   }

   @Override
   public final void addProfileId(String profileId, IPushRequestCallback<Integer> callback) {
      ThreadPool.getExecutor().execute((Runnable)(new AddProfileIdTask(this, profileId, callback)));
   }

   @Override
   public final void deleteAllProfileId(IPushRequestCallback<Integer> callback) {
      ThreadPool.getExecutor().execute((Runnable)(new DeleteAllProfileIdTask(this, callback)));
   }

   @Override
   public final void deleteProfileId(String profileId, IPushRequestCallback<Integer> callback) {
      ThreadPool.getExecutor().execute((Runnable)(new DeleteProfileIdTask(this, profileId, callback)));
   }

   @Override
   public final void queryProfileIds(IPushRequestCallback<List<String>> callback) {
      ThreadPool.getExecutor().execute((Runnable)(new QueryProfileIdsTask(this, callback)));
   }

   /**
    * Builds and routes one request. If the push client's status is not 0, it logs a message and,
    * when a callback exists, reports error 8102 and returns without sending.
    */
   public static void sendProfileRequest(ProfileIdManager manager, String profileId, IPushRequestCallback callback, int requestType) {
      if(PushComponents.getInstance().getPushClient().getStatus() != 0) {
         PushLogger.log(decode(0, 33, 7398));
         if(callback != null) {
            callback.onError(8102);
            return;
         }
      }

      Context context = PushComponents.getInstance().getContext();
      ArrayList profileIds = new ArrayList();
      // A non-empty profileId becomes the only entry in the list; a null or empty one leaves the
      // list empty.
      if(!TextUtils.isEmpty(profileId)) {
         profileIds.add(new ProfileId(profileId));
      }

      // The body carries the app's package name, the ID list and the type; ProfileIdCallback gets
      // the same type so its log lines name the operation.
      ProfileRequest profileRequest = new ProfileRequest(new ProfileRequestData(context.getPackageName(), profileIds, requestType));
      ProfileIdCallback requestCallback = new ProfileIdCallback(manager, callback, requestType);
      Request request = new Request(profileRequest, requestCallback, (byte)0);
      RouterHelper.getInstance().send(request);
   }
}
