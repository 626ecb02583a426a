/*
 * Pairs a Vendor with selection state, type, opening hours and integration level; defaults are
 * unselected, no hours and NONE.
 */
package app.fentetix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.evehicle.model.Vendor

/**
 * Encoded output carries this explicit serial name rather than the class's own package path.
 */
@Serializable
@SerialName("no.calvadex.lib.data.fentetix.FenteTixVendor")
data class FenteTixVendor(
    val vendor: Vendor,
    var selected: Boolean = false,
    val type: FenteTixType,
    val openingHours: OpeningHours? = null,
    val integrationLevel: IntegrationLevel = IntegrationLevel.NONE,
)
