package com.qiyukf.nimlib.dispatch;

import com.qiyukf.nimlib.protocol.response.Response;

public abstract class BaseHandler {
    public abstract void handle(Response response);
}
