package no.calvadex.lib.data.ticketv3

import android.os.Parcelable
import app.fragments.ExtraFieldFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Represents an extra info field for a ticket.
 *
 * @property icon The icon associated with the field, represented as a [TicketIcon].
 * @property key A key identifying the field.
 * @property title An optional title for the field. This may be null.
 * @property value The value of the field.
 */
@Serializable
@Parcelize
data class ExtraInfoField(
    val icon: TicketIcon,
    val key: String,
    val title: String?,
    val value: String,
) : Parcelable {
    /**
     * fromModel copies keyValue, titleValue and valueValue unchanged, so a null titleValue stays a
     * null title. Only the icon is converted, by passing the nested _fragment of iconValue to
     * TicketIcon.fromModel.
     */
    companion object {
        /**
         * Creates an instance of [ExtraInfoField] from the given [model].
         *
         * @param model The [ExtraFieldFragment] to convert.
         * @return A new [ExtraInfoField] instance.
         */
        fun fromModel(
            model: ExtraFieldFragment,
        ): ExtraInfoField =
            ExtraInfoField(
                icon = TicketIcon.fromModel(model.icon.iconFragment),
                key = model.key,
                title = model.title,
                value = model.value,
            )
    }
}
