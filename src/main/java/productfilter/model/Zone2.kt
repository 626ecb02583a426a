/*
 * Serializable fare zone record holding its typed id, a name and an optional legacyId.
 */
package productfilter.model

import kotlinx.serialization.Serializable

@Serializable
public data class Zone(
    public val id: FareZoneId,
    public val name: String,
    public val legacyId: String?,
)
