/*
 * Callback pair through which the LibreView authentication request reports its outcome.
 */
package dev.bravaria.libreview;

import dev.bravaria.libreview.dto.AuthResponse;

public interface AuthLibreViewListener {
    void onAuthSuccess(AuthResponse authResponse);

    void onAuthFailure(String errorMessage);
}
