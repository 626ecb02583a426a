/*
 * Stores operational state as a typed set of operational flags, plus a separate on/off switch for
 * operational mode, each with its own getter and setter.
 */
package no.calvadex.lib.data.user.prefs;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

import no.calvadex.lib.data.operationalflags.OperationalFlag;

public interface OperationalFlagsPrefs {
    void setOperationalFlags(@NotNull Set<OperationalFlag> flags);

    @NotNull
    Set<OperationalFlag> getOperationalFlags();

    boolean isOperationalModeEnabled();

    void setOperationalModeEnabled(boolean enabled);
}
