/*
 * Callback for a staff request event. When the outcome is known, it writes the human-only flag and
 * the request entry into the shared StaffRequestState and then calls ConfigManager.requestStaff
 * with that state. The success path takes both values from the returned RequestStaffEntry. The
 * not-processed and error paths clear the entry and use the humanOnly flag captured at
 * construction. An intercepted event requests no staff and can only revert the session status
 * through the manager's status listener.
 */
package com.qiyukf.unicorn.messaging;

import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.entry.RequestStaffEntry;
import com.qiyukf.unicorn.config.StaffRequestState;

final class StaffRequestCallback implements EventCallback {
    public final ConfigManager configManager;
    public final StaffRequestState staffRequestState;
    public final boolean humanOnly;
    public final String sessionId;

    public StaffRequestCallback(ConfigManager configManager, StaffRequestState staffRequestState, boolean humanOnly, String sessionId) {
        this.configManager = configManager;
        this.staffRequestState = staffRequestState;
        this.humanOnly = humanOnly;
        this.sessionId = sessionId;
    }

    @Override
    public final void onInterceptEvent() {
        // Reverts for any status other than 1; a status of 0 already passes the second test.
        if (this.configManager.getSessionStatus(this.sessionId) == 0 || this.configManager.getSessionStatus(this.sessionId) != 1) {
            ConfigManager.getStatusListener(this.configManager).onRevertStatus(this.sessionId);
        }
    }

    @Override
    public final void onNotPorcessEvent() {
        this.staffRequestState.setRequestStaffEntry((RequestStaffEntry) null);
        this.staffRequestState.setHumanOnly(this.humanOnly);
        ConfigManager.requestStaff(this.configManager, this.staffRequestState);
    }

    @Override
    public final void onProcessEventSuccess(Object obj) {
        // The success value must be a RequestStaffEntry, or the cast throws ClassCastException
        // before the state is touched.
        RequestStaffEntry requestStaffEntry = (RequestStaffEntry) obj;
        this.staffRequestState.setHumanOnly(requestStaffEntry.isHumanOnly());
        this.staffRequestState.setRequestStaffEntry(requestStaffEntry);
        ConfigManager.requestStaff(this.configManager, this.staffRequestState);
    }

    @Override
    public final void onPorcessEventError() {
        // Same steps as onNotPorcessEvent, so an error and an unprocessed event lead to the same
        // request.
        this.staffRequestState.setRequestStaffEntry((RequestStaffEntry) null);
        this.staffRequestState.setHumanOnly(this.humanOnly);
        ConfigManager.requestStaff(this.configManager, this.staffRequestState);
    }
}
