package com.vivo.push.restructure.net;

import com.vivo.push.restructure.callback.PushRegistryImpl;

/**
 * Reports a message's error code to the push service through the client's state reporter
 * ({@code StateReporterImpl}: the code, the message id and this client's reg id).
 */
public final class PushStatReporter implements NetFactory {
    private final com.vivo.push.restructure.c.StateReporter reporter;

    public PushStatReporter(PushRegistryImpl registry) {
        this.reporter = new com.vivo.push.restructure.c.StateReporterImpl(registry::getRegId);
    }

    @Override
    public void reportError(int errorCode, String messageId) {
        reporter.report(errorCode, messageId);
    }
}
