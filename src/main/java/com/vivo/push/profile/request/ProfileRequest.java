package com.vivo.push.profile.request;

import com.vivo.push.restructure.request.a.a.RequestPart;

/** A profile request to the phone's push service: its data goes out, and the answer carries data of the same form. */
public final class ProfileRequest implements RequestPart {
    private final ProfileRequestData data;

    public ProfileRequest(ProfileRequestData data) {
        this.data = data;
    }

    @Override
    public void writeTo(com.vivo.push.restructure.request.a.a.RequestPartCodec writer) {
        data.writeTo(writer);
    }

    /** The answer's data, read from what the service sent back; null when it can't be read. */
    public RequestPart readAnswer(com.vivo.push.restructure.request.a.a.RequestPartCodec reader) {
        return ProfileRequestData.CREATOR.createFrom(reader);
    }
}
