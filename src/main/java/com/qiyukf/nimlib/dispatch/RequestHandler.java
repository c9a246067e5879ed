package com.qiyukf.nimlib.dispatch;

import com.qiyukf.nimlib.protocol.response.Response;

/**
 * Hears the replies to the requests that are waiting: onResponse takes a reply to its request,
 * cancelRequest ends the waiting request that a (local error) reply stands for. Each says whether
 * a waiting request matched.
 */
public interface RequestHandler {

    boolean onResponse(Response response);

    boolean cancelRequest(Response response);
}
