package com.vivo.push.profile.request;

import com.vivo.push.restructure.request.a.a.RequestPartCodec;
import com.vivo.push.restructure.request.a.a.RequestPart;
import com.vivo.push.util.PushLogger;

import org.json.JSONException;

/** Makes a {@link ProfileRequestData} from a reader; null when its fields can't be read. */
final class ProfileRequestDataCreator implements RequestPart.Creator<ProfileRequestData> {
    @Override
    public ProfileRequestData createFrom(RequestPartCodec reader) {
        try {
            return new ProfileRequestData(reader);
        } catch (JSONException e) {
            PushLogger.error("ProfileRequestData", e);
            return null;
        }
    }
}
