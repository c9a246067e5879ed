package com.vivo.push.model;

/** The app's answer to an arriving notification: whether it takes the notification over (the client then shows none). */
public class NotifyArriveCallbackByUser {
    private final boolean intercept;

    public NotifyArriveCallbackByUser(boolean intercept) {
        this.intercept = intercept;
    }

    public boolean isIntercept() {
        return intercept;
    }
}
