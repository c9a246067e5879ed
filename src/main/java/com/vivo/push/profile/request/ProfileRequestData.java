/*
 * Holds the body of a profile request or response: the app's package name, a numeric request type
 * and a list of ProfileId entries. One constructor builds it for sending, and the other reads it
 * from a codec. writeTo writes the fields as package name, type, then list, and the reading
 * constructor expects exactly that order.
 */
package com.vivo.push.profile.request;

import android.text.TextUtils;

import com.vivo.push.profile.ProfileId;
import com.vivo.push.restructure.request.a.a.RequestPart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public final class ProfileRequestData implements RequestPart {
   public static final RequestPart.Creator<ProfileRequestData> CREATOR = new ProfileRequestDataCreator();
   private List<ProfileId> profileIds;
   private String packageName;
   private int type;

   public ProfileRequestData(com.vivo.push.restructure.request.a.a.RequestPartCodec request) throws JSONException {
      super();
      this.profileIds = new ArrayList();
      this.packageName = request.readString();
      this.type = request.readInt();
      request.readList(ProfileId.CREATOR, this.profileIds);
   }

   /**
    * The caller's list itself is stored, not a copy, so later changes to it show up here; the
    * ArrayList created just before is replaced at once.
    */
   public ProfileRequestData(String packageName, List<ProfileId> profileIds, int type) {
      super();
      this.profileIds = new ArrayList();
      this.packageName = packageName;
      this.type = type;
      this.profileIds = profileIds;
   }

   /**
    * Returns a new list of IDs in order, dropping null or empty ones; for example, entries "a", ""
    * and "b" give ["a", "b"].
    */
   public final List<String> getProfileIds() {
      ArrayList ids = new ArrayList();
      Iterator iterator = this.profileIds.iterator();

      while(iterator.hasNext()) {
         String id = ((ProfileId)iterator.next()).getId();
         if(!TextUtils.isEmpty(id)) {
            ids.add(id);
         }
      }

      return ids;
   }

   @Override
   public final void writeTo(com.vivo.push.restructure.request.a.a.RequestPartCodec request) {
      request.write(this.packageName);
      request.write(this.type);
      request.write(this.profileIds);
   }
}
