/*
 * Converts a data-layer ExtraInfoField into the tab's TicketExtraInfoField. Key, title and value
 * are copied unchanged, and the icon is converted according to its subtype.
 */
package no.calvadex.app.feature.tickettab.common

import no.calvadex.lib.data.ticketv3.ExtraInfoField
import no.calvadex.lib.data.ticketv3.IconReference
import no.calvadex.lib.data.ticketv3.IconSVG

data class TicketExtraInfoField(
    val icon: TicketIcon,
    val key: String,
    val title: String?,
    val value: String,
) {
    companion object {
        fun fromExtraInfoField(extraInfoFields: ExtraInfoField): TicketExtraInfoField =
            TicketExtraInfoField(
                icon =
                when (val icon = extraInfoFields.icon) {
                    is IconReference -> {
                        // The when has no else branch and is used as a value, so it compiles only
                        // because the icon type is sealed to these two subtypes.
                        TicketIcon
                            .TicketIconReference
                            .fromIconReference(icon)
                    }
                    is IconSVG ->
                        TicketIcon
                            .TicketIconSVG
                            .fromIconSvg(icon)
                },
                key = extraInfoFields.key,
                title = extraInfoFields.title,
                value = extraInfoFields.value,
            )
    }
}
