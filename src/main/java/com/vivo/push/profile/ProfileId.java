package com.vivo.push.profile;

import com.vivo.push.restructure.request.a.a.RequestPart;
import com.vivo.push.util.PushLogger;

import org.json.JSONException;

/** One profile id of a profile request, written as its single string field. */
public final class ProfileId implements RequestPart {
    public static final RequestPart.Creator<ProfileId> CREATOR = new RequestPart.Creator<ProfileId>() {
        @Override
        public ProfileId createFrom(com.vivo.push.restructure.request.a.a.RequestPartCodec reader) {
            try {
                return new ProfileId(reader.readString());
            } catch (JSONException e) {
                PushLogger.error("ProfileId", e);
                return new ProfileId(null);
            }
        }
    };

    private final String id;

    public ProfileId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public void writeTo(com.vivo.push.restructure.request.a.a.RequestPartCodec writer) {
        writer.write(id);
    }
}
