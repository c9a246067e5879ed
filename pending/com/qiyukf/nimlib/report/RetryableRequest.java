/*
 * Base for a request that can be resent under a retry policy taken from a TaskPriority. Subclasses
 * supply the outbound packet and handle its response. retry and startRetry consult the policy and
 * either resend through LoginManager, stop quietly, or answer with a locally built 408 error
 * packet.
 */
package com.qiyukf.nimlib.report;

import com.qiyukf.nimlib.config.LoginManager;
import com.qiyukf.nimlib.config.response.Response;
import com.qiyukf.nimlib.packet.OutboundPacket;

public abstract class RetryableRequest {

    private final TaskPriority config;

    private boolean retryForever = false;

    public RetryableRequest(TaskPriority config) {
        // A new TaskPriority is built from the given one, so nextRetryCount calls here act on this
        // instance; null disables retrying.
        this.config = (config == null ? null : new TaskPriority(config));
    }

    // 收到请求对应的包
    public abstract void onPacket(Response response);

    // 本地生成 异常回包
    public final void sendErrorCode(short code) {
        Response.ErrorPacket fakeError = Response.ErrorPacket.create(getRequest().getHeader(), code);
        LoginManager.getInstance().sendPacket(fakeError);
    }

    // 重试
    public boolean resend() {
        // The header is refreshed before the packet is handed back to LoginManager; the result is
        // always true.
        getRequest().getHeader().refresh();
        LoginManager.getInstance().handleIpcPacket(this);
        return true;
    }

    public abstract OutboundPacket getRequest();

    // 是否具备重试参数
    public final boolean canRetry() {
        return config != null && config.getRetryCount() > 0;
    }

    public final int getDelay() {
        return config != null ? config.getDelay() : 0;
    }

    // 重试
    public final boolean retry() {
        if (config == null) {
            return false;
        }

        // Despite its name, this local holds the next retry count. Example: -1 sends a 408 error
        // and returns false. -5 returns false without sending. 2 resends, unless startRetry
        // already set the forever flag, in which case a 408 error is sent.
        int retryForever = config.nextRetryCount();
        // -1 或已标记永久重试时返回超时错误; 小于 -1 时停止重试
        if (retryForever != -1 && !this.retryForever) {
            if (retryForever < -1) {
                return false;
            }
            return resend();
        }
        sendErrorCode((short) 408);
        return false;
    }

    // 立即重发
    public final boolean startRetry() {
        if (config == null) {
            return false;
        }

        if (config.nextRetryCount() < -1) {
            return false;
        }

        // The forever flag is set when the count is -1 after the nextRetryCount call, so later
        // retry calls send the 408 error instead of resending.
        retryForever = (config.getRetryCount() == -1);
        return resend();
    }

}
