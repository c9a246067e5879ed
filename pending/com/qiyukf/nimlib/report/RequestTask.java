/*
 * Wraps an outbound packet as a retryable request, with DEFAULT priority unless one is given.
 * getRequest returns that same packet, and onPacket ignores every response.
 */
package com.qiyukf.nimlib.report;

import com.qiyukf.nimlib.packet.OutboundPacket;
import com.qiyukf.nimlib.config.response.Response;

/**
 * 向后台发送指令
 */
public class RequestTask extends RetryableRequest {

    public final OutboundPacket request;

    public RequestTask(OutboundPacket request) {
        this(request, TaskPriority.DEFAULT);
    }

    public RequestTask(OutboundPacket request, TaskPriority taskPriority) {
        super(taskPriority);
        this.request = request;
    }

    @Override
    public final OutboundPacket getRequest() {
        return request;
    }

    @Override
    public void onPacket(Response response) {
    }

}
