package com.vivo.push.restructure.c;

/**
 * A reporter of the client's state to the push service: the state's type and its message
 * ({@link StateReporterImpl}).
 */
public interface StateReporter {
    void report(int stateType, String message);
}
