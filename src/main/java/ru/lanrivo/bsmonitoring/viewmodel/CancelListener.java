/*
 * Handler for the duplicate-record prompt. It keeps the query callback, but onCancel does nothing,
 * so no save or delete happens.
 */
package ru.lanrivo.bsmonitoring.viewmodel;

import unnamed.OnCancelListener;

public class CancelListener implements OnCancelListener {
    public final RecordQueryCallback callback;

    public CancelListener(RecordQueryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel() {
    }
}
