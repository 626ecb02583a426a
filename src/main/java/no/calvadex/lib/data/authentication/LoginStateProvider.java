/*
 * Exposes the current LoginState, never null, and a boolean authentication check.
 */
package no.calvadex.lib.data.authentication;

import org.jetbrains.annotations.NotNull;

public interface LoginStateProvider {
    @NotNull
    LoginState getLoginState();

    boolean isAuthenticated();
}
