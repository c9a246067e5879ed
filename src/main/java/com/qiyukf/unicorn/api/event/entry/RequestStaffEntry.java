package com.qiyukf.unicorn.api.event.entry;

import java.io.Serializable;

/**
 * The app's answer to a staff request event: how the request for a human agent goes on (whether
 * only a human agent is wanted).
 */
public class RequestStaffEntry implements Serializable {

    private boolean humanOnly;

    public boolean isHumanOnly() {
        return humanOnly;
    }

    public void setHumanOnly(boolean humanOnly) {
        this.humanOnly = humanOnly;
    }
}
