/*
 * Declares how session state is changed: clearing it, setting a nullable auth token, and replacing
 * the set of enabled operational flags.
 */
package no.calvadex.lib.api.interceptors;

import java.util.Set;

import no.calvadex.lib.data.operationalflags.OperationalFlag;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SessionConfigurer {
    void clearSession();

    void setAuthToken(@Nullable String token);

    void setEnabledFeatures(@NotNull Set<? extends OperationalFlag> flags);
}
