/*
 * Holds the operational-mode switch and flag set in plain in-memory fields; each getter returns
 * what its setter last stored.
 */
package no.calvadex.lib.data.user.prefs

import no.calvadex.lib.data.operationalflags.OperationalFlag

class OperationalFlagsPrefs2 : OperationalFlagsPrefs {
    /**
     * Reads as enabled until a setter changes it.
     */
    private var enabled: Boolean = true
    private var operationalFlags: Set<OperationalFlag> = emptySet()


    override fun getOperationalFlags(): Set<OperationalFlag> = operationalFlags

    override fun isOperationalModeEnabled(): Boolean = enabled

    override fun setOperationalModeEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun setOperationalFlags(operationalFlags: Set<OperationalFlag>) {
        this.operationalFlags = operationalFlags
    }
}
