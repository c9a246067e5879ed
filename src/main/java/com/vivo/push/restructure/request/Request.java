package com.vivo.push.restructure.request;

import com.vivo.push.PushCommand;
import com.vivo.push.PushDataStream;
import com.vivo.push.profile.request.ProfileRequest;
import com.vivo.push.restructure.request.a.a.RequestPartCodec;
import com.vivo.push.restructure.request.a.c_2;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A router request (command 2018) to the phone's push service: its id, then the header
 * ({@link c_2}: package, type, SDK version, flags) and the request's data in one codec text. The
 * answer names the id; {@link RouterHelper} hands it to the callback.
 */
public final class Request extends PushCommand {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int id = NEXT_ID.getAndIncrement();
    private final ProfileRequest body;
    private final SdkConfig callback;
    private final byte flags;

    public Request(ProfileRequest body, SdkConfig callback, byte flags) {
        super(2018);
        this.body = body;
        this.callback = callback;
        this.flags = flags;
    }

    public int getId() {
        return id;
    }

    public ProfileRequest getBody() {
        return body;
    }

    public SdkConfig getCallback() {
        return callback;
    }

    @Override
    public void writeTo(PushDataStream stream) {
        RequestPartCodec writer = new RequestPartCodec();
        new c_2(2018, flags).writeTo(writer);
        body.writeTo(writer);
        stream.putInt("request_id", id);
        stream.putString("request_body", writer.toString());
    }

    @Override
    public void readFrom(PushDataStream stream) {
    }
}
