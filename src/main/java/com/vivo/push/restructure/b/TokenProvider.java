package com.vivo.push.restructure.b;

/** What the state reporter ({@code StateReporterImpl}) asks for the token it adds to a report; may return null. */
public interface TokenProvider {
    String getToken();
}
