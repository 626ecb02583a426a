/*
 * A serializable pairing of an OperationalFlagEnum with its enabled state, as stored in
 * OperationalFlagsPrefs.
 */
package no.calvadex.lib.data.operationalflags

import kotlinx.serialization.Serializable
import app.api.models.OperationalFlagEnum

@Serializable
data class OperationalFlag(
    val flag: OperationalFlagEnum,
    val enabled: Boolean,
)
